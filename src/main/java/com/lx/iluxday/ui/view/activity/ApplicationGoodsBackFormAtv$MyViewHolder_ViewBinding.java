/*
 * Binds a goods row of the return form: it looks up the goods-number text view and goods-image
 * view in the item view and stores them in the given MyViewHolder, and unbind clears them again.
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

public class ApplicationGoodsBackFormAtv$MyViewHolder_ViewBinding<T extends ApplicationGoodsBackFormAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationGoodsBackFormAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.vGoodsNum = Utils.findRequiredViewAsType(source, R.id.v_goods_num, "field 'vGoodsNum'", TextView.class);
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGoodsNum = null;
    target.vGoodsImg = null;

    this.target = null;
  }
}
