/*
 * Maps a Gravity value to a slide-in or slide-out animation resource id. Only Gravity.BOTTOM has
 * animations; every other gravity returns -1, which callers must check for.
 */
package com.lx.iluxday.wheel_wiget;

import android.view.Gravity;

import com.lx.iluxday.R;

/**
 * 获取Picker的进场、退场动画的资源id
 * 
 */
public class PickerViewAnimateUtil {
	private static final int INVALID = -1;

	/**
	 * 获取Picker的进场、退场动画的资源id
	 * 
	 * @param gravity
	 * @param isInAnim
	 */
	public static int getAnimationResource(int gravity, boolean isInAnim) {
		switch (gravity) {
		case Gravity.BOTTOM:
			return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
		default:
			return INVALID;
		}
	}
}
