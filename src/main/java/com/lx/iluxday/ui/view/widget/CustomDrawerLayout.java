package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A DrawerLayout whose sliding by touch can be switched off, so that horizontal drags reach the
 * content's own views.
 */
public class CustomDrawerLayout extends DrawerLayout {
    boolean enableSlider = true;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableSlider(boolean enableSlider) {
        this.enableSlider = enableSlider;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableSlider && super.onInterceptTouchEvent(ev);
    }
}
