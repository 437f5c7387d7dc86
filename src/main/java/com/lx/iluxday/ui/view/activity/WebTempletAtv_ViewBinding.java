/*
 * Stores the title TextView, the ProgressBar and the WebView into the target and clears them on
 * unbind(). Every lookup is required, so a missing id or a wrong type makes the constructor throw
 * IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the title, progress bar and web view of WebTempletAtv.
 */
public class WebTempletAtv_ViewBinding<T extends WebTempletAtv> implements Unbinder {
  protected T target;

  @UiThread
  public WebTempletAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.navbarTitle = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbarTitle'", TextView.class);
    target.pgb = Utils.findRequiredViewAsType(source, R.id.pgb, "field 'pgb'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navbarTitle = null;
    target.pgb = null;
    target.webview = null;

    this.target = null;
  }
}
