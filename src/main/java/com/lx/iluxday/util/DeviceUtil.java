/*
 * Small static helpers for reading device details, plus one instance helper for dismissing the
 * soft keyboard.
 */
package com.lx.iluxday.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DeviceUtil {


    /**
     * 获取设备的IMEI
     */
    public static String getIMEI(Context context) {
        // A null context yields an empty string rather than an exception.
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取系统的版本
     */
    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Unlike the other helpers this is an instance method, so callers need a DeviceUtil object. A
     * null EditText makes it a no-op, but context must be non-null whenever phone is.
     */
    public void hideKeyboard(Context context, EditText phone) {
        if (phone != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
        }

    }
}
