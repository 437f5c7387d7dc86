/*
 * Covers phone-plus-SMS login on LoginAtv, the SetPwdAtv step a new number goes through, and the
 * push tag MainAtv sets for a logged-in customer. A new number logs in by code, sets a password
 * and lands on MainAtv, while a known number's code logs it straight in and finishes LoginAtv.
 * After a success, the tests check that three places agree: the server's user record,
 * App.readUserData, and the customer the stored auth header maps to in
 * ShopServer.state().sessions. The refusal tests end by showing that nothing was stored.
 */
package com.lx.iluxday.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.SetPwdAtv;
import com.lx.iluxday.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in or register with phone + SMS code (LoginAtv's default mode, SetPwdAtv). */
public class SmsLoginTest extends AppTest {

    @Test
    public void newNumberGetsRegistrationCodeSetsPasswordAndIsLoggedIn() {
        // A number with no account, so the code works as a registration code and login moves on to
        // setting a password.
        String phone = freshPhone();
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        type(login, R.id.edt_account, phone);
        click(login.findViewById(R.id.btn_get_code));
        // The button turns disabled once the request goes through, and the test takes this as the
        // sign that the code is in smsOutbox.
        assertTrue(waitFor(() -> !login.findViewById(R.id.btn_get_code).isEnabled()));
        // In this mode edt_password holds the SMS code.
        type(login, R.id.edt_password, ShopServer.smsOutbox(phone));
        click(login.findViewById(R.id.btn_submit));

        SetPwdAtv setPwd = next(login, SetPwdAtv.class);
        type(setPwd, R.id.edt_password, "abc123");
        click(setPwd.findViewById(R.id.btn_submit));
        assertEquals(MainAtv.class.getName(), nextIntent(setPwd).getComponent().getClassName());

        // Only after the password step does the server hold a record for the number, and that
        // record carries the chosen password.
        JSONObject u = ShopServer.state().userByPhone(phone);
        assertEquals("abc123", u.getString("Password"));
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());
        // The stored auth header must be a live session key that maps to this customer.
        assertEquals(u.getString("CustomerID"), ShopServer.state().sessions.get(SpUtils.getString("X-Iluxday-Authentication")));
    }

    /** The main screen tags a logged-in customer for push. */
    @Test
    public void mainScreenTagsTheLoggedInCustomerForPush() {
        JSONObject u = login(newUser("abc123"));
        // The logs are cleared so that only messages from the MainAtv built next count.
        ShadowLog.clear();
        Robolectric.buildActivity(MainAtv.class, new Intent()).setup();
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("MainAtv").stream()
                .anyMatch(l -> "Set tag and alias success".equals(l.msg))));
        // The customer is tagged with its CustomerID and nothing else.
        assertEquals(Collections.singleton(u.getString("CustomerID")), JPushInterface.tags);
    }

    @Test
    public void codeChecksAndKnownNumberLogsInWithItsCode() {
        JSONObject u = newUser("123456");
        String phone = u.getString("ComMobile");
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        // Get-code and submit check the number separately: with ten digits get-code reports the
        // format error, while submit shows its own prompt.
        click(login.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        type(login, R.id.edt_account, "1380013800");
        click(login.findViewById(R.id.btn_get_code));
        toast("手机号码格式不正确");
        click(login.findViewById(R.id.btn_submit));
        toast("请输入正确的手机号");

        type(login, R.id.edt_account, phone);
        click(login.findViewById(R.id.btn_get_code));
        assertTrue(waitFor(() -> !login.findViewById(R.id.btn_get_code).isEnabled()));
        click(login.findViewById(R.id.btn_submit));
        toast("动态密码不能为空");
        String code = ShopServer.smsOutbox(phone);
        // Picks a wrong code that cannot equal the real one: if the sent code happens to be
        // 000000, 111111 is typed instead.
        type(login, R.id.edt_password, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_submit));
        toast("动态密码错误");
        // A wrong code leaves no user data stored.
        assertNull(App.readUserData());

        type(login, R.id.edt_password, code);
        click(login.findViewById(R.id.btn_submit));
        // The screen finishes only after the server replies, so the test waits for it.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());
    }

    @Test
    public void setPasswordChecksAndRegistrationRefusals() {
        String phone = freshPhone();
        // The screen takes the phone and code from extras; no code was ever requested for this
        // fresh number, so 000000 fails at the server step.
        Intent i = new Intent().putExtra("mobile", phone).putExtra("validatecode", "000000");
        SetPwdAtv setPwd = Robolectric.buildActivity(SetPwdAtv.class, i).setup().get();
        click(setPwd.findViewById(R.id.btn_submit));
        toast("密码不能为空");
        // Five characters, one short of the length rule.
        type(setPwd, R.id.edt_password, "abc12");
        click(setPwd.findViewById(R.id.btn_submit));
        toast("密码长度在6-20位之间");
        type(setPwd, R.id.edt_password, "abc123");
        click(setPwd.findViewById(R.id.btn_submit));
        toast("验证码错误");
        // The refused registration creates no account for the number and leaves the screen open.
        assertNull(ShopServer.state().userByPhone(phone));
        assertFalse(setPwd.isFinishing());
    }
}
