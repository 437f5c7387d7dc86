/*
 * Callback through which adapters report a tapped view together with its row position.
 */
package com.lx.iluxday.adapter;

import android.view.View;

public interface OnCustomListener {
	public void onCustomerListener(View v, int position);
}
