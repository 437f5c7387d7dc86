/*
 * Looks up the order-list screen's views in a layout root, stores them in the activity's fields,
 * and routes five buttons to the activity's one onClick method. unbind reverses this. The button
 * views are kept in this object, not in the activity, so unbind can take their listeners off
 * again. unbind must run once, after the constructor; a second call throws because target is
 * already null.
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

public class MyOrderAtv_ViewBinding<T extends MyOrderAtv> implements Unbinder {
  protected T target;

  /**
   * The five button views are held only here, so that unbind can reach them to detach their click
   * listeners.
   */
  private View bAllView;

  private View bDzfView;

  private View bDfhView;

  private View bDshView;

  private View bDpjView;

  @UiThread
  public MyOrderAtv_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch slot for each button in turn before it is copied into its own field.
    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view cannot be
    // cast to the type; the quoted description names the failing field in that message.
    target.tDzfTig = Utils.findRequiredViewAsType(source, R.id.t_dzf_tig, "field 'tDzfTig'", TextView.class);
    target.tDfhTig = Utils.findRequiredViewAsType(source, R.id.t_dfh_tig, "field 'tDfhTig'", TextView.class);
    target.tDshTig = Utils.findRequiredViewAsType(source, R.id.t_dsh_tig, "field 'tDshTig'", TextView.class);
    target.t_dpj_tig = Utils.findRequiredViewAsType(source, R.id.t_dpj_tig, "field 't_dpj_tig'", TextView.class);
    target.tAll = Utils.findRequiredViewAsType(source, R.id.t_all, "field 'tAll'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    target.tDzf = Utils.findRequiredViewAsType(source, R.id.t_dzf, "field 'tDzf'", TextView.class);
    target.vDzf = Utils.findRequiredView(source, R.id.v_dzf, "field 'vDzf'");
    target.tDfh = Utils.findRequiredViewAsType(source, R.id.t_dfh, "field 'tDfh'", TextView.class);
    target.vDfh = Utils.findRequiredView(source, R.id.v_dfh, "field 'vDfh'");
    target.tDsh = Utils.findRequiredViewAsType(source, R.id.t_dsh, "field 'tDsh'", TextView.class);
    target.vDsh = Utils.findRequiredView(source, R.id.v_dsh, "field 'vDsh'");
    target.tDpj = Utils.findRequiredViewAsType(source, R.id.t_dpj, "field 'tDpj'", TextView.class);
    target.vDpj = Utils.findRequiredView(source, R.id.v_dpj, "field 'vDpj'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    target.div_information = Utils.findRequiredView(source, R.id.div_information, "field 'div_information'");
    target.t_information = Utils.findRequiredViewAsType(source, R.id.t_information, "field 't_information'", TextView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    // Here the description names the click method instead of a field, since the button view is
    // never stored in the activity.
    view = Utils.findRequiredView(source, R.id.b_all, "method 'onClick'");
    bAllView = view;
    // All five buttons call the same target.onClick, so the activity must tell them apart by the
    // id of the view it receives. The debouncing listener drops a repeat click that arrives before
    // the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_dzf, "method 'onClick'");
    bDzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_dfh, "method 'onClick'");
    bDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_dsh, "method 'onClick'");
    bDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_dpj, "method 'onClick'");
    bDpjView = view;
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
    // Reading target into a local first and checking it makes unbind one-shot: a second call finds
    // null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tDzfTig = null;
    target.tDfhTig = null;
    target.tDshTig = null;
    target.t_dpj_tig = null;
    target.tAll = null;
    target.vAll = null;
    target.tDzf = null;
    target.vDzf = null;
    target.tDfh = null;
    target.vDfh = null;
    target.tDsh = null;
    target.vDsh = null;
    target.tDpj = null;
    target.vDpj = null;
    target.rcy = null;
    target.div_information = null;
    target.t_information = null;
    target.no_record_view = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the button would keep the activity reachable.
    bAllView.setOnClickListener(null);
    bAllView = null;
    bDzfView.setOnClickListener(null);
    bDzfView = null;
    bDfhView.setOnClickListener(null);
    bDfhView = null;
    bDshView.setOnClickListener(null);
    bDshView = null;
    bDpjView.setOnClickListener(null);
    bDpjView = null;

    // Cleared last, which arms the guard above for any later call.
    this.target = null;
  }
}
