/*
 * Wires the six views of one logistics row into a MyViewHolder and later clears them. The
 * constructor looks each view up by id inside the row view and stores it on the holder. unbind
 * sets those fields back to null and drops the holder, so a second call fails.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class LogisticsAtv$MyViewHolder_ViewBinding<T extends LogisticsAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'vTitle'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'vDate'", TextView.class);
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.bm = Utils.findRequiredView(source, R.id.bm, "field 'bm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeated calls are rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLine = null;
    target.vCircle = null;
    target.vTitle = null;
    target.vDate = null;
    target.vLineBottom = null;
    target.bm = null;

    this.target = null;
  }
}
