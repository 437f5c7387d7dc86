/*
 * Connects a goods list item's views to the fields of its holder and clears them again. The
 * constructor looks up each view by id in the item view and stores it in the holder. unbind later
 * sets the same fields to null and drops the holder, so it may run only once per binding.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MerageGoodsListAtv$GoodsViewHolder_ViewBinding<T extends MerageGoodsListAtv.GoodsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the item layout or
   * its view has another type, so the layout must contain all eight views.
   */
  @UiThread
  public MerageGoodsListAtv$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
    target.iv_sell_out = Utils.findRequiredViewAsType(source, R.id.iv_sell_out, "field 'iv_sell_out'", ImageView.class);
    target.v_limit_time = Utils.findRequiredViewAsType(source, R.id.v_limit_time, "field 'v_limit_time'", TextView.class);
    target.vCross = Utils.findRequiredViewAsType(source, R.id.v_cross, "field 'vCross'", ImageView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
    target.vNowPrice = Utils.findRequiredViewAsType(source, R.id.v_now_price, "field 'vNowPrice'", TextView.class);
    target.vNormalPrice = Utils.findRequiredViewAsType(source, R.id.v_normal_price, "field 'vNormalPrice'", TextView.class);
    target.vg_goods_type_tags = Utils.findRequiredViewAsType(source, R.id.vg_goods_type_tags, "field 'vg_goods_type_tags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGoodsImg = null;
    target.iv_sell_out = null;
    target.v_limit_time = null;
    target.vCross = null;
    target.vName = null;
    target.vNowPrice = null;
    target.vNormalPrice = null;
    target.vg_goods_type_tags = null;

    this.target = null;
  }
}
