/*
 * Shows a two-pane category browser. The left list holds second-level category names. The right
 * list has one section per second-level category, each with an optional banner, its name and a
 * three-column grid of its third-level categories. Both panes read the same towLevelCategoryList,
 * which loadData fills, so left row i and right section i describe the same category. Clicking a
 * name scrolls the right list to its section, and dragging the right list moves the highlight on
 * the left; isSelect and isClickScroll carry the state between these two paths.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.UIProductGetProductCata;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.claz_fge_clz_fge)
public class ClazFgeClzFge extends BaseFragment {

    @BindView(R.id.recycler_clz_names)
    RecyclerView recycler_clz_names;
    @BindView(R.id.recycler_clz)
    SRecyclerView recycler_clz;

    /**
     * Both adapters read towLevelCategoryList, so any change to it must notify both, as loadData
     * does.
     */
    RecyclerView.Adapter towLevelAdapter, thirdLevelAdapter;
    /**
     * Flat list of the second-level categories of every top-level entry in the response, in
     * response order; it stays empty until the first accepted response.
     */
    List<UIProductGetProductCata.Data.SubCategoriesX> towLevelCategoryList;
    /**
     * Index in towLevelCategoryList of the highlighted left name, set either by a name click or
     * from the right list's first visible row.
     */
    int isSelect = 0;
    /**
     * True while the right list is moved by a name click, so its scrolling keeps the clicked name.
     */
    boolean isClickScroll = false;

    @Override
    public void operateView() {
        super.operateView();

        // Created before any adapter is attached, because getItemCount reads its size on the first
        // layout pass.
        towLevelCategoryList = new ArrayList<>();

        recycler_clz_names.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_clz.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        towLevelAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.claz_fge_clz_fge_item, null);
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final UIProductGetProductCata.Data.SubCategoriesX sub = towLevelCategoryList.get(position);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                tvName.setText(sub.getCataName());
                // The highlight is the text view's selected state, so the item layout decides how
                // it looks; every bind sets it again, which is why selection changes rebind the
                // whole list.
                if (position == isSelect) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isClickScroll is set before the scrolls below so the onScrolled
                        // callbacks they trigger are ignored and cannot overwrite isSelect; it
                        // stays true until the user next drags the right list.
                        isSelect = position;
                        isClickScroll = true;
                        // Rebinds every name to move the highlight, then puts the chosen name 200
                        // dp below the top of the left list (as far as it can scroll) and brings
                        // its section to the top of the right list.
                        notifyDataSetChanged();
                        ((LinearLayoutManager) recycler_clz_names.getLayoutManager()).scrollToPositionWithOffset(isSelect, DensityUtil.dip2px(getContext(), 200));
                        // the right list has a header row, hence the +1
                        ((LinearLayoutManager) recycler_clz.getLayoutManager()).scrollToPositionWithOffset(isSelect + 1, DensityUtil.dip2px(getContext(), 0));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return towLevelCategoryList.size();
            }
        };

        thirdLevelAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.claz_fge_clz_fge_right_item, null);
                // Inflating with a null parent drops the root's layout attributes, so the row is
                // given full width and wrap-content height here.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Section i shows the same towLevelCategoryList entry as left row i, which is what
                // lets a name click and a scroll map to each other.
                UIProductGetProductCata.Data.SubCategoriesX sub = towLevelCategoryList.get(position);
                ImageView iv_banner = (ImageView) holder.itemView.findViewById(R.id.iv_banner);
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                RecyclerView rcy = (RecyclerView) holder.itemView.findViewById(R.id.rcy);
                // A null or empty URL hides the banner; rows are recycled, so the other branch
                // must set VISIBLE again.
                if (TextUtils.isEmpty(sub.getCataImgUrl())) {
                    iv_banner.setVisibility(View.GONE);
                } else {
                    iv_banner.setVisibility(View.VISIBLE);
                    F.loadImage(sub.getCataImgUrl(), iv_banner);
                }
                tvName.setText(sub.getCataName());

                // Each bind builds a new three-column grid and adapter over the sub captured here,
                // so a recycled row never shows another section's children.
                rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rcy.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.claz_fge_clz_fge_right_thridcate_item, null);
                        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                        };
                        return viewHolder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        // Reads only the third-level list of this section's sub, captured by the
                        // inner adapter.
                        final UIProductGetProductCata.Data.SubCategoriesX.SubCategories s3 = sub.getSubCategories().get(position);
                        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                        ImageView iv_banner = (ImageView) holder.itemView.findViewById(R.id.iv_banner);
                        tvName.setText(s3.getCataName());
                        F.loadImage(s3.getCataImgUrl(), iv_banner);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), GoodsListAtv.class);
                                // The goods list receives the id with a "3!" prefix, plus the
                                // category name as cate_name.
                                intent.putExtra("cate_id", "3!" + s3.getCataID());
                                intent.putExtra("cate_name", s3.getCataName());
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return sub.getSubCategories().size();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return towLevelCategoryList.size();
            }
        };
        recycler_clz_names.setAdapter(towLevelAdapter);
        recycler_clz.setAdapter(thirdLevelAdapter);

        // keep the selected name on the left in sync with the scrolled right list
        recycler_clz.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag ends click mode, so from then on onScrolled drives the left
                // highlight again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isClickScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isClickScroll) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header sits at position 0, so the first visible row maps one down: 0 or 1
                // give 0, and 4 gives 3; -1 from an empty list also gives 0 through the ternary.
                int position = layoutManager.findFirstVisibleItemPosition();
                isSelect = position - 1 > 0 ? position - 1 : 0;
                ((LinearLayoutManager) recycler_clz_names.getLayoutManager()).scrollToPositionWithOffset(isSelect, DensityUtil.dip2px(getContext(), 200));
                // Runs on every scroll callback that is not in click mode, rebinding all names to
                // move the highlight.
                towLevelAdapter.notifyDataSetChanged();
            }
        });


        // Everything comes in one response, so only pull-to-refresh is used and there is no
        // paging.
        recycler_clz.setLoadingMoreEnabled(false);
        recycler_clz.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Set after the loading listener is registered, so the refresh it starts goes through
        // onRefresh into loadData.
        recycler_clz.setRefreshing(true);
    }

    void loadData() {
        HttpClient.get("UIProduct/GetProductCata", new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // The spinner stops before parsing, so a bad body or a non-zero code still ends it
                // and leaves the old list in place.
                recycler_clz.refreshComplete();
                try {
                    UIProductGetProductCata productGetProductCata = S.gson().fromJson(responseString, UIProductGetProductCata.class);
                    if (productGetProductCata != null && productGetProductCata.getCode() == 0
                            && productGetProductCata.getData() != null) {
                        // The list is cleared only after the response is accepted. Entries with no
                        // children add nothing: top-level entries with 2, 0 and 3 children give
                        // five rows.
                        towLevelCategoryList.clear();
                        for (UIProductGetProductCata.Data d : productGetProductCata.getData()) {
                            if (d.getSubCategories() != null && d.getSubCategories().size() > 0) {
                                towLevelCategoryList.addAll(d.getSubCategories());
                            }
                        }
                        towLevelAdapter.notifyDataSetChanged();
                        thirdLevelAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; both lists keep their previous contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed request only ends the spinner; the list and isSelect are unchanged.
                recycler_clz.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics: onPageStart here is paired with onPageEnd in onPause under
        // the same page name.
        MobclickAgent.onPageStart("分类");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("分类");
    }
}
