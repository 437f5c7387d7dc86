package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the category list of LikeCategoryOptAtv and sends the start button's click to
 * target.click(View).
 */
public class LikeCategoryOptAtv_ViewBinding<T extends LikeCategoryOptAtv> implements Unbinder {
  protected T target;

  private View btnStartView;

  @UiThread
  public LikeCategoryOptAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'click'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    this.target = null;
  }
}
