/*
 * Binds DiscountWelfareAtv's list, empty-state view and edit button from a source view, attaches a
 * click forwarder to that button, and clears all of it once in unbind().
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

/**
 * Binds DiscountWelfareAtv's list, empty view and right-hand text button; a click on that button
 * goes to target.click(View).
 */
public class DiscountWelfareAtv_ViewBinding<T extends DiscountWelfareAtv> implements Unbinder {
  protected T target;

  private View vEditView;

  @UiThread
  public DiscountWelfareAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SRecyclerView.class);
    // v_edit is both a field and a click target, so it is looked up once as a plain View, kept for
    // unbind(), and separately cast to TextView for the field; castView throws if it is another
    // type.
    view = Utils.findRequiredView(source, R.id.v_edit, "field 'v_edit' and method 'click'");
    target.v_edit = Utils.castView(view, R.id.v_edit, "field 'v_edit'", TextView.class);
    vEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // no_record_view is stored untyped, so any view with this id satisfies it.
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.v_edit = null;
    target.no_record_view = null;

    vEditView.setOnClickListener(null);
    vEditView = null;

    this.target = null;
  }
}
