/*
 * Looks up three required views in a layout and stores them on a ModHeadPicAtv, then clears them
 * again in unbind(). No click listeners are attached.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the toolbar buttons and the head picture of ModHeadPicAtv.
 */
public class ModHeadPicAtv_ViewBinding<T extends ModHeadPicAtv> implements Unbinder {
  protected T target;

  @UiThread
  public ModHeadPicAtv_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class, so binding stops at the first mismatch.
    target.vToolbarImgBtnDelRight = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'vToolbarImgBtnDelRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vToolbarImgBtnDelRight = null;
    target.ivHead = null;
    target.vEdit = null;

    this.target = null;
  }
}
