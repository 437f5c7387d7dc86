/*
 * Attaches debouncing listeners to the v_go_home and v_comment views, which both call
 * target.click(View). No field of the target is filled, so the private view fields are all that
 * unbind() has to undo.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Routes clicks on the go-home and comment buttons to target.click(View).
 */
public class TradeOkAtv_ViewBinding<T extends TradeOkAtv> implements Unbinder {
  protected T target;

  private View vGoHomeView;

  private View vCommentView;

  @UiThread
  public TradeOkAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.v_go_home, "method 'click'");
    vGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which receives the clicked view and has to tell the
        // two sources apart from it.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_comment, "method 'click'");
    vCommentView = view;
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
    // Even though no target field is cleared, this check still makes a second unbind() call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching both listeners ends their reference to target.
    vGoHomeView.setOnClickListener(null);
    vGoHomeView = null;
    vCommentView.setOnClickListener(null);
    vCommentView = null;

    this.target = null;
  }
}
