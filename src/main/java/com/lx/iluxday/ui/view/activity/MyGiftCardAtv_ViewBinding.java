/*
 * Connects MyGiftCardAtv to its layout: finds each annotated view by id and stores it in the
 * activity's fields. Clicks on the two tab views go to onClick, and clicks on the activation row
 * go to click. The clickable views are also kept here so unbind can remove their listeners. After
 * unbind, the bound fields are null and a second unbind throws.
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
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class MyGiftCardAtv_ViewBinding<T extends MyGiftCardAtv> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners; the activity holds no reference to these
   * three views.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewLly;

  @UiThread
  public MyGiftCardAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tGift = Utils.findRequiredViewAsType(source, R.id.t_gift, "field 'tGift'", TextView.class);
    target.tab1Name = Utils.findRequiredViewAsType(source, R.id.tab1_name, "field 'tab1Name'", TextView.class);
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    target.tab2Name = Utils.findRequiredViewAsType(source, R.id.tab2_name, "field 'tab2Name'", TextView.class);
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    target.tT1 = Utils.findRequiredViewAsType(source, R.id.t_t1, "field 'tT1'", TextView.class);
    target.tT2 = Utils.findRequiredViewAsType(source, R.id.t_t2, "field 'tT2'", TextView.class);
    target.tT3 = Utils.findRequiredViewAsType(source, R.id.t_t3, "field 'tT3'", TextView.class);
    target.tT4 = Utils.findRequiredViewAsType(source, R.id.t_t4, "field 'tT4'", TextView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    // Each required lookup throws if the layout has no view with that id, and the message names
    // the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onClick'");
    viewTab1 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a fast double tap on the
    // activation row does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onClick'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly, "method 'click'");
    viewLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tGift = null;
    target.tab1Name = null;
    target.tab1Line = null;
    target.tab2Name = null;
    target.tab2Line = null;
    target.tT1 = null;
    target.tT2 = null;
    target.tT3 = null;
    target.tT4 = null;
    target.no_record_view = null;
    target.rcy = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the target.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewLly.setOnClickListener(null);
    viewLly = null;

    this.target = null;
  }
}
