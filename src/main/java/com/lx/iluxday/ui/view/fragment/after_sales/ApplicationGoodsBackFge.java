/*
 * Lists the customer's return orders in a pull-to-refresh, load-more list and opens a return
 * application screen for a chosen order. Pages of orders come from the server into one shared JSON
 * array that the adapter reads. Refresh replaces the array and load-more appends to it, both
 * driven by a shared page counter. A broadcast, the search key, the empty view and the first
 * display all start a refresh through setRefreshing. The receiver is registered in operateView and
 * removed in onDestroy.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.application_goods_back_fge)
public class ApplicationGoodsBackFge extends BaseFragment {

    @BindView(R.id.v_edt_search)
    EditText vEdtSearch;
    @BindView(R.id.v_list)
    SRecyclerView vList;

    /**
     * Holds only orders whose ProductList is non-empty, because both response handlers filter on
     * that before adding.
     */
    JSONArray list;
    /**
     * Shared by onRefresh and onLoadMore: refresh resets it to 1, and load-more steps it forward
     * and back again on failure.
     */
    int pageNum;
    RecyclerView.Adapter<MyViewHolder> adapter;
    BroadcastReceiver updateDateBr;

    @Override
    public void operateView() {
        super.operateView();
        // Lets another screen force a reload by sending this action; the null check covers a
        // broadcast arriving when the list view is not bound.
        updateDateBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (vList!=null) {
                    vList.setRefreshing(true);
                }
            }
        };
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.lx.iluxday:ApplicationGoodsBackFge");
        intentFilter.setPriority(1000);
        // Registered on the host activity, so the matching unregister in onDestroy must use the
        // same activity.
        getActivity().registerReceiver(updateDateBr,intentFilter);

        list = new JSONArray();
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the item root's layout params from the XML are not
                // applied against the list.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_fge_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }


            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {

                // The position indexes straight into list, so list must only change together with
                // a notifyDataSetChanged call, as both handlers do.
                JSONObject jsonObject = list.getJSONObject(position);
                JSONArray jsonArray = jsonObject.getJSONArray("ProductList");
                holder.tvReturnNumber.setText(jsonObject.getString("OrdersCode"));
                holder.tvApplicationTime.setText(jsonObject.getString("InDateTime"));

                // Only the first product is shown; the count shows how many products the order
                // has, for example three products give "3".
                if (jsonArray.size() > 0) {
                    JSONObject goodsOne = jsonArray.getJSONObject(0);
                    F.loadImageDefaultLaunchPic(goodsOne.getString("Picture"), holder.ivGoods);
                    holder.tvGoodsName.setText(goodsOne.getString("ProductName"));
                    holder.vSpec.setText(goodsOne.getString("Spec"));
                    holder.vGoodsTotalNum.setText("" + jsonArray.size());

                } else {
                    F.loadImageDefaultLaunchPic("null", holder.ivGoods);
                    holder.tvGoodsName.setText("");
                    holder.vSpec.setText("");
                    holder.vGoodsTotalNum.setText("0");
                }

                // The listener captures the bind-time position, and the order at that position is
                // sent serialized as "dataJson" to the application screen.
                holder.btnApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ApplicationGoodsBackAtv.class);
                        intent.putExtra("dataJson", JSON.toJSONString(list.get(position)));
                        ApplicationGoodsBackFge.this.startActivity(intent);
                    }
                });

            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };

        // Starts hidden, and tapping it hides it again and retries the load.
        View emptyView = getView().findViewById(R.id.no_record_view);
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
                // With page 1 and a fixed page size of 10, the request path is Customers/<customer
                // id>/GetReSheetOrders/1/10/<search text>, so an empty search box ends the path
                // with a slash.
                pageNum = 1;
                String url = String.format("Customers/%s/GetReSheetOrders/%s/%s/%s",
                        getUserData().getCustomerID(), pageNum, 10, vEdtSearch.getText().toString());
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // Stops the refresh indicator before parsing, so it stops even if parsing
                        // throws.
                        vList.refreshComplete();

                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    // The old rows are cleared only when the response carries
                                    // data, so a code 0 reply without data keeps the current list.
                                    list.clear();
                                    JSONArray array = dataJo.getJSONArray("ReSheetList");
                                    for (int i=0; i<array.size(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        JSONArray jsonArray = jsonObject.getJSONArray("ProductList");
                                        if (jsonArray.size() != 0) {
                                            list.add(jsonObject);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();

                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    // This local PageNumber is the server's, not the field, and is
                                    // used only for the end-of-list check.
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    int totalPage;//总页数
                                    // Ceiling division: 25 orders at 10 per page give 25 / 10 = 2
                                    // with remainder 5, so 3 pages; a PageSize of 0 throws
                                    // ArithmeticException, which the catch below absorbs.
                                    totalPage = (totalCount % pageSize == 0) ? (totalCount / pageSize) : (totalCount / pageSize + 1);
                                    // Reaching the last page disables further load-more; with 0
                                    // orders totalPage is 0, so page 1 never matches and load-more
                                    // stays enabled.
                                    if (pageNum == totalPage)
                                        vList.setNoMore(true);

                                }
                            } else {
                                //code != 0
                                String desc = jo.getString("desc");
                                // The server's desc text is shown as given for any non-zero code.
                                showToast(desc);
                            }

                        }catch (Exception e){
                            // Any parse or missing-key error is only printed, leaving the list as
                            // it was before the error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Failure only stops the indicator; pageNum was already 1, so there is
                        // nothing to undo.
                        vList.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request is sent, and onFailure moves it
                // back.
                pageNum++;
                String url = String.format("Customers/%s/GetReSheetOrders/%s/%s/%s",
                        getUserData().getCustomerID(), pageNum, 10, vEdtSearch.getText().toString());
                HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // Stops the load-more indicator before parsing, for the same reason as in
                        // refresh.
                        vList.loadMoreComplete();

                        try {
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            if (code == 0) {
                                JSONObject dataJo = jo.getJSONObject("data");
                                if (dataJo != null) {
                                    JSONArray array = dataJo.getJSONArray("ReSheetList");
                                    for (int i=0; i<array.size(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        JSONArray jsonArray = jsonObject.getJSONArray("ProductList");
                                        if (jsonArray.size() != 0) {
                                            // Appended after the existing rows, keeping the
                                            // earlier pages in place.
                                            list.add(jsonObject);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();

                                    JSONObject pageInfo = dataJo.getJSONObject("PageInfo");
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    int totalPage;//总页数
                                    totalPage = (totalCount % pageSize == 0) ? (totalCount / pageSize) : (totalCount / pageSize + 1);
                                    if (pageNum == totalPage)
                                        vList.setNoMore(true);

                                }
                            } else {
                                //code != 0
                                String desc = jo.getString("desc");
                                showToast(desc);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        pageNum--;
                        vList.loadMoreComplete();
                    }
                });
            }
        });
        // Triggers the first load as soon as the view is set up.
        vList.setRefreshing(true);

        vEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads from page 1 with the new search text; returning false
                // lets the editor's default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                       vList.setRefreshing(true);
                }
                return false;
            }
        });
    }


    /**
     * Removes the receiver registered in operateView so that the activity does not keep delivering
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDateBr!=null) {
            getActivity().unregisterReceiver(updateDateBr);
        }
    }

    /**
     * Holds the seven views of one order row; its fields are filled when it is created.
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
        @BindView(R.id.v_goods_totalnum)
        TextView vGoodsTotalNum;
        @BindView(R.id.btn_application)
        Button btnApplication;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the matching view binding class, which throws if a row view
            // is missing.
            ButterKnife.bind(this, itemView);

        }

    }
}
