/*
 * Copies nine views of a GoodsListAtv.MyViewHolder out of its cell view into the holder's fields,
 * and in unbind() sets each back to null before clearing target. No listeners are attached, so the
 * holder's fields are the only thing this binding touches.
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
 * Binds the views of one product grid cell, run by ButterKnife.bind in the holder's constructor. The
 * cell layout must contain all nine ids, or construction throws.
 */
public class GoodsListAtv$MyViewHolder_ViewBinding<T extends GoodsListAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups search only below source, so each cell's holder receives that cell's own views.
    target.vLabel = Utils.findRequiredViewAsType(source, R.id.v_label, "field 'vLabel'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // vLine and div are stored as plain View, so any view type under v_line or div is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    target.iv_sell_out = Utils.findRequiredViewAsType(source, R.id.iv_sell_out, "field 'iv_sell_out'", ImageView.class);
    // The view under vg_goods_type_tags must be a LinearLayout or a subclass of it; any other
    // ViewGroup fails the cast.
    target.vg_goods_type_tags = Utils.findRequiredViewAsType(source, R.id.vg_goods_type_tags, "field 'vg_goods_type_tags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same instance throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLabel = null;
    target.ivBanner = null;
    target.vLine = null;
    target.tvName = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.div = null;
    target.iv_sell_out = null;
    target.vg_goods_type_tags = null;

    this.target = null;
  }
}
