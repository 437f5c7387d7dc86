/*
 * Looks up the activity's paged list and its empty-state view in a source view and stores them in
 * the target's fields, failing if either id is absent. unbind nulls both fields and the target and
 * throws if called again.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class MyCustomerServiceAtv_ViewBinding<T extends MyCustomerServiceAtv> implements Unbinder {
  protected T target;

  @UiThread
  public MyCustomerServiceAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy = null;
    target.no_record_view = null;

    this.target = null;
  }
}
