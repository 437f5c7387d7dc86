/*
 * Shows a paged, pull-to-refresh list of news banners, each of which opens a detail screen for its
 * news id. pageNum is the paging cursor: refresh resets it to 1 and load-more increments it.
 * loadData copies pageNum into requestPage so each response can tell whether it belongs to a
 * refresh or a later page, and whether a refresh has overtaken it. Successful responses append the
 * parsed news to newsList and mark the list as finished once pageNum reaches the server's page
 * count.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.InfoSiteBean;
import com.lx.iluxday.ui.view.activity.FashionDetailAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.fashion_fge)
public class FashionFge extends BaseFragment {

    /**
     * Backs the adapter. Pages are appended in arrival order, and the list is cleared only when a
     * first-page success arrives.
     */
    List<InfoSiteBean.Data.News> newsList;
    RecyclerView.Adapter adapter;

    @BindView(R.id.rcy)
    SRecyclerView rcy;
    @BindView(R.id.navbar_title)
    TextView navbarTitle;
    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView vToolbarImgBtnDelRight;
    @BindView(R.id.img_btn_arrow_left)
    ImageButton imgBtnArrowLeft;

    /**
     * Last parsed response, assigned and read only inside the success handler.
     */
    InfoSiteBean bean;
    /**
     * 1-based page to request next, shared by the refresh and load-more paths.
     */
    int pageNum = 1;


    @Override
    public void operateView() {
        super.operateView();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once and captured by onCreateViewHolder, so every banner is
        // sized from this value.
        final int width = wm.getDefaultDisplay().getWidth();

        navbarTitle.setText("时尚圈");
        imgBtnArrowLeft.setVisibility(View.GONE);

        newsList = new ArrayList<>();

        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // full-width banner with a fixed aspect ratio
                ImageView imageView = new ImageView(getContext());
                // The height is a fixed fraction of the width: a 1080 px width gives (int) 517.5 =
                // 517 px. FIT_XY stretches the image to exactly this box, and the placeholder
                // shows until loadImage replaces it.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, (int) (width * 0.4791666666666667));
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.xiangqing_brand_image);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(imageView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final InfoSiteBean.Data.News news = newsList.get(position);
                F.loadImage(news.getImgUrl(), (ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), FashionDetailAtv.class);
                        // The numeric id is passed on as a string by concatenating it with "".
                        intent.putExtra("newsID", "" + news.getNewsID());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return newsList.size();
            }
        };

        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onFailure steps it back if this page fails and no
                // refresh has started meanwhile.
                pageNum++;
                loadData();
            }
        });

        // Set after the listener is registered, so the first load runs through onRefresh with
        // pageNum 1.
        rcy.setRefreshing(true);
    }

    void loadData() {
        // A frozen copy, so callbacks compare against the page this request asked for even if
        // pageNum moves while it is in flight.
        final int requestPage = pageNum;
        RequestParams params = new RequestParams();
        // Asks for 20 per page; the end-of-list check uses the page size the server returns
        // instead.
        params.put("pageNumber", requestPage);
        params.put("pagesize", 20);
        params.put("timeType", 1);
        HttpClient.get("InfoSite/InfoSite//1", params, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Any first-page success clears the list before parsing, so an unparsable first
                // page leaves it empty.
                if (requestPage <= 1) {
                    rcy.refreshComplete();
                    newsList.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    rcy.loadMoreComplete();
                    // A refresh started since; this late page is dropped.
                    if (requestPage != pageNum) {
                        return;
                    }
                }
                try {
                    bean = S.gson().fromJson(responseString, InfoSiteBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() != null && bean.getData().getNews() != null && bean.getData().getNews().size() > 0) {
                            newsList.addAll(bean.getData().getNews());
                            adapter.notifyDataSetChanged();
                        }
                        // Reached whenever the code is 0. A null data or pageInfo, or a page size
                        // of 0, throws here and is swallowed by the catch, so no-more is not set.
                        InfoSiteBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                        int totalCount = pageInfo.getTotalCount();
                        int pageSize = pageInfo.getPageSize();
                        // Ceiling division: 45 items at 20 per page give 2 + 1 = 3 pages, and 40
                        // give exactly 2.
                        int totalPage = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
                        // Compares the current cursor, not requestPage; after a refresh, for
                        // example, pageNum is 1 and a single-page result ends the list at once.
                        if (pageNum == totalPage) {
                            rcy.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; whatever was appended before the failure
                    // stays.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Ends whichever spinner started this request, decided the same way as on success,
                // and steps a failed load-more page back unless a refresh has started since.
                if (requestPage <= 1) {
                    rcy.refreshComplete();
                } else {
                    rcy.loadMoreComplete();
                    if (pageNum == requestPage) {
                        pageNum--;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("时尚圈");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("时尚圈");
    }
}
