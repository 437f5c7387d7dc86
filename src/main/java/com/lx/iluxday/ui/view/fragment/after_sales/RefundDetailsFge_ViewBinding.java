/*
 * Looks up the title row and the refreshable list in the fragment's root view and assigns them to
 * its fields, failing if either is missing. unbind nulls both fields, and a second call throws.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class RefundDetailsFge_ViewBinding<T extends RefundDetailsFge> implements Unbinder {
  protected T target;

  @UiThread
  public RefundDetailsFge_ViewBinding(T target, View source) {
    this.target = target;

    target.div_title = Utils.findRequiredViewAsType(source, R.id.div_title, "field 'div_title'", LinearLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.div_title = null;
    target.vList = null;

    // Releases the fragment so that this binder no longer references it.
    this.target = null;
  }
}
