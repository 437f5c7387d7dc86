/*
 * Binds the single spec button of a GoodsDetailAtv.Spec1ViewHolder and clears it again in
 * unbind(); no listener is set here.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the spec button of one spec grid cell, run by ButterKnife.bind in the holder's constructor.
 */
public class GoodsDetailAtv$Spec1ViewHolder_ViewBinding<T extends GoodsDetailAtv.Spec1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailAtv$Spec1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the cell layout lacks v_spec or the view there is not a Button.
    target.v_spec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'v_spec'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_spec = null;

    this.target = null;
  }
}
