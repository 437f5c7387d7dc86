/*
 * Binds ClazSearchAtv's search field and result list and routes the search and cancel buttons to
 * target.click, which gets the clicked view to tell them apart. unbind() may run only once: it
 * nulls the fields, removes both listeners and clears target.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * Binds the search field and result list of ClazSearchAtv and sends the search and cancel clicks to
 * target.click(View).
 */
public class ClazSearchAtv_ViewBinding<T extends ClazSearchAtv> implements Unbinder {
  protected T target;

  private View ivSearchView;

  private View tvCancelView;

  @UiThread
  public ClazSearchAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ClearEditText is the widget class imported from the app's widget package; the cast throws at
    // bind time if the layout puts another type under et_search.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    tvCancelView = view;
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

    target.et_search = null;
    target.rcy = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the buttons no
    // longer keep the activity reachable.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
