/*
 * Connects HomeFge2 to its inflated layout. The constructor finds each required id under source.
 * It stores the views the fragment keeps as fields and gives four views debounced listeners that
 * forward to the same click method. The binding keeps its own reference to each clickable view,
 * because unbind() must remove listeners as well as null the fragment's fields. Call unbind() once
 * per binding; a second call throws.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

/**
 * Binds HomeFge2's list, go-top button and toolbar, and sends clicks on go_top, iv_logo,
 * div_search and iv_onesweep to target.click(View).
 */
public class HomeFge2_ViewBinding<T extends HomeFge2> implements Unbinder {
  protected T target;

  private View goTopView;

  private View ivLogoView;

  private View divSearchView;

  private View ivOnesweepView;

  @UiThread
  public HomeFge2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SRecyclerView.class);
    // The description names both the field and the method, so a missing go_top fails with a
    // message that covers both uses.
    view = Utils.findRequiredView(source, R.id.go_top, "field 'go_top' and method 'click'");
    target.go_top = view;
    goTopView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar_v7 = Utils.findRequiredView(source, R.id.toolbar_v7, "field 'toolbar_v7'");
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'click'");
    ivLogoView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_onesweep, "method 'click'");
    ivOnesweepView = view;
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

    target.recyclerView = null;
    target.go_top = null;
    target.toolbar_v7 = null;

    // Each anonymous listener captures the final target parameter. Clearing the listeners before
    // dropping the references means the views no longer point back at the fragment.
    goTopView.setOnClickListener(null);
    goTopView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    divSearchView.setOnClickListener(null);
    divSearchView = null;
    ivOnesweepView.setOnClickListener(null);
    ivOnesweepView = null;

    // This is done last, so the guard above trips only after every field and listener has been
    // cleared.
    this.target = null;
  }
}
