/*
 * Stores the review list into target.recyclerView and nulls it on unbind(). A second unbind() call
 * throws IllegalStateException.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.GoodsBottomEvaluatRecyclerView;

/**
 * Binds the review list of GoodsBottomEvaluationHaveImgFge.
 */
public class GoodsBottomEvaluationHaveImgFge_ViewBinding<T extends GoodsBottomEvaluationHaveImgFge> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomEvaluationHaveImgFge_ViewBinding(T target, View source) {
    this.target = target;

    // The view under recycler_view must be a GoodsBottomEvaluatRecyclerView, or castView throws
    // IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", GoodsBottomEvaluatRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
