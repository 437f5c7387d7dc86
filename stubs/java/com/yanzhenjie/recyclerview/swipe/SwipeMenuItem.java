// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// one menu button (text, colours, layout params).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SwipeMenuItem {
    private final Context context;
    private String text;
    private int textColor;
    private int backgroundColor;
    private LinearLayout.LayoutParams params;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setParams(LinearLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    Context getContext() {
        return context;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    /** A copy of the given params (or wrap-content, full height), with the height set by setHeight. */
    LinearLayout.LayoutParams makeLayoutParams() {
        LinearLayout.LayoutParams lp = params != null ? new LinearLayout.LayoutParams(params)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (height != 0) {
            lp.height = height;
        }
        return lp;
    }
}
