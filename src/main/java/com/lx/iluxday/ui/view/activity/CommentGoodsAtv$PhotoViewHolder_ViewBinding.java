/*
 * Binds the remove button and photo image of one photo cell to a CommentGoodsAtv.PhotoViewHolder
 * and clears both fields on unbind. The constructor looks up each id, and unbind nulls the fields
 * and then the target, so a second unbind throws IllegalStateException.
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

public class CommentGoodsAtv$PhotoViewHolder_ViewBinding<T extends CommentGoodsAtv.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentGoodsAtv$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vRemove = Utils.findRequiredViewAsType(source, R.id.v_remove, "field 'vRemove'", ImageButton.class);
    target.vPhoto = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRemove = null;
    target.vPhoto = null;

    this.target = null;
  }
}
