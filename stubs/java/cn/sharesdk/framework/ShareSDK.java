// Stand-in for ShareSDK (not served): hands out the platforms the app names, one object per platform.
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final List<String> NAMES = Arrays.asList(Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME);
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** Null for a platform that is not set up. */
    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
