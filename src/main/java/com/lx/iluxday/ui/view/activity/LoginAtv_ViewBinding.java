/*
 * Connects a LoginAtv instance to the views of its layout. The constructor looks up each view by
 * id under the given root and stores it in the matching target field. Every clickable view is
 * wired to the target's single onClick, and the second password box to its onEditorAction. Those
 * listeners capture the target, so private View fields keep a second reference to each wired view,
 * and unbind uses them to detach the listeners. Construction runs on the UI thread once the layout
 * exists, and unbind is meant to run once, after which the target's fields and this object's
 * references are all null.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

/**
 * The binder owns the link between one target and its views until unbind clears it, and T allows
 * any subclass of LoginAtv as the target.
 */
public class LoginAtv_ViewBinding<T extends LoginAtv> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a listener, so unbind can remove that
   * listener after the matching target field has already been set to null.
   */
  private View closeView;

  private View vTopView;

  private View btnGetCodeView;

  private View edtPassword2View;

  private View btnGetCode2View;

  private View btnSubmitView;

  private View btnForgetPwdView;

  private View btnUsePwdLoginView;

  private View sinaView;

  private View qqView;

  private View webchatView;

  /**
   * source is the root searched for every id. Each lookup throws IllegalStateException naming the
   * field from the quoted description, so a layout missing any of these ids fails here rather than
   * at first use.
   */
  @UiThread
  public LoginAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view whose class differs from the declared
    // type also fails during construction.
    target.imgBtnArrowLeft = Utils.findRequiredViewAsType(source, R.id.img_btn_arrow_left, "field 'imgBtnArrowLeft'", ImageButton.class);
    target.navbarTitle = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbarTitle'", TextView.class);
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    target.vToolbarImgBtnDelRight = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'vToolbarImgBtnDelRight'", ImageView.class);
    target.toolbarV7 = Utils.findRequiredViewAsType(source, R.id.toolbar_v7, "field 'toolbarV7'", Toolbar.class);
    // Bound with findRequiredView and no cast, so the field receives the view as a plain View.
    target.vToolbarBtLine = Utils.findRequiredView(source, R.id.v_toolbar_bt_line, "field 'vToolbarBtLine'");
    // The form container is looked up under id l while the field is pwdLoginForm, so renaming
    // either side means changing this line too.
    target.pwdLoginForm = Utils.findRequiredViewAsType(source, R.id.l, "field 'pwdLoginForm'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // For views that also get a handler, the view is fetched once into the shared local and cast
    // separately for the field, then kept in a private field and given a listener. The local is
    // reused for each such view in turn.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before an earlier one has
    // finished dispatching, then calls doClick, which forwards to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten click listeners in this constructor call the same target.onClick and pass the
        // clicked view, so the target must tell them apart by the view it receives.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_top, "field 'vTop' and method 'onClick'");
    target.vTop = Utils.castView(view, R.id.v_top, "field 'vTop'", RelativeLayout.class);
    vTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    target.imageView77 = Utils.findRequiredViewAsType(source, R.id.imageView77, "field 'imageView77'", ImageView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageView71 = Utils.findRequiredViewAsType(source, R.id.imageView71, "field 'imageView71'", ImageView.class);
    target.edtAccount2 = Utils.findRequiredViewAsType(source, R.id.edt_account2, "field 'edtAccount2'", ClearEditText.class);
    target.imageView777 = Utils.findRequiredViewAsType(source, R.id.imageView777, "field 'imageView777'", ImageView.class);
    // The second password field gets an editor-action handler instead of a click handler, so
    // keyboard action keys on it reach the target.
    view = Utils.findRequiredView(source, R.id.edt_password2, "field 'edtPassword2' and method 'onEditorAction'");
    target.edtPassword2 = Utils.castView(view, R.id.edt_password2, "field 'edtPassword2'", ClearEditText.class);
    edtPassword2View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The target's result is passed straight back: true tells the TextView the action was
        // handled, and false lets default handling go on.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code2, "field 'btnGetCode2' and method 'onClick'");
    target.btnGetCode2 = Utils.castView(view, R.id.btn_get_code2, "field 'btnGetCode2'", ImageView.class);
    btnGetCode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onClick'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_pwd_login, "field 'btnUsePwdLogin' and method 'onClick'");
    target.btnUsePwdLogin = Utils.castView(view, R.id.btn_use_pwd_login, "field 'btnUsePwdLogin'", TextView.class);
    btnUsePwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // textView7 and div_umessage are bound as plain Views with no handlers.
    target.textView7 = Utils.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.div_umessage = Utils.findRequiredView(source, R.id.div_umessage, "field 'div_umessage'");
    view = Utils.findRequiredView(source, R.id.sina, "field 'sina' and method 'onClick'");
    target.sina = Utils.castView(view, R.id.sina, "field 'sina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.webchat, "field 'webchat' and method 'onClick'");
    target.webchat = Utils.castView(view, R.id.webchat, "field 'webchat'", ImageView.class);
    webchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.div_upwd = Utils.findRequiredView(source, R.id.div_upwd, "field 'div_upwd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null here and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target's fields first stops the activity from holding views of a layout it no
    // longer uses.
    target.imgBtnArrowLeft = null;
    target.navbarTitle = null;
    target.vEdit = null;
    target.vToolbarImgBtnDelRight = null;
    target.toolbarV7 = null;
    target.vToolbarBtLine = null;
    target.pwdLoginForm = null;
    target.imageView = null;
    target.close = null;
    target.vTop = null;
    target.imageView7 = null;
    target.edtAccount = null;

    target.imageView77 = null;
    target.edtPassword = null;
    target.btnGetCode = null;
    target.imageView71 = null;
    target.edtAccount2 = null;

    target.imageView777 = null;
    target.edtPassword2 = null;
    target.btnGetCode2 = null;
    target.btnSubmit = null;
    target.btnForgetPwd = null;
    target.btnUsePwdLogin = null;
    target.textView7 = null;
    target.div_umessage = null;
    target.sina = null;
    target.qq = null;
    target.webchat = null;
    target.div_upwd = null;

    // Removing each listener breaks the view-to-target link that the anonymous listener holds, and
    // then the private copy is dropped. This must go through the private fields because the target
    // fields above are already null.
    closeView.setOnClickListener(null);
    closeView = null;
    vTopView.setOnClickListener(null);
    vTopView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ((TextView) edtPassword2View).setOnEditorActionListener(null);
    edtPassword2View = null;
    btnGetCode2View.setOnClickListener(null);
    btnGetCode2View = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    btnUsePwdLoginView.setOnClickListener(null);
    btnUsePwdLoginView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    webchatView.setOnClickListener(null);
    webchatView = null;

    // Nulling target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
