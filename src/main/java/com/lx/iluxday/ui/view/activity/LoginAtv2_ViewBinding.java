/*
 * Connects LoginAtv2's views to its fields and handlers through ButterKnife's helpers and undoes
 * the connection in unbind. The constructor finds each id in the source view, where the required
 * lookups throw if a view is absent or of the wrong type, stores it in the target, and keeps a
 * private reference to every view that receives a listener. Click listeners are
 * DebouncingOnClickListener instances, which suppress near-simultaneous repeat clicks, and all
 * forward to the target's single onClick, which receives the clicked view to tell them apart; the
 * password field's editor action goes to onEditorAction. unbind may run once and clears fields,
 * listeners and the target.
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

public class LoginAtv2_ViewBinding<T extends LoginAtv2> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the listeners set on them.
   */
  private View edtPasswordView;

  private View btnSubmitView;

  private View closeView;

  private View webchatView;

  private View sinaView;

  private View qqView;

  private View btnUsePwdLoginView;

  private View vTopView;

  private View btnGetCodeView;

  @UiThread
  public LoginAtv2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onEditorAction'");
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    edtPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returning the target's result tells the editor whether the action was consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webchat, "field 'webchat' and method 'onClick'");
    target.webchat = Utils.castView(view, R.id.webchat, "field 'webchat'", ImageView.class);
    webchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "field 'sina' and method 'onClick'");
    target.sina = Utils.castView(view, R.id.sina, "field 'sina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scroll_view gets no listener, so no private reference is kept for it.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_use_pwd_login, "field 'btn_use_pwd_login' and method 'onClick'");
    target.btn_use_pwd_login = Utils.castView(view, R.id.btn_use_pwd_login, "field 'btn_use_pwd_login'", TextView.class);
    btnUsePwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_top is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.v_top, "field 'v_top' and method 'onClick'");
    target.v_top = view;
    vTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_get_code has no target field; only its listener is bound, and the view is kept so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onClick'");
    btnGetCodeView = view;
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
    // The first unbind nulls target at its end, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled so the activity no longer references views after unbinding.
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnSubmit = null;
    target.close = null;
    target.webchat = null;
    target.sina = null;
    target.qq = null;
    target.scroll_view = null;
    target.btn_use_pwd_login = null;
    target.v_top = null;

    ((TextView) edtPasswordView).setOnEditorActionListener(null);
    edtPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    webchatView.setOnClickListener(null);
    webchatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    btnUsePwdLoginView.setOnClickListener(null);
    btnUsePwdLoginView = null;
    vTopView.setOnClickListener(null);
    vTopView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;

    this.target = null;
  }
}
