package com.lx.iluxday;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.net.HttpUtil;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.util.SpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in shop server, waiting for its answers on the main looper, and the steps every area
 * takes (customers, screens, texts). All tests share one Robolectric configuration, so they share one sandbox and so
 * the one server that the JVM holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        ShopServer.start();
    }

    /** ButterKnife drops a click until its last one is re-armed on the looper; no test inherits that from another. */
    @Before
    public void rearmClicks() throws Exception {
        java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Runs the main looper (and its clock) until the condition holds; false after 15 s real time. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing re-arms there). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts a user sees under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits for the toast, then forgets it so that the next check waits for a new one. */
    public static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Waits for the screen the activity starts next; its intent. */
    public static Intent nextIntent(Activity from) {
        Intent[] got = new Intent[1];
        assertTrue("nothing started", waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null));
        return got[0];
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = nextIntent(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays a view out on a tall phone screen, so that its lists bind their rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** The laid-out row of a list whose texts hold the given text, or null. */
    public static View row(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (String.join("|", texts(rv.getChildAt(i))).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /** A new customer like the seeded one (1001), with its own CustomerID. */
    public static JSONObject newCustomer() {
        State st = ShopServer.state();
        synchronized (st) {
            JSONObject u = JSON.parseObject(st.userById("1001").toJSONString());
            u.put("CustomerID", String.valueOf(st.newId()));
            st.users.add(u);
            return u;
        }
    }

    /** Signs the customer in through the app's own store (user and session header), as the login screens leave it. */
    public static JSONObject login(JSONObject u) {
        State st = ShopServer.state();
        synchronized (st) {
            SpUtils.saveString("X-Iluxday-Authentication", st.newSession(u));
        }
        App.saveUserData(JSON.parseObject(u.toJSONString(), CustomerObj.class));
        return u;
    }

    public static JSONObject login(String customerId) {
        return login(ShopServer.state().userById(customerId));
    }

    /** A form post to the shop server, as the app's HttpUtil sends it; the parsed answer. */
    public static JSONObject post(String path, JSONObject params) {
        HashMap<String, String> p = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) p.put(e.getKey(), String.valueOf(e.getValue()));
        return JSON.parseObject(HttpUtil.httpPost("https://app.shop.example/" + path, p));
    }
}
