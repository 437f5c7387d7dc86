/*
 * Connects the activity's title, goods list and right-hand navbar view to its fields, and routes
 * clicks on that view to click. The constructor does the lookups and attaches the listener; unbind
 * undoes both and may run only once.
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

public class MerageGoodsListAtv_ViewBinding<T extends MerageGoodsListAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View view2131296980;

  @UiThread
  public MerageGoodsListAtv_ViewBinding(final T target, View source) {
    this.target = target;

    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.v_goods_list = Utils.findRequiredViewAsType(source, R.id.v_goods_list, "field 'v_goods_list'", SRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
    target.right = view;
    view2131296980 = view;
    // The debouncing listener ignores further clicks that come too soon after one it has already
    // passed on.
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

    target.navbar_title = null;
    target.v_goods_list = null;
    target.right = null;

    // Removing the listener stops it from holding the activity through target after unbinding.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;

    this.target = null;
  }
}
