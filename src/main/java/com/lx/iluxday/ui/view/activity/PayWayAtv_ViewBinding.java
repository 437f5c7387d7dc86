/*
 * Binds PayWayAtv's payment options. Three check boxes are both target fields and click sources,
 * three amount text views are fields only, and one button is click-only; every click goes to
 * target.onClick(View). Each clickable view is also kept privately so unbind() can detach it.
 * unbind() clears the six target fields, then the four listeners, then target, and throws if
 * called again.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the balance, cash back and gift card choices of PayWayAtv. The three check boxes and the
 * activate button send their clicks to target.onClick(View).
 */
public class PayWayAtv_ViewBinding<T extends PayWayAtv> implements Unbinder {
  protected T target;

  private View ckBalanceView;

  private View ckReturnMoneyView;

  private View ckGiftView;

  private View btnActivaionView;

  @UiThread
  public PayWayAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ck_balance, "field 'ckBalance' and method 'onClick'");
    // castView checks that the looked-up view is a CheckBox and throws IllegalStateException if it
    // is not, so the field type and the layout must agree.
    target.ckBalance = Utils.castView(view, R.id.ck_balance, "field 'ckBalance'", CheckBox.class);
    ckBalanceView = view;
    // A CheckBox toggles its own checked state on a click before the listener runs, so onClick
    // sees the new state. The debounce limits only the forwarding to onClick, not the toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_return_money, "field 'ckReturnMoney' and method 'onClick'");
    target.ckReturnMoney = Utils.castView(view, R.id.ck_return_money, "field 'ckReturnMoney'", CheckBox.class);
    ckReturnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vBalance = Utils.findRequiredViewAsType(source, R.id.v_balance, "field 'vBalance'", TextView.class);
    target.v_return_money = Utils.findRequiredViewAsType(source, R.id.v_return_money, "field 'v_return_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ck_gift, "field 'ckGift' and method 'onClick'");
    target.ckGift = Utils.castView(view, R.id.ck_gift, "field 'ckGift'", CheckBox.class);
    ckGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_activaion, "method 'onClick'");
    btnActivaionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check happens before any field is touched, so a second call throws without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckBalance = null;
    target.ckReturnMoney = null;
    target.vBalance = null;
    target.v_return_money = null;
    target.ckGift = null;
    target.tv_gift = null;

    ckBalanceView.setOnClickListener(null);
    ckBalanceView = null;
    ckReturnMoneyView.setOnClickListener(null);
    ckReturnMoneyView = null;
    ckGiftView.setOnClickListener(null);
    ckGiftView = null;
    btnActivaionView.setOnClickListener(null);
    btnActivaionView = null;

    this.target = null;
  }
}
