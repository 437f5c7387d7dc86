/*
 * Wires AddressListAtv to its layout: the list and the empty view are looked up into the
 * activity's fields, and the add-address button gets a debounced listener that forwards to the
 * activity's click method. unbind undoes both, so the button stops calling into the activity once
 * the bindings are cleared.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class AddressListAtv_ViewBinding<T extends AddressListAtv> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the same button.
   */
  private View vBtnAddAddress;

  @UiThread
  public AddressListAtv_ViewBinding(final T target, View source) {
    this.target = target;

    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sRecyclerView'", SRecyclerView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    vBtnAddAddress = Utils.findRequiredView(source, R.id.v_btn_add_address, "method 'click'");
    vBtnAddAddress.setOnClickListener(new DebouncingOnClickListener() {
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

    target.sRecyclerView = null;
    target.no_record_view = null;

    vBtnAddAddress.setOnClickListener(null);
    vBtnAddAddress = null;

    this.target = null;
  }
}
