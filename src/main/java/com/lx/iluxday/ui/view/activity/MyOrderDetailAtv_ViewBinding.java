/*
 * Binds the views of an order-detail layout to the fields of a MyOrderDetailAtv and sends their
 * clicks to its onClick. The constructor looks up each view by resource id inside the source view,
 * casts it to the field's widget type and stores it on the target. For clickable ids it also
 * installs a debouncing listener and keeps a handle to the view. unbind undoes this once: it nulls
 * every bound field, detaches the listeners it installed and drops the target, so a second call
 * fails.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Generic over the target type so that a subclass of MyOrderDetailAtv can use this binder;
 * implementing Unbinder lets the owner release every binding through one unbind call.
 */
public class MyOrderDetailAtv_ViewBinding<T extends MyOrderDetailAtv> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, which treats null here as a sign that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners;
   * btnComment gets no listener, so it has no handle here.
   */
  private View btnSureView;
  private View btnCancelBuyView;
  private View btnBuyView;
  private View btnBuyAgaintView;
  private View btnJoinGroupDetailView;
  private View vTopView;

  /**
   * Must run on the UI thread. Every lookup is a required one, so a layout lacking any of these
   * ids makes construction fail instead of leaving a field null.
   */
  @UiThread
  public MyOrderDetailAtv_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the single instance found is cast into the field, saved
    // as a handle and given the listener.
    View view;
    target.vTrueName = Utils.findRequiredViewAsType(source, R.id.v_true_name, "field 'vTrueName'", TextView.class);
    target.vMobile = Utils.findRequiredViewAsType(source, R.id.v_mobilde, "field 'vMobile'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
    target.vTotalPrice = Utils.findRequiredViewAsType(source, R.id.v_total_price, "field 'vTotalPrice'", TextView.class);
    target.vDiscount = Utils.findRequiredViewAsType(source, R.id.v_discount, "field 'vDiscount'", TextView.class);
    target.vFreight = Utils.findRequiredViewAsType(source, R.id.v_freight, "field 'vFreight'", TextView.class);
    target.vTaxation = Utils.findRequiredViewAsType(source, R.id.v_taxation, "field 'vTaxation'", TextView.class);
    target.taxtitle = Utils.findRequiredViewAsType(source, R.id.taxtitle, "field 'taxtitle'", TextView.class);
    target.vTruePay = Utils.findRequiredViewAsType(source, R.id.v_true_pay, "field 'vTruePay'", TextView.class);
    target.vOrderStatus = Utils.findRequiredViewAsType(source, R.id.v_order_status, "field 'vOrderStatus'", TextView.class);
    target.v_order_status2 = Utils.findRequiredViewAsType(source, R.id.v_order_status2, "field 'v_order_status2'", TextView.class);
    target.vTopTitleInfo1 = Utils.findRequiredViewAsType(source, R.id.v_top_title_info1, "field 'vTopTitleInfo1'", TextView.class);
    target.vTopTitleInfo2 = Utils.findRequiredViewAsType(source, R.id.v_top_title_info2, "field 'vTopTitleInfo2'", TextView.class);
    target.vOrderCode = Utils.findRequiredViewAsType(source, R.id.v_order_code, "field 'vOrderCode'", TextView.class);
    target.vPayWay = Utils.findRequiredViewAsType(source, R.id.v_pay_way, "field 'vPayWay'", TextView.class);
    target.vOrderDate = Utils.findRequiredViewAsType(source, R.id.v_order_date, "field 'vOrderDate'", TextView.class);
    target.vInvoiceType = Utils.findRequiredViewAsType(source, R.id.v_invoice_type, "field 'vInvoiceType'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.v_reductionAmount = Utils.findRequiredViewAsType(source, R.id.v_reductionAmount, "field 'v_reductionAmount'", TextView.class);
    target.v_gift = Utils.findRequiredViewAsType(source, R.id.v_gift, "field 'v_gift'", TextView.class);
    target.v_account_balance = Utils.findRequiredViewAsType(source, R.id.v_account_balance, "field 'v_account_balance'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap reaches
    // target.onClick once; all six clickable views share that one onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_buy, "field 'btnCancelBuy' and method 'onClick'");
    target.btnCancelBuy = Utils.castView(view, R.id.btn_cancel_buy, "field 'btnCancelBuy'", Button.class);
    btnCancelBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_againt, "field 'btnBuyAgaint' and method 'onClick'");
    target.btnBuyAgaint = Utils.castView(view, R.id.btn_buy_againt, "field 'btnBuyAgaint'", Button.class);
    btnBuyAgaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only assigned to a field; no listener is attached here, so any click handling for this
    // button has to be set up by the target.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_join_group_detail, "field 'btn_join_group_detail' and method 'onClick'");
    target.btn_join_group_detail = Utils.castView(view, R.id.btn_join_group_detail, "field 'btn_join_group_detail'", Button.class);
    btnJoinGroupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so no cast is made and a view of any widget type with this id is
    // accepted.
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.vDivBtns = Utils.findRequiredViewAsType(source, R.id.v_div_btns, "field 'vDivBtns'", LinearLayout.class);
    target.vArrRight = Utils.findRequiredViewAsType(source, R.id.v_arr_right, "field 'vArrRight'", ImageView.class);
    // v_top has no field on the target: it is looked up only to attach the click listener, and the
    // handle kept here is this binder's only reference to it.
    view = Utils.findRequiredView(source, R.id.v_top, "method 'onClick'");
    vTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so a repeated unbind throws here instead of
    // dereferencing handles that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the target outlive the view hierarchy without keeping those views
    // reachable.
    target.vTrueName = null;
    target.vMobile = null;
    target.vAddress = null;
    target.vTotalPrice = null;
    target.vDiscount = null;
    target.vFreight = null;
    target.vTaxation = null;
    target.taxtitle = null;
    target.vTruePay = null;
    target.vOrderStatus = null;
    target.v_order_status2 = null;
    target.vTopTitleInfo1 = null;
    target.vTopTitleInfo2 = null;
    target.vOrderCode = null;
    target.vPayWay = null;
    target.vOrderDate = null;
    target.vInvoiceType = null;
    target.tv_notice = null;
    target.v_reductionAmount = null;
    target.v_gift = null;
    target.v_account_balance = null;
    target.btnSure = null;
    target.btnCancelBuy = null;
    target.btnBuy = null;
    target.btnBuyAgaint = null;
    target.btnComment = null;
    target.btn_join_group_detail = null;
    target.recyclerView = null;
    target.vLineBottom = null;
    target.vDivBtns = null;
    target.vArrRight = null;

    // Each listener captured target in its closure, so removing it breaks the link from the view
    // back to the target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancelBuyView.setOnClickListener(null);
    btnCancelBuyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnBuyAgaintView.setOnClickListener(null);
    btnBuyAgaintView = null;
    btnJoinGroupDetailView.setOnClickListener(null);
    btnJoinGroupDetailView = null;
    vTopView.setOnClickListener(null);
    vTopView = null;

    // Cleared last, so an exception in any step above leaves the binder still marked as bound.
    this.target = null;
  }
}
