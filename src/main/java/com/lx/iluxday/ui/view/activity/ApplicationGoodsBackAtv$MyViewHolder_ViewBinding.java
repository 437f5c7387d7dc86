/*
 * Fills the six view fields of an ApplicationGoodsBackAtv.MyViewHolder from its item view and
 * clears them again. The constructor looks up each id inside the source view and casts it to the
 * field's type. unbind nulls the same fields and then drops the target, so each binding can be
 * cleared only once.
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
import com.lx.iluxday.ui.view.widget.NumberDownUpView;

public class ApplicationGoodsBackAtv$MyViewHolder_ViewBinding<T extends ApplicationGoodsBackAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationGoodsBackAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or has another view type, and the
    // quoted field name is put in that error message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
    target.vGoodsName = Utils.findRequiredViewAsType(source, R.id.v_goods_name, "field 'vGoodsName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.vReturnNum = Utils.findRequiredViewAsType(source, R.id.v_return_num, "field 'vReturnNum'", TextView.class);
    target.vNumberDownUp = Utils.findRequiredViewAsType(source, R.id.v_number_down_up, "field 'vNumberDownUp'", NumberDownUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the final step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.vGoodsImg = null;
    target.vGoodsName = null;
    target.vSpec = null;
    target.vReturnNum = null;
    target.vNumberDownUp = null;

    this.target = null;
  }
}
