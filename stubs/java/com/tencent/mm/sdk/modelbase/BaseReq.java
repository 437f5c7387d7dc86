// Stand-in for the old WeChat OpenSDK (com.tencent.mm.sdk, not served): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
