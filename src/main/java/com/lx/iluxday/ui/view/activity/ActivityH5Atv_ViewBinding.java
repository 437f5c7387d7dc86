/*
 * Fills six view fields of ActivityH5Atv from a source view when constructed and clears them in
 * unbind(). No listeners are attached, so unbinding only nulls the fields and then target.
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
 * Binds the web page, progress bar, reload panel and toolbar views of ActivityH5Atv. The toolbar
 * block is looked up by its id l and kept as a plain View.
 */
public class ActivityH5Atv_ViewBinding<T extends ActivityH5Atv> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityH5Atv_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pgb = Utils.findRequiredViewAsType(source, R.id.pgb, "field 'pgb'", ProgressBar.class);
    // div_reload and toolbar_v7 go through findRequiredView with no class, so they accept any View
    // type and fail only when the id is missing.
    target.div_reload = Utils.findRequiredView(source, R.id.div_reload, "field 'div_reload'");
    target.v_toolbar_img_btn_del_right = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    target.toolbar_v7 = Utils.findRequiredView(source, R.id.l, "field 'toolbar_v7'");
    target.navbarTitle = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after a successful unbind() it is null, so a second call
    // lands here and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.pgb = null;
    target.div_reload = null;
    target.v_toolbar_img_btn_del_right = null;
    target.toolbar_v7 = null;
    target.navbarTitle = null;

    this.target = null;
  }
}
