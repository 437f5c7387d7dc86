/*
 * Binds the views of one order-list row to the matching fields of an OrderViewHolder, and later
 * clears them. The constructor looks up each id under the row's root view and stores the view in
 * the holder. unbind nulls the same fields and then drops the held target, so a binding can be
 * released only once. Both methods must name the same fields, or a view stays referenced after
 * unbind.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Typed on T so the constructor can write the holder's package-private view fields directly. One
 * instance serves exactly one holder, which it keeps in target until unbind.
 */
public class MyOrder2Atv$OrderViewHolder_ViewBinding<T extends MyOrder2Atv.OrderViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the view to the given
   * class. If the view is absent, the library throws, and the quoted field description names the
   * holder field that failed, so the row layout must contain every id below. Runs on the UI thread
   * because it touches views.
   */
  @UiThread
  public MyOrder2Atv$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
    target.tvOrderTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_time_txt, "field 'tvOrderTimeTxt'", TextView.class);
    target.tv_order_number_txt = Utils.findRequiredViewAsType(source, R.id.tv_order_number_txt, "field 'tv_order_number_txt'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.tv_totlal_price = Utils.findRequiredViewAsType(source, R.id.tv_totlal_price, "field 'tv_totlal_price'", TextView.class);
    target.tv_parent_orders_code = Utils.findRequiredViewAsType(source, R.id.tv_parent_orders_code, "field 'tv_parent_orders_code'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.btnCancelBuy = Utils.findRequiredViewAsType(source, R.id.btn_cancel_buy, "field 'btnCancelBuy'", Button.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.btnBuyAgaint = Utils.findRequiredViewAsType(source, R.id.btn_buy_againt, "field 'btnBuyAgaint'", Button.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.btnLogistic = Utils.findRequiredViewAsType(source, R.id.btn_logistic, "field 'btnLogistic'", Button.class);
    // These six are stored as plain View, so only their presence is required, not a widget type;
    // the adapter only reads or sets their visibility.
    target.div_comment = Utils.findRequiredView(source, R.id.div_comment, "field 'div_comment'");
    target.div_order = Utils.findRequiredView(source, R.id.div_order, "field 'div_order'");
    target.div_parent_order = Utils.findRequiredView(source, R.id.div_parent_order, "field 'div_parent_order'");
    target.space_line = Utils.findRequiredView(source, R.id.space_line, "field 'space_line'");
    target.v_line_top = Utils.findRequiredView(source, R.id.v_line_top, "field 'v_line_top'");
    target.v_jg = Utils.findRequiredView(source, R.id.v_jg, "field 'v_jg'");
    target.iv_goods2 = Utils.findRequiredViewAsType(source, R.id.iv_goods2, "field 'iv_goods2'", ImageView.class);
    target.tv_goods_name2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name2, "field 'tv_goods_name2'", TextView.class);
    target.tv_order_comment = Utils.findRequiredViewAsType(source, R.id.tv_order_comment, "field 'tv_order_comment'", TextView.class);
    target.v_pay_txt = Utils.findRequiredViewAsType(source, R.id.v_pay_txt, "field 'v_pay_txt'", TextView.class);
    target.v_join_group_status = Utils.findRequiredViewAsType(source, R.id.v_join_group_status, "field 'v_join_group_status'", TextView.class);
    target.btn_join_group_detail = Utils.findRequiredViewAsType(source, R.id.btn_join_group_detail, "field 'btn_join_group_detail'", Button.class);
    target.btn_invite_join_group = Utils.findRequiredViewAsType(source, R.id.btn_invite_join_group, "field 'btn_invite_join_group'", Button.class);
  }

  /**
   * CallSuper makes any overriding unbind call this one, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any call after target was cleared, fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null lets the holder drop its references to the row's views; this list
    // mirrors the constructor one for one.
    target.tvGoodsPrice = null;
    target.tvOrderStates = null;
    target.tvOrderTimeTxt = null;
    target.tv_order_number_txt = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsNumber = null;
    target.tvTotalPrice = null;
    target.tvTotalNumber = null;
    target.vSpec = null;
    target.tv_totlal_price = null;
    target.tv_parent_orders_code = null;
    target.btnSure = null;
    target.btnCancelBuy = null;
    target.btnBuy = null;
    target.btnBuyAgaint = null;
    target.btnComment = null;
    target.btnLogistic = null;
    target.div_comment = null;
    target.div_order = null;
    target.div_parent_order = null;
    target.space_line = null;
    target.v_line_top = null;
    target.v_jg = null;
    target.iv_goods2 = null;
    target.tv_goods_name2 = null;
    target.tv_order_comment = null;
    target.v_pay_txt = null;
    target.v_join_group_status = null;
    target.btn_join_group_detail = null;
    target.btn_invite_join_group = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
