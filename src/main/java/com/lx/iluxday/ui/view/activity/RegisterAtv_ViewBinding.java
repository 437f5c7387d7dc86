/*
 * Fills nine fields of the target from the source tree: five ClearEditText inputs, a CheckBox, a
 * TextView and two Buttons. The TextView and both Buttons also get debouncing click listeners that
 * all call target.onClick(View). The three clickable views are also kept in private fields,
 * because unbind() must reach them to remove their listeners after the target's own fields are
 * cleared. unbind() undoes everything in that order and throws if it is called again.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * Binds the sign-up form of RegisterAtv and sends the get-code, submit and terms clicks to
 * target.onClick(View).
 */
public class RegisterAtv_ViewBinding<T extends RegisterAtv> implements Unbinder {
  protected T target;

  private View tvFwtkView;

  private View btnGetCodeView;

  private View btnSubmitView;

  @UiThread
  public RegisterAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both finds and casts. A missing id, or a view that is not a
    // ClearEditText, aborts the whole constructor with IllegalStateException.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edtPasswordConfirm'", ClearEditText.class);
    target.edtYaoqingma = Utils.findRequiredViewAsType(source, R.id.edt_yaoqingma, "field 'edtYaoqingma'", ClearEditText.class);
    target.rdAgree = Utils.findRequiredViewAsType(source, R.id.rd_agree, "field 'rdAgree'", CheckBox.class);
    // tv_fwtk is both a field and a click source, so the view is found once, cast for the field
    // and kept as a plain View for unbind().
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "field 'tvFwtk' and method 'onClick'");
    target.tvFwtk = Utils.castView(view, R.id.tv_fwtk, "field 'tvFwtk'", TextView.class);
    tvFwtkView = view;
    // All three listeners call the same target.onClick, so that method receives the clicked view
    // and has to tell the sources apart from it, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPhone = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;
    target.edtYaoqingma = null;
    target.rdAgree = null;
    target.tvFwtk = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // Detaching the listeners ends their reference to target. Without this step the views would
    // keep the activity reachable through the anonymous classes.
    tvFwtkView.setOnClickListener(null);
    tvFwtkView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
