/*
 * Binds the product summary views of GoodsTopFge, stores each in its field, and routes clicks on
 * div_discount_info, evalua_num and div_to_brand to the one method target.click(View). The views
 * that carry listeners are also kept in private fields. unbind first nulls the target's view
 * fields, then detaches the three listeners, and finally drops target so that any later unbind
 * fails fast.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.CustScrollView;
import com.lx.iluxday.ui.view.widget.NumberDownUpView;

public class GoodsTopFge_ViewBinding<T extends GoodsTopFge> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; target's own field is nulled first, so it cannot
   * be used for that.
   */
  private View viewDivDiscountInfo;

  private View viewEvaluaNum;

  /**
   * div_to_brand has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewDivToBrand;

  @UiThread
  public GoodsTopFge_ViewBinding(final T target, View source) {
    this.target = target;

    target.cust_scrollview = Utils.findRequiredViewAsType(source, R.id.cust_scrollview, "field 'cust_scrollview'", CustScrollView.class);
    target.v_you_like = Utils.findRequiredView(source, R.id.v_you_like, "field 'v_you_like'");
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    // Reused as a scratch reference for each of the three clickable views.
    View view;
    // Fetched as a plain View and then cast, so the same lookup serves both the field and the
    // click binding; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.div_discount_info, "field 'div_discount_info' and method 'click'");
    target.div_discount_info = Utils.castView(view, R.id.div_discount_info, "field 'div_discount_info'", RelativeLayout.class);
    viewDivDiscountInfo = view;
    // The debouncing listener drops rapid repeat clicks. All three listeners call the same
    // click(View), so the view passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.numOpt = Utils.findRequiredViewAsType(source, R.id.num_opt, "field 'numOpt'", LinearLayout.class);
    target.v_iscrossborder = Utils.findRequiredViewAsType(source, R.id.v_iscrossborder, "field 'v_iscrossborder'", ImageView.class);
    target.v_brand_desc_more = Utils.findRequiredViewAsType(source, R.id.v_brand_desc_more, "field 'v_brand_desc_more'", ImageView.class);
    target.v_brand_img = Utils.findRequiredViewAsType(source, R.id.v_brand_img, "field 'v_brand_img'", ImageView.class);
    target.v_product_code = Utils.findRequiredViewAsType(source, R.id.v_product_code, "field 'v_product_code'", TextView.class);
    target.v_product_name = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'v_product_name'", TextView.class);
    target.v_brand_country = Utils.findRequiredViewAsType(source, R.id.v_brand_country, "field 'v_brand_country'", TextView.class);
    target.v_send_address = Utils.findRequiredViewAsType(source, R.id.v_send_address, "field 'v_send_address'", TextView.class);
    target.v_brand_name = Utils.findRequiredViewAsType(source, R.id.v_brand_name, "field 'v_brand_name'", TextView.class);
    target.v_country = Utils.findRequiredViewAsType(source, R.id.v_country, "field 'v_country'", TextView.class);
    target.v_brand_desc = Utils.findRequiredViewAsType(source, R.id.v_brand_desc, "field 'v_brand_desc'", TextView.class);
    target.v_discount_title = Utils.findRequiredViewAsType(source, R.id.v_discount_title, "field 'v_discount_title'", TextView.class);
    target.v_normal_price = Utils.findRequiredViewAsType(source, R.id.v_normal_price, "field 'v_normal_price'", TextView.class);
    target.v_now_day_price = Utils.findRequiredViewAsType(source, R.id.v_now_day_price, "field 'v_now_day_price'", TextView.class);
    target.v_discount_name = Utils.findRequiredViewAsType(source, R.id.v_discount_name, "field 'v_discount_name'", TextView.class);
    target.v_min_max = Utils.findRequiredViewAsType(source, R.id.v_min_max, "field 'v_min_max'", TextView.class);
    target.v_discount_time = Utils.findRequiredViewAsType(source, R.id.v_discount_time, "field 'v_discount_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evalua_num, "field 'evalua_num' and method 'click'");
    target.evalua_num = Utils.castView(view, R.id.evalua_num, "field 'evalua_num'", TextView.class);
    viewEvaluaNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_goods_list = Utils.findRequiredViewAsType(source, R.id.v_goods_list, "field 'v_goods_list'", RecyclerView.class);
    target.v_number_down_up = Utils.findRequiredViewAsType(source, R.id.v_number_down_up, "field 'v_number_down_up'", NumberDownUpView.class);
    // Looked up only to attach a click handler, so no field of target is set.
    view = Utils.findRequiredView(source, R.id.div_to_brand, "method 'click'");
    viewDivToBrand = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cust_scrollview = null;
    target.v_you_like = null;
    target.sliderLayout = null;
    target.div_discount_info = null;
    target.numOpt = null;
    target.v_iscrossborder = null;
    target.v_brand_desc_more = null;
    target.v_brand_img = null;
    target.v_product_code = null;
    target.v_product_name = null;
    target.v_brand_country = null;
    target.v_send_address = null;
    target.v_brand_name = null;
    target.v_country = null;
    target.v_brand_desc = null;
    target.v_discount_title = null;
    target.v_normal_price = null;
    target.v_now_day_price = null;
    target.v_discount_name = null;
    target.v_min_max = null;
    target.v_discount_time = null;
    target.evalua_num = null;
    target.v_goods_list = null;
    target.v_number_down_up = null;

    // Removing the listeners stops these views, which may outlive the binding, from still holding
    // the captured target through their closures.
    viewDivDiscountInfo.setOnClickListener(null);
    viewDivDiscountInfo = null;

    viewEvaluaNum.setOnClickListener(null);
    viewEvaluaNum = null;

    viewDivToBrand.setOnClickListener(null);
    viewDivToBrand = null;

    // Once cleared, a second unbind throws at the null check instead of calling setOnClickListener
    // on views that are already null.
    this.target = null;
  }
}
