/*
 * Binds the goods row holder's count text and thumbnail image from its item view with ButterKnife,
 * and releases them again. The constructor runs first and stores the holder as target; unbind
 * clears both fields and then the target itself.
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

public class ApplicationGoodsBackDetailsAtv$MyViewHolder_ViewBinding<T extends ApplicationGoodsBackDetailsAtv.MyViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public ApplicationGoodsBackDetailsAtv$MyViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    target.vGoodsNum = Utils.findRequiredViewAsType(source, R.id.v_goods_num, "field 'vGoodsNum'", TextView.class);
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGoodsNum = null;
    target.vGoodsImg = null;

    this.target = null;
  }
}
