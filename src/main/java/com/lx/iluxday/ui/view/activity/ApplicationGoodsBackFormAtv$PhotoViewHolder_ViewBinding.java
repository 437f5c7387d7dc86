/*
 * Binds a photo cell of the return form: it fills the remove button and photo view of a
 * PhotoViewHolder from its item view, and unbind sets both fields back to null.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ApplicationGoodsBackFormAtv$PhotoViewHolder_ViewBinding<T extends ApplicationGoodsBackFormAtv.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationGoodsBackFormAtv$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a wrong view type raises an error that names the quoted field.
    target.vRemove = Utils.findRequiredViewAsType(source, R.id.v_remove, "field 'vRemove'", ImageButton.class);
    target.vPhoto = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRemove = null;
    target.vPhoto = null;

    this.target = null;
  }
}
