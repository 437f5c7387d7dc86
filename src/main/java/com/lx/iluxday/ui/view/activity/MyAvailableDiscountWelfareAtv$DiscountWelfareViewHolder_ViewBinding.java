/*
 * Wires the seven views of a coupon row into a DiscountWelfareViewHolder and releases them again.
 * ButterKnife.bind in the holder's constructor builds this binding, and unbind clears the same
 * fields.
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

public class MyAvailableDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding<T extends MyAvailableDiscountWelfareAtv.DiscountWelfareViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAvailableDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup searches the inflated row by id and casts the view to the given class. A missing
    // id or a different widget class makes it throw with the quoted field name, so the row layout
    // must contain all seven ids.
    target.youhui_title_content = Utils.findRequiredViewAsType(source, R.id.youhui_title_content, "field 'youhui_title_content'", TextView.class);
    target.youhuiTiaojian = Utils.findRequiredViewAsType(source, R.id.youhui_tiaojian, "field 'youhuiTiaojian'", TextView.class);
    target.youhuiDate = Utils.findRequiredViewAsType(source, R.id.youhui_date, "field 'youhuiDate'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
    target.v_get = Utils.findRequiredViewAsType(source, R.id.v_get, "field 'v_get'", TextView.class);
    target.v_des = Utils.findRequiredViewAsType(source, R.id.v_des, "field 'v_des'", TextView.class);
    target.btn_get = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btn_get'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable by the check
    // above.
    this.target = null;

    target.youhui_title_content = null;
    target.youhuiTiaojian = null;
    target.youhuiDate = null;
    target.tvYouhuiMoney = null;
    target.v_get = null;
    target.v_des = null;
    target.btn_get = null;
  }
}
