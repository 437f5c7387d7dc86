/*
 * Binds the three views of a WriteDriverAtv layout to the activity's fields and sends clicks on
 * the company and submit views to its single onClick. The two clickable views are also kept here
 * so that unbind can take their listeners off again. Build one binding per inflated layout, and
 * call unbind at most once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class WriteDriverAtv_ViewBinding<T extends WriteDriverAtv> implements Unbinder {
    protected T target;

    private View driverCompanyView;
    private View submitView;

    @UiThread
    public WriteDriverAtv_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.v_driver_company, "field 'vDriverCompany' and method 'onClick'");
        target.vDriverCompany = Utils.castView(view, R.id.v_driver_company, "field 'vDriverCompany'", TextView .class);
        driverCompanyView = view;
        // DebouncingOnClickListener from ButterKnife drops a click that arrives while an earlier
        // click is still being handled, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The driver number field gets no listener, so it is not stored in this class and unbind
        // only has to null it.
        target.vDriverNo = Utils.findRequiredViewAsType(source, R.id.v_driver_no, "field 'vDriverNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.v_submit, "field 'vSubmit' and method 'onClick'");
        target.vSubmit = Utils.castView(view, R.id.v_submit, "field 'vSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vDriverCompany = null;
        target.vDriverNo = null;
        target.vSubmit = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners after unbind.
        driverCompanyView.setOnClickListener(null);
        driverCompanyView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
