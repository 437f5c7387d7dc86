/*
 * Connects a HomeActvityFloorAtv to five views of its layout by resource id and clears them again
 * on unbind. A missing id or a wrongly typed view fails at construction; unbind throws once the
 * bindings are already cleared.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class HomeActvityFloorAtv_ViewBinding<T extends HomeActvityFloorAtv> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActvityFloorAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_view_ind_out = Utils.findRequiredViewAsType(source, R.id.recycler_view_ind_out, "field 'recycler_view_ind_out'", RecyclerView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SRecyclerView.class);
    target.div_ind_out = Utils.findRequiredViewAsType(source, R.id.div_ind_out, "field 'div_ind_out'", FrameLayout.class);
    // l is taken as a plain View with no cast, so any view type under this id is accepted.
    target.l = Utils.findRequiredView(source, R.id.l, "field 'l'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_ind_out = null;
    target.navbar_title = null;
    target.recycler_view = null;
    target.div_ind_out = null;
    target.l = null;

    // Nulling the target lets the next unbind call detect that it already ran.
    this.target = null;
  }
}
