/*
 * Shows the products of one discount promotion as a two-column grid under a banner header, loading
 * them page by page from the PromDiscountProductAllList endpoint with pull-to-refresh and
 * load-more. operateView reads the promotion and banner ids from the launching intent, builds the
 * adapter over the shared goodsArray and starts the first refresh. Refresh replaces goodsArray and
 * load-more appends to it; both then notify the adapter, and both share the pageNum field, which
 * load-more rolls back on failure. The toolbar share button builds share payloads from the same
 * ids and title, and its dialog is dismissed on resume and destroy.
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

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.discount_atv, toolbarTitle = R.string.discount_atv)
public class DiscountAtv extends BaseAty {
    @BindView(R.id.navbar_title)
    TextView navbar_title;


    @BindView(R.id.v_goods_list)
    SRecyclerView v_goods_list;

    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * The promotion id and the banner id below come from the intent extras; both are sent with
     * every page request and built into the share link.
     */
    String PromDiscountID;
    ImageView banner;
    /**
     * Set only from a non-empty banner title; while it is null the share action falls back to the
     * toolbar text.
     */
    String shareTitle;
    String BannerInfoID;
    RecyclerView.Adapter<GoodsViewHolder> goodsViewHolderAdapter;
    /**
     * Holds every product row loaded so far; the adapter reads it by position, refresh clears it
     * and load-more appends to it.
     */
    JSONArray goodsArray;
    /**
     * Overwritten from each response before the adapter is notified and read for every row at bind
     * time, so all rows show the label of the latest response.
     */
    int discountType;//1 表示闪购  2 表示限购   3表示折扣

    @Override
    public void operateView() {
        super.operateView();
        BannerInfoID=getIntent().getStringExtra("BannerInfoID");
        PromDiscountID = getIntent().getStringExtra("PromDiscountID");

        goodsArray = new JSONArray();
        goodsViewHolderAdapter = new RecyclerView.Adapter<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_coupon_item, null);
                GoodsViewHolder goodsViewHolder = new GoodsViewHolder(itemView);
                return goodsViewHolder;
            }

            @Override
            public void onBindViewHolder(GoodsViewHolder holder, int position) {
                // Fields are read from the stored JSON on every bind; a missing StoreNum or
                // IsCrossBorder reads as 0 through getIntValue.
                JSONObject jo = goodsArray.getJSONObject(position);
                String ProductName = jo.getString("ProductName");
                final String ProductID = jo.getString("ProductID");
                final String MiddlePic = jo.getString("MiddlePic");
                int StoreNum = jo.getIntValue("StoreNum");
                double PromotionPrice = jo.getDouble("PromotionPrice");
                double Price = jo.getDouble("Price");
                int IsCrossBorder = jo.getIntValue("IsCrossBorder");
                String productLabel = jo.getString("ProductLabel");
                String BusType = jo.getString("BusType");
                // A stock of zero or less, including a missing StoreNum, shows the sold-out
                // overlay; both branches set visibility because holders are recycled between rows.
                if (StoreNum > 0) {
                    holder.iv_sell_out.setVisibility(View.GONE);
                } else {
                    holder.iv_sell_out.setVisibility(View.VISIBLE);
                }
                // Old tags are removed first, since a recycled holder may still carry the tags of
                // a previous row.
                holder.vg_goods_type_tags.removeAllViews();
                if (!TextUtils.isEmpty(productLabel)) {
                    String[] productlableArray = productLabel.split(",");
                    for (int i = 0; i < productlableArray.length; i++) {
                        // Only the first four comma-separated labels become tags, so a label
                        // string of five parts yields four tag views.
                        if (i >= 4) {
                            break;
                        }
                        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.tag_activity, null);
                        TextView textView=(TextView)tvTag.findViewById(R.id.tag_name);
                        textView.setText(productlableArray[i]);
                        holder.vg_goods_type_tags.addView(tvTag);
                    }

                }

                // Visibility is restored before the switch because the default case hides the
                // label and a recycled holder may still be hidden.
                holder.v_limit_time.setVisibility(View.VISIBLE);
                switch (discountType) {
                    case 1:
                        holder.v_limit_time.setText("闪购");
                        break;
                    case 2:
                        holder.v_limit_time.setText("限购");
                        break;
                    case 3:
                        holder.v_limit_time.setText("折扣");
                        break;
                    default:
                        holder.v_limit_time.setText("");
                        holder.v_limit_time.setVisibility(View.GONE);
                        break;
                }
                holder.vName.setText(S.getSpannableString(IsCrossBorder, ProductName, BusType, 1, getContext()));
                // The promotion price gets the currency sign; the normal price below is shown
                // without it and struck through.
                holder.vNowPrice.setText("￥" + S.discardZero(S.fiveUpDouble(PromotionPrice)));
                holder.vNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
                holder.vNormalPrice.setVisibility(View.VISIBLE);
                holder.vNormalPrice.setText(S.discardZero(S.fiveUpDouble(Price)));
                F.loadImageGoodsPicDefault(MiddlePic, holder.vGoodsImg);
                // A new listener is set on every bind so a tap opens the detail screen of the
                // product now in this holder, passing its id and image URL.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        intent.putExtra("ProductID", ProductID);
                        intent.putExtra("goods_image_share_url", MiddlePic);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsArray.size();
            }
        };
        // The banner image view lives in this list header; the refresh handler later loads the
        // banner picture into it.
        View viewHead = LayoutInflater.from(getContext()).inflate(R.layout.discount_atv_head, null);
        banner = (ImageView) viewHead.findViewById(R.id.banner);
        v_goods_list.addHeaderView(viewHead);
        v_goods_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        v_goods_list.setAdapter(goodsViewHolderAdapter);
        v_goods_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and asks for 20 items per page.
                pageNum = 1;
                JSONObject jo = new JSONObject();
                jo.put("PromDiscountID", PromDiscountID);
                jo.put("BannerInfoID", BannerInfoID);
                jo.put("pageNumber", pageNum);
                jo.put("pagesize", 20);
                HttpClient.post("RestHome/PromDiscountProductAllList", jo.toJSONString(), new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // The refresh indicator is stopped before parsing, so it ends even when
                        // the body is empty or parsing throws.
                        v_goods_list.refreshComplete();
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                // Only code 0 is handled; any other code leaves the list, title
                                // and banner as they were.
                                if (code == 0) {
                                    JSONObject data = jo.getJSONObject("data");
                                    JSONObject bannerInfo = data.getJSONObject("bannerInfo");
                                    JSONArray PromDiscountProductList = data.getJSONArray("PromDiscountProductList");
                                    discountType=data.getIntValue("DiscountType");//1 表示闪购  2 表示限购   3表示折扣
                                    //解析banner 图片 和标题
                                    if (bannerInfo != null) {
                                        // An empty title falls back to the fixed default text and
                                        // leaves shareTitle unchanged.
                                        String title = bannerInfo.getString("Title");
                                        if (TextUtils.isEmpty(title)) {
                                            navbar_title.setText("限时折扣");
                                        } else {
                                            navbar_title.setText(title);
                                            shareTitle = title;
                                        }
                                        String ImageURL = bannerInfo.getString("ImageURL");
                                        if (TextUtils.isEmpty(ImageURL)) {
                                            banner.setImageResource(R.mipmap.coupon_discount_banner);
                                        } else {
                                            // Picasso loads the banner asynchronously and shows
                                            // the bundled default banner if the load fails.
                                            Picasso.with(DiscountAtv.this.getContext()).load(ImageURL).error(R.mipmap.coupon_discount_banner).into(banner);
                                        }
                                    } else {
                                        navbar_title.setText("限时折扣");
                                    }
                                    // Cleared only after a code-0 response, so a failed refresh
                                    // keeps the old rows.
                                    goodsArray.clear();
                                    if (PromDiscountProductList != null) {
                                        for (int i = 0; i < PromDiscountProductList.size(); i++) {
                                            JSONObject jsonObject = PromDiscountProductList.getJSONObject(i);
                                            goodsArray.add(jsonObject);
                                        }
                                    }
                                    // An empty first page swaps the list for the no-record view.
                                    if (goodsArray.size() == 0) {
                                        no_record_view.setVisibility(View.VISIBLE);
                                        v_goods_list.setVisibility(View.GONE);
                                    } else {
                                        no_record_view.setVisibility(View.GONE);
                                        v_goods_list.setVisibility(View.VISIBLE);
                                    }
                                    //设置分页
                                    JSONObject pageInfo = data.getJSONObject("PagingInfo");
                                    // This local shadows the pageNum field and holds the page
                                    // number reported by the server; the field itself is not
                                    // changed here.
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    // Total pages by ceiling division: TotalCount 45 and PageSize
                                    // 20 give 2 with remainder 5, so 3 pages, and no-more is set
                                    // when PageNumber is 3. A PageSize of 0 throws
                                    // ArithmeticException, caught below, so the adapter is not
                                    // notified.
                                    int pagesize = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                                    if (pageNum == pagesize) {
                                        v_goods_list.setNoMore(true);
                                    }
                                    goodsViewHolderAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        v_goods_list.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {

                // The field is advanced before the request and captured in page, so the callbacks
                // can tell whether a refresh or another load-more has changed it meanwhile.
                pageNum++;
                final int page = pageNum;
                JSONObject jo = new JSONObject();
                jo.put("PromDiscountID", PromDiscountID);
                jo.put("BannerInfoID", BannerInfoID);
                jo.put("pageNumber", pageNum);
                jo.put("pagesize", 20);
                HttpClient.post("RestHome/PromDiscountProductAllList", jo.toJSONString(), new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        v_goods_list.loadMoreComplete();
                        // Becomes true only once a code-0 response has been read as far as its
                        // product list; an empty body, another code or a parse error leaves it
                        // false.
                        boolean loaded = false;
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                if (code == 0) {
                                    JSONObject data = jo.getJSONObject("data");
                                    discountType=data.getIntValue("DiscountType");//1 表示闪购  2 表示限购   3表示折扣
                                    JSONArray PromDiscountProductList = data.getJSONArray("PromDiscountProductList");
                                    loaded = true;
                                    // Rows are appended, not replaced, and the adapter is notified
                                    // only when the list is present.
                                    if (PromDiscountProductList != null) {
                                        for (int i = 0; i < PromDiscountProductList.size(); i++) {
                                            JSONObject jsonObject = PromDiscountProductList.getJSONObject(i);
                                            goodsArray.add(jsonObject);
                                        }
                                        goodsViewHolderAdapter.notifyDataSetChanged();
                                    }
                                    //设置分页
                                    JSONObject pageInfo = data.getJSONObject("PagingInfo");
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    int pagesize = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                                    // Same last-page check as in refresh, using the server's page
                                    // number rather than the field.
                                    if (pageNum == pagesize) {
                                        v_goods_list.setNoMore(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Undo the page advance when nothing was loaded, but only if pageNum still
                        // equals this request's page: from 2, load-more sets 3 and a failure
                        // returns it to 2; if a refresh reset it to 1 meanwhile, it is left alone.
                        if (!loaded && DiscountAtv.this.pageNum == page) {
                            DiscountAtv.this.pageNum--;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        v_goods_list.loadMoreComplete();
                        // Same guarded rollback when the request itself fails.
                        if (DiscountAtv.this.pageNum == page) {
                            DiscountAtv.this.pageNum--;
                        }
                    }
                });
            }
        });
        // Puts the list into its refreshing state, which starts the first load through onRefresh.
        v_goods_list.setRefreshing(true);
    }

    /**
     * Page last requested, shared by both loading listeners; it starts at 1 and every refresh
     * resets it to 1.
     */
    int pageNum = 1;

    /**
     * Holder for one grid cell; ButterKnife binds its views from the item layout when it is
     * constructed.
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

    /**
     * Wired to the toolbar's right button by the binding class.
     */
    @OnClick({
            R.id.right
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.right:
                // The share URL template is filled with BannerInfoID first and PromDiscountID
                // second.
                String url = String.format(HttpClient.mIluxdayShareDiscountAtv,BannerInfoID,PromDiscountID);
                // Uses the banner title when one arrived, otherwise whatever the toolbar shows.
                String title=TextUtils.isEmpty(shareTitle) ? navbar_title.getText().toString() : shareTitle;
                String desc="【示例商城】专营进口商品，打造精致生活。集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                String imageUrl="http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";
                //微信
                SharesdkWebchatBean sharesdkWebchatBean=new SharesdkWebchatBean();
                // The payloads differ: the first WeChat one carries title and description
                // separately, the Moments one joins both into its title, Weibo gets title and link
                // as one text, and QQ gets title, text and link.
                sharesdkWebchatBean.setTitle(title);
                sharesdkWebchatBean.setText(desc);
                sharesdkWebchatBean.setUrl(url);
                sharesdkWebchatBean.setImageUrl(imageUrl);
                sharesdkWebchatBean.setShareType(4);
                //朋友圈
                SharesdkWebchatBean sharesdkCommentWebchatBean=new SharesdkWebchatBean();
                sharesdkCommentWebchatBean.setTitle(title+" "+desc);
                sharesdkCommentWebchatBean.setUrl(url);
                sharesdkCommentWebchatBean.setShareType(4);
                sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                //微博
                SinaBean sinaBean=new SinaBean();
                sinaBean.setText(title+url);
                sinaBean.setImageUrl(imageUrl);
                //qq
                QqBean qqBean=new QqBean();
                qqBean.setTitle(title);
                qqBean.setText(desc);
                qqBean.setTitleUrl(url);
                qqBean.setImageUrl(imageUrl);
                // The returned dialog is kept so onResume and onDestroy can dismiss it.
                dialog=S.shareThird(getContext(),sharesdkWebchatBean,sharesdkCommentWebchatBean,sinaBean,qqBean);
                break;
        }
    }

    /**
     * Share dialog from the last share click, or null before any.
     */
    Dialog dialog;
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a share dialog still open when the user comes back to this screen, for example
        // after switching to a share target app.
        if(null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a share dialog still showing when the activity is destroyed.
        if(null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
