/*
 * Null-tolerant parsing helpers: each parse method returns its type's zero value, or false, when
 * the string is null, empty or not valid, instead of throwing.
 */
package com.lx.iluxday.util;

import android.text.TextUtils;

/**
 * 字符串解析工具类
 */
public class StrParseUtil {

	public static float parseFloat(String string){
		float value = 0.0f;
		if (!TextUtils.isEmpty(string)) {
			try {
				value = Float.parseFloat(string);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static int parseInt(String string){
		int value = 0;
		// Input such as "12.5" or "3000000000" fails Integer.parseInt and yields 0, so a result of
		// 0 cannot be told apart from a bad string.
		if (!TextUtils.isEmpty(string)) {
			try {
				value = Integer.parseInt(string);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static double parseDouble(String string){
		double value = 0;
		if (!TextUtils.isEmpty(string)) {
			try {
				value = Double.parseDouble(string);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static long parseLong(String string){
		long value = 0;
		if (!TextUtils.isEmpty(string)) {
			try {
				value = Long.parseLong(string);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static boolean parseBoolean(String string){
		boolean value = false;
		if (!TextUtils.isEmpty(string)) {
			// Boolean.parseBoolean never throws; it returns true only for "true" in any letter
			// case, so "1" or "yes" give false.
			try {
				value = Boolean.parseBoolean(string);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	/**
	 * Returns false whenever compare is null or empty, even if str is the same; otherwise a null
	 * str also gives false.
	 */
	public static boolean equal(String compare, String str) {
		if (TextUtils.isEmpty(compare)) {
			return false;
		}
		return compare.equals(str);
	}

}
