/*
 * Registers this app with the WeChat SDK each time a broadcast reaches this receiver.
 */
package com.lx.iluxday.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Builds a fresh API handle per broadcast with a null app id, so the app id is supplied
        // only by the registerApp call below.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
// 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }
}
