/*
 * Wires the three text views of a promotion row's holder to its item view and releases them again.
 * The constructor looks each view up by id and fails if any is missing. unbind nulls the fields
 * and can run only once, because a second call finds no target and throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class PromotionalInfoAtv$MyViewHolder_ViewBinding<T extends PromotionalInfoAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionalInfoAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'vDate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagName = null;
    target.vName = null;
    target.vDate = null;

    this.target = null;
  }
}
