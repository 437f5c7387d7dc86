/*
 * Stores the no_record_view layout and the v_recycle_view list of GoodsBottomParamFge in the
 * fragment's fields, and nulls both again on unbind so the fragment stops referencing views that
 * no longer exist.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.GoodsDetailsRecyclerView;

public class GoodsBottomParamFge_ViewBinding<T extends GoodsBottomParamFge> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomParamFge_ViewBinding(T target, View source) {
    // The target is kept so unbind can later null the same fields it sets here.
    this.target = target;

    target.no_record_view = Utils.findRequiredViewAsType(source, R.id.no_record_view, "field 'no_record_view'", LinearLayout.class);
    target.v_recycle_view = Utils.findRequiredViewAsType(source, R.id.v_recycle_view, "field 'v_recycle_view'", GoodsDetailsRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs only once per binding; target is cleared at its end, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no_record_view = null;
    target.v_recycle_view = null;

    this.target = null;
  }
}
