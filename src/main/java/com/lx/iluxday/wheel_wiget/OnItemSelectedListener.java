package com.lx.iluxday.wheel_wiget;

/**
 * 滚轮滚动事件监听
 *
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param index the current item index
     */
    void onItemSelected(int index);
}
