/*
 * Connects PaySuccessAtv to its layout. The constructor looks up the required iv_back view in
 * source and stores it on the target. unbind clears that field and the target reference, so a
 * second unbind throws IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class PaySuccessAtv_ViewBinding<T extends PaySuccessAtv> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;

    this.target = null;
  }
}
