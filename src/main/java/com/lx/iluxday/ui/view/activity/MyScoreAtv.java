/*
 * Shows the user's point total, taken from an intent extra, above a paged list of point records
 * fetched from a server. Two tabs set type, which is sent as the date range of the query. Paging
 * and tab state live in pageNum and type, which both the list callbacks and loadData read. Each
 * request records the page and type it was made with, and a reply is applied only if both still
 * match, so late replies from an earlier tab or page are ignored.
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
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.ui.model.bean.b.ScoreBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

@AtyFragInject(title = "我的积分", viewId = R.layout.my_score_atv)
public class MyScoreAtv extends BaseAty {
    @BindView(R.id.t_money)
    TextView tMoney;
    @BindView(R.id.tab1_name)
    TextView tab1Name;
    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab2_name)
    TextView tab2Name;
    @BindView(R.id.tab2_line)
    View tab2Line;
    @BindView(R.id.rcy)
    SRecyclerView rcy;
    @BindView(R.id.no_record_view)
    View no_record_view;
    /**
     * Backing data for the adapter; it is changed only in onNext, which runs on the main thread
     * because of observeOn.
     */
    List<ScoreBean.Data.IntegralList> list;
    RecyclerView.Adapter adapter;
    /**
     * 1-based page number of the most recent request; onError and onNext step it back when a
     * load-more fails.
     */
    int pageNum = 1;
    int type = 1;

    @OnClick({R.id.tab1, R.id.tab2})
    public void onClick(View view) {
        // Clicking the tab that is already active still starts a reload of page 1.
        switch (view.getId()) {
            case R.id.tab1:
                type = 1;
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.VISIBLE);
                tab1Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                tab2Line.setVisibility(View.GONE);
                tab2Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                break;
            case R.id.tab2:
                type = 2;
                rcy.setRefreshing(true);
                tab1Line.setVisibility(View.GONE);
                tab1Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tab2Line.setVisibility(View.VISIBLE);
                tab2Name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                break;
        }
    }

    @Override
    public void operateView() {
        super.operateView();
        // Falls back to 0 when the starting intent carries no score extra.
        int score = getIntent().getIntExtra("score", 0);
        tMoney.setText(score + "");
        list = new ArrayList<>();
        adapter = new RecyclerView.Adapter<MyScoreAtv.MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so layout_* attributes on the item's root view are
                // not applied.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.my_score_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(inflate);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(final MyScoreAtv.MyViewHolder holder, int position) {
                // Indexes list directly, so every change to list must be followed by
                // notifyDataSetChanged before the next layout.
                ScoreBean.Data.IntegralList integralList = list.get(position);
                holder.tDate.setText(integralList.getLogDate());
                holder.t_score.setText(integralList.getIntegralNumber() + "");
                holder.t_desc.setText(integralList.getRemark());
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
                // A refresh always restarts at page 1 and re-enables load-more, which an earlier
                // last page may have turned off.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                rcy.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request, and onNext reads the value taken at request
                // time to choose append over replace.
                pageNum++;
                loadData();
            }
        });
        // loadData is never called directly here; the first load and each tab reload depend on
        // setRefreshing(true) reaching onRefresh.
        rcy.setRefreshing(true);
    }

    void loadData() {
        // Snapshots taken at send time; onNext and onError compare them with the live fields to
        // detect replies made stale by a newer refresh, load-more or tab switch.
        final int reqPage = pageNum;
        final int reqType = type;
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", pageNum + "");
        // The server's own pageSize in PageInfo, not this value, decides when load-more stops.
        params.put("pagesize", "20");
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("datetimeRange", type + "");
        RetrofitClient.getRetrofitBiz().CustomersIntegral(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ScoreBean>>(getContext(), false) {
                    @Override
                    public void onNext(Response<ScoreBean> bean) {
                        super.onNext(bean);
                        try {
                            // Example: page 2 of tab 1 is pending when the user taps tab 2, so
                            // type becomes 2 and pageNum becomes 1. The tab-1 reply fails this
                            // check and is dropped, and only its load-more spinner is closed.
                            if (reqPage != pageNum || reqType != type) {
                                if (reqPage > 1) {
                                    rcy.loadMoreComplete();
                                }
                                return;
                            }
                            // The list is cleared before the body is checked, so a page-1 reply
                            // with a nonzero code or no data leaves the list empty.
                            if (reqPage <= 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                rcy.refreshComplete();
                            } else {
                                rcy.loadMoreComplete();
                            }
                            // A code of 0 with non-null data is the only case treated as success.
                            if (bean.body() != null && bean.body().getCode() == 0 && bean.body().getData() != null) {
                                if (bean.body().getData().getIntegralList() != null && bean.body().getData().getIntegralList().size() >= 0) {
                                    list.addAll(bean.body().getData().getIntegralList());
                                    adapter.notifyDataSetChanged();
                                }
                                ScoreBean.Data.PageInfo pageInfo = bean.body().getData().getPageInfo();
                                // totalPage is the ceiling of totalCount / pageSize. Example: 45 /
                                // 20 leaves 5, giving 2 + 1 = 3 pages; 40 / 20 gives exactly 2. A
                                // pageSize of 0 or a null pageInfo throws and is caught below.
                                int t = pageInfo.getTotalCount();
                                int pSize = pageInfo.getPageSize();
                                int totalPage;
                                if (t % pSize == 0) {
                                    totalPage = t / pSize;
                                } else {
                                    totalPage = (t / pSize) + 1;
                                }
                                // Load-more is turned off only when the page just loaded is the
                                // last one or beyond it.
                                if (reqPage >= totalPage) {
                                    rcy.setNoMore(true);
                                }
                            } else if (reqPage > 1) {
                                // A failed load-more steps pageNum back, so the next onLoadMore
                                // asks for the same page again. Example: pageNum 3 fails and drops
                                // to 2, and the next load-more requests 3.
                                pageNum--;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only load-more failures are handled here, and the page is stepped back
                        // only if no newer request has changed pageNum or type since this one was
                        // sent.
                        if (reqPage > 1) {
                            if (reqPage == pageNum && reqType == type) {
                                pageNum--;
                            }
                            rcy.loadMoreComplete();
                        }
                    }

                });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so a holder is usable as soon as
     * onCreateViewHolder returns it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_date)
        TextView tDate;
        @BindView(R.id.t_score)
        TextView t_score;
        @BindView(R.id.t_desc)
        TextView t_desc;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
