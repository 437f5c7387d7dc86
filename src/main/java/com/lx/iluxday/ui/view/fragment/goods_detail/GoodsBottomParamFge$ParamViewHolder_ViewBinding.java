/*
 * Stores the v_name and v_value text views of one specification row in a ParamViewHolder and
 * clears them on unbind. The holder's constructor triggers this binding through ButterKnife.bind.
 * A missing view or a view of the wrong type makes findRequiredViewAsType throw while the row is
 * being created.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class GoodsBottomParamFge$ParamViewHolder_ViewBinding<T extends GoodsBottomParamFge.ParamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomParamFge$ParamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.v_name = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'v_name'", TextView.class);
    target.v_value = Utils.findRequiredViewAsType(source, R.id.v_value, "field 'v_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_name = null;
    target.v_value = null;

    this.target = null;
  }
}
