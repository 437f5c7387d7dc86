// Stand-in for ShareSDK (not served): the WeChat Moments platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
