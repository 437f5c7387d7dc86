package com.lx.iluxday.util.resource;

import android.content.Context;

import com.lx.iluxday.necessary.App;

public class PreferencesUtil {

    /**
     * The object kept under name. The one name asked for is "user": the signed-in customer from
     * App's store (null when signed out). Other names give null.
     */
    public static Object getPreferences(Context context, String name) {
        return "user".equals(name) ? App.readUserData() : null;
    }
}
