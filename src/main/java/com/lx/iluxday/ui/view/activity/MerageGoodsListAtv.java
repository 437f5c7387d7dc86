/*
 * Shows the products of one price-reduction offer as a two-column grid under a banner header,
 * fetched page by page from the server. The reduction id comes from the launching intent. Refresh
 * resets pageNum to 1 and load-more advances it. Each loadData call posts that page and, in its
 * callbacks, merges the result into goodsArray, the adapter's only data source. Each request
 * remembers its page so that late replies can be told apart from current ones, and tapping an item
 * opens the product detail screen.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;

/**
 * 商品列表
 */
@AtyFragInject(title = "商品列表", viewId = R.layout.merage_goods_list_atv)
public class MerageGoodsListAtv extends BaseAty {
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.v_goods_list)
    SRecyclerView v_goods_list;
    @BindView(R.id.right)
    View right;

    /**
     * Read from the intent extra "ReductionID" and sent unchanged with every page request;
     * getStringExtra gives null when the extra is absent.
     */
    String ReductionID;

    /**
     * Next page to request, where 1 means a refresh. It goes to 1 on refresh, up by one on
     * load-more, and back down by one when that load-more fails.
     */
    int pageNum = 1;
    RecyclerView.Adapter<GoodsViewHolder> goodsViewHolderAdapter;

    //列表显示的商品集合
    JSONArray goodsArray;
    ImageView banner;

    /**
     * Passed to the response handler. The request made by the first onRefresh sees true, and
     * onRefresh clears it right after calling loadData, so every later request passes false.
     */
    boolean isShow = true;

    Dialog dialog;

    @Override
    public void operateView() {
        super.operateView();


        ReductionID = getIntent().getStringExtra("ReductionID");
        right.setVisibility(View.GONE);

        goodsArray = new JSONArray();

        // Binds each grid cell straight from the JSONObject at the same index in goodsArray. The
        // item count is that array's size, so any change to goodsArray must be followed by
        // notifyDataSetChanged.
        goodsViewHolderAdapter = new RecyclerView.Adapter<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_coupon_item, null);
                GoodsViewHolder goodsViewHolder = new GoodsViewHolder(itemView);
                return goodsViewHolder;
            }

            @Override
            public void onBindViewHolder(GoodsViewHolder holder, int position) {
                JSONObject jo = goodsArray.getJSONObject(position);
                final String ProductName = jo.getString("ProductName");
                final String BusType = jo.getString("BusType");
                final String ProductID = jo.getString("ProductID");
                final String MiddlePic = jo.getString("MiddlePic");
                final int StoreNum = jo.getIntValue("StoreNum");
                final double PromotionPrice = jo.getDouble("PromPrice");
                final double Price = jo.getDouble("Price");
                final int IsCrossBorder = jo.getIntValue("CrossBorder");
                final String productLabel = jo.getString("ProductLabel");
                String ProDisCountLabel = jo.getString("ProDisCountLabel");


                // A stock of zero or less shows the sold-out mark, and so does a missing count,
                // since getIntValue reads it as 0.
                if (StoreNum > 0) {
                    holder.iv_sell_out.setVisibility(View.GONE);
                } else {
                    holder.iv_sell_out.setVisibility(View.VISIBLE);
                }
                // Holders are reused for other rows, so the old tags are removed first; without
                // this, tags from earlier items would pile up.
                holder.vg_goods_type_tags.removeAllViews();
                if (!TextUtils.isEmpty(productLabel)) {
                    // Labels are comma-separated and at most four are shown, e.g. "A,B,C,D,E"
                    // gives tags A, B, C and D.
                    String[] productlableArray = productLabel.split(",");
                    for (int i = 0; i < productlableArray.length && i < 4; i++) {
                        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.tag_activity, null);
                        TextView textView = (TextView) tvTag.findViewById(R.id.tag_name);
                        textView.setText(productlableArray[i]);
                        holder.vg_goods_type_tags.addView(tvTag);
                    }
                }
                // The discount label is hidden when null or empty and shown otherwise. Both
                // branches are needed because a reused view may still carry the previous item's
                // state.
                if (TextUtils.isEmpty(ProDisCountLabel)) {
                    holder.v_limit_time.setVisibility(View.GONE);
                } else {
                    holder.v_limit_time.setVisibility(View.VISIBLE);
                    holder.v_limit_time.setText(ProDisCountLabel);
                }
                holder.vName.setText(S.getSpannableString(IsCrossBorder, ProductName, BusType, 1, getContext()));

                // Only the promotion price gets the currency sign; the original price is shown
                // plain and struck through.
                holder.vNowPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                holder.vNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.vNormalPrice.setVisibility(View.VISIBLE);
                holder.vNormalPrice.setText(S.discardZero(S.fiveUpDouble(Price)));
                F.loadImgGoodsDefault(MiddlePic, holder.vGoodsImg);
                // The listener is replaced on every bind and captures this item's final locals. A
                // click therefore opens the details of the product now shown, passing its id,
                // picture URL and the merge flag.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        intent.putExtra("ProductID", ProductID);
                        intent.putExtra("goods_image_share_url", MiddlePic);
                        intent.putExtra("isMergeFrom", true);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsArray.size();
            }
        };
        v_goods_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        v_goods_list.setAdapter(goodsViewHolderAdapter);
        View viewHead = LayoutInflater.from(getContext()).inflate(R.layout.discount_atv_head, null);
        banner = (ImageView) viewHead.findViewById(R.id.banner);
        v_goods_list.addHeaderView(viewHead);

        v_goods_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starts over from page 1; the reply then empties the list before adding new
                // items.
                pageNum = 1;
                loadData();
                isShow = false;
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request is sent. onSuccess and onFailure use
                // the page captured for the request to tell a load-more from a refresh.
                pageNum++;
                loadData();
            }
        });
        v_goods_list.setRefreshing(true);


    }

    /**
     * Sends one page request of 20 items. requestPage is fixed when the call starts, but pageNum
     * may change before the reply comes, so the callbacks compare the two to spot out-of-date
     * replies.
     */
    void loadData() {
        final int requestPage = pageNum;
        RequestParams params = new RequestParams();
        params.put("ReductionID", ReductionID);
        params.put("pageNumber", requestPage);
        params.put("pagesize", 20);
        HttpClient.post("UIProduct/GetReductionProduct", params, new StringHttpResponseHandler(getContext(), isShow, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                // A first-page reply stops the refresh spinner and empties the list before
                // parsing, so an error code or an unreadable body leaves the list empty.
                if (requestPage <= 1) {
                    v_goods_list.refreshComplete();
                    goodsArray.clear();
                    goodsViewHolderAdapter.notifyDataSetChanged();
                } else {
                    v_goods_list.loadMoreComplete();
                    // A load-more reply whose page is no longer current is dropped. E.g. page 3 is
                    // requested, the user refreshes so pageNum becomes 1, and the late page-3
                    // reply returns here without adding items.
                    if (requestPage != pageNum) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        // Only code 0 is processed; any other code leaves the list as it is, apart
                        // from the clearing done for page 1.
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                final String APPBannerPicture = data.getString("APPBannerPicture");
                                // With no banner URL the bundled image is shown, and Picasso falls
                                // back to the same image if loading the URL fails.
                                if (TextUtils.isEmpty(APPBannerPicture)) {
                                    banner.setImageResource(R.mipmap.coupon_discount_banner);
                                } else {
                                    Picasso.with(getContext()).load(APPBannerPicture).error(R.mipmap.coupon_discount_banner).into(banner);
                                }

                                JSONArray list = data.getJSONArray("ProductList");
                                if (list != null && list.size() > 0) {
                                    goodsArray.addAll(list);
                                }

                                JSONObject pageInfo = data.getJSONObject("PageInfo");
                                int totalCount = pageInfo.getIntValue("TotalCount");
                                int pageSize = pageInfo.getIntValue("PageSize");
                                // Ceiling of totalCount over pageSize, e.g. 45 items at 20 per
                                // page: 45 % 20 is 5, so 45 / 20 + 1 = 3 pages. A missing PageInfo
                                // or a PageSize of 0 throws here, and the catch only logs it.
                                int maxPageNum = (totalCount % pageSize == 0) ? totalCount / pageSize : (totalCount / pageSize + 1);
                                // Load-more is turned off once the requested page reaches or
                                // passes the last page.
                                if (requestPage >= maxPageNum) {
                                    v_goods_list.setNoMore(true);
                                }
                                goodsViewHolderAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // On failure the loading indicator is stopped and a failed load-more page is
                // requested again next time; the list keeps its items.
                if (requestPage <= 1) {
                    v_goods_list.refreshComplete();
                } else {
                    v_goods_list.loadMoreComplete();
                    // The rollback happens only if no other request has moved pageNum since. E.g.
                    // page 3 fails while pageNum is still 3, it drops to 2, and the next load-more
                    // asks for page 3 again.
                    if (pageNum == requestPage) {
                        pageNum--;
                    }
                }
            }
        });

    }

    @OnClick({R.id.right})
    public void click(View v) {
        int id = v.getId();

    }


    /**
     * Holds one grid cell's views; ButterKnife.bind fills the fields from the item view when the
     * holder is created.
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

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog if it is still showing when the screen returns to the foreground.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same check on destroy, so a showing dialog is not left open after the activity ends.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
