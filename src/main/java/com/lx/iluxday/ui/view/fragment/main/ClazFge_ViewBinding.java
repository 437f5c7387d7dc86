/*
 * Stores the brand and classify indicators, their labels and the pager into the target. It then
 * attaches debouncing listeners to three click-only views, rl_classify, rl_brand and div_search,
 * and all three call target.click(View). The clicked views are kept privately only so that
 * unbind() can detach them after it nulls the target's five fields. unbind() ends by clearing the
 * target, so a second call throws.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the brand/classify tabs and pager of ClazFge and sends clicks on both tabs and the search
 * bar to target.click(View).
 */
public class ClazFge_ViewBinding<T extends ClazFge> implements Unbinder {
  protected T target;

  private View rlClassifyView;

  private View rlBrandView;

  private View divSearchView;

  @UiThread
  public ClazFge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_brand and iv_classify are stored as plain View without a cast, so they may be views of
    // any type.
    target.iv_brand = Utils.findRequiredView(source, R.id.iv_brand, "field 'iv_brand'");
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.iv_classify = Utils.findRequiredView(source, R.id.iv_classify, "field 'iv_classify'");
    // The field and id are both spelled tv_calssify, and the lookup uses that spelling exactly.
    target.tv_calssify = Utils.findRequiredViewAsType(source, R.id.tv_calssify, "field 'tv_calssify'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_classify, "method 'click'");
    rlClassifyView = view;
    // All three listeners call the same target.click, which has to tell the views apart from the
    // one it receives. A quick second tap is ignored until the debounce resets on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brand, "method 'click'");
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_search, "method 'click'");
    divSearchView = view;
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
    // Throws on a second call because the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_brand = null;
    target.tv_brand = null;
    target.iv_classify = null;
    target.tv_calssify = null;
    target.viewpager = null;

    // Removing the listeners ends their reference to target.
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    divSearchView.setOnClickListener(null);
    divSearchView = null;

    this.target = null;
  }
}
