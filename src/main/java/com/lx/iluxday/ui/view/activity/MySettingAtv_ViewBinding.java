/*
 * Binds MySettingAtv: one text view is stored on the target, and six clickable views that have no
 * target field all call target.onClick(View). The constructor finds each view by id and attaches a
 * debounced listener. The private fields exist only so unbind() can later detach those six
 * listeners, and unbind() must be called once, after the constructor.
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

/**
 * Binds the version text of MySettingAtv and sends clicks on the six setting rows to
 * target.onClick(View).
 */
public class MySettingAtv_ViewBinding<T extends MySettingAtv> implements Unbinder {
  protected T target;

  private View bExitView;

  private View bClearView;

  private View bVersionInfoView;

  private View bCommentView;

  private View bAccountInfoView;

  private View bAccountSafeView;

  @UiThread
  public MySettingAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tVersionCode is the only view the activity keeps. If R.id.t_version_code is absent, binding
    // throws before any listener is attached.
    target.tVersionCode = Utils.findRequiredViewAsType(source, R.id.t_version_code, "field 'tVersionCode'", TextView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.b_exit, "method 'onClick'");
    bExitView = view;
    // All six listeners are separate anonymous objects with identical bodies, so the clicked view
    // is the only way onClick can tell which row was tapped. The debounce is shared by every
    // DebouncingOnClickListener, so tapping two different rows in quick succession delivers only
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_clear, "method 'onClick'");
    bClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_version_info, "method 'onClick'");
    bVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_comment, "method 'onClick'");
    bCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_account_info, "method 'onClick'");
    bAccountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_account_safe, "method 'onClick'");
    bAccountSafeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tVersionCode = null;

    // The order between rows does not matter, but each row's listener must be cleared before its
    // field is nulled. Otherwise the view would keep a reference to the activity through the
    // listener.
    bExitView.setOnClickListener(null);
    bExitView = null;
    bClearView.setOnClickListener(null);
    bClearView = null;
    bVersionInfoView.setOnClickListener(null);
    bVersionInfoView = null;
    bCommentView.setOnClickListener(null);
    bCommentView = null;
    bAccountInfoView.setOnClickListener(null);
    bAccountInfoView = null;
    bAccountSafeView.setOnClickListener(null);
    bAccountSafeView = null;

    this.target = null;
  }
}
