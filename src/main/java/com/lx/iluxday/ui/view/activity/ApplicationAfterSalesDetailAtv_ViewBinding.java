/*
 * Connects each annotated view field of ApplicationAfterSalesDetailAtv to its view. The
 * constructor looks up every id in the given source view and stores the result in the target's
 * field. unbind nulls the same fields and then the target. Every lookup is required, so a missing
 * id or a view of the wrong type fails at bind time, and the message names the field.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class ApplicationAfterSalesDetailAtv_ViewBinding<T extends ApplicationAfterSalesDetailAtv> implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public ApplicationAfterSalesDetailAtv_ViewBinding(T target, View source) {
        this.target = target;

        target.tOrderCode = Utils.findRequiredViewAsType(source, R.id.t_order_code, "field 'tOrderCode'", TextView.class);
        target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
        target.tApplicationStatus = Utils.findRequiredViewAsType(source, R.id.t_application_status, "field 'tApplicationStatus'", TextView.class);
        target.tApplcationMsg = Utils.findRequiredViewAsType(source, R.id.t_applcation_msg, "field 'tApplcationMsg'", TextView.class);
        target.tAddress = Utils.findRequiredViewAsType(source, R.id.t_address, "field 'tAddress'", TextView.class);
        target.dAddress = Utils.findRequiredViewAsType(source, R.id.d_address, "field 'dAddress'", LinearLayout.class);
        // These three are bound as plain View without a type check, because the activity only
        // changes their visibility.
        target.d_driver = Utils.findRequiredView(source, R.id.d_driver, "field 'd_driver'");
        target.no_wuliu = Utils.findRequiredView(source, R.id.no_wuliu, "field 'no_wuliu'");
        target.wuli = Utils.findRequiredView(source, R.id.wuli, "field 'wuli'");
        target.tDriverCompay = Utils.findRequiredViewAsType(source, R.id.t_driver_compay, "field 'tDriverCompay'", TextView.class);
        target.driverNo = Utils.findRequiredViewAsType(source, R.id.driver_no, "field 'driverNo'", TextView.class);
        target.bDriverMod = Utils.findRequiredViewAsType(source, R.id.b_driver_mod, "field 'bDriverMod'", TextView.class);
        target.b_driver_write = Utils.findRequiredViewAsType(source, R.id.b_driver_write, "field 'b_driver_write'", TextView.class);
        target.tReturnReson = Utils.findRequiredViewAsType(source, R.id.t_return_reson, "field 'tReturnReson'", TextView.class);
        target.tReturnDesc = Utils.findRequiredViewAsType(source, R.id.t_return_desc, "field 'tReturnDesc'", TextView.class);
        target.vPhoteList = Utils.findRequiredViewAsType(source, R.id.v_phote_list, "field 'vPhoteList'", RecyclerView.class);
        target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind reaches this check and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tOrderCode = null;
        target.tvApplicationTime = null;
        target.tApplicationStatus = null;
        target.tApplcationMsg = null;
        target.tAddress = null;
        target.dAddress = null;
        target.d_driver = null;
        target.no_wuliu = null;
        target.wuli = null;
        target.tDriverCompay = null;
        target.driverNo = null;
        target.bDriverMod = null;
        target.b_driver_write = null;
        target.tReturnReson = null;
        target.tReturnDesc = null;
        target.vPhoteList = null;
        target.vEdit = null;

        // Dropping the target releases the activity and makes any later unbind call throw.
        this.target = null;
    }
}
