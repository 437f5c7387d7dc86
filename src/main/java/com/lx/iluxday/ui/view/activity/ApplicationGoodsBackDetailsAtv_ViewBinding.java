/*
 * Connects the detail screen to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields, then gives the courier-edit, hotline and cancel views a
 * debouncing click listener that forwards to the activity's click method. Those three views are
 * kept in private fields so unbind can detach their listeners; unbind then nulls every reference,
 * and a second call throws because the target is already cleared.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ApplicationGoodsBackDetailsAtv_ViewBinding<T extends ApplicationGoodsBackDetailsAtv> implements Unbinder
{
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view, since the activity holds no
   * field for it.
   */
  private View view2131558936;

  private View view2131558903;

  private View view2131558950;

  @UiThread
  public ApplicationGoodsBackDetailsAtv_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted text names the field in that error.
    target.vReturnNo = Utils.findRequiredViewAsType(source, R.id.v_top_title_info1, "field 'vReturnNo'", TextView.class);
    target.vApplicationDate = Utils.findRequiredViewAsType(source, R.id.v_top_title_info2, "field 'vApplicationDate'", TextView.class);
    target.v_order_status = Utils.findRequiredViewAsType(source, R.id.v_order_status, "field 'v_order_status'", TextView.class);
    target.vRetype = Utils.findRequiredViewAsType(source, R.id.v_retype, "field 'vRetype'", TextView.class);
    target.vDesc = Utils.findRequiredViewAsType(source, R.id.v_desc, "field 'vDesc'", TextView.class);
    target.v_driver_name = Utils.findRequiredViewAsType(source, R.id.v_driver_name, "field 'v_driver_name'", TextView.class);
    target.v_driver_no = Utils.findRequiredViewAsType(source, R.id.v_driver_no, "field 'v_driver_no'", TextView.class);
    target.v_return_address = Utils.findRequiredViewAsType(source, R.id.v_return_address, "field 'v_return_address'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", RecyclerView.class);
    target.v_btn_div = Utils.findRequiredViewAsType(source, R.id.v_btn_div, "field 'v_btn_div'", LinearLayout.class);
    target.vPhoneList = Utils.findRequiredViewAsType(source, R.id.v_phote_list, "field 'vPhoneList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_write_driver, "method 'click'");
    view2131558936 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_hot_phone, "method 'click'");
    view2131558903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_cancel, "method 'click'");
    view2131558950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vReturnNo = null;
    target.vApplicationDate = null;
    target.v_order_status = null;
    target.vRetype = null;
    target.vDesc = null;
    target.v_driver_name = null;
    target.v_driver_no = null;
    target.v_return_address = null;
    target.vList = null;
    target.v_btn_div = null;
    target.vPhoneList = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the activity after unbind.
    view2131558936.setOnClickListener(null);
    view2131558936 = null;
    view2131558903.setOnClickListener(null);
    view2131558903 = null;
    view2131558950.setOnClickListener(null);
    view2131558950 = null;

    this.target = null;
  }
}
