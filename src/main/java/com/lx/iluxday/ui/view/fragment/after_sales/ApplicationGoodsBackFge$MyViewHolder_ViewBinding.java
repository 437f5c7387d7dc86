/*
 * Looks up the seven views of one return-order row inside a row view and stores them on a
 * MyViewHolder, and unbind nulls the same seven fields. The constructor runs from the holder's own
 * constructor, so every holder created by the fragment's adapter has all row views filled before
 * binding data to it.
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

public class ApplicationGoodsBackFge$MyViewHolder_ViewBinding<T extends ApplicationGoodsBackFge.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationGoodsBackFge$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a row
    // layout lacking any of these views fails when the holder is created.
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvReturnNumber = Utils.findRequiredViewAsType(source, R.id.tv_return_number, "field 'tvReturnNumber'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.vGoodsTotalNum = Utils.findRequiredViewAsType(source, R.id.v_goods_totalnum, "field 'vGoodsTotalNum'", TextView.class);
    target.btnApplication = Utils.findRequiredViewAsType(source, R.id.btn_application, "field 'btnApplication'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvApplicationTime = null;
    target.tvReturnNumber = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.vSpec = null;
    target.vGoodsTotalNum = null;
    target.btnApplication = null;

    // Dropping the holder reference last lets the guard above detect repeated calls.
    this.target = null;
  }
}
