/*
 * Stores the TabLayout and ViewPager into the target and clears both on unbind(), which may be
 * called only once. A missing id, or a view of the wrong type, aborts the constructor with
 * IllegalStateException.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the tab strip and pager of GoodsBottomFge.
 */
public class GoodsBottomFge_ViewBinding<T extends GoodsBottomFge> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomFge_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Both lookups are required, so if the first one fails the target's fields stay unset.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewpager = null;

    this.target = null;
  }
}
