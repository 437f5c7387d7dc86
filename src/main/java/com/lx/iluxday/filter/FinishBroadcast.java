/*
 * Reads nothing from the intent: any broadcast that reaches it finishes the screen. A context that
 * is not an Activity is left alone.
 */
package com.lx.iluxday.filter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity that registered it.
 */
public class FinishBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
