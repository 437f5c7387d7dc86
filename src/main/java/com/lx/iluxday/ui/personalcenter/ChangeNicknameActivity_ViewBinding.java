/*
 * Looks up v_edit in source, stores it on the activity as a TextView, and clears it again on
 * unbind. unbind may run only once, because a second call throws.
 */
package com.lx.iluxday.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the toolbar's right-hand text button (v_edit) of ChangeNicknameActivity.
 */
public class ChangeNicknameActivity_ViewBinding<T extends ChangeNicknameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not a TextView.
    target.v_edit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'v_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_edit = null;

    this.target = null;
  }
}
