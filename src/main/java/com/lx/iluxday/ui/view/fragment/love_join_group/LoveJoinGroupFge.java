/*
 * Shows a paged list of group-buying offers and opens the detail screen for a tapped offer.
 * onViewCreated builds an adapter over one shared JSONArray, wires an empty view and a
 * refresh/load-more listener, then starts refreshing. Each refresh resets pageNum to 1 and each
 * load-more advances it. Both call loadData, which requests 20 rows for that page; on success it
 * replaces the array for page 1 or appends to it for later pages, then notifies the adapter. A
 * failed or rejected later page steps pageNum back, so the next load-more asks for the same page
 * again.
 */
package com.lx.iluxday.ui.view.fragment.love_join_group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.comm_recycle_view)
public class LoveJoinGroupFge extends BaseFragment {
    @BindView(R.id.recycler_view)
    SRecyclerView sRecyclerView;

    @BindView(R.id.no_record_view)
    View headView;
    @BindView(R.id.default_img)
    ImageView default_img;
    @BindView(R.id.default_desc)
    TextView default_desc;
    /**
     * Category id sent with every request; set to "0" in onViewCreated and not changed anywhere
     * else in this class.
     */
    String TopCataID;
    /**
     * Page last requested: 0 until the first refresh sets it to 1, raised by load-more and lowered
     * again when a later page fails.
     */
    int pageNum;
    /**
     * Backing rows for the adapter; page 1 replaces its contents and later pages append to it.
     */
    JSONArray jsonArray;
    RecyclerView.Adapter<MyViewHoder> myViewHoderAdapter;

    /**
     * Read when loadData builds its response handler; onRefresh clears it right after its own
     * call, so requests built after that pass false.
     */
    boolean isShow = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TopCataID = "0";
        jsonArray = new JSONArray();
        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myViewHoderAdapter = new RecyclerView.Adapter<MyViewHoder>() {
            @Override
            public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with no parent leaves the root without layout params, so full-width,
                // wrap-height params are set explicitly below.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.love_join_group_item, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                MyViewHoder myViewHoder = new MyViewHoder(itemView);
                return myViewHoder;
            }

