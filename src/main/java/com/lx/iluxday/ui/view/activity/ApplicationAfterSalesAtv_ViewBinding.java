/*
 * Attaches ApplicationAfterSalesAtv's form views: the return type and reason labels, the
 * description field, and the goods and photo lists. The reason label and the submit button both
 * call the activity's single click method, which must tell them apart by view id. Each listener is
 * a DebouncingOnClickListener, so rapid repeated taps are dropped rather than delivered twice.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ApplicationAfterSalesAtv_ViewBinding<T extends ApplicationAfterSalesAtv> implements Unbinder {
  protected T target;

  private View vReurnResonView;

  private View bSubmitView;

  @UiThread
  public ApplicationAfterSalesAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vReurnType = Utils.findRequiredViewAsType(source, R.id.v_reurn_type, "field 'vReurnType'", TextView.class);
    // The reason view is both a field and a click target, so it is fetched once as a plain View,
    // then cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.v_reurn_reson, "field 'vReurnReson' and method 'click'");
    target.vReurnReson = Utils.castView(view, R.id.v_reurn_reson, "field 'vReurnReson'", TextView.class);
    vReurnResonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vReurnDesc = Utils.findRequiredViewAsType(source, R.id.v_reurn_desc, "field 'vReurnDesc'", EditText.class);
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    target.vPhoteList = Utils.findRequiredViewAsType(source, R.id.v_phote_list, "field 'vPhoteList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b_submit, "method 'click'");
    bSubmitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vReurnType = null;
    target.vReurnReson = null;
    target.vReurnDesc = null;
    target.rcyGoods = null;
    target.vPhoteList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through these anonymous classes.
    vReurnResonView.setOnClickListener(null);
    vReurnResonView = null;
    bSubmitView.setOnClickListener(null);
    bSubmitView = null;

    this.target = null;
  }
}
