/*
 * Connects GoodsDetailAtv3 to its layout. The constructor stores seven required views in the
 * activity's fields and forwards debounced clicks on v_buy_car to the activity's click method.
 * That view is kept so unbind can detach its listener. unbind clears the fields, the listener and
 * target, so a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class GoodsDetailAtv3_ViewBinding<T extends GoodsDetailAtv3> implements Unbinder {
  protected T target;

  private View view2131559166;

  @UiThread
  public GoodsDetailAtv3_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageButton.class);
    target.v_collect = Utils.findRequiredViewAsType(source, R.id.v_collect, "field 'v_collect'", TextView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.v_buycar_txt = Utils.findRequiredViewAsType(source, R.id.v_buycar_txt, "field 'v_buycar_txt'", TextView.class);
    target.iv_shopping_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_shopping_num_tips, "field 'iv_shopping_num_tips'", TextView.class);
    target.toolbar_v7 = Utils.findRequiredViewAsType(source, R.id.toolbar_v7, "field 'toolbar_v7'", Toolbar.class);
    // v_line is bound as a plain View, so no type check is made on it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // v_buy_car has no field in the activity. It is looked up only to attach the click listener,
    // so a layout missing it still fails here.
    view = Utils.findRequiredView(source, R.id.v_buy_car, "method 'click'");
    view2131559166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.v_collect = null;
    target.navbar_title = null;
    target.v_buycar_txt = null;
    target.iv_shopping_num_tips = null;
    target.toolbar_v7 = null;
    target.v_line = null;

    // The listener is removed before the view reference is dropped, so the view no longer reaches
    // the activity through it.
    view2131559166.setOnClickListener(null);
    view2131559166 = null;

    this.target = null;
  }
}
