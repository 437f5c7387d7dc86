/*
 * Logs in by password through LoginAtv's password mode and through the separate LoginUsePwdAtv. A
 * successful login is checked three ways: the server's session map ties the saved authentication
 * token to the customer, App.readUserData returns that customer, and screens opened before login
 * refresh. The middle test walks the field checks and a wrong password. It then sets a server
 * minimum version above the app's, which shows an update dialog and leaves no user stored.
 */
package com.lx.iluxday.account;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.LoginUsePwdAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with password (LoginAtv's password mode, LoginUsePwdAtv). */
public class PasswordLoginTest extends AppTest {

    @Test
    public void loginFromMyKeepsSessionAndRefreshesMyAndCartBadge() {
        JSONObject u = newUser("pw1234");
        State st = ShopServer.state();
        synchronized (st) {
            // Two of item 1012 go into the customer's cart before login, so after login the cart
            // badge is expected to read "2".
            st.addToCart(st.cart(u.getString("CustomerID"), null), "1012", 2);
        }
        ActivityController<MainAtv> mc = Robolectric.buildActivity(MainAtv.class, new Intent()).setup();
        MainAtv main = mc.get();
        click(main.findViewById(R.id.btn_my));
        click(main.findViewById(R.id.d_no_login));

        LoginAtv login = next(main, LoginAtv.class);
        click(login.findViewById(R.id.btn_use_pwd_login));
        type(login, R.id.edt_account2, u.getString("ComMobile"));
        type(login, R.id.edt_password2, "pw1234");
        click(login.findViewById(R.id.btn_submit));
        assertTrue(waitFor(login::isFinishing));

        // The token the app saved is looked up in the server's session map, showing that the
        // stored value belongs to this customer.
        assertEquals(u.getString("CustomerID"), st.sessions.get(SpUtils.getString("X-Iluxday-Authentication")));
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());
        TextView badge = main.findViewById(R.id.iv_shopping_num_tips);
        assertTrue(waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE));
        // The nickname on the My tab is only expected after MainAtv passes through pause and
        // resume.
        mc.pause().resume();
        assertTrue(waitFor(() -> u.getString("NickName").equals(text(main, R.id.v_nick))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.d_login).getVisibility());
    }

    @Test
    public void passwordModeChecksAndWrongPassword() {
        JSONObject u = newUser("pw1234");
        LoginAtv login = Robolectric.buildActivity(LoginAtv.class, new Intent()).setup().get();
        click(login.findViewById(R.id.btn_use_pwd_login));
        TextView pwd = login.findViewById(R.id.edt_password2);
        // Pressing done on the password field runs the same checks as submit, in the order empty
        // account, malformed account, empty password.
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("用户名不能为空");
        type(login, R.id.edt_account2, "abc");
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("请输入正确的手机号或邮箱");
        type(login, R.id.edt_account2, u.getString("ComMobile"));
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("登录密码不能为空");
        type(login, R.id.edt_password2, "pw12345");
        // "pw12345" differs from the stored "pw1234", so the server answers that the user name or
        // password is wrong.
        click(login.findViewById(R.id.btn_submit));
        toast("用户名或密码错误");

        // a version below the server's lowest gets the update dialog instead of a session
        JSONObject version = ShopServer.state().seed.getJSONArray("versions").getJSONObject(0);
        // The seed's version entry is shared, so its MinVersion is saved here and restored in the
        // finally block; otherwise later logins would also get the update dialog.
        String min = version.getString("MinVersion");
        version.put("MinVersion", "9.9");
        try {
            type(login, R.id.edt_password2, "pw1234");
            click(login.findViewById(R.id.btn_submit));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertTrue(msg.getText().toString().contains("前往下载最新版本"));
        } finally {
            version.put("MinVersion", min);
        }
        // Even with the right password, the update dialog ends the attempt without a stored user.
        assertNull(App.readUserData());
    }

    @Test
    public void separatePasswordScreenLogsInByEmailAndReturnsItsResult() {
        JSONObject u = newUser("pw1234");
        u.put("Email", "e" + u.getString("CustomerID") + "@mail.example");
        LoginUsePwdAtv login = Robolectric.buildActivity(LoginUsePwdAtv.class, new Intent()).setup().get();
        type(login, R.id.edt_account, "nobody@mail.example");
        type(login, R.id.edt_password, "pw1234");
        click(login.findViewById(R.id.btn_submit));
        toast("用户名不存在");

        type(login, R.id.edt_account, u.getString("Email"));
        click(login.findViewById(R.id.btn_submit));
        assertTrue(waitFor(login::isFinishing));
        // LoginUsePwdAtv hands result code 10000 back to its caller on success.
        assertEquals(10000, shadowOf(login).getResultCode());
        assertEquals(u.getString("CustomerID"), App.readUserData().getCustomerID());
        assertEquals(u.getString("CustomerID"), ShopServer.state().sessions.get(SpUtils.getString("X-Iluxday-Authentication")));
    }
}
