/*
 * Connects each row holder of the group-buying list to the views of its item layout, and later
 * disconnects them. The constructor looks up every view by id in the row and stores it in the
 * holder's fields. unbind nulls those fields and then the stored holder, so the two calls must run
 * in that order and only once.
 */
package com.lx.iluxday.ui.view.fragment.love_join_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class LoveJoinGroupFge$MyViewHoder_ViewBinding<T extends LoveJoinGroupFge.MyViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public LoveJoinGroupFge$MyViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the named type, so
    // a layout change that drops or retypes a view fails here when the holder is built.
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", ImageView.class);
    target.v_sold_out = Utils.findRequiredViewAsType(source, R.id.v_sold_out, "field 'v_sold_out'", ImageView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'vTitle'", TextView.class);
    target.vMermberLimit = Utils.findRequiredViewAsType(source, R.id.v_mermber_limit, "field 'vMermberLimit'", TextView.class);
    target.vTpPrice = Utils.findRequiredViewAsType(source, R.id.v_tp_price, "field 'vTpPrice'", TextView.class);
    target.vLimitNum = Utils.findRequiredViewAsType(source, R.id.v_limit_num, "field 'vLimitNum'", TextView.class);
    target.vEconomizePrice = Utils.findRequiredViewAsType(source, R.id.v_economize_price, "field 'vEconomizePrice'", TextView.class);
    target.v_create_group = Utils.findRequiredViewAsType(source, R.id.v_create_group, "field 'v_create_group'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBanner = null;
    target.v_sold_out = null;
    target.vTitle = null;
    target.vMermberLimit = null;
    target.vTpPrice = null;
    target.vLimitNum = null;
    target.vEconomizePrice = null;
    target.v_create_group = null;

    this.target = null;
  }
}
