/*
 * Finds the fragment's two lists by id and assigns them to its fields, and clears them again on
 * unbind. The constructor needs the inflated layout, and unbind may run only once per binding.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class ClazFgeClzFge_ViewBinding<T extends ClazFgeClzFge> implements Unbinder {
  protected T target;

  @UiThread
  public ClazFgeClzFge_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_clz_names = Utils.findRequiredViewAsType(source, R.id.recycler_clz_names, "field 'recycler_clz_names'", RecyclerView.class);
    target.recycler_clz = Utils.findRequiredViewAsType(source, R.id.recycler_clz, "field 'recycler_clz'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_clz_names = null;
    target.recycler_clz = null;

    this.target = null;
  }
}
