/*
 * Walks the forgot-password flow for a customer made by newUser: LoginAtv's password mode leads to
 * ForgetAtv, whose SMS code is read from ShopServer.smsOutbox, and ForgetStep2Atv then sets the
 * new password. One test follows the whole path to a changed password. The other walks each form
 * check in the order the screens apply them. It then shows that reaching step 2 without a checked
 * code leaves the stored password as it was.
 */
package com.lx.iluxday.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.ForgetAtv;
import com.lx.iluxday.ui.view.activity.ForgetStep2Atv;
import com.lx.iluxday.ui.view.activity.LoginAtv;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password (ForgetAtv, ForgetStep2Atv). */
public class ForgetPasswordTest extends AppTest {

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithIt() {
        // The customer object is read again at the end, so the password change is expected to land
        // on this same JSONObject.
        JSONObject u = newUser("old123");
        String phone = u.getString("ComMobile");
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        click(login.findViewById(R.id.btn_use_pwd_login));
        click(login.findViewById(R.id.btn_forget_pwd));

        ForgetAtv forget = next(login, ForgetAtv.class);
        type(forget, R.id.edt_phone, phone);
        click(forget.findViewById(R.id.btn_get_code));
        // The code is read from the outbox only once the get-code button turns disabled, the sign
        // that the screen has sent its request.
        assertTrue(waitFor(() -> !forget.findViewById(R.id.btn_get_code).isEnabled()));
        type(forget, R.id.edt_code, ShopServer.smsOutbox(phone));
        click(forget.findViewById(R.id.btn_submit));

        ForgetStep2Atv step2 = next(forget, ForgetStep2Atv.class);
        type(step2, R.id.edt_password, "new123");
        click(step2.findViewById(R.id.btn_submit));
        toast("密码修改成功");
        assertTrue(step2.isFinishing());
        assertEquals("new123", u.getString("Password"));
    }

    @Test
    public void stepChecksAndServerRefusals() {
        JSONObject u = newUser("old123");
        ForgetAtv forget = Robolectric.buildActivity(ForgetAtv.class, new Intent()).setup().get();
        click(forget.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        // "1380013800a" has eleven characters but one is a letter, so it passes the empty check
        // and fails the format check.
        type(forget, R.id.edt_phone, "1380013800a");
        click(forget.findViewById(R.id.btn_submit));
        toast("手机号码格式不正确");
        // A fresh number is well formed but belongs to no customer, so the server refuses to send
        // a code.
        type(forget, R.id.edt_phone, freshPhone());
        click(forget.findViewById(R.id.btn_get_code));
        toast("用户名不存在");
        type(forget, R.id.edt_phone, u.getString("ComMobile"));
        click(forget.findViewById(R.id.btn_submit));
        toast("请输入验证码");
        // Length is checked before the server sees the code: four digits are refused locally, and
        // six wrong digits come back as a wrong code.
        type(forget, R.id.edt_code, "1234");
        click(forget.findViewById(R.id.btn_submit));
        toast("请输入6位数验证码");
        type(forget, R.id.edt_code, "123456");
        click(forget.findViewById(R.id.btn_submit));
        toast("验证码错误");

        // step 2 opened without a checked code
        ForgetStep2Atv step2 = Robolectric.buildActivity(ForgetStep2Atv.class,
                new Intent().putExtra("mobile", u.getString("ComMobile"))).setup().get();
        click(step2.findViewById(R.id.btn_submit));
        toast("请输入密码");
        // Five characters is one short of the 6 to 20 range; six passes locally, and only then is
        // the missing phone check reported.
        type(step2, R.id.edt_password, "new12");
        click(step2.findViewById(R.id.btn_submit));
        toast("密码必须在6到20位之间");
        type(step2, R.id.edt_password, "new123");
        click(step2.findViewById(R.id.btn_submit));
        toast("请先验证手机号");
        assertFalse(step2.isFinishing());
        assertEquals("old123", u.getString("Password"));
    }
}
