/*
 * Binds the toolbar title, the goods list and the empty-state view of a DiscountAtv from its
 * content view, and routes clicks on the right toolbar button to the activity's click method;
 * unbind reverses all of this and may run only once.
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

public class DiscountAtv_ViewBinding<T extends DiscountAtv> implements Unbinder {
  protected T target;

  private View rightView;

  @UiThread
  public DiscountAtv_ViewBinding(final T target, View source) {
    this.target = target;

    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.v_goods_list = Utils.findRequiredViewAsType(source, R.id.v_goods_list, "field 'v_goods_list'", SRecyclerView.class);
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    View view;
    view = Utils.findRequiredView(source, R.id.right, "method 'click'");
    rightView = view;
    // Clicks go through a debouncing listener, so a burst of rapid taps reaches click only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navbar_title = null;
    target.v_goods_list = null;
    target.no_record_view = null;

    // The listener is removed so the button no longer calls into the unbound activity.
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
