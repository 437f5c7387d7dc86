/*
 * Connects the return form activity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It attaches debounced click listeners to four
 * views, and all four forward to the target's single click(View) method. Those four views are also
 * kept in private fields so unbind can later detach their listeners. unbind nulls every field the
 * constructor set, removes the listeners and clears target, so a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ApplicationGoodsBackFormAtv_ViewBinding<T extends ApplicationGoodsBackFormAtv> implements Unbinder {
  protected T target;

  private View view2131558937;

  private View view2131558930;

  private View view2131558894;

  private View view2131558903;

  @UiThread
  public ApplicationGoodsBackFormAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.v_desc_div = Utils.findRequiredViewAsType(source, R.id.v_desc_div, "field 'v_desc_div'", RelativeLayout.class);
    target.vDesc = Utils.findRequiredViewAsType(source, R.id.v_desc, "field 'vDesc'", EditText.class);
    target.v_driver_no = Utils.findRequiredViewAsType(source, R.id.v_driver_no, "field 'v_driver_no'", EditText.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw View is needed again, both to keep it and to attach the listener. The description string
    // names the field and the click method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.v_driver_name, "field 'v_driver_name' and method 'click'");
    target.v_driver_name = Utils.castView(view, R.id.v_driver_name, "field 'v_driver_name'", TextView.class);
    view2131558937 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_reurn_reson, "field 'v_reurn_reson' and method 'click'");
    target.v_reurn_reson = Utils.castView(view, R.id.v_reurn_reson, "field 'v_reurn_reson'", TextView.class);
    view2131558930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_return_address = Utils.findRequiredViewAsType(source, R.id.v_return_address, "field 'v_return_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_submit, "field 'v_submit' and method 'click'");
    target.v_submit = Utils.castView(view, R.id.v_submit, "field 'v_submit'", Button.class);
    view2131558894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", RecyclerView.class);
    target.vPhoneList = Utils.findRequiredViewAsType(source, R.id.v_phote_list, "field 'vPhoneList'", RecyclerView.class);
    // v_hot_phone has no field in the activity. It is looked up only to attach the click listener,
    // so a layout without it still fails here.
    view = Utils.findRequiredView(source, R.id.v_hot_phone, "method 'click'");
    view2131558903 = view;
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
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_desc_div = null;
    target.vDesc = null;
    target.v_driver_no = null;
    target.v_driver_name = null;
    target.v_reurn_reson = null;
    target.v_return_address = null;
    target.v_submit = null;
    target.vList = null;
    target.vPhoneList = null;

    // Each listener is removed before its stored view is dropped, because the anonymous listeners
    // hold target and would otherwise keep the activity reachable from the views.
    view2131558937.setOnClickListener(null);
    view2131558937 = null;
    view2131558930.setOnClickListener(null);
    view2131558930 = null;
    view2131558894.setOnClickListener(null);
    view2131558894 = null;
    view2131558903.setOnClickListener(null);
    view2131558903 = null;

    // Clearing target last is what makes a later unbind call throw.
    this.target = null;
  }
}
