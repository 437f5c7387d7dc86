/*
 * Wires the four views of one HomeFge2.HomeViewHolder row. The constructor looks up each id under
 * source and stores the view in the holder's field. unbind() nulls those fields and its own
 * target, so the holder stops referring to the row's views.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the views of one recommend row, run by ButterKnife.bind in the holder's constructor.
 */
public class HomeFge2$HomeViewHolder_ViewBinding<T extends HomeFge2.HomeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFge2$HomeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with this description in its message, if the id is missing
    // under source or the view has another class.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.divCenter = Utils.findRequiredViewAsType(source, R.id.div_center, "field 'divCenter'", LinearLayout.class);
    target.ivArr = Utils.findRequiredViewAsType(source, R.id.iv_arr, "field 'ivArr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled only at the very end of unbind(), so a second call comes here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvDesc = null;
    target.divCenter = null;
    target.ivArr = null;

    this.target = null;
  }
}
