/*
 * Binds the main screen's views to the fields of a MainAtv and sends clicks from four views to its
 * click method. The constructor runs on the UI thread against the inflated root. It stores each
 * looked-up view on target and attaches debounced listeners. unbind must come after it, and only
 * once: it nulls the target's fields, detaches the four listeners through the binding's saved
 * references, then clears target.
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
 * Declared generic over MainAtv subclasses so a subclass binding can chain to this one.
 */
public class MainAtv_ViewBinding<T extends MainAtv> implements Unbinder {
  /**
   * Acts as the bound/unbound flag checked at the start of unbind.
   */
  protected T target;

  private View leftDrawerView;

  /**
   * The b_iluxday, b_abroad and b_dm views have no target field; these private fields are the only
   * references unbind can use to detach them.
   */
  private View bIluxdayView;

  private View bAbroadView;

  private View bDmView;

  /**
   * Throws if any id below is absent from source or its view has the wrong class, so the layout
   * must define all of them.
   */
  @UiThread
  public MainAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_shopping_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_shopping_num_tips, "field 'iv_shopping_num_tips'", TextView.class);
    // left_drawer is both stored on target as a plain View and given a listener, so the same
    // reference is also kept in leftDrawerView for unbind.
    view = Utils.findRequiredView(source, R.id.left_drawer, "field 'left_drawer' and method 'click'");
    target.left_drawer = view;
    leftDrawerView = view;
    // Each listener captures target and calls click with the clicked view, so click distinguishes
    // the four sources by that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.t_iluxday_num = Utils.findRequiredViewAsType(source, R.id.t_iluxday_num, "field 't_iluxday_num'", TextView.class);
    target.t_abroad_num = Utils.findRequiredViewAsType(source, R.id.t_abroad_num, "field 't_abroad_num'", TextView.class);
    target.t_dm_num = Utils.findRequiredViewAsType(source, R.id.t_dm_num, "field 't_dm_num'", TextView.class);
    target.t_iluxday_name = Utils.findRequiredViewAsType(source, R.id.t_iluxday_name, "field 't_iluxday_name'", TextView.class);
    target.t_abroad_name = Utils.findRequiredViewAsType(source, R.id.t_abroad_name, "field 't_abroad_name'", TextView.class);
    target.t_dm_name = Utils.findRequiredViewAsType(source, R.id.t_dm_name, "field 't_dm_name'", TextView.class);
    target.t_iluxday_desc = Utils.findRequiredViewAsType(source, R.id.t_iluxday_desc, "field 't_iluxday_desc'", TextView.class);
    target.t_abroad_desc = Utils.findRequiredViewAsType(source, R.id.t_abroad_desc, "field 't_abroad_desc'", TextView.class);
    target.t_dm_desc = Utils.findRequiredViewAsType(source, R.id.t_dm_desc, "field 't_dm_desc'", TextView.class);
    // Stored without a cast, so any view class is accepted for these two ids.
    target.div_home = Utils.findRequiredView(source, R.id.div_home, "field 'div_home'");
    target.div_home_top = Utils.findRequiredView(source, R.id.div_home_top, "field 'div_home_top'");
    // Bound for clicks only, so nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.b_iluxday, "method 'click'");
    bIluxdayView = view;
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a repeated call before it touches the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_shopping_num_tips = null;
    target.left_drawer = null;
    target.t_iluxday_num = null;
    target.t_abroad_num = null;
    target.t_dm_num = null;
    target.t_iluxday_name = null;
    target.t_abroad_name = null;
    target.t_dm_name = null;
    target.t_iluxday_desc = null;
    target.t_abroad_desc = null;
    target.t_dm_desc = null;
    target.div_home = null;
    target.div_home_top = null;

    // Clearing each listener removes the view's hold on the activity captured by the anonymous
    // listener.
    leftDrawerView.setOnClickListener(null);
    leftDrawerView = null;
    bIluxdayView.setOnClickListener(null);
    bIluxdayView = null;
    bAbroadView.setOnClickListener(null);
    bAbroadView = null;
    bDmView.setOnClickListener(null);
    bDmView = null;

    this.target = null;
  }
}
