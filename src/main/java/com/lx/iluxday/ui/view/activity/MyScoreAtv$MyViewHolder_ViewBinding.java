/*
 * Binds a point-record row's three text views into a view holder and clears them again on unbind.
 * It is reached through ButterKnife.bind in the holder's constructor.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyScoreAtv$MyViewHolder_ViewBinding<T extends MyScoreAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyScoreAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the inflated row lacks one of these ids, so each row layout must define all three.
    target.tDate = Utils.findRequiredViewAsType(source, R.id.t_date, "field 'tDate'", TextView.class);
    target.t_score = Utils.findRequiredViewAsType(source, R.id.t_score, "field 't_score'", TextView.class);
    target.t_desc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 't_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tDate = null;
    target.t_score = null;
    target.t_desc = null;

    this.target = null;
  }
}
