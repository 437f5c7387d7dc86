/*
 * Shows the customer's after-sales sheets as a paged list. operateView builds the adapters and the
 * pull-to-refresh hooks and loads page 1; loadData posts for the current pageNum and merges the
 * parsed page into list; tapping any row or product opens the detail screen. pageNum, list and
 * adapter are shared by the listeners, the response handlers and the result callback, so a refresh
 * resets pageNum before loading and a failed load-more puts it back. Returning from the detail
 * screen with RESULT_OK reloads from the first page.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.FullyLinearLayoutManager;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.ReSheetListBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(title = "售后列表", viewId = R.layout.my_customer_service_atv)
public class MyCustomerServiceAtv extends BaseAty {
    @BindView(R.id.rcy)
    SRecyclerView rcy;
    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * Page to request, counted from 1; refresh resets it, load-more advances it, and a failed
     * load-more undoes the advance.
     */
    int pageNum = 1;
    RecyclerView.Adapter adapter;
    /**
     * Rows gathered across pages; cleared only when a first-page response arrives.
     */
    List<ReSheetListBean.Data.List> list;

    @Override
    public void operateView() {
        super.operateView();
        list = new ArrayList<>();
        adapter = new RecyclerView.Adapter<MyViewHolder>() {

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.my_customer_service_atv_item, null);
                MyViewHolder vh = new MyViewHolder(v);
                return vh;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // The inner adapter below closes over this row's productLists, so its product rows
                // always show this sheet's products.
                final ReSheetListBean.Data.List item = list.get(position);
                final List<ReSheetListBean.Data.List.ProductList> productLists = item.getProductList();
                holder.tvApplicationTime.setText(item.getLogDate());
                holder.tvOrderStates.setText(item.getReturnStatus());
                // One listener serves the card and each of its product rows, so any tap in a row
                // opens the same detail with requestCode 1, the code onActivityResult checks.
                final View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ApplicationAfterSalesDetailAtv.class);
                        intent.putExtra("ReSheetID", "" + item.getReSheetID());
                        startActivityForResult(intent, 1);
                    }
                };
                // A new layout manager and inner adapter are set on every bind, so a recycled
                // holder never keeps the previous row's products.
                holder.rcy.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                holder.rcy.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = getLayoutInflater().inflate(R.layout.my_order_atv_item_goods_item, null);
                        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
                        };
                        return viewHolder;
                    }

                    @Override
                    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position2) {
                        ReSheetListBean.Data.List.ProductList obj = productLists.get(position2);
                        ImageView vGoodsImg = (ImageView) holder.itemView.findViewById(R.id.v_goods_img);
                        TextView tvGoodsName = (TextView) holder.itemView.findViewById(R.id.tv_goods_name);
                        TextView tvGoodsPrice = (TextView) holder.itemView.findViewById(R.id.tv_goods_price);
                        TextView vSpec = (TextView) holder.itemView.findViewById(R.id.v_spec);
                        TextView tNum = (TextView) holder.itemView.findViewById(R.id.t_num);
                        F.loadImgGoodsDefault(obj.getPicture(), vGoodsImg);
                        tvGoodsName.setText(obj.getProductName());
                        tvGoodsPrice.setText(S.discardZero(obj.getPrice()));
                        vSpec.setText(obj.getSpec());
                        // Quantity shows with an x prefix, so a ReNum of 2 renders as x2.
                        tNum.setText("x" + obj.getReNum());
                        holder.itemView.setOnClickListener(onClickListener);
                    }

                    @Override
                    public int getItemCount() {
                        // A null or empty product list gives zero rows instead of failing on
                        // size().
                        return productLists != null && productLists.size() > 0 ? productLists.size() : 0;
                    }
                });
                holder.itemView.setOnClickListener(onClickListener);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The empty view is hidden while refreshing; the response decides whether to show
                // it again.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false);
            }
        });
        // The first load passes true so the handler shows its loading dialog; the pull gestures
        // pass false.
        loadData(true);
    }

    /**
     * Holds one sheet row; binding in the constructor fills the three fields from the row's layout
     * before onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_application_time)
        TextView tvApplicationTime;
        @BindView(R.id.tv_order_states)
        TextView tvOrderStates;
        @BindView(R.id.rcy)
        RecyclerView rcy;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Asks for page pageNum with a fixed size of 20, both placed in the URL path next to the
     * customer id; the handlers read pageNum when the reply arrives, not when the request was
     * sent.
     */
    void loadData(boolean isShow) {
        RequestParams p = new RequestParams();
        p.put("pageNumber", pageNum);
        p.put("pagesize", 20);
        p.put("CustomerID", getUserData().getCustomerID());
        p.put("datetimeRange", "1");
        String url = String.format("Customers/%s/ReSheetList/%s/%s/%s", getUserData().getCustomerID(), pageNum, 20, "");
        HttpClient.post(url, new StringHttpResponseHandler(getContext(), isShow, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A reply for page 1 ends the refresh and replaces the list, so old rows are
                // cleared before the new page is added; later pages end load-more and append.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    rcy.loadMoreComplete();
                }
                try {
                    ReSheetListBean bean = S.gson().fromJson(responseString, ReSheetListBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    list.addAll(bean.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            ReSheetListBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int total = pageInfo.getTotalCount();
                            // Ceiling division: 45 records at 20 per page gives 2 full pages plus
                            // 5 left over, so totalPage is 3, and reaching page 3 turns off
                            // further load-more.
                            int totalPage = total % pageInfo.getPageSize() == 0 ? total / pageInfo.getPageSize() : total / pageInfo.getPageSize() + 1;
                            if (pageNum == totalPage) {
                                rcy.setNoMore(true);
                            }
                        }
                    }
                    // Visibility follows the whole gathered list, not this page, so an empty later
                    // page still leaves earlier rows shown.
                    if (list.size() > 0) {
                        no_record_view.setVisibility(View.GONE);
                        rcy.setVisibility(View.VISIBLE);
                    } else {
                        no_record_view.setVisibility(View.VISIBLE);
                        rcy.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any parse error or missing field lands here; rows already shown stay, and
                    // only an empty list switches to the empty view.
                    e.printStackTrace();
                    if (list.size() == 0) {
                        no_record_view.setVisibility(View.VISIBLE);
                        rcy.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure, page 1 only stops the refresh indicator; a later page stops
                // load-more and steps pageNum back, so if page 3 fails pageNum returns to 2 and
                // the next load-more asks for 3 again.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                } else {
                    rcy.loadMoreComplete();
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the detail screen reloads, from page 1 with the
        // loading dialog shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNum = 1;
            loadData(true);
        }
    }
}
