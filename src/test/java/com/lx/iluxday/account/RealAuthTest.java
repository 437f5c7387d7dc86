/*
 * Verifies a real name and ID card number in RealAuthAtv, opened from MyInfoAtv, and checks that
 * they show again on a fresh screen. It then runs the form checks and the logged-out case.
 * MyInfoAtv's status moves from "点击前往认证" to "已认证" only after RealAuthAtv's result code is fed back
 * to it by hand.
 */
package com.lx.iluxday.account;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MyInfoAtv;
import com.lx.iluxday.ui.view.activity.RealAuthAtv;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification (RealAuthAtv). */
public class RealAuthTest extends AppTest {

    @Test
    public void verifiedNameAndIdCardShowAfterReload() {
        JSONObject u = login(newUser("123456"));
        MyInfoAtv info = Robolectric.buildActivity(MyInfoAtv.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> "点击前往认证".equals(text(info, R.id.t_realauth_msg))));
        click(info.findViewById(R.id.b_realauth));
        Intent asked = shadowOf(info).peekNextStartedActivity();

        RealAuthAtv auth = next(info, RealAuthAtv.class);
        type(auth, R.id.uname, "张三");
        type(auth, R.id.idcared, "11010519491231002x");
        click(auth.findViewById(R.id.submit));
        // The lowercase x that was typed shows as an uppercase X once the verification is
        // accepted.
        assertTrue(waitFor(() -> "11010519491231002X".equals(text(auth, R.id.idcared2))));
        assertEquals("张三", text(auth, R.id.name));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.div_alread).getVisibility());
        assertEquals(1, u.getIntValue("IsRealName"));

        shadowOf(info).receiveResult(asked, shadowOf(auth).getResultCode(), null);
        assertTrue(waitFor(() -> "已认证".equals(text(info, R.id.t_realauth_msg))));
        // A fresh RealAuthAtv given IsRealName 1 loads the saved name and number instead of the
        // empty form.
        RealAuthAtv again = Robolectric.buildActivity(RealAuthAtv.class, new Intent().putExtra("IsRealName", 1)).setup().get();
        assertTrue(waitFor(() -> "张三".equals(text(again, R.id.name))));
        assertEquals("11010519491231002X", text(again, R.id.idcared2));
    }

    @Test
    public void formChecksAndLoggedOutGoesToLogin() {
        RealAuthAtv auth = Robolectric.buildActivity(RealAuthAtv.class, new Intent()).setup().get();
        click(auth.findViewById(R.id.submit));
        toast("请输入姓名");
        type(auth, R.id.uname, "张三");
        click(auth.findViewById(R.id.submit));
        toast("请输入身份证号");
        // This number differs from the accepted one only in its last character; it passes the
        // length check but fails the validity check.
        type(auth, R.id.idcared, "110105194912310021");
        click(auth.findViewById(R.id.submit));
        toast("身份证无效，不是合法的身份证号码");
        type(auth, R.id.idcared, "1101051949");
        click(auth.findViewById(R.id.submit));
        toast("身份证号码长度应该为15位或18位");
        type(auth, R.id.idcared, "11010519491231002X");
        click(auth.findViewById(R.id.submit));
        // With a well-formed name and number but no login, submitting opens LoginAtv instead of
        // verifying.
        assertEquals(LoginAtv.class.getName(), nextIntent(auth).getComponent().getClassName());
    }
}
