/*
 * Builds its title TextView in code and centres it, so no layout resource is needed, and children
 * declared in XML are added beside it in the RelativeLayout.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A plain title bar: a RelativeLayout with a centred title.
 */
public class Toolbar extends RelativeLayout {
    TextView titleView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // The size is in sp, the unit TextView.setTextSize(float) uses.
        titleView.setTextSize(17);
        // Long titles stay on one line instead of wrapping.
        titleView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
