/*
 * Binds the point screen's views into the activity's fields and routes both tab containers to its
 * onClick. unbind detaches the listeners and clears everything again. The tab views are kept here
 * only so that their listeners can be removed later.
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

public class MyScoreAtv_ViewBinding<T extends MyScoreAtv> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can reach the tab containers; the activity keeps no field for them.
   */
  private View tab1View;

  private View tab2View;

  @UiThread
  public MyScoreAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.tMoney = Utils.findRequiredViewAsType(source, R.id.t_money, "field 'tMoney'", TextView.class);
    target.tab1Name = Utils.findRequiredViewAsType(source, R.id.tab1_name, "field 'tab1Name'", TextView.class);
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    target.tab2Name = Utils.findRequiredViewAsType(source, R.id.tab2_name, "field 'tab2Name'", TextView.class);
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onClick'");
    tab1View = view;
    // Both tabs call the same onClick, which switches on the view's id; the debouncing listener
    // drops a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // One-shot: target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tMoney = null;
    target.tab1Name = null;
    target.tab1Line = null;
    target.tab2Name = null;
    target.tab2Line = null;
    target.no_record_view = null;
    target.rcy = null;

    // The listeners capture target and are detached before the references are dropped, so the tab
    // views no longer keep the activity reachable.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    this.target = null;
  }
}
