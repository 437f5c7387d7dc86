/*
 * Shows the signed-in customer's shipping addresses as a paged, pull-to-refresh list and lets the
 * user add, edit or pick one. operateView builds an adapter over a shared JSONArray, connects the
 * refresh and load-more callbacks to loadData, and starts the first refresh. loadData fetches one
 * page of 20 and merges it into that array. A tapped row returns the chosen address to the caller
 * unless the screen was opened with isFrom "personalFge", and a broadcast with action
 * "MyAddressAtvRefresh" starts a refresh from elsewhere.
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

@AtyFragInject(viewId = R.layout.my_address_atv, title = "收货地址")
public class AddressListAtv extends BaseAty {
    @BindView(R.id.recycler_view)
    SRecyclerView sRecyclerView;
    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * Passed to the response handler with each request; true for the first load and after tapping
     * the empty view, false once a refresh has started.
     */
    boolean isShow = true;
    boolean isReresh = false;
    /**
     * 1-based page to request next; onRefresh resets it to 1 and onLoadMore increments it before
     * loading.
     */
    int pageNum;
    /**
     * Raw address objects backing the adapter; page 1 replaces its content and later pages append
     * to it.
     */
    JSONArray jsonArray;
    RecyclerView.Adapter<MyViewHolder> myViewHolderAdapter;
    BroadcastReceiver broadcastReceiverRefresh;

    @Override
    public void operateView() {
        super.operateView();
        // Id of an address supplied by the caller, compared in onActivityResult with the id of a
        // deleted address.
        address_id = getIntent().getStringExtra("address_id");
        broadcastReceiverRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (sRecyclerView != null) {
                    sRecyclerView.setRefreshing(true);
                }
            }
        };
        // The receiver stays registered until onDestroy; a high priority only affects ordering for
        // ordered broadcasts.
        IntentFilter intentFilter = new IntentFilter("MyAddressAtvRefresh");
        intentFilter.setPriority(1000);
        registerReceiver(broadcastReceiverRefresh, intentFilter);
        // Read once; when it equals "personalFge", rows only offer editing and cannot be picked.
        isFrom = getIntent().getStringExtra("isFrom");
        jsonArray = new JSONArray();
        myViewHolderAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.my_address_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // Each row is re-parsed from JSON on every bind; InitStringFieldAsEmpty makes
                // absent string fields empty instead of null, so the joined address shows no
                // "null" text.
                final JSONObject jo = jsonArray.getJSONObject(position);
                final AddressBean addressBean = JSON.parseObject(jo.toJSONString(), AddressBean.class, Feature.InitStringFieldAsEmpty);
                holder.vName.setText(addressBean.getTrueName());
                holder.vPhone.setText(addressBean.getMobile());
                final int AddressAreaID = addressBean.getContactorID();
                String address = addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getCityZoneName() + " " + addressBean.getAddress();
                // Only IsDefault == 1 shows the default badge; any other value hides it, which
                // also resets rows recycled from a default address.
                if (addressBean.getIsDefault() == 1) {
                    holder.vAddress.setText(address);
                    holder.v_is_normal.setVisibility(View.VISIBLE);
                } else {
                    holder.vAddress.setText(address);
                    holder.v_is_normal.setVisibility(View.GONE);
                }
                holder.vMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                        intent.putExtra("AddressAreaID", AddressAreaID);
                        intent.putExtra("addressBean", addressBean);
                        // Request code 0 is shared with the add button, so onActivityResult
                        // handles edits and additions in the same branch.
                        startActivityForResult(intent, 0);
                    }
                });
                // Otherwise a tap ends this screen with RESULT_OK and puts the address, its id as
                // a string and its ID card value in the extras.
                if (!"personalFge".equals(isFrom)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("addressBean", addressBean);
                            intent.putExtra("ShipAddressID", "" + addressBean.getContactorID());
                            intent.putExtra("IDCard", "" + addressBean.getIDCard());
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
        // no_record_view is handed to the list as its empty view; tapping it retries with isShow
        // switched back on.
        sRecyclerView.setEmptyView(no_record_view);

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
                no_record_view.setVisibility(View.GONE);
                // Resetting to page 1 makes onSuccess clear the old rows; isShow is switched off
                // only after loadData, so this request still uses the earlier value.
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
        // Starts the first load through the same refresh path as a pull.
        sRecyclerView.setRefreshing(true);
    }

    void loadData() {
        // Without a signed-in user the login screen opens and no request is sent.
        if (getUserData() == null) {
            Intent intent = new Intent(getContext(), LoginAtv.class);
            startActivity(intent);
        } else {
            RequestParams params = new RequestParams();
            params.put("CustomerID", getUserData().getCustomerID());
            params.put("pageNumber", pageNum);
            params.put("pageSize", 20);
            HttpClient.get("Customers/shipaddressList/", params, new StringHttpResponseHandler(getContext(), isShow) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // Uses the field pageNum, the page this activity asked for, to end either the
                    // refresh or the load-more indicator.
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
                                // This local shadows the field: the page number reported by the
                                // server decides no-more and clearing, while the requested page
                                // held in the field is untouched.
                                int pageNum = pageInfo.getIntValue("PageNumber");
                                int totalCount = pageInfo.getIntValue("TotalCount");
                                int pageSize = pageInfo.getIntValue("PageSize");
                                // Ceiling division, e.g. 45 addresses at 20 per page gives 45/20 +
                                // 1 = 3 pages; a PageSize of 0 throws here and lands in the catch
                                // below.
                                int pageCount = (totalCount % pageSize == 0 ? totalCount / pageSize : (totalCount / pageSize + 1));
                                if (pageNum == pageCount) {
                                    sRecyclerView.setNoMore(true);
                                }
                                // A response for page 1 (or 0) drops the old rows so a refresh
                                // replaces rather than appends.
                                if (pageNum < 2) {
                                    jsonArray.clear();
                                }
                                JSONArray ShipAddressList = data.getJSONArray("ShipAddressList");
                                if (ShipAddressList != null) {
                                    jsonArray.addAll(ShipAddressList);
                                }
                                myViewHolderAdapter.notifyDataSetChanged();
                            } else {
                                // Any non-zero code shows the server's desc text and leaves the
                                // list as it was.
                                String desc = jo.getString("desc");
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failed first page just stops the spinner; a failed later page steps
                    // pageNum back, so if page 3 fails the next load-more asks for page 3 again.
                    if (pageNum <= 1) {
                        sRecyclerView.refreshComplete();
                    } else {
                        sRecyclerView.loadMoreComplete();
                        pageNum--;
                    }

                }
            });
        }

    }

    String isFrom;

    /**
     * Opens an empty add/edit screen; its result arrives in onActivityResult through the same
     * branch as an edit's.
     */
    @OnClick(R.id.v_btn_add_address)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.v_btn_add_address:
                Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Result code that onActivityResult treats as a deletion, with the deleted address id in the
     * "address_id" extra.
     */
    int DEL_ADDRESS_RESULT_CODE = 20000;
    String address_id;
    boolean isDel = false;
    boolean isGetAddressRefresh = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only deletion of the address the caller passed in sets isDel; other deletions
                // change nothing here.
                if (resultCode == DEL_ADDRESS_RESULT_CODE) { //删除的地址ID
                    if (data != null) {
                        String adId = data.getStringExtra("address_id");
                        if (adId.equals(address_id)) {
                            isDel = true;
                        }
                    }
                } else if (resultCode == RESULT_OK) {
                    isGetAddressRefresh = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        if (isDel) {
            setResult(RESULT_OK);
            finish();
        } else if (isGetAddressRefresh) {
            setResult(20001);
            finish();
        } else {
            setResult(80000);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in operateView so the broadcast no longer reaches
        // this finished activity.
        if (broadcastReceiverRefresh != null) {
            unregisterReceiver(broadcastReceiverRefresh);
        }
    }

    /**
     * Holder for one address row; ButterKnife.bind fills its five views through the generated
     * MyViewHolder binding.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }


}
