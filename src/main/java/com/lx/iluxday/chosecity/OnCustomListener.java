/*
 * Callback that receives a view and a position when it fires.
 */
package com.lx.iluxday.chosecity;

import android.view.View;

public interface OnCustomListener {
    public void onCustomerListener(View view, int postion);
}
