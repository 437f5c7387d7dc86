/*
 * Static wrappers over android.util.Log. The int overload turns the number into its decimal text
 * before logging it.
 */
package com.lx.iluxday.log;

/**
 * Passes to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void d(String tag, int msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
