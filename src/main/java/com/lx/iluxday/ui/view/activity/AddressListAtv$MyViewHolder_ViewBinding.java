/*
 * Binds the five views of one address row into an AddressListAtv.MyViewHolder: the constructor
 * finds each id inside the row view and assigns it to the holder, and unbind clears those fields
 * again. ButterKnife's required lookup throws if an id is missing or the view has the wrong type,
 * so the layout and the holder fields must stay in step.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class AddressListAtv$MyViewHolder_ViewBinding<T extends AddressListAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vMod = Utils.findRequiredViewAsType(source, R.id.v_mod, "field 'vMod'", ImageView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
    target.v_is_normal = Utils.findRequiredViewAsType(source, R.id.v_is_normal, "field 'v_is_normal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vMod = null;
    target.vName = null;
    target.vPhone = null;
    target.vAddress = null;
    target.v_is_normal = null;

    this.target = null;
  }
}
