/*
 * Looks up AccountSafeAtv's views in a source view, stores them in the activity's fields and
 * forwards one click, then undoes all of it in unbind(). The constructor runs on the UI thread
 * once per target. unbind() clears the fields, detaches the listener and drops target, so a second
 * unbind() throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.Toolbar;

/**
 * Binds AccountSafeAtv's views and sends clicks on tv_bind_mod to target.onClick(View).
 */
public class AccountSafeAtv_ViewBinding<T extends AccountSafeAtv> implements Unbinder {
  protected T target;

  private View tvBindModView;

  @UiThread
  public AccountSafeAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view there is not of the given
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bindphone_title = Utils.findRequiredViewAsType(source, R.id.tv_bindphone_title, "field 'tv_bindphone_title'", TextView.class);
    target.tv_modpwd = Utils.findRequiredViewAsType(source, R.id.tv_modpwd, "field 'tv_modpwd'", RelativeLayout.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_bind_mod, "method 'onClick'");
    tvBindModView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind() removes the listener.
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

    target.toolbar = null;
    target.tv_account = null;
    target.tv_bindphone_title = null;
    target.tv_modpwd = null;

    tvBindModView.setOnClickListener(null);
    tvBindModView = null;

    this.target = null;
  }
}
