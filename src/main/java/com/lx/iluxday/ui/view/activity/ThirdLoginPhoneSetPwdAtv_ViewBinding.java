/*
 * Stores the submit view, password input, eye icon and invite-code input into the target. Only
 * submit gets a debouncing listener calling target.onClick(View), and it is also kept in
 * btnSubmitView so that unbind() can remove it. unbind() nulls the four fields, detaches that
 * listener and then clears the target, so a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the password form of ThirdLoginPhoneSetPwdAtv and sends the submit click to
 * target.onClick(View).
 */
public class ThirdLoginPhoneSetPwdAtv_ViewBinding<T extends ThirdLoginPhoneSetPwdAtv> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public ThirdLoginPhoneSetPwdAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // btnSubmit is typed as TextView, so any TextView subclass under btn_submit is accepted.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // eye is only stored here, and no click listener is attached to it by this binding.
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.edtYaoqingma = Utils.findRequiredViewAsType(source, R.id.edt_yaoqingma, "field 'edtYaoqingma'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.edtPassword = null;
    target.eye = null;
    target.edtYaoqingma = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
