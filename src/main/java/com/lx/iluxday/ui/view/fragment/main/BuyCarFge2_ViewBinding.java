/*
 * Wires a fragment's layout to its fields and click handler, in the form Butter Knife generates.
 * The constructor looks up each view by id in source and casts it where the field has a narrower
 * type. It stores the view on the target and, for seven views, attaches a listener that forwards
 * the click to target.onclick. Those seven views are also kept in private fields so unbind can
 * detach their listeners later. unbind may run only once; it clears every field it set and drops
 * the target.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BuyCarFge2_ViewBinding<T extends BuyCarFge2> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Click-bound views, kept only so unbind can remove their listeners; tv_pay_money,
     * tv_add_favorite and tv_delete have no field on the target, so these fields are their only
     * references here.
     */
    private View vEditView;
    private View rlAishehuiGoodsView;
    private View rlCrossBorderView;
    private View ivSelectedAllsView;
    private View tvPayMoneyView;
    private View tvAddFavoriteView;
    private View tvDeleteView;

    /**
     * Must run on the UI thread. Each findRequiredView call throws if the id is absent from
     * source, and castView throws if the view is not of the requested class; the quoted
     * description names the field or method in that error.
     */
    @UiThread
    public BuyCarFge2_ViewBinding(final T target, View source) {
        this.target = target;

        target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sRecyclerView'", SwipeMenuRecyclerView.class);
        target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
        // The raw View is kept in the local before the cast because the listener and the private
        // field both need it; the same local is reused for every later click-bound lookup.
        View view = Utils.findRequiredView(source, R.id.v_edit, "field 'v_edit' and method 'onclick'");
        target.v_edit = Utils.castView(view, R.id.v_edit, "field 'v_edit'", TextView.class);
        vEditView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a rapid double tap reaches onclick once. Every click-bound view forwards to
        // the same target.onclick, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // headView is bound to the id no_record_view; the field name and the id differ, so search
        // by the id when changing the layout.
        target.headView = Utils.findRequiredView(source, R.id.no_record_view, "field 'headView'");
        view = Utils.findRequiredView(source, R.id.rl_aishehui_goods, "field 'rl_aishehui_goods' and method 'onclick'");
        target.rl_aishehui_goods = view;
        rlAishehuiGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_cross_border, "field 'rl_cross_border' and method 'onclick'");
        target.rl_cross_border = view;
        rlCrossBorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        target.tv_aishehui_number = Utils.findRequiredViewAsType(source, R.id.tv_aishehui_number, "field 'tv_aishehui_number'", TextView.class);
        target.tv_cross_border_number = Utils.findRequiredViewAsType(source, R.id.tv_cross_border_number, "field 'tv_cross_border_number'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_selected_alls, "field 'iv_selected_alls' and method 'onclick'");
        target.iv_selected_alls = Utils.castView(view, R.id.iv_selected_alls, "field 'iv_selected_alls'", CheckBox.class);
        ivSelectedAllsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        target.ll_pay = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
        target.ll_delete = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
        target.tv_shopping_car_crss_border = Utils.findRequiredView(source, R.id.tv_shopping_car_crss_border, "field 'tv_shopping_car_crss_border'");
        target.img_btn_arrow_left = Utils.findRequiredView(source, R.id.img_btn_arrow_left, "field 'img_btn_arrow_left'");
        target.botm = Utils.findRequiredView(source, R.id.botm, "field 'botm'");
        // Listener-only bindings: the target gets no field for these three views.
        view = Utils.findRequiredView(source, R.id.tv_pay_money, "method 'onclick'");
        tvPayMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_favorite, "method 'onclick'");
        tvAddFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onclick'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the target's view fields lets the views be collected while the target object
        // lives on.
        target.sRecyclerView = null;
        target.navbar_title = null;
        target.v_edit = null;
        target.headView = null;
        target.rl_aishehui_goods = null;
        target.rl_cross_border = null;
        target.tv_aishehui_number = null;
        target.tv_cross_border_number = null;
        target.tv_total_money = null;
        target.tv_heji = null;
        target.iv_selected_alls = null;
        target.ll_pay = null;
        target.ll_delete = null;
        target.tv_shopping_car_crss_border = null;
        target.img_btn_arrow_left = null;
        target.botm = null;

        // Removing the listeners drops the anonymous listeners' reference to target, which each of
        // them captures.
        vEditView.setOnClickListener(null);
        vEditView = null;
        rlAishehuiGoodsView.setOnClickListener(null);
        rlAishehuiGoodsView = null;
        rlCrossBorderView.setOnClickListener(null);
        rlCrossBorderView = null;
        ivSelectedAllsView.setOnClickListener(null);
        ivSelectedAllsView = null;
        tvPayMoneyView.setOnClickListener(null);
        tvPayMoneyView = null;
        tvAddFavoriteView.setOnClickListener(null);
        tvAddFavoriteView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        this.target = null;
    }
}
