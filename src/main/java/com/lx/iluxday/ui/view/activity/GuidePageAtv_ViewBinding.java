package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the guide pager and sends clicks on the guide button to target.click().
 */
public class GuidePageAtv_ViewBinding<T extends GuidePageAtv> implements Unbinder {
  protected T target;

  private View bGuideViewPagerOptView;

  @UiThread
  public GuidePageAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vGuideViewPager = Utils.findRequiredViewAsType(source, R.id.v_guide_view_pager, "field 'vGuideViewPager'", ViewPager.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.b_guide_view_pager_opt, "method 'click'");
    bGuideViewPagerOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGuideViewPager = null;

    bGuideViewPagerOptView.setOnClickListener(null);
    bGuideViewPagerOptView = null;

    this.target = null;
  }
}
