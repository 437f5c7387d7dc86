package com.lx.iluxday.account;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.stub.ShopServer;

/** Helpers for the account tests: customers of their own on the stand-in server. */
class Accounts {

    /** A phone number no customer has yet. */
    static String freshPhone() {
        return String.format("137%08d", ShopServer.state().newId());
    }

    /** A new customer like the seeded one, with its own phone and the given password. */
    static JSONObject newUser(String password) {
        JSONObject u = AppTest.newCustomer();
        String phone = freshPhone();
        u.put("Code", "INV" + u.getString("CustomerID"));
        u.put("UserName", phone);
        u.put("ComMobile", phone);
        u.put("Password", password);
        return u;
    }
}
