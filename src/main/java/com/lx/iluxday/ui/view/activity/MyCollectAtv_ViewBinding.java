/*
 * Looks up the list, an edit text, a footer and an empty-state view in a source view and stores
 * them in the target activity's fields. Clicks on two buttons go to the activity's single onclick
 * handler, which must tell them apart by view id. unbind clears those fields and listeners and
 * drops the target; a second call throws.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectAtv_ViewBinding<T extends MyCollectAtv> implements Unbinder {
  protected T target;

  private View btnLogisticView;

  private View bDelView;

  @UiThread
  public MyCollectAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SwipeMenuRecyclerView.class);
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    // Both buttons share the onclick method, so the description names the method rather than a
    // field; a missing id fails here, when binding runs.
    view = Utils.findRequiredView(source, R.id.btn_logistic, "method 'onclick'");
    btnLogisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_del, "method 'onclick'");
    bDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy = null;
    target.vEdit = null;
    target.footer = null;
    target.no_record_view = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    btnLogisticView.setOnClickListener(null);
    btnLogisticView = null;
    bDelView.setOnClickListener(null);
    bDelView = null;

    this.target = null;
  }
}
