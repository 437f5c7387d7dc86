package com.lx.iluxday.my;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;

/** Helpers for the "my" page tests: a fresh customer of their own, logged in through the app's store. */
class My {

    /** A new customer like the seeded one as seeded (no addresses, coupons, cards or moves), logged in; its CustomerID. */
    static String login() {
        JSONObject u = AppTest.newCustomer();
        String id = u.getString("CustomerID");
        u.put("UserName", "139" + id + "00");
        u.put("ComMobile", "139" + id + "00");
        for (Object[] kv : new Object[][]{{"NickName", "小奢"}, {"Rank", 9}, {"AccAmount", 150.0}, {"Point", 320}, {"IsRealName", 0}})
            u.put((String) kv[0], kv[1]);
        AppTest.login(u);
        return id;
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
}
