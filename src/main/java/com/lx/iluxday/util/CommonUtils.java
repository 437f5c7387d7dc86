/*
 * Reads this app's own version name from the package manager, falling back to an empty string when
 * the lookup fails.
 */
package com.lx.iluxday.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * The installed versionName, e.g. "1.2.3"; "" if it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            // Flag 0 requests no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
