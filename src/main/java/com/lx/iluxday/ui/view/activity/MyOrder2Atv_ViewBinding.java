/*
 * Binds MyOrder2Atv's empty-state view and order list to its fields using ButterKnife's required
 * lookups, which throw if either id is absent from the source view. unbind only nulls both fields,
 * since no listeners are attached, and a second call throws because target is already null.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class MyOrder2Atv_ViewBinding<T extends MyOrder2Atv> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrder2Atv_ViewBinding(T target, View source) {
    this.target = target;

    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no_record_view = null;
    target.lv_order = null;

    this.target = null;
  }
}
