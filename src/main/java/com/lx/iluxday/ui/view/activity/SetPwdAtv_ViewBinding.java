/*
 * Stores the password and invite-code inputs, a TextView submit button and the eye ImageView into
 * the target. Only the eye gets a debouncing listener that calls target.onClick(View), and it is
 * also kept in eyeView so that unbind() can remove that listener. unbind() clears all four fields,
 * detaches the listener and then drops the target, so a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * Binds the password form of SetPwdAtv and sends clicks on the eye icon to target.onClick(View).
 */
public class SetPwdAtv_ViewBinding<T extends SetPwdAtv> implements Unbinder {
  protected T target;

  private View eyeView;

  @UiThread
  public SetPwdAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.edt_invite_code = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edt_invite_code'", ClearEditText.class);
    // btn_submit is stored as a TextView, and this binding attaches no listener to it.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    // The eye view is found once, then cast to ImageView for the field and kept uncast in eyeView
    // for unbind().
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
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
    // Throws on a second call, because the target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPassword = null;
    target.edt_invite_code = null;
    target.btn_submit = null;
    target.eye = null;

    // Removing the listener ends its reference to target.
    eyeView.setOnClickListener(null);
    eyeView = null;

    this.target = null;
  }
}
