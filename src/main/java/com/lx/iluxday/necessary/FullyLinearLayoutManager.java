/*
 * LinearLayoutManager subclass that only forwards the context to the parent constructor and adds
 * no behaviour of its own.
 */
package com.lx.iluxday.necessary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部子项测量高度的 LinearLayoutManager（LinearLayoutManager 本就自动测量），用于嵌在 ScrollView / 列表项中的 RecyclerView
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
