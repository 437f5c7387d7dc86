/*
 * Assigns four views of HomeActvityFloorAtv3 from a source view into its fields on construction
 * and nulls them in unbind(), which throws if target was already cleared.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the toolbar views, l_ind and the list of HomeActvityFloorAtv3.
 */
public class HomeActvityFloorAtv3_ViewBinding<T extends HomeActvityFloorAtv3> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActvityFloorAtv3_ViewBinding(T target, View source) {
    this.target = target;

    // l_ind is taken as an untyped View, so only its presence is checked; the other three are also
    // cast and fail if the class differs.
    target.l_ind = Utils.findRequiredView(source, R.id.l_ind, "field 'l_ind'");
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.v_toolbar_img_btn_del_right = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Keeping target in a local lets the method null this.target last, after the fields have been
    // cleared through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.l_ind = null;
    target.navbar_title = null;
    target.v_toolbar_img_btn_del_right = null;
    target.recycler_view = null;

    this.target = null;
  }
}
