/*
 * Builds the home screen as a pull-to-refresh list whose single header holds a banner slider, four
 * shortcut entries, a timed-discount strip with an hours/minutes/seconds countdown, a list of
 * activity floors each with its own horizontal goods row, and a notice image. operateView runs
 * once: it wires the header views, adapters and listeners, sends a one-off promotion request that
 * decides the discount badge, and then starts a refresh whose listener calls loadData. loadData
 * fetches the home payload and pushes it into the shared lists promDiscountLists and modelList,
 * the slider, a CountDownTimer and an optional prompt dialog. The timer and dialog live in fields
 * so a later load can cancel the old timer and onDestroy can stop both. Two SharedPreferences
 * files hold the last coupon ID and prompt banner key, so the badge and the dialog depend on
 * whether those values have changed.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.home.GlobalGoodsActivity;
import com.lx.iluxday.ui.home.HomeSearchActivity;
import com.lx.iluxday.ui.model.bean.b.RestHomeHomeActivityBean;
import com.lx.iluxday.ui.personalcenter.InviteActivity;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.DiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 首页
 */
@AtyFragInject(viewId = R.layout.home_fge2)
public class HomeFge2 extends BaseFragment {
    /**
     * Outer list; it carries the inflated header, uses a two-column grid, and its refresh listener
     * is what calls loadData.
     */
    @BindView(R.id.recycler_view)
    SRecyclerView recyclerView;

    /**
     * Floating back-to-top control; the scroll listener in operateView toggles it by how far the
     * header has moved up the window.
     */
    @BindView(R.id.go_top)
    View go_top;

    @BindView(R.id.toolbar_v7)
    View toolbar_v7;

    /**
     * Banner carousel inside the header; loadData empties and refills it on every successful load
     * that includes a banner list.
     */
    SliderLayout sliderLayout;

    /**
     * Container of the timed-discount strip plus its three divider lines; loadData and the timer's
     * onFinish switch these together so the strip and its separators appear or vanish as one
     * block.
     */
    View div_every_day_buy, line_every, line_every_one, line_every_third;

    /**
     * Badge on the discount shortcut, shown when the promotion request finds a CouponID that
     * differs from the stored one and hidden again when the user opens the discount page.
     */
    TextView iv_discount_dot;

    RecyclerView recycler_every_day_buy;
    RecyclerView.Adapter everyDayBuyAdapter;
    /**
     * Backing list of everyDayBuyAdapter; loadData clears and refills this same instance, so the
     * adapter keeps one reference and only needs notifyDataSetChanged.
     */
    List<RestHomeHomeActivityBean.Data.PromDiscountList> promDiscountLists;

    RecyclerView recycler_model;
    RecyclerView.Adapter modelAdapter;
    /**
     * Backing list of modelAdapter; it receives only activities whose date window contains the
     * server's current date and whose type-specific content is non-empty.
     */
    List<RestHomeHomeActivityBean.Data.HomeActivityList> modelList;

    /**
     * Countdown digit views in the header; each onTick writes two-digit strings into them.
     */
    TextView hh, mm, ss;

    /**
     * Notice image in the header, shown only when the payload has an ADBanner.
     */
    ImageView iv_notion;

    /**
     * Page counter reset to 1 on refresh and on countdown finish and incremented by onLoadMore.
     */
    int pageNum = 1;

