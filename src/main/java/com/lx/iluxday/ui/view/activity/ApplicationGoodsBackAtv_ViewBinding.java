/*
 * Binds three display views of ApplicationGoodsBackAtv and wires three buttons to one handler when
 * constructed, then reverses that in unbind(). Every listener wraps target.click, so the handler
 * receives the clicked view and can tell the buttons apart by it. The three private View fields
 * exist only so unbind() can reach those buttons again.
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

/**
 * Binds the order header and goods list of ApplicationGoodsBackAtv. Cancel, hot line and submit
 * all go to target.click(View), which tells them apart by view id.
 */
public class ApplicationGoodsBackAtv_ViewBinding<T extends ApplicationGoodsBackAtv> implements Unbinder {
  protected T target;

  private View vCancleView;

  private View vHotPhoneView;

  private View vSubmitView;

  @UiThread
  public ApplicationGoodsBackAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", RecyclerView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.v_cancle, "method 'click'");
    vCancleView = view;
    // Each button gets its own DebouncingOnClickListener, which filters rapid repeat clicks before
    // doClick forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The shared local view is reassigned for each button; the listener bodies use p0, not view,
    // so each one passes its own clicked view.
    view = Utils.findRequiredView(source, R.id.v_hot_phone, "method 'click'");
    vHotPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_submit, "method 'click'");
    vSubmitView = view;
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

    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.vList = null;

    // Each saved reference is used to detach its listener before it is set to null. Nulling it
    // first would make the setOnClickListener call throw, and the listener, which captures target,
    // would stay on the button.
    vCancleView.setOnClickListener(null);
    vCancleView = null;
    vHotPhoneView.setOnClickListener(null);
    vHotPhoneView = null;
    vSubmitView.setOnClickListener(null);
    vSubmitView = null;

    this.target = null;
  }
}
