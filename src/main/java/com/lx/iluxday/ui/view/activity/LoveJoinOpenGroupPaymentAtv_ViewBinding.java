/*
 * Connects the views in a group-purchase payment layout to the fields of a
 * LoveJoinOpenGroupPaymentAtv and routes eight clickable areas to its onClick method. The
 * constructor is called once on the UI thread with the inflated root. Each field is filled with a
 * view looked up by id, and some of them also get a listener. unbind reverses this: it nulls every
 * target field, then uses the binding's own saved view references to remove the listeners, and
 * finally drops target.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * The type bound lets a subclass of the payment activity reuse this binding for the fields it
 * inherits.
 */
public class LoveJoinOpenGroupPaymentAtv_ViewBinding<T extends LoveJoinOpenGroupPaymentAtv> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; null means the bindings have been released.
   */
  protected T target;

  /**
   * Each of the eight private View fields holds one clicked view. unbind needs these copies
   * because it nulls the target's own fields before it removes the listeners.
   */
  private View divAddressInfoView;

  private View divIdcardView;

  private View divInvoiceInformationView;

  private View btnSubmitView;

  private View divAddressAddView;

  private View divAddressOptView;

  /**
   * div_mark and div_goods_info are bound for clicks only and have no field on target, so these
   * two fields are their only references.
   */
  private View divMarkView;

  private View divGoodsInfoView;

  /**
   * Any missing id or any view of the wrong class makes a lookup throw, so construction succeeds
   * only against a layout containing all of them.
   */
  @UiThread
  public LoveJoinOpenGroupPaymentAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vMobilde = Utils.findRequiredViewAsType(source, R.id.v_mobilde, "field 'vMobilde'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
    target.vTrueName = Utils.findRequiredViewAsType(source, R.id.v_true_name, "field 'vTrueName'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both of the
    // bindings that need this id.
    view = Utils.findRequiredView(source, R.id.div_address_info, "field 'divAddressInfo' and method 'onClick'");
    target.divAddressInfo = Utils.castView(view, R.id.div_address_info, "field 'divAddressInfo'", RelativeLayout.class);
    divAddressInfoView = view;
    // Every listener here forwards to the same onClick, which receives the clicked view as its
    // only way to tell the eight areas apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // divIdcard is stored as a plain View, so no cast is needed and any view class is accepted.
    view = Utils.findRequiredView(source, R.id.div_idcard, "field 'divIdcard' and method 'onClick'");
    target.divIdcard = view;
    divIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup casts to ClearEditText, so this id must be that widget or a subclass of it, not a
    // plain EditText.
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", ClearEditText.class);
    target.edt_mark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'edt_mark'", EditText.class);
    target.vInvoice = Utils.findRequiredViewAsType(source, R.id.v_invoice, "field 'vInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.div_invoice_information, "field 'divInvoiceInformation' and method 'onClick'");
    target.divInvoiceInformation = Utils.castView(view, R.id.div_invoice_information, "field 'divInvoiceInformation'", RelativeLayout.class);
    divInvoiceInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTotalPrice = Utils.findRequiredViewAsType(source, R.id.v_total_price, "field 'vTotalPrice'", TextView.class);
    target.vFreight = Utils.findRequiredViewAsType(source, R.id.v_freight, "field 'vFreight'", TextView.class);
    target.vTaxation = Utils.findRequiredViewAsType(source, R.id.v_taxation, "field 'vTaxation'", TextView.class);
    target.vTruePayOut = Utils.findRequiredViewAsType(source, R.id.v_true_pay_out, "field 'vTruePayOut'", TextView.class);
    // The submit button gets the same debounced forwarding as the other areas, so a quick second
    // tap is dropped while the first is still being handled.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // div_address_add and div_address_opt are both kept as untyped Views and both trigger onClick.
    view = Utils.findRequiredView(source, R.id.div_address_add, "field 'div_address_add' and method 'onClick'");
    target.div_address_add = view;
    divAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_address_opt, "field 'div_address_opt' and method 'onClick'");
    target.div_address_opt = view;
    divAddressOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_taxation_title = Utils.findRequiredViewAsType(source, R.id.v_taxation_title, "field 'v_taxation_title'", TextView.class);
    target.v_goods = Utils.findRequiredViewAsType(source, R.id.v_goods, "field 'v_goods'", TextView.class);
    target.v_packagename = Utils.findRequiredViewAsType(source, R.id.v_packagename, "field 'v_packagename'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Bound with no type check and no listener, so any view class works for this id.
    target.div_crossborder_tips = Utils.findRequiredView(source, R.id.div_crossborder_tips, "field 'div_crossborder_tips'");
    target.btn_idcardmod = Utils.findRequiredView(source, R.id.btn_idcardmod, "field 'btn_idcardmod'");
    target.btn_idcardsave = Utils.findRequiredViewAsType(source, R.id.btn_idcardsave, "field 'btn_idcardsave'", TextView.class);
    target.tv_idcard_msg = Utils.findRequiredViewAsType(source, R.id.tv_idcard_msg, "field 'tv_idcard_msg'", TextView.class);
    // Bound only for its handler: no cast, and nothing is written to target.
    view = Utils.findRequiredView(source, R.id.div_mark, "method 'onClick'");
    divMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_goods_info, "method 'onClick'");
    divGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call, since the saved views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are released first; the listener views are still reachable through the
    // binding's private copies.
    target.vMobilde = null;
    target.vAddress = null;
    target.vTrueName = null;
    target.divAddressInfo = null;
    target.divIdcard = null;
    target.edtIdcard = null;
    target.edt_mark = null;
    target.vInvoice = null;
    target.divInvoiceInformation = null;
    target.vTotalPrice = null;
    target.vFreight = null;
    target.vTaxation = null;
    target.vTruePayOut = null;
    target.btnSubmit = null;
    target.div_address_add = null;
    target.div_address_opt = null;
    target.v_taxation_title = null;
    target.v_goods = null;
    target.v_packagename = null;
    target.img = null;
    target.div_crossborder_tips = null;
    target.btn_idcardmod = null;
    target.btn_idcardsave = null;
    target.tv_idcard_msg = null;

    // Each listener captured target, so removing it keeps a view that outlives the screen from
    // holding the activity.
    divAddressInfoView.setOnClickListener(null);
    divAddressInfoView = null;
    divIdcardView.setOnClickListener(null);
    divIdcardView = null;
    divInvoiceInformationView.setOnClickListener(null);
    divInvoiceInformationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    divAddressAddView.setOnClickListener(null);
    divAddressAddView = null;
    divAddressOptView.setOnClickListener(null);
    divAddressOptView = null;
    divMarkView.setOnClickListener(null);
    divMarkView = null;
    divGoodsInfoView.setOnClickListener(null);
    divGoodsInfoView = null;

    // Marks the binding as cleared, which makes any later unbind call throw.
    this.target = null;
  }
}
