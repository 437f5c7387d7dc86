/*
 * Drives the settings, account-safety, password-change and phone-binding screens through
 * Robolectric against ShopServer, checking both what each screen shows and what the server's user
 * record holds afterwards. Each test logs a user in first, then either builds an activity directly
 * or follows the intent the previous screen started. The refusal tests fill one field at a time,
 * so each tap trips the next rule in the screen's check order, and they end by showing that the
 * server record is unchanged. SMS codes are read back from ShopServer.smsOutbox for the phone they
 * were sent to.
 */
package com.lx.iluxday.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.AccountSafeAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.ModPwdAtv;
import com.lx.iluxday.ui.view.activity.MySettingAtv;
import com.lx.iluxday.ui.view.activity.PhoneBindModAtv;
import com.lx.iluxday.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (MySettingAtv), account safety (AccountSafeAtv), password change (ModPwdAtv), phone (PhoneBindModAtv). */
public class SettingsTest extends AppTest {

    @Test
    public void changePasswordInAccountSafetyThenLogOut() throws Exception {
        // u is read again at the end, after the change, so the test relies on it being the record
        // the server updates.
        JSONObject u = login(newUser("old123"));
        String phone = u.getString("ComMobile");
        // MainAtv is started and kept in a controller before the settings screen so that the
        // logout intent can later be handed to this running instance through newIntent.
        ActivityController<MainAtv> home = Robolectric.buildActivity(MainAtv.class, new Intent()).setup();
        MySettingAtv setting = Robolectric.buildActivity(MySettingAtv.class, new Intent()).setup().get();
        assertEquals("V1.0", text(setting, R.id.t_version_code));
        click(setting.findViewById(R.id.b_account_safe));

        AccountSafeAtv safe = next(setting, AccountSafeAtv.class);
        // The account field fills in asynchronously, so the test waits until it shows the bound
        // phone instead of asserting at once.
        assertTrue(waitFor(() -> phone.equals(text(safe, R.id.tv_account))));
        // A user from newUser has a validated phone, so the title shows the bound state;
        // bindPhoneChecksAndRefusals clears IsValidatePhone and ComMobile to get the unbound one.
        assertEquals("已绑定", text(safe, R.id.tv_bindphone_title));
        click(safe.findViewById(R.id.tv_modpwd));

        ModPwdAtv mod = next(safe, ModPwdAtv.class);
        type(mod, R.id.edt_phone, phone);
        click(mod.findViewById(R.id.btn_get_code));
        // A code has to be requested before submitting; the code the server sent to this phone is
        // then read from smsOutbox and typed in unchanged.
        toast("验证码发送成功");
        type(mod, R.id.edt_code, ShopServer.smsOutbox(phone));
        type(mod, R.id.edt_password, "new123");
        type(mod, R.id.edt_password_confirm, "new123");
        click(mod.findViewById(R.id.btn_submit));
        toast("修改成功,下次登录时请使用新密码登录！");
        // Success both finishes the screen and writes the new password into the server's record.
        assertTrue(mod.isFinishing());
        assertEquals("new123", u.getString("Password"));

        // Exit starts MainAtv with index 4, drops the stored user data and empties the stored auth
        // header.
        click(setting.findViewById(R.id.b_exit));
        Intent main = nextIntent(setting);
        assertEquals(MainAtv.class.getName(), main.getComponent().getClassName());
        // Index 4 is the extra the home screen turns into the selected My tab, which is checked
        // below through btn_my.
        assertEquals(4, main.getIntExtra("index", -1));
        assertNull(App.readUserData());
        assertEquals("", SpUtils.getString("X-Iluxday-Authentication"));
        // singleTask: the intent reaches the running MainAtv, which shows the My tab logged out.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, setting.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        // newIntent delivers the intent to the home instance that is already running, as a
        // singleTask launch would.
        home.newIntent(main);
        // The logged-out view appears only after the home screen handles the intent, so the test
        // waits for d_no_login to exist and be shown.
        assertTrue(waitFor(() -> home.get().findViewById(R.id.d_no_login) != null && home.get().findViewById(R.id.d_no_login).isShown()));
        assertEquals("登录/注册", text(home.get(), R.id.d_no_login));
        assertTrue(home.get().findViewById(R.id.btn_my).isSelected());
    }

