/*
 * Fills the ten view fields of a ReturnRecordFge.MyViewHolder from a row's view tree and clears
 * them again on unbind. The constructor looks up each view by its id and expected class inside
 * source. unbind nulls the same fields and then drops the target, so each instance can be released
 * only once.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ReturnRecordFge$MyViewHolder_ViewBinding<T extends ReturnRecordFge.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnRecordFge$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is what appears in that error message.
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvReturnNumber = Utils.findRequiredViewAsType(source, R.id.tv_return_number, "field 'tvReturnNumber'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tv_order_states = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tv_order_states'", TextView.class);
    target.btnBackWriteDriver = Utils.findRequiredViewAsType(source, R.id.btn_back_write_driver, "field 'btnBackWriteDriver'", Button.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently nulling fields
    // of a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvApplicationTime = null;
    target.tvReturnNumber = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.vSpec = null;
    target.tvGoodsNumber = null;
    target.tvGoodsPrice = null;
    target.tv_order_states = null;
    target.btnBackWriteDriver = null;
    target.btnCancle = null;

    // Clearing the target last is what makes the check above fail on any repeated call.
    this.target = null;
  }
}
