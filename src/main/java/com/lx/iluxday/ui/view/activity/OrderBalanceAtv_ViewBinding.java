/*
 * Connects the views of an order checkout layout to fields of OrderBalanceAtv, and routes clicks
 * on ten of them to its single onClick method. The constructor finds each view by id in the source
 * view and casts it where the field has a specific type. For clickable views it also keeps its own
 * reference, so unbind can later detach the listener. unbind reverses all of this: it nulls the
 * target's fields, clears each stored listener and drops target, after which a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * T lets a binding for a subclass of OrderBalanceAtv extend this one; unbind is marked CallSuper
 * so such a subclass still clears these fields.
 */
public class OrderBalanceAtv_ViewBinding<T extends OrderBalanceAtv> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    protected T target;

    /**
     * Each of these private view fields holds one clickable view only so that unbind can remove
     * its listener; the target never sees them.
     */
    private View view2131296562;

    private View view2131296584;

    private View view2131296591;

    private View view2131296574;

    private View view2131296588;

    private View view2131296578;

    private View view2131296464;

    private View view2131296561;

    private View view2131296563;

    private View view2131296598;

    @UiThread
    public OrderBalanceAtv_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from source or the view has another type. A layout missing any of these
        // views therefore fails at bind time, not later with a null.
        target.vMobilde = Utils.findRequiredViewAsType(source, R.id.v_mobilde, "field 'vMobilde'", TextView.class);
        target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
        target.vTrueName = Utils.findRequiredViewAsType(source, R.id.v_true_name, "field 'vTrueName'", TextView.class);
        View view;
        // Clickable views are fetched untyped first because the same View serves both the cast
        // field and the stored listener reference; the quoted description names the method too, so
        // a missing-view error also points at the onClick binding.
        view = Utils.findRequiredView(source, R.id.div_address_info, "field 'divAddressInfo' and method 'onClick'");
        target.divAddressInfo = Utils.castView(view, R.id.div_address_info, "field 'divAddressInfo'", RelativeLayout.class);
        view2131296562 = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its posted
        // reset, so a quick double tap forwards only one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views forward to this same target.onClick, passing the clicked
                // view along.
                target.onClick(v);
            }
        });
        target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.div_idcard, "field 'divIdcard' and method 'onClick'");
        // divIdcard is assigned without castView, so its field takes a plain View; the same holds
        // for div_address_add, div_address_opt, div_crossborder_tips and btn_idcardmod below.
        target.divIdcard = view;
        view2131296584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.div_mark, "field 'divMark' and method 'onClick'");
        target.divMark = Utils.castView(view, R.id.div_mark, "field 'divMark'", LinearLayout.class);
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vDiscountInfo = Utils.findRequiredViewAsType(source, R.id.v_discount_info, "field 'vDiscountInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.div_discount_info, "field 'divDiscountInfo' and method 'onClick'");
        target.divDiscountInfo = Utils.castView(view, R.id.div_discount_info, "field 'divDiscountInfo'", RelativeLayout.class);
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vPayWay = Utils.findRequiredViewAsType(source, R.id.v_pay_way, "field 'vPayWay'", TextView.class);
        target.vInvoice = Utils.findRequiredViewAsType(source, R.id.v_invoice, "field 'vInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.div_invoice_information, "field 'divInvoiceInformation' and method 'onClick'");
        target.divInvoiceInformation = Utils.castView(view, R.id.div_invoice_information, "field 'divInvoiceInformation'", RelativeLayout.class);
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vGoods = Utils.findRequiredViewAsType(source, R.id.v_goods, "field 'vGoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.div_goods_info, "field 'divGoodsInfo' and method 'onClick'");
        target.divGoodsInfo = Utils.castView(view, R.id.div_goods_info, "field 'divGoodsInfo'", RelativeLayout.class);
        view2131296578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vTotalPrice = Utils.findRequiredViewAsType(source, R.id.v_total_price, "field 'vTotalPrice'", TextView.class);
        target.vDiscount = Utils.findRequiredViewAsType(source, R.id.v_discount, "field 'vDiscount'", TextView.class);
        target.vAccountBalance = Utils.findRequiredViewAsType(source, R.id.v_account_balance, "field 'vAccountBalance'", TextView.class);
        target.vFreight = Utils.findRequiredViewAsType(source, R.id.v_freight, "field 'vFreight'", TextView.class);
        target.vTaxation = Utils.findRequiredViewAsType(source, R.id.v_taxation, "field 'vTaxation'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.vTruePayOut = Utils.findRequiredViewAsType(source, R.id.v_true_pay_out, "field 'vTruePayOut'", TextView.class);
        // The submit button is wired the same way, so submitting the order also goes through
        // onClick and falls under the debounce.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.div_address_add, "field 'div_address_add' and method 'onClick'");
        target.div_address_add = view;
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.div_address_opt, "field 'div_address_opt' and method 'onClick'");
        target.div_address_opt = view;
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.v_gift = Utils.findRequiredViewAsType(source, R.id.v_gift, "field 'v_gift'", TextView.class);
        target.v_reductionAmount = Utils.findRequiredViewAsType(source, R.id.v_reductionAmount, "field 'v_reductionAmount'", TextView.class);
        target.v_taxation_title = Utils.findRequiredViewAsType(source, R.id.v_taxation_title, "field 'v_taxation_title'", TextView.class);
        target.btn_idcardsave = Utils.findRequiredViewAsType(source, R.id.btn_idcardsave, "field 'btn_idcardsave'", TextView.class);
        target.div_package = Utils.findRequiredViewAsType(source, R.id.div_package, "field 'div_package'", LinearLayout.class);
        // findRequiredView without a type still throws when the id is missing, but it returns an
        // uncast View.
        target.div_crossborder_tips = Utils.findRequiredView(source, R.id.div_crossborder_tips, "field 'div_crossborder_tips'");
        target.btn_idcardmod = Utils.findRequiredView(source, R.id.btn_idcardmod, "field 'btn_idcardmod'");
        target.tv_idcard_msg = Utils.findRequiredViewAsType(source, R.id.tv_idcard_msg, "field 'tv_idcard_msg'", TextView.class);
        // div_pay_way has no field on the target: it is looked up only to attach the click
        // forwarder, and its reference is kept here solely for unbind.
        view = Utils.findRequiredView(source, R.id.div_pay_way, "method 'onClick'");
        view2131296598 = view;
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
        // Copies target to a local so that the null check and all the clearing use one reference.
        T target = this.target;
        // A second unbind throws, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields lets the views be collected even if the activity object
        // lives on.
        target.vMobilde = null;
        target.vAddress = null;
        target.vTrueName = null;
        target.divAddressInfo = null;
        target.edtIdcard = null;
        target.divIdcard = null;
        target.edtMark = null;
        target.divMark = null;
        target.vDiscountInfo = null;
        target.divDiscountInfo = null;
        target.vPayWay = null;
        target.vInvoice = null;
        target.divInvoiceInformation = null;
        target.vGoods = null;
        target.divGoodsInfo = null;
        target.vTotalPrice = null;
        target.vDiscount = null;
        target.vAccountBalance = null;
        target.vFreight = null;
        target.vTaxation = null;
        target.linearLayout = null;
        target.vTruePayOut = null;
        target.btnSubmit = null;
        target.div_address_add = null;
        target.div_address_opt = null;
        target.v_gift = null;
        target.v_reductionAmount = null;
        target.v_taxation_title = null;
        target.btn_idcardsave = null;
        target.div_package = null;
        target.div_crossborder_tips = null;
        target.btn_idcardmod = null;
        target.tv_idcard_msg = null;

        // Listeners are cleared because each anonymous listener holds the final target parameter;
        // leaving them set would keep the activity reachable through the view tree.
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
        view2131296578.setOnClickListener(null);
        view2131296578 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;

        // Clearing target last marks this binding as released for the guard at the top.
        this.target = null;
    }
}
