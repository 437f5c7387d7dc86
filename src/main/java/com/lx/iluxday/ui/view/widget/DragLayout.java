/*
 * Lays out every child one full height below the previous one and moves between them with
 * scrollTo. Page 0 is scrollY 0, and page 1 is scrollY equal to the height. onInterceptTouchEvent
 * claims a drag toward the other page once it passes the slop, and onTouchEvent then follows the
 * finger, clamped to the range from 0 to the height. On release, a Scroller animation driven by
 * computeScroll snaps to the chosen page. The listener hears only the switch from page 0 to page
 * 1.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Two full-height pages stacked vertically. Dragging up from the bottom of the first page shows
 * the second; dragging down from the top of the second goes back. Children that can still scroll
 * keep the touch by requestDisallowInterceptTouchEvent.
 */
public class DragLayout extends LinearLayout {
    ShowNextPageNotifier nextPageListener;
    Scroller scroller;
    int touchSlop;
    /**
     * downY anchors the slop test, while lastY is the previous finger position, so each move
     * scrolls by its own delta.
     */
    float downY, lastY;
    /**
     * 0 = first page shown, 1 = second page shown.
     */
    int page = 0;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly this view's size, whatever its own layout params ask
            // for.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
        // The page is applied again after each layout, so a size change keeps the shown page
        // aligned to the new height.
        scrollTo(0, page * (b - t));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A running snap is stopped, so a new touch can grab the content mid-animation.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a drag toward the other page counts: up (negative dy) on page 0, down on
                // page 1. For example, with touchSlop 8, dy of -10 on page 0 is intercepted.
                if (Math.abs(dy) > touchSlop && ((page == 0 && dy < 0) || (page == 1 && dy > 0))) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 30px gives ev.getY() - lastY = -30, so y grows by 30 and the
                // content moves up.
                int y = getScrollY() - (int) (ev.getY() - lastY);
                lastY = ev.getY();
                scrollTo(0, Math.max(0, Math.min(h, y)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A quarter of the height is enough to switch pages.
                int target = page == 0 ? (getScrollY() > h / 4 ? 1 : 0) : (getScrollY() < h * 3 / 4 ? 0 : 1);
                // With h = 1000, page 0 switches once scrollY is above 250, and page 1 returns
                // once it drops below 750.
                scroller.startScroll(0, getScrollY(), 0, target * h - getScrollY(), 300);
                invalidate();
                // The listener fires as the snap starts, not when it ends.
                if (target == 1 && page == 0 && nextPageListener != null) {
                    nextPageListener.onDragNext();
                }
                page = target;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the 300 ms animation is over, which ends the
        // postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface ShowNextPageNotifier {
        void onDragNext();
    }
}
