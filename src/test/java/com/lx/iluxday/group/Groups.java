/*
 * Test helpers for the group-buy tests. They seed the stub shop server's shared State with
 * customers, addresses and group buys, and they drive the group-buy screens through Robolectric.
 * Every seeding helper holds the State's lock while it works, as the server's handlers do.
 * openTeam chains the screens in order: the buy's detail screen, then its open-group button, then
 * the payment confirmation in submit, then the server marking the order paid.
 */
package com.lx.iluxday.group;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupGoJoinDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinOpenGroupPaymentAtv;
import com.lx.iluxday.ui.view.activity.PayCommAtv;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shared steps of the group-buy tests. */
final class Groups {

    /** A new customer with no address and no orders; returns its CustomerID. */
    static String newCustomer() {
        State st = ShopServer.state();
        synchronized (st) {
            // newId gives each customer a fresh id, and the other fields are built from it. For
            // example, id 57 gives UserName "u57" and ComMobile "13957".
            String id = String.valueOf(st.newId());
            st.users.add(ShopServer.obj("CustomerID", id, "UserName", "u" + id, "ComMobile", "139" + id, "Email", "",
                    "NickName", "团友" + id, "HeadPic", "", "AccAmount", 0.0, "IsRealName", 0));
            return id;
        }
    }

    /** Adds a default address in Shanghai (or, with province 540000, in a region the shop doesn't deliver to). */
    static JSONObject addAddress(String customerId, String province) {
        State st = ShopServer.state();
        synchronized (st) {
            // Clears IsDefault on the customer's existing addresses first, so the new one is their
            // only default.
            for (JSONObject a : State.list(st.addresses))
                if (customerId.equals(a.getString("CustomerID"))) a.put("IsDefault", 0);
            // CityID and CityZoneID are built from the province's first three characters: "310000"
            // gives "310100" and "310101". A province shorter than three characters makes
            // substring throw.
            JSONObject a = ShopServer.obj("ContactorID", st.newId(), "CustomerID", customerId, "TrueName", "李四",
                    "Mobile", "13900000000", "Address", "人民路1号", "ProvinceID", province, "CityID", province.substring(0, 3) + "100",
                    "CityZoneID", province.substring(0, 3) + "101", "IsDefault", 1, "IDCard", "");
            st.addresses.add(a);
            return a;
        }
    }

    static JSONObject addAddress(String customerId) {
        return addAddress(customerId, "310000");
    }

    /** A new group buy of one SKU (open for 24 hours a team), so that a test's teams are its own. */
    static String newBuy(String productId, String itemId, int members, double price, double leaderPrice) {
        State st = ShopServer.state();
        synchronized (st) {
            // A fresh id keeps each test's buy and teams apart. The begin and end dates put the
            // buy inside its open window.
            String id = String.valueOf(st.newId());
            st.groups.add(ShopServer.obj("GroupShoppingID", id, "ProductID", productId, "ProductItemID", itemId,
                    "GroupPrice", price, "LeaderPrice", leaderPrice, "MemberLimit", members, "Hours", 24,
                    "Title", "测试团" + id, "BeginDate", "2024-01-01 00:00:00", "EndDate", "2099-12-31 23:59:59"));
            return id;
        }
    }

    static Intent detail(String buyId) {
        return intent(LoveJoinGroupDetailAtv.class).putExtra("GroupShoppingID", buyId);
    }

    static Intent joinDetail(int groupCodeId) {
        return intent(LoveJoinGroupGoJoinDetailAtv.class).putExtra("GroupCodeID", groupCodeId);
    }

    /** Confirms a group order on its payment screen and returns the intent that opens payment. */
    static Intent submit(Intent confirm, String total) {
        LoveJoinOpenGroupPaymentAtv p = start(LoveJoinOpenGroupPaymentAtv.class, confirm);
        // The assert fails if the total never appears within waitFor's limit.
        assertTrue(AppTest.waitFor(() -> AppTest.texts(p.findViewById(R.id.v_true_pay_out)).contains(total)));
        AppTest.click(p.findViewById(R.id.btn_submit));
        Intent pay = AppTest.nextIntent(p);
        // Submitting must lead to PayCommAtv, whose intent carries the order code and team id that
        // openTeam reads.
        assertEquals(PayCommAtv.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** The signed-in customer opens a team of the group buy and pays; returns its GroupCodeID. */
    static int openTeam(String buyId, String total) {
        LoveJoinGroupDetailAtv d = start(LoveJoinGroupDetailAtv.class, detail(buyId));
        // The open-group button shows the plain total, for example "99". The payment screen shows
        // the same total as "99.00", which is why ".00" is appended.
        assertTrue(AppTest.waitFor(() -> AppTest.texts(d.findViewById(R.id.v_btn_open_group)).contains(total)));
        AppTest.click(d.findViewById(R.id.v_btn_open_group));
        Intent pay = submit(AppTest.nextIntent(d), total + ".00");
        // markPaid returns false if the server has no order with that code, and the assert fails.
        assertTrue(ShopServer.markPaid(pay.getStringExtra("orderCode")));
        // This is -1 when the payment intent carries no GroupCodeID.
        return pay.getIntExtra("GroupCodeID", -1);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static JSONObject team(int groupCodeId) {
        // This is looked up by GroupCodeID, which the server stores as a string.
        return State.find(ShopServer.state().groupCodes, "GroupCodeID", String.valueOf(groupCodeId));
    }
}
