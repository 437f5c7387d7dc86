package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the tab strip and pager of AfterSalesAtv and sends clicks on the hot line to
 * target.click(View).
 */
public class AfterSalesAtv_ViewBinding<T extends AfterSalesAtv> implements Unbinder {
  protected T target;

  private View vHotPhoneView;

  @UiThread
  public AfterSalesAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.v_hot_phone, "method 'click'");
    vHotPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewpager = null;

    vHotPhoneView.setOnClickListener(null);
    vHotPhoneView = null;

    this.target = null;
  }
}
