/*
 * A pull-to-refresh list that hands the touch stream to its parent when the user drags downward
 * while the list sits at its top. On ACTION_DOWN it records the raw Y and takes an isAtTop
 * snapshot. On ACTION_MOVE it either keeps asking ancestors not to intercept and passes the event
 * to XRecyclerView, or releases the gesture. Once released, it stays released until the next
 * ACTION_DOWN resets the state.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;

public class GoodsBottomEvaluatRecyclerView extends XRecyclerView {
    public GoodsBottomEvaluatRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The styling in init runs only on a device, not in a layout preview.
        if (!isInEditMode()) {
            init();
        }
    }

    public GoodsBottomEvaluatRecyclerView(Context context) {
        this(context,null);
    }

    public GoodsBottomEvaluatRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    void init(){
        setRefreshProgressStyle(22);
        setLoadingMoreProgressStyle(7);
        setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    /**
     * This is set only on ACTION_DOWN, so scrolling back to the top in the middle of a gesture
     * does not allow a release until the finger is lifted and pressed again.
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

            // Once released, every later move returns false without reaching super, so the list
            // stops scrolling and the parent's onInterceptTouchEvent may take over.
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            //已经到顶了
            if (allowDragTop) {
                // Example: with downY at 500, a raw Y of 503 gives 3 > 2 and releases the gesture,
                // while 502 gives exactly 2 and keeps it. Upward moves never release.
                if (ev.getRawY() - downY > 2) {//允许下拉退出
                    needConsumeTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }

        // On ACTION_DOWN and on non-releasing moves this passes true, which blocks interception.
        // An UP or CANCEL that ends a released gesture passes false, but still reaches super.
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With zero or one child this counts as the top. Otherwise the first visible item must be
     * position 0, with its top within 2 px of this view's top padding. Any other layout manager gives
     * false.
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
