/*
 * Connects the goods detail screen's fields to views in its layout and routes ten clickable views
 * to the screen's single click(View) handler. The constructor looks up each view by id in source,
 * casting it where the field has a narrower type. For each clickable view it installs a
 * ButterKnife debouncing listener and keeps the view in a private field. unbind() reverses this:
 * it clears every target field, detaches the listeners through those private fields and then drops
 * the target, so each binding can be unbound once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.lx.iluxday.R;

/**
 * T allows a subclass of GoodsDetailAtv to use this binding; target stays non-null from
 * construction until unbind().
 */
public class GoodsDetailAtv_ViewBinding<T extends GoodsDetailAtv> implements Unbinder {
  /**
   * Set to null by unbind(); the null check there is what rejects a second call.
   */
  protected T target;

  /**
   * Each private view field exists only so unbind() can remove that view's listener. Four of them
   * (bKfView, divToBrandView, rightView, vBuyCarView) have no matching field on the target, so
   * these are their only references.
   */
  private View tvGoodDetailShopCartView;

  private View evaluaNumView;

  private View vCollectView;

  private View divDiscountInfoView;

  private View discountWalfeView;

  private View tvBuyView;

  private View bKfView;

  private View divToBrandView;

  private View rightView;

  private View vBuyCarView;

  @UiThread
  public GoodsDetailAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.div_goods_params = Utils.findRequiredViewAsType(source, R.id.div_goods_params, "field 'div_goods_params'", LinearLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // view is also needed for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tv_good_detail_shop_cart' and method 'click'");
    target.tv_good_detail_shop_cart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tv_good_detail_shop_cart'", Button.class);
    tvGoodDetailShopCartView = view;
    // Every clickable view here forwards to target.click, so that method must tell the views apart
    // by id. The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_shopping_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_shopping_num_tips, "field 'iv_shopping_num_tips'", TextView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.custWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'custWebView'", WebView.class);
    target.div_your_like = Utils.findRequiredViewAsType(source, R.id.div_your_like, "field 'div_your_like'", LinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.v_brand_img = Utils.findRequiredViewAsType(source, R.id.v_brand_img, "field 'v_brand_img'", ImageView.class);
    target.img_anim = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'img_anim'", ImageView.class);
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
    target.toolbar_v7 = Utils.findRequiredViewAsType(source, R.id.toolbar_v7, "field 'toolbar_v7'", Toolbar.class);
    // The field is a plain View, so no cast or type argument is needed.
    target.v_toolbar_bt_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_toolbar_bt_line'");
    view = Utils.findRequiredView(source, R.id.evalua_num, "field 'evalua_num' and method 'click'");
    target.evalua_num = Utils.castView(view, R.id.evalua_num, "field 'evalua_num'", TextView.class);
    evaluaNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_collect, "field 'v_collect' and method 'click'");
    target.v_collect = Utils.castView(view, R.id.v_collect, "field 'v_collect'", TextView.class);
    vCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_promation_name = Utils.findRequiredViewAsType(source, R.id.v_promation_name, "field 'v_promation_name'", TextView.class);
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.tv_driver_discont = Utils.findRequiredViewAsType(source, R.id.tv_driver_discont, "field 'tv_driver_discont'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.div_goods_params_head = Utils.findRequiredView(source, R.id.div_goods_params_head, "field 'div_goods_params_head'");
    target.v_rmb = Utils.findRequiredView(source, R.id.v_rmb, "field 'v_rmb'");
    view = Utils.findRequiredView(source, R.id.div_discount_info, "field 'div_discount_info' and method 'click'");
    // div_discount_info is declared as a plain View, so the found view is assigned directly
    // without castView.
    target.div_discount_info = view;
    divDiscountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_walfe, "field 'discount_walfe' and method 'click'");
    target.discount_walfe = view;
    discountWalfeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.div_like = Utils.findRequiredView(source, R.id.div_like, "field 'div_like'");
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'click'");
    target.tv_buy = view;
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lin1 = Utils.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.div_information = Utils.findRequiredView(source, R.id.div_information, "field 'div_information'");
    target.t_information = Utils.findRequiredViewAsType(source, R.id.t_information, "field 't_information'", TextView.class);
    // From here on only the click method is bound. The target has no field for these views, which
    // is why the description names only 'click'.
    view = Utils.findRequiredView(source, R.id.b_kf, "method 'click'");
    bKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_to_brand, "method 'click'");
    divToBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'click'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_buy_car, "method 'click'");
    vBuyCarView = view;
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
    // Without this guard a repeat call would fail later on the already-cleared private view
    // fields; here it fails at once with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the views while the activity object lives on, and any
    // later use of them fails with a null pointer instead of touching a dead layout.
    target.div_goods_params = null;
    target.tv_good_detail_shop_cart = null;
    target.iv_shopping_num_tips = null;
    target.navbar_title = null;
    target.custWebView = null;
    target.div_your_like = null;
    target.sliderLayout = null;
    target.v_brand_img = null;
    target.img_anim = null;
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
    target.toolbar_v7 = null;
    target.v_toolbar_bt_line = null;
    target.evalua_num = null;
    target.v_collect = null;
    target.v_promation_name = null;
    target.coupon_name = null;
    target.tv_driver_discont = null;
    target.scrollview = null;
    target.div_goods_params_head = null;
    target.v_rmb = null;
    target.div_discount_info = null;
    target.discount_walfe = null;
    target.div_like = null;
    target.tv_buy = null;
    target.lin1 = null;
    target.lin2 = null;
    target.div_information = null;
    target.t_information = null;

    // Each anonymous listener holds the target, so leaving it attached would keep the activity
    // reachable from any view that outlives it.
    tvGoodDetailShopCartView.setOnClickListener(null);
    tvGoodDetailShopCartView = null;
    evaluaNumView.setOnClickListener(null);
    evaluaNumView = null;
    vCollectView.setOnClickListener(null);
    vCollectView = null;
    divDiscountInfoView.setOnClickListener(null);
    divDiscountInfoView = null;
    discountWalfeView.setOnClickListener(null);
    discountWalfeView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    bKfView.setOnClickListener(null);
    bKfView = null;
    divToBrandView.setOnClickListener(null);
    divToBrandView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    vBuyCarView.setOnClickListener(null);
    vBuyCarView = null;

    // Cleared last so the guard at the top of this method trips on a repeat call.
    this.target = null;
  }
}
