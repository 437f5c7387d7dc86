/*
 * Shows one product's detail page and runs its two purchase flows: adding to the cart and buying
 * at once. operateView fetches the product once and reads the reply twice. A Gson bean fills the
 * page, and the raw fastjson object goes to init, which parses the spec, price, stock and discount
 * arrays and builds the bottom purchase dialog with its two spec grids. Taps in the grids write
 * spec1Str and spec2Str. The grids, the dialog price, the quantity cap and the submit handler all
 * read those two fields. optType, set by the button that opened the dialog, decides whether submit
 * posts to the cart or opens checkout. The cart badge, the review count and a platform notice each
 * come from their own request.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.ui.model.bean.b.GoodsDetailBean;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeMessageBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.ui.view.widget.NumDownUpView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

import retrofit2.Response;

@AtyFragInject(title = "商品详情", viewId = R.layout.goods_detail_atv2)
public class GoodsDetailAtv extends BaseAty{
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.tv_buy)
    View tv_buy;
    @BindView(R.id.img_anim)
    ImageView img_anim;
    /**
     * addBuyCarDialogView and the plain view fields after it live in the add_buy_car_dialog_2
     * layout, which init inflates on its own. ButterKnife does not bind them, so they are looked
     * up by hand. They stay null until init has run after a successful detail response.
     */
    View addBuyCarDialogView;
    TextView tv_norms_1;
    TextView tv_norms_2;
    TextView v_submit;
    TextView v_sto_spec;
    ImageView buy_car_goods_img;
    /**
     * Holds the names of the spec dimensions. The code treats its size as the number of dimensions
     * and handles 0, 1 or 2. Entries 0 and 1 become the labels in tv_norms_1 and tv_norms_2.
     * Submit validation, grid binding and the stock scans all branch on this size.
     */
    JSONArray ProspecList;
    /**
     * One row per sellable item, each with Prospec1, Prospec2, ProductItemID and OnLineQty. Every
     * step from a spec choice to an item id, a stock count or a price starts by scanning these
     * rows in order and usually stops at the first match.
     */
    JSONArray ProductProspecList;
    /**
     * The current choice in each spec grid, null when nothing is chosen. Only the grid click
     * handlers write these two fields. The grids' enabled states, the dialog price, the quantity
     * cap, the summary line and the submit handler all read them.
     */
    String spec1Str = null;
    String spec2Str = null;
    @BindView(R.id.toolbar_v7)
    Toolbar toolbar_v7;
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    /**
     * The detail response's data object as parsed by fastjson. It is kept beside the Gson bean
     * because init and the item-id fallbacks read keys such as PriceList, PromDiscountInfoList and
     * ProductItemID straight from it. It is null until the detail request succeeds with code 0.
     */
    JSONObject productInfoJo;
    /**
     * Gson view of the same response. The page fields, the coupon and promotion screens and the
     * customer-service message read it. onActivityResult swaps its coupon list in place.
     */
    GoodsDetailBean bean;
    @BindView(R.id.v_normal_price)
    TextView v_normal_price;
    @BindView(R.id.v_rmb)
    View v_rmb;
    @BindView(R.id.coupon_name)
    TextView coupon_name;
    @BindView(R.id.v_now_day_price)
    TextView v_now_day_price;
    @BindView(R.id.v_product_code)
    TextView v_product_code;
    @BindView(R.id.t_information)
    TextView t_information;
    @BindView(R.id.v_product_name)
    TextView v_product_name;
    @BindView(R.id.v_discount_title)
    TextView v_discount_title;
    @BindView(R.id.div_goods_params)
    LinearLayout div_goods_params;
    @BindView(R.id.v_promation_name)
    TextView v_promation_name;
    @BindView(R.id.evalua_num)
    TextView evalua_num;
    @BindView(R.id.div_your_like)
    LinearLayout div_your_like;
    @BindView(R.id.v_collect)
    TextView v_collect;
    @BindView(R.id.v_line)
    View v_toolbar_bt_line;
    @BindView(R.id.iv_shopping_num_tips)
    TextView iv_shopping_num_tips;
    @BindView(R.id.div_discount_info)
    View div_discount_info;
    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.lin2)
    View lin2;
    @BindView(R.id.discount_walfe)
    View discount_walfe;
    @BindView(R.id.webview)
    WebView custWebView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_driver_discont)
    TextView tv_driver_discont;
    @BindView(R.id.tv_good_detail_shop_cart)
    Button tv_good_detail_shop_cart;
    @BindView(R.id.v_send_address)
    TextView v_send_address;


    @BindView(R.id.v_brand_img)
    ImageView v_brand_img;
    @BindView(R.id.v_brand_name)
    TextView v_brand_name;
    @BindView(R.id.v_country)
    TextView v_country;
    @BindView(R.id.v_brand_desc)
    TextView v_brand_desc;

    /**
     * A single bottom dialog serves both the cart flow and the buy flow for products that have
     * spec dimensions. It is built once in init and reused, so the choices and the picker value
     * carry over between openings. optType tells its submit handler which flow is running.
     */
    Dialog addBuyCarDialog;
    /**
     * Both adapters are built in init and attached to v_spec1 and v_spec2 each time a purchase
     * button opens the dialog. Each grid's click handler calls notifyDataSetChanged on the other
     * adapter so that the other grid's enabled states follow the new choice.
     */
    RecyclerView.Adapter<Spec1ViewHolder> spec1ViewHolderAdapter;
    RecyclerView.Adapter<Spec1ViewHolder> spec2ViewHolderAdapter;
    /**
     * PriceList pairs ProductItemID with Price. ItemImgList pairs ProductItemID with PictureUrl
     * for the dialog thumbnail. The first ImageList entry's mediumImageSrc is the fallback
     * thumbnail and the default share image.
     */
    JSONArray PriceList;
    JSONArray ItemImgList;
    JSONArray ImageList;
    /**
     * init first sets this from the product-level OnLineQty, then adds every row's OnLineQty to
     * it, so it holds their sum. The sold-out checks, the buy path's stock test and the single
     * dialog's quantity cap read this total. The grid handlers compute their own local counts.
     */
    int OnLineQty = 0;
    /**
     * The product's base Price, set in init. Every min/max price scan seeds both bounds with it. A
     * scan that finds no in-stock item with a PriceList entry therefore shows this value as a
     * single price.
     */
    double outPrice;
    /**
     * The PromDiscountInfoList rows, one per discounted item, with ProductItemID, Price,
     * PromotionPrice, MinNumber, MaxNumber and BuyFrequency. The grid handlers read this field
     * when a tap happens. Assigning it near the end of init therefore still reaches them.
     */
    JSONArray PromDiscountInfo;
    RecyclerView v_spec1;
    RecyclerView v_spec2;
    TextView buyCarPrice;
    TextView buyCarDiscountTitle;
    /**
     * Reassigned by the add-to-cart and collect paths with freshly loaded animations. Only the
     * instance loaded in operateView carries the listener that toggles img_anim's visibility.
     */
    Animation animation;
    NumDownUpView buy_car_number_down_up_view;
    /**
     * 0 when the cart button opened the dialog, 1 when the buy button did. The dialog's submit
     * handler branches on it. Neither value is reset after submit.
     */
    int optType;
    /**
     * Kept so that onResume and onDestroy can dismiss the share dialog and the no-spec buy dialog
     * if they are still showing.
     */
    Dialog sharedDialog;
    Dialog singleDialog;
    /**
     * A copy of the dialog's price text, taken when a purchase button opens the spec dialog.
     * Deselecting the first spec on a one-dimension product puts this text back.
     */
    String singleSpecPriceSpce;
    String smallImageSrc;//首图
    /**
     * The item id resolved from the current full choice. The grid handlers set it and clear it on
     * deselect. The discount lookup matches PromDiscountInfo rows against it, so with no full
     * choice no discount row applies.
     */
    String productItemId;
    @BindView(R.id.v_brand_country)
    TextView v_brand_country;
    String ProductCode;//商品编码
    String BrandID;
    String BannerInfoID;
    int PromDiscountID;
    /**
     * Screen width in pixels. It is used both as the slider's height and as the scroll distance
     * over which changeToolbar fades the toolbar in.
     */
    int height;
    String ProductName;
    /**
     * Set when any promotion has PromotionType 2. The buy button then shows a toast and still
     * carries on with the purchase.
     */
    boolean havePromotion;
    List<GoodsDetailBean.Data.Promotion> promotion;
    GoodsDetailBean.Data.Coupon couponObj;
    GoodsDetailBean.Data.Promotion promotion1Obj;
    /**
     * A share image address passed by the caller. When it is non-empty, the share action uses it
     * in preference to the product's own first image.
     */
    String goods_image_share_url = "";
    @BindView(R.id.div_information)
    View div_information;
    @BindView(R.id.div_like)
    View div_like;
    @BindView(R.id.div_goods_params_head)
    View div_goods_params_head;
    /**
     * 0 or 1 as sent in CrossBorder, raised to 2 when CrossBorder is 1 and BusType is "S03". After
     * a successful cart add it is written to S.tabWhich. It also goes to checkout as the
     * CrossBorder extra.
     */
    int isCrossBorder=0; //是否跨境
    String ProductID;
    /**
     * Request code passed when the coupon screen is opened. onActivityResult acts only on results
     * that carry this code.
     */
    int GoodsDetailDiscountWelfareAtvRq=10000;
    /**
     * Read from the isMergeFrom extra. When true, the buy button is hidden, so only adding to the
     * cart is offered.
     */
    boolean isMergeFrom;//合并结算商品详情
    /**
     * Sets up the page and starts its three requests: the product detail, the cart count and the
     * platform notice. They are independent, so the badge and the notice may arrive before or
     * after the product data. Only the detail success handler goes on to call init, which builds
     * the purchase dialog. Any button that needs that dialog therefore depends on the detail
     * request having succeeded.
     */
    @Override
    public void operateView() {
        super.operateView();
        // With the slider as tall as the screen is wide, the banner is square. For example, on a
        // 1080-pixel-wide screen it is 1080 by 1080, and the toolbar becomes fully opaque after
        // 1080 pixels of scroll.
        height = getWindowManager().getDefaultDisplay().getWidth();//高度等于屏幕宽度
        sliderLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        isMergeFrom=getIntent().getBooleanExtra("isMergeFrom",false);
        if(isMergeFrom){
            tv_buy.setVisibility(View.GONE);
        }
        // The separate currency mark stays hidden until init writes a single price without its own
        // ￥ sign.
        v_rmb.setVisibility(View.GONE);
        // The list price is drawn struck through. init makes it visible only on the discount path,
        // with the highest discount-row Price as its text.
        v_normal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Callers launch this screen in one of two ways. Either they pass a HashMap under "data"
        // with goods_id and goods_image_share_url, or they use plain extras. In the plain form
        // ProductID wins and goods_id is the fallback. The suggestion tiles below reopen this
        // screen that way, with a ProductID extra.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        if (map != null) {
            ProductID = map.get("goods_id");
            goods_image_share_url=map.get("goods_image_share_url");
        } else {
            goods_image_share_url = getIntent().getStringExtra("goods_image_share_url");
            ProductID = getIntent().getStringExtra("ProductID");
            if(TextUtils.isEmpty(ProductID)){
                ProductID = getIntent().getStringExtra("goods_id");
            }
        }
        // The badge stays hidden until getShoppingCar reports a count other than zero.
        iv_shopping_num_tips.setVisibility(View.GONE);
        // This listener shows img_anim while this first animation runs and hides it again at the
        // end. The cart and collect paths later load new animations into the same field without
        // attaching it.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim_collect);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img_anim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_anim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        RequestParams params = new RequestParams();
        // customerID is added only when getUserData returns a user. Without one, the request
        // carries just the item id.
        params.put("itemID", ProductID);
        if (getUserData() != null) {
            params.put("customerID", getUserData().getCustomerID());
        }
        // The handler is built with its loading display switched on. The body is parsed twice:
        // once by fastjson for init and once by Gson into bean for the page. Any exception inside
        // is caught and printed, so a malformed response leaves the page only partly filled.
        HttpClient.get("UIProduct/DetailV3", params, new StringHttpResponseHandler(getContext(), true, null, StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        // A code other than 0 shows the server's desc as a toast. Then nothing
                        // else on the page is filled and init does not run.
                        if (code == 0) {
                            productInfoJo = jo.getJSONObject("data");
                            bean = S.gson().fromJson(responseString, GoodsDetailBean.class);
                            // The Gson bean's own code is checked again before any view is
                            // touched. A null data object skips the whole fill, including init.
                            if (bean != null && bean.getCode() == 0) {//成功展示数据
                                GoodsDetailBean.Data data = bean.getData();
                                if (data != null) {
                                    // An empty promotion title hides its label instead of showing
                                    // an empty line.
                                    if (TextUtils.isEmpty(data.getPromotionTitle())) {
                                        v_discount_title.setVisibility(View.GONE);
                                    } else {
                                        v_discount_title.setText(data.getPromotionTitle());
                                    }
                                    ProductName = data.getProductName();
                                    isCrossBorder = data.getCrossBorder();
                                    // Example: CrossBorder 1 with BusType "S03" gives 2,
                                    // CrossBorder 1 with any other BusType stays 1, and
                                    // CrossBorder 0 stays 0.
                                    if(data.getCrossBorder() == 1 && "S03".equals(data.getBusType())){
                                        isCrossBorder = 2;
                                    }
                                    //设置图片banners
                                    sliderLayout.removeAllSliders();
                                    // The slides switch every 4000 ms with the Accordion
                                    // transformer, and the indicator sits centred at the bottom.
                                    // Existing slides are removed just before, so slides are never
                                    // stacked on top of earlier ones.
                                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                                    sliderLayout.setDuration(4000);
                                    // imgArray collects every slide's medium image so that a tap
                                    // can open the gallery at that slide. index is copied into a
                                    // final local because each click listener captures its own
                                    // position. For example, tapping the third slide sends index 2
                                    // together with the whole array as JSON.
                                    final String[] imgArray = new String[data.getImageList().size()];
                                    for (int i = 0; i < data.getImageList().size(); i++) {
                                        imgArray[i] = data.getImageList().get(i).getMediumImageSrc();
                                        final int index = i;
                                        DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                                        textSliderView
                                                .image(data.getImageList().get(i).getMediumImageSrc())
                                                .error(R.mipmap.goods_default)
                                                .setScaleType(BaseSliderView.ScaleType.Fit);
                                        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                            @Override
                                            public void onSliderClick(BaseSliderView baseSliderView) {
                                                Intent intent = new Intent(getContext(), ViewPagerImgGalleryAtv.class);
                                                intent.putExtra("imgArray", JSON.toJSONString(imgArray));
                                                intent.putExtra("index", index);
                                                startActivity(intent);
                                            }
                                        });
                                        sliderLayout.addSlider(textSliderView);
                                    }
                                    v_product_code.setText("商品编号：" + data.getProductCode());
                                    v_brand_country.setText(data.getBrandInfo().getCountryName() + "品牌");
                                    // The free-shipping line uses CarryOrderAmount as its
                                    // threshold. For example, 99 produces "满99包邮".
                                    tv_driver_discont.setText("满" + data.getCarryOrderAmount() + "包邮");

                                   SpannableString spannableString=null;
                                    // For cross-border products the name gets two leading spaces,
                                    // and an ImageSpan covers the first of them. The tag icon
                                    // (tag_zhiyou for BusType "S03", icon_kuajing otherwise) draws
                                    // in place of that space, and the second space keeps a gap
                                    // before the name. For example, "  Bag" shows the icon, a
                                    // space, then Bag. An empty name still yields the two spaces,
                                    // so the icon has a character to sit on. Other products show
                                    // the plain name, or two blank spaces when the name is empty.
                                    if (data.getCrossBorder() == 1) {
                                        if("S03".equals(data.getBusType())){
                                            spannableString = new SpannableString(TextUtils.isEmpty(data.getProductName()) ? "  " : "  " + data.getProductName());
                                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.tag_zhiyou);
                                            // An ImageSpan draws its drawable within the
                                            // drawable's bounds, and a fresh drawable's bounds are
                                            // empty. They are set to the intrinsic size first so
                                            // the icon actually appears.
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }else {
                                            spannableString = new SpannableString(TextUtils.isEmpty(data.getProductName()) ? "  " : "  " + data.getProductName());
                                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    } else {
                                        spannableString = new SpannableString(TextUtils.isEmpty(data.getProductName()) ? "  " : data.getProductName());
                                    }
                                    // The warehouse line is prefixed with six spaces and suffixed
                                    // with "发货".
                                    v_send_address.setText("      " + data.getWarehouseName() + "发货");
                                    v_product_name.setText(spannableString);
                                    // IsShoucang 1 switches the icon to the pressed state and sets
                                    // the label to "已收藏". The collect click later compares against
                                    // that same label text to decide whether it still needs to
                                    // post.
                                    if (data.getIsShoucang() == 1) {
                                        Drawable drawableTop = getResources().getDrawable(R.mipmap.xiangqing_icon_collection_pressed);
                                        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                                        v_collect.setCompoundDrawables(null, drawableTop, null, null);
                                        v_collect.setText("已收藏");
                                    }
                                    // The first promotion's name fills the promotion row. The loop
                                    // then only looks for a type-2 entry to set havePromotion and
                                    // stops at the first one. With no promotions, both the row and
                                    // its divider lin1 are hidden.
                                    promotion = bean.getData().getPromotion(); //优惠
                                    if (promotion != null && promotion.size() > 0) {
                                        promotion1Obj = promotion.get(0);
                                        v_promation_name.setText(promotion1Obj.getPromotiontName());
                                         Iterator<GoodsDetailBean.Data.Promotion> ite = promotion.iterator();
                                        while(ite.hasNext()){
                                            GoodsDetailBean.Data.Promotion next = ite.next();
                                            if(next.getPromotionType() == 2){
                                                havePromotion = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        div_discount_info.setVisibility(View.GONE);
                                        lin1.setVisibility(View.GONE);
                                    }

                                    // Only the first coupon's title is shown, but the whole list
                                    // goes to the coupon screen on tap. With no coupons, the row
                                    // and its divider lin2 are hidden.
                                    List<GoodsDetailBean.Data.Coupon> coupons = bean.getData().getCoupon();//优惠券
                                    if (coupons != null && coupons.size() > 0) {
                                        couponObj = coupons.get(0);
                                        coupon_name.setText(couponObj.getTitle());
                                    } else {
                                        discount_walfe.setVisibility(View.GONE);
                                        lin2.setVisibility(View.GONE);
                                    }
                                    String Instor = data.getInstor();
                                    if (!TextUtils.isEmpty(data.getInstor())) {
                                        // Instor is wrapped in a complete HTML page. The viewport
                                        // meta fixes the scale at 1, and the img rule stretches
                                        // every image to the WebView's width with auto height.
                                        // onselectstart returning false blocks text selection.
                                        // Passing a null base URL loads it as UTF-8 text/html.
                                        custWebView.loadDataWithBaseURL(null,
                                                "<!DOCTYPE html><html>" + "<head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"><style type=\"text/css\">img {width: 100%;height: auto;vertical-align:top;}</style>"
                                                        + "</head>"
                                                        + "<body onselectstart=\"return false;\">" + Instor + "</body>" +
                                                        "</html>",

                                                "text/html", "utf-8", null
                                        );
                                    }
                                    // The WebView uses the cache first and the network otherwise,
                                    // has JavaScript on, has zoom off and lays out in a single
                                    // column. These settings are applied in the same handler,
                                    // right after the HTML load is issued.
                                    WebSettings settings = custWebView.getSettings();
                                    custWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                                    settings.setJavaScriptEnabled(true);
                                    settings.setBuiltInZoomControls(false);
                                    settings.setSupportZoom(false);
                                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                                    // BrandID is kept for the brand link in click. The brand line
                                    // joins BrandName and BrandNamePY with a space.
                                    BrandID = data.getBrandInfo().getBrandID();
                                    v_brand_name.setText(data.getBrandInfo().getBrandName() + " " + data.getBrandInfo().getBrandNamePY());
                                    v_country.setText("所属国家：" + data.getBrandInfo().getCountryName());
                                    F.loadImage(data.getBrandInfo().getBrandLogoOfPro(), v_brand_img);

                                    // final because the expand link's click listener captures it
                                    // to show the full text.
                                    final String BrandDesc = data.getBrandInfo().getBrandDesc();
                                    if (!TextUtils.isEmpty(BrandDesc)) {
                                        v_brand_desc.setVisibility(View.VISIBLE);
                                        v_brand_desc.setText(BrandDesc);
                                        // The collapse logic reads the text as it appears in the
                                        // TextView's current layout, not the raw BrandDesc. Only a
                                        // description that takes more than two lines there, and
                                        // whose laid-out text contains an ellipsis character, gets
                                        // a short form with an expand link. Otherwise the text
                                        // stays exactly as set.
                                        Layout l = v_brand_desc.getLayout();
                                        String str = v_brand_desc.getLayout().getText().toString();
                                        //行数
                                        if (l.getLineCount() > 2) {
                                            boolean isLine = false;
                                            // Both the two-dot character U+2025 and the usual
                                            // U+2026 are searched for, and U+2026 is preferred.
                                            // The text is cut four characters before the one
                                            // found. For example, an ellipsis at index 60 keeps
                                            // characters 0 to 55, and a U+2026 and the "展开全部"
                                            // label are then appended.
                                            int abIndex = str.indexOf("‥");//省略号‥\u2025与…\u2026
                                            int acIndex = str.indexOf("…");
                                            if (acIndex != -1) {
                                                isLine = true;
                                                str = str.substring(0, acIndex - 4);
                                            } else if (abIndex != -1) {
                                                isLine = true;
                                                str = str.substring(0, abIndex - 4);
                                            }
                                            final SpannableStringBuilder sbshort;
                                            if (isLine) {
                                                sbshort = new SpannableStringBuilder(str + "…" + "展开全部");
                                                // The span runs from the appended ellipsis to the
                                                // end, so the ellipsis and the label both respond to
                                                // taps, drawn in c9B9B9B. A tap shows the full
                                                // BrandDesc followed by "[收回]" and lifts the line
                                                // limit. Tapping "[收回]" restores the short text and
                                                // limits it to three lines. sbshort is final so that
                                                // the inner span can put it back.
                                                sbshort.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        SpannableStringBuilder sb = new SpannableStringBuilder(BrandDesc + "[收回]");
                                                        sb.setSpan(new ClickableSpan() {
                                                            @Override
                                                            public void onClick(View widget) {
                                                                v_brand_desc.setText(sbshort);
                                                                v_brand_desc.setMaxLines(3);
                                                            }

                                                            @Override
                                                            public void updateDrawState(TextPaint ds) {
                                                                ds.setColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                                                            }
                                                        }, sb.length() - "[收回]".length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        v_brand_desc.setText(sb);
                                                        v_brand_desc.setMaxLines(Integer.MAX_VALUE);
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        ds.setColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                                                    }
                                                }, sbshort.toString().indexOf("…"), sbshort.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // LinkMovementMethod makes the TextView pass taps to
                                                // its ClickableSpans. Without it, neither label
                                                // would react.
                                                v_brand_desc.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
                                                v_brand_desc.setText(sbshort);
                                            }
                                        }
                                    } else {
                                        v_brand_desc.setVisibility(View.GONE);
                                    }

                                    //商品参数
                                    if (data.getCustomProspecList() != null && data.getCustomProspecList().size() > 0) {
                                        // Each CustomProspecList entry inflates one name/value
                                        // row, with a full-width colon after the name. When the
                                        // list is empty, the parameter header is hidden.
                                        for (GoodsDetailBean.Data.CustomProspecList c : data.getCustomProspecList()) {
                                            View view = getLayoutInflater().inflate(R.layout.goods_bottom_param_item, null);
                                            ((TextView) view.findViewById(R.id.v_name)).setText(c.getName() + "：");
                                            ((TextView) view.findViewById(R.id.v_value)).setText(c.getValue());
                                            div_goods_params.addView(view);
                                        }
                                    } else {
                                        div_goods_params_head.setVisibility(View.GONE);
                                    }
                                    // At most 10 suggestions are shown. For example, 14
                                    // suggestions give tiles 0 to 9. Each tile keeps its ProductID
                                    // in the view tag, so one listener shape can open another
                                    // GoodsDetailAtv for whichever tile was tapped.
                                    if (data.getSuggest() != null && data.getSuggest().size() > 0) {//猜你喜欢
                                        int size = data.getSuggest().size();
                                        if (size > 10) {
                                            size = 10;
                                        }
                                        for (int i = 0; i < size; i++) {
                                            GoodsDetailBean.Data.Suggest c = data.getSuggest().get(i);
                                            View view = getLayoutInflater().inflate(R.layout.you_like_item, null);
                                            view.setTag(c.getProductID());
                                            ((TextView) view.findViewById(R.id.v_name)).setText(S.getSpannableString(c.getCrossBorder(), c.getMatchProductName()
                                                    , c.getBusType(), 1, GoodsDetailAtv.this.getContext()));
                                            ((TextView) view.findViewById(R.id.v_price)).setText("￥" + S.discardZero(c.getPrice()));
                                            F.loadImgGoodsDefault(c.getPlazaSrc(), (ImageView) view.findViewById(R.id.v_img));
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                                    intent.putExtra("ProductID", v.getTag() + "");
                                                    startActivity(intent);
                                                }
                                            });
                                            div_your_like.addView(view);
                                        }
                                    } else {
                                        div_like.setVisibility(View.GONE);
                                    }
                                    //解析商品规格的
                                    init();
                                }
                            }
                        } else { //失败显示提示
                            String desc = jo.getString("desc");
                            showToast(desc);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });


        // Every scroll passes the new vertical offset to changeToolbar.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeToolbar(scrollX, scrollY);
            }
        });

        // -1 only refreshes the badge. Just the value 0 makes getShoppingCar also call
        // notiyBuyCarNum.
        getShoppingCar(-1);

        // The notice request runs on the io scheduler and delivers on the main thread, so onNext
        // may touch views. The notice row is shown only when the body has code 0, non-null data
        // and non-empty MsgContent. Otherwise it is hidden.
        RetrofitClient.getRetrofitBiz()
                .RestHomeMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<RestHomeMessageBean>>(getContext(), false) {
                    @Override
                    public void onNext(Response<RestHomeMessageBean> bean) {
                        super.onNext(bean);
                        try {
                            if (bean.body() != null &&
                                    bean.body().getCode() == 0 &&
                                    bean.body().getData() != null &&
                                    !TextUtils.isEmpty(bean.body().getData().getMsgContent())) {//平台公告
                                div_information.setVisibility(View.VISIBLE);
                                t_information.setText(bean.body().getData().getMsgContent());
                            } else {
                                div_information.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The second setup stage, called from the detail success handler once productInfoJo is set. It
     * reads the raw arrays, inflates and wires the purchase dialog, and builds both spec adapters.
     * Then it computes the page price text and copies it into the dialog price. Everything runs
     * inside one try, so an exception stops the remaining steps and is only logged.
     * getEvaluatCount runs afterwards either way.
     */
    void init() {
        try {
            if (productInfoJo != null) {
                PriceList = productInfoJo.getJSONArray("PriceList");
                ItemImgList = productInfoJo.getJSONArray("ItemImgList");
                ImageList = productInfoJo.getJSONArray("ImageList");//图片
                OnLineQty = productInfoJo.getIntValue("OnLineQty");
                ProspecList = productInfoJo.getJSONArray("ProspecList");
                ProductProspecList = productInfoJo.getJSONArray("ProductProspecList");
                // The dialog view is inflated only here, so every later opening reuses the same
                // views, selections and picker value.
                addBuyCarDialogView = LayoutInflater.from(getContext()).inflate(R.layout.add_buy_car_dialog_2, null);
                v_submit = (TextView) addBuyCarDialogView.findViewById(R.id.v_submit);
                tv_norms_1 = (TextView) addBuyCarDialogView.findViewById(R.id.tv_norms_1);
                tv_norms_2 = (TextView) addBuyCarDialogView.findViewById(R.id.tv_norms_2);
                v_sto_spec = (TextView) addBuyCarDialogView.findViewById(R.id.v_sto_spec);
                buyCarPrice = (TextView) addBuyCarDialogView.findViewById(R.id.v_price);
                buyCarDiscountTitle = (TextView) addBuyCarDialogView.findViewById(R.id.v_discount_title);
                buy_car_goods_img = (ImageView) addBuyCarDialogView.findViewById(R.id.buy_car_goods_img);
                buy_car_number_down_up_view = (NumDownUpView) addBuyCarDialogView.findViewById(R.id.buy_car_number_down_up_view);
                addBuyCarDialog = new Dialog(getContext(), R.style.MyDialogBottom);
                addBuyCarDialog.setContentView(addBuyCarDialogView);
                v_spec1 = (RecyclerView) addBuyCarDialogView.findViewById(R.id.v_spec1);
                v_spec2 = (RecyclerView) addBuyCarDialogView.findViewById(R.id.v_spec2);
                // Both grids lay out their spec buttons three per row.
                v_spec1.setLayoutManager(new GridLayoutManager(getContext(), 3));
                v_spec2.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // The first product image becomes the default thumbnail. It is remembered in
                // smallImageSrc so that deselecting a spec can bring it back.
                if (ImageList != null && ImageList.size() > 0) {
                    smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                }


                // Submit first checks that each spec dimension has a choice and names the missing
                // dimension in a toast, checking the first dimension before the second. With no
                // dimensions, nothing is checked.
                addBuyCarDialogView.findViewById(R.id.v_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ProspecList.size() == 2) {//2规格
                            if (TextUtils.isEmpty(spec1Str)) {
                                showToast("请选择" + tv_norms_1.getText());
                                return;
                            }
                            if (TextUtils.isEmpty(spec2Str)) {
                                showToast("请选择" + tv_norms_2.getText());
                                return;
                            }
                        } else if (ProspecList.size() == 1) {//1规格
                            if (TextUtils.isEmpty(spec1Str)) {
                                showToast("请选择" + tv_norms_1.getText());
                                return;
                            }
                        }

                        JSONObject jo = new JSONObject();
                        JSONObject rs = new JSONObject();
                        JSONArray js = new JSONArray();
                        jo.put("Quantity", buy_car_number_down_up_view.getNum());

                        // Item id resolution: with no second choice, the first row whose Prospec1
                        // matches wins; otherwise the row matching both choices wins. When nothing
                        // matches, the product-level ProductItemID from the detail response is
                        // used.
                        String ProductItemID = null;
                        for (int i = 0; i < ProductProspecList.size(); i++) {
                            JSONObject tm = ProductProspecList.getJSONObject(i);
                            String Prospec1 = tm.getString("Prospec1");
                            String Prospec2 = tm.getString("Prospec2");
                            if (TextUtils.isEmpty(spec2Str)) {
                                if (Prospec1.equals(spec1Str)) {
                                    ProductItemID = tm.getString("ProductItemID");
                                    break;
                                }
                            } else {
                                if (Prospec1.equals(spec1Str) && Prospec2.equals(spec2Str)) {
                                    ProductItemID = tm.getString("ProductItemID");
                                    break;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(ProductItemID)) {
                            ProductItemID = productInfoJo.getString("ProductItemID");
                        }
                        // Cart branch. The AddShopping body has the shape {"TempID": stored value
                        // or "", "CustomerID": ..., "ItemList": [{"Quantity": n, "ID": itemId}]},
                        // with Quantity sent as a number.
                        if (optType == 0) {
                            jo.put("ID", ProductItemID);
                            js.add(jo);
                            if (getTempID() != null) {
                                rs.put("TempID", getTempID().TempID);
                            } else {
                                rs.put("TempID", "");
                            }
                            rs.put("CustomerID", getUserData().getCustomerID());
                            rs.put("ItemList", js);
                            HttpClient.post("UIProduct/AddShopping", rs.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        if (!TextUtils.isEmpty(responseString)) {
                                            JSONObject jo = JSON.parseObject(responseString);
                                            int code = jo.getIntValue("code");
                                            if (code == 0) {
                                                // On code 0 the dialog closes and the cart-icon
                                                // animation plays before the toast.
                                                S.tabWhich = isCrossBorder;
                                                addBuyCarDialog.dismiss();
                                                img_anim.setImageResource(R.mipmap.toolbar_icon_shopcart_nor);
                                                animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim_buycar);
                                                img_anim.startAnimation(animation);
                                                showToast("加入购物车成功");
                                                // The response's Status and TempID are stored
                                                // through setTempID. Later AddShopping and
                                                // cart-count requests send that TempID back.
                                                AddShoppingCarStatusObj AddShoppingCarStatusObj = new AddShoppingCarStatusObj();
                                                JSONObject data = jo.getJSONObject("data");
                                                AddShoppingCarStatusObj.Status = data.getString("Status");
                                                AddShoppingCarStatusObj.TempID = data.getString("TempID");
                                                setTempID(AddShoppingCarStatusObj);

                                                // The badge is raised locally first. For example, a
                                                // badge of 3 plus a quantity of 2 shows 5, and then
                                                // getShoppingCar(0) replaces it with the server's
                                                // total. When the badge reads "99+", both the local
                                                // raise and the refresh are skipped. Badge text that
                                                // does not parse as an integer lands in the catch
                                                // and is only logged.
                                                String tips = iv_shopping_num_tips.getText().toString();
                                                iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                                if (!"99+".equals(tips)) {
                                                    try {
                                                        int allNum = buy_car_number_down_up_view.getNum();
                                                        if (!TextUtils.isEmpty(tips)) {
                                                            allNum += Integer.parseInt(tips);
                                                        }
                                                        iv_shopping_num_tips.setText(allNum + "");
                                                        getShoppingCar(0);
                                                    } catch (Exception e) {
                                                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                    }
                                                }
                                            } else { //失败显示提示
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (optType == 1) {
                            // Buy branch. It checks the product's total stock field, not the stock
                            // of the chosen item. Quantity goes into itemList as a string.
                            if (OnLineQty > 0) {
                                List<HashMap> itemList = new ArrayList<>();
                                HashMap item = new HashMap<>();
                                item.put("Quantity", buy_car_number_down_up_view.getNum()+"");
                                item.put("ID", ProductItemID);
                                itemList.add(item);

                                // priced is the dialog price with ￥ removed, multiplied by the
                                // quantity. For example, "59.9" and 2 give 119.8 and a payable of
                                // "￥119.8". Text that does not parse, such as a price range,
                                // leaves priced at 0 through the empty catch.
                                String priceStr = buyCarPrice.getText().toString().replace("￥", "").trim();
                                double priced = 0;
                                if (!"".equals(priceStr)) {
                                    try {
                                        priced = Double.parseDouble(priceStr) * buy_car_number_down_up_view.getNum();
                                    } catch (Exception e) {
                                    }
                                }
                                // Checkout receives the payable text, the CrossBorder value,
                                // isBuyFast true, the quantity as a string and the one-entry
                                // itemList as a Serializable.
                                Intent intent = new Intent(getContext(), OrderBalanceAtv.class);
                                intent.putExtra("payable", "￥" + priced);
                                intent.putExtra("CrossBorder", isCrossBorder);
                                intent.putExtra("isBuyFast", true);
                                intent.putExtra("goodsNum", buy_car_number_down_up_view.getNum()+"");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("itemList", (Serializable) itemList);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                showToast("该商品已售罄");
                            }
                        }
                    }
                });

                // Labels the dimensions. With no dimensions, the cart button is enabled or marked
                // sold out based on the product-level OnLineQty as read above, before the row
                // stock is added below.
                if (ProspecList.size() > 0) {
                    tv_norms_1.setText(ProspecList.getString(0));
                    if (ProspecList.size() > 1) {
                        tv_norms_2.setVisibility(View.VISIBLE);
                        tv_norms_2.setText(ProspecList.getString(1));
                    }
                } else {//没规格
                    if (OnLineQty < 1) {
                        tv_good_detail_shop_cart.setEnabled(false);
                        tv_good_detail_shop_cart.setText("已售罄");
                    } else {
                        tv_good_detail_shop_cart.setEnabled(true);
                        tv_good_detail_shop_cart.setText("加入购物车");
                    }
                }

                // Collects the distinct Prospec1 and Prospec2 values in first-seen order. contains
                // keeps duplicates out. For example, rows (Red,S), (Red,M), (Blue,S) give [Red,
                // Blue] and [S, M]. Prospec2 values are gathered only for two-dimension products.
                // The same pass adds each row's stock into OnLineQty.
                final List<String> Prospec1List = new LinkedList<>();
                final List<String> Prospec2List = new LinkedList<>();
                if (ProductProspecList != null) {
                    for (int i = 0; i < ProductProspecList.size(); i++) {
                        JSONObject tm = ProductProspecList.getJSONObject(i);
                        String Prospec1 = tm.getString("Prospec1");
                        String Prospec2 = tm.getString("Prospec2");
                        int OnLineQtySepc = tm.getIntValue("OnLineQty");
                        OnLineQty += OnLineQtySepc;
                        if (!Prospec1List.contains(Prospec1)) {
                            Prospec1List.add(Prospec1);
                        }
                        if (ProspecList.size() > 1) {
                            if (!Prospec2List.contains(Prospec2)) {
                                Prospec2List.add(Prospec2);
                            }
                        }
                    }
                }
                // After the sum, a total below 1 marks the cart button sold out, whatever the
                // number of dimensions.
                if (OnLineQty < 1) {
                    tv_good_detail_shop_cart.setEnabled(false);
                    tv_good_detail_shop_cart.setText("已售罄");
                }

                // The adapter for the first dimension. Its item count is the number of distinct
                // Prospec1 values, and each item is one selectable button.
                spec1ViewHolderAdapter = new RecyclerView.Adapter<Spec1ViewHolder>() {
                    @Override
                    public Spec1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_top_frg_spec_item2, null);
                        Spec1ViewHolder spec1ViewHolder = new Spec1ViewHolder(itemView);
                        return spec1ViewHolder;
                    }

                    // Binding sets the selected and enabled state for one first-dimension value.
                    // With a second value chosen, the button is enabled only if the row pairing
                    // the two has stock other than 0; a pair with no row stays disabled. With no
                    // second value, a one-dimension product disables values whose rows sum to 0
                    // stock, while a two-dimension product leaves every value enabled.
                    @Override
                    public void onBindViewHolder(Spec1ViewHolder holder, int position) {
                        final String spec = Prospec1List.get(position);
                        holder.v_spec.setEnabled(true);
                        if (spec.equals(spec1Str)) {
                            holder.v_spec.setSelected(true);
                        } else {
                            holder.v_spec.setSelected(false);
                        }
                        if (!TextUtils.isEmpty(spec2Str)) {
                            holder.v_spec.setEnabled(false);
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (spec.equals(Prospec1) && Prospec2.equals(spec2Str)) {
                                    int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                    if (OnLineQtySepc == 0) {
                                        holder.v_spec.setEnabled(false);
                                    } else {
                                        holder.v_spec.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                        } else {//没选择其他的规格
                            if (ProspecList.size() <= 1) {//只有一个规格
                                int spec1StoreBum = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    if (spec.equals(Prospec1)) {
                                        int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                        spec1StoreBum += OnLineQtySepc;
                                    }
                                }
                                if (spec1StoreBum == 0) {
                                    holder.v_spec.setEnabled(false);
                                } else {
                                    holder.v_spec.setEnabled(true);
                                }
                            }
                        }

                        holder.v_spec.setText(spec);
                        // A tap first clears the selected state of every button currently attached
                        // to the grid, then flips the tapped one. So at most one value is
                        // selected, and a second tap on the same value deselects it. Recycled
                        // items pick up the right state from spec1Str when they are bound again.
                        holder.v_spec.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isSelected = v.isSelected();
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) v_spec1.getLayoutManager();
                                for (int i = 0; i < gridLayoutManager.getChildCount(); i++) {
                                    View view = gridLayoutManager.getChildAt(i);
                                    Button specBtn = (Button) view.findViewById(R.id.v_spec);
                                    specBtn.setSelected(false);
                                }
                                Button btn = (Button) v;
                                v.setSelected(!isSelected);
                                if (v.isSelected()) {
                                    spec1Str = btn.getText().toString();
                                    // With a value selected, the dialog shows the price span of
                                    // its in-stock items. flag makes the first matched price seed
                                    // both bounds, so the outPrice seed is dropped. For example,
                                    // in-stock prices 129 then 99 give min 99 and max 129 and a
                                    // range. One match, or equal prices, give a single price. No
                                    // match leaves both bounds at outPrice.
                                    double maxPrice = outPrice;
                                    double minPrice = outPrice;
                                    int flag = 0;
                                    for (int i = 0; i < ProductProspecList.size(); i++) {
                                        JSONObject tm = ProductProspecList.getJSONObject(i);
                                        String Prospec1 = tm.getString("Prospec1");
                                        if (spec1Str.equals(Prospec1)) {
                                            String ProductItemID = tm.getString("ProductItemID");
                                            int num = tm.getIntValue("OnLineQty");
                                            if (num > 0) {
                                                for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                    JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                    String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        double priceTmp = pjo.getDouble("Price");
                                                        flag++;
                                                        if (flag == 1) {
                                                            minPrice = priceTmp;
                                                            maxPrice = priceTmp;
                                                        }
                                                        if (minPrice > priceTmp) {
                                                            minPrice = priceTmp;
                                                        }
                                                        if (maxPrice < priceTmp) {
                                                            maxPrice = priceTmp;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (minPrice < maxPrice) {
                                        buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)) + " - ￥" + S.discardZero(S.fiveUpDouble(maxPrice)));
                                    } else {
                                        buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)));
                                    }
                                } else {
                                    // On deselect, the price falls back to the snapshot taken when
                                    // the dialog opened (one dimension) or to the page price (two
                                    // dimensions), and the item id and thumbnail are reset. If a
                                    // second value is still chosen, the span of that value's
                                    // in-stock items then replaces the price.
                                    spec1Str = null;
                                    if (ProspecList.size() <= 1) {// 1规格
                                        buyCarPrice.setText(singleSpecPriceSpce);
                                    }else {
                                        buyCarPrice.setText(v_now_day_price.getText());
                                    }
                                    productItemId = null;
                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                    if (!TextUtils.isEmpty(spec2Str)) {
                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            String Prospec2 = tm.getString("Prospec2");
                                            if (spec2Str.equals(Prospec2)) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                int num = tm.getIntValue("OnLineQty");
                                                if (num > 0) {
                                                    for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                        JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                        String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                        if (ProductItemID.equals(ProductItemIDPrice)) {
                                                            double priceTmp = pjo.getDouble("Price");
                                                            flag++;
                                                            if (flag == 1) {
                                                                minPrice = priceTmp;
                                                                maxPrice = priceTmp;
                                                            }
                                                            if (minPrice > priceTmp) {
                                                                minPrice = priceTmp;
                                                            }
                                                            if (maxPrice < priceTmp) {
                                                                maxPrice = priceTmp;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)) + " - ￥" + S.discardZero(S.fiveUpDouble(maxPrice)));
                                        } else {
                                            buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)));
                                        }
                                    }
                                }
                                // This local OnLineQty hides the field. It counts only the stock
                                // that matches the current choice and becomes the picker's maximum
                                // below.
                                int OnLineQty = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    String Prospec2 = tm.getString("Prospec2");
                                    if (Prospec1.equals(spec1Str)) {
                                        String ProductItemID = tm.getString("ProductItemID");
                                        int num = tm.getIntValue("OnLineQty");
                                        // On a one-dimension product, every row with the chosen
                                        // value adds its stock. The last matching row with a
                                        // PriceList entry sets productItemId and the exact price.
                                        // Its ItemImgList picture becomes the thumbnail, or the
                                        // first product image is used when it has none.
                                        if (Prospec1List == null || ProspecList.size() <= 1) {
                                            OnLineQty += num;
                                            boolean imgFlag = false;
                                            for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                if (ProductItemID.equals(ProductItemIDPrice)) {
                                                    productItemId = ProductItemID;
                                                    double priceTmp = pjo.getDouble("Price");
                                                    buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(priceTmp)));
                                                    if (ItemImgList != null) {
                                                        for (int itemImgIndex = 0; itemImgIndex < ItemImgList.size(); itemImgIndex++) {
                                                            JSONObject itemImgObj = ItemImgList.getJSONObject(itemImgIndex);
                                                            String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                            if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                imgFlag = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            if (!imgFlag) {
                                                if (ImageList != null && ImageList.size() > 0) {
                                                    String smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                }
                                            }
                                        } else {// 2规格
                                            // On a two-dimension product, only the row that also
                                            // matches the chosen second value counts, and the
                                            // outer loop stops there. Until a second value is
                                            // chosen no row matches, so the cap stays 0 and
                                            // productItemId stays unset.
                                            if (Prospec2.equals(spec2Str)) {
                                                OnLineQty += num; //库存
                                                boolean imgFlag = false;
                                                for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                    JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                    String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        productItemId = ProductItemID;
                                                        double priceTmp = pjo.getDouble("Price");
                                                        buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(priceTmp)));
                                                        if (ItemImgList != null) {
                                                            for (int itemImgIndex = 0; itemImgIndex < ItemImgList.size(); itemImgIndex++) {
                                                                JSONObject itemImgObj = ItemImgList.getJSONObject(itemImgIndex);
                                                                String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                                if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                    String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                    F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                    imgFlag = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (!imgFlag) {
                                                    if (ImageList != null && ImageList.size() > 0) {
                                                        String smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                                                        F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }

                                // The discount note is cleared, and the quantity cap is set to the
                                // stock summed above, before the discount rows are checked.
                                buyCarDiscountTitle.setText("");
                                buy_car_number_down_up_view.setMax(OnLineQty);
                                if (PromDiscountInfo != null && PromDiscountInfo.size() > 0){
                                    Double PromotionPrice = 0d;
                                    Double Price = 0d;
                                    int MinNumber = 0;
                                    int MaxNumber = 0;
                                    // PromotionPrice and Price are overwritten on every row read.
                                    // When no row matches productItemId, they keep the last row's
                                    // values while MinNumber and MaxNumber stay 0, and the
                                    // listener below then changes nothing.
                                    for (int i = 0; i < PromDiscountInfo.size(); i++) {
                                        JSONObject promDiscountInfoObj = PromDiscountInfo.getJSONObject(i);
                                        String ProductItemIDPromDiscountInfoObj = promDiscountInfoObj.getString("ProductItemID");
                                        PromotionPrice = promDiscountInfoObj.getDouble("PromotionPrice");
                                        Price = promDiscountInfoObj.getDouble("Price");
                                        if (ProductItemIDPromDiscountInfoObj.equals(productItemId)) {
                                            MinNumber = promDiscountInfoObj.getIntValue("MinNumber");
                                            MaxNumber = promDiscountInfoObj.getIntValue("MaxNumber");
                                            int BuyFrequency = promDiscountInfoObj.getIntValue("BuyFrequency");
                                            List<String> strDiscountTitle = new ArrayList<>();
                                            if (BuyFrequency > 0) {
                                                strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                                            }
                                            // A minimum above 1 moves the picker to that minimum
                                            // and shows the promotion price at once, because the
                                            // minimum is already met. For example, BuyFrequency 1,
                                            // MinNumber 2 and MaxNumber 5 give three notes joined
                                            // by semicolons.
                                            if (MinNumber > 1) {
                                                strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                                                buy_car_number_down_up_view.setNum(MinNumber + "");
                                                buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                                            }
                                            if (MaxNumber > 0) {
                                                strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                                            }

                                            StringBuffer sb = new StringBuffer();
                                            for (int titleIndex = 0; titleIndex < strDiscountTitle.size(); titleIndex++) {
                                                sb.append(strDiscountTitle.get(titleIndex));
                                                if (titleIndex < strDiscountTitle.size() - 1) {
                                                    sb.append(";");
                                                }
                                            }
                                            buyCarDiscountTitle.setText(sb.toString());
                                            break;
                                        }
                                    }
                                    final int finalMaxNumber = MaxNumber;
                                    final int finalMinNumber = MinNumber;
                                    final String finalPromotionPrice = S.discardZero(S.fiveUpDouble(PromotionPrice));
                                    final String finalPrice = S.discardZero(S.fiveUpDouble(Price));
                                    // Each step re-prices against the window. With MinNumber 2 and
                                    // MaxNumber 5, counts 2 to 5 show the promotion price and any
                                    // other count shows the regular Price. A toast appears only
                                    // when stepping just across an edge: down from 2 to 1 warns
                                    // about the minimum, and up from 5 to 6 warns about the
                                    // maximum. With only a maximum, stepping down shows no toast.
                                    // With only a minimum, stepping up shows no toast.
                                    buy_car_number_down_up_view.setDownUpListtener(new NumDownUpView.DownUpClickListener() {
                                        @Override
                                        public void down(NumDownUpView view, int num) {
                                            if (finalMaxNumber > 0 || finalMinNumber > 0) {
                                                if (finalMaxNumber > 0) {
                                                    if (finalMinNumber > 0) {
                                                        if (num >= finalMinNumber && num <= finalMaxNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            if (num != (finalMaxNumber + 1) && num == (finalMinNumber - 1)) {
                                                                showToast("购买低于" + finalMinNumber + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice);

                                                        }
                                                    } else {
                                                        if (num <= finalMaxNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            buyCarPrice.setText("￥" + finalPrice);
                                                        }
                                                    }
                                                } else {
                                                    if (finalMinNumber > 0) {
                                                        if (num >= finalMinNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            if (num == (finalMinNumber - 1)) {
                                                                showToast("购买低于" + finalMinNumber + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void up(NumDownUpView view, int num) {
                                            if (finalMaxNumber > 0 || finalMinNumber > 0) {
                                                if (finalMaxNumber > 0) {
                                                    if (finalMinNumber > 0) {
                                                        if (num >= finalMinNumber && num <= finalMaxNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            if (num == (finalMaxNumber + 1)) {
                                                                showToast("购买超出" + finalMaxNumber + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice);
                                                        }
                                                    } else {
                                                        if (num <= finalMaxNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            if (num == (finalMaxNumber + 1)) {
                                                                showToast("购买超出" + finalMaxNumber + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice);
                                                        }
                                                    }
                                                } else {
                                                    if (finalMinNumber > 0) {
                                                        if (num >= finalMinNumber) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice);
                                                        } else {
                                                            buyCarPrice.setText("￥" + finalPrice);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                                // The other grid is rebound so that its enabled states reflect the
                                // new spec1Str.
                                spec2ViewHolderAdapter.notifyDataSetChanged();

                                // The summary puts each chosen value straight before its dimension
                                // label, for example "已选择" + "Red" + the first label, and joins
                                // two such parts with a comma. With nothing chosen, it asks for a
                                // choice.
                                if (!TextUtils.isEmpty(spec1Str) && !TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText() + "," + spec2Str + tv_norms_2.getText());
                                } else if (!TextUtils.isEmpty(spec1Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText());
                                } else if (!TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec2Str + tv_norms_2.getText());
                                } else {
                                    v_sto_spec.setText("请选择规格");
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return Prospec1List.size();
                    }
                };

                // The adapter for the second dimension. Its items are the distinct Prospec2
                // values, which init collects only for two-dimension products.
                spec2ViewHolderAdapter = new RecyclerView.Adapter<Spec1ViewHolder>() {
                    @Override
                    public Spec1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_top_frg_spec_item2, null);
                        Spec1ViewHolder spec1ViewHolder = new Spec1ViewHolder(itemView);
                        return spec1ViewHolder;
                    }

                    // With a first value chosen, a second value is enabled only when the row
                    // pairing them has stock other than 0. With no first value, every second value
                    // is enabled, without checking stock.
                    @Override
                    public void onBindViewHolder(Spec1ViewHolder holder, int position) {
                        final String spec = Prospec2List.get(position);
                        holder.v_spec.setEnabled(true);
                        if (spec.equals(spec2Str)) {
                            holder.v_spec.setSelected(true);
                        } else {
                            holder.v_spec.setSelected(false);
                        }
                        if (!TextUtils.isEmpty(spec1Str)) {
                            holder.v_spec.setEnabled(false);
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (spec.equals(Prospec2) && Prospec1.equals(spec1Str)) {
                                    int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                    if (OnLineQtySepc == 0) {
                                        holder.v_spec.setEnabled(false);
                                    } else {
                                        holder.v_spec.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            holder.v_spec.setEnabled(true);
                        }

                        holder.v_spec.setText(spec);
                        // Like the first grid, a tap clears every attached button and then flips
                        // the tapped one, so at most one second value is selected.
                        holder.v_spec.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isSelected = v.isSelected();
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) v_spec2.getLayoutManager();
                                for (int i = 0; i < gridLayoutManager.getChildCount(); i++) {
                                    View view = gridLayoutManager.getChildAt(i);
                                    Button specBtn = (Button) view.findViewById(R.id.v_spec);
                                    specBtn.setSelected(false);
                                }
                                Button btn = (Button) v;

                                v.setSelected(!isSelected);
                                // Selecting a second value only records it here; the scan below
                                // works out the price, stock and image. Deselecting resets the
                                // price to the page price and clears the item id and thumbnail.
                                // When a first value remains, it then shows that value's in-stock
                                // price span.
                                if (v.isSelected()) {
                                    spec2Str = btn.getText().toString();
                                } else {
                                    spec2Str = null;
                                    buyCarPrice.setText(v_now_day_price.getText());
                                    productItemId = null;
                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                    if (!TextUtils.isEmpty(spec1Str)) {
                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            String Prospec1 = tm.getString("Prospec1");
                                            if (spec1Str.equals(Prospec1)) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                int num = tm.getIntValue("OnLineQty");
                                                if (num > 0) {
                                                    for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                        JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                        String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                        if (ProductItemID.equals(ProductItemIDPrice)) {
                                                            double priceTmp = pjo.getDouble("Price");
                                                            flag++;
                                                            if (flag == 1) {
                                                                minPrice = priceTmp;
                                                                maxPrice = priceTmp;
                                                            }
                                                            if (minPrice > priceTmp) {
                                                                minPrice = priceTmp;
                                                            }
                                                            if (maxPrice < priceTmp) {
                                                                maxPrice = priceTmp;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)) + " - ￥" + S.discardZero(S.fiveUpDouble(maxPrice)));
                                        } else {
                                            buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)));
                                        }
                                    }
                                }

                                // Scans the rows that have the chosen second value. Each in-stock
                                // row widens the min/max span, and the price text is rewritten
                                // after each one. When a first value is also chosen, the row
                                // matching both sets the stock, productItemId, exact price and
                                // thumbnail, and the loop ends there. Without a first value, the
                                // stock of every row for this second value is summed and the
                                // thumbnail goes back to the first product image.
                                double maxPrice = outPrice;
                                double minPrice = outPrice;
                                int flag = 0;
                                int OnLineQty = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    String Prospec2 = tm.getString("Prospec2");
                                    if (Prospec2.equals(spec2Str)) {
                                        String ProductItemID = tm.getString("ProductItemID");
                                        int num = tm.getIntValue("OnLineQty");
                                        if (num > 0) {
                                            for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                if (ProductItemID.equals(ProductItemIDPrice)) {
                                                    double priceTmp = pjo.getDouble("Price");
                                                    flag++;
                                                    if (flag == 1) {
                                                        minPrice = priceTmp;
                                                        maxPrice = priceTmp;
                                                    }
                                                    if (minPrice > priceTmp) {
                                                        minPrice = priceTmp;
                                                    }
                                                    if (maxPrice < priceTmp) {
                                                        maxPrice = priceTmp;
                                                    }
                                                    break;
                                                }
                                            }

                                            if (minPrice < maxPrice) {
                                                buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)) + " - ￥" + S.discardZero(S.fiveUpDouble(maxPrice)));
                                            } else {
                                                buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(minPrice)));
                                            }
                                        }
                                        boolean imgFlag = false;
                                        if (!TextUtils.isEmpty(spec1Str)) {
                                            if (Prospec1.equals(spec1Str)) {
                                                OnLineQty += num;
                                                for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                    JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                    String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        productItemId = ProductItemID;
                                                        double priceTmp = pjo.getDouble("Price");
                                                        buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(priceTmp)));
                                                        if (ItemImgList != null) {
                                                            for (int itemImgIndex = 0; itemImgIndex < ItemImgList.size(); itemImgIndex++) {
                                                                JSONObject itemImgObj = ItemImgList.getJSONObject(itemImgIndex);
                                                                String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                                if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                    String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                    F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                    imgFlag = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (!imgFlag) {
                                                            if (ImageList != null && ImageList.size() > 0) {
                                                                String smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                                                                F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        } else {
                                            OnLineQty += num;
                                            if (!imgFlag) {
                                                if (ImageList != null && ImageList.size() > 0) {
                                                    String smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                }
                                            }
                                        }
                                    }
                                }

                                // The discount handling is the same as in the first grid's
                                // handler, keyed on the productItemId found by the scan above: the
                                // note text, the jump to MinNumber and the stepping rules.
                                buyCarDiscountTitle.setText("");
                                buy_car_number_down_up_view.setMax(OnLineQty);
                                if (PromDiscountInfo != null && PromDiscountInfo.size() > 0){
                                    Double PromotionPrice = 0d;
                                    Double Price = 0d;
                                    int MinNumber = 0;
                                    int MaxNumber = 0;
                                    for (int i = 0; i < PromDiscountInfo.size(); i++) {
                                        JSONObject promDiscountInfoObj = PromDiscountInfo.getJSONObject(i);
                                        String ProductItemIDPromDiscountInfoObj = promDiscountInfoObj.getString("ProductItemID");
                                        PromotionPrice = promDiscountInfoObj.getDouble("PromotionPrice");
                                        Price = promDiscountInfoObj.getDouble("Price");
                                        if (ProductItemIDPromDiscountInfoObj.equals(productItemId)) {
                                            MinNumber = promDiscountInfoObj.getIntValue("MinNumber");
                                            MaxNumber = promDiscountInfoObj.getIntValue("MaxNumber");
                                            int BuyFrequency = promDiscountInfoObj.getIntValue("BuyFrequency");
                                            List<String> strDiscountTitle = new ArrayList<>();
                                            if (BuyFrequency > 0) {
                                                strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                                            }
                                            if (MinNumber > 1) {
                                                strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                                                buy_car_number_down_up_view.setNum(MinNumber + "");
                                                buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                                            }
                                            if (MaxNumber > 0) {
                                                strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                                            }

                                            StringBuffer sb = new StringBuffer();
                                            for (int titleIndex = 0; titleIndex < strDiscountTitle.size(); titleIndex++) {
                                                sb.append(strDiscountTitle.get(titleIndex));
                                                if (titleIndex < strDiscountTitle.size() - 1) {
                                                    sb.append(";");
                                                }
                                            }
                                            buyCarDiscountTitle.setText(sb.toString());
                                            break;
                                        }
                                    }
                                    final int finalMaxNumber2 = MaxNumber;
                                    final int finalMinNumber2 = MinNumber;
                                    final String finalPromotionPrice2 = S.discardZero(S.fiveUpDouble(PromotionPrice));
                                    final String finalPrice2 = S.discardZero(S.fiveUpDouble(Price));
                                    buy_car_number_down_up_view.setDownUpListtener(new NumDownUpView.DownUpClickListener() {
                                        @Override
                                        public void down(NumDownUpView view, int num) {
                                            if (finalMaxNumber2 > 0 || finalMinNumber2 > 0) {
                                                if (finalMaxNumber2 > 0) {
                                                    if (finalMinNumber2 > 0) {
                                                        if (num >= finalMinNumber2 && num <= finalMaxNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            if (num != (finalMaxNumber2 + 1) && num == (finalMinNumber2 - 1)) {
                                                                showToast("购买低于" + finalMinNumber2 + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice2);
                                                        }
                                                    } else {
                                                        if (num <= finalMaxNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            buyCarPrice.setText("￥" + finalPrice2);

                                                        }
                                                    }
                                                } else {
                                                    if (finalMinNumber2 > 0) {
                                                        if (num >= finalMinNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            if (num == (finalMinNumber2 - 1)) {
                                                                showToast("购买低于" + finalMinNumber2 + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice2);

                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void up(NumDownUpView view, int num) {
                                            if (finalMaxNumber2 > 0 || finalMinNumber2 > 0) {
                                                if (finalMaxNumber2 > 0) {
                                                    if (finalMinNumber2 > 0) {
                                                        if (num >= finalMinNumber2 && num <= finalMaxNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            if (num == (finalMaxNumber2 + 1)) {
                                                                showToast("购买超出" + finalMaxNumber2 + "件时，不再享受优惠！");
                                                            }
                                                            buyCarPrice.setText("￥" + finalPrice2);

                                                        }
                                                    } else {
                                                        if (num <= finalMaxNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            if (num == (finalMaxNumber2 + 1)) {
                                                                showToast("购买超出" + finalMaxNumber2 + "件时，不再享受优惠！");
                                                            }

                                                            buyCarPrice.setText("￥" + finalPrice2);

                                                        }
                                                    }
                                                } else {
                                                    if (finalMinNumber2 > 0) {
                                                        if (num >= finalMinNumber2) {
                                                            buyCarPrice.setText("￥" + finalPromotionPrice2);
                                                        } else {
                                                            buyCarPrice.setText("￥" + finalPrice2);

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }

                                // The first grid is rebound so that its enabled states follow the
                                // new spec2Str.
                                spec1ViewHolderAdapter.notifyDataSetChanged();
                                if (!TextUtils.isEmpty(spec1Str) && !TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText() + "," + spec2Str + tv_norms_2.getText());
                                } else if (!TextUtils.isEmpty(spec1Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText());
                                } else if (!TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec2Str + tv_norms_2.getText());
                                } else {
                                    v_sto_spec.setText("请选择规格");
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return Prospec2List.size();
                    }
                };

                // The product Price becomes outPrice before any dialog can open. Its two-decimal
                // form uses Locale.US so the separator is always '.', and Double.parseDouble below
                // can read it back. For example, 128.5 becomes "128.50".
                double mormal_price = productInfoJo.getDouble("Price");
                outPrice = mormal_price;
                String mormal_price2f = String.format(Locale.US, "%.2f", mormal_price);

                ProductCode = productInfoJo.getString("ProductCode");
                ProductName = productInfoJo.getString("ProductName");

                // Only the first discount row decides whether the page shows discount pricing. Its
                // PromDiscountID and BannerInfoID are kept on the activity.
                PromDiscountInfo = productInfoJo.getJSONArray("PromDiscountInfoList");
                if (PromDiscountInfo != null && PromDiscountInfo.size() > 0) {//打折数据
                    JSONObject PromDiscountInfoObj = PromDiscountInfo.getJSONObject(0);
                    PromDiscountID = PromDiscountInfoObj.getIntValue("PromDiscountID");
                    BannerInfoID = PromDiscountInfoObj.getString("BannerInfoID");
                    if (PromDiscountID != 0) {//有活动.
                        double price = PromDiscountInfoObj.getDouble("Price");

                        String now_price2f = S.discardZero(S.fiveUpDouble(PromDiscountInfoObj.getDouble("PromotionPrice")));
                        v_normal_price.setVisibility(View.VISIBLE);

                        // Here -1 marks that no PriceList prices were found, so an empty or
                        // missing list falls back to the first row's PromotionPrice as a single
                        // price. With prices, the page shows their span; for example, 79 and 99
                        // give "￥79 -￥99". Otherwise it shows a single value with the separate
                        // currency mark made visible.
                        double priceMin = -1;
                        double priceMax = -1;
                        if (PriceList != null) {
                            if (PriceList.size() > 0) {
                                double p = PriceList.getJSONObject(0).getDouble("Price");
                                priceMin = priceMax = p;
                            }
                            for (int i = 0; i < PriceList.size(); i++) {
                                JSONObject jo = PriceList.getJSONObject(i);
                                double p = jo.getDouble("Price");
                                if (priceMin > p) {
                                    priceMin = p;
                                }
                                if (priceMax < p) {
                                    priceMax = p;
                                }
                            }

                        }
                        if (priceMin > -1) {//有规格
                            if (priceMin < priceMax) {
                                v_now_day_price.setText("￥" + S.discardZero(S.fiveUpDouble(priceMin)) + " -￥" + S.discardZero(S.fiveUpDouble(priceMax)));
                            } else {
                                v_now_day_price.setText(S.discardZero(S.fiveUpDouble(priceMin)));
                                v_rmb.setVisibility(View.VISIBLE);
                            }
                        } else {//无规格
                            v_now_day_price.setText(S.discardZero(S.fiveUpStr(now_price2f)));
                            v_rmb.setVisibility(View.VISIBLE);
                        }
                        // The struck-through list price is the highest Price among all discount
                        // rows. aPrice starts at 0, so if every row is priced at 0 or less, 0 is
                        // shown.
                        double aPrice = 0;
                        for (int i = 0; i < PromDiscountInfo.size(); i++) {
                            JSONObject jo = PromDiscountInfo.getJSONObject(i);
                            double b = jo.getDouble("Price");
                            if (b > aPrice) {
                                aPrice = b;
                            }
                        }
                        v_normal_price.setText("￥" + S.discardZero(aPrice));
                    }
                } else {
                    // Without a discount, 0 marks that no PriceList prices were found. For
                    // example, with base 100 and prices [90, 120], the span 90 to 120 is shown.
                    // With [100, 120], the minimum is not below the base, so the base-to-max span
                    // 100 to 120 is shown. When the base is at least the maximum, the base alone
                    // is shown with the currency mark. The list price is hidden on this path.
                    double priceMin = 0;
                    double priceMax = 0;
                    if (PriceList != null) {
                        if (PriceList.size() > 0) {
                            double p = PriceList.getJSONObject(0).getDouble("Price");
                            priceMin = priceMax = p;
                        }
                        for (int i = 0; i < PriceList.size(); i++) {
                            JSONObject jo = PriceList.getJSONObject(i);
                            double p = jo.getDouble("Price");
                            if (priceMin > p) {
                                priceMin = p;
                            }
                            if (priceMax < p) {
                                priceMax = p;
                            }
                        }
                    }

                    if (priceMin != 0) {//有规格
                        if (priceMin < Double.parseDouble(mormal_price2f)) {
                            if (priceMin < priceMax) {
                                v_now_day_price.setText("￥" + S.discardZero(priceMin) + " - ￥" + S.discardZero(priceMax));
                            } else {
                                v_now_day_price.setText(S.discardZero(priceMin));
                                v_rmb.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Double.parseDouble(mormal_price2f) < priceMax) {
                                v_now_day_price.setText("￥" + S.discardZero(S.fiveUpStr(mormal_price2f)) + " - ￥" + S.discardZero(S.fiveUpDouble(priceMax)));
                            } else {
                                v_now_day_price.setText(S.discardZero(S.fiveUpStr(mormal_price2f)));
                                v_rmb.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {//无规格
                        v_now_day_price.setText(S.discardZero(S.fiveUpStr(mormal_price2f)));
                        v_rmb.setVisibility(View.VISIBLE);
                    }
                    v_normal_price.setVisibility(View.GONE);
                }
            }
            // The dialog price starts as the same text as the page price. The purchase buttons
            // later overwrite it or take a snapshot of it.
            buyCarPrice.setText(v_now_day_price.getText());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Log.getStackTraceString(e));
        }
        // Runs whether or not the setup above finished, since it is outside the try.
        getEvaluatCount();
    }

    /**
     * Fetches the cart totals for the logged-in customer, the temporary cart, or both, and shows
     * them on the badge. CustomerID and TempID are sent as empty strings when absent. The handler
     * has its loading display switched off, so the page is not interrupted. A code other than 0
     * shows the server's desc as a toast.
     */
    public void getShoppingCar(final int flag) {
        // 购物车件数
        JSONObject jo = new JSONObject();
        jo.put("CustomerID", getUserData() != null ? getUserData().getCustomerID() : "");
        jo.put("TempID", getTempID() != null ? getTempID().TempID : "");
        HttpClient.post("Shopping/ShopCartV6", jo.toJSONString(), new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                JSONObject ShopCart = data.getJSONObject("ShopCart");
                                int ShopCartCount = ShopCart.getIntValue("ShopCartCount");
                                int KJShopCartCount = ShopCart.getIntValue("KJShopCartCount");
                                int zyShopCartCount = ShopCart.getIntValue("ZYShopCartCount");
                                // The badge shows the sum of the three counts. A sum of 0 hides
                                // it, and a sum above 99 shows "99+". For example, 40 + 50 + 15 =
                                // 105 gives "99+".
                                int totalNum = KJShopCartCount + ShopCartCount + zyShopCartCount;

                                if (totalNum == 0) {
                                    iv_shopping_num_tips.setVisibility(View.GONE);
                                } else {
                                    iv_shopping_num_tips.setText(totalNum > 99 ? "99+" : totalNum + "");
                                    iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                }
                                // Only callers passing 0, the two add-to-cart success paths, also
                                // have notiyBuyCarNum called with the total.
                                if (flag == 0) {
                                    notiyBuyCarNum(totalNum);// 通知更新
                                }
                            }
                        } else { //失败显示提示
                            String desc = jo.getString("desc");
                            showToast(desc);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The holder shared by both spec grids. ButterKnife binds the v_spec button inside each
     * goods_top_frg_spec_item2 item, and the adapters set that button's text, state and click
     * handler.
     */
    class Spec1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_spec)
        Button v_spec;

        public Spec1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Requests the review list for ProductID with both trailing path values set to 1. Only
     * data.PageInfo.TotalCount is read, into the review label; for example, 23 shows "商品评价(23)". A
     * code other than 0 leaves the label unchanged.
     */
    void getEvaluatCount() {
        String reviewUrl = String.format("UIProduct/Review/%s/%s/%s", ProductID, 1, 1);
        HttpClient.get(reviewUrl, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            String TotalCount = jo.getJSONObject("data").getJSONObject("PageInfo").getString("TotalCount");
                            evalua_num.setText("商品评价(" + TotalCount + ")");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Slider auto-cycling stops while the screen is not visible and restarts in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        sliderLayout.stopAutoCycle();
    }

    /**
     * Besides restarting the slider, this closes the share dialog if it is still open when the
     * user comes back, for example from a share target.
     */
    @Override
    public void onResume() {
        super.onResume();
        sliderLayout.startAutoCycle();
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }


    /**
     * Any of the three dialogs still showing is dismissed, so none outlives this activity's
     * window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (addBuyCarDialog != null && addBuyCarDialog.isShowing()) {
            addBuyCarDialog.dismiss();
        }
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
        if (singleDialog != null && singleDialog.isShowing()) {
            singleDialog.dismiss();
        }
    }

    /**
     * Fades the toolbar in over the first height pixels of scroll. At the top, the background and
     * title are transparent and the bottom line is hidden. In between, opacity grows in proportion
     * to the scroll. Past height, the background and line are fully opaque and the title keeps
     * whatever colour the last in-between step gave it.
     */
    public void changeToolbar(int x, int y) {
        if (y <= 0) {
            toolbar_v7.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            v_toolbar_bt_line.setAlpha(0);
            navbar_title.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else if (y > 0 && y <= height) {
            // For example, with height 1080 and y 540, scale is 0.5 and alpha is 127.5. That gives
            // an alpha byte of 127 for the title and background, and an alpha of 0.5 for the line.
            float scale = (float) y / height;
            float alpha = 255 * scale;
            navbar_title.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            toolbar_v7.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            v_toolbar_bt_line.setAlpha(scale);
        } else {
            toolbar_v7.setBackgroundColor(Color.argb(255, 255, 255, 255));
            v_toolbar_bt_line.setAlpha(1);
        }
    }

    /**
     * One handler for the page's bottom bar, toolbar share button and info rows, dispatched on the
     * view id. The purchase, collect and cart-list actions require getUserData to return a user
     * and otherwise open LoginAtv. The purchase actions also rely on init having built the dialog.
     */
    @OnClick({R.id.div_to_brand,
            R.id.tv_buy,
            R.id.tv_good_detail_shop_cart,
            R.id.v_collect,
            R.id.b_kf,
            R.id.right,
            R.id.v_buy_car,
            R.id.evalua_num,
            R.id.discount_walfe,
            R.id.div_discount_info
    })
    public void click(View v) {
        switch (v.getId()) {
            // Sends the full coupon list as Gson JSON and waits for the result on
            // GoodsDetailDiscountWelfareAtvRq. Nothing happens before the detail bean has loaded,
            // or when it has no coupons.
            case R.id.discount_walfe://优惠券
                if(bean!=null&&bean.getData()!=null){
                    if(bean.getData().getCoupon()!=null&&bean.getData().getCoupon().size()>0){
                        Intent intent = new Intent(getContext(), GoodsDetailDiscountWelfareAtv.class);
                        intent.putExtra("coupon",S.gson().toJson(bean.getData().getCoupon()));
                        startActivityForResult(intent, GoodsDetailDiscountWelfareAtvRq);
                    }
                }
                break;
            case R.id.div_discount_info://促销信息
                // The promotion screen receives all promotions as Gson JSON, not just the first
                // one shown on the page.
                if (promotion != null && promotion.size() > 0) {
                    Intent intent = new Intent(getContext(), PromotionalInfoAtv.class);
                    intent.putExtra("promotion",S.gson().toJson(promotion));
                    startActivity(intent);
                }
                break;
            case R.id.div_to_brand://查看所有
                // intent is declared in this case, but the whole switch body is one scope, so the
                // later cases assign the same variable without declaring it again.
                Intent intent = new Intent(getContext(), GoodsListAtv.class);
                intent.putExtra("brand",BrandID);
                intent.putExtra("isFrom","fromH5");
                startActivity(intent);
                break;
            case R.id.right:
                String shareImg=null;
                // Four share payloads are built from the same title, description and product link.
                // The two SharesdkWebchatBean objects differ in that the second joins title and
                // description into its title. SinaBean gets the title followed by the link, and
                // QqBean gets them separately.
                if (ImageList != null && ImageList.size() > 0) {
                     JSONObject images = ImageList.getJSONObject(0);
                     shareImg = images.getString("mediumImageSrc");
                }
                String title = ProductName;
                String url = HttpClient.mIluxdayShareGoodsDetailAtv + ProductID;
                String desc = "在【星选商城】又发现一件好物，快点进去看看～星选商城，集结轻奢、母婴、家居个护、食品保健，专营进口商品，引领精致生活。";
                SharesdkWebchatBean sharesdkWebchatBean=new SharesdkWebchatBean();
                sharesdkWebchatBean.setTitle(title);
                sharesdkWebchatBean.setText(desc);
                sharesdkWebchatBean.setUrl(url);
                sharesdkWebchatBean.setShareType(4);

                SharesdkWebchatBean sharesdkCommentWebchatBean=new SharesdkWebchatBean();
                sharesdkCommentWebchatBean.setTitle(title + " " + desc);
                sharesdkCommentWebchatBean.setUrl(url);
                sharesdkCommentWebchatBean.setShareType(4);

                SinaBean sinaBean=new SinaBean();
                sinaBean.setText(title + url);

                QqBean qqBean = new QqBean();
                qqBean.setTitle(title);
                qqBean.setText(desc);
                qqBean.setTitleUrl(url);

                // Image choice: the caller's goods_image_share_url if it is non-empty, then the
                // first product image, then a fixed default image. The same address goes into all
                // four payloads.
                String imageUrl=null;
                if (TextUtils.isEmpty(goods_image_share_url)) {
                    if (!TextUtils.isEmpty(shareImg)) {
                        imageUrl = shareImg;
                    } else {
                        imageUrl = "http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";
                    }
                }else {
                    imageUrl = goods_image_share_url;
                }
                sharesdkWebchatBean.setImageUrl(imageUrl);
                sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                sinaBean.setImageUrl(imageUrl);

                qqBean.setImageUrl(imageUrl);
                // The returned dialog is kept so that onResume and onDestroy can dismiss it.
                sharedDialog=S.shareThird(getContext(),sharesdkWebchatBean,sharesdkCommentWebchatBean,sinaBean,qqBean);
                break;
            case R.id.v_buy_car:
                if (getUserData() != null) {
                    // Logged-in users go to the cart list; others go to LoginAtv first.
                    intent = new Intent(getContext(), BuyCarAtv.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
                break;
            case R.id.evalua_num://评论
                intent = new Intent(getContext(), EvaluationAtv.class);
                intent.putExtra("ProductID", ProductID);
                startActivity(intent);
                break;
            case R.id.v_collect:
                // The label text is the collected flag: once it reads "已收藏", taps do nothing. The
                // animation plays before the request, so it runs even if the server then rejects
                // the add.
                if (!"已收藏".equals(v_collect.getText().toString())) {
                    if (getUserData() != null) {
                        animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim_buycar);
                        img_anim.setImageResource(R.mipmap.xiangqing_icon_collection_pressed);
                        img_anim.startAnimation(animation);
                        // The first variant row's item id is preferred, with the product-level
                        // ProductItemID as the fallback for products without rows.
                        String ProductItemID = "";
                        if (ProductProspecList != null && ProductProspecList.size() > 0 && ProductProspecList.getJSONObject(0) != null) {
                            ProductItemID = ProductProspecList.getJSONObject(0).getString("ProductItemID");
                        }
                        if (TextUtils.isEmpty(ProductItemID)) {
                            ProductItemID = productInfoJo.getString("ProductItemID");
                        }
                        // The path embeds the product id, customer id and item id, ending with a
                        // slash. On code 0 the icon and label switch to the collected state.
                        // Otherwise the server's desc is shown.
                        String api = String.format("UIProduct/AddShoucang/%s/%s/%s/", ProductID, getUserData().getCustomerID(), ProductItemID);
                        HttpClient.post(api, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                if (!TextUtils.isEmpty(responseString)) {
                                    try {
                                        JSONObject jo = JSON.parseObject(responseString);
                                        int code = jo.getIntValue("code");
                                        if (code == 0) {
                                            Drawable drawableTop = getResources().getDrawable(R.mipmap.xiangqing_icon_collection_pressed);
                                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                                            v_collect.setCompoundDrawables(null, drawableTop, null, null);
                                            v_collect.setText("已收藏");
                                        } else {
                                            String desc = jo.getString("desc");
                                            showToast(desc);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        });

                    } else {
                        intent = new Intent(getContext(), LoginAtv.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_good_detail_shop_cart://加入购物车
                // Cart action. It marks the flow before opening the dialog, so the dialog's submit
                // posts to the cart.
                optType = 0;
                if (getUserData() != null) {
                    try {
                        if (ProspecList != null && ProspecList.size() >= 1) {//有规格
                            // The window is stretched to full width and pinned to the bottom after
                            // show. Re-attaching the adapters on each opening makes both grids
                            // bind again from the current choices.
                            addBuyCarDialog.show();
                            Window window = addBuyCarDialog.getWindow();
                            WindowManager.LayoutParams params = addBuyCarDialog.getWindow().getAttributes();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            window.setAttributes(params);
                            window.setGravity(Gravity.BOTTOM);
                            v_spec1.setAdapter(spec1ViewHolderAdapter);
                            v_spec2.setAdapter(spec2ViewHolderAdapter);

                            // On a one-dimension product opened with nothing chosen, the price
                            // shows the span over every in-stock row that has a PriceList entry,
                            // and the thumbnail goes back to the first product image. For example,
                            // in-stock prices 59 and 79 give a range. Two-dimension products keep
                            // whatever price text is already there.
                            if(TextUtils.isEmpty(spec1Str) && TextUtils.isEmpty(spec2Str)){
                                //一规格设置无规格才显示价格,两规格不选的也不显示价格。
                                if(ProspecList.size() <= 1){
                                    if(TextUtils.isEmpty(spec1Str)){
                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            int num = tm.getIntValue("OnLineQty");
                                            if(num > 0) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                    JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                    String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        double priceTmp = pjo.getDouble("Price");
                                                        flag++;
                                                        if (flag == 1) {
                                                            minPrice = priceTmp;
                                                            maxPrice = priceTmp;
                                                        }
                                                        if (minPrice > priceTmp) {
                                                            minPrice = priceTmp;
                                                        }
                                                        if (maxPrice < priceTmp) {
                                                            maxPrice = priceTmp;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.discardZero(minPrice) + " - ￥" + S.discardZero(maxPrice));
                                        } else {
                                            buyCarPrice.setText("￥" + S.discardZero(minPrice));
                                        }
                                    }
                                }
                                F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                            }
                            // The snapshot that deselecting the first spec restores on
                            // one-dimension products.
                            singleSpecPriceSpce = buyCarPrice.getText().toString();
                        } else {//没规格，直接去购物车
                            // Products without dimensions skip the dialog and post straight to
                            // AddShopping. No spec choice exists on this path, so the loop finds
                            // no row and the product-level ProductItemID is sent. The quantity
                            // comes from the dialog's picker, which this path never shows.
                            img_anim.setImageResource(R.mipmap.toolbar_icon_shopcart_nor);
                            animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim_collect);
                            img_anim.startAnimation(animation);

                            JSONObject jo = new JSONObject();
                            JSONObject rs = new JSONObject();
                            JSONArray js = new JSONArray();
                            jo.put("Quantity", buy_car_number_down_up_view.getNum());

                            String ProductItemID = null;
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (TextUtils.isEmpty(spec2Str)) {
                                    if (Prospec1.equals(spec1Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                } else {
                                    if (Prospec1.equals(spec1Str) && Prospec2.equals(spec2Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(ProductItemID)) {
                                ProductItemID = productInfoJo.getString("ProductItemID");
                            }

                            jo.put("ID", ProductItemID);
                            js.add(jo);
                            if (getTempID() != null) {
                                rs.put("TempID", getTempID().TempID);
                            } else {
                                rs.put("TempID", "");
                            }
                            rs.put("CustomerID", getUserData().getCustomerID());
                            rs.put("ItemList", js);
                            HttpClient.post("UIProduct/AddShopping", rs.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        if (!TextUtils.isEmpty(responseString)) {
                                            JSONObject jo = JSON.parseObject(responseString);
                                            int code = jo.getIntValue("code");
                                            if (code == 0) {
                                                // Success is handled as in the dialog path, except
                                                // that there is no dialog to close and the animation
                                                // has already started before the request. The badge
                                                // update and the getShoppingCar(0) refresh are the
                                                // same.
                                                S.tabWhich=isCrossBorder;
                                                showToast("加入购物车成功");
                                                AddShoppingCarStatusObj AddShoppingCarStatusObj = new AddShoppingCarStatusObj();
                                                JSONObject data = jo.getJSONObject("data");
                                                AddShoppingCarStatusObj.Status = data.getString("Status");
                                                AddShoppingCarStatusObj.TempID = data.getString("TempID");
                                                setTempID(AddShoppingCarStatusObj);

                                                // 购物车件数
                                                String tips = iv_shopping_num_tips.getText().toString();
                                                iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                                if (!"99+".equals(tips)) {
                                                    try {
                                                        int allNum = buy_car_number_down_up_view.getNum();
                                                        if (!TextUtils.isEmpty(tips)) {
                                                            allNum += Integer.parseInt(tips);
                                                        }
                                                        iv_shopping_num_tips.setText(allNum + "");
                                                        getShoppingCar(0);
                                                    } catch (Exception e) {
                                                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                    }
                                                }
                                            } else { //失败显示提示
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_buy://去购买
                // Buy action. It marks the flow before opening anything, and when havePromotion is
                // set it shows its toast first, then carries on.
                optType = 1;
                if(havePromotion){
                    showToast("该商品正参与满减活动，加入购物车，立享满减");
                }
                if (getUserData() != null) {
                    try {
                        if (ProspecList != null && ProspecList.size() >= 1) {//有规格
                            // Opens the same shared dialog as the cart action. Because optType is
                            // 1, its submit goes to checkout instead of posting to the cart.
                            addBuyCarDialog.show();
                            Window window = addBuyCarDialog.getWindow();
                            WindowManager.LayoutParams params = addBuyCarDialog.getWindow().getAttributes();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            window.setGravity(Gravity.BOTTOM);
                            v_spec1.setAdapter(spec1ViewHolderAdapter);
                            v_spec2.setAdapter(spec2ViewHolderAdapter);

                            if(TextUtils.isEmpty(spec1Str) && TextUtils.isEmpty(spec2Str)){
                                //一规格设置无规格才显示价格,两规格不选的也不显示价格。
                                if(ProspecList.size() <= 1){
                                    if(TextUtils.isEmpty(spec1Str)){
                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            int num = tm.getIntValue("OnLineQty");
                                            if(num > 0) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                for (int priceIndex = 0; priceIndex < PriceList.size(); priceIndex++) {
                                                    JSONObject pjo = PriceList.getJSONObject(priceIndex);
                                                    String ProductItemIDPrice = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        double priceTmp = pjo.getDouble("Price");
                                                        flag++;
                                                        if (flag == 1) {
                                                            minPrice = priceTmp;
                                                            maxPrice = priceTmp;
                                                        }
                                                        if (minPrice > priceTmp) {
                                                            minPrice = priceTmp;
                                                        }
                                                        if (maxPrice < priceTmp) {
                                                            maxPrice = priceTmp;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.discardZero(minPrice) + " - ￥" + S.discardZero(maxPrice));
                                        } else {
                                            buyCarPrice.setText("￥" + S.discardZero(minPrice));
                                        }
                                    }
                                }
                                F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                            }
                            singleSpecPriceSpce = buyCarPrice.getText().toString();
                        } else {//没规格
                            // Products without dimensions resolve the product-level ProductItemID,
                            // as the cart path does, and then use a separate one-off dialog.
                            String ProductItemID = null;
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (TextUtils.isEmpty(spec2Str)) {
                                    if (Prospec1.equals(spec1Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                } else {
                                    if (Prospec1.equals(spec1Str) && Prospec2.equals(spec2Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(ProductItemID)) {
                                ProductItemID = productInfoJo.getString("ProductItemID");
                            }
                            // Uses the product's stock total from init. At 0 or below, only the
                            // sold-out toast appears.
                            if (OnLineQty > 0) {
                                //弹购买框

                                singleDialog = new Dialog(getContext(), R.style.MyDialogBottom);
                                // A new dialog is built from the same layout on every tap. Its
                                // locals hide the shared dialog's fields of the same names, so
                                // everything in this block works on the new dialog only.
                                View singleView = LayoutInflater.from(getContext()).inflate(R.layout.add_buy_car_dialog_2, null);
                                final TextView v_submit = (TextView) singleView.findViewById(R.id.v_submit);
                                final TextView tv_norms_1 = (TextView) singleView.findViewById(R.id.tv_norms_1);
                                View l1 = singleView.findViewById(R.id.l1);
                                View l2 = singleView.findViewById(R.id.l2);
                                TextView tv_norms_2 = (TextView) singleView.findViewById(R.id.tv_norms_2);
                                TextView v_sto_spec = (TextView) singleView.findViewById(R.id.v_sto_spec);
                                final TextView buyCarPrice = (TextView) singleView.findViewById(R.id.v_price);
                                TextView v_discount_title = (TextView) singleView.findViewById(R.id.v_discount_title);
                                final TextView buyCarDiscountTitle = (TextView) singleView.findViewById(R.id.v_discount_title);
                                final RecyclerView v_spec1 = (RecyclerView) singleView.findViewById(R.id.v_spec1);
                                final RecyclerView v_spec2 = (RecyclerView) singleView.findViewById(R.id.v_spec2);

                                final ImageView single_buy_car_goods_img = (ImageView) singleView.findViewById(R.id.buy_car_goods_img);
                                final NumDownUpView single_number_down_up_view = (NumDownUpView) singleView.findViewById(R.id.buy_car_number_down_up_view);

                                {
                                    // The quantity cap is the product's total stock. The discount
                                    // block reads only the first discount row, whatever its
                                    // ProductItemID, and uses the same notes and stepping rules as
                                    // the spec grids.
                                    single_number_down_up_view.setMax(OnLineQty);
                                    if(PromDiscountInfo != null && PromDiscountInfo.size() > 0){
                                        Double PromotionPrice = 0d;
                                        Double Price = 0d;
                                        int MinNumber = 0;
                                        int MaxNumber = 0;
                                        // 只取第一条打折数据
                                        for (int i = 0; i < PromDiscountInfo.size(); i++) {
                                            JSONObject promDiscountInfoObj = PromDiscountInfo.getJSONObject(i);
                                            String ProductItemIDPromDiscountInfoObj = promDiscountInfoObj.getString("ProductItemID");
                                            PromotionPrice = promDiscountInfoObj.getDouble("PromotionPrice");
                                            Price = promDiscountInfoObj.getDouble("Price");
                                            MinNumber = promDiscountInfoObj.getIntValue("MinNumber");
                                            MaxNumber = promDiscountInfoObj.getIntValue("MaxNumber");
                                            int BuyFrequency = promDiscountInfoObj.getIntValue("BuyFrequency");
                                            List<String> strDiscountTitle = new ArrayList<>();
                                            if (BuyFrequency > 0) {
                                                strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                                            }
                                            if (MinNumber > 1) {
                                                strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                                                single_number_down_up_view.setNum(MinNumber+"");
                                                buyCarPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                                            }
                                            if (MaxNumber > 0) {
                                                strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                                            }

                                            StringBuffer sb = new StringBuffer();
                                            for (int titleIndex = 0; titleIndex < strDiscountTitle.size(); titleIndex++) {
                                                sb.append(strDiscountTitle.get(titleIndex));
                                                if (titleIndex < strDiscountTitle.size() - 1) {
                                                    sb.append(";");
                                                }
                                            }
                                            buyCarDiscountTitle.setText(sb.toString());
                                            break;
                                        }
                                        final int finalMaxNumber = MaxNumber;
                                        final int finalMinNumber = MinNumber;
                                        final String finalPromotionPrice = S.discardZero(S.fiveUpDouble(PromotionPrice));
                                        final String finalPrice = S.discardZero(S.fiveUpDouble(Price));
                                        single_number_down_up_view.setDownUpListtener(new NumDownUpView.DownUpClickListener() {
                                            @Override
                                            public void down(NumDownUpView view, int num) {
                                                if (finalMaxNumber > 0 || finalMinNumber > 0) {
                                                    if (finalMaxNumber > 0) {
                                                        if (finalMinNumber > 0) {
                                                            if (num >= finalMinNumber && num <= finalMaxNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                if (num != (finalMaxNumber + 1) && num == (finalMinNumber - 1)) {
                                                                    showToast("购买低于" + finalMinNumber + "件时，不再享受优惠！");
                                                                }
                                                                buyCarPrice.setText("￥" + finalPrice);

                                                            }
                                                        } else {
                                                            if (num <= finalMaxNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                buyCarPrice.setText("￥" + finalPrice);
                                                            }
                                                        }
                                                    } else {
                                                        if (finalMinNumber > 0) {
                                                            if (num >= finalMinNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                if (num == (finalMinNumber - 1)) {
                                                                    showToast("购买低于" + finalMinNumber + "件时，不再享受优惠！");
                                                                }
                                                                buyCarPrice.setText("￥" + finalPrice);

                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void up(NumDownUpView view, int num) {
                                                if (finalMaxNumber > 0 || finalMinNumber > 0) {
                                                    if (finalMaxNumber > 0) {
                                                        if (finalMinNumber > 0) {
                                                            if (num >= finalMinNumber && num <= finalMaxNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                if (num == (finalMaxNumber + 1)) {
                                                                    showToast("购买超出" + finalMaxNumber + "件时，不再享受优惠！");
                                                                }
                                                                buyCarPrice.setText("￥" + finalPrice);

                                                            }
                                                        } else {
                                                            if (num <= finalMaxNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                if (num == (finalMaxNumber + 1)) {
                                                                    showToast("购买超出" + finalMaxNumber + "件时，不再享受优惠！");
                                                                }

                                                                buyCarPrice.setText("￥" + finalPrice);

                                                            }
                                                        }
                                                    } else {
                                                        if (finalMinNumber > 0) {
                                                            if (num >= finalMinNumber) {
                                                                buyCarPrice.setText("￥" + finalPromotionPrice);
                                                            } else {
                                                                buyCarPrice.setText("￥" + finalPrice);

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }

                                // All the spec controls are hidden, leaving the thumbnail, price,
                                // discount note, picker and submit button.
                                tv_norms_1.setVisibility(View.GONE);
                                tv_norms_2.setVisibility(View.GONE);
                                v_spec1.setVisibility(View.GONE);
                                v_spec2.setVisibility(View.GONE);
                                v_sto_spec.setVisibility(View.GONE);
                                l1.setVisibility(View.GONE);
                                l2.setVisibility(View.GONE);

                                singleDialog.setContentView(singleView);
                                if (ImageList != null && ImageList.size() > 0) {
                                    smallImageSrc = ImageList.getJSONObject(0).getString("mediumImageSrc");
                                    F.loadImageGoodsPicDefault(smallImageSrc, single_buy_car_goods_img);
                                }

                                buyCarDiscountTitle.setText(v_discount_title.getText());
                                // The page price is shown with ￥ in front. This replaces any
                                // promotion price set by the MinNumber branch above, while the
                                // picker keeps that minimum.
                                buyCarPrice.setText("￥" + v_now_day_price.getText());

                                singleDialog.show();

                                Window window = singleDialog.getWindow();
                                WindowManager.LayoutParams params = singleDialog.getWindow().getAttributes();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                window.setAttributes(params);
                                window.setGravity(Gravity.BOTTOM);
                                // Copied into a final local so the submit listener can capture the
                                // resolved item id.
                                final String pid = ProductItemID;

                                v_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<HashMap> itemList = new ArrayList<>();
                                        HashMap item = new HashMap<>();
                                        item.put("Quantity", single_number_down_up_view.getNum()+"");
                                        item.put("ID", pid);
                                        itemList.add(item);
                                        // priced parses the page price text. A single value, which
                                        // init writes without ￥ in most branches, parses: for
                                        // example, "88" with a quantity of 3 gives 264.0 and a
                                        // payable of "￥264.0". Text that does not parse leaves 0
                                        // and only prints the exception.
                                        String priceStr = v_now_day_price.getText().toString().trim();
                                        double priced = 0;
                                        if (!"".equals(priceStr)) {
                                            try {
                                                priced = Double.parseDouble(priceStr) * single_number_down_up_view.getNum();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        Intent intent = new Intent(getContext(), OrderBalanceAtv.class);
                                        intent.putExtra("payable", "￥" + priced);
                                        intent.putExtra("CrossBorder", isCrossBorder);
                                        intent.putExtra("isBuyFast", true);//是否快速购买
                                        // On this path goodsNum and Quantity in itemList both
                                        // carry the picker value.
                                        intent.putExtra("goodsNum", single_number_down_up_view.getNum()+"");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("itemList", (Serializable) itemList);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                        // The one-off dialog closes once checkout has been
                                        // started.
                                        singleDialog.dismiss();
                                    }
                                });
                            } else {
                                showToast("该商品已售罄");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
                break;

            case R.id.b_kf://客服
                // Customer service opens in ActivityH5Atv with sharing off. When the bean has
                // loaded, the query value after auto_msg= carries the product name, the product
                // page address, the first image address and, for a logged-in user, the nickname.
                // These are joined with full-width semicolons and URL-encoded as UTF-8. Otherwise
                // nothing follows auto_msg=.
                intent = new Intent(getContext(),ActivityH5Atv.class);
                intent.putExtra("isShare",false);
                intent.putExtra("title","在线客服");
                StringBuilder sb = new StringBuilder();
                sb.append("http://webchat00.tq.cn/pageinfo.jsp?version=vip&admiuin=YOUR_ADMIUIN&ltype=1&iscallback=1&page_templete_id=40384&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=1&auto_msg=");
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    if(bean!=null&&bean.getData()!=null){
                        stringBuilder.append(ProductName);
                        stringBuilder.append("；http://www.shop.example/product/"+ProductID+".htm");

                        String img=null;
                        if (ImageList != null && ImageList.size() > 0) {
                            JSONObject images = ImageList.getJSONObject(0);
                            img = images.getString("mediumImageSrc");
                        }
                        stringBuilder.append("；"+img);
                        if(getUserData()!=null){
                            stringBuilder.append("；"+getUserData().getNickName());
                        }

                        sb.append(URLEncoder.encode(stringBuilder.toString(),"utf-8"));
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                intent.putExtra("url",sb.toString());
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * Handles the coupon screen's result. On RESULT_OK with data, the returned JSON list is parsed
     * through a TypeToken and replaces the coupon list inside bean, so the next tap on the coupon
     * row sends the updated list. coupon_name keeps the title set when the page loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==GoodsDetailDiscountWelfareAtvRq){
            if(resultCode==RESULT_OK){
                if(data!=null){
                    String coupon = data.getStringExtra("coupon");
                    Type type =new TypeToken<ArrayList<GoodsDetailBean.Data.Coupon>>(){}.getType();
                    ArrayList<GoodsDetailBean.Data.Coupon> couponList = S.gson().fromJson(coupon, type);
                    bean.getData().setCoupon(couponList);
                }
            }
        }
    }
}
