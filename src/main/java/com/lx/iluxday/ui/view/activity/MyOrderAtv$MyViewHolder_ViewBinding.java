/*
 * Connects each field of an order-list row holder to its view inside the row, and disconnects them
 * again. The constructor looks up every view by resource id under the given source view and stores
 * it on the target. unbind clears those same fields and then the target reference. The two calls
 * belong in that order, once each.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class MyOrderAtv$MyViewHolder_ViewBinding<T extends MyOrderAtv.MyViewHolder> implements Unbinder {
    /**
     * Holder being filled. It becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. Every lookup is required: if an id is missing under source, or
     * the view is not of the stated class, Utils raises an error whose message names the field.
     * The row layout must therefore contain all fifteen ids.
     */
    @UiThread
    public MyOrderAtv$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvParentOrdersCode = Utils.findRequiredViewAsType(source, R.id.tv_parent_orders_code, "field 'tvParentOrdersCode'", TextView.class);
        target.tvTotlalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totlal_price, "field 'tvTotlalPrice'", TextView.class);
        target.dMainOrder = Utils.findRequiredViewAsType(source, R.id.d_main_order, "field 'dMainOrder'", RelativeLayout.class);
        target.tvOrderTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_time_txt, "field 'tvOrderTimeTxt'", TextView.class);
        target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
        target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
        target.tTotalNum = Utils.findRequiredViewAsType(source, R.id.t_total_num, "field 'tTotalNum'", TextView.class);
        target.tItemTotalPrice = Utils.findRequiredViewAsType(source, R.id.t_item_total_price, "field 'tItemTotalPrice'", TextView.class);
        target.tGroupStatus = Utils.findRequiredViewAsType(source, R.id.t_group_status, "field 'tGroupStatus'", TextView.class);
        target.b = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", TextView.class);
        target.b2 = Utils.findRequiredViewAsType(source, R.id.b2, "field 'b2'", TextView.class);
        target.b3 = Utils.findRequiredViewAsType(source, R.id.b3, "field 'b3'", TextView.class);
        target.b4 = Utils.findRequiredViewAsType(source, R.id.b4, "field 'b4'", TextView.class);
        target.b5 = Utils.findRequiredViewAsType(source, R.id.b5, "field 'b5'", TextView.class);
        target.goods_lsit = Utils.findRequiredViewAsType(source, R.id.goods_lsit, "field 'goods_lsit'", LinearLayout.class);
    }

    /**
     * Nulls every field the constructor set, so the holder no longer refers to the row's views,
     * then drops the target. A second call finds target null and throws IllegalStateException. An
     * override must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvParentOrdersCode = null;
        target.tvTotlalPrice = null;
        target.dMainOrder = null;
        target.tvOrderTimeTxt = null;
        target.tvApplicationTime = null;
        target.tvOrderStates = null;
        target.tTotalNum = null;
        target.tItemTotalPrice = null;
        target.tGroupStatus = null;
        target.b = null;
        target.b2 = null;
        target.b3 = null;
        target.b4 = null;
        target.b5 = null;
        target.goods_lsit = null;

        this.target = null;
    }
}
