/*
 * Fills the seven view fields of a coupon row holder from the row's inflated layout and clears
 * them again. The constructor looks up each id in source and casts it, throwing an exception that
 * names the field when an id is missing or has another view type. unbind() nulls the same seven
 * fields and then the target, and throws if it is called a second time.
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

public class GoodsDetailDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding<T extends GoodsDetailDiscountWelfareAtv.DiscountWelfareViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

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
    // A null target marks a binding that was already cleared, so a repeat unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youhui_title_content = null;
    target.youhuiTiaojian = null;
    target.youhuiDate = null;
    target.tvYouhuiMoney = null;
    target.v_get = null;
    target.v_des = null;
    target.btn_get = null;

    this.target = null;
  }
}
