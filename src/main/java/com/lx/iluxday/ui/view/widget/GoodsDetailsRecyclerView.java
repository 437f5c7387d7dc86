/*
 * A pull-to-refresh list for goods details that gives the gesture back to its parent once a
 * downward drag starts while the list is at its top. isAtTop is checked only on ACTION_DOWN,
 * together with the raw Y. Each ACTION_MOVE then either releases the gesture or keeps ancestors
 * from intercepting and lets XRecyclerView scroll. needConsumeTouch holds the released state
 * across moves until the next ACTION_DOWN.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;

public class GoodsDetailsRecyclerView extends XRecyclerView {
    public GoodsDetailsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in edit mode, so layout previews do not apply the refresh styling or load the
        // arrow image.
        if (!isInEditMode()) {
            init();
        }
    }

    public GoodsDetailsRecyclerView(Context context) {
        this(context,null);
    }

    public GoodsDetailsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    void init(){
        setRefreshProgressStyle(22);
        setLoadingMoreProgressStyle(7);
        setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    /**
     * This is a per-gesture snapshot. Moves never update it, so a list scrolled to the top
     * mid-gesture still cannot release until a new press.
     */
    boolean allowDragTop = true;
    float downY = 0.0f;
    boolean needConsumeTouch = true;//是否截断touch，向下拖到退出详情时为 false 原生事件为 true

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();

            needConsumeTouch = true;
            allowDragTop = isAtTop();

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            // After a release, moves skip super and return false, so the list no longer scrolls
            // and an ancestor can intercept the rest of the gesture.
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            //已经到顶了
            if (allowDragTop) {
                // The finger must be more than 2 px below where it went down. For downY 300, a raw
                // Y of 303 releases and 302 does not.
                if (ev.getRawY() - downY > 2) {//允许下拉退出
                    needConsumeTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }

        // Non-releasing moves and DOWN pass true here. An UP or CANCEL after a release passes
        // false, and super still receives it.
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One child or none counts as top. A LinearLayoutManager also counts if item 0 is first and
     * its top is under 2 px from getPaddingTop(). Any other layout manager returns false.
     */
    private boolean isAtTop() {

        boolean resultValue = false;
        if (getChildCount() <= 1) {
            resultValue = true;
        } else if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            int pos = linearLayoutManager.findFirstVisibleItemPosition();
            if (pos == 0) {
                View firstVisitView = getChildAt(0);
                int top = firstVisitView.getTop();
                int padding = getPaddingTop();
                if (Math.abs(top - padding) < 2) {
                    resultValue = true;
                }
            }
        }
        return resultValue;
    }

}
