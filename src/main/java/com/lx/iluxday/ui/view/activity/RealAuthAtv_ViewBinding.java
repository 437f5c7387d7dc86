/*
 * Binds the real-name screen's six views and its submit button to the activity, and undoes that
 * binding. The constructor looks each view up by id and fails if one is missing. The submit click
 * goes through ButterKnife's debouncing listener to onViewClicked, and that listener ignores taps
 * that follow too quickly.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class RealAuthAtv_ViewBinding<T extends RealAuthAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View submitView;

  @UiThread
  public RealAuthAtv_ViewBinding(final T target, View source) {
    this.target = target;

    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", EditText.class);
    target.idcared = Utils.findRequiredViewAsType(source, R.id.idcared, "field 'idcared'", EditText.class);
    target.div_no_auth = Utils.findRequiredView(source, R.id.div_no_auth, "field 'div_no_auth'");
    target.div_alread = Utils.findRequiredView(source, R.id.div_alread, "field 'div_alread'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcared2 = Utils.findRequiredViewAsType(source, R.id.idcared2, "field 'idcared2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uname = null;
    target.idcared = null;
    target.div_no_auth = null;
    target.div_alread = null;
    target.name = null;
    target.idcared2 = null;

    // Removing the listener stops a late click from calling onViewClicked after the views are
    // released.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
