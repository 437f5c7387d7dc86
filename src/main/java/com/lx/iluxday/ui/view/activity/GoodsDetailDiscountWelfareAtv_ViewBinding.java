/*
 * Binds the list and edit button of GoodsDetailDiscountWelfareAtv; the button both fills v_edit
 * and forwards clicks to target.click. unbind() nulls both fields, detaches the listener and
 * clears target, so it can run only once.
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
 * Binds the coupon list and right-hand text button of GoodsDetailDiscountWelfareAtv; the button's
 * click goes to target.click(View).
 */
public class GoodsDetailDiscountWelfareAtv_ViewBinding<T extends GoodsDetailDiscountWelfareAtv> implements Unbinder {
  protected T target;

  private View vEditView;

  @UiThread
  public GoodsDetailDiscountWelfareAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SRecyclerView.class);
    // One lookup serves the field and the listener: castView narrows it to TextView for v_edit,
    // while vEditView keeps the uncast reference for unbind().
    view = Utils.findRequiredView(source, R.id.v_edit, "field 'v_edit' and method 'click'");
    target.v_edit = Utils.castView(view, R.id.v_edit, "field 'v_edit'", TextView.class);
    vEditView = view;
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

    // Removing the listener drops the button's reference to target, held by the anonymous class.
    vEditView.setOnClickListener(null);
    vEditView = null;

    this.target = null;
  }
}
