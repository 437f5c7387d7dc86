/*
 * Connects MyAvailableDiscountWelfareAtv to its layout: a list and two clickable views, both
 * routed to the same click(View). unbind() must follow the constructor exactly once. It clears the
 * two target fields, detaches both listeners and then nulls target, so a repeat call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

/**
 * Binds the coupon list and right-hand text button of MyAvailableDiscountWelfareAtv. That button and
 * btn_no_use send their clicks to target.click(View).
 */
public class MyAvailableDiscountWelfareAtv_ViewBinding<T extends MyAvailableDiscountWelfareAtv> implements Unbinder {
  protected T target;

  private View vEditView;

  private View btnNoUseView;

  @UiThread
  public MyAvailableDiscountWelfareAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SRecyclerView.class);
    // v_edit is read once and used twice: it is cast into target.v_edit and kept in vEditView so
    // unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.v_edit, "field 'v_edit' and method 'click'");
    target.v_edit = Utils.castView(view, R.id.v_edit, "field 'v_edit'", TextView.class);
    vEditView = view;
    // DebouncingOnClickListener passes a click to doClick only when no earlier debounced click is
    // still waiting for the main thread's re-enable post, so a fast double tap calls target.click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_no_use, "method 'click'");
    btnNoUseView = view;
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

    target.recyclerView = null;
    target.v_edit = null;

    vEditView.setOnClickListener(null);
    vEditView = null;
    btnNoUseView.setOnClickListener(null);
    btnNoUseView = null;

    this.target = null;
  }
}
