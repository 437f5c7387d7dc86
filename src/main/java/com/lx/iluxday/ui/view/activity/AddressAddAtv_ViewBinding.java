/*
 * Connects AddressAddAtv's view fields to views found by ID in a source view. Clicks on the delete
 * icon, the region button and the submit button are sent to the activity's click method. The three
 * clickable views are kept so that unbind can remove their listeners, after which it nulls the
 * activity's fields and drops the target; a second unbind throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class AddressAddAtv_ViewBinding<T extends AddressAddAtv> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners from these views; submit has no matching field on
   * the activity.
   */
  private View viewVToolbarImgBtnDelRight;

  private View viewVBtnGoOption;

  private View viewVSubmit;

  @UiThread
  public AddressAddAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the ID is missing or the view has another type, and the quoted text
    // names the field or method in that error.
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
    target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    viewVToolbarImgBtnDelRight = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is handled, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", EditText.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_btn_go_option, "field 'vBtnGoOption' and method 'click'");
    target.vBtnGoOption = Utils.castView(view, R.id.v_btn_go_option, "field 'vBtnGoOption'", TextView.class);
    viewVBtnGoOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vDetailAddress = Utils.findRequiredViewAsType(source, R.id.v_detail_address, "field 'vDetailAddress'", EditText.class);
    target.vSetAddressDefault = Utils.findRequiredViewAsType(source, R.id.v_set_address_default, "field 'vSetAddressDefault'", SwitchCompat.class);
    // Submit has no field on the activity, so it is only found, not cast.
    view = Utils.findRequiredView(source, R.id.v_submit, "method 'click'");
    viewVSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navbar_title = null;
    target.v_toolbar_img_btn_del_right = null;
    target.vEdit = null;
    target.vName = null;
    target.vPhone = null;
    target.vBtnGoOption = null;
    target.vDetailAddress = null;
    target.vSetAddressDefault = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    viewVToolbarImgBtnDelRight.setOnClickListener(null);
    viewVToolbarImgBtnDelRight = null;
    viewVBtnGoOption.setOnClickListener(null);
    viewVBtnGoOption = null;
    viewVSubmit.setOnClickListener(null);
    viewVSubmit = null;

    this.target = null;
  }
}
