/*
 * Binds MyDiscountWelfareAtv: a list, three tab layouts, an empty-state text and one click-only
 * view, with all four clickable views calling the same target.click(View). The constructor looks
 * up each required view in order and attaches a debounced listener wherever a click is bound.
 * unbind() reverses that once: it nulls the five target fields, detaches the four listeners and
 * finally clears target.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

/**
 * Binds the coupon list, the three state tabs and the empty text of MyDiscountWelfareAtv. The tabs
 * and div_btm send their clicks to target.click(View).
 */
public class MyDiscountWelfareAtv_ViewBinding<T extends MyDiscountWelfareAtv> implements Unbinder {
  protected T target;

  private View noUseView;

  private View usedView;

  private View dataoutView;

  private View divBtmView;

  @UiThread
  public MyDiscountWelfareAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name and the id differ here: sRecyclerView is filled from R.id.rcy, and the
    // description string uses the field name for the error message.
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'sRecyclerView'", SRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_use, "field 'noUse' and method 'click'");
    target.noUse = Utils.castView(view, R.id.no_use, "field 'noUse'", LinearLayout.class);
    noUseView = view;
    // Each of the four listeners captures the final target parameter, not this.target. Nulling
    // this.target in unbind() alone would therefore not release the activity; the listener itself
    // has to be detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used, "field 'used' and method 'click'");
    target.used = Utils.castView(view, R.id.used, "field 'used'", LinearLayout.class);
    usedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dataout, "field 'dataout' and method 'click'");
    target.dataout = Utils.castView(view, R.id.dataout, "field 'dataout'", LinearLayout.class);
    dataoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.no_cupon_view = Utils.findRequiredViewAsType(source, R.id.no_cupon_view, "field 'no_cupon_view'", TextView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.div_btm, "method 'click'");
    divBtmView = view;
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
    // A second unbind() finds target null and throws, instead of calling setOnClickListener on the
    // view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sRecyclerView = null;
    target.noUse = null;
    target.used = null;
    target.dataout = null;
    target.no_cupon_view = null;

    noUseView.setOnClickListener(null);
    noUseView = null;
    usedView.setOnClickListener(null);
    usedView = null;
    dataoutView.setOnClickListener(null);
    dataoutView = null;
    divBtmView.setOnClickListener(null);
    divBtmView = null;

    this.target = null;
  }
}
