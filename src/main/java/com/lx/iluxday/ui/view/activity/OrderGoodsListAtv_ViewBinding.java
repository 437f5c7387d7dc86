/*
 * Stores the required SRecyclerView from R.id.recycler_view on an OrderGoodsListAtv and nulls it
 * in unbind(). There are no click bindings.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

/**
 * Binds the goods list of OrderGoodsListAtv.
 */
public class OrderGoodsListAtv_ViewBinding<T extends OrderGoodsListAtv> implements Unbinder {
  protected T target;

  @UiThread
  public OrderGoodsListAtv_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is missing or is not an SRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
