/*
 * Connects the logistics screen's twelve view fields to views in its layout and later releases
 * them. The constructor resolves each id against the source view and assigns the typed result to
 * the activity. unbind sets every field back to null and forgets the activity, after which another
 * unbind throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class LogisticsAtv_ViewBinding<T extends LogisticsAtv> implements Unbinder {
  /**
   * Null once unbind has run; it also serves as the already-cleared flag.
   */
  protected T target;

  @UiThread
  public LogisticsAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    // The row binding also looks up v_line, but here the lookup runs in the activity's own view
    // tree, not inside a row.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // A typed lookup fails with an error quoting the given field description when the view is
    // missing or has another class, so the layout must hold every one of these ids.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", ImageView.class);
    target.vGoodsNum = Utils.findRequiredViewAsType(source, R.id.v_goods_num, "field 'vGoodsNum'", TextView.class);
    target.vDriverName = Utils.findRequiredViewAsType(source, R.id.v_driver_name, "field 'vDriverName'", TextView.class);
    target.vDriverNo = Utils.findRequiredViewAsType(source, R.id.v_driver_no, "field 'vDriverNo'", TextView.class);
    target.default_desc = Utils.findRequiredViewAsType(source, R.id.default_desc, "field 'default_desc'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_search_logistic = Utils.findRequiredViewAsType(source, R.id.btn_search_logistic, "field 'btn_search_logistic'", TextView.class);
    target.vLogisticsList = Utils.findRequiredViewAsType(source, R.id.v_logistics_list, "field 'vLogisticsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no_record_view = null;
    target.v_line = null;
    target.empty = null;
    target.vGoodsImg = null;
    target.default_img = null;
    target.vGoodsNum = null;
    target.vDriverName = null;
    target.vDriverNo = null;
    target.default_desc = null;
    target.tv_phone = null;
    target.btn_search_logistic = null;
    target.vLogisticsList = null;

    this.target = null;
  }
}
