/*
 * Fills each view field of a GoodsViewHolder from its item view and clears them again when
 * unbound. The constructor looks up each view by id and casts it to the field's type.
 * Utils.findRequiredViewAsType fails if an id is missing or the view has the wrong type, and its
 * message names the field. unbind nulls the same fields and then drops the target.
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

/**
 * T is a GoodsViewHolder or a subclass, so every field assigned here must stay non-private in
 * GoodsViewHolder.
 */
public class CouponDiscountAtv$GoodsViewHolder_ViewBinding<T extends CouponDiscountAtv.GoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponDiscountAtv$GoodsViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    // Each id must exist in the item layout passed as source, or construction fails on the first
    // one missing.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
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