    @Override
    public void operateView() {
        super.operateView();

        // The lists must exist before the adapters below are attached, because each adapter's
        // getItemCount reads its list directly and would throw on null.
        promDiscountLists = new ArrayList<>();
        modelList = new ArrayList<>();
        homeList = new ArrayList<>();
        //初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated with a null parent, so it gets no layout params from a root; the next line
        // supplies full width and wrap-content height explicitly.
        final View headView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_head2, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One listener serves all four shortcut entries and tells them apart by view ID; IDs not
        // listed in the switch do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.div_love_group:
                        Intent intent1 = new Intent(getContext(), LoveJoinGroupAtv.class);
                        startActivity(intent1);
                        break;
                    case R.id.div_discount:
                        Intent intent2 = new Intent(getContext(), DiscountWelfareAtv.class);
                        startActivity(intent2);

                        // Opening the discount page counts as seeing the promotion, so the badge
                        // set by the promotion request is cleared here.
                        iv_discount_dot.setVisibility(View.GONE);
                        break;
                    case R.id.btn_invite_back_money:
                        Intent intent3 = new Intent();
                        // Without logged-in user data the invite entry sends the user to login
                        // instead of the invite page.
                        if (getUserData() != null) {
                            intent3.setClass(getContext(), InviteActivity.class);
                        } else {
                            intent3.setClass(getContext(), LoginAtv.class);
                        }
                        startActivity(intent3);
                        break;
                    case R.id.btn_gold_goods:
                        Intent intent = new Intent(getContext(), GlobalGoodsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        };

        headView.findViewById(R.id.div_love_group).setOnClickListener(onClickListener);
        headView.findViewById(R.id.div_discount).setOnClickListener(onClickListener);
        headView.findViewById(R.id.btn_invite_back_money).setOnClickListener(onClickListener);
        headView.findViewById(R.id.btn_gold_goods).setOnClickListener(onClickListener);

        sliderLayout = (SliderLayout) headView.findViewById(R.id.slider);
        hh = (TextView) headView.findViewById(R.id.hh);
        mm = (TextView) headView.findViewById(R.id.mm);
        ss = (TextView) headView.findViewById(R.id.ss);
        iv_notion = (ImageView) headView.findViewById(R.id.iv_notion);
        div_every_day_buy = headView.findViewById(R.id.div_every_day_buy);
        recycler_every_day_buy = (RecyclerView) headView.findViewById(R.id.recycler_every_day_buy);
        line_every = headView.findViewById(R.id.line_every);
        line_every_one = headView.findViewById(R.id.line_every_one);
        line_every_third = headView.findViewById(R.id.line_every_third);
        iv_discount_dot = (TextView) headView.findViewById(R.id.iv_discount_dot);
        recycler_model = (RecyclerView) headView.findViewById(R.id.recycler_model);

        // Everything looked up above lives in this header, so the header scrolls with the list and
        // its views stay reachable through these fields for loadData.
        recyclerView.addHeaderView(headView);

        TextView btn_love_group = (TextView) headView.findViewById(R.id.btn_love_group);
        TextView btn_gold_goods = (TextView) headView.findViewById(R.id.btn_gold_goods);
        TextView btn_invite_back_money = (TextView) headView.findViewById(R.id.btn_invite_back_money);
        TextView btn_discount = (TextView) headView.findViewById(R.id.btn_discount);
        // The font is loaded from the app's assets each time operateView runs and applied to the
        // four shortcut labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfanglight.ttf");
        btn_love_group.setTypeface(typeface);
        btn_gold_goods.setTypeface(typeface);
        btn_discount.setTypeface(typeface);
        btn_invite_back_money.setTypeface(typeface);

        // The discount strip scrolls sideways, one card per entry in promDiscountLists.
        recycler_every_day_buy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adapter for the discount strip; every position maps one-to-one to promDiscountLists,
        // with no extra cells.
        everyDayBuyAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_every_buy_item, null);
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final RestHomeHomeActivityBean.Data.PromDiscountList promDiscountList = promDiscountLists.get(position);

                TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
                TextView tv_now_price = (TextView) holder.itemView.findViewById(R.id.tv_now_price);
                TextView tv_old_price = (TextView) holder.itemView.findViewById(R.id.tv_old_price);
                ImageView iv_goods = (ImageView) holder.itemView.findViewById(R.id.iv_goods);

