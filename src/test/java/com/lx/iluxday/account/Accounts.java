package com.lx.iluxday.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lx.iluxday.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account tests: customers of their own on the stand-in server, typing, toasts, next screens. */
class Accounts {

    /** A phone number no customer has yet. */
    static String freshPhone() {
        return String.format("137%08d", ShopServer.state().newId());
    }

    /** A new customer like the seeded one, with its own phone and the given password. */
    static JSONObject newUser(String password) {
        State st = ShopServer.state();
        JSONObject u = JSON.parseObject(st.userById("1001").toJSONString());
        String phone = freshPhone();
        u.put("CustomerID", String.valueOf(st.newId()));
        u.put("Code", "INV" + u.getString("CustomerID"));
        u.put("UserName", phone);
        u.put("ComMobile", phone);
        u.put("Password", password);
        synchronized (st) {
            st.users.add(u);
        }
        return u;
    }

    /** Signs the customer in through the app's own store, with a session the server knows. */
    static JSONObject login(JSONObject u) {
        State st = ShopServer.state();
        synchronized (st) {
            SpUtils.saveString("X-Iluxday-Authentication", st.newSession(u));
        }
        App.saveUserData(JSON.parseObject(u.toJSONString(), CustomerObj.class), null);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the toast, then forgets it so that the next check waits for a new one. */
    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = nextIntent(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent nextIntent(Activity from) {
        Intent[] got = new Intent[1];
        assertTrue("nothing started", waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null));
        return got[0];
    }
}
