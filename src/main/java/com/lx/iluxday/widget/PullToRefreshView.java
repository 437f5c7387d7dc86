/*
 * Takes over a vertical drag once it passes the touch slop with the content at its top or end.
 * Each move then shifts the header's top margin by a damped amount and flips the header or footer
 * state between pull and release by how far the margin has gone. On up or cancel, a release state
 * starts the matching refresh and calls its listener, and anything else snaps the margin back.
 * While either bar refreshes no drag is taken, so the owner must call onHeaderRefreshComplete or
 * onFooterRefreshComplete to reset the margin, text and state.
 */
package com.lx.iluxday.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A vertical layout around one list or scroll view: pulling down at its top refreshes (header),
 * pulling up at its bottom loads more (footer). The header sits above the content with a negative
 * top margin; moving that margin reveals the header or, past the content, the footer.
 */
public class PullToRefreshView extends LinearLayout {
    static final int PULL_UP_STATE = 0;
    static final int PULL_DOWN_STATE = 1;
    static final int PULL_TO_REFRESH = 2;
    static final int RELEASE_TO_REFRESH = 3;
    static final int REFRESHING = 4;

    TextView headerView, footerView;
    int headerHeight, footerHeight;
    View contentView;
    /**
     * lastY is the previous event's raw Y, giving per-move deltas; downY is the gesture start and
     * is used only for the slop test.
     */
    int lastY, downY;
    /**
     * Set by isRefreshViewScroll when a drag is taken; it decides which bar the following moves
     * and the release act on.
     */
    int pullState;
    int headerState = PULL_TO_REFRESH, footerState = PULL_TO_REFRESH;
    int touchSlop;
    OnHeaderRefreshListener onHeaderRefreshListener;
    OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = footerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = createBar("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        addView(headerView, lp);
    }

    TextView createBar(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so the footer comes after the layout's own children, while the
        // header, added in the constructor, stays first.
        footerView = createBar("上拉加载更多");
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        // The content is the first view declared in the layout, right after the header.
        if (getChildCount() > 2) {
            contentView = getChildAt(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the content; lastY is moved here so the
                // first move in onTouchEvent measures from this point, not from the down.
                if (Math.abs(y - downY) > touchSlop && isRefreshViewScroll(y - downY)) {
                    lastY = y;
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Whether a drag of deltaY belongs to this view: down at the content's top, or up at its end.
     */
    boolean isRefreshViewScroll(int deltaY) {
        if (headerState == REFRESHING || footerState == REFRESHING || contentView == null) {
            return false;
        }
        if (contentView instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) contentView;
            if (deltaY > 0 && onHeaderRefreshListener != null) {
                View child = av.getChildAt(0);
                // A downward drag counts, given a header listener, when the list has no rows, or
                // row 0 is shown with its top at or below the top padding.
                if (child == null || (av.getFirstVisiblePosition() == 0 && child.getTop() >= av.getPaddingTop())) {
                    pullState = PULL_DOWN_STATE;
                    return true;
                }
            } else if (deltaY < 0 && onFooterRefreshListener != null) {
                View last = av.getChildAt(av.getChildCount() - 1);
                // An upward drag counts, given a footer listener, when the last laid-out row ends
                // inside the list and is the adapter's last item; an empty list never qualifies.
                if (last != null && last.getBottom() <= av.getHeight() && av.getLastVisiblePosition() == av.getCount() - 1) {
                    pullState = PULL_UP_STATE;
                    return true;
                }
            }
        } else if (contentView instanceof ScrollView) {
            ScrollView sv = (ScrollView) contentView;
            View child = sv.getChildAt(0);
            if (deltaY > 0 && sv.getScrollY() == 0 && onHeaderRefreshListener != null) {
                pullState = PULL_DOWN_STATE;
                return true;
            } else if (deltaY < 0 && child != null && child.getMeasuredHeight() <= sv.getHeight() + sv.getScrollY()
                    && onFooterRefreshListener != null) {
                // The end is reached when the child's height fits within the view height plus the
                // scroll offset, e.g. 1200 <= 800 + 400.
                pullState = PULL_UP_STATE;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = y - lastY;
                lastY = y;
                int top = changeHeaderTopMargin(delta);
                if (pullState == PULL_DOWN_STATE) {
                    // Release once the margin reaches 0, with the header fully shown, e.g. a 150px
                    // header and a single 500px move: -150 + 500 * 0.3 = 0.
                    headerState = top >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    headerView.setText(top >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    // The footer is fully shown once the margin has moved a further footer height,
                    // e.g. 150 + 150: a 500px upward move gives -150 - 150 = -300.
                    boolean release = Math.abs(top) >= headerHeight + footerHeight;
                    footerState = release ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    footerView.setText(release ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullState == PULL_DOWN_STATE && headerState == RELEASE_TO_REFRESH) {
                    headerRefreshing();
                } else if (pullState == PULL_UP_STATE && footerState == RELEASE_TO_REFRESH) {
                    footerRefreshing();
                } else {
                    setHeaderTopMargin(-headerHeight);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    int changeHeaderTopMargin(int deltaY) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // The drag is damped to a third of the finger's travel.
        int top = (int) (lp.topMargin + deltaY * 0.3f);
        // The clamp stops a header pull from going above rest and a footer pull from going below
        // it, so dragging back past the start stops at rest.
        if (pullState == PULL_DOWN_STATE) {
            top = Math.max(top, -headerHeight);
        } else {
            top = Math.min(top, -headerHeight);
        }
        setHeaderTopMargin(top);
        return top;
    }

    void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
    }

    void headerRefreshing() {
        headerState = REFRESHING;
        setHeaderTopMargin(0);
        headerView.setText("正在刷新...");
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    void footerRefreshing() {
        footerState = REFRESHING;
        // Holding the margin one footer height past rest keeps the footer in view while loading.
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerView.setText("正在加载...");
        if (onFooterRefreshListener != null) {
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        headerView.setText("下拉刷新");
        headerState = PULL_TO_REFRESH;
    }

    public void onFooterRefreshComplete() {
        // Both completions reset the same header margin, since the footer is revealed by moving
        // that margin too.
        setHeaderTopMargin(-headerHeight);
        footerView.setText("上拉加载更多");
        footerState = PULL_TO_REFRESH;
    }

    /**
     * A null listener turns off pulling in that direction, as isRefreshViewScroll checks for it.
     */
    public void setOnHeaderRefreshListener(OnHeaderRefreshListener onHeaderRefreshListener) {
        this.onHeaderRefreshListener = onHeaderRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener onFooterRefreshListener) {
        this.onFooterRefreshListener = onFooterRefreshListener;
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }
}
