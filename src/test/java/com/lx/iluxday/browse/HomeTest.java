/*
 * Tests of the main screen's home tab against the stub server. They cover the feed's contents, the
 * deal countdown, pull to refresh, where banners and items lead, a floor with no link, and the
 * sign-in and VIP banners for visitors and customers. home saves a liked category, starts MainAtv,
 * hands it back through a one-element array, and waits for the 猜你喜欢 section. next shrinks the next
 * started intent to "SimpleName extra" for short assertions. A test that changes the shared feed
 * puts the old value back in a finally block.
 */
package com.lx.iluxday.browse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.model.bean.b.H5NativeBridge;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.lx.iluxday.browse.BrowseKit.all;
import static com.lx.iluxday.browse.BrowseKit.byText;
import static com.lx.iluxday.browse.BrowseKit.clickable;
import static com.lx.iluxday.browse.BrowseKit.dialogWith;
import static com.lx.iluxday.browse.BrowseKit.tall;
import static com.lx.iluxday.browse.BrowseKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab — what the server's feed holds, its links, the login-gated sign-in and VIP banners. */
public class HomeTest extends AppTest {

    /** The main screen for a visitor who liked these categories; its home list once the feed and the likes are in. */
    static RecyclerView home(MainAtv[] main) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the preference before the activity starts, so the screen's
        // recommendations use category 11.
        app.getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE).edit().putString("CataIDs", "11").commit();
        // The activity goes into the caller's array because the method already returns the list.
        main[0] = Robolectric.buildActivity(MainAtv.class, new Intent(app, MainAtv.class)).setup().get();
        RecyclerView rv = main[0].findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> {
            tall(rv);
            // Layout runs inside the poll, so each check sees the rows bound so far.
            return texts(rv).contains("猜你喜欢");
        }));
        tall(rv);   // the looper may have laid the screen out again at window size
        return rv;
    }

    static List<String> trimmed(View v) {
        // Texts are trimmed so that comparisons ignore surrounding whitespace.
        return texts(v).stream().map(String::trim).collect(java.util.stream.Collectors.toList());
    }

    static String next(MainAtv m, String extra) {
        Intent i = shadowOf(m).getNextStartedActivity();
        // The regex keeps only the part after the last dot; for example,
        // ".ui.view.activity.GoodsDetailAtv" gives "GoodsDetailAtv". The result is null when
        // nothing was started.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getExtras().get(extra);
    }

    @Test
    public void homeShowsTheServersFeedAndRefreshes() {
        MainAtv[] m = new MainAtv[1];
        RecyclerView rv = home(m);
        List<String> t = trimmed(rv);
        assertTrue(t.toString(), t.containsAll(List.of(
                ShopServer.state().home.getString("message"),
                // daily deals at the deal price, the list price struck through
                "Aurora 纯棉T恤", "￥99", "￥129", "Camellia 丝绒口红", "￥159",
                // the product floor
                "Aurora 真丝连衣裙", "￥599", "Camellia 修护精华液", "￥368", "Dandelion 婴儿奶粉1段", "￥258", "Everest 黑巧克力", "￥49",
                // 猜你喜欢: the liked category 女装 only
                "女装")));
        // Categories the visitor did not like are absent from the recommendations.
        assertFalse(t.contains("护肤"));

        // the countdown runs to the deals' end, the end of today
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tall(rv);
        int shown = 0;
        for (int id : new int[]{R.id.hh, R.id.mm, R.id.ss})
            shown = shown * 60 + Integer.parseInt(((TextView) rv.findViewById(id)).getText().toString());
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // The deals end at 23:59:59 today, local time. The 120-second slack covers the looper's
        // advance and the gap between the screen's clock read and this one.
        long left = (end.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        assertTrue(shown + " vs " + left, Math.abs(left - shown) < 120);

        // pull to refresh shows what the server holds now
        String msg = ShopServer.state().home.getString("message");
        try {
            ShopServer.state().home.put("message", "今晚8点上新");
            // The message is changed on the server before the pull, so seeing the new text proves
            // the list reloaded.
            BrowseKit.pull(rv);
            assertTrue(waitFor(() -> {
                tall(rv);
                return texts(rv).contains("今晚8点上新") && texts(rv).contains("猜你喜欢");
            }));
        } finally {
            ShopServer.state().home.put("message", msg);
        }
    }

    @Test
    public void bannersAndItemsGoWhereTheirLinksSay() {
        MainAtv[] m = new MainAtv[1];
        RecyclerView rv = home(m);
        ViewPager slider = ((com.daimajia.slider.library.SliderLayout) rv.findViewById(R.id.slider)).getViewPager();
        // The third slide expects null, meaning no screen opens.
        String[] expected = {"GoodsDetailAtv 101", "ActivityH5Atv " + H5Test.PAGE, null};
        for (int i = 0; i < 3; i++) {
            // Passing false jumps to the slide without animation, so the tap lands on that slide.
            slider.setCurrentItem(i, false);
            tall(rv);
            tap(slider);
            // The second slide is checked by its url extra, the others by ProductID.
            assertEquals(expected[i], next(m[0], i == 1 ? "url" : "ProductID"));
        }
        tall(rv);
        click(clickable(byText(rv, "Camellia 丝绒口红")));
        assertEquals("GoodsDetailAtv 203", next(m[0], "ProductID"));
        tall(rv);
        // The first floor's more cell leads to floor 1, and the second banner leads to floor 2.
        click(all(rv, R.id.iv_more).get(0));
        assertEquals("HomeActvityFloorAtv 1", next(m[0], "ADAtivityID"));
        tall(rv);
        click(all(rv, R.id.iv_banner).get(1));
        assertEquals("HomeActvityFloorAtv 2", next(m[0], "ADAtivityID"));
        tall(rv);
        // Child 1 of the first nested list is product 102.
        click(((RecyclerView) all(rv, R.id.rcy).get(0)).getChildAt(1));
        assertEquals("GoodsDetailAtv 102", next(m[0], "ProductID"));

        // the sign-in and VIP banners ask a visitor to log in
        tall(rv);
        List<View> pd = all(rv, R.id.btn_pd);
        // Index 0 is the sign-in banner and index 1 is the VIP banner; both send a visitor to
        // login.
        click(pd.get(0));
        assertEquals(LoginAtv.class.getName(), shadowOf(m[0]).getNextStartedActivity().getComponent().getClassName());
        click(pd.get(1));
        assertEquals(LoginAtv.class.getName(), shadowOf(m[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFloorWithoutALinkOpensNothingFromItsMoreCell() {
        com.alibaba.fastjson.JSONArray floors = ShopServer.state().home.getJSONArray("floors");
        // The added floor has an id, title, type and products but no link fields. The finally
        // block removes it again as the list's last entry.
        floors.add(JSON.parseObject("{\"HomeActivityID\": 3, \"Title\": \"新品\", \"Type\": 1, \"Products\": [\"102\"]}"));
        try {
            MainAtv[] m = new MainAtv[1];
            RecyclerView rv = home(m);
            List<View> more = all(rv, R.id.iv_more);
            // With the added floor there are three more cells, and the third belongs to it.
            assertEquals(3, more.size());
            click(more.get(2));   // NullPointerException before
            assertNull(shadowOf(m[0]).getNextStartedActivity());
        } finally {
            floors.remove(floors.size() - 1);
        }
    }

    @Test
    public void customerGetsTheSignInPageAndVipCentre() {
        login("1001");
        MainAtv[] m = new MainAtv[1];
        RecyclerView rv = home(m);
        tall(rv);
        List<View> pd = all(rv, R.id.btn_pd);
        click(pd.get(1));
        Intent vip = shadowOf(m[0]).getNextStartedActivity();
        assertEquals(ActivityH5Atv.class.getName(), vip.getComponent().getClassName());
        // The VIP page opens without a title bar, since the default true would fail.
        assertFalse(vip.getBooleanExtra("isHasTitle", true));
        assertTrue(vip.getStringExtra("url").endsWith("VIPCenter.html"));

        click(pd.get(0));
        Dialog signIn = dialogWith(R.id.wv);
        WebView wv = signIn.findViewById(R.id.wv);
        // The sign-in dialog loads the first pdBanner's URL with ?os=android appended.
        assertEquals(ShopServer.state().home.getJSONArray("pdBanners").getJSONObject(0).getString("URL") + "?os=android",
                shadowOf(wv).getLastLoadedUrl());
        // the page's script asks who is signed in, and sends them on to a product
        H5NativeBridge js = (H5NativeBridge) shadowOf(wv).getJavascriptInterface("iluxdayjs");
        assertTrue(js.isLogin());
        assertEquals("1001", JSON.parseObject(js.getUserInfo()).getString("CustomerID"));
        js.goGoodsDetail("301", "");
        assertEquals("GoodsDetailAtv 301", next(m[0], "ProductID"));
        // After the page moves to another host, bridge navigation starts nothing.
        shadowOf(wv).getWebViewClient().onPageStarted(wv, "http://www.sf-express.example/", null);
        js.goEveryAtv("GoodsListAtv", null);   // another site's page opens no screen
        assertNull(shadowOf(m[0]).getNextStartedActivity());
        click(signIn.findViewById(R.id.btn_close));
        // Closing the dialog hides it and opens no screen.
        assertFalse(signIn.isShowing());
        assertNull(shadowOf(m[0]).getNextStartedActivity());
    }
}
