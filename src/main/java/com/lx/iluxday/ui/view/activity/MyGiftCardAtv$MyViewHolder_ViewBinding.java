/*
 * Fills the four TextView fields of a gift-card row holder from its item view, then clears them on
 * unbind so the holder no longer refers to those views.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyGiftCardAtv$MyViewHolder_ViewBinding<T extends MyGiftCardAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGiftCardAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id, so a wrong layout fails when
    // the holder is built.
    target.tDate = Utils.findRequiredViewAsType(source, R.id.t_date, "field 'tDate'", TextView.class);
    target.tNo = Utils.findRequiredViewAsType(source, R.id.t_no, "field 'tNo'", TextView.class);
    target.tMoney = Utils.findRequiredViewAsType(source, R.id.t_money, "field 'tMoney'", TextView.class);
    target.tOper = Utils.findRequiredViewAsType(source, R.id.t_oper, "field 'tOper'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tDate = null;
    target.tNo = null;
    target.tMoney = null;
    target.tOper = null;

    this.target = null;
  }
}
