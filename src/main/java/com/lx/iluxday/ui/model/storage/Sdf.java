/*
 * Saves a login account string in a private SharedPreferences file named content under the key
 * account, and reads it back.
 */
package com.lx.iluxday.ui.model.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Sdf {
	public static final String FILE_NAME = "content";
	
	public static SharedPreferences saveLoginAccount(Context context, String account) {
		SharedPreferences sd = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously before returning, so a getLoginAccount call made afterwards
		// sees the new value.
		sd.edit().putString("account", account).commit();
        return sd ;
	}
	public static String getLoginAccount(Context context) {
		// Returns null when no account has been saved yet.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString("account", null);
	}
}
