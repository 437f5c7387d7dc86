/*
 * Assigns CaptureActivity's vEdit as a TextView and d_right as a plain View from the inflated
 * tree. unbind nulls both fields and then this.target, so a second call throws
 * IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    // findRequiredView throws if d_right is absent. No type check is made, because the field is a
    // plain View.
    target.d_right = Utils.findRequiredView(source, R.id.d_right, "field 'd_right'");
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vEdit = null;
    target.d_right = null;

    this.target = null;
  }
}
