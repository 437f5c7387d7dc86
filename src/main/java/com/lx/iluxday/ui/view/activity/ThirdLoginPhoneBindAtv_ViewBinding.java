/*
 * Stores six views of the target and attaches debouncing listeners to the submit and get-code
 * views, both of which call target.onClick(View). Those two views are also kept privately so that
 * unbind() can remove their listeners after it nulls the target's fields. Every lookup is
 * required: a missing id or a wrong type makes the constructor throw IllegalStateException, and a
 * second unbind() call throws too.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the phone binding form of ThirdLoginPhoneBindAtv and sends the submit and get-code clicks to
 * target.onClick(View).
 */
public class ThirdLoginPhoneBindAtv_ViewBinding<T extends ThirdLoginPhoneBindAtv> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  private View btnGetCodeView;

  @UiThread
  public ThirdLoginPhoneBindAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // btnSubmit only needs to be a TextView, so any TextView subclass passes this cast, a Button
    // among them.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_edit is stored for the target only and gets no listener here.
    target.v_edit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'v_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edtPhone is bound as a TextView, while edtCode must be an EditText. An EditText also passes
    // the TextView check.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // The back-arrow ImageButton gets no listener from this binding.
    target.img_btn_arrow_left = Utils.findRequiredViewAsType(source, R.id.img_btn_arrow_left, "field 'img_btn_arrow_left'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.v_edit = null;
    target.btnGetCode = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.img_btn_arrow_left = null;

    // Detaching both listeners ends their reference to target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;

    this.target = null;
  }
}
