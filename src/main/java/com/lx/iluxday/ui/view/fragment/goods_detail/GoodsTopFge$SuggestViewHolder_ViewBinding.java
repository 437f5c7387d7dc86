/*
 * Stores the v_img ImageView into target.img and clears it on unbind(). A missing id, or a view
 * that is not an ImageView, makes the constructor throw IllegalStateException.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the image of one suggested product, run by ButterKnife.bind in the holder's constructor.
 */
public class GoodsTopFge$SuggestViewHolder_ViewBinding<T extends GoodsTopFge.SuggestViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsTopFge$SuggestViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field name img differs from the id v_img, and the description string names the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;

    this.target = null;
  }
}
