/*
 * Static HTTP helpers over one shared AsyncHttpClient: each get/post first runs init(), which puts
 * the stored authentication token (when non-empty) and a device User-Agent on the client, then
 * sends to BASE_URL plus the given relative path. Headers are therefore read from SpUtils at call
 * time, so a token saved after startup reaches later requests. Static initializers set a 15-second
 * timeout and build share-link prefixes from the web host held in mIluxday, which isShopPage also
 * compares against. The check methods parse a response body as JSON and count "code" 0 as success.
 */
package com.lx.iluxday.necessary;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.lx.iluxday.necessary.utils.CommonUtils2;
import com.lx.iluxday.util.SpUtils;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpClient {
    public static final String BASE_URL = "https://app.shop.example/";
    public static final String NOTIFY_URL = "http://app.shop.example/Shopping/PayOrder";
    public static final String AUTH_URL = "https://auth.shop.example/";
    //微信支付APP ID.
    public static final String WXAPI = "YOUR_WECHAT_APP_ID";
    public static final String default_logo_url = "http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";
    public static final String SERVERMODE = "00";
    /**
     * Read once at class load; init() tries again on each request while it is still empty.
     */
    public static String androidInfo = CommonUtils2.getAndroidInfo();
    private static AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets a context of its own over the shared one: in the one context the library hands every
        // request, a request running beside another could find the other's connection, already released, and fail.
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    static {
        // 15000 ms, that is 15 seconds, for every request sent through the shared client.
        client.setTimeout(15000);
    }

    /**
     * Web host for shop pages; every share prefix below starts with it, and isShopPage compares
     * page hosts against it.
     */
    static String mIluxday ;
    public static String mIluxdaySHareLoveJoinGroupDetailAtv;

    public static String mIluxdayShareLoveJoinGroupGoJoinDetailAtv;
    public static String mIluxdayShareGoodsDetailAtv;
    public static String mIluxdayShareInviteAtv;
    public static String mIluxdayShareCouponDiscountAtv;
    /**
     * Format string with two %s slots: String.format turns %%26 into %26, the percent-encoded "&",
     * so the two ids are joined with an encoded ampersand rather than a plain one.
     */
    public static String mIluxdayShareDiscountAtv;
    /**
     * Format string whose two %s slots are joined by a plain "&", giving two separate query
     * parameters.
     */
    public static String mIluxdayShareHomeActivityFloorAtv;
    public static String mIluxdayShareFashionDetailAtv;

    static {
        // Both literals are the same string, so the first branch is the one taken and mIluxday
        // becomes the m. host.
        if ("http://app.shop.example/".equals("http://app.shop.example/"))
            mIluxday = "http://m.shop.example/";
        else
            mIluxday = "http://tm.shop.example/";

        // 分享 领爱/参团 详情 加入
        mIluxdaySHareLoveJoinGroupDetailAtv = mIluxday
                + "/web/page/toTurn.html?GroupShoppingID=";

        // 分享 去参团详情 加入
        mIluxdayShareLoveJoinGroupGoJoinDetailAtv = mIluxday
                + "/web/page/toTurn.html?GroupCodeID=";
        // 分享 商品 加入
        mIluxdayShareGoodsDetailAtv = mIluxday
                + "/Web/page/toTurn.html?productID=";
        // 分享 邀请码 加入
        mIluxdayShareInviteAtv = mIluxday
                + "/Web/page/customer/toTurns.html?inviteCode=";

        // 分享 优惠卷 加入
        mIluxdayShareCouponDiscountAtv = mIluxday
                + "/Web/page/toTurn.html?CouponID=";

        // 分享 N元任选,N件打折,满N件减折,n元包尾 加入
        mIluxdayShareDiscountAtv = mIluxday
                + "/Web/page/toTurn.html?BannerInfoID=%s%%26PromDiscountID=%s";

        // 分享 本季热销,明星店铺,实时热销,最热单品 加入
        mIluxdayShareHomeActivityFloorAtv = mIluxday
                + "/web/page/toTurn.html?ADActivityID=%s&HomeActivityID=%s";

        // 穿搭分享
        mIluxdayShareFashionDetailAtv = mIluxday
                + "/web/page/toTurn.html?newsID=";

    }

    /**
     * Runs before every request; both headers go onto the shared client, so they apply to all
     * later requests until changed.
     */
    static void init() {

        if (!SpUtils.getString("X-Iluxday-Authentication").isEmpty())
            client.addHeader("X-Iluxday-Authentication",
                    SpUtils.getString("X-Iluxday-Authentication"));// authentication
        // Retries device info that came back empty at class load.
        if (TextUtils.isEmpty(androidInfo))
            androidInfo = CommonUtils2.getAndroidInfo();
        client.addHeader("User-Agent",
                androidInfo);
    }


    /**
     * For callers that need the client directly, e.g. with absolute URLs; headers are refreshed
     * first, but no BASE_URL prefix is added.
     */
    public static AsyncHttpClient getInstance() {
        init();
        return client;
    }

    public static void get(String url, RequestParams params,
                           AsyncHttpResponseHandler responseHandler) {
        init();
        // The path is appended to BASE_URL, which already ends in "/", so callers pass paths
        // without a leading slash.
        client.get(getAbsoluteUrl(url), params, responseHandler);

    }


    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        init();
        client.get(getAbsoluteUrl(url), responseHandler);
    }


    public static void post(String url, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) {
        init();
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, AsyncHttpResponseHandler responseHandler) {

        init();
        client.post(getAbsoluteUrl(url), responseHandler);

    }

    public static void post(String url, String parmam,
                            AsyncHttpResponseHandler responseHandler) {

        init();
        StringEntity entity = null;
        try {
            // Sends the string as a UTF-8 body; if building the entity throws, entity stays null
            // and the post below still goes out.
            entity = new StringEntity(parmam, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing null as the context means the request is not grouped under any Context for the
        // library's cancel-by-context calls.
        client.post(null, getAbsoluteUrl(url), entity, "application/json", responseHandler);

    }


    /**
     * Plain concatenation: "Shopping/PayOrder" becomes BASE_URL followed by "Shopping/PayOrder".
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    /** Whether a page comes from the shop's own web host, the one its web pages are on. */
    public static boolean isShopPage(String url) {
        return url != null && Uri.parse(mIluxday).getHost().equals(Uri.parse(url).getHost());
    }


    /**
     * 检验http 请求 code==0
     *
     * @param responseString Http 请求返回数据
     * @param ctx
     * @return
     */
    public static boolean check(String responseString, final Context ctx) {
        boolean check = false;

        // 检验请求
        if (!TextUtils.isEmpty(responseString)) {
            // fastjson's getIntValue gives 0 when "code" is absent, so a JSON body without a code
            // passes; a body that is not JSON makes parseObject throw.
            int code = JSON.parseObject(responseString).getIntValue("code");
            if (code == 0) {
                check = true;
            }

        }

        return check;
    }

    /**
     * 检验http 请求 code==0
     *
     * @param responseString Http 请求返回数据
     * @param ctx
     * @return
     */
    public static boolean check(String responseString, final Context ctx, boolean isShowToastIfFalse) {
        boolean check = false;

        // Same test as the two-argument check; when it fails, the toast is shown only if the flag
        // asks for it.
        if (!TextUtils.isEmpty(responseString)
                && JSON.parseObject(responseString).getIntValue("code") == 0)
            check = true;
            // 0表示Ok
        else {
            if (isShowToastIfFalse)
                Toast.makeText(ctx, "网络或服务器异常", Toast.LENGTH_SHORT).show();
        }

        return check;
    }

}