    @Test
    public void changePasswordChecksAndRefusals() {
        JSONObject u = login(newUser("old123"));
        // The screen is built directly, without going through settings, because only its own
        // checks are under test.
        ModPwdAtv mod = Robolectric.buildActivity(ModPwdAtv.class, new Intent()).setup().get();
        click(mod.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        // Ten digits, one too few, so the phone-format check fails.
        type(mod, R.id.edt_phone, "1380013800");
        click(mod.findViewById(R.id.btn_get_code));
        toast("手机号码格式不正确");
        // A well-formed number that is not the logged-in user's phone is refused with the mismatch
        // toast.
        type(mod, R.id.edt_phone, "13800138000");
        click(mod.findViewById(R.id.btn_get_code));
        toast("手机号与当前账号不符");
        type(mod, R.id.edt_phone, u.getString("ComMobile"));
        // From here on, submit reports only the first failing rule, in this order: code present,
        // code six digits, password present, password 6 to 20 characters, confirmation present,
        // confirmation equal.
        click(mod.findViewById(R.id.btn_submit));
        toast("请输入验证码");
        type(mod, R.id.edt_code, "12345");
        click(mod.findViewById(R.id.btn_submit));
        toast("请输入6位数验证码");
        type(mod, R.id.edt_code, "123456");
        click(mod.findViewById(R.id.btn_submit));
        toast("请输入密码");
        // Five characters, one under the minimum.
        type(mod, R.id.edt_password, "new12");
        click(mod.findViewById(R.id.btn_submit));
        toast("密码必须在6到20位之间");
        type(mod, R.id.edt_password, "new123");
        click(mod.findViewById(R.id.btn_submit));
        toast("请再次输入密码");
        type(mod, R.id.edt_password_confirm, "new124");
        click(mod.findViewById(R.id.btn_submit));
        toast("两次输入的密码不相同");
        type(mod, R.id.edt_password_confirm, "new123");
        // Every field is now valid, but no code was ever sent, because each get-code tap failed
        // validation; the server refuses 123456 and the password stays old123.
        click(mod.findViewById(R.id.btn_submit));
        toast("验证码错误");
        assertFalse(mod.isFinishing());
        assertEquals("old123", u.getString("Password"));
    }

    @Test
    public void bindPhoneChecksAndRefusals() {
        // The record is edited before login, so the server-side user starts with no phone and
        // unvalidated.
        JSONObject u = newUser("123456");
        u.put("IsValidatePhone", 0);
        u.put("ComMobile", "");
        login(u);
        AccountSafeAtv safe = Robolectric.buildActivity(AccountSafeAtv.class, new Intent()).setup().get();
        // With no phone bound, the account field shows the UserName.
        assertTrue(waitFor(() -> u.getString("UserName").equals(text(safe, R.id.tv_account))));
        assertEquals("未绑定", text(safe, R.id.tv_bindphone_title));
        click(safe.findViewById(R.id.tv_bind_mod));
        // The started intent is kept so the result can be handed back to safe later; peeking
        // leaves it in place for next.
        Intent asked = shadowOf(safe).peekNextStartedActivity();
        PhoneBindModAtv bind = next(safe, PhoneBindModAtv.class);
        click(bind.findViewById(R.id.btn_get_code));
        toast("请输入手机号码");
        // Ten digits starting with 2 fail the format check.
        type(bind, R.id.edt_phone, "2380013800");
        click(bind.findViewById(R.id.btn_submit));
        toast("手机号码格式不正确");
        type(bind, R.id.edt_phone, "13800138000");
        // This number is already bound to another account on the server, so the code request is
        // refused.
        click(bind.findViewById(R.id.btn_get_code));
        toast("该手机号已绑定其他账号");
        String phone = freshPhone();
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.btn_submit));
        toast("请输入验证码");
        // Four digits trip the six-digit rule even before any code has been sent.
        type(bind, R.id.edt_code, "1234");
        click(bind.findViewById(R.id.btn_submit));
        toast("请输入6位数验证码");
        click(bind.findViewById(R.id.btn_get_code));
        toast("验证码发送成功");
        type(bind, R.id.edt_code, ShopServer.smsOutbox(phone));
        click(bind.findViewById(R.id.btn_submit));
        toast("绑定成功");
        // Success sets result code 1000 on the bind screen and updates ComMobile and
        // IsValidatePhone on the server record.
        assertEquals(1000, shadowOf(bind).getResultCode());
        assertEquals(phone, u.getString("ComMobile"));
        assertEquals(1, u.getIntValue("IsValidatePhone"));
        // The result has to be delivered by hand; on result 1000 the safety screen refreshes its
        // title to the bound state.
        shadowOf(safe).receiveResult(asked, 1000, null);
        assertEquals("已绑定", text(safe, R.id.tv_bindphone_title));
    }

    @Test
    public void clearCache() throws Exception {
        login(newUser("123456"));
        // Marks external storage as mounted, since the image file this test plants lives there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MySettingAtv setting = Robolectric.buildActivity(MySettingAtv.class, new Intent()).setup().get();
        // One file goes in the app's files directory and one in the saved-image folder, and
        // clearing must delete both.
        File kept = new File(setting.getFilesDir(), "cached.json");
        File image = new File(Environment.getExternalStorageDirectory().getPath() + Contants.saveImagePath, "1.png");
        // The folder is created first because createNewFile fails when the parent directory is
        // missing.
        image.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && image.createNewFile());
        click(setting.findViewById(R.id.b_clear));
        toast("清除成功");
        assertFalse(kept.exists());
        assertFalse(image.exists());
    }
}
