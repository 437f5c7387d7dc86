/*
 * Static helper that returns the platform Toast.makeText result unchanged, without showing it.
 */
package com.lx.iluxday.necessary;

import android.content.Context;

public class Toast {

    public static android.widget.Toast makeText(Context context, String text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
