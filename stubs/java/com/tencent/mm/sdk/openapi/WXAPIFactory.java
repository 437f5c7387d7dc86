// Stand-in for the old WeChat OpenSDK (com.tencent.mm.sdk, not served). No WeChat app here: a pay request is
// answered at once, as WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in
// the intent (read back by handleIntent). The answer is "cancelled" (errCode -2) unless a test set nextPayResult.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final int CANCELLED = -2;

    /**
     * Test hook: errCode of the next pay answer (0 = paid). Used by one sendReq, then back to cancelled.
     */
    public static int nextPayResult = CANCELLED;

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        // Only read when a request is sent: callers create the API in field initialisers.
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        /** The app sends only pay requests (PayReq), each from an Activity. */
        @Override
        public boolean sendReq(BaseReq req) {
            int errCode = nextPayResult;
            nextPayResult = CANCELLED;
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, CANCELLED);
            handler.onResp(resp);
            return true;
        }
    }
}
