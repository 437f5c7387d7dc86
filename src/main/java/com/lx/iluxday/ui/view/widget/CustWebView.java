package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The goods page's picture-and-text WebView inside a DragLayout. It keeps the touch while it can
 * scroll up and lets the parent take a downward drag once its top is reached.
 */
public class CustWebView extends WebView {
    float downY;

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            boolean atTop = getScrollY() == 0;
            getParent().requestDisallowInterceptTouchEvent(!(atTop && ev.getRawY() > downY));
        }
        return super.dispatchTouchEvent(ev);
    }
}
