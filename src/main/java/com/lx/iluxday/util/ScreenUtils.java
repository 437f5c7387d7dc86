/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.lx.iluxday.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
