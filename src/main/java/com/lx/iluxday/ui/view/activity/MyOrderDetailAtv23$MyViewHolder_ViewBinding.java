/*
 * Connects the ten view fields of MyOrderDetailAtv23.MyViewHolder to the views with matching ids
 * inside an inflated row, and clears them again on unbind.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Keeps the holder until unbind; a null target marks the bindings as already released.
 */
public class MyOrderDetailAtv23$MyViewHolder_ViewBinding<T extends MyOrderDetailAtv23.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderDetailAtv23$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.vSubtotal = Utils.findRequiredViewAsType(source, R.id.v_subtotal, "field 'vSubtotal'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    // Both line fields are typed as plain View, so they are fetched without a type check.
    target.v_gold_line = Utils.findRequiredView(source, R.id.v_gold_line, "field 'v_gold_line'");
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.b_after_Detail = Utils.findRequiredViewAsType(source, R.id.b_after_Detail, "field 'b_after_Detail'", TextView.class);
    target.v_grew_line = Utils.findRequiredView(source, R.id.v_grew_line, "field 'v_grew_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the holder drop its references to the row's views.
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNumber = null;
    target.vSpec = null;
    target.vSubtotal = null;
    target.ivGoods = null;
    target.v_gold_line = null;
    target.tv_top = null;
    target.b_after_Detail = null;
    target.v_grew_line = null;

    this.target = null;
  }
}
