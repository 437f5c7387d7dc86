/*
 * Three identical helpers that inflate a layout resource with a null root. The returned view is
 * not attached to a parent, so the root's layout_* XML attributes have no parent to apply against.
 */
package com.lx.iluxday.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class InflateView {

	public static View inflateMyView(Context context, int reid) {
		
		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(reid, null);

		return v;
	}

	public static View inflateSheView(Context context, int reid) {
		
		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(reid, null);

		return v;
	}

	public static View inflateMMView(Context context, int reid) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(reid, null);

		return v;
	}
}
