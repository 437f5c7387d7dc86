/*
 * Shows the no-record layout as a placeholder view. Each constructor chains to the three-argument
 * one, which inflates that layout, adds it as a child and asks to fill its container in both
 * directions.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.iluxday.R;

public class DefaultPager extends LinearLayout {
    public DefaultPager(Context context) {
        this(context,null);
    }

    public DefaultPager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DefaultPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with no root, so the layout_ attributes on its root element are
        // not applied, and addView gives it default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.default_no_record_layout, null);
        addView(view);

        // A parent may still replace these params when it adds this view with params of its own.
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );

        setLayoutParams(param);
    }
}
