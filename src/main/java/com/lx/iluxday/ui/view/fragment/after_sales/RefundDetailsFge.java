/*
 * Shows the signed-in customer's refund records as a paged list that supports pull-to-refresh and
 * load-more. A refresh fetches page 1 and replaces the shared JSONArray, while load-more fetches
 * the next page and appends to it. The adapter reads only from that array, so every change is
 * followed by notifyDataSetChanged. The pageNum field holds the page last requested and is rolled
 * back when a load-more fails. The title row is hidden whenever the list is empty, and paging
 * stops once the server reports its last page.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.refund_details_fge)
public class RefundDetailsFge extends BaseFragment {
    @BindView(R.id.div_title)
    LinearLayout div_title;
    @BindView(R.id.v_list)
    SRecyclerView vList;
    /**
     * Binds rows straight from list, so it and list must change together.
     */
    RecyclerView.Adapter<MyViewHolder> adapter;
    /**
     * The only store of row data: both response handlers write to it, and the adapter reads from
     * it.
     */
    JSONArray list;
    /**
     * Holds the page last requested, not one confirmed by the server; the handlers read the
     * server's own PageNumber into a separate local variable.
     */
    int pageNum;

    @Override
    public void operateView() {
        super.operateView();
        list = new JSONArray();
        // The empty view starts hidden so it does not flash before the first response arrives;
        // SRecyclerView then controls it through setEmptyView.
        View emptyView = getView().findViewById(R.id.no_record_view);
        emptyView.setVisibility(View.GONE);
        vList.setEmptyView(emptyView);

        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing false lets the RecyclerView attach the row itself while still applying
                // the parent's layout params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.refund_details_fge_item, parent, false);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // Position indexes list directly, so it matches the count returned by
                // getItemCount.
                JSONObject jsonObject = list.getJSONObject(position);
                String SheetCode = jsonObject.getString("SheetCode");
                String LogDate = jsonObject.getString("LogDate");
                String ReAmount = jsonObject.getString("ReAmount");
                holder.vNo.setText(SheetCode);
                holder.vDate.setText(LogDate);
                // The amount is shown as received, with a yuan sign in front, for example
                // "￥25.00".
                holder.vMoney.setText("￥" + ReAmount);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        vList.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view hides it and starts a new refresh, which gives the user a
                // way to retry.
                v.setVisibility(View.GONE);
                vList.setRefreshing(true);
            }
        });
        vList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1, which also resets any load-more
                // progress.
                pageNum = 1;
                // Requests a fixed page size of 10, for example Customers/123/RefundLog/1/10/ for
                // customer 123; the last path segment is empty.
                String url = String.format("Customers/%s/RefundLog/%s/%s/%s", getUserData().getCustomerID(), pageNum, 10, "");
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // Ends the refresh spinner before parsing, so it stops even if the body
                        // cannot be parsed.
                        vList.refreshComplete();
                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    JSONArray array = dataJo.getJSONArray("ReFundList");
                                    // Replaces the rows rather than adding to them, so refreshing
                                    // twice does not duplicate entries.
                                    list.clear();
                                    list.addAll(array);
                                    adapter.notifyDataSetChanged();
                                    // The column title row is pointless without rows. INVISIBLE
                                    // keeps its space in the layout, while GONE would not.
                                    if (list.size() == 0) {
                                        div_title.setVisibility(View.INVISIBLE);
                                    } else {
                                        div_title.setVisibility(View.VISIBLE);
                                    }
                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    // Rounds up the page count: a TotalCount of 23 with a PageSize
                                    // of 10 gives 23 % 10 = 3, so pages = 2 + 1 = 3.
                                    int pages = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                                    // Load-more is disabled when the server says the returned page
                                    // is the last one, for example page 3 of 3.
                                    if (pageNum == pages) {
                                        vList.setNoMore(true);
                                    }
                                }
                            } else {
                                // A nonzero code leaves the current rows as they are and shows the
                                // server's desc text.
                                String desc = jo.getString("desc");
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // On a network or HTTP failure the spinner still stops, and the existing
                        // rows stay in place.
                        vList.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request. Both failure paths below move it
                // back, so the next load-more asks for the same page again.
                pageNum++;
                String url = String.format("Customers/%s/RefundLog/%s/%s/%s", getUserData().getCustomerID(), pageNum, 10, "");
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        vList.loadMoreComplete();
                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    JSONArray array = dataJo.getJSONArray("ReFundList");
                                    // Appends the new page to the rows already loaded.
                                    list.addAll(array);
                                    adapter.notifyDataSetChanged();
                                    if (list.size() == 0) {
                                        div_title.setVisibility(View.INVISIBLE);
                                    } else {
                                        div_title.setVisibility(View.VISIBLE);
                                    }
                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    int pages = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                                    if (pageNum == pages) {
                                        vList.setNoMore(true);
                                    }
                                }
                            } else {
                                // Undoes the increment so that a rejected page is requested again
                                // rather than skipped.
                                RefundDetailsFge.this.pageNum--;
                                String desc = jo.getString("desc");
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Undoes the increment after a transport failure for the same reason.
                        RefundDetailsFge.this.pageNum--;
                        vList.loadMoreComplete();
                    }
                });
            }
        });
        // Starts the first load through the refresh listener. The adapter and listener must be set
        // before this call.
        vList.setRefreshing(true);
    }

    /**
     * Holds the three text views of one row. ButterKnife.bind fills them through
     * RefundDetailsFge$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_no)
        TextView vNo;
        @BindView(R.id.v_date)
        TextView vDate;
        @BindView(R.id.v_moeny)
        TextView vMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
