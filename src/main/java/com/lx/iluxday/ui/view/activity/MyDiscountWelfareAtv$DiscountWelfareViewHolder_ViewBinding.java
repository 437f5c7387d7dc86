/*
 * Binds the coupon row holder's view fields from an inflated row view and clears them again. The
 * constructor fills every field of the target from the source view. unbind nulls them all and
 * drops the target, so it can run only once per binding.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding<T extends MyDiscountWelfareAtv.DiscountWelfareViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for the typed lookups, if the view is of another
    // class; the quoted string names the field in that error.
    target.youhui_title_content = Utils.findRequiredViewAsType(source, R.id.youhui_title_content, "field 'youhui_title_content'", TextView.class);
    target.youhuiTiaojian = Utils.findRequiredViewAsType(source, R.id.youhui_tiaojian, "field 'youhuiTiaojian'", TextView.class);
    target.youhuiDate = Utils.findRequiredViewAsType(source, R.id.youhui_date, "field 'youhuiDate'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
    target.v_get = Utils.findRequiredViewAsType(source, R.id.v_get, "field 'v_get'", TextView.class);
    target.v_des = Utils.findRequiredViewAsType(source, R.id.v_des, "field 'v_des'", TextView.class);
    target.v_rmb = Utils.findRequiredViewAsType(source, R.id.v_rmb, "field 'v_rmb'", TextView.class);
    target.btn_get = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btn_get'", LinearLayout.class);
    // No type check here, because left is a plain View.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or any unbind after the target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youhui_title_content = null;
    target.youhuiTiaojian = null;
    target.youhuiDate = null;
    target.tvYouhuiMoney = null;
    target.v_get = null;
    target.v_des = null;
    target.v_rmb = null;
    target.btn_get = null;
    target.left = null;

    this.target = null;
  }
}
