/*
 * Looks up the views of an order-detail screen in a layout root and stores them in the activity's
 * fields. unbind clears all of them again. No listeners are attached, so the activity must set up
 * any click handling itself. The constructor must run before unbind, and unbind may run only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyOrderDetailAtv23_ViewBinding<T extends MyOrderDetailAtv23> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: one id missing from the layout, or one view of the wrong type,
   * throws and leaves the fields before it already set on the target.
   */
  @UiThread
  public MyOrderDetailAtv23_ViewBinding(T target, View source) {
    this.target = target;

    // The cast type passed in must match both the field's declared type and the real view class in
    // the layout, or the lookup fails at bind time.
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    target.v_toolbar_img_btn_del_right = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    target.tOrderCode = Utils.findRequiredViewAsType(source, R.id.t_order_code, "field 'tOrderCode'", TextView.class);
    target.tOrderTime = Utils.findRequiredViewAsType(source, R.id.t_order_time, "field 'tOrderTime'", TextView.class);
    target.tOrderStatus = Utils.findRequiredViewAsType(source, R.id.t_order_status, "field 'tOrderStatus'", TextView.class);
    target.tOrderMsg = Utils.findRequiredViewAsType(source, R.id.t_order_msg, "field 'tOrderMsg'", TextView.class);
    target.vMobilde = Utils.findRequiredViewAsType(source, R.id.v_mobilde, "field 'vMobilde'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
    target.vTrueName = Utils.findRequiredViewAsType(source, R.id.v_true_name, "field 'vTrueName'", TextView.class);
    // Bound as a plain RecyclerView; the activity has to supply the layout manager and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vTotalPrice = Utils.findRequiredViewAsType(source, R.id.v_total_price, "field 'vTotalPrice'", TextView.class);
    target.vReductionAmount = Utils.findRequiredViewAsType(source, R.id.v_reductionAmount, "field 'vReductionAmount'", TextView.class);
    target.vDiscount = Utils.findRequiredViewAsType(source, R.id.v_discount, "field 'vDiscount'", TextView.class);
    target.vGift = Utils.findRequiredViewAsType(source, R.id.v_gift, "field 'vGift'", TextView.class);
    target.vAccountBalance = Utils.findRequiredViewAsType(source, R.id.v_account_balance, "field 'vAccountBalance'", TextView.class);
    target.vFreight = Utils.findRequiredViewAsType(source, R.id.v_freight, "field 'vFreight'", TextView.class);
    target.vTaxation = Utils.findRequiredViewAsType(source, R.id.v_taxation, "field 'vTaxation'", TextView.class);
    target.vTruePay = Utils.findRequiredViewAsType(source, R.id.v_true_pay, "field 'vTruePay'", TextView.class);
    target.vInvoiceType = Utils.findRequiredViewAsType(source, R.id.v_invoice_type, "field 'vInvoiceType'", TextView.class);
    target.tPayTime = Utils.findRequiredViewAsType(source, R.id.t_pay_time, "field 'tPayTime'", TextView.class);
    target.taxtitle = Utils.findRequiredViewAsType(source, R.id.taxtitle, "field 'taxtitle'", TextView.class);
    target.t_taxpayertitle = Utils.findRequiredViewAsType(source, R.id.t_taxpayertitle, "field 't_taxpayertitle'", TextView.class);
    target.t_company = Utils.findRequiredViewAsType(source, R.id.t_company, "field 't_company'", TextView.class);
    target.t_taxpayernum = Utils.findRequiredViewAsType(source, R.id.t_taxpayernum, "field 't_taxpayernum'", TextView.class);
    // The pay button is bound as a LinearLayout, not as a Button, so the layout's b_pay element
    // must be a LinearLayout or a subclass of it.
    target.bPay = Utils.findRequiredViewAsType(source, R.id.b_pay, "field 'bPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected while the activity object itself lives on.
    target.vEdit = null;
    target.v_toolbar_img_btn_del_right = null;
    target.tOrderCode = null;
    target.tOrderTime = null;
    target.tOrderStatus = null;
    target.tOrderMsg = null;
    target.vMobilde = null;
    target.vAddress = null;
    target.vTrueName = null;
    target.recyclerView = null;
    target.vTotalPrice = null;
    target.vReductionAmount = null;
    target.vDiscount = null;
    target.vGift = null;
    target.vAccountBalance = null;
    target.vFreight = null;
    target.vTaxation = null;
    target.vTruePay = null;
    target.vInvoiceType = null;
    target.tPayTime = null;
    target.taxtitle = null;
    target.t_taxpayertitle = null;
    target.t_company = null;
    target.t_taxpayernum = null;
    target.bPay = null;

    // Cleared last so the guard above catches any later unbind call.
    this.target = null;
  }
}
