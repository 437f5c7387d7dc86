/*
 * Shows one promotional activity page: it posts the activity ids from the launching Intent to
 * RestHome/ADActivities, flattens the reply's coupons and each floor's banners and products into
 * one mixed list, and shows it in a two-column grid under a header holding a banner image and a
 * strip of floor tabs. The same tab adapter feeds two horizontal strips, one inside the header and
 * one pinned outside the grid, and both read the shared isSelect field. Tapping a tab scrolls the
 * grid to that floor, and scrolling the grid moves the selection back to the floor on screen. The
 * fields sort and xzPost turn a floor into a grid position. Coupon buttons post to
 * RestHome/BindPromotion, and product cells open GoodsDetailAtv.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.RestHomeADActivities;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 商品列表
 */
@AtyFragInject(title = "商品列表", viewId = R.layout.home_activity_floor_atv)
public class HomeActvityFloorAtv extends BaseAty {


    /**
     * Title bar text, filled with the activity title from the response and also sent with the
     * analytics event.
     */
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    /**
     * Main grid; headView is added as a header, so grid positions run two ahead of indices into
     * list.
     */
    @BindView(R.id.recycler_view)
    SRecyclerView recycler_view;
    RecyclerView.Adapter viewHolderAdapter;
    /**
     * Parsed response, set in onSuccess; the scroll listener reads it only once list has items,
     * which happens after a successful parse.
     */
    RestHomeADActivities bean;
    /**
     * Mixed, untyped rows: ADActivityCouponList entries first, then for each floor its
     * ADBannerList entries followed by its ADProductList entries (padded to an even count).
     */
    List list;
    /**
     * One adapter instance shared by recycler_view_ind and recycler_view_ind_out, so a single
     * notifyDataSetChanged refreshes both strips.
     */
    RecyclerView.Adapter<IndViewHolder> indicatorAdapter;
    RecyclerView recycler_view_ind;
    /**
     * Floors shown as tabs; filled only when there is more than one floor.
     */
    List<RestHomeADActivities.Data.ADActivityFloorList> listInd;
    int ADAtivityID;
    @BindView(R.id.l)
    View l;

    @BindView(R.id.div_ind_out)
    FrameLayout div_ind_out;
    /**
     * Pinned copy of the tab strip, kept outside the grid so it stays on screen while the header
     * scrolls away.
     */
    @BindView(R.id.recycler_view_ind_out)
    RecyclerView recycler_view_ind_out;

    int HomeActivityID;
    int imgWithScale120_960;
    int lastPosition;
    /**
     * Sort value of the selected floor, which is the index of its first floor item counted without
     * coupons; -1 means nothing chosen yet, and the first tab is then drawn selected.
     */
    int isSelect = -1;
    /**
     * Grid position of the first floor item: 2 for the header rows plus the coupon count added in
     * onSuccess, so a floor's grid position is sort + xzPost.
     */
    int xzPost = 2;

