/*
 * Connects PcaAtv to its layout. The constructor finds the required recycler_view as an
 * SRecyclerView and navbar_title as a TextView and stores both on the target. unbind nulls both
 * fields and drops the target, so any use after that, including a second unbind, meets a null
 * target and throws IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class PcaAtv_ViewBinding<T extends PcaAtv> implements Unbinder {
  protected T target;

  @UiThread
  public PcaAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sRecyclerView'", SRecyclerView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sRecyclerView = null;
    target.navbar_title = null;

    this.target = null;
  }
}
