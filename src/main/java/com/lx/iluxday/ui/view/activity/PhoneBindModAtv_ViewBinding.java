/*
 * Looks up four views in the given tree, stores three of them into the target's fields and gives
 * the two buttons click listeners that call target.onClick(View). All lookups happen in the
 * constructor, so a layout that lacks any of these ids fails at once instead of later. unbind()
 * reverses this work: it clears the fields, detaches both listeners and then drops the target. It
 * may be called only once.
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

/**
 * Binds the phone and code fields of PhoneBindModAtv and sends the get-code and submit clicks to
 * target.onClick(View).
 */
public class PhoneBindModAtv_ViewBinding<T extends PhoneBindModAtv> implements Unbinder {
  /**
   * Non-null from construction until unbind() ends. Its null value is what marks the binding as
   * cleared.
   */
  protected T target;

  private View btnGetCodeView;

  private View btnSubmitView;

  @UiThread
  public PhoneBindModAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if btn_get_code
    // is absent. castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after each handled click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    // A second call fails here because target is set to null only at the very end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGetCode = null;
    target.edtPhone = null;
    target.edtCode = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so the buttons no
    // longer keep the activity reachable.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
