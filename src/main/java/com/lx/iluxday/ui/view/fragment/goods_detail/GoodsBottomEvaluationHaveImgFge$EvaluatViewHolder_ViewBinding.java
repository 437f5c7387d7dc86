/*
 * Fills the five views of one review row into an EvaluatViewHolder: content, nickname, date, and
 * the label and photo lists. On unbind it clears those fields again, and it throws if unbind is
 * called a second time.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class GoodsBottomEvaluationHaveImgFge$EvaluatViewHolder_ViewBinding<T extends GoodsBottomEvaluationHaveImgFge.EvaluatViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomEvaluationHaveImgFge$EvaluatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if source lacks the id or the view is not the
    // requested class, so the row layout must contain all five ids.
    target.v_content = Utils.findRequiredViewAsType(source, R.id.v_content, "field 'v_content'", TextView.class);
    target.v_user_nick = Utils.findRequiredViewAsType(source, R.id.v_user_nick, "field 'v_user_nick'", TextView.class);
    target.v_date = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'v_date'", TextView.class);
    target.v_label = Utils.findRequiredViewAsType(source, R.id.v_label, "field 'v_label'", RecyclerView.class);
    target.v_photo = Utils.findRequiredViewAsType(source, R.id.v_photo, "field 'v_photo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the holder from holding views once it is unbound.
    target.v_content = null;
    target.v_user_nick = null;
    target.v_date = null;
    target.v_label = null;
    target.v_photo = null;

    this.target = null;
  }
}
