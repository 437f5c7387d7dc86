package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The goods page's top ScrollView inside a DragLayout. It keeps the touch while it can still
 * scroll down and lets the parent take an upward drag once its bottom is reached.
 */
public class CustScrollView extends ScrollView {
    float downY;

    public CustScrollView(Context context) {
        this(context, null);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // An upward drag at the bottom goes to the parent.
            boolean atBottom = !canScrollVertically(1);
            getParent().requestDisallowInterceptTouchEvent(!(atBottom && ev.getRawY() < downY));
        }
        return super.dispatchTouchEvent(ev);
    }
}
