package com.lx.iluxday.sildeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lx.iluxday.R;

/**
 * A list row that slides left to show its action buttons (layout slide_view_merge: view_content,
 * then holders with delete / tv_move_to_collection). The row content set by setContentView fills
 * the width; the buttons sit beyond the right edge until the row is slid open. Touches are fed in
 * by the list (ListViewCompat) through onRequireTouchEvent.
 */
public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    Scroller scroller;
    LinearLayout viewContent;
    View holder;
    OnSlideListener onSlideListener;
    int lastX, lastY;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        inflate(context, R.layout.slide_view_merge, this);
        viewContent = (LinearLayout) findViewById(R.id.view_content);
        holder = findViewById(R.id.holders);
        // The content takes the whole row width, so the buttons get their own width fixed here.
        holder.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        holder.getLayoutParams().width = holder.getMeasuredWidth();
    }

    public void setContentView(View view) {
        viewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Closes the row if it is open.
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();
        int holderWidth = holder.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Mostly-vertical moves belong to the list.
                if (Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    break;
                }
                if (deltaX != 0) {
                    scrollTo(Math.max(0, Math.min(holderWidth, scrollX - deltaX)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past three quarters of the buttons' width, the row opens fully.
                int newScrollX = scrollX - holderWidth * 0.75 > 0 ? holderWidth : 0;
                smoothScrollTo(newScrollX);
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, newScrollX == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
                }
                break;
        }
        lastX = x;
        lastY = y;
    }

    void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnSlideListener {
        /**
         * @param status SLIDE_STATUS_OFF, SLIDE_STATUS_START_SCROLL or SLIDE_STATUS_ON
         */
        void onSlide(View view, int status);
    }
}
