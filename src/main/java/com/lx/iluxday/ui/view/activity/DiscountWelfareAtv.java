/*
 * Shows a paged list of coupons the user can claim, and lets a logged-in user claim one.
 * operateView builds the adapter over discountWelfareArray, connects refresh and load-more to
 * loadDate, and starts a refresh. loadDate fetches the page held in pageNum, then replaces or
 * appends into that shared array before notifying the adapter. Each bound row styles itself from
 * its coupon's Status. A click posts a bind request, and on success the coupon's Status is
 * rewritten in the array and the list is rebound.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.text.SimpleDateFormat;

import org.apache.http.Header;

@AtyFragInject(title = "领券中心", viewId = R.layout.discount_welfare_atv)
public class DiscountWelfareAtv extends BaseAty {
    @BindView(R.id.recycler_view)
    SRecyclerView recyclerView;
    @BindView(R.id.v_edit)
    TextView v_edit;
    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * Created in operateView. It reads positions straight from discountWelfareArray, so every
     * change to that array must be followed by notifyDataSetChanged.
     */
    RecyclerView.Adapter<DiscountWelfareViewHolder> discountWelfareViewHolderAdapter;
    /**
     * Holds the coupon objects of all loaded pages in display order. The first page's response
     * clears it, and each later page appends to it.
     */
    JSONArray discountWelfareArray;
    /**
     * 1-based page index sent as pageNumber. onRefresh resets it to 1 and onLoadMore advances it
     * before requesting, and the response handler uses the page its request sent to choose replace
     * or append.
     */
    int pageNum=1;

    /**
     * Read only when loadDate builds its response handler. onRefresh sets it false after calling
     * loadDate, so the first refresh passes true and later requests pass false.
     */
    boolean isShow=true;

    @Override
    public void operateView() {
        super.operateView();
        // The top-right text reads "my coupons", and tapping it is handled in click.
        v_edit.setText("我的优惠券");
        v_edit.setVisibility(View.VISIBLE);
        discountWelfareArray=new JSONArray();
        discountWelfareViewHolderAdapter=new RecyclerView.Adapter<DiscountWelfareViewHolder>() {
            @Override
            public DiscountWelfareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so the layout root's own size params are
                // dropped. The next line sets full width and wrap height again.
                View itemView=LayoutInflater.from(getContext()).inflate(R.layout.youhui_item,null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT));
                DiscountWelfareViewHolder viewHolder = new DiscountWelfareViewHolder(itemView);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(DiscountWelfareViewHolder holder, int position) {
                // Any missing key or unparsable date throws out of this block. The row then stays
                // as it was before this bind, and the error is only logged.
                try {
                    JSONObject jo = discountWelfareArray.getJSONObject(position);
                    String PromotionPlatform = jo.getString("PromotionPlatform");
                    String Title = jo.getString("Title");
                    String Description = jo.getString("Description");//使用条件
                    String BeginDate = jo.getString("BeginDate");
                    String EndDate = jo.getString("EndDate");
                    double Amount = jo.getDouble("Amount");
                    // 优惠券金额
                    double OrderAmountLimit = jo.getDouble("OrderAmountLimit");
                    // 到此条件即可以使用
                    if(Amount%1.0!=0.0) {
                        holder.tvYouhuiMoney.setText(S.discardZero(S.fiveUpDouble(Amount)));
                    }else {
                        holder.tvYouhuiMoney.setText((int)Amount+"");
                    }

                    // A limit of zero or less shows the "no threshold" label. Otherwise the label
                    // reads "usable on orders of X yuan", with X formatted like the amount.
                    if(OrderAmountLimit<=0) {
                        holder.v_des.setText("无门槛");
                    }else {
                        if(OrderAmountLimit%1.0!=0.0) {
                            holder.v_des.setText("满"+S.discardZero(S.fiveUpDouble(OrderAmountLimit))+"元可用");
                        }else {
                            holder.v_des.setText("满"+(int)OrderAmountLimit+"元可用");
                        }
                    }

                    String Status = jo.getString("Status");
                    String CouponID = jo.getString("CouponID");

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:ss:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                    // Both dates are reparsed from the server text into a year.month.day display.
                    // A parse failure lands in the catch below and leaves the row unbound.
                    String bdate = sdf2.format(sdf.parse(BeginDate));
                    String edate = sdf2.format(sdf.parse(EndDate));
                    if(TextUtils.isEmpty(Description)) {
                        holder.youhuiTiaojian.setVisibility(View.GONE);
                    }else {
                        holder.youhuiTiaojian.setVisibility(View.VISIBLE);
                        holder.youhuiTiaojian.setText(Description);
                    }
                    holder.v_get.setText(Status);
                    // Colours and the left image are reset to the normal red look on every bind. A
                    // recycled holder may still carry the grey look of a sold-out coupon.
                    holder.left.setBackgroundResource(R.mipmap.image_cupon_left);
                    holder.v_get.setTextColor(ContextCompat.getColor(getContext(),R.color.cE50112));
                    holder.v_rmb.setTextColor(ContextCompat.getColor(getContext(),R.color.cE50112));
                    holder.tvYouhuiMoney.setTextColor(ContextCompat.getColor(getContext(),R.color.cE50112));
                    holder.v_des.setTextColor(ContextCompat.getColor(getContext(),R.color.cE50112));
                    holder.youhui_title_content.setTextColor(ContextCompat.getColor(getContext(),R.color.c4A4A4A));

                    // Status picks the style and whether the row is clickable. "Received" and
                    // "sold out" disable the row, and "claim now" enables it. Any other value
                    // keeps the recycled view's last enabled state.
                    if("已领取".equals(Status)) {
                        holder.v_get.setBackground(null);

                        holder.itemView.setEnabled(false);
                    }else if("立即领取".equals(Status)) {
                        holder.v_get.setBackgroundResource(R.drawable.shape_stroke_0d5dp_ce50112_solid_str_corners_15dp);
                        holder.itemView.setEnabled(true);
                    }else if("已抢完".equals(Status)) {
                        holder.v_get.setBackground(null);
                        holder.left.setBackgroundResource(R.mipmap.image_cupongray_left);
                        holder.youhui_title_content.setTextColor(ContextCompat.getColor(getContext(),R.color.c9B9B9B));
                        holder.v_rmb.setTextColor(ContextCompat.getColor(getContext(),R.color.c9B9B9B));
                        holder.v_get.setTextColor(ContextCompat.getColor(getContext(),R.color.c9B9B9B));
                        holder.tvYouhuiMoney.setTextColor(ContextCompat.getColor(getContext(),R.color.c9B9B9B));
                        holder.v_des.setTextColor(ContextCompat.getColor(getContext(),R.color.c9B9B9B));
                        holder.itemView.setEnabled(false);
                    }

                    holder.youhui_title_content.setText(new StringBuilder().append(PromotionPlatform).append("｜").append(Title).toString());
                    holder.youhuiDate.setText(new StringBuilder().append("使用效期:").append(bdate).append("  -  ").append(edate).toString());

                    // A disabled row does not call this listener, so only enabled rows reach the
                    // claim request.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A user who is not logged in goes to the login screen, and no request
                            // is sent.
                            if(getUserData()==null) {
                                Intent intent=new Intent(getContext(), LoginAtv.class);
                                startActivity(intent);
                            }else {
                                RequestParams params=new RequestParams();
                                if(getUserData()!=null)
                                    params.put("Customerid",getUserData().getCustomerID());
                                params.put("CouponID",CouponID);
                                // Posts the claim for this row's CouponID, along with the customer
                                // id.
                                HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(),true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        // jo is the same object held in discountWelfareArray.
                                        // Changing its Status and notifying makes the row rebind
                                        // in the received style.
                                        super.onSuccess(statusCode, headers, responseString);
                                        if (!TextUtils.isEmpty(responseString)) {
                                            try {
                                                JSONObject responseObject = JSON.parseObject(responseString);
                                                int code = responseObject.getIntValue("code");
                                                if (code == 0) {
                                                    JSONObject dataObject = responseObject.getJSONObject("data");
                                                    String msg = dataObject.getString("Msg");
                                                    DiscountWelfareAtv.this.showToast(msg);
                                                    // mark the bound item as received
                                                    jo.put("Status", "已领取");
                                                    discountWelfareViewHolderAdapter.notifyDataSetChanged();
                                                }else {
                                                    // When desc is non-empty, the toast text comes from
                                                    // data.Msg if present, otherwise from desc.
                                                    String msg = responseObject.getString("desc");
                                                    if(TextUtils.isEmpty(msg))
                                                        msg="领券失败";
                                                    else {
                                                        JSONObject dataObject = responseObject.getJSONObject("data");
                                                        if(dataObject!=null&&!TextUtils.isEmpty(dataObject.getString("Msg")))
                                                            msg = dataObject.getString("Msg");
                                                    }

                                                    DiscountWelfareAtv.this.showToast(msg);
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

                }catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public int getItemCount() {
                // The array is never null after operateView, so the count is 0 until the first
                // page arrives.
                return discountWelfareArray.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(discountWelfareViewHolderAdapter);
        // The empty view is handed to the list. onRefresh still hides it before each reload, so it
        // does not show while the new first page is loading.
        recyclerView.setEmptyView(no_record_view);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1. The handler then clears the array before
                // adding the new rows.
                pageNum=1;
                no_record_view.setVisibility(View.GONE);
                loadDate();
                isShow=false;
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request because the handler uses the requested page to tell
                // a first page (replace) from a later one (append).
                pageNum++;
                loadDate();
            }
        });
        // Tapping the empty view starts a new refresh.
        no_record_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setRefreshing(true);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Sends one page request for the current pageNum with a page size of 10, plus the customer id
     * when logged in. Its handler decides between replace and append from the page captured here.
     */
    void loadDate() {
        // Captured so the handler knows which page this response answers, even if pageNum changed
        // while the request was in flight.
        final int page=pageNum;
        RequestParams params=new RequestParams();
        params.put("pageNumber",page);
        params.put("PageSize","10");
        if(getUserData()!=null)
            params.put("customerid",getUserData().getCustomerID());
        HttpClient.get("RestHome/PromtionList", params, new StringHttpResponseHandler(getContext(),isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A first-page response always ends the refresh animation and empties the array,
                // even if the body turns out empty. An empty body therefore leaves an empty list.
                if(page<=1) {
                    recyclerView.refreshComplete();
                    discountWelfareArray.clear();
                }else {
                    recyclerView.loadMoreComplete();
                    // The load-more spinner is stopped first. If pageNum moved on or back since
                    // this request, the response is stale and is dropped without touching the
                    // array.
                    if(page!=pageNum)
                        return;
                }
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject dataObject=jo.getJSONObject("data");
                            JSONArray promotionList=dataObject.getJSONArray("PromotionList");
                            // Only a non-empty list is appended. Each such page also stores its
                            // first CouponID under "promotion", so after load-more that key holds
                            // the first coupon of the latest page.
                            if(promotionList!=null&&promotionList.size()>0) {
                                JSONObject promotion=promotionList.getJSONObject(0);
                                if(promotion!=null) {
                                    SharedPreferences sharedPreferences=DiscountWelfareAtv.this.getContext().getSharedPreferences("promotion",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor=sharedPreferences.edit();
                                    editor.putString("CouponID",promotion.getString("CouponID"));
                                    editor.commit();
                                }
                                discountWelfareArray.addAll(promotionList);
                            }
                            JSONObject pageInfo=dataObject.getJSONObject("PageInfo");
                            int TotalCount=pageInfo.getIntValue("TotalCount");
                            int PageSize=pageInfo.getIntValue("PageSize");
                            // totalPage is the ceiling of TotalCount / PageSize. For example, 25
                            // and 10 give 2 + 1 = 3, so page 3 turns on setNoMore. A PageSize of 0
                            // throws ArithmeticException into the catch below. A TotalCount of 0
                            // gives 0, which no page equals.
                            int totalPage=TotalCount%PageSize==0?TotalCount/PageSize:TotalCount/PageSize+1;
                            if(page==totalPage) {
                                recyclerView.setNoMore(true);
                            }

                        }else if(page>1) {
                            // A non-zero code on a later page steps pageNum back, so the next
                            // load-more asks for the same page again.
                            pageNum--;
                        }
                    }catch (Exception e) {
                        // On a parse error, the first page ends up empty. For a later page, the
                        // rows appended before the error are kept.
                        if(page<=1) {
                            recyclerView.refreshComplete();
                            discountWelfareArray.clear();
                            discountWelfareViewHolderAdapter.notifyDataSetChanged();
                        }else {
                            recyclerView.loadMoreComplete();
                        }
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }
                // Runs for every response that was not dropped as stale, including empty and
                // failed bodies.
                discountWelfareViewHolderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed first page empties the list. A failed later page steps pageNum back
                // only if no newer request has changed it, so the next load-more retries that
                // page.
                if(page<=1) {
                    recyclerView.refreshComplete();
                    discountWelfareArray.clear();
                    discountWelfareViewHolderAdapter.notifyDataSetChanged();
                }else {
                    recyclerView.loadMoreComplete();
                    if(page==pageNum)
                        pageNum--;
                }
            }
        });
    }

    /**
     * Opens the user's own coupon list when logged in, and the login screen otherwise.
     */
    @OnClick({R.id.v_edit})public void click(View view) {
        switch (view.getId()) {
            case R.id.v_edit:
                if(getUserData()!=null){
                    Intent intent=new Intent(getContext(), MyDiscountWelfareAtv.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Holds one coupon row. Its fields are filled by the generated view binding when
     * ButterKnife.bind runs in the constructor.
     */
    class DiscountWelfareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.youhui_title_content)
        TextView youhui_title_content;
        @BindView(R.id.youhui_tiaojian)
        TextView youhuiTiaojian;
        @BindView(R.id.youhui_date)
        TextView youhuiDate;
        @BindView(R.id.tv_youhui_money)
        TextView tvYouhuiMoney;
        @BindView(R.id.v_get)
        TextView v_get;
        @BindView(R.id.v_des)
        TextView v_des;
        @BindView(R.id.v_rmb)
        TextView v_rmb;
        @BindView(R.id.btn_get)
        LinearLayout btn_get;
        @BindView(R.id.left)
        View left;

        public DiscountWelfareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
