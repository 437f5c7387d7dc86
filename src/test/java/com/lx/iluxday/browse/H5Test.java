/*
 * Tests of the JavaScript bridges that web screens expose as "iluxdayjs". The tests call bridge
 * methods directly, as a page script would. The ActivityH5Atv test covers the loaded URL,
 * login-gated coupon claims, navigation calls, and goEveryAtv's class name plus JSON extras with
 * its error toasts. It also checks that once the page moves to another host the bridge gives no
 * session and opens no screen. The FashionDetailAtv test checks its Hybird bridge. next and screen
 * turn an absent intent into an empty Intent or a null name, so assertions fail on values instead
 * of throwing.
 */
package com.lx.iluxday.browse;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.model.bean.b.Hybird;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.FashionDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages and their JS bridges; a test calls the bridge as the page's script would. */
public class H5Test extends AppTest {

    /**
     * HomeTest also uses this page as the expected target of a home banner.
     */
    static final String PAGE = "http://m.shop.example/web/page/sale.html";

    /**
     * Each call takes one intent off the queue, so calling it twice reads two different starts.
     */
    static Intent next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? new Intent() : i;
    }

    static String screen(android.app.Activity a) {
        Intent i = next(a);
        return i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void activityPageUsesItsBridge() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityH5Atv.class).putExtra("url", PAGE).putExtra("title", "美妆节");
        // Only create() runs at first, so the URL loaded during creation can be checked before the
        // rest of the lifecycle.
        ActivityController<ActivityH5Atv> c = Robolectric.buildActivity(ActivityH5Atv.class, in).create();
        ActivityH5Atv a = c.get();
        WebView wv = a.findViewById(R.id.webview);
        // The screen appends ?os=android to the page it is given.
        assertEquals(PAGE + "?os=android", shadowOf(wv).getLastLoadedUrl());
        c.start().postCreate(null).resume().visible();
        // The interface is looked up by the name the page script uses and cast to the screen's own
        // bridge class.
        ActivityH5Atv.IluxdayJs js = (ActivityH5Atv.IluxdayJs) shadowOf(wv).getJavascriptInterface("iluxdayjs");

        assertFalse(js.isLogin());
        assertNull(js.getUserInfo());
        // While logged out, a coupon claim through the bridge opens LoginAtv.
        js.receiveCoupons("3");
        assertEquals(LoginAtv.class.getName(), screen(a));

        login("1001");
        // The bridge is created before login but reports the customer logged in afterwards.
        assertEquals("1001", JSON.parseObject(js.getUserInfo()).getString("CustomerID"));
        // The token the bridge hands out maps to customer 1001 in the server's sessions.
        assertEquals("1001", ShopServer.state().sessions.get(js.getAuthentication()));
        try (AutoCloseable coupons = BrowseKit.restoring(ShopServer.state().myCoupons)) {
            FloorTest.forgetCoupon("3");
            // The first claim succeeds and the second gets the duplicate toast, both polled
            // because they come from the server.
            js.receiveCoupons("3");
            assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
            js.receiveCoupons("3");
            assertTrue(waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        }

        js.goGoodsDetail("202", "");
        Intent i = next(a);
        assertEquals(GoodsDetailAtv.class.getName(), i.getComponent().getClassName());
        assertEquals("202", i.getStringExtra("ProductID"));
        js.goDiscount("1", "1");
        assertEquals(DiscountAtv.class.getName(), screen(a));
        // Only the ADActivityID extra is checked; the third argument is not asserted.
        js.goHomeActvityFloorAtv(2, 2, 5);
        assertEquals(2, next(a).getIntExtra("ADActivityID", 0));
        // The JSON object's fields become typed extras, a string and an int.
        js.goEveryAtv("GoodsListAtv", "{\"keyword\":\"面霜\",\"page\":2}");
        i = next(a);
        assertEquals(GoodsListAtv.class.getName(), i.getComponent().getClassName());
        assertEquals("面霜", i.getStringExtra("keyword"));
        assertEquals(2, i.getIntExtra("page", 0));
        // An unknown class and an empty name give different toasts.
        js.goEveryAtv("NoSuchAtv", null);
        assertEquals("调用异常,请尝试下载新版", ShadowToast.getTextOfLatestToast());
        js.goEveryAtv("", null);
        assertEquals("jump class name can not be empty", ShadowToast.getTextOfLatestToast());
        // a link leads on to another site's page: it gets neither the session nor a screen
        shadowOf(wv).getWebViewClient().onPageStarted(wv, "http://www.sf-express.example/", null);
        assertNull(js.getAuthentication());
        js.goEveryAtv("GoodsListAtv", null);
        // The shadow is read directly here, so null means no intent was started at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        js.close();
        // close finishes the hosting activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void fashionPageBridgeKnowsTheCustomer() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FashionDetailAtv.class).putExtra("newsID", "2");
        FashionDetailAtv f = Robolectric.buildActivity(FashionDetailAtv.class, in).setup().get();
        WebView wv = f.findViewById(R.id.webview);
        Hybird js = (Hybird) shadowOf(wv).getJavascriptInterface("iluxdayjs");
        assertFalse(js.isLogin());
        assertNull(js.getUserInfo());
        login("1001");
        assertTrue(js.isLogin());
        assertEquals("小奢", JSON.parseObject(js.getUserInfo()).getString("NickName"));
        // The bridge's authentication equals the value stored under X-Iluxday-Authentication in
        // SpUtils after login.
        assertEquals(SpUtils.getString("X-Iluxday-Authentication"), js.getAuthentication());
        js.goUrl(PAGE, "美妆节");
        Intent i = next(f);
        assertEquals(ActivityH5Atv.class.getName(), i.getComponent().getClassName());
        assertEquals(PAGE, i.getStringExtra("url"));
        js.goEveryAtv("HomeActvityFloorAtv", "{\"ADAtivityID\":1}");
        i = next(f);
        assertEquals(HomeActvityFloorAtv.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("ADAtivityID", 0));
        js.toast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
