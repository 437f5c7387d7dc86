/*
 * Binds the activity's pinned coupon bar, the product list and the share button, and routes clicks
 * on the button to the activity's click method. The constructor assigns each view field from the
 * activity's root view and keeps the button so that unbind can detach its listener. Each lookup is
 * required, so a layout missing any id fails while binding. unbind clears the fields, removes the
 * listener and drops the target, and a second unbind throws.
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

public class CouponDiscountAtv_ViewBinding<T extends CouponDiscountAtv> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View rightView;

  @UiThread
  public CouponDiscountAtv_ViewBinding(final T target, View source) {
    this.target = target;

    target.div_coupon = Utils.findRequiredViewAsType(source, R.id.div_coupon, "field 'div_coupon'", LinearLayout.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.v_goods_list = Utils.findRequiredViewAsType(source, R.id.v_goods_list, "field 'v_goods_list'", SRecyclerView.class);
    target.v_coupon_platform = Utils.findRequiredViewAsType(source, R.id.v_coupon_platform, "field 'v_coupon_platform'", TextView.class);
    target.v_coupon_money = Utils.findRequiredViewAsType(source, R.id.v_coupon_money, "field 'v_coupon_money'", TextView.class);
    target.v_coupon_title = Utils.findRequiredViewAsType(source, R.id.v_coupon_title, "field 'v_coupon_title'", TextView.class);
    target.v_coupon_validate = Utils.findRequiredViewAsType(source, R.id.v_coupon_validate, "field 'v_coupon_validate'", TextView.class);
    View view;
    // The string names the bound method in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.right, "method 'click'");
    rightView = view;
    // A debounced listener: repeated clicks that arrive before the previous one has been
    // dispatched are ignored.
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

    target.div_coupon = null;
    target.navbar_title = null;
    target.v_goods_list = null;
    target.v_coupon_platform = null;
    target.v_coupon_money = null;
    target.v_coupon_title = null;
    target.v_coupon_validate = null;

    // The listener refers to target, so removing it prevents the view from reaching the activity
    // after unbind.
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
