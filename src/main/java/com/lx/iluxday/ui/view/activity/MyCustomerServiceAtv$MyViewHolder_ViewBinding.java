/*
 * Looks up the date text, the status text and the nested product list inside one list row and
 * stores them in its holder; the holder's constructor runs this for each row it creates. unbind
 * nulls the three fields and the target, and throws if the bindings were already cleared.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyCustomerServiceAtv$MyViewHolder_ViewBinding<T extends MyCustomerServiceAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCustomerServiceAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvApplicationTime = null;
    target.tvOrderStates = null;
    target.rcy = null;

    this.target = null;
  }
}
