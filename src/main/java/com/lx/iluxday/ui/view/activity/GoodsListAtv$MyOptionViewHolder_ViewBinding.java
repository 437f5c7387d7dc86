/*
 * Fills the name and check views of a GoodsListAtv.MyOptionViewHolder from its item view and nulls
 * them again in unbind(). That also clears target, so unbind() works only once per instance.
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

/**
 * Binds the name and check mark of one filter option row, run by ButterKnife.bind in the holder's
 * constructor.
 */
public class GoodsListAtv$MyOptionViewHolder_ViewBinding<T extends GoodsListAtv.MyOptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAtv$MyOptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Ids are searched only under source, so the same ids can appear in every row while each
    // holder gets its own views.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.vCheck = Utils.findRequiredViewAsType(source, R.id.v_check, "field 'vCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.vCheck = null;

    this.target = null;
  }
}
