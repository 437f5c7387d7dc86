// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// one menu button (text, colours, layout params).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.widget.LinearLayout;

public class SwipeMenuItem {
    final Context context;
    String text;
    int textColor;
    int backgroundColor;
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

    /** A copy of the params (the app gives every item some), with the height set by setHeight. */
    LinearLayout.LayoutParams makeLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(params);
        if (height != 0) {
            lp.height = height;
        }
        return lp;
    }
}
