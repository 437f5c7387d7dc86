/*
 * Stores the splash ImageView and the pgb view into the target and clears both on unbind(). A
 * missing id makes the constructor throw IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the splash image and progress view of SplashAtv.
 */
public class SplashAtv_ViewBinding<T extends SplashAtv> implements Unbinder {
  protected T target;

  @UiThread
  public SplashAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // pgb is stored without a cast, as a plain View, so a view of any type under this id is
    // accepted.
    target.pgb = Utils.findRequiredView(source, R.id.pgb, "field 'pgb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.pgb = null;

    this.target = null;
  }
}
