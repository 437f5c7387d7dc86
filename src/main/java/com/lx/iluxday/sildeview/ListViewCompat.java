/*
 * Routes each touch gesture to the SlideView row it started on as well as to the list itself, so a
 * row can slide sideways while the list still scrolls and handles clicks.
 */
package com.lx.iluxday.sildeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose SlideView rows can be slid open: each touch is also handed to the row it
 * started on.
 */
public class ListViewCompat extends ListView {
    /**
     * Chosen on ACTION_DOWN and kept for the rest of that gesture.
     */
    SlideView focusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared first, so a press on empty space or on a row that is not a SlideView sends
            // nothing to the previously touched row.
            focusedItemView = null;
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION) {
                // getChildAt counts only visible children, so the adapter position is offset; e.g.
                // position 12 with first visible 10 is child 2.
                View child = getChildAt(position - getFirstVisiblePosition());
                if (child instanceof SlideView) {
                    focusedItemView = (SlideView) child;
                }
            }
        }
        if (focusedItemView != null) {
            focusedItemView.onRequireTouchEvent(event);
        }
        // The list still receives every event, so scrolling and clicks work normally.
        return super.dispatchTouchEvent(event);
    }
}
