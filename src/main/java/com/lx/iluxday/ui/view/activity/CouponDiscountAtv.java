/*
 * Shows the products a coupon applies to in a two-column paged list. A scrolling header shows the
 * coupon's amount, title, platform, validity and banner, and a pinned copy of the same details
 * appears once the header scrolls away. operateView builds the header, adapter and loading
 * listener, and both refresh and load-more go through loadData. loadData posts one page and merges
 * the response into goodsArray, the list the adapter reads. pageNum is shared between the listener
 * and the response handlers, and each handler compares its own captured page with the field to
 * drop or roll back requests that are out of date.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

import org.apache.http.Header;

/**
 * The layout named here must contain every id bound by the view binding, because each lookup there
 * is required.
 */
@AtyFragInject(viewId = R.layout.coupon_discount_atv, toolbarTitle = R.string.coupon_discount_atv)

public class CouponDiscountAtv extends BaseAty {

    /**
     * The pinned coupon bar: the scroll listener hides it while the header's marker view is on
     * screen.
     */
    @BindView(R.id.div_coupon)
    LinearLayout div_coupon;
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.v_goods_list)
    SRecyclerView v_goods_list;
    /**
     * These four pinned-bar fields get the same text as the header copies v_coupon_*1, and both
     * sets are filled only from a page-1 response.
     */
    @BindView(R.id.v_coupon_money)
    TextView v_coupon_money;
    @BindView(R.id.v_coupon_platform)
    TextView v_coupon_platform;
    @BindView(R.id.v_coupon_title)
    TextView v_coupon_title;
    @BindView(R.id.v_coupon_validate)
    TextView v_coupon_validate;
    /**
     * The adapter's backing list: a page-1 response replaces its contents, and later pages are
     * appended in arrival order.
     */
    JSONArray goodsArray;
    RecyclerView.Adapter<GoodsViewHolder> goodsViewHolderAdapter;
    /**
     * The page last requested: onRefresh resets it to 1, onLoadMore increments it before loading,
     * and a failed load-more steps it back.
     */
    int pageNum = 1;
    /**
     * Read from the intent in operateView, then sent with every page request and appended to the
     * share URL.
     */
    String CouponID;

    /**
     * Header copies of the pinned-bar views: they are looked up in the inflated header rather than
     * the activity, because both use the same ids.
     */
    TextView v_coupon_money1;
    TextView v_coupon_platform1;
    TextView v_coupon_title1;
    TextView v_coupon_validate1;
    ImageView banner;
    
    @Override
    public void operateView() {
        super.operateView();
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.coupon_discount_atv_head, null);
        // A marker view inside the header: its visibility decides whether the pinned bar is shown.
        final View s = headView.findViewById(R.id.s);
        v_coupon_platform1 = (TextView) headView.findViewById(R.id.v_coupon_platform);
        v_coupon_money1 = (TextView) headView.findViewById(R.id.v_coupon_money);
        v_coupon_title1 = (TextView) headView.findViewById(R.id.v_coupon_title);
        v_coupon_validate1 = (TextView) headView.findViewById(R.id.v_coupon_validate);
        banner = (ImageView) headView.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        headView.setLayoutParams(layoutParams);

        v_goods_list.addHeaderView(headView);
        // This runs on every scroll step, so the pinned bar's visibility follows the header
        // continuously instead of only when scrolling stops.
        v_goods_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // show the pinned coupon bar only once the header's marker view has scrolled away
                if (s.isShown()) {
                    div_coupon.setVisibility(View.GONE);
                } else {
                    div_coupon.setVisibility(View.VISIBLE);
                }
            }
        });

        // Read before setRefreshing below, so the first request already carries the coupon id.
        CouponID = getIntent().getStringExtra("CouponID");

        goodsArray = new JSONArray();

        goodsViewHolderAdapter = new RecyclerView.Adapter<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_coupon_item, null);
                GoodsViewHolder goodsViewHolder=new GoodsViewHolder(itemView);
                return goodsViewHolder;
            }

            @Override
            public void onBindViewHolder(GoodsViewHolder holder, int position) {

                // Holders are recycled, so every view's state is set on each bind rather than left
                // from an earlier row.
                final JSONObject jo = goodsArray.getJSONObject(position);
                final String ProductName = jo.getString("ProductName");
                final String ProductID = jo.getString("ProductID");
                final String MiddlePic = jo.getString("MiddlePic");
                final double PromotionPrice = jo.getDouble("Price");
                final String BusType = jo.getString("BusType");
                final int IsCrossBorder = jo.getIntValue("IsCrossBorder");

                String productLabel = jo.getString("ProductLabel");
                String ProDisCountLabel = jo.getString("ProDisCountLabel");


                // fastjson's getIntValue returns 0 when StoreNum is absent, so a product with no
                // stock field is shown as sold out.
                int StoreNum=jo.getIntValue("StoreNum");

                if (StoreNum<1){
                    holder.iv_sell_out.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_sell_out.setVisibility(View.GONE);
                }

                // A recycled holder still holds the previous row's tags, so they are removed
                // before the new ones are added.
                holder.vg_goods_type_tags.removeAllViews();
                if (!TextUtils.isEmpty(productLabel)) {
                    String[] productlableArray = productLabel.split(",");
                    for (int i = 0; i < productlableArray.length; i++) {
                        // At most four tags are shown: for the label "a,b,c,d,e" the loop adds a
                        // to d and stops at i = 4.
                        if (i >= 4) break;
                        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.tag_activity, null);
                        TextView textView = (TextView) tvTag.findViewById(R.id.tag_name);
                        textView.setText(productlableArray[i]);
                        holder.vg_goods_type_tags.addView(tvTag);
                    }
                }


                // The view is made visible first because a recycled holder may have been hidden by
                // an earlier row with no discount label.
                holder.v_limit_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(ProDisCountLabel)) {
                    holder.v_limit_time.setText(ProDisCountLabel);
                } else {
                    holder.v_limit_time.setVisibility(View.GONE);
                }

                holder.vName.setText(S.getSpannableString(IsCrossBorder, ProductName, BusType, 1, getContext()));


                holder.vNowPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                holder.vNowPrice.setVisibility(View.VISIBLE);

                F.loadImageGoodsPicDefault(MiddlePic, holder.vGoodsImg);
                // The listener is replaced on each bind, so a click always opens the product
                // currently bound to this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        intent.putExtra("ProductID", ProductID);
                        intent.putExtra("goods_image_share_url",MiddlePic);

                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsArray.size();
            }
        };
        // Two columns. The header added earlier stays at the top of the list, ahead of the
        // adapter's items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        v_goods_list.setLayoutManager(gridLayoutManager);
        v_goods_list.setAdapter(goodsViewHolderAdapter);

        v_goods_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        });

        // Called only after the adapter and loading listener are set, so any refresh it starts
        // finds both in place.
        v_goods_list.setRefreshing(true);

    }

    /**
     * Posts one page request. The handlers use the page number as it was when the request was
     * sent.
     */
    void loadData() {
        // The page is captured here because pageNum can change before the response arrives, and
        // the handlers compare the two.
        final int requestPage = pageNum;
        RequestParams params = new RequestParams();
        params.add("pageNumber", pageNum + "");
        params.add("pagesize", "20");
        params.add("CouponID", CouponID);

        HttpClient.post("RestHome/CouponProduct", params, new StringHttpResponseHandler(getContext(), false) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // The indicator is stopped before the staleness check, so even a response that is
                // thrown away ends its spinner.
                if (requestPage <= 1) {
                    v_goods_list.refreshComplete();
                } else {
                    v_goods_list.loadMoreComplete();
                }
                // A load-more overtaken by a refresh no longer belongs to the shown list.
                if (requestPage > pageNum) {
                    return;
                }
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        final JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        // Any other code leaves the list and header unchanged, apart from stopping
                        // the indicator above.
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            // The coupon details come only from page 1, so later pages don't
                            // rewrite the header or the pinned bar.
                            if (requestPage <= 1) {
                                String WapActivityPicture=data.getString("WapActivityPicture");
                                String PromotionPlatform = data.getString("PromotionPlatform");                                
                                String BeginDate = data.getString("BeginDate");
                                String EndDate = data.getString("EndDate");
                                String Title = data.getString("Title");
                                int CouponAmount = data.getIntValue("CouponAmount");

                                // Dates arrive as yyyy-MM-dd and are shown as yyyy.MM.dd. A
                                // missing or differently formatted date throws into the catch
                                // before the product list is touched, so that page-1 response
                                // leaves the list as it was.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

                                v_coupon_validate.setText("有效期：" + sdf.format(sdf1.parse(BeginDate)) + " - " + sdf.format(sdf1.parse(EndDate)));
                                v_coupon_platform.setText(PromotionPlatform);
                                v_coupon_money.setText(CouponAmount + "");
                                v_coupon_title.setText(Title);


                                v_coupon_validate1.setText("有效期：" + sdf.format(sdf1.parse(BeginDate)) + " - " + sdf.format(sdf1.parse(EndDate)));
                                v_coupon_platform1.setText(PromotionPlatform);
                                v_coupon_money1.setText(CouponAmount + "");
                                v_coupon_title1.setText(Title);


                                // an empty path would make Picasso throw, so load a bogus one and fall back to the error image
                                Picasso.with(getContext()).load(TextUtils.isEmpty(WapActivityPicture) ? "null" : WapActivityPicture).error(R.mipmap.coupon_discount_banner).into(banner);
                            }
                            // This happens after the header block, so on page 1 the list is
                            // cleared only if the coupon details were applied without error.
                            JSONArray PromDiscountProductList = data.getJSONArray("UICouponProductList");
                            if (requestPage <= 1) {
                                goodsArray.clear();
                            }
                            // If the product array is missing, nothing is appended, but the paging
                            // check below still runs.
                            if (null != PromDiscountProductList) {

                                for (int i = 0; i < PromDiscountProductList.size(); i++) {

                                    JSONObject jsonObject = PromDiscountProductList.getJSONObject(i);
                                    goodsArray.add(jsonObject);

                                }
                            }

                            JSONObject pageInfo = data.getJSONObject("PagingInfo");
                            // This local pageNum is the page number the server reports, and it
                            // hides the field of the same name for the rest of the block.
                            int pageNum = pageInfo.getIntValue("PageNumber");

                            //得到总数据数，得到总页数
                            int count = pageInfo.getIntValue("TotalCount");
                            int pagesize = pageInfo.getIntValue("PageSize");
                            // The total is rounded up to whole pages: 45 items at size 20 give 45
                            // / 20 + 1 = 3 pages. A PageSize of 0 throws ArithmeticException,
                            // which the catch logs.
                            int pages = count % pagesize == 0 ? count / pagesize : count / pagesize + 1;
                            // No-more is set only when the server's page equals the last page
                            // exactly. For example, TotalCount 0 gives 0 pages, so it is set only
                            // if PageNumber is also 0.
                            if (pageNum == pages) {
                                v_goods_list.setNoMore(true);
                            }

                            // The whole list is redrawn, since page 1 can replace every row and
                            // not only append new ones.
                            goodsViewHolderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Parse and format errors are only logged; the indicator was already
                        // stopped above.
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // As in onSuccess, the captured page decides which indicator to stop.
                if (requestPage <= 1) {
                    v_goods_list.refreshComplete();
                } else {
                    v_goods_list.loadMoreComplete();
                    // The failed page is asked for again on the next load-more.
                    if (pageNum == requestPage) {
                        // For example, if load-more of page 3 fails, pageNum drops to 2 and the
                        // next load-more asks for 3 again. If a refresh has already reset pageNum
                        // to 1, it is left alone.
                        pageNum--;
                    }
                }
                Log.d(getClass().getSimpleName(), Log.getStackTraceString(throwable));
            }
        });
    }

    /**
     * The same coupon URL, title and icon go into one bean per share target; only the text layout
     * differs between them.
     */
    @OnClick(R.id.right)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.right: {
                String url = HttpClient.mIluxdayShareCouponDiscountAtv + CouponID;
                // The title is read from the pinned bar, which is filled only after a page-1
                // response, so before that it holds whatever the layout provides.
                String title = v_coupon_title.getText().toString();
                String desc = "【优品商城】专营进口商品，打造精致生活。集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                String imageUrl = "http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";
                SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                sharesdkWebchatBean.setTitle(title);
                sharesdkWebchatBean.setText(desc);
                sharesdkWebchatBean.setUrl(url);
                sharesdkWebchatBean.setImageUrl(imageUrl);
                sharesdkWebchatBean.setShareType(4);

                SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                // This variant carries the title and description together in its title, and sets
                // no separate text.
                sharesdkCommentWebchatBean.setTitle(title + " " + desc);
                sharesdkCommentWebchatBean.setUrl(url);
                sharesdkCommentWebchatBean.setShareType(4);
                sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                SinaBean sinaBean = new SinaBean();
                // The Sina text is the title and URL joined with no separator.
                sinaBean.setText(title + url);
                sinaBean.setImageUrl(imageUrl);

                QqBean qqBean = new QqBean();
                qqBean.setTitle(title);
                qqBean.setText(desc);
                qqBean.setTitleUrl(url);
                qqBean.setImageUrl(imageUrl);
                // The dialog is kept so that onResume and onDestroy can dismiss it.
                dialog = S.shareThird(getContext(), sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
            }
            break;
            default:
                break;
        }
    }

    /**
     * An inner class, so each holder is tied to this activity. Its fields are non-private because
     * the view binding assigns them directly.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;
        @BindView(R.id.iv_sell_out)
        ImageView iv_sell_out;
        @BindView(R.id.v_limit_time)
        TextView v_limit_time;
        @BindView(R.id.v_cross)
        ImageView vCross;
        @BindView(R.id.v_name)
        TextView vName;
        @BindView(R.id.v_now_price)
        TextView vNowPrice;
        @BindView(R.id.v_normal_price)
        TextView vNormalPrice;
        @BindView(R.id.vg_goods_type_tags)
        LinearLayout vg_goods_type_tags;

        public GoodsViewHolder(View view) {
            super(view);
            // Fills the fields above from the item view; a missing id fails here, when the holder
            // is created.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Set only by click. It is dismissed when the activity resumes, for example on returning from
     * a share target, and when it is destroyed, so that it never outlives the activity.
     */
    Dialog dialog;
    @Override
    public void onResume() {
        super.onResume();
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
