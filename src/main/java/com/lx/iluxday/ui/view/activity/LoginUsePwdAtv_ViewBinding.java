/*
 * Binds a LoginUsePwdAtv to its layout in the same way: required views are found by id and cast
 * into target fields, the password field forwards editor actions to the target, and seven
 * clickable views forward to the target's onClick. Four of those clickable views (webchat, sina,
 * qq and v_top) are not stored on the target at all. For them the private View fields here are the
 * only reference, and unbind uses them to detach the listeners.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * Each instance is used once per target: the constructor binds, unbind clears, and a second unbind
 * throws.
 */
public class LoginUsePwdAtv_ViewBinding<T extends LoginUsePwdAtv> implements Unbinder {
  protected T target;

  private View edtPasswordView;

  private View btnSubmitView;

  private View btnUsePwdLoginView;

  private View btnGetCodeView;

  private View webchatView;

  private View sinaView;

  private View qqView;

  private View vTopView;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException naming the field from
   * the quoted text, so the layout and the target class must stay in step.
   */
  @UiThread
  public LoginUsePwdAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    // The password field handles keyboard editor actions, and the target's boolean result is
    // returned so the TextView knows whether the action was consumed.
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onEditorAction'");
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    edtPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // scroll_view is bound only as a field, with no handler.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_use_pwd_login, "field 'btn_use_pwd_login' and method 'onClick'");
    target.btn_use_pwd_login = Utils.castView(view, R.id.btn_use_pwd_login, "field 'btn_use_pwd_login'", TextView.class);
    btnUsePwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", ImageView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up with only a method description, so the view is found and given a listener but no
    // target field receives it.
    view = Utils.findRequiredView(source, R.id.webchat, "method 'onClick'");
    webchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "method 'onClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_top, "method 'onClick'");
    vTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the six target fields set in the constructor are cleared; the four handler-only views
    // have no target field to reset.
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnSubmit = null;
    target.scroll_view = null;
    target.btn_use_pwd_login = null;
    target.btn_get_code = null;

    ((TextView) edtPasswordView).setOnEditorActionListener(null);
    edtPasswordView = null;
    // Each listener is removed before its view reference is dropped, because the listener holds
    // the target and would keep it reachable through the view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnUsePwdLoginView.setOnClickListener(null);
    btnUsePwdLoginView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    webchatView.setOnClickListener(null);
    webchatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    vTopView.setOnClickListener(null);
    vTopView = null;

    // Nulling target last makes a repeated unbind hit the exception at the top.
    this.target = null;
  }
}
