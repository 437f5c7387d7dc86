/*
 * Connects ForgetStep2Atv's password field and eye icon and routes submit clicks to its onClick.
 * Clicks pass through a debouncing listener. unbind may be called once: it clears the fields and
 * listener and throws if called again.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.ClearEditText;

public class ForgetStep2Atv_ViewBinding<T extends ForgetStep2Atv> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View btnSubmitView;

  @UiThread
  public ForgetStep2Atv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the layout lacks this id or the view has another
    // type.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPassword = null;
    target.eye = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
