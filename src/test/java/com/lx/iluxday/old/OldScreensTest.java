/*
 * Opens the remaining old screens one by one and checks each against the shop server or the toast
 * it shows. The account tests change the password and the bound phone through SMS codes read from
 * the server's outbox. Help pages are compared with the server's seed content. Screens that
 * nothing starts are only built and checked for their first visible effect.
 */
package com.lx.iluxday.old;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.BigImageActivity;
import com.lx.iluxday.ui.StartLoadingActivity;
import com.lx.iluxday.ui.WebViewPayActivity;
import com.lx.iluxday.ui.personalcenter.AboutWeActivity;
import com.lx.iluxday.ui.personalcenter.CrossBorderaShoppingActivity;
import com.lx.iluxday.ui.personalcenter.FreightActivity;
import com.lx.iluxday.ui.personalcenter.NameActivity;
import com.lx.iluxday.ui.personalcenter.PayWayActivity;
import com.lx.iluxday.ui.personalcenter.PersonalActivity;
import com.lx.iluxday.ui.personalcenter.PhoneCheckActivity;
import com.lx.iluxday.ui.personalcenter.QuestionActivity;
import com.lx.iluxday.ui.personalcenter.UpdatePasswordActivity;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.RetrofitTextAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remaining old screens: account and password, help pages, and the screens nothing starts. */
public class OldScreensTest extends AppTest {

    @Test
    public void oldAccountPageShowsTheUserAndThePasswordChanges() {
        String me = OldKit.newCustomer("13900001605", "");
        login(me);
        PersonalActivity p = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView nick = p.findViewById(R.id.tv_nickname);
        // The nickname of a new customer is the registered phone, masked to its first three and
        // last four digits.
        assertTrue(waitFor(() -> "139****1605".equals(nick.getText().toString())));

        UpdatePasswordActivity u = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // The code sent at registration is kept so that the wait below can tell when a new code
        // has been sent.
        String registerCode = ShopServer.smsOutbox("13900001605");
        ((EditText) u.findViewById(R.id.et_phone_number)).setText("13900001605");
        click(u.findViewById(R.id.tv_auth_code_lose));
        assertTrue(waitFor(() -> !registerCode.equals(ShopServer.smsOutbox("13900001605"))));
        ((EditText) u.findViewById(R.id.et_auth_code_lose)).setText(ShopServer.smsOutbox("13900001605"));
        ((EditText) u.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) u.findViewById(R.id.et_new_password_two)).setText("654322");
        click(u.findViewById(R.id.tv_update_ok));
        // The mismatch toast is checked without waiting, so it must be shown during the click,
        // before any server call.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) u.findViewById(R.id.et_new_password_two)).setText("654321");
        click(u.findViewById(R.id.tv_update_ok));
        assertTrue(waitFor(() -> "654321".equals(ShopServer.state().userById(me).getString("Password"))));

        PhoneCheckActivity c = Robolectric.buildActivity(PhoneCheckActivity.class).setup().get();
        ((EditText) c.findViewById(R.id.et_phone_number)).setText("13900001615");
        click(c.findViewById(R.id.tv_auth_code_lose));
        assertTrue(waitFor(() -> ShopServer.smsOutbox("13900001615") != null));
        ((EditText) c.findViewById(R.id.et_auth_code_lose)).setText(ShopServer.smsOutbox("13900001615"));
        click(c.findViewById(R.id.tv_next));
        assertTrue(waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new number is checked on the logged-in customer's record, so the phone check binds
        // it to that customer.
        assertEquals("13900001615", ShopServer.state().userById(me).getString("ComMobile"));
    }

    /**
     * Builds the activity, waits until its wv_content WebView has been given HTML through
     * loadDataWithBaseURL, and returns that HTML.
     */
    static String page(Class<? extends Activity> cls) {
        WebView web = Robolectric.buildActivity(cls).setup().get().findViewById(R.id.wv_content);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void oldHelpPagesShowTheServersPages() {
        // Each activity is paired with the key of its entry in the server's seed help object; the
        // page's HTML must contain that entry's Content.
        Object[][] pages = {{AboutWeActivity.class, "6"}, {CrossBorderaShoppingActivity.class, "1"}, {FreightActivity.class, "4"},
                {QuestionActivity.class, "5"}, {PayWayActivity.class, "3"}};
        for (Object[] p : pages) {
            @SuppressWarnings("unchecked") String html = page((Class<? extends Activity>) p[0]);
            String content = ShopServer.state().seed.getJSONObject("help").getJSONObject((String) p[1]).getString("Content");
            // The failure message names the activity and includes its HTML, so a failing page is
            // easy to identify.
            assertTrue(p[0] + ": " + html, html.contains(content));
        }
    }

    @Test
    public void screensNothingStartsStillOpen() {
        RetrofitTextAtv r = Robolectric.buildActivity(RetrofitTextAtv.class).setup().get();
        // The test waits for a toast holding a JSON "code" of 0.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("\"code\":0")));

        StartLoadingActivity s = Robolectric.buildActivity(StartLoadingActivity.class,
                new Intent().putExtra("img_url", "http://img1.shop.example/img/start/1.png")).setup().get();
        // Advancing the main looper by three seconds runs the delayed step that must leave the
        // loading screen for the main screen.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        next(s, MainAtv.class);

        WebViewPayActivity w = Robolectric.buildActivity(WebViewPayActivity.class).setup().get();
        WebView web = w.findViewById(R.id.wv_webview);
        // The check runs right after setup with no wait, so the URL must already be loaded by
        // then; the URL is also the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("orderNumber=13575815"));

        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, new Intent().putExtra("data", "http://img1.shop.example/img/goods/101_1.png")).setup().get();
        assertTrue(waitFor(() -> ((ImageView) big.findViewById(R.id.iv_big)).getDrawable() != null));
        NameActivity n = Robolectric.buildActivity(NameActivity.class).setup().get();
        click(n.findViewById(R.id.tv_save));
        // Saving an empty name must show the prompt toast at once, without a server call.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
