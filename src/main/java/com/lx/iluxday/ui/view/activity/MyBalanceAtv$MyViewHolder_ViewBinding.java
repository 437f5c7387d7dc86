/*
 * Wires the four text views of a balance-history row into MyBalanceAtv.MyViewHolder when the
 * holder calls ButterKnife.bind, and clears them on unbind.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyBalanceAtv$MyViewHolder_ViewBinding<T extends MyBalanceAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBalanceAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or the lookup throws with the quoted
    // field name.
    target.tDate = Utils.findRequiredViewAsType(source, R.id.t_date, "field 'tDate'", TextView.class);
    target.tNo = Utils.findRequiredViewAsType(source, R.id.t_no, "field 'tNo'", TextView.class);
    target.tMoney = Utils.findRequiredViewAsType(source, R.id.t_money, "field 'tMoney'", TextView.class);
    target.tOper = Utils.findRequiredViewAsType(source, R.id.t_oper, "field 'tOper'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tDate = null;
    target.tNo = null;
    target.tMoney = null;
    target.tOper = null;
  }
}
