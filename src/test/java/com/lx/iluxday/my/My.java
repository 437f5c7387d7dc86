package com.lx.iluxday.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the "my" page tests: a fresh customer of their own, logged in through the app's store. */
class My {

    /** A new customer like the seeded one as seeded (no addresses, coupons, cards or moves), logged in; its CustomerID. */
    static String login() {
        State st = ShopServer.state();
        JSONObject u;
        synchronized (st) {
            u = JSON.parseObject(st.userById("1001").toJSONString());
            String id = String.valueOf(st.newId());
            u.put("CustomerID", id);
            u.put("UserName", "139" + id + "00");
            u.put("ComMobile", "139" + id + "00");
            for (Object[] kv : new Object[][]{{"NickName", "小奢"}, {"Rank", 9}, {"AccAmount", 150.0}, {"Point", 320}, {"IsRealName", 0}})
                u.put((String) kv[0], kv[1]);
            st.users.add(u);
        }
        App.saveUserData(JSON.parseObject(u.toJSONString(), CustomerObj.class), null);
        return u.getString("CustomerID");
    }

    /** An order of the customer in the given OrdersStatus (1 unpaid, 3 paid, 5 shipped, 7 done). */
    static void order(String cid, String status) {
        State st = ShopServer.state();
        int id = st.newId();
        synchronized (st) {
            st.orders.add(ShopServer.obj("OrdersID", id, "OrdersCode", "T" + id, "CustomerID", cid, "OrdersStatus", status,
                    "LogDate", State.now(), "PayTypeID", 60, "Lines", new com.alibaba.fastjson.JSONArray(),
                    "Address", new JSONObject(), "Amount", new JSONObject(), "HasReview", 0));
        }
    }

    /** Runs a change to (or a read of) the server's state as its handlers do, under its lock. */
    static <T> T locked(java.util.function.Supplier<T> s) {
        synchronized (ShopServer.state()) {
            return s.get();
        }
    }

    static void locked(Runnable r) {
        synchronized (ShopServer.state()) {
            r.run();
        }
    }

    static JSONObject user(String id) {
        return ShopServer.state().userById(id);
    }

    /** Starts the screen the last one asked for, with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        org.junit.Assert.assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays a list out so that its rows exist, once it holds n of them. */
    static void rows(RecyclerView rv, int n) {
        AppTest.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    /** The laid-out row of a list whose texts hold the given text, or null. */
    static View row(RecyclerView rv, String text) {
        rows(rv, 1);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (String.join("|", AppTest.texts(rv.getChildAt(i))).contains(text)) return rv.getChildAt(i);
        return null;
    }
}
