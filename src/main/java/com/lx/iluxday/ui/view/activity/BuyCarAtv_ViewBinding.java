/*
 * Connects BuyCarAtv to its inflated view tree: the constructor assigns the activity's nine text
 * views by id and routes clicks on four views to BuyCarAtv.click. unbind reverses this by nulling
 * those fields and detaching the listeners. It works only once per binding; a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Typed on T so that a subclass of BuyCarAtv can be bound through the same constructor.
 */
public class BuyCarAtv_ViewBinding<T extends BuyCarAtv> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View bIluxdayView;

  private View bAbroadView;

  private View bDmView;

  private View leftDrawerView;

  @UiThread
  public BuyCarAtv_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The quoted name is used only in that error message.
    target.t_iluxday_num = Utils.findRequiredViewAsType(source, R.id.t_iluxday_num, "field 't_iluxday_num'", TextView.class);
    target.t_abroad_num = Utils.findRequiredViewAsType(source, R.id.t_abroad_num, "field 't_abroad_num'", TextView.class);
    target.t_dm_num = Utils.findRequiredViewAsType(source, R.id.t_dm_num, "field 't_dm_num'", TextView.class);
    target.t_iluxday_name = Utils.findRequiredViewAsType(source, R.id.t_iluxday_name, "field 't_iluxday_name'", TextView.class);
    target.t_abroad_name = Utils.findRequiredViewAsType(source, R.id.t_abroad_name, "field 't_abroad_name'", TextView.class);
    target.t_dm_name = Utils.findRequiredViewAsType(source, R.id.t_dm_name, "field 't_dm_name'", TextView.class);
    target.t_iluxday_desc = Utils.findRequiredViewAsType(source, R.id.t_iluxday_desc, "field 't_iluxday_desc'", TextView.class);
    target.t_abroad_desc = Utils.findRequiredViewAsType(source, R.id.t_abroad_desc, "field 't_abroad_desc'", TextView.class);
    target.t_dm_desc = Utils.findRequiredViewAsType(source, R.id.t_dm_desc, "field 't_dm_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.b_iluxday, "method 'click'");
    bIluxdayView = view;
    // DebouncingOnClickListener ignores a click arriving too soon after another, so a double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_abroad, "method 'click'");
    bAbroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_dm, "method 'click'");
    bDmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The drawer panel is wired to click as well, although click has no branch for it.
    view = Utils.findRequiredView(source, R.id.left_drawer, "method 'click'");
    leftDrawerView = view;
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
    // this.target is nulled at the end, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.t_iluxday_num = null;
    target.t_abroad_num = null;
    target.t_dm_num = null;
    target.t_iluxday_name = null;
    target.t_abroad_name = null;
    target.t_dm_name = null;
    target.t_iluxday_desc = null;
    target.t_abroad_desc = null;
    target.t_dm_desc = null;

    // Removing the listeners drops their references to target, so the views no longer hold onto
    // the activity.
    bIluxdayView.setOnClickListener(null);
    bIluxdayView = null;
    bAbroadView.setOnClickListener(null);
    bAbroadView = null;
    bDmView.setOnClickListener(null);
    bDmView = null;
    leftDrawerView.setOnClickListener(null);
    leftDrawerView = null;

    this.target = null;
  }
}
