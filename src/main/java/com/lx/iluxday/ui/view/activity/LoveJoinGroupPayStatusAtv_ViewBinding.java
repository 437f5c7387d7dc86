/*
 * Fills fields of a LoveJoinGroupPayStatusAtv with views from a layout and routes taps on three
 * views to its click(View) method. The constructor looks up and type-checks every view by id and
 * throws if one is missing. unbind nulls the fields, detaches the listeners from the views kept
 * here and finally clears target, after which another unbind throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * hh, mm and ss are bound as TextView like the others; nothing here gives them further meaning.
 */
public class LoveJoinGroupPayStatusAtv_ViewBinding<T extends LoveJoinGroupPayStatusAtv> implements Unbinder {
    protected T target;

    /**
     * None of these three views needs a field on the target except the toolbar image, but all are
     * kept so unbind can detach their listeners.
     */
    private View toolbarDelRightView;
    private View ruleView;
    private View btnGoDetailView;

    @UiThread
    public LoveJoinGroupPayStatusAtv_ViewBinding(final T target, View source) {
        this.target = target;

        target.hh = Utils.findRequiredViewAsType(source, R.id.hh, "field 'hh'", TextView.class);
        target.mm = Utils.findRequiredViewAsType(source, R.id.mm, "field 'mm'", TextView.class);
        target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
        target.vProductName = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'vProductName'", TextView.class);
        target.tv_open_date = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tv_open_date'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.v_5_group = Utils.findRequiredViewAsType(source, R.id.v_5_group, "field 'v_5_group'", LinearLayout.class);
        target.v_5_group2 = Utils.findRequiredViewAsType(source, R.id.v_5_group2, "field 'v_5_group2'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
        target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
        toolbarDelRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same click(View), so the target decides what to do
                // from the view passed in.
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_rule, "method 'click'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // btn_go_detail, like v_rule, is wired only to click and has no field on the target.
        view = Utils.findRequiredView(source, R.id.btn_go_detail, "method 'click'");
        btnGoDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hh = null;
        target.mm = null;
        target.ss = null;
        target.vProductName = null;
        target.tv_open_date = null;
        target.tv_title = null;
        target.v_5_group = null;
        target.v_5_group2 = null;
        target.v_toolbar_img_btn_del_right = null;

        // The listeners hold target, so removing them lets the activity be released even if the
        // views live on.
        toolbarDelRightView.setOnClickListener(null);
        toolbarDelRightView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        btnGoDetailView.setOnClickListener(null);
        btnGoDetailView = null;

        this.target = null;
    }
}