            @Override
            public void onBindViewHolder(MyViewHoder holder, int position) {
                // Reads the row at this position; the getIntValue reads give 0 when a key is
                // missing.
                JSONObject jo = jsonArray.getJSONObject(position);
                String GroupShoppingID = jo.getString("GroupShoppingID");
                String MemberLimit = jo.getString("MemberLimit");
                String LimitNum = jo.getString("LimitNum");
                double LeaderPrice = jo.getDouble("LeaderPrice");
                int EconomizePrice = jo.getIntValue("EconomizePrice");
                String ActivityPicture = jo.getString("ActivityPicture");
                String Title = jo.getString("Title");
                jo.getString("Description");
                String MainUnit = jo.getString("MainUnit");
                F.loadImgBannerDefault(ActivityPicture, holder.vBanner);
                // 库存
                int Inventory = jo.getIntValue("Inventory");
                int StoreNum = jo.getIntValue("StoreNum");
                int limitNum = jo.getIntValue("LimitNum");
                int GroupInventory = jo.getIntValue("GroupInventory");
                // The sold-out mark shows when stock is nonzero but no group stock is left, or
                // when the per-group quantity exceeds the store count. Inventory 5 with
                // GroupInventory 0 shows it, and so does LimitNum 3 with StoreNum 2; Inventory 0,
                // LimitNum 1 and StoreNum 4 hide it.
                if ((Inventory != 0 && GroupInventory < 1) || limitNum > StoreNum) {
                    holder.v_sold_out.setVisibility(View.VISIBLE);
                } else {
                    holder.v_sold_out.setVisibility(View.GONE);
                }

                holder.vTitle.setText(Title);
                holder.vMermberLimit.setText(MemberLimit + "人团");
                holder.vTpPrice.setText("￥" + S.discardZero(S.fiveUpDouble(LeaderPrice)));
                holder.vLimitNum.setText("/" + LimitNum + MainUnit);
                holder.vEconomizePrice.setText("立省￥" + EconomizePrice);
                // The listener is set again on every bind, so a recycled holder opens the offer of
                // the row it now shows, not an earlier one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), LoveJoinGroupDetailAtv.class);
                        intent.putExtra("GroupShoppingID", GroupShoppingID);
                        startActivityWithAnim(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Counts rows in the shared array, so the list stays empty until a page with rows
                // arrives.
                return jsonArray.size();
            }
        };
        sRecyclerView.setAdapter(myViewHoderAdapter);
        default_img.setImageResource(R.mipmap.no_group);
        default_desc.setText("抱歉，还没有商品参加团活动哦！");
        sRecyclerView.setEmptyView(headView);
        sRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Hides the empty view while reloading; a refresh always restarts from page 1.
                headView.setVisibility(View.GONE);
                pageNum = 1;
                loadData();
                isShow = false;
            }

            @Override
            public void onLoadMore() {
                // Advances before the request; the response handlers undo this step if the page is
                // not loaded.
                pageNum++;
                loadData();
            }
        });
        // Puts the list into its refreshing state only after the adapter, empty view and listener
        // are all in place.
        sRecyclerView.setRefreshing(true);

    }

    void loadData() {
        RequestParams params = new RequestParams();
        params.put("TopCataID", TopCataID);
        params.put("pageNumber", pageNum);
        params.put("pageSize", 20);
        // The handler reads pageNum when the response arrives, not when the request was sent, so
        // it sees any change made in between.
        HttpClient.get("RestHome/GroupList", params, new StringHttpResponseHandler(getContext(), isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Stops the indicator that matches the kind of load before the body is checked, so
                // an empty or unparsable response still ends it.
                if (pageNum <= 1) {
                    sRecyclerView.refreshComplete();
                } else {
                    sRecyclerView.loadMoreComplete();
                }
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            JSONObject pageInfo = data.getJSONObject("PageInfo");
                            int totalCount = pageInfo.getIntValue("TotalCount");
                            int pageSize = pageInfo.getIntValue("PageSize");
                            // Rounds up. TotalCount 45 with PageSize 20 gives 2 + 1 = 3 pages,
                            // while 40 gives exactly 2; a PageSize of 0 throws and lands in the
                            // catch below.
                            int maxPage = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                            // Paging ends once the current page reaches or passes maxPage.
                            if (pageNum >= maxPage) {
                                sRecyclerView.setNoMore(true);
                            }

                            JSONArray UIGroupShopping = data.getJSONArray("UIGroupShopping");
                            // Page 1 replaces all rows, so a refresh never keeps stale entries.
                            if (pageNum <= 1) {
                                jsonArray.clear();
                            }
                            // A null or empty page adds nothing, but the adapter is still
                            // notified, so a refresh that returns no rows leaves the list empty.
                            if (UIGroupShopping != null && UIGroupShopping.size() > 0) {
                                jsonArray.addAll(UIGroupShopping);
                            }
                            myViewHoderAdapter.notifyDataSetChanged();
                        } else {
                            // A nonzero code shows desc as a toast and steps a load-more page back.
                            String desc = jo.getString("desc");
                            showToast(desc);
                            if (pageNum > 1) {
                                pageNum--;
                            }
                        }
                    } catch (Exception e) {
                        // Parse and shape errors are logged; the list keeps whatever it held.
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the existing rows are kept, the matching indicator is stopped and a
                // load-more page number is stepped back.
                if (pageNum <= 1) {
                    sRecyclerView.refreshComplete();
                } else {
                    sRecyclerView.loadMoreComplete();
                    // Only load-more steps back; a failed refresh leaves pageNum at 1.
                    pageNum--;
                }
            }
        });
    }

    /**
     * Row holder whose view fields are filled by the matching binding class through
     * ButterKnife.bind in the constructor.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_banner)
        ImageView vBanner;
        @BindView(R.id.v_sold_out)
        ImageView v_sold_out;
        @BindView(R.id.v_title)
        TextView vTitle;
        @BindView(R.id.v_mermber_limit)
        TextView vMermberLimit;
        @BindView(R.id.v_tp_price)
        TextView vTpPrice;
        @BindView(R.id.v_limit_num)
        TextView vLimitNum;
        @BindView(R.id.v_economize_price)
        TextView vEconomizePrice;
        @BindView(R.id.v_create_group)
        TextView v_create_group;

        public MyViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
