/*
 * Binds the home fragment's list, toolbar and search views by id, and routes clicks on iv_logo,
 * iv_onesweep and div_search to the target's single click(View) method, which receives the clicked
 * view. The views that carry listeners are kept in private fields so unbind can detach them.
 * unbind clears every bound field, removes the three listeners and drops the target; a second call
 * throws.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class HomeFge_ViewBinding<T extends HomeFge> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove their listeners; div_search has no fragment field, so
   * divSearchView is its only reference here.
   */
  private View ivLogoView;
  private View ivOnesweepView;
  private View divSearchView;

  @UiThread
  public HomeFge_ViewBinding(final T target, View source) {
    this.target = target;

    target.homeRcy = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'homeRcy'", SRecyclerView.class);
    // Bound as a plain View without a type check.
    target.toolbar_v7 = Utils.findRequiredView(source, R.id.toolbar_v7, "field 'toolbar_v7'");

    View view;
    // A single lookup serves both the field and the click listener; the description names both
    // uses so an error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'click'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    // The debouncing listener from the binding library drops rapid repeat clicks before it calls
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.iv_onesweep, "field 'iv_onesweep' and method 'click'");
    target.iv_onesweep = Utils.castView(view, R.id.iv_onesweep, "field 'iv_onesweep'", ImageView.class);
    ivOnesweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });


    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Only a click target is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.div_search, "method 'click'");
    divSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeRcy = null;
    target.toolbar_v7 = null;
    target.iv_logo = null;
    target.iv_onesweep = null;
    target.iv_search = null;
    target.tv_search = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // fragment after unbind.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivOnesweepView.setOnClickListener(null);
    ivOnesweepView = null;
    divSearchView.setOnClickListener(null);
    divSearchView = null;

    this.target = null;
  }
}
