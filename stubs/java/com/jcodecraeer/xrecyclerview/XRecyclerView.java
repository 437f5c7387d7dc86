// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served): a RecyclerView with pull-to-refresh and
// load-more. The set adapter is wrapped: position 0 is the refresh header, then the added header views, then the
// adapter's items, then (while load-more is enabled) the load-more footer. Positions seen by layout managers,
// scroll listeners and view holders are those of the wrapper.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Span of each adapter item in a grid, given its wrapper position; headers and footer span the row. */
    public interface GridLayoutManagerSpanSize {
        int getSpanSize(int position);
    }

    private static final int TYPE_REFRESH_HEADER = -10000;
    private static final int TYPE_FOOTER = -10001;
    private static final int TYPE_HEADER_FIRST = -10002;
    private static final float DRAG_RATE = 2f;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final List<View> headerViews = new ArrayList<>();
    private LinearLayout refreshHeader;
    private ImageView refreshArrow;
    private ProgressBar refreshProgress;
    private TextView refreshText;
    private int refreshState = STATE_NORMAL;
    private int refreshHeight;

    private LinearLayout footer;
    private View footLoading;
    private ProgressBar footProgress;
    private TextView footText;

    private WrapAdapter wrapAdapter;
    private Adapter adapter;
    private final AdapterDataObserver dataObserver = new DataObserver();
    private LoadingListener loadingListener;
    private GridLayoutManagerSpanSize gridLayoutManagerSpanSize;
    private View emptyView;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = dp(50);
        int pad = dp(8);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshArrow = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        refreshText = new TextView(context);
        refreshText.setPadding(pad, 0, pad, 0);
        refreshHeader.addView(refreshArrow, new LinearLayout.LayoutParams(dp(24), dp(24)));
        refreshHeader.addView(refreshProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        refreshHeader.addView(refreshText);

        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, pad, 0, pad);
        footProgress = new ProgressBar(context);
        footText = new TextView(context);
        footText.setPadding(pad, 0, pad, 0);
        loading.addView(footProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        loading.addView(footText);
        loading.setVisibility(View.GONE);
        footLoading = loading;
        footer.addView(loading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Replaces the load-more row's content with view (on a list that does not load more: it stays shown). */
    public void setFootView(View view) {
        footer.removeAllViews();
        footer.addView(view);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setGridLayoutManagerSpanSize(GridLayoutManagerSpanSize spanSize) {
        gridLayoutManagerSpanSize = spanSize;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Styling of the refresh spinner; this stand-in draws a plain ProgressBar. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Styling of the load-more spinner; this stand-in draws a plain ProgressBar. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        refreshArrow.setImageResource(resId);
    }

    /** true shows the refresh header and calls onRefresh (when pull-to-refresh is on and a listener is set). */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            startRefresh();
        }
    }

    /**
     * The header is hidden at once here, whereas the library first shows a refresh-done state and
     * then animates the header closed.
     */
    public void refreshComplete() {
        setRefreshState(STATE_NORMAL);
        setRefreshHeaderHeight(0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        showFooter(false, false);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        showFooter(false, noMore);
    }

    private void startRefresh() {
        setRefreshState(STATE_REFRESHING);
        setRefreshHeaderHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    private void setRefreshState(int state) {
        refreshState = state;
        refreshArrow.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
        refreshArrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        refreshProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        refreshText.setText(state == STATE_REFRESHING ? "正在刷新..."
                : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    private int getRefreshHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            refreshHeader.setLayoutParams(lp);
        }
    }

    private void showFooter(boolean loading, boolean noMore) {
        footLoading.setVisibility(loading || noMore ? View.VISIBLE : View.GONE);
        footProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footText.setText(loading ? "正在加载..." : "没有更多了");
    }

    private void checkEmpty() {
        if (emptyView == null || adapter == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter();
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            checkEmpty();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter == null || wrapAdapter.innerPosition(position) < 0) {
                        return grid.getSpanCount();
                    }
                    return gridLayoutManagerSpanSize != null ? gridLayoutManagerSpanSize.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx > 0 || dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Starts loading more once the adapter's last item is on screen (the footer row after it is empty until then)
     * and the list is longer than the screen.
     */
    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        if (loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore
                || refreshState == STATE_REFRESHING || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 2 && lm.getItemCount() > lm.getChildCount()) {
            isLoadingData = true;
            showFooter(true, false);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull()) {
                    int height = Math.max(0, getRefreshHeaderHeight() + (int) (deltaY / DRAG_RATE));
                    if (height > 0 || getRefreshHeaderHeight() > 0) {
                        setRefreshHeaderHeight(height);
                        setRefreshState(height >= refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull() && getRefreshHeaderHeight() > 0) {
                    if (refreshState == STATE_RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        refreshComplete();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return pullRefreshEnabled && loadingListener != null && refreshState != STATE_REFRESHING
                && refreshHeader.getParent() != null;
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        int offset() {
            return 1 + headerViews.size();
        }

        /** The adapter's own position for a wrapper position, or -1 for the header and footer rows. */
        int innerPosition(int position) {
            int inner = position - offset();
            return inner >= 0 && inner < adapter.getItemCount() ? inner : -1;
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_FIRST - (position - 1);
            }
            int inner = innerPosition(position);
            return inner >= 0 ? adapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footer);
            }
            if (viewType <= TYPE_HEADER_FIRST && viewType > TYPE_HEADER_FIRST - headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(TYPE_HEADER_FIRST - viewType));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = innerPosition(position);
            if (inner >= 0) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = innerPosition(position);
            if (inner >= 0) {
                adapter.onBindViewHolder(holder, inner, payloads);
            }
        }
    }

    /** The app's adapters report changes only with notifyDataSetChanged. */
    private class DataObserver extends AdapterDataObserver {
        /**
         * Range calls on the inner adapter, such as notifyItemInserted, reach only
         * AdapterDataObserver's empty defaults and leave the list unchanged here; the library
         * forwards them to the wrapper.
         */
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }
    }
}
