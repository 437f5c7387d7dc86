/*
 * Binds the ten view fields of a saved-goods row holder to the views with matching ids in that
 * row's layout, and clears them again. The constructor does the binding. unbind nulls every field
 * and then drops the held target, so a second unbind call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyCollectAtv$MyViewHolder_ViewBinding<T extends MyCollectAtv.MyViewHolder> implements Unbinder {
  /**
   * The holder being bound. It stays non-null from construction until unbind, and null marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public MyCollectAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name only feeds that error message.
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.t_date = Utils.findRequiredViewAsType(source, R.id.t_date, "field 't_date'", TextView.class);
    // Fields typed as plain View need no cast, so the untyped lookup is used; it still throws when
    // the id is missing.
    target.v_date = Utils.findRequiredView(source, R.id.v_date, "field 'v_date'");
    target.top_space = Utils.findRequiredView(source, R.id.top_space, "field 'top_space'");
    target.right = Utils.findRequiredView(source, R.id.right, "field 'right'");
    target.iv_check_box = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'iv_check_box'", CheckBox.class);
    target.iv_check_box_all = Utils.findRequiredViewAsType(source, R.id.iv_check_box_all, "field 'iv_check_box_all'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after the fields and target were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGoodsImg = null;
    target.tvGoodsName = null;
    target.vSpec = null;
    target.tvGoodsPrice = null;
    target.t_date = null;
    target.v_date = null;
    target.top_space = null;
    target.right = null;
    target.iv_check_box = null;
    target.iv_check_box_all = null;

    // Dropping the reference makes any later unbind hit the guard above.
    this.target = null;
  }
}
