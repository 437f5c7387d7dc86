/*
 * Looks up the number, date and amount text views of one refund row inside the inflated item view
 * and stores them in the holder's fields, failing if any id is missing or has the wrong type.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class RefundDetailsFge$MyViewHolder_ViewBinding<T extends RefundDetailsFge.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundDetailsFge$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vNo = Utils.findRequiredViewAsType(source, R.id.v_no, "field 'vNo'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'vDate'", TextView.class);
    target.vMoney = Utils.findRequiredViewAsType(source, R.id.v_moeny, "field 'vMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vNo = null;
    target.vDate = null;
    target.vMoney = null;

    // Dropping the target reference makes this binder unusable afterwards.
    this.target = null;
  }
}
