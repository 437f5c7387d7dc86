/*
 * Shows the account balance passed in by the caller and a paged list of balance transactions
 * fetched from the server, split across two tabs. A tab click changes type and starts a refresh.
 * The XRecyclerView loading listener then resets or advances pageNum and calls loadData, whose
 * callback clears or appends to list and decides whether more pages exist. type and pageNum are
 * shared between the listener and the callbacks, and each response is checked against the type it
 * was requested for.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lx.iluxday.ui.model.bean.b.UssACcountBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的余额
 */
@AtyFragInject(title = "我的余额", viewId = R.layout.my_balance_atv)
public class MyBalanceAtv extends BaseAty {
    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab1_name)
    TextView tab1Name;
    @BindView(R.id.tab2_line)
    View tab2Line;
    @BindView(R.id.tab2_name)
    TextView tab2Name;
    @BindView(R.id.rcy)
    SRecyclerView rcy;
    @BindView(R.id.t_money)
    TextView tMoney;
    @BindView(R.id.no_record_view)
    View no_record_view;
    List<UssACcountBean.Data.UssACcountList> list;
    RecyclerView.Adapter adapter;
    /**
     * Page to request next; 1 means a refresh that replaces the list.
     */
    int pageNum = 1;
    /**
     * Active tab, 1 or 2, sent as datetimeRange and compared with the value captured in each
     * request so stale responses are dropped.
     */
    int type = 1;
    UssACcountBean bean;

    /**
     * Each tab sets type before calling setRefreshing(true), which relies on the listener's
     * onRefresh to fetch page 1 for the new type. The remaining lines only swap the underline
     * visibility and the highlight colour.
     */
    @OnClick({R.id.tab1, R.id.tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                type = 1;
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.VISIBLE);
                tab1Name.setTextColor(ContextCompat.getColor(MyBalanceAtv.this.getContext(), R.color.c92722B));
                tab2Line.setVisibility(View.GONE);
                tab2Name.setTextColor(ContextCompat.getColor(MyBalanceAtv.this.getContext(), R.color.c4A4A4A));
                break;
            case R.id.tab2:
                type = 2;
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.GONE);
                tab1Name.setTextColor(ContextCompat.getColor(MyBalanceAtv.this.getContext(), R.color.c4A4A4A));
                tab2Line.setVisibility(View.VISIBLE);
                tab2Name.setTextColor(ContextCompat.getColor(MyBalanceAtv.this.getContext(), R.color.c92722B));
                break;

        }
    }

    @Override
    public void operateView() {
        super.operateView();
        double money = getIntent().getDoubleExtra("money", 0);
        // The caller supplies the balance as the "money" extra; when it is missing, 0 is shown.
        tMoney.setText("￥" + S.discardZero(money));
        list = new ArrayList<>();
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.my_balance_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(inflate);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                UssACcountBean.Data.UssACcountList ussACcountList = list.get(position);
                holder.tDate.setText(ussACcountList.getCreateDate());
                holder.tMoney.setText(S.discardZero(ussACcountList.getAmount()));
                holder.tNo.setText(ussACcountList.getSerialnumber());
                holder.tOper.setText(ussACcountList.getOperType());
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
                // The empty view is hidden while a refresh runs.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                // Clearing the no-more flag lets load-more work again after an earlier last page.
                rcy.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum += 1;
                loadData();
            }
        });
        // Starts the first load through onRefresh.
        rcy.setRefreshing(true);
    }

    void loadData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNumber", pageNum);
        // Asks for 20 rows per page; the paging math below uses the pageSize the server returns.
        requestParams.put("pagesize", 20);
        requestParams.put("CustomerID", getUserData().getCustomerID());
        requestParams.put("datetimeRange", type + "");
        // Captured so that a response arriving after the user switched tabs is ignored.
        final int reqType = type;
        HttpClient.post("Customers/UssACcount", requestParams, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (reqType != type) {
                    return;
                }
                // A page-1 response clears the old rows before adding new ones, even if parsing
                // then fails, so a refresh never mixes old and new data.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    rcy.loadMoreComplete();
                }
                try {
                    bean = S.gson().fromJson(responseString, UssACcountBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                if (bean.getData().getUssACcountList() != null) {
                                    if (bean.getData().getUssACcountList().size() > 0) {
                                        list.addAll(bean.getData().getUssACcountList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            //分页
                            UssACcountBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int TotalCount = pageInfo.getTotalCount();
                            int pageSize = pageInfo.getPageSize();
                            // Rounds the page count up. For example, 45 rows at 20 per page gives
                            // 2 + 1 = 3 pages, so page 3 sets no-more. A pageSize of 0 throws
                            // here, and the catch leaves the no-more flag unchanged.
                            int total = TotalCount % pageSize == 0 ? TotalCount / pageSize : (TotalCount / pageSize + 1);
                            if (pageNum >= total) {
                                rcy.setNoMore(true);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                if (reqType != type) {
                    return;
                }
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                } else {
                    // Stepping pageNum back makes the next load-more ask for the same failed page
                    // again.
                    pageNum -= 1;
                    rcy.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Holder for one transaction row; ButterKnife.bind fills its fields through
     * MyBalanceAtv$MyViewHolder_ViewBinding.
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

}
