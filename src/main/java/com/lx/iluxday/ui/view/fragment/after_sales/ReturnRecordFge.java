/*
 * Shows a customer's return requests as a paged, searchable list and lets the user cancel a
 * request, open its courier form, or open its details. operateView wires everything: a broadcast
 * receiver that forces a refresh, an adapter over the shared JSONArray list, an empty view, and a
 * loading listener. Its onRefresh reloads page 1 and its onLoadMore appends the next page of 10.
 * The search key, the empty view, the receiver and a successful cancel all reload through
 * vList.setRefreshing(true). The receiver registered in operateView is unregistered in onDestroy.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackDetailsAtv;
import com.lx.iluxday.ui.view.activity.WriteDriverAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.return_record_fge)
public class ReturnRecordFge extends BaseFragment {
    @BindView(R.id.v_edt_search)
    EditText vEdtSearch;
    @BindView(R.id.v_list)
    SRecyclerView vList;
    /**
     * Adapter rows map one-to-one onto entries in list. Refresh and load-more both change list and
     * then call notifyDataSetChanged.
     */
    RecyclerView.Adapter<MyViewHolder> adapter;
    /**
     * Each entry is a return-request JSON object with keys such as ReSheetID, ReStatus, SheetCode,
     * LogDate and a ProductList array. It is replaced on refresh and appended to on load-more.
     */
    JSONArray list;
    /**
     * Page last requested, counted from 1. onRefresh sets it to 1; it is raised before each
     * load-more request and lowered again if that request fails or returns a non-zero code.
     */
    int pageNum;

    /**
     * Kept so onDestroy can unregister it; it stays null until operateView runs, which onDestroy
     * checks for.
     */
    BroadcastReceiver updateDateBr;

    @Override
    public void operateView() {
        super.operateView();
        // Any broadcast with the action below restarts the list from page 1. The null check skips
        // the refresh once vList has been cleared.
        updateDateBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != vList) {
                    vList.setRefreshing(true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lx.iluxday:ReturnRecordFge");
        intentFilter.setPriority(1000);
        getActivity().registerReceiver(updateDateBr, intentFilter);

        list = new JSONArray();
        adapter = new RecyclerView.Adapter<MyViewHolder>() {

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.return_record_fge_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                final JSONObject jsonObject = list.getJSONObject(position);
                JSONArray jsonArray = jsonObject.getJSONArray("ProductList");

                // Final so the click listeners below capture this row's ReSheetID. Listeners are
                // set again on each bind, so a reused holder acts on the row it currently shows.
                final String ReSheetID = jsonObject.getString("ReSheetID");
                // ReStatus picks the status text: 3 shows SIsReturnMoney's text, while any other
                // value shows SReStatus.
                int status = jsonObject.getIntValue("ReStatus");
                if (status == 3) {
                    holder.tv_order_states.setText(jsonObject.getString("SIsReturnMoney"));
                } else {
                    holder.tv_order_states.setText(jsonObject.getString("SReStatus"));
                }
                holder.tvReturnNumber.setText(jsonObject.getString("SheetCode"));
                holder.tvApplicationTime.setText(jsonObject.getString("LogDate"));

                // Both buttons are hidden first because holders are reused; without this, a row
                // recycled from a status-1 row would keep showing Cancel. Status 1 then shows both
                // buttons, status 2 only the courier button, and any other status neither.
                holder.btnBackWriteDriver.setVisibility(View.GONE);
                holder.btnCancle.setVisibility(View.GONE);
                switch (status) {
                    case 1: {//未审核
                        holder.btnCancle.setVisibility(View.VISIBLE);
                        holder.btnBackWriteDriver.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 2: {//已审核
                        holder.btnBackWriteDriver.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                // Only the first product of ProductList is shown; for example Price "12.5" is
                // shown as "￥12.50". An empty list resets every product view, again because the
                // holder may still show a previous row's values.
                if (jsonArray.size() > 0) {
                    JSONObject goodsOne = jsonArray.getJSONObject(0);
                    F.loadImageDefaultLaunchPic(goodsOne.getString("Picture"), holder.ivGoods);
                    holder.tvGoodsName.setText(goodsOne.getString("ProductName"));
                    holder.vSpec.setText(goodsOne.getString("Spec"));
                    holder.tvGoodsNumber.setText(goodsOne.getString("ReNum"));
                    String price = String.format("%.2f", Double.parseDouble(goodsOne.getString("Price")));
                    holder.tvGoodsPrice.setText("￥" + price);
                } else {
                    F.loadImageDefaultLaunchPic("null", holder.ivGoods);
                    holder.tvGoodsName.setText("");
                    holder.vSpec.setText("");
                    holder.tvGoodsNumber.setText("0");
                    holder.tvGoodsPrice.setText("0");
                }
                holder.btnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(v.getContext())
                                .setMessage("确定要取消订单?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only after the user confirms; the negative button
                                        // just closes the dialog. On code 0 the list reloads and a
                                        // broadcast with action
                                        // com.lx.iluxday:ApplicationGoodsBackFge goes to any
                                        // receiver registered for it. Otherwise the server's desc
                                        // is shown.
                                        String url = String.format("Customers/%s/ReSheetCancel/%s", getUserData().getCustomerID(), ReSheetID);
                                        HttpClient.post(url, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                // A response that fails to parse is only printed,
                                                // leaving the list as it was.
                                                try {
                                                    JSONObject jo = JSON.parseObject(responseString);
                                                    int code = jo.getIntValue("code");
                                                    if (code == 0) {
                                                        showToast("取消申请成功");
                                                        vList.setRefreshing(true);

                                                        Intent intentSend = new Intent("com.lx.iluxday:ApplicationGoodsBackFge");
                                                        getActivity().sendBroadcast(intentSend);
                                                    } else {
                                                        String desc = jo.getString("desc");
                                                        showToast(desc);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });
                holder.btnBackWriteDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetches the request details first, so WriteDriverAtv opens pre-filled
                        // with the stored CompanyName and CourierCode. If data is absent, nothing
                        // opens.
                        String url = String.format("Customers/%s/ResheetDetail/%s", getUserData().getCustomerID(), ReSheetID);
                        HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if (code == 0) {
                                        JSONObject dataJo = jo.getJSONObject("data");
                                        if (dataJo != null) {
                                            String CompanyName = dataJo.getString("CompanyName");
                                            String CourierCode = dataJo.getString("CourierCode");
                                            Intent intent = new Intent(getContext(), WriteDriverAtv.class);
                                            intent.putExtra("ReSheetID", ReSheetID);
                                            intent.putExtra("driverName", CompanyName);
                                            intent.putExtra("driverNo", CourierCode);
                                            startActivity(intent);
                                        }
                                    } else {
                                        String desc = jo.getString("desc");
                                        showToast(desc);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                // Tapping the row itself opens the detail screen for the same ReSheetID.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ApplicationGoodsBackDetailsAtv.class);
                        intent.putExtra("ReSheetID", ReSheetID);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };

        // The empty view starts hidden and is handed to SRecyclerView through setEmptyView.
        // Tapping it hides it and reloads.
        final View emptyView = getView().findViewById(R.id.no_record_view);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                vList.setRefreshing(true);
            }
        });
        vList.setEmptyView(emptyView);
        vList.setAdapter(adapter);
        vList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 with the current search text, URL-encoded
                // so spaces or slashes cannot split the path. For example, query "a b" gives
                // Customers/{customer id}/ReSheetList/1/10/a%20b.
                pageNum = 1;
                String url = String.format("Customers/%s/ReSheetList/%s/%s/%s", getUserData().getCustomerID(), pageNum, 10, Uri.encode(vEdtSearch.getText().toString()));
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // refreshComplete runs before parsing, so the spinner stops even if
                        // parsing throws.
                        vList.refreshComplete();
                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    JSONArray array = dataJo.getJSONArray("list");
                                    // list is cleared only once a response with code 0 and data
                                    // arrives, so a failed refresh keeps the old rows.
                                    list.clear();
                                    list.addAll(array);
                                    adapter.notifyDataSetChanged();
                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    // This local pageNum shadows the field and holds the server's
                                    // PageNumber; the field is not changed here.
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");

                                    // Last page = ceil(TotalCount / PageSize). 25 items at 10 per
                                    // page give 25/10+1 = 3, so setNoMore(true) runs once
                                    // PageNumber is 3; 20 items give exactly 2. With TotalCount 0
                                    // the page count is 0 and never matches. A PageSize of 0
                                    // throws ArithmeticException, which the catch below only
                                    // prints.
                                    if (pageNum == ((totalCount % pageSize) == 0 ? (totalCount / pageSize) : (totalCount / pageSize + 1))) {
                                        vList.setNoMore(true);
                                    }
                                }
                            } else {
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
                        // On failure only the spinner stops; list keeps its previous rows.
                        vList.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the URL asks for the next page; after page 2
                // the request is for page 3.
                pageNum++;
                String url = String.format("Customers/%s/ReSheetList/%s/%s/%s", getUserData().getCustomerID(), pageNum, 10, Uri.encode(vEdtSearch.getText().toString()));
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        vList.loadMoreComplete();
                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            // Undoing the increment on a non-zero code makes the next load-more
                            // ask for the same page again.
                            if (code != 0) {
                                pageNum--;
                            }
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    JSONArray array = dataJo.getJSONArray("list");
                                    // Rows are appended, not replaced, so list grows by up to 10
                                    // entries per page.
                                    list.addAll(array);
                                    adapter.notifyDataSetChanged();
                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");

                                    if (pageNum == ((totalCount % pageSize) == 0 ? (totalCount / pageSize) : (totalCount / pageSize + 1))) {
                                        vList.setNoMore(true);
                                    }
                                }
                            } else {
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
                        // Same rollback as for a non-zero code: after a failed page 3, the field
                        // is back at 2.
                        pageNum--;
                        vList.loadMoreComplete();
                    }
                });
            }
        });
        // Comes after the adapter and loading listener are set, so the first load has a list and a
        // listener to go to.
        vList.setRefreshing(true);
        vEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    vList.setRefreshing(true);
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made on the same activity in operateView. The null check skips
        // it if operateView never ran.
        if (null != updateDateBr) {
            getActivity().unregisterReceiver(updateDateBr);
        }
    }

    /**
     * Row holder whose ten views are filled by ReturnRecordFge$MyViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor. onBindViewHolder relies on all of them being
     * non-null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_application_time)
        TextView tvApplicationTime;
        @BindView(R.id.tv_return_number)
        TextView tvReturnNumber;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.v_spec)
        TextView vSpec;
        @BindView(R.id.tv_goods_number)
        TextView tvGoodsNumber;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_order_states)
        TextView tv_order_states;
        @BindView(R.id.btn_back_write_driver)
        Button btnBackWriteDriver;
        @BindView(R.id.btn_cancle)
        Button btnCancle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
