/*
 * Registers through RegisterAtv's full form: an SMS code read from ShopServer.smsOutbox, a
 * password typed twice, an invite code and the terms box. After that the app logs in and opens
 * MainAtv. The second test steps through each check in the order the form applies them. It ends
 * with a wrong code that the server refuses, so no customer is created.
 */
package com.lx.iluxday.account;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.RegisterAtv;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Register with the full form (RegisterAtv, opened by name from a web page). */
public class RegisterTest extends AppTest {

    @Test
    public void registerWithInviteCodeLogsIn() {
        String phone = freshPhone();
        RegisterAtv reg = Robolectric.buildActivity(RegisterAtv.class, new Intent()).setup().get();
        type(reg, R.id.edt_phone, phone);
        click(reg.findViewById(R.id.btn_get_code));
        toast("验证码发送成功");
        type(reg, R.id.edt_code, ShopServer.smsOutbox(phone));
        type(reg, R.id.edt_password, "reg123");
        type(reg, R.id.edt_password_confirm, "reg123");
        // Invite codes are "INV" plus the inviter's CustomerID, as Accounts.newUser builds them,
        // so "INV1001" records InviterID "1001".
        type(reg, R.id.edt_yaoqingma, "INV1001");
        click(reg.findViewById(R.id.rd_agree));
        click(reg.findViewById(R.id.btn_submit));
        assertEquals(MainAtv.class.getName(), nextIntent(reg).getComponent().getClassName());

        JSONObject u = ShopServer.state().userByPhone(phone);
        assertEquals("reg123", u.getString("Password"));
        assertEquals("1001", u.getString("InviterID"));
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());
    }

    @Test
    public void formChecksAndServerRefusals() {
        RegisterAtv reg = Robolectric.buildActivity(RegisterAtv.class, new Intent()).setup().get();
        click(reg.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        type(reg, R.id.edt_phone, "138001380000");
        click(reg.findViewById(R.id.btn_submit));
        toast("手机号码格式不正确");
        // A well-formed number the server already has is refused when asking for a code.
        type(reg, R.id.edt_phone, "13800138000");
        click(reg.findViewById(R.id.btn_get_code));
        toast("该手机号已注册");

        String phone = freshPhone();
        type(reg, R.id.edt_phone, phone);
        click(reg.findViewById(R.id.btn_submit));
        toast("请输入验证码");
        type(reg, R.id.edt_code, "12345");
        click(reg.findViewById(R.id.btn_submit));
        toast("请输入6位数验证码");
        // "123456" passes the length check but is not the code sent; that is reported only after
        // every local check has passed.
        type(reg, R.id.edt_code, "123456");
        click(reg.findViewById(R.id.btn_submit));
        toast("请输入密码");
        type(reg, R.id.edt_password, "reg12");
        click(reg.findViewById(R.id.btn_submit));
        toast("密码必须在6到20位之间");
        type(reg, R.id.edt_password, "reg123");
        click(reg.findViewById(R.id.btn_submit));
        toast("请再次输入密码");
        type(reg, R.id.edt_password_confirm, "reg124");
        click(reg.findViewById(R.id.btn_submit));
        toast("两次输入的密码不相同");
        type(reg, R.id.edt_password_confirm, "reg123");
        click(reg.findViewById(R.id.btn_submit));
        toast("请点击同意示例商城服务条款");
        click(reg.findViewById(R.id.rd_agree));
        click(reg.findViewById(R.id.btn_submit));
        toast("验证码错误");
        // The phone still has no customer after the refused submit.
        assertNull(ShopServer.state().userByPhone(phone));
    }
}
