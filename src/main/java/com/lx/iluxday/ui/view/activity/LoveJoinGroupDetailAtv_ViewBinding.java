/*
 * Binds the views of one layout to fields of a LoveJoinGroupDetailAtv and sends taps on four of
 * those views to its click(View) method, then undoes all of it on unbind. The constructor looks up
 * each view by resource id under the given root, casts it to the field's type and stores it on the
 * target. For the four clickable views it also keeps its own reference, so that unbind can detach
 * their listeners after clearing the target's fields. The constructor must run once before unbind,
 * and unbind may be called only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.lx.iluxday.R;

public class LoveJoinGroupDetailAtv_ViewBinding<T extends LoveJoinGroupDetailAtv> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind, so a null here means the bindings
     * were already released.
     */
    protected T target;

    /**
     * Views that carry a listener are kept here because unbind has to detach those listeners, and
     * the v_rule view has no field on the target to reach it through.
     */
    private View btnAloneBuyView;
    private View btnOpenGroupView;
    private View toolbarDelRightView;
    private View ruleView;

    @UiThread
    public LoveJoinGroupDetailAtv_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the checked cast in one step; it is used for
        // every field that needs no listener.
        target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
        target.v_now_open_group_txt = Utils.findRequiredViewAsType(source, R.id.v_now_open_group_txt, "field 'v_now_open_group_txt'", TextView.class);
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
        target.vProductCode = Utils.findRequiredViewAsType(source, R.id.v_product_code, "field 'vProductCode'", TextView.class);
        target.vProductName = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'vProductName'", TextView.class);
        target.vDiscountTitle = Utils.findRequiredViewAsType(source, R.id.v_discount_title, "field 'vDiscountTitle'", TextView.class);
        target.v_num_group = Utils.findRequiredViewAsType(source, R.id.v_num_group, "field 'v_num_group'", TextView.class);
        target.vNormalPrice = Utils.findRequiredViewAsType(source, R.id.v_normal_price, "field 'vNormalPrice'", TextView.class);
        target.vNum = Utils.findRequiredViewAsType(source, R.id.v_num, "field 'vNum'", TextView.class);
        target.vOldPrice = Utils.findRequiredViewAsType(source, R.id.v_old_price, "field 'vOldPrice'", TextView.class);
        target.vBrandCountry = Utils.findRequiredViewAsType(source, R.id.v_brand_country, "field 'vBrandCountry'", TextView.class);
        target.vSendAddress = Utils.findRequiredViewAsType(source, R.id.v_send_address, "field 'vSendAddress'", TextView.class);
        target.vHeadimg1 = Utils.findRequiredViewAsType(source, R.id.v_headimg1, "field 'vHeadimg1'", ImageView.class);
        target.vNick1 = Utils.findRequiredViewAsType(source, R.id.v_nick1, "field 'vNick1'", TextView.class);
        target.vLessNum1 = Utils.findRequiredViewAsType(source, R.id.v_less_num1, "field 'vLessNum1'", TextView.class);
        target.vLessDate1 = Utils.findRequiredViewAsType(source, R.id.v_less_date1, "field 'vLessDate1'", TextView.class);
        target.vJoin = Utils.findRequiredViewAsType(source, R.id.v_join, "field 'vJoin'", TextView.class);
        target.vHeadimg2 = Utils.findRequiredViewAsType(source, R.id.v_headimg2, "field 'vHeadimg2'", ImageView.class);
        target.vLess2 = Utils.findRequiredViewAsType(source, R.id.v_less2, "field 'vLess2'", TextView.class);
        target.vLessDate2 = Utils.findRequiredViewAsType(source, R.id.v_less_date2, "field 'vLessDate2'", TextView.class);
        target.vNick2 = Utils.findRequiredViewAsType(source, R.id.v_nick2, "field 'vNick2'", TextView.class);
        target.vJoin2 = Utils.findRequiredViewAsType(source, R.id.v_join2, "field 'vJoin2'", TextView.class);
        target.v_btn_alone_buy_price = Utils.findRequiredViewAsType(source, R.id.v_btn_alone_buy_price, "field 'v_btn_alone_buy_price'", TextView.class);
        target.v_btn_open_group_price = Utils.findRequiredViewAsType(source, R.id.v_btn_open_group_price, "field 'v_btn_open_group_price'", TextView.class);
        target.divDiscountInfo = Utils.findRequiredViewAsType(source, R.id.div_discount_info, "field 'divDiscountInfo'", RelativeLayout.class);
        target.vJoinGroupDetail = Utils.findRequiredViewAsType(source, R.id.v_join_group_detail, "field 'vJoinGroupDetail'", WebView.class);

        // The lookup and the cast are split here because the same view is both stored as a field
        // and given a listener. The description therefore names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.v_btn_alone_buy, "field 'vBtnAloneBuy' and method 'click'");
        target.vBtnAloneBuy = Utils.castView(view, R.id.v_btn_alone_buy, "field 'vBtnAloneBuy'", LinearLayout.class);
        btnAloneBuyView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the handling of an earlier
        // tap has finished, so quick double taps reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners in this class call the same click(View) and pass the tapped
                // view, so the target has to tell the buttons apart by the view it receives (for
                // example its id).
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_btn_open_group, "field 'vBtnOpenGroup' and method 'click'");
        // The cast type must match the layout element; declaring vBtnOpenGroup with another class
        // on the target would make castView throw here.
        target.vBtnOpenGroup = Utils.castView(view, R.id.v_btn_open_group, "field 'vBtnOpenGroup'", RelativeLayout.class);
        btnOpenGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // These four are stored as plain View, so no cast is done and any element type in the
        // layout is accepted.
        target.v_group_list = Utils.findRequiredView(source, R.id.v_group_list, "field 'v_group_list'");
        target.v_group2 = Utils.findRequiredView(source, R.id.v_group2, "field 'v_group2'");
        target.v_j_1 = Utils.findRequiredView(source, R.id.v_j_1, "field 'v_j_1'");
        target.lin = Utils.findRequiredView(source, R.id.lin, "field 'lin'");

        view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
        target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
        toolbarDelRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // v_rule is only wired to click and never stored on the target, so ruleView is the only
        // reference kept to it.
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
        // A local copy is taken so the check and all the nulling below use one value even though
        // this.target is cleared at the end.
        T target = this.target;
        // A second call to unbind fails here instead of running into null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled so the target keeps no references to views
        // after unbinding.
        target.vEdit = null;
        target.v_now_open_group_txt = null;
        target.sliderLayout = null;
        target.vProductCode = null;
        target.vProductName = null;
        target.vDiscountTitle = null;
        target.v_num_group = null;
        target.vNormalPrice = null;
        target.vNum = null;
        target.vOldPrice = null;
        target.vBrandCountry = null;
        target.vSendAddress = null;
        target.vHeadimg1 = null;
        target.vNick1 = null;
        target.vLessNum1 = null;
        target.vLessDate1 = null;
        target.vJoin = null;
        target.vHeadimg2 = null;
        target.vLess2 = null;
        target.vLessDate2 = null;
        target.vNick2 = null;
        target.vJoin2 = null;
        target.v_btn_alone_buy_price = null;
        target.v_btn_open_group_price = null;
        target.divDiscountInfo = null;
        target.vJoinGroupDetail = null;
        target.vBtnAloneBuy = null;
        target.vBtnOpenGroup = null;
        target.v_group_list = null;
        target.v_group2 = null;
        target.v_j_1 = null;
        target.lin = null;
        target.v_toolbar_img_btn_del_right = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // activity reachable. Nulling the stored view afterwards also drops this binding's own
        // reference.
        btnAloneBuyView.setOnClickListener(null);
        btnAloneBuyView = null;
        btnOpenGroupView.setOnClickListener(null);
        btnOpenGroupView = null;
        toolbarDelRightView.setOnClickListener(null);
        toolbarDelRightView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;

        // Cleared last, so a failure part way through leaves target set and the state check above
        // still passes.
        this.target = null;
    }
}
