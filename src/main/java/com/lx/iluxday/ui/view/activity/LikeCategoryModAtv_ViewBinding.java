/*
 * Binds the three views of LikeCategoryModAtv into its package-private fields and sends debounced
 * clicks on btn_start to target.click. unbind() reverses this and may run only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class LikeCategoryModAtv_ViewBinding<T extends LikeCategoryModAtv> implements Unbinder {
  protected T target;

  private View btnStartView;

  @UiThread
  public LikeCategoryModAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.v_edit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'v_edit'", TextView.class);
    // The raw view is kept in btnStartView so that unbind() can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'click'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", TextView.class);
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
    // A second unbind() finds target already null and throws, because the first call cleared every
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy = null;
    target.v_edit = null;
    target.btn_start = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    this.target = null;
  }
}
