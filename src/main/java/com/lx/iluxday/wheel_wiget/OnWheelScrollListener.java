package com.lx.iluxday.wheel_wiget;

/**
 * Wheel scrolled listener interface.
 * <p>
 * It scrolling is performed by touch gesture the following calls are made: -
 * onScrollingStarted() - then many onChanged() - onScrollingFinished()
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
