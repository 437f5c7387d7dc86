// Stand-in for recyclerview-swipe 1.0 as this app used it (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has
// another API): an XRecyclerView whose SwipeMenuAdapter rows carry a right swipe menu built by the creator.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SwipeMenuRecyclerView extends XRecyclerView {
    public static final int RIGHT_DIRECTION = -1;

    SwipeMenuCreator swipeMenuCreator;
    OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Used for rows created from now on. */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    /** Closes every open row menu. */
    public void smoothCloseMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).smoothCloseMenu();
            }
        }
    }

    /** Only right menus (opened by sliding left) are offered, so sliding right opens nothing either way. */
    public void setIsLeftSlide(boolean isLeftSlide) {
    }

    /** Swipe-to-dismiss is not offered (callers only turn it off). */
    public void setItemViewSwipeEnabled(boolean enabled) {
    }

    /** Drag-to-reorder is not offered (callers only turn it off). */
    public void setLongPressDragEnabled(boolean enabled) {
    }
}
