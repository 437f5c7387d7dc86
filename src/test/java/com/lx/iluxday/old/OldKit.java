package com.lx.iluxday.old;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.net.HttpUtil;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.util.SpUtils;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

/** Helpers for the old-screen tests: the signed-in customer, and requests made as another customer would. */
class OldKit {

    /** Signs a customer in through the program's own store (user and session header). */
    static CustomerObj login(String customerId) {
        JSONObject u = ShopServer.state().userById(customerId);
        CustomerObj c = JSON.parseObject(u.toJSONString(), CustomerObj.class);
        App.saveUserData(c, null);
        synchronized (ShopServer.state()) {
            SpUtils.saveString("X-Iluxday-Authentication", ShopServer.state().newSession(u));
        }
        return c;
    }

    static CustomerObj login() {
        return login("1001");
    }

    /** Shows a fragment that no screen hosts, in a bare activity, as a tab would. */
    static <F extends Fragment> F host(F f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** The rows of a list, without its header and footer views. */
    static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The texts of one row of a list. */
    static List<String> row(ListView lv, int i) {
        return AppTest.texts(rows(lv).getView(i, null, lv));
    }

    /** Lays a view out on a tall phone screen, so that lists bind their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** The row of a recycler list showing a text, or null. */
    static View rowWith(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (AppTest.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /** Clicks a row of a list as a user would. */
    static void clickRow(ListView lv, int i) {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
        ShadowLooper.idleMainLooper();
    }

    /** The screen a screen started next (waiting for it), built and shown. */
    static <A extends Activity> A next(Activity from, Class<A> cls) {
        AppTest.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A form post to the shop server, as the old screens send it; the parsed answer. */
    static JSONObject post(String path, String... kv) {
        HashMap<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return JSON.parseObject(HttpUtil.httpPost("https://app.shop.example/" + path, p));
    }

    /** A new customer (registered with an invite code if given), with one address; its CustomerID. */
    static String newCustomer(String phone, String inviteCode) {
        post("System/SendSMS", "mobile", phone, "type", "1");
        JSONObject u = post("login/register", "mobile", phone, "password", "123456",
                "validatecode", ShopServer.smsOutbox(phone), "invite", inviteCode);
        String id = u.getJSONObject("data").getString("CustomerID");
        post("Customers/shippingAddress", "CustomerID", id, "TrueName", "李四", "Mobile", phone, "Address", "天河路1号",
                "ProvinceID", "440000", "CityID", "440100", "CityZoneID", "440106", "IsDefault", "1");
        return id;
    }

    /** An order placed at once by a customer for one SKU (with more checkout fields if given); its OrdersCode. */
    static String buyNow(String customerId, String itemId, int qty, String... more) {
        String addr = ShopServer.state().addresses.stream().map(a -> (JSONObject) a)
                .filter(a -> customerId.equals(a.getString("CustomerID"))).findFirst().get().getString("ContactorID");
        List<String> kv = new java.util.ArrayList<>(java.util.Arrays.asList("CustomerID", customerId, "IsPurchaseNow", "1",
                "ShippingAddressID", addr, "ItemList", "[{\"ID\":\"" + itemId + "\",\"Quantity\":" + qty + "}]"));
        kv.addAll(java.util.Arrays.asList(more));
        JSONObject o = post("Shopping/submit", kv.toArray(new String[0]));
        return o.getJSONObject("data").getString("OrdersCode");
    }
}