    @Override
    public void operateView() {
        super.operateView();
        // The id may arrive under either extra key; the ADActivityID extra wins whenever it is
        // zero or more.
        ADAtivityID = getIntent().getIntExtra("ADAtivityID", -1);
        int t = getIntent().getIntExtra("ADActivityID", -1);
        if (t > -1) {
            ADAtivityID = t;
        }
        HomeActivityID = getIntent().getIntExtra("HomeActivityID", -1);
        isSelect = getIntent().getIntExtra("isSelect", -1);
        list = new ArrayList();
        listInd = new ArrayList<>();
        // Header layout with the top banner and the in-header tab strip; it is added to
        // recycler_view further down, before the adapter is set.
        headView = getLayoutInflater().inflate(R.layout.home_activity_floor_view_top, null);
        img_out_banner = (ImageView) headView.findViewById(R.id.img_out_banner);
        div_ind = headView.findViewById(R.id.div_ind);
        recycler_view_ind = (RecyclerView) headView.findViewById(R.id.recycler_view_ind);
        // Adapter for the mixed list; the row type is found with instanceof on the list element,
        // not from a fixed type table.
        viewHolderAdapter = new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is the row position (see getItemViewType), so it indexes list directly
                // and the layout is picked per row: full-width coupon, banner image, header-image
                // product, or product card.
                Object obj = list.get(viewType);
                View view = null;
                if (obj instanceof RestHomeADActivities.Data.ADActivityCouponList) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.home_activity_floor_cupon_item, null);
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.imgview, null);
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADProductList) {
                    RestHomeADActivities.Data.ADActivityFloorList.ADProductList gobj = (RestHomeADActivities.Data.ADActivityFloorList.ADProductList) obj;
                    // A product that has a headUrl is drawn as a wide image using the head banner
                    // layout instead of a product card.
                    if (!TextUtils.isEmpty(gobj.getHeadUrl())) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.home_activity_floor_head_banner, null);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.home_activity_floor_goods_item, null);
                    }
                }
                MyViewHolder holder = new MyViewHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object obj = list.get(position);
                View view = holder.itemView;
                if (obj instanceof RestHomeADActivities.Data.ADActivityCouponList) {
                    RestHomeADActivities.Data.ADActivityCouponList cobj = (RestHomeADActivities.Data.ADActivityCouponList) obj;

                    TextView v_amout = (TextView) view.findViewById(R.id.v_amout);
                    TextView v_limit = (TextView) view.findViewById(R.id.v_limit);
                    TextView v_title = (TextView) view.findViewById(R.id.v_title);
                    TextView v_date = (TextView) view.findViewById(R.id.v_date);
                    TextView vBtn = (TextView) view.findViewById(R.id.v_btn);

                    // The coupon amount and the order threshold go through S.discardZero before
                    // display; a threshold of 0 or less means the coupon has no minimum spend.
                    v_amout.setText(S.discardZero(cobj.getCouponAmount()));
                    if (cobj.getOrderAmountLimit() > 0) {
                        v_limit.setText("满" + S.discardZero(cobj.getOrderAmountLimit()) + "可用");
                    } else {
                        v_limit.setText("无金额门槛");
                    }
                    v_date.setText("使用效期" + cobj.getBeginDate() + "-" + cobj.getEndDate());
                    v_title.setText(cobj.getTitle());
                    // The button text comes from the server, and the coupon id is kept in the tag
                    // so the click handler can read it back.
                    vBtn.setText(cobj.getHasCouponCode());
                    vBtn.setTag(cobj.getCouponID());
                    vBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A user who is not logged in is sent to LoginAtv and nothing is
                            // posted; the coupon has to be claimed again after login.
                            if (getUserData() == null) {
                                Intent intent = new Intent(getContext(), LoginAtv.class);
                                startActivity(intent);
                            } else {
                                RequestParams params = new RequestParams();
                                if (getUserData() != null) {
                                    params.put("Customerid", getUserData().getCustomerID());
                                }
                                params.put("CouponID", v.getTag());
                                HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        // An empty body does nothing. A parse error or a missing
                                        // data object is caught and only logged, so no message is
                                        // shown.
                                        if (!TextUtils.isEmpty(responseString)) {
                                            try {
                                                JSONObject jo = JSON.parseObject(responseString);
                                                int code = jo.getIntValue("code");
                                                // On code 0 the server's data.Msg is shown and the
                                                // button text becomes "claimed".
                                                if (code == 0) {

                                                    String msg = jo.getJSONObject("data").getString("Msg");
                                                    Toast.makeText(HomeActvityFloorAtv.this.getContext(), msg, 0).show();
                                                    vBtn.setText("已领取");
                                                } else {
                                                    String desc = jo.getString("desc");
                                                    // Failure message: the default text is used when
                                                    // desc is empty; otherwise data.Msg is shown if data
                                                    // exists, else desc.
                                                    String msg = "领券失败";
                                                    if (!TextUtils.isEmpty(desc)) {
                                                        msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                    }
                                                    Toast.makeText(HomeActvityFloorAtv.this.getContext(), msg, 0).show();
                                                }
                                            } catch (Exception e) {
                                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) {
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    RestHomeADActivities.Data.ADActivityFloorList.ADBannerList obj2 = (RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) obj;
                    // Banner rows load their image and follow the banner's pageLink through
                    // S.jumpRule when tapped.
                    F.loadImgGoodsDefault(obj2.getImageUrl(), img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            S.jumpRule(getContext(), obj2.getPageLink(), "", 1);
                        }
                    });
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADProductList) {
                    RestHomeADActivities.Data.ADActivityFloorList.ADProductList gObj = (RestHomeADActivities.Data.ADActivityFloorList.ADProductList) obj;
                    // An isEmpty value of -1 marks the filler product added in onSuccess for
                    // odd-sized floors, so its cell stays blank and its grid slot is still used.
                    if (gObj.getIsEmpty() == -1) {
                        view.findViewById(R.id.div_goods).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.div_goods).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(gObj.getHeadUrl())) {
                            ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
                            // The head image gets MATCH_PARENT width with wrap-content height, so
                            // it spans the full cell width.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            iv_banner.setLayoutParams(layoutParams);
                            F.loadImage(gObj.getHeadUrl(), iv_banner);
                        } else {
                            ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
                            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                            TextView tv_now_price = (TextView) view.findViewById(R.id.tv_now_price);
                            TextView tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
                            TextView v_label = (TextView) view.findViewById(R.id.v_label);
                            ImageView iv_sell_out = (ImageView) view.findViewById(R.id.iv_sell_out);
                            F.loadImage(gObj.getImageUrl(), iv_banner);
                            SpannableString spannableString = null;
                            // Cross-border products get two leading spaces, and an icon span
                            // replaces the first space. The S03 bus type uses the tag_zhiyou icon
                            // and every other cross-border type uses icon_kuajing. A blank name
                            // still yields two spaces, so the span range 0..1 is always valid.
                            if (gObj.getCrossBorder() == 0) {
                                spannableString = new SpannableString(TextUtils.isEmpty(gObj.getProductName()) ? "  " : gObj.getProductName());
                            } else {
                                if ("S03".equals(gObj.getBusType())) {
                                    spannableString = new SpannableString(TextUtils.isEmpty(gObj.getProductName()) ? "  " : "  " + gObj.getProductName());
                                    // 获得要显示的图片
                                    Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.tag_zhiyou);
                                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                    ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannableString = new SpannableString(TextUtils.isEmpty(gObj.getProductName()) ? "  " : "  " + gObj.getProductName());
                                    // 获得要显示的图片
                                    Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                    ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            tv_name.setText(spannableString);
                            // With no promotion price (0 or less) only the regular price shows.
                            // Otherwise the regular price moves to the struck-through old-price
                            // view and the promotion price is shown as current.
                            if (gObj.getPromotionPrice() <= 0) {
                                tv_now_price.setText("￥" + S.discardZero(gObj.getPrice()));
                                tv_old_price.setVisibility(View.GONE);
                            } else {
                                tv_old_price.setText("￥" + S.discardZero(gObj.getPrice()));
                                tv_now_price.setText("￥" + S.discardZero(gObj.getPromotionPrice()));
                                tv_old_price.setVisibility(View.VISIBLE);
                            }
                            // Only one label is shown: APPReductionLabel takes priority over
                            // ProDisCountLabel, and with neither set the label is hidden.
                            if (!TextUtils.isEmpty(gObj.getAPPReductionLabel())) {
                                v_label.setText(gObj.getAPPReductionLabel());
                                v_label.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(gObj.getProDisCountLabel())) {
                                v_label.setText(gObj.getProDisCountLabel());
                                v_label.setVisibility(View.VISIBLE);
                            } else {
                                v_label.setVisibility(View.GONE);
                            }
                            // The strike-through flag is set on every bind, but the old price is
                            // only visible when a promotion price exists.
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_old_price.getPaint().setAntiAlias(true);
                            // A stock count below 1 shows the sold-out overlay.
                            if (gObj.getStoreNum() < 1) {
                                iv_sell_out.setVisibility(View.VISIBLE);
                            } else {
                                iv_sell_out.setVisibility(View.GONE);
                            }

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                    // The product id is passed as a String, together with the
                                    // image URL used for sharing.
                                    intent.putExtra("ProductID", gObj.getProductID() + "");
                                    intent.putExtra("goods_image_share_url",gObj.getImageUrl());
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, so onCreateViewHolder can inflate the
                // right layout from the position. As a result, holders are only reused for the
                // same row.
                return position;
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };

        // Two columns: products take one span each, so they sit in pairs. Coupons and some banners
        // take the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recycler_view.setGridLayoutManagerSpanSize(new XRecyclerView.GridLayoutManagerSpanSize() {
            @Override
            public int getSpanSize(int postion) {
                int i = 1;
                // Subtracting 2 converts a grid position back to a list index, skipping the two
                // header rows ahead of the data.
                Object obj = list.get(postion - 2);
                if (obj instanceof RestHomeADActivities.Data.ADActivityCouponList) {
                    i = 2;
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) {
                    RestHomeADActivities.Data.ADActivityFloorList.ADBannerList adBannerItem2 = (RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) obj;
                    // A banner's span is 3 - groupType: groupType 1 gives span 2 (full row) and
                    // groupType 2 gives span 1 (half row).
                    i = 3 - adBannerItem2.getGroupType();
                } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADProductList) {

                }
                // Products keep the default span of 1.
                return i;
            }
        });

        //指示器
        indicatorAdapter = new RecyclerView.Adapter<IndViewHolder>() {

            @Override
            public IndViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.home_activity_floor_indicator_item, null);
                IndViewHolder holder = new IndViewHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(IndViewHolder holder, final int position) {
                // Tabs are floors; a floor's sort equals the sort stamped on its banners and
                // products, which lets the tab and grid selections match.
                final RestHomeADActivities.Data.ADActivityFloorList obj = listInd.get(position);
                TextView tvname = (TextView) holder.itemView.findViewById(R.id.tv_name);
                tvname.setText(obj.getName());
                // The last tab gets 60dp of right padding so it can scroll clear of the strip's
                // end.
                if (position == listInd.size() - 1) {
                    holder.itemView.setPadding(0, 0, DensityUtil.dip2px(getContext(), 60), 0);
                } else {
                    holder.itemView.setPadding(0, 0, 0, 0);
                }
                int sort = obj.getSort();
                // With no selection yet, only tab 0 is marked selected.
                if (isSelect == -1) {
                    if (position == 0) {
                        tvname.setSelected(true);
                    }
                } else if (sort == isSelect) {
                    tvname.setSelected(true);
                } else {
                    tvname.setSelected(false);
                }
                tvname.setTag(sort);
                tvname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with one coupon (xzPost 3) and a first floor of 1 banner plus 4
                        // products, the second floor has sort 5. Tapping it scrolls the grid to
                        // position 8, which is list index 6, its first item. The offset of
                        // div_ind_out's height keeps that row below the pinned strip.
                        isSelect = (int) (v.getTag());
                        // The cast works because GridLayoutManager is a LinearLayoutManager.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(isSelect + xzPost, div_ind_out.getHeight());
                        // The pinned strip is scrolled so the tapped tab sits 100dp from its left
                        // edge.
                        if (recycler_view_ind_out != null) {
                            ((LinearLayoutManager) recycler_view_ind_out.getLayoutManager()).scrollToPositionWithOffset(position, DensityUtil.dip2px(getContext(), 100));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return listInd.size();
            }
        };
        // The header must be added before the adapter is set, because the span lookup and scroll
        // math assume it sits ahead of the data rows.
        recycler_view.addHeaderView(headView);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(viewHolderAdapter);
        recycler_view_ind.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_ind.setAdapter(indicatorAdapter);
        // Both strips use the same adapter, so selection changes show in both.
        recycler_view_ind_out.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_ind_out.setAdapter(indicatorAdapter);


        // The page is loaded once in operateView; pull-to-refresh and load-more are turned off.
        recycler_view.setPullRefreshEnabled(false);
        recycler_view.setLoadingMoreEnabled(false);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list holds items only after a successful response, so bean is already set
                // when the code below reads it.
                if (list != null && list.size() > 1) {
                    GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int postion = linearLayoutManager.findFirstVisibleItemPosition();
                    Rect rect = new Rect();
                    boolean isVis = img_out_banner.getGlobalVisibleRect(rect);
                    // The pinned strip is toggled only while the header banner is shown and there
                    // are at least two floors. It stays hidden while the banner is on screen and
                    // the first visible position is 0 or 1, and appears after that. Without a
                    // banner, onSuccess shows it once and it stays visible.
                    if(img_out_banner.getVisibility() == View.VISIBLE && bean.getData().getADActivityFloorList().size()>1){
                        if (isVis && postion <= 1) {
                            if (isVis) {
                                div_ind_out.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            div_ind_out.setVisibility(View.VISIBLE);
                        }
                    }
                    // The floor highlight follows the first fully visible row. Rows below xzPost
                    // are headers or coupons and leave the selection unchanged.
                    int competePostion = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (competePostion >= xzPost) {
                        // Converts the grid position to a list index, as in getSpanSize. The index
                        // is at least the coupon count here, so the element is a banner or a
                        // product.
                        competePostion = competePostion - 2;
                        Object obj = list.get(competePostion);
                        if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) {
                            RestHomeADActivities.Data.ADActivityFloorList.ADBannerList adBannerList = (RestHomeADActivities.Data.ADActivityFloorList.ADBannerList) obj;
                            // Every floor item carries its floor's sort, so the selection jumps
                            // from tab to tab as whole floors scroll past. The pinned strip is
                            // moved to the floor's tab index stored in indNum.
                            isSelect = adBannerList.getSort();
                            indicatorAdapter.notifyDataSetChanged();
                            if (recycler_view_ind_out != null) {
                                ((LinearLayoutManager) recycler_view_ind_out.getLayoutManager()).scrollToPositionWithOffset(adBannerList.getIndNum(), DensityUtil.dip2px(getContext(), 100));
                            }
                        } else if (obj instanceof RestHomeADActivities.Data.ADActivityFloorList.ADProductList) {
                            RestHomeADActivities.Data.ADActivityFloorList.ADProductList gObj = (RestHomeADActivities.Data.ADActivityFloorList.ADProductList) obj;
                            isSelect = gObj.getSort();
                            indicatorAdapter.notifyDataSetChanged();
                            if (recycler_view_ind_out != null) {
                                ((LinearLayoutManager) recycler_view_ind_out.getLayoutManager()).scrollToPositionWithOffset(gObj.getIndNum(), DensityUtil.dip2px(getContext(), 100));
                            }
                        }
                    }
                }
            }
        });


        // Loads the page once. customerID is sent only when a user is logged in, and a dialog of
        // type HTTP2 is shown while the request runs.
        RequestParams params = new RequestParams();
        params.put("ADActivityID", ADAtivityID);
        params.put("HomeActivityID", HomeActivityID);
        if (getUserData() != null) {
            params.put("customerID", getUserData().getCustomerID());
        }
        HttpClient.post("RestHome/ADActivities/", params, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    bean = S.gson().fromJson(responseString, RestHomeADActivities.class);
                    if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                        navbar_title.setText(bean.getData().getActivityTitle());
                        if (!TextUtils.isEmpty(bean.getData().getBannerURL())) {
                            // Picasso shows banner_default while loading and on error. With no
                            // banner URL the banner is hidden and the pinned strip is shown
                            // directly, since the scroll listener only toggles it while the banner
                            // is visible.
                            Picasso.with(HomeActvityFloorAtv.this.getContext()).load(bean.getData().getBannerURL()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(img_out_banner);
                        } else {
                            img_out_banner.setVisibility(View.GONE);
                            if(bean.getData().getADActivityFloorList() != null && bean.getData().getADActivityFloorList().size()>1){
                                div_ind_out.setVisibility(View.VISIBLE);
                            }
                        }
                        // Coupons go first in list, and each one pushes the first floor item down
                        // one grid position, hence the xzPost increase.
                        if (bean.getData().getADActivityCouponList() != null && bean.getData().getADActivityCouponList().size() > 0) {
                            list.addAll(bean.getData().getADActivityCouponList());
                            xzPost = xzPost + bean.getData().getADActivityCouponList().size();
                        }
                        if (bean.getData().getADActivityFloorList() != null && bean.getData().getADActivityFloorList().size() > 0) {
                            // num counts the floor items placed so far, without coupons. Each
                            // floor is stamped with num as its sort and its loop index as indNum,
                            // and so is each of its banners and products, before num grows by the
                            // floor's item count.
                            int num = 0;
                            for (int i = 0; i < bean.getData().getADActivityFloorList().size(); i++) {
                                RestHomeADActivities.Data.ADActivityFloorList obj = bean.getData().getADActivityFloorList().get(i);
                                obj.setSort(num);
                                obj.setIndNum(i);
                                if (obj.getADBannerList() != null && obj.getADBannerList().size() > 0) {
                                    for (RestHomeADActivities.Data.ADActivityFloorList.ADBannerList adb : obj.getADBannerList()) {
                                        adb.setSort(num);
                                        adb.setIndNum(i);
                                        list.add(adb);
                                    }
                                }
                                if (obj.getADProductList() != null && obj.getADProductList().size() > 0) {
                                    // An odd product count gets one filler product marked isEmpty
                                    // -1. This keeps each floor's products in complete pairs of
                                    // one-span cells, so the next floor starts on a new row. The
                                    // filler is appended to the response list itself, and it is
                                    // counted in num below.
                                    if (obj.getADProductList().size() % 2 == 1) {
                                        RestHomeADActivities.Data.ADActivityFloorList.ADProductList emptyProduct = new RestHomeADActivities.Data.ADActivityFloorList.ADProductList();
                                        emptyProduct.setIsEmpty(-1);
                                        obj.getADProductList().add(emptyProduct);
                                    }
                                    for (int j = 0; j < obj.getADProductList().size(); j++) {
                                        RestHomeADActivities.Data.ADActivityFloorList.ADProductList item = obj.getADProductList().get(j);
                                        item.setSort(num);
                                        item.setIndNum(i);
                                        list.add(item);
                                    }
                                }
                                // num grows only after the floor's items are added. For example,
                                // floors of (1 banner, 3 products) and (2 banners, 0 products) get
                                // sorts 0 and 5, because the 3 products were padded to 4.
                                if (obj.getADBannerList() != null && obj.getADBannerList().size() > 0) {
                                    num = num + obj.getADBannerList().size();
                                }
                                if (obj.getADProductList() != null && obj.getADProductList().size() > 0) {
                                    num = num + (obj.getADProductList().size());
                                }
                            }
                            // Tabs appear only when there are at least two floors. With a single
                            // floor, the header strip is hidden and shrunk to a 10dp spacer.
                            if (bean.getData().getADActivityFloorList().size() > 1) {
                                listInd.addAll(bean.getData().getADActivityFloorList());
                            } else {
                                div_ind.setVisibility(View.INVISIBLE);
                                div_ind.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(HomeActvityFloorAtv.this.getContext(), 10)));
                            }
                            // Both adapters are refreshed only when the floor list is non-empty;
                            // coupons alone are added to list but not redrawn here.
                            viewHolderAdapter.notifyDataSetChanged();
                            indicatorAdapter.notifyDataSetChanged();
                        }

                        // The analytics event records both ids and the title as shown, which is
                        // the activity title after a successful parse.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ADActivityID", ADAtivityID + "");
                        map.put("HomeActivityID", HomeActivityID + "");
                        map.put("title", navbar_title.getText().toString());
                        MobclickAgent.onEvent(HomeActvityFloorAtv.this.getContext(), "home_activity_floor_atv", map);
                    }
                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Holder for a tab row; the bind code finds tv_name by id on every bind.
     */
    class IndViewHolder extends RecyclerView.ViewHolder {
        public IndViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(IndViewHolder.this, itemView);
        }
    }

    /**
     * Holder for every row of the mixed grid; the bind code finds each child view by id on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }

    /**
     * Set in operateView: headView is the grid header and div_ind is the tab strip container
     * inside it, which is hidden and shrunk when there is only one floor.
     */
    View headView,div_ind;
    /**
     * Header banner image; while it is visible, it decides whether the pinned tab strip shows.
     */
    ImageView img_out_banner;

    @Override
    protected void onResume() {
        super.onResume();
    }
}
