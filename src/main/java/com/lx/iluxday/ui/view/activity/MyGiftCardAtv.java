/*
 * Shows the user's gift-card balance and a paged list that switches between two tabs: tab 1 lists
 * usage records from Customers/GiftNCardDetail and tab 2 lists activation records from
 * Customers/ActivationLog. operateView builds the adapter and the refresh listener, then starts
 * the first refresh. Refresh and load-more both go through loadData, which reads the shared
 * pageNum and type fields and adds the parsed page to list. The type field picks the endpoint, the
 * header labels, the row class the adapter casts to, and whether a late response is used. A dialog
 * lets the user activate a new card by number and password.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.ActivationLogBean;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.GiftNCardDetailBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(title = "我的礼品卡", viewId = R.layout.my_gift_card_atv)
public class MyGiftCardAtv extends BaseAty {

    @BindView(R.id.t_gift)
    TextView tGift;
    @BindView(R.id.tab1_name)
    TextView tab1Name;
    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab2_name)
    TextView tab2Name;
    @BindView(R.id.tab2_line)
    View tab2Line;
    @BindView(R.id.t_t1)
    TextView tT1;
    @BindView(R.id.t_t2)
    TextView tT2;
    @BindView(R.id.t_t3)
    TextView tT3;
    @BindView(R.id.t_t4)
    TextView tT4;
    @BindView(R.id.no_record_view)
    View no_record_view;
    @BindView(R.id.rcy)
    SRecyclerView rcy;


    /**
     * type is set before setRefreshing(true) so the refresh it starts calls loadData with the new
     * tab's endpoint. The old tab's rows are cleared at once, so they are never bound with the new
     * type.
     */
    @OnClick({R.id.tab1, R.id.tab2})
    public void onClick(View view) {
        // Both tabs reuse the same four header TextViews and row TextViews; only the labels
        // change, and they match the fields that onBindViewHolder writes for that type.
        switch (view.getId()) {
            case R.id.tab1:
                type = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                tT1.setText("使用时间");
                tT2.setText("金额(¥)");
                tT3.setText("变动原因");
                tT4.setText("订单编号");
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.VISIBLE);
                tab1Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                tab2Line.setVisibility(View.GONE);
                tab2Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                break;
            case R.id.tab2:
                type = 2;
                list.clear();
                adapter.notifyDataSetChanged();
                tT1.setText("卡号");
                tT2.setText("面值(¥)");
                tT3.setText("激活时间");
                tT4.setText("有效时间");
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.GONE);
                tab1Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tab2Line.setVisibility(View.VISIBLE);
                tab2Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                break;
        }
    }

    /**
     * 1-based page that loadData requests next; onRefresh resets it to 1, onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    int pageNum = 1;
    /**
     * Raw list that holds GiftNCardDetailList rows when type is 1 and GiftNCardList rows when type
     * is 2; it must hold only one kind at a time, because onBindViewHolder casts by the current
     * type.
     */
    List list;
    RecyclerView.Adapter adapter;

    /**
     * Selected tab, 1 for usage records and 2 for activation records; loadData, the adapter and
     * each response handler read it.
     */
    int type = 1;

    @Override
    public void operateView() {
        super.operateView();

        // The balance comes from the caller as a double extra; if the extra is missing, 0 is
        // shown.
        double gift = getIntent().getDoubleExtra("gift", 0);
        tGift.setText("￥" + S.discardZero(gift));

        list = new ArrayList();
        adapter = new RecyclerView.Adapter<MyViewHolder>() {

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MyViewHolder viewHolder;
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.my_gift_card_atv_item, null);
                viewHolder = new MyViewHolder(view);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // Tab 1 writes use date, amount, change reason and order code. Tab 2 writes card
                // number, face value, activation date and expiry date. Both follow the header
                // labels set in onClick.
                if (type == 1) {
                    GiftNCardDetailBean.Data.GiftNCardDetailList data = (GiftNCardDetailBean.Data.GiftNCardDetailList) list.get(position);
                    holder.tDate.setText(data.getUseDate());
                    holder.tNo.setText(S.discardZero(data.getAmount()));
                    holder.tMoney.setText(data.getUseType());
                    holder.tOper.setText(data.getOrdersCode());
                } else {
                    ActivationLogBean.Data.GiftNCardList data = (ActivationLogBean.Data.GiftNCardList) list.get(position);
                    holder.tDate.setText(data.getCardCode());
                    holder.tNo.setText(S.discardZero(data.getAmount()));
                    holder.tMoney.setText(data.getActivationDate());
                    holder.tOper.setText(data.getEndDate());
                }

            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        rcy.setEmptyView(no_record_view);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and clears the no-more flag, so load-more
                // works again after the list was used up; the empty view stays hidden while the
                // request runs.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                rcy.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request; if the request fails, the failure
                // handler takes it back.
                pageNum++;
                loadData();
            }
        });
        // Starts the first load of tab 1 only after the adapter and the listener are set, so the
        // refresh has a listener to call.
        rcy.setRefreshing(true);

    }


    /**
     * Requests page pageNum with 20 rows for the current customer, choosing the endpoint by type
     * when the request is sent. Each handler checks type again when the response arrives. A
     * response for a tab the user has since left is dropped, so the two row classes never mix in
     * list.
     */
    void loadData() {
        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNum);
        params.put("pagesize", 20);
        params.put("CustomerID", getUserData().getCustomerID());
        if (type == 1)
            HttpClient.post("Customers/GiftNCardDetail", params, new StringHttpResponseHandler(getContext(), false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if (type != 1) return;
                    // Page 1 replaces the list, and its rows are cleared here rather than when the
                    // refresh starts. Later pages are added to the end and only stop the load-more
                    // spinner.
                    if (pageNum <= 1) {
                        rcy.refreshComplete();
                        list.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        rcy.loadMoreComplete();
                    }
                    // Any exception while parsing or reading the response is printed, and the list
                    // keeps the rows it already has.
                    try {
                        GiftNCardDetailBean bean = S.gson().fromJson(responseString, GiftNCardDetailBean.class);
                        if (bean != null && bean.getCode() == 0) {

                            if (bean.getData() != null && bean.getData().getGiftNCardDetailList() != null && bean.getData().getGiftNCardDetailList().size() > 0) {
                                // 显示下一页
                                list.addAll(bean.getData().getGiftNCardDetailList());
                                adapter.notifyDataSetChanged();
                            }

                            GiftNCardDetailBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int totalCount = pageInfo.getTotalCount();
                            int pageSize = pageInfo.getPageSize();

                            // The page count is totalCount divided by pageSize, rounded up. For
                            // example, 45 rows at 20 per page gives 2 + 1 = 3 pages, and 40 rows
                            // gives exactly 2. Reaching that page turns off load-more.
                            if (pageNum == (totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1)) {
                                // 没有更多数据了
                                rcy.setNoMore(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (type != 1) return;
                    if (pageNum <= 1) {
                        rcy.refreshComplete();
                    } else {
                        rcy.loadMoreComplete();
                        // Undoes the increment from onLoadMore so the next scroll retries the same
                        // page: a failed request for page 3 leaves pageNum at 2, and the next
                        // load-more asks for page 3 again.
                        pageNum--;
                    }
                }
            });
        else
            HttpClient.get("Customers/ActivationLog", params, new StringHttpResponseHandler(getContext(), false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // Follows the same steps as the tab 1 handler, using the activation-log bean
                    // classes.
                    if (type != 2) return;
                    if (pageNum <= 1) {
                        rcy.refreshComplete();
                        list.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        rcy.loadMoreComplete();
                    }
                    try {
                        ActivationLogBean bean = S.gson().fromJson(responseString, ActivationLogBean.class);
                        if (bean != null && bean.getCode() == 0) {

                            if (bean.getData() != null && bean.getData().getGiftNCardList() != null && bean.getData().getGiftNCardList().size() > 0) {
                                // 显示下一页
                                list.addAll(bean.getData().getGiftNCardList());
                                adapter.notifyDataSetChanged();
                            }

                            ActivationLogBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int totalCount = pageInfo.getTotalCount();
                            int pageSize = pageInfo.getPageSize();

                            if (pageNum == (totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1)) {
                                // 没有更多数据了
                                rcy.setNoMore(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (type != 2) return;
                    if (pageNum <= 1) {
                        rcy.refreshComplete();
                    } else {
                        rcy.loadMoreComplete();
                        pageNum--;
                    }
                }
            });
    }

    /**
     * Row holder whose four TextViews ButterKnife fills through
     * MyGiftCardAtv$MyViewHolder_ViewBinding; the adapter reuses them for both tabs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_date)
        TextView tDate;
        @BindView(R.id.t_no)
        TextView tNo;
        @BindView(R.id.t_money)
        TextView tMoney;
        @BindView(R.id.t_oper)
        TextView tOper;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Kept as a field so the success handler can dismiss it and onDestroy can close it if it is
     * still showing.
     */
    AlertDialog alertDialog;


    @OnClick({R.id.lly})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.lly:
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_gift, null);
                final EditText editText = (EditText) contentView.findViewById(R.id.edt);
                final EditText editText2 = (EditText) contentView.findViewById(R.id.edt2);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setMessage("激活礼品卡")
                        .setView(contentView)
                        .setPositiveButton("确定", null)
                        .setNegativeButton("取消", null);
                alertDialog = builder.create();
                alertDialog.show();
                // The positive button got a null listener and is rewired only after show(),
                // because getButton returns null before the dialog is shown. A listener set
                // directly on the button does not dismiss the dialog, so an empty field or a
                // rejected card keeps it open.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cd = editText.getText().toString();
                        String pwd = editText2.getText().toString();
                        // Both fields must be non-empty before a request is sent; an empty field
                        // only shows a toast.
                        if (TextUtils.isEmpty(cd)) {
                            showToast("卡号不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(pwd)) {
                            showToast("密码不能为空");
                            return;
                        }
                        RequestParams params = new RequestParams();
                        params.put("CustomerID", getUserData().getCustomerID());
                        params.put("cardcode", cd);
                        params.put("password", pwd);
                        HttpClient.post("Customers/ActivationGiftNCard", params, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        showToast("激活成功");
                                        // Only the activation-log tab lists activated cards, so
                                        // only that tab scrolls to the top and refreshes; on tab 1
                                        // the list is left as it is.
                                        if (type == 2) {
                                            rcy.scrollToPosition(0);
                                            rcy.setRefreshing(true);
                                        }
                                        alertDialog.dismiss();
                                    } else {
                                        // A non-zero code shows the server's description and
                                        // leaves the dialog open for another try.
                                        showToast(bean.getDesc());
                                    }
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the activation dialog if it is still open, so its window does not outlive the
        // activity.
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
    }
}
