/*
 * Copies four views of FashionDetailAtv out of a source view into its fields on construction.
 * unbind() sets them back to null and clears target, so it can run only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the toolbar, progress bar and web view of FashionDetailAtv. Each lookup throws if the id is
 * missing or has another view type.
 */
public class FashionDetailAtv_ViewBinding<T extends FashionDetailAtv> implements Unbinder {
  protected T target;

  @UiThread
  public FashionDetailAtv_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id throws out of the constructor with the fields before
    // it already assigned and those after it left unset.
    target.v_toolbar_img_btn_del_right = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    target.navbarTitle = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbarTitle'", TextView.class);
    target.pgb = Utils.findRequiredViewAsType(source, R.id.pgb, "field 'pgb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_toolbar_img_btn_del_right = null;
    target.navbarTitle = null;
    target.pgb = null;
    target.webView = null;

    this.target = null;
  }
}
