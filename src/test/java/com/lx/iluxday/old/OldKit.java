package com.lx.iluxday.old;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.buy.Buy;
import com.lx.iluxday.stub.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Helpers for the old-screen tests: hosting fragments, list rows, customers and orders made through the server. */
class OldKit {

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

    /** Clicks a row of a list as a user would. */
    static void clickRow(ListView lv, int i) {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
        ShadowLooper.idleMainLooper();
    }

    /** A new customer (registered with an invite code if given), with one address; its CustomerID. */
    static String newCustomer(String phone, String inviteCode) {
        AppTest.post("System/SendSMS", ShopServer.obj("mobile", phone, "type", "1"));
        JSONObject u = AppTest.post("login/register", ShopServer.obj("mobile", phone, "password", "123456",
                "validatecode", ShopServer.smsOutbox(phone), "invite", inviteCode));
        String id = u.getJSONObject("data").getString("CustomerID");
        AppTest.post("Customers/shippingAddress", ShopServer.obj("CustomerID", id, "TrueName", "李四", "Mobile", phone,
                "Address", "天河路1号", "ProvinceID", "440000", "CityID", "440100", "CityZoneID", "440106", "IsDefault", "1"));
        return id;
    }

    /** An order placed at once by a customer for one SKU; its OrdersCode. */
    static String buyNow(String customerId, String itemId, int qty) {
        return Buy.order(customerId, itemId + ":" + qty).getString("OrdersCode");
    }
}
