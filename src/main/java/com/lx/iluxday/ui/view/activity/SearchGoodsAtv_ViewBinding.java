/*
 * Binds SearchGoodsAtv's view fields to views found by id in a source view and routes taps on the
 * cancel and delete-history views to its click method. unbind undoes this by nulling the fields
 * and removing both listeners, and may run only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

public class SearchGoodsAtv_ViewBinding<T extends SearchGoodsAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View bCancelView;

  private View ivDelHistorySearchView;

  @UiThread
  public SearchGoodsAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent, and the AsType
    // lookups also fail when the view has another type.
    target.t_keyword = Utils.findRequiredViewAsType(source, R.id.t_keyword, "field 't_keyword'", ClearEditText.class);
    target.d_hot_list = Utils.findRequiredViewAsType(source, R.id.d_hot_list, "field 'd_hot_list'", LinearLayout.class);
    target.d_history_list = Utils.findRequiredViewAsType(source, R.id.d_history_list, "field 'd_history_list'", LinearLayout.class);
    target.t_hot_searc = Utils.findRequiredView(source, R.id.t_hot_searc, "field 't_hot_searc'");
    target.d_history_search = Utils.findRequiredView(source, R.id.d_history_search, "field 'd_history_search'");
    view = Utils.findRequiredView(source, R.id.b_cancel, "method 'click'");
    bCancelView = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_history_search, "method 'click'");
    ivDelHistorySearchView = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.t_keyword = null;
    target.d_hot_list = null;
    target.d_history_list = null;
    target.t_hot_searc = null;
    target.d_history_search = null;

    // Removing the listeners drops their hold on the activity.
    bCancelView.setOnClickListener(null);
    bCancelView = null;
    ivDelHistorySearchView.setOnClickListener(null);
    ivDelHistorySearchView = null;

    this.target = null;
  }
}
