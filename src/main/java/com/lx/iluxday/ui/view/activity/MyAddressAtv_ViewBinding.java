/*
 * Connects MyAddressAtv to its layout. The constructor assigns the list, the empty-state view and
 * its text, and routes clicks on the add-address button to target.click; unbind undoes all of it.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class MyAddressAtv_ViewBinding<T extends MyAddressAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View vBtnAddAddressView;

  @UiThread
  public MyAddressAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sRecyclerView'", SRecyclerView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    target.default_desc = Utils.findRequiredViewAsType(source,R.id.default_desc,"field 'default_desc'",TextView.class);
    view = Utils.findRequiredView(source, R.id.v_btn_add_address, "method 'click'");
    vBtnAddAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls click only once.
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
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sRecyclerView = null;
    target.no_record_view = null;
    target.default_desc = null;
    vBtnAddAddressView.setOnClickListener(null);
    vBtnAddAddressView = null;

    this.target = null;
  }
}
