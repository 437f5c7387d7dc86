/*
 * Looks up a money text, two tab labels with their underlines, an empty-state view and a list in a
 * source view, stores them in the target activity's fields, and sends clicks on both tabs to the
 * activity's onClick. The constructor must run before the activity uses those fields. unbind
 * reverses it: it nulls each field, detaches both tab listeners and drops the target, so a second
 * unbind throws.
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

public class MyBalanceAtv_ViewBinding<T extends MyBalanceAtv> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on the tab1 view; tab2View plays the same role
   * for the second tab.
   */
  private View tab1View;

  private View tab2View;

  @UiThread
  public MyBalanceAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, in the typed form, if the view is of
    // another class; the quoted text names the member in that error.
    target.tMoney = Utils.findRequiredViewAsType(source, R.id.t_money, "field 'tMoney'", TextView.class);
    target.tab1Name = Utils.findRequiredViewAsType(source, R.id.tab1_name, "field 'tab1Name'", TextView.class);
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    target.tab2Name = Utils.findRequiredViewAsType(source, R.id.tab2_name, "field 'tab2Name'", TextView.class);
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tMoney = null;
    target.tab1Name = null;
    target.tab1Line = null;
    target.tab2Name = null;
    target.tab2Line = null;
    target.no_record_view = null;
    target.rcy = null;

    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    this.target = null;
  }
}
