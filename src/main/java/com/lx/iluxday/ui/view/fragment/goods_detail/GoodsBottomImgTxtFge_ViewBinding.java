/*
 * Looks up the view with id goods_webview in the inflated layout, stores it in
 * GoodsBottomImgTxtFge.custWebView, and clears it again on unbind.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.CustWebView;

public class GoodsBottomImgTxtFge_ViewBinding<T extends GoodsBottomImgTxtFge> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsBottomImgTxtFge_ViewBinding(T target, View source) {
    this.target = target;

    target.custWebView = Utils.findRequiredViewAsType(source, R.id.goods_webview, "field 'custWebView'", CustWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.custWebView = null;

    this.target = null;
  }
}
