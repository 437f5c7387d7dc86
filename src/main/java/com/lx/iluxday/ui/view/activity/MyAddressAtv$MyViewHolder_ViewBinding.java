/*
 * Fills the five view fields of an address-list MyViewHolder from its row layout and clears them
 * again. The constructor looks each view up by id under source and casts it to the field's type,
 * and unbind nulls the same fields and drops the target.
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

public class MyAddressAtv$MyViewHolder_ViewBinding<T extends MyAddressAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddressAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vMod = Utils.findRequiredViewAsType(source, R.id.v_mod, "field 'vMod'", ImageView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
    target.v_is_normal = Utils.findRequiredViewAsType(source,R.id.v_is_normal,"field 'v_is_normal'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is nulled at the end, so a second call stops at this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vMod = null;
    target.vName = null;
    target.vPhone = null;
    target.vAddress = null;
    target.v_is_normal = null;
    this.target = null;
  }
}