                // Current price and the original price are both rounded and formatted through the
                // S helpers and prefixed with the yuan sign.
                tv_now_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(promDiscountList.getPromotionPrice())));
                tv_old_price.setText(Html.fromHtml("￥" + S.moneyNumFormat(S.fiveUpDouble(promDiscountList.getPrice()))));
                // setFlags replaces every paint flag with strike-through alone, which drops
                // anti-aliasing; the next line turns anti-aliasing back on.
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_old_price.getPaint().setAntiAlias(true); //抗锯齿
                F.loadImageGoodsPicDefault(promDiscountList.getPicture(), iv_goods);

                // Cross-border goods get two leading spaces and an icon span over the first one,
                // leaving one space between icon and name; for example "Bag" becomes "  Bag" with
                // the icon at index 0. An empty name still yields two spaces, so the icon shows
                // alone.
                SpannableString spannableString;
                if (promDiscountList.getCrossBorder() == 1) {//跨境商品
                    spannableString = new SpannableString(TextUtils.isEmpty(promDiscountList.getProductName()) ? "  " : "  " + promDiscountList.getProductName());
                    Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
                    spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString = new SpannableString(TextUtils.isEmpty(promDiscountList.getProductName()) ? "  " : promDiscountList.getProductName());
                }

                tv_name.setText(spannableString);

                // Tapping a card opens the goods detail page with the product ID and the picture
                // URL for sharing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        intent.putExtra("ProductID", promDiscountList.getProductID());
                        intent.putExtra("goods_image_share_url", promDiscountList.getPicture());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return promDiscountLists.size();
            }
        };

        recycler_every_day_buy.setAdapter(everyDayBuyAdapter);

        recycler_model.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adapter for the activity floors; each row shows a banner and builds its own horizontal
        // goods row from the activity it is bound to.
        modelAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_model_item, null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The activity is captured as final so the click listeners created during this
                // bind act on this row's activity.
                final RestHomeHomeActivityBean.Data.HomeActivityList homeActivityObj = modelList.get(position);

                ImageView iv_banner = (ImageView) holder.itemView.findViewById(R.id.iv_banner);
                F.loadImage(homeActivityObj.getBannerURL(), iv_banner);

                iv_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Banner taps do nothing when the activity URL is null. Type 1 opens a web
                        // page when the URL contains ".html", or opens the floor page with the URL
                        // parsed as the floor ID when it is all digits; any other type-1 URL does
                        // nothing.
                        if (homeActivityObj.getActivityURL() != null) {
                            if (homeActivityObj.getType() == 1) {
                                if (homeActivityObj.getActivityURL().contains(".html")) {
                                    Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                    intent.putExtra("url", homeActivityObj.getActivityURL());
                                    intent.putExtra("title", homeActivityObj.getTitle());
                                    startActivity(intent);
                                } else if (isNumeric(homeActivityObj.getActivityURL())) {
                                    Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                    intent.putExtra("ADAtivityID", Integer.parseInt(homeActivityObj.getActivityURL()));
                                    intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                    startActivity(intent);
                                }
                            } else if (homeActivityObj.getType() == 2 ) {
                                if(homeActivityObj.getActivityURL().contains(".html")){
                                    Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                    intent.putExtra("url", homeActivityObj.getActivityURL());
                                    intent.putExtra("title", homeActivityObj.getTitle());
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                    intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                    intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                    startActivity(intent);
                                }
                                
                            }
                        }
                    }
                });

                // A new layout manager and adapter are set on every bind, so a recycled row always
                // shows the goods of the activity now bound to it.
                RecyclerView recycler_goods = (RecyclerView) holder.itemView.findViewById(R.id.recycler_goods);
                recycler_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_model_item_goods_item, null);
                        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                        };
                        return viewHolder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        View iv_more = holder.itemView.findViewById(R.id.iv_more);
                        View div_goods_info = holder.itemView.findViewById(R.id.div_goods_info);

                        ImageView iv_goods = (ImageView) holder.itemView.findViewById(R.id.iv_goods);

                        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
                        TextView tv_price = (TextView) holder.itemView.findViewById(R.id.tv_price);

                        // Type 1 cells show product data; positions 0 to size-1 are products and
                        // position size is the extra "more" cell added by getItemCount.
                        if (homeActivityObj.getType() == 1) {

                            // For example with three products, positions 0, 1 and 2 show goods and
                            // position 3 shows only the "more" image.
                            if (position == homeActivityObj.getHomeActivityProduct().size()) {
                                iv_more.setVisibility(View.VISIBLE);
                                div_goods_info.setVisibility(View.GONE);

                                iv_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The "more" cell has no target without an activity URL,
                                        // so the tap is ignored.
                                        if (homeActivityObj.getActivityURL() == null) {
                                            return;
                                        }
                                        if(homeActivityObj.getActivityURL().contains(".html")){
                                            Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                            intent.putExtra("url", homeActivityObj.getActivityURL());
                                            intent.putExtra("title", homeActivityObj.getTitle());
                                            startActivity(intent);
                                        }else if(isNumeric(homeActivityObj.getActivityURL())){
                                            Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                            intent.putExtra("ADAtivityID", Integer.parseInt(homeActivityObj.getActivityURL()));
                                            intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Only reached for positions below the product count, so this get
                                // cannot run past the end of the list.
                                final RestHomeHomeActivityBean.Data.HomeActivityList.HomeActivityProductObj homeActivityProductObj = homeActivityObj.getHomeActivityProduct().get(position);

                                // Visibility is set both ways in every bind because holders are
                                // recycled between the "more" cell and product cells.
                                iv_more.setVisibility(View.GONE);
                                div_goods_info.setVisibility(View.VISIBLE);

                                F.loadImageGoodsPicDefault(homeActivityProductObj.getImageUrl(), iv_goods);

                                SpannableString spannableString;
                                if (homeActivityProductObj.getCrossBorder() == 1) {//跨境商品
                                    spannableString = new SpannableString(TextUtils.isEmpty(homeActivityProductObj.getProductName()) ? "  " : "  " + homeActivityProductObj.getProductName());
                                    Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                    ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
                                    spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannableString = new SpannableString(TextUtils.isEmpty(homeActivityProductObj.getProductName()) ? "  " : homeActivityProductObj.getProductName());
                                }

                                tv_name.setText(spannableString);
                                tv_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(homeActivityProductObj.getPrice())));

                                // The product ID is concatenated with an empty string, so this
                                // extra is always stored as a String.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                        intent.putExtra("ProductID", homeActivityProductObj.getProductID() + "");
                                        intent.putExtra("goods_image_share_url", homeActivityProductObj.getImageUrl());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if (homeActivityObj.getType() == 2) {
                            // Type 2 cells follow the same layout as type 1, with the floor list
                            // of the ADActivity in place of products and the last position again
                            // being "more".
                            if (position == homeActivityObj.getADActivity().getADActivityFloorList().size()) {
                                iv_more.setVisibility(View.VISIBLE);
                                div_goods_info.setVisibility(View.GONE);

                                iv_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (homeActivityObj.getActivityURL() == null) {
                                            return;
                                        }
                                        if(homeActivityObj.getActivityURL().contains(".html")){
                                            Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                            intent.putExtra("url", homeActivityObj.getActivityURL());
                                            intent.putExtra("title", homeActivityObj.getTitle());
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                            intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                            intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                            startActivity(intent);
                                        }

                                    }
                                });
                            } else {
                                // Each type-2 cell is one floor of the AD activity and shows only
                                // its recommend image.
                                final RestHomeHomeActivityBean.Data.HomeActivityList.ADActivity.ADActivityFloorList adActivityFloorList = homeActivityObj.getADActivity().getADActivityFloorList().get(position);

                                iv_more.setVisibility(View.GONE);
                                // Name and price are hidden because floor entries carry only an
                                // image.
                                tv_name.setVisibility(View.GONE);
                                tv_price.setVisibility(View.GONE);
                                F.loadImageGoodsPicDefault(adActivityFloorList.getRecommendURL(), iv_goods);

                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                        intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                        intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                        // The tapped position is passed as "isSelect" along with
                                        // the floor and home activity IDs.
                                        intent.putExtra("isSelect", position);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Type 1 counts products plus one, type 2 counts floors plus one for the
                        // "more" cell, and any other type shows nothing; two floors give three
                        // cells.
                        return homeActivityObj.getType() == 1 ? homeActivityObj.getHomeActivityProduct().size() + 1 : (homeActivityObj.getType() == 2 ? homeActivityObj.getADActivity().getADActivityFloorList().size() + 1 : 0);
                    }
                };

                recycler_goods.setAdapter(adapter);

            }

            @Override
            public int getItemCount() {
                return modelList.size();
            }
        };
        recycler_model.setAdapter(modelAdapter);

        homeViewHolderAdapter = new RecyclerView.Adapter<HomeViewHolder>() {
            @Override
            public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_goods_recommend_item, null);
                HomeViewHolder homeViewHolder = new HomeViewHolder(itemView);
                return homeViewHolder;
            }

            @Override
            public void onBindViewHolder(HomeViewHolder holder, final int position) {
                F.loadImageGoodsPicDefault("null", holder.ivGoods);
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        // This two-column grid replaces the linear manager set at the top of operateView for the
        // outer list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(homeViewHolderAdapter);

        // With load-more off, onLoadMore is not reached through scrolling, so pull-to-refresh and
        // the timer's finish are what trigger loadData.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging and re-fetches the whole home payload.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        });
        // Puts the list into refreshing state, which reaches onRefresh and therefore makes the
        // first loadData call for this screen.
        recyclerView.setRefreshing(true);
        // Runs on every scroll step and reads the header's window position to decide whether the
        // back-to-top control shows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                headView.getLocationInWindow(location);
                int y = location[1];
                // The header's top Y, converted from pixels by DensityUtil.px2dip, is compared to
                // 50; once the header has scrolled to, say, 40 or a negative value, the control
                // appears, and at 120 it is hidden.
                if (DensityUtil.px2dip(getContext(), y) < 50) {
                    go_top.setVisibility(View.VISIBLE);
                } else {
                    go_top.setVisibility(View.GONE);
                }
            }
        });

        // Asks for page 1 of the promotion list with a page size of 1, so only the newest
        // promotion is compared against the stored coupon.
        RequestParams params = new RequestParams();
        params.put("pageNumber", 1);
        params.put("PageSize", "1");
        // The customer ID is added only for a logged-in user; otherwise the request goes without
        // it.
        if (getUserData() != null) {
            params.put("customerid", getUserData().getCustomerID());
        }
        HttpClient.get("RestHome/PromtionList", params, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // An empty body is ignored, leaving the badge hidden.
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {

                            // A missing "data" object throws here; that and any other parse error,
                            // including a null CouponID failing on equals, land in the catch below
                            // with the badge left hidden.
                            JSONArray jsonArray = jo.getJSONObject("data").getJSONArray("PromotionList");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                if (jsonObject != null) {

                                    // The "promotion" preferences hold the last known CouponID;
                                    // with nothing stored the default is an empty string, so any
                                    // non-empty ID shows the badge.
                                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("promotion", Context.MODE_PRIVATE);
                                    String CouponID = sharedPreferences.getString("CouponID", "");
                                    // The badge is shown only when the newest promotion's CouponID
                                    // differs from the stored one.
                                    if (!jsonObject.getString("CouponID").equals(CouponID)) {

                                        iv_discount_dot.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are only logged, with no message shown to the user.
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }
            }
        });

    }

    /**
     * Holds at most one running countdown; loadData cancels the old one before creating another
     * and onDestroy cancels it for good.
     */
    CountDownTimer countDownTimer;

    /**
     * Fetches the home payload with no parameters and applies, in order: banners, discount strip
     * and timer, activity floors, notice image, prompt dialog. An exception at any step skips
     * every later step, since one try wraps them all.
     */
    void loadData() {
        HttpClient.get("RestHome/HomeActivity", new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Called before parsing so the refresh spinner stops even when the body cannot
                    // be parsed.
                    recyclerView.refreshComplete();
                    // A null bean, a non-zero code or null data leaves every header section as it
                    // was from the previous load.
                    final RestHomeHomeActivityBean bean = S.gson().fromJson(responseString, RestHomeHomeActivityBean.class);
                    if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                        // Server dates in this payload must match this pattern; a value that does
                        // not parse throws ParseException, which reaches the outer catch.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // When the banner list is null the old sliders stay on screen.
                        if (bean.getData().getBannerList() != null) {
                            // Clearing first keeps repeated refreshes from stacking duplicate
                            // slides.
                            sliderLayout.removeAllSliders();
                            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            // The carousel advances every 4000 ms.
                            sliderLayout.setDuration(4000);

                            for (int i = 0; i < bean.getData().getBannerList().size(); i++) {
                                RestHomeHomeActivityBean.Data.BannerList bannerObj = bean.getData().getBannerList().get(i);

                                DefaultSliderView textSliderView = new DefaultSliderView(getContext());

                                // URL and title travel in the slide's bundle, so the click
                                // listener reads them from the clicked slide instead of from a
                                // loop variable.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", bannerObj.getURL());
                                bundle.putString("title", bannerObj.getTitle());

                                textSliderView.image(bannerObj.getImageURL()).bundle(bundle)
                                        .error(R.mipmap.banner_default_h_a)
                                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
                                // Every slide uses the same listener logic, and S.jumpRule is
                                // called with the clicked slide's URL and title.
                                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        String url = slider.getBundle().getString("url");
                                        String title = slider.getBundle().getString("title");
                                        S.jumpRule(getContext(), url, title, 1);
                                    }
                                });
                                sliderLayout.addSlider(textSliderView);
                            }
                        }

                        // The strip is hidden up front and shown only when the payload carries at
                        // least one discount item.
                        div_every_day_buy.setVisibility(View.GONE);
                        if (bean.getData().getPromDiscountList() != null && bean.getData().getPromDiscountList().size() > 0) {
                            div_every_day_buy.setVisibility(View.VISIBLE);

                            recycler_every_day_buy.setVisibility(View.VISIBLE);
                            line_every.setVisibility(View.VISIBLE);
                            line_every_one.setVisibility(View.VISIBLE);
                            line_every_third.setVisibility(View.VISIBLE);

                            // The list is replaced only when new items exist; if the payload has
                            // none, the old items remain in the list but the strip and its lines
                            // are hidden in the else branch.
                            promDiscountLists.clear();
                            promDiscountLists.addAll(bean.getData().getPromDiscountList());
                            everyDayBuyAdapter.notifyDataSetChanged();

                            // The countdown for the whole strip comes from the first item's
                            // NowDate and EndDate only; later items' dates are not read.
                            RestHomeHomeActivityBean.Data.PromDiscountList promDiscount = bean.getData().getPromDiscountList().get(0);
                            //每日限时特惠计时器
                            long nowTime = sdf.parse(promDiscount.getNowDate()).getTime();
                            long endTime = sdf.parse(promDiscount.getEndDate()).getTime();

                            // Cancelling first keeps a previous refresh's timer from writing into
                            // the digit views alongside the new one.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // The duration comes from the server's own now date and end date, so
                            // the device clock does not change it. If the end date is not after
                            // the now date, no timer starts and the strip is hidden. Ticks
                            // arrive every 1000 ms.
                            if (endTime <= nowTime) {
                                div_every_day_buy.setVisibility(View.GONE);
                            } else {
                            // For example a now date of 10:00:00 and an end date of 12:30:15 give
                            // 9,015,000 ms, and the first tick shows roughly 02:30:15.
                            countDownTimer = new CountDownTimer(endTime - nowTime, 1 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // With 3,723,500 ms left: 3,723,500 / 3,600,000 = 1 hour, the
                                    // remainder 123,500 / 60,000 = 2 minutes, and 3,500 / 1000 = 3
                                    // seconds, shown as "01", "02", "03". Hours are not capped, so
                                    // two days left shows "48".
                                    long h = (millisUntilFinished) / (1 * 1000 * 60 * 60);
                                    long m = (millisUntilFinished) % (1 * 1000 * 60 * 60) / (1 * 1000 * 60);
                                    long s = (millisUntilFinished) % (1 * 1000 * 60 * 60) % (1 * 1000 * 60) / 1000;

                                    String hs = h < 10 ? "0" + h : h + "";
                                    String ms = m < 10 ? "0" + m : m + "";
                                    String ss = s < 10 ? "0" + s : s + "";

                                    hh.setText(hs);
                                    mm.setText(ms);
                                    // The local String named ss shadows the TextView field here,
                                    // so the field is reached through HomeFge2.this.
                                    HomeFge2.this.ss.setText(ss);
                                }

                                // When time runs out the strip is hidden and a refresh is
                                // requested, so the next payload decides whether a new discount
                                // period is shown.
                                @Override
                                public void onFinish() {
                                    //重新加载
                                    div_every_day_buy.setVisibility(View.GONE);
                                    recycler_every_day_buy.setVisibility(View.VISIBLE);
                                    line_every.setVisibility(View.VISIBLE);
                                    line_every_one.setVisibility(View.VISIBLE);
                                    line_every_third.setVisibility(View.VISIBLE);

                                    // Resetting paging and setting the list to refreshing
                                    // re-enters onRefresh and so calls loadData again.
                                    pageNum = 1;
                                    recyclerView.setRefreshing(true);
                                }
                            };
                            countDownTimer.start();
                            }
                        } else {
                            //隐藏每日限时特惠整个布局，包括分割线
                            recycler_every_day_buy.setVisibility(View.GONE);
                            // The whole daily-discount block, including its three divider lines,
                            // disappears when there are no discount items.
                            line_every.setVisibility(View.GONE);
                            line_every_one.setVisibility(View.GONE);
                            line_every_third.setVisibility(View.GONE);
                        }

                        // When the activity list is null or empty, modelList is not cleared and
                        // the floors from the last load stay visible.
                        if (bean.getData().getHomeActivityList() != null && bean.getData().getHomeActivityList().size() > 0) {
                            modelList.clear();
                            // The finally notifies the adapter even if a date fails to parse
                            // midway, so the rows already added show; the exception still
                            // propagates to the outer catch, skipping the notice image and prompt
                            // dialog.
                            try {
                            for (RestHomeHomeActivityBean.Data.HomeActivityList activity : bean.getData().getHomeActivityList()) {
                                long beginDate = sdf.parse(activity.getBeginDate()).getTime();
                                long endTime = sdf.parse(activity.getEndDate()).getTime();
                                // Every activity is compared against the payload's top-level
                                // NowDate, not a date of its own.
                                long nowTime = sdf.parse(bean.getData().getNowDate()).getTime();
                                // The window is inclusive at both ends; an activity from 10:00 to
                                // 12:00 is kept when the server time is exactly 12:00.
                                if (nowTime >= beginDate && nowTime <= endTime) {

                                    // Type 1 needs at least one product and type 2 needs an AD
                                    // activity with at least one floor; activities of any other
                                    // type are dropped.
                                    if (activity.getType() == 1) {
                                        if (activity.getHomeActivityProduct() != null && activity.getHomeActivityProduct().size() > 0) {
                                            modelList.add(activity);
                                        }
                                    } else if (activity.getType() == 2) {
                                        if (activity.getADActivity() != null && activity.getADActivity().getADActivityFloorList() != null && activity.getADActivity().getADActivityFloorList().size() > 0) {
                                            modelList.add(activity);
                                        }
                                    }
                                }
                            }
                            } finally {
                            HomeFge2.this.modelAdapter.notifyDataSetChanged();
                            }
                        }

                        // Without an ADBanner the notice image is hidden, so a stale notice from
                        // an earlier load does not remain.
                        if (bean.getData().getADBanner() != null) {
                            iv_notion.setVisibility(View.VISIBLE);
                            F.loadImage(bean.getData().getADBanner().getImageURL(), iv_notion);
                            iv_notion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The final bean is captured, so the tap uses this load's
                                    // banner URL and title.
                                    S.jumpRule(getContext(), bean.getData().getADBanner().getURL(), bean.getData().getADBanner().getTitle(), 2);
                                }
                            });

                        } else {
                            iv_notion.setVisibility(View.GONE);
                        }

                        //弹出提示窗
                        final RestHomeHomeActivityBean.Data.ADBanner promptBanner = bean.getData().getPromptBanner();
                        // The dialog is keyed on the banner's image URL concatenated with its
                        // target URL; it appears only when that key differs from the one stored in
                        // the "promptBanner" preferences.
                        if (promptBanner != null) {
                            String isChange = promptBanner.getImageURL() + promptBanner.getURL();
                            SharedPreferences sharedPreferences = getContext().getSharedPreferences("promptBanner", Context.MODE_PRIVATE);
                            String isChangeGet = sharedPreferences.getString("isChange", "");

                            // On first run the stored value defaults to an empty string, so any
                            // non-empty key shows the dialog once.
                            if (!isChangeGet.equals(isChange)) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.home_dialog, null);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(view, 0, 0, 0, 0);
                                // show() builds and displays the dialog in one step; the field
                                // keeps it so the click handlers and onDestroy can dismiss it.
                                homeDialog = builder.show();

                                // A transparent window background leaves only the dialog layout's
                                // own content visible.
                                homeDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                                ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
                                ImageView img = (ImageView) view.findViewById(R.id.img);
                                F.loadImage(promptBanner.getImageURL(), img);

                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = promptBanner.getURL();
                                        // Tapping the image follows the banner's URL through
                                        // S.jumpRule and then closes the dialog.
                                        S.jumpRule(getContext(), url, "活动", 3);
                                        homeDialog.dismiss();
                                    }
                                });
                                btn_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The null check guards the close button in case the field
                                        // was not set.
                                        if (homeDialog != null) {
                                            homeDialog.dismiss();
                                        }
                                    }
                                });

                                //记录已弹出的提示窗
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The key is saved as soon as the dialog is shown, not when it is
                                // closed, so the same banner is not shown again even if the user
                                // never taps it.
                                editor.putString("isChange", isChange);
                                // commit writes synchronously on this thread, so the key is stored
                                // before a following load reads it.
                                editor.commit();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during parsing or view updates is only logged; the sections
                    // already updated keep their new content.
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            // On a network or HTTP failure the spinner is stopped, with a null check on the list
            // view, and the error is logged; no header section changes.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                Log.d(getClass().getSimpleName(), Log.getStackTraceString(throwable));

            }
        });
    }

    /**
     * Prompt dialog from the most recent load that showed one; read by its own click handlers and
     * by onDestroy.
     */
    AlertDialog homeDialog;

    /**
     * ButterKnife routes taps on these four toolbar views to this method.
     */
    @OnClick({R.id.go_top, R.id.iv_logo, R.id.div_search, R.id.iv_onesweep})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
            case R.id.go_top:
                // Both the logo and the back-to-top control scroll the outer list smoothly to
                // position 0, the header.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.div_search:
                Intent intent = new Intent(getContext(), HomeSearchActivity.class);
                startActivity(intent);
                break;
            // This cast requires the hosting activity to be MainAtv; any other host throws
            // ClassCastException here.
            case R.id.iv_onesweep:
                ((MainAtv) getActivity()).scanQRCode();
                break;
        }
    }

    /**
     * Cancelling the timer stops ticks from writing to views of a destroyed fragment, and
     * dismissing a showing dialog avoids leaking its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (homeDialog != null && homeDialog.isShowing()) {
            homeDialog.dismiss();
        }
    }

    /**
     * Holder for the outer list's items; ButterKnife fills its four fields from the item layout
     * when the holder is created.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.div_center)
        LinearLayout divCenter;
        @BindView(R.id.iv_arr)
        ImageView ivArr;

        public HomeViewHolder(View itemView) {
            super(itemView);

            // Binding happens once per holder at creation, so onBindViewHolder can use the fields
            // without further lookups.
            ButterKnife.bind(this, itemView);


        }
    }


    /**
     * Returns true only when the whole string is one or more ASCII digits, so "123" passes while
     * "", "12a" and "-5" fail; a null argument throws, which is why callers check the URL for null
     * first.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    List homeList;
    RecyclerView.Adapter<HomeViewHolder> homeViewHolderAdapter;
}
