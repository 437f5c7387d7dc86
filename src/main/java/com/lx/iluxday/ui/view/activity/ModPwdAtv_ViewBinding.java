/*
 * Wires the password-change form of ModPwdAtv. The constructor stores six views on the target and
 * routes both buttons to one onClick(View), and unbind() undoes that. The constructor must run
 * first, and unbind() works once: a second call throws IllegalStateException because target was
 * set to null.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * Binds the password form of ModPwdAtv and sends the get-code and submit clicks to
 * target.onClick(View).
 */
public class ModPwdAtv_ViewBinding<T extends ModPwdAtv> implements Unbinder {
  protected T target;

  private View btnGetCodeView;

  private View btnSubmitView;

  @UiThread
  public ModPwdAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edtPasswordConfirm'", ClearEditText.class);
    // A view that is both a field and a click target is looked up once. It is cast into the target
    // field and also kept in a private field for unbind(). The description names both uses for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // Both listeners pass the clicked view through, so target.onClick(View) receives the button
    // itself and must distinguish the two buttons.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPhone = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // Detaching the listeners removes, from the views, the anonymous listener objects that hold
    // the final target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
