/*
 * Connects the layout views to MyAddressAddModAtv's fields and sends clicks on the delete icon,
 * the region button and the submit button to its click(View) method. The constructor finds each
 * view in the source view and casts it. unbind clears every field and listener, and it can be
 * called only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyAddressAddModAtv_ViewBinding<T extends MyAddressAddModAtv> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewDelRight;

  private View viewGoOption;

  private View viewSubmit;

  @UiThread
  public MyAddressAddModAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the text string names the field in that error.
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
    target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    viewDelRight = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which keeps a
    // double tap from sending two requests or opening two dialogs.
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
    viewGoOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vDetailAddress = Utils.findRequiredViewAsType(source, R.id.v_detail_address, "field 'vDetailAddress'", EditText.class);
    target.vSetAddressDefault = Utils.findRequiredViewAsType(source, R.id.v_set_address_default, "field 'vSetAddressDefault'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.v_submit, "field 'vSubmit' and method 'click'");
    target.vSubmit = Utils.castView(view, R.id.v_submit, "field 'vSubmit'", Button.class);
    viewSubmit = view;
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
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navbar_title = null;
    target.v_toolbar_img_btn_del_right = null;
    target.vEdit = null;
    target.vName = null;
    target.vPhone = null;
    target.vBtnGoOption = null;
    target.vDetailAddress = null;
    target.vSetAddressDefault = null;
    target.vSubmit = null;

    // Removing the listeners releases their references to the target activity, after which the
    // view fields are cleared.
    viewDelRight.setOnClickListener(null);
    viewDelRight = null;
    viewGoOption.setOnClickListener(null);
    viewGoOption = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
