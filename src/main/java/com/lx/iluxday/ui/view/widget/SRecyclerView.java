/*
 * Sets the refresh and load-more indicator styles and the pull arrow once, right after
 * construction.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;

/**
 * The app's pull-to-refresh / load-more list: an XRecyclerView with the app's progress styles and
 * arrow icon.
 */
public class SRecyclerView extends XRecyclerView {
    public SRecyclerView(Context context) {
        this(context, null);
    }

    public SRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // isInEditMode() is true in the layout editor's preview, where this setup is skipped.
        if (!isInEditMode()) {
            init();
        }
    }

    void init() {
        setRefreshProgressStyle(22);
        setLoadingMoreProgressStyle(7);
        setArrowImageView(R.mipmap.iconfont_downgrey);
    }
}
