/*
 * Wires six rows of the about screen to the activity's click handler and undoes that wiring on
 * unbind. The constructor finds each row in source, keeps it in a field and sets a debouncing
 * listener on it. unbind clears each listener and field, then drops the target. unbind works once
 * only; a second call throws IllegalStateException.
 */
package com.lx.iluxday.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Routes clicks on the six help rows to target.click(View), which tells them apart by view id.
 */
public class AboutAiSheHuiActivity_ViewBinding<T extends AboutAiSheHuiActivity> implements Unbinder {
  protected T target;

  private View rlFreightView;

  private View rlQuestionView;

  private View rlPayWayView;

  private View rlShoppingView;

  private View rlLoveJoinGroupView;

  private View rlMyView;

  @UiThread
  public AboutAiSheHuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_freight, "method 'click'");
    rlFreightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the task it
    // posts, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // findRequiredView throws IllegalStateException when the layout lacks the id, and the message
    // names it with "method 'click'", so a renamed id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.rl_question, "method 'click'");
    rlQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "method 'click'");
    rlPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopping, "method 'click'");
    rlShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_love_join_group, "method 'click'");
    rlLoveJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "method 'click'");
    rlMyView = view;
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
    // A null target means the bindings are already cleared, so this check makes a second unbind
    // fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared. Clearing the field first would leave
    // no handle for detaching the listener.
    rlFreightView.setOnClickListener(null);
    rlFreightView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    rlPayWayView.setOnClickListener(null);
    rlPayWayView = null;
    rlShoppingView.setOnClickListener(null);
    rlShoppingView = null;
    rlLoveJoinGroupView.setOnClickListener(null);
    rlLoveJoinGroupView = null;
    rlMyView.setOnClickListener(null);
    rlMyView = null;

    this.target = null;
  }
}
