/*
 * Attaches the views of a layout to fields of a LoveJoinGroupGoJoinDetailAtv and sends taps on
 * three of them to its click(View) method. The constructor finds each view under the given root by
 * id and checks its type, failing at once if one is missing. It also keeps the clickable views in
 * its own fields so that unbind can remove their listeners. unbind clears the target's fields,
 * detaches the listeners and then clears target, so a second call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * target is non-null only between construction and unbind; the null check in unbind depends on
 * this.
 */
public class LoveJoinGroupGoJoinDetailAtv_ViewBinding<T extends LoveJoinGroupGoJoinDetailAtv> implements Unbinder {
    protected T target;

    /**
     * Views with listeners are kept here because v_rule has no target field, and unbind must reach
     * all three to detach them.
     */
    private View btnOpenGroupView;
    private View toolbarDelRightView;
    private View ruleView;

    @UiThread
    public LoveJoinGroupGoJoinDetailAtv_ViewBinding(final T target, View source) {
        this.target = target;

        target.vProductName = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'vProductName'", TextView.class);
        target.t_end = Utils.findRequiredViewAsType(source, R.id.t_end, "field 't_end'", TextView.class);
        target.vNormalPrice = Utils.findRequiredViewAsType(source, R.id.v_normal_price, "field 'vNormalPrice'", TextView.class);
        target.vNum = Utils.findRequiredViewAsType(source, R.id.v_num, "field 'vNum'", TextView.class);
        target.vOldPrice = Utils.findRequiredViewAsType(source, R.id.v_old_price, "field 'vOldPrice'", TextView.class);
        target.divDiscountInfo = Utils.findRequiredViewAsType(source, R.id.div_discount_info, "field 'divDiscountInfo'", RelativeLayout.class);
        target.vYouLike = Utils.findRequiredViewAsType(source, R.id.v_you_like, "field 'vYouLike'", LinearLayout.class);
        target.vJoinGroupDetail = Utils.findRequiredViewAsType(source, R.id.v_join_group_detail, "field 'vJoinGroupDetail'", WebView.class);
        target.custScrollview = Utils.findRequiredViewAsType(source, R.id.cust_scrollview, "field 'custScrollview'", ScrollView.class);
        // vBtnOpenGroup is cast to TextView here, so the layout element with this id must be a
        // TextView or subclass.
        View view = Utils.findRequiredView(source, R.id.v_btn_open_group, "field 'vBtnOpenGroup' and method 'click'");
        target.vBtnOpenGroup = Utils.castView(view, R.id.v_btn_open_group, "field 'vBtnOpenGroup'", TextView.class);
        btnOpenGroupView = view;
        // The debouncing listener drops a tap that comes in while the previous one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The three listeners all forward to the same click(View), so the target branches
                // on the view it is given.
                target.click(p0);
            }
        });

        // The field name and the resource id differ here (v_less_num versus v_less_number), so a
        // search by field name will not find the id.
        target.v_less_num = Utils.findRequiredViewAsType(source, R.id.v_less_number, "field 'v_less_num'", TextView.class);
        target.vLessDate = Utils.findRequiredViewAsType(source, R.id.v_less_date, "field 'vLessDate'", TextView.class);
        target.vBtm = Utils.findRequiredViewAsType(source, R.id.v_btm, "field 'vBtm'", LinearLayout.class);
        target.v_5_group = Utils.findRequiredViewAsType(source, R.id.v_5_group, "field 'v_5_group'", LinearLayout.class);
        target.v_5_group2 = Utils.findRequiredViewAsType(source, R.id.v_5_group2, "field 'v_5_group2'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
        target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
        toolbarDelRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.v_img_goods = Utils.findRequiredViewAsType(source, R.id.v_img_goods, "field 'v_img_goods'", ImageView.class);

        // Only a listener is attached to v_rule; the target gets no field for it.
        view = Utils.findRequiredView(source, R.id.v_rule, "method 'click'");
        ruleView = view;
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
        // The local copy lets the check and the clearing below use one value while this.target is
        // nulled at the end.
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All 17 fields set in the constructor are nulled so the target no longer holds the views.
        target.vProductName = null;
        target.t_end = null;
        target.vNormalPrice = null;
        target.vNum = null;
        target.vOldPrice = null;
        target.divDiscountInfo = null;
        target.vYouLike = null;
        target.vJoinGroupDetail = null;
        target.custScrollview = null;
        target.vBtnOpenGroup = null;
        target.v_less_num = null;
        target.vLessDate = null;
        target.vBtm = null;
        target.v_5_group = null;
        target.v_5_group2 = null;
        target.v_toolbar_img_btn_del_right = null;
        target.v_img_goods = null;

        // Each listener captures target, so it is removed before the stored view is dropped.
        // Otherwise the view would keep the activity reachable.
        btnOpenGroupView.setOnClickListener(null);
        btnOpenGroupView = null;
        toolbarDelRightView.setOnClickListener(null);
        toolbarDelRightView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;

        this.target = null;
    }
}
