/*
 * Adds nothing to ListViewCompat; with only these two constructors, no defStyle can be passed
 * through.
 */
package com.lx.iluxday.sildeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The address list's ListViewCompat.
 */
public class ListViewCompatAddress extends ListViewCompat {
    public ListViewCompatAddress(Context context) {
        super(context);
    }

    public ListViewCompatAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
