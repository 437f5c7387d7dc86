/*
 * Shows the signed-in user's shipping addresses in a paged pull-to-refresh list, opens an editor
 * to add or change one, and returns a tapped address to the caller unless isFrom is "personalFge".
 * operateView builds an adapter over the shared jsonArray and wires refresh and load-more to
 * loadData, which fetches one page and clears or appends to that array before notifying the
 * adapter. A "MyAddressAtvRefresh" broadcast or a tap on the empty view restarts the refresh.
 * Results from the editor only set flags, which onBackPressed turns into the result code sent back
 * to the caller.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import org.apache.http.Header;

@AtyFragInject(title = "收货地址", viewId = R.layout.my_address_atv)
public class MyAddressAtv extends BaseAty {

    @BindView(R.id.recycler_view)
    SRecyclerView sRecyclerView;
    /**
     * Passed to StringHttpResponseHandler on every request; true for the first load and after a
     * tap on the empty view, set false once onRefresh has sent its request.
     */
    boolean isShow = true;
    boolean isReresh = false;
    /**
     * One-based page being requested: reset to 1 on refresh, raised on load-more, and stepped back
     * when a later page fails or the server returns a non-zero code, so the next load-more asks
     * for the same page again.
     */
    int pageNum;
    /**
     * Holds the rows the adapter shows; a response for page 1 replaces them and later pages
     * append.
     */
    JSONArray jsonArray;
    RecyclerView.Adapter<MyViewHolder> myViewHolderAdapter;
    @BindView(R.id.no_record_view)
    View no_record_view;
    @BindView(R.id.default_desc)
    TextView default_desc;

    /**
     * Used both to recognise the editor's deletion result and as the code handed back to this
     * screen's caller.
     */
    int DEL_ADDRESS_RESULT_CODE = 20000;
    String isFrom;
    /**
     * Set only when the editor reports deleting the address whose id matches address_id from the
     * launching intent.
     */
    boolean isDel = false;
    boolean isGetAddressRefresh = false;
    String address_id;
    BroadcastReceiver broadcastReceiverRefresh;

    @Override
    public void operateView() {
        super.operateView();
        default_desc.setText("亲～还没有收货地址哦！");
        address_id = getIntent().getStringExtra("address_id");
        // Any matching broadcast puts the list back into its refreshing state, the same call used
        // for the first load at the end of operateView.
        broadcastReceiverRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (sRecyclerView != null) {
                    sRecyclerView.setRefreshing(true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("MyAddressAtvRefresh");
        // Priority orders this receiver only among receivers of an ordered broadcast; it is
        // registered on each operateView and removed in onDestroy.
        intentFilter.setPriority(1000);
        registerReceiver(broadcastReceiverRefresh, intentFilter);

        isFrom = getIntent().getStringExtra("isFrom");

        jsonArray = new JSONArray();
        myViewHolderAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent means the item root's layout_* attributes are not
                // applied by the RecyclerView.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.my_address_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                JSONObject jo = jsonArray.getJSONObject(position);
                // Each bind re-parses the row's JSON; InitStringFieldAsEmpty turns absent string
                // fields into "" so the joined address below does not show "null".
                final AddressBean addressBean = JSON.parseObject(jo.toJSONString(), AddressBean.class, Feature.InitStringFieldAsEmpty);
                holder.vName.setText(addressBean.getTrueName());
                holder.vPhone.setText(addressBean.getMobile());
                final int AddressAreaID = addressBean.getContactorID();
                // Parts are joined with single spaces, for example province "P", city "C", zone
                // "Z" and street "S" give "P C Z S".
                String address = addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getCityZoneName() + " " + addressBean.getAddress();
                // Only IsDefault == 1 shows the default tag; any other value hides it, and the
                // address text is the same either way.
                if (1 == addressBean.getIsDefault()) {
                    holder.vAddress.setText(address);
                    holder.v_is_normal.setVisibility(View.VISIBLE);
                } else {
                    holder.vAddress.setText(address);
                    holder.v_is_normal.setVisibility(View.GONE);
                }

                // The listener is reattached on every bind so a recycled holder opens the editor
                // for its current row; request code 0 sends the result to onActivityResult.
                holder.vMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                        intent.putExtra("AddressAreaID", AddressAreaID);
                        intent.putExtra("addressBean", addressBean);
                        startActivityForResult(intent, 0);
                    }
                });

                // Tapping a row returns its bean with RESULT_OK and closes the screen; when opened
                // from "personalFge" no row listener is set.
                if (!"personalFge".equals(isFrom)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("addressBean", addressBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }

            }

            @Override
            public int getItemCount() {
                return jsonArray.size();
            }
        };
        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sRecyclerView.setAdapter(myViewHolderAdapter);
        sRecyclerView.setEmptyView(no_record_view);
        // Retrying from the empty view turns isShow back on before refreshing again.
        no_record_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = true;
                sRecyclerView.setRefreshing(true);
            }
        });

        sRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh hides the empty view and always restarts from page 1; the array is
                // cleared only when the response arrives.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                loadData();
                isShow = false;
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        });
        sRecyclerView.setRefreshing(true);
    }

    /**
     * Without user data this opens LoginAtv and sends no request.
     */
    void loadData() {
        if (getUserData() == null) {
            Intent intent = new Intent(getContext(), LoginAtv.class);
            startActivity(intent);
        } else {
            RequestParams params = new RequestParams();
            params.put("CustomerID", getUserData().getCustomerID());
            params.put("pageNumber", pageNum);//页码, 1请求第一页, NumberInt
            params.put("pageSize", 20);//每页请求的记录数, NumberInt
            HttpClient.get("Customers/shipaddressList/", params, new StringHttpResponseHandler(getContext(), isShow) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // The field pageNum picks which indicator to stop, and this runs before
                    // parsing, so it stops even when the body is empty or invalid.
                    if (MyAddressAtv.this.pageNum <= 1) {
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

                                // This local pageNum is the page the server reports and shadows
                                // the field.
                                int pageNum = pageInfo.getIntValue("PageNumber");
                                int totalCount = pageInfo.getIntValue("TotalCount");
                                int pageSize = pageInfo.getIntValue("PageSize");
                                // Page count rounds up: TotalCount 45 with PageSize 20 gives 45 %
                                // 20 = 5, so 45 / 20 + 1 = 3, and setNoMore fires when page 3
                                // arrives; TotalCount 40 gives exactly 2.
                                int count = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount /pageSize + 1;
                                if (pageNum == count) {
                                    sRecyclerView.setNoMore(true);
                                }

                                // Page 1, or a missing PageNumber read as 0, replaces the list;
                                // higher pages are appended.
                                if (pageNum < 2) {
                                    jsonArray.clear();
                                }
                                JSONArray ShipAddressList = data.getJSONArray("ShipAddressList");

                                // A null ShipAddressList leaves the rows unchanged, but the
                                // adapter is still notified.
                                if (ShipAddressList != null) {
                                    jsonArray.addAll(ShipAddressList);
                                }

                                myViewHolderAdapter.notifyDataSetChanged();
                            } else {
                                // On a non-zero code the server's desc is shown and the page
                                // counter is stepped back.
                                String desc = jo.getString("desc");
                                MyAddressAtv.this.showToast(desc);
                                if (MyAddressAtv.this.pageNum > 1) {
                                    MyAddressAtv.this.pageNum--;
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error, including a PageSize of 0 in the division above, is
                            // only logged; the indicators were already stopped and the list keeps
                            // its rows.
                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failed first page just ends the refresh; a failed later page ends
                    // load-more and steps pageNum back so it is requested again.
                    if (MyAddressAtv.this.pageNum <= 1) {
                        sRecyclerView.refreshComplete();
                    } else {
                        sRecyclerView.loadMoreComplete();
                        MyAddressAtv.this.pageNum--;
                    }
                }
            });
        }
    }

    @OnClick(R.id.v_btn_add_address)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.v_btn_add_address:
                Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Only request code 0 is handled, from both the add button and a row's edit icon; the list is
     * not reloaded here, only flags are set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == DEL_ADDRESS_RESULT_CODE) {
                    if (data != null) {
                        String adId = data.getStringExtra("address_id");
                        // Only the deletion of the address the caller passed in as address_id sets
                        // isDel; other deletions are ignored here.
                        if (adId.equals(address_id)) {
                            isDel = true;
                        }
                    }
                } else if (resultCode == RESULT_OK) {
                    isGetAddressRefresh = true;
                }
                break;
        }
    }

    /**
     * Checks run in order: a matching deletion wins even if isGetAddressRefresh is also set, then
     * 20001, otherwise 80000 with normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (isDel) {
            setResult(DEL_ADDRESS_RESULT_CODE);
            finish();
        } else if (isGetAddressRefresh) {
            setResult(20001);
            finish();
        } else {
            setResult(80000);
            super.onBackPressed();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_mod)
        ImageView vMod;
        @BindView(R.id.v_name)
        TextView vName;
        @BindView(R.id.v_phone)
        TextView vPhone;
        @BindView(R.id.v_address)
        TextView vAddress;
        @BindView(R.id.v_is_normal)
        TextView v_is_normal;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through MyAddressAtv$MyViewHolder_ViewBinding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in operateView; the null check covers a destroy
        // before operateView ran.
        if (broadcastReceiverRefresh != null) {
            unregisterReceiver(broadcastReceiverRefresh);
        }
    }
}
