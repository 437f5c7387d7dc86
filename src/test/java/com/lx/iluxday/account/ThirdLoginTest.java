/*
 * Exercises WeChat and QQ sign-in on LoginAtv through ShareSDK platforms, then the phone-binding
 * and password screens that an account without a phone is sent to. The server matches accounts by
 * a ThirdKey such as WX:unionid-Wechat: forget removes an earlier match so that a sign-in creates
 * a new account, while a user given a matching ThirdKey is logged in directly. A new third-party
 * account is already logged in when binding starts, and its CustomerID is used afterwards to read
 * the server record that the binding and password steps fill in.
 */
package com.lx.iluxday.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.ThirdLoginPhoneBindAtv;
import com.lx.iluxday.ui.view.activity.ThirdLoginPhoneSetPwdAtv;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Third-party login through the ShareSDK stand-in; an account without a phone binds one and sets a password. */
public class ThirdLoginTest extends AppTest {

    /** Taps a platform button; a platform still signed in from before takes one tap to sign out first. */
    static void tapPlatform(LoginAtv login, int id, String platform) {
        if (ShareSDK.getPlatform(platform).isAuthValid()) click(login.findViewById(id));
        click(login.findViewById(id));
    }

    /** Drops the server's account of a platform user, so that the next sign-in makes a new one. */
    static void forget(String thirdKey) {
        State st = ShopServer.state();
        // Locks the server state, as the other helpers do when they change its lists, so the
        // removal cannot interleave with a request being served.
        synchronized (st) {
            st.users.remove(State.find(st.users, "ThirdKey", thirdKey));
        }
    }

    @Test
    public void weChatLoginBindsPhoneAndSetsPassword() {
        // Removes any earlier WeChat account so this sign-in takes the new-account path.
        forget("WX:unionid-Wechat");
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        tapPlatform(login, R.id.webchat, Wechat.NAME);

        ThirdLoginPhoneBindAtv bind = next(login, ThirdLoginPhoneBindAtv.class);
        // WeChat is passed on as platform 1; the QQ screens below are built with 2.
        assertEquals(1, bind.getIntent().getIntExtra("platform", -1));
        // The new account is logged in here, before any phone is bound, and its id is kept to find
        // the record later.
        String id = App.readUserData().getCustomerID();
        String phone = freshPhone();
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.btn_get_code));
        toast("验证码发送成功");
        type(bind, R.id.edt_code, ShopServer.smsOutbox(phone));
        click(bind.findViewById(R.id.btn_submit));

        ThirdLoginPhoneSetPwdAtv setPwd = next(bind, ThirdLoginPhoneSetPwdAtv.class);
        type(setPwd, R.id.edt_password, "wx1234");
        click(setPwd.findViewById(R.id.btn_submit));
        toast("绑定成功");
        assertTrue(setPwd.isFinishing());
        // the password and the session go in the body of a request over TLS
        String wire = ShopServer.wire.get("customers/thirdsetpassword");
        assertTrue(wire, wire.startsWith("https POST ") && !wire.contains("wx1234"));

        // Phone, password and the validated flag all land on the record this sign-in created.
        JSONObject u = ShopServer.state().userById(id);
        assertEquals(phone, u.getString("ComMobile"));
        assertEquals("wx1234", u.getString("Password"));
        assertEquals(1, u.getIntValue("IsValidatePhone"));
    }

    @Test
    public void boundAccountSkipsBindingAndBindingChecks() {
        // Clearing first and then giving a new user the QQ ThirdKey makes that user the one the QQ
        // sign-in finds.
        forget("QQ:openid-QQ");
        JSONObject u = newUser("123456");
        u.put("ThirdKey", "QQ:openid-QQ");
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        tapPlatform(login, R.id.qq, QQ.NAME);
        // A bound account finishes LoginAtv without starting any binding screen.
        assertTrue(waitFor(login::isFinishing));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());

        // The binding and password screens are built directly with platform 2, so their checks are
        // tested apart from sign-in.
        ThirdLoginPhoneBindAtv bind = Robolectric.buildActivity(ThirdLoginPhoneBindAtv.class,
                new Intent().putExtra("platform", 2)).setup().get();
        click(bind.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        // Eleven digits starting with 2 fail the format check.
        type(bind, R.id.edt_phone, "23800138000");
        click(bind.findViewById(R.id.btn_get_code));
        toast("手机号码格式不正确");
        type(bind, R.id.edt_phone, "13800138000");
        click(bind.findViewById(R.id.btn_get_code));
        toast("该手机号已绑定其他账号");
        // Submit checks on its own: a missing code is reported first, then a code that is not six
        // digits.
        click(bind.findViewById(R.id.btn_submit));
        toast("请输入验证码");
        type(bind, R.id.edt_code, "12345");
        click(bind.findViewById(R.id.btn_submit));
        toast("请输入6位数验证码");

        ThirdLoginPhoneSetPwdAtv setPwd = Robolectric.buildActivity(ThirdLoginPhoneSetPwdAtv.class,
                new Intent().putExtra("platform", 2)).setup().get();
        click(setPwd.findViewById(R.id.btn_submit));
        toast("请输入密码");
        // Twenty-one characters, one over the maximum.
        type(setPwd, R.id.edt_password, "12345678901234567890x");
        click(setPwd.findViewById(R.id.btn_submit));
        toast("密码必须在6到20位之间");
        assertFalse(setPwd.isFinishing());
        // The refusals leave the existing password unchanged.
        assertEquals("123456", u.getString("Password"));
    }
}
