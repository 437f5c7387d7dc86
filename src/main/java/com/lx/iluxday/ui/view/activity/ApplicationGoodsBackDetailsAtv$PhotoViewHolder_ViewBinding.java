/*
 * Binds the photo row holder's remove button and photo image from its item view with ButterKnife,
 * and releases them again. The constructor stores the holder as target; unbind clears both fields
 * and then the target, so the holder is released only once.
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

public class ApplicationGoodsBackDetailsAtv$PhotoViewHolder_ViewBinding<T extends ApplicationGoodsBackDetailsAtv.PhotoViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public ApplicationGoodsBackDetailsAtv$PhotoViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    target.vRemove = Utils.findRequiredViewAsType(source, R.id.v_remove, "field 'vRemove'", ImageButton.class);
    target.vPhoto = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'vPhoto'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws here rather than passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vRemove = null;
    target.vPhoto = null;

    this.target = null;
  }
}
