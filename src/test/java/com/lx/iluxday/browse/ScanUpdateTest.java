/*
 * Drives the code-reading and update-check flows on Robolectric screens. scan enters text into the
 * capture screen's field and taps its submit view. Each result is then read from the next started
 * activity or the latest toast. The update test raises the seeded version entry's ClientVersion
 * and restores it in finally. It checks that the settings screen then opens the store link, and
 * that the main screen stores the update info and offers it in a dialog on the first back press.
 */
package com.lx.iluxday.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.CaptureActivity;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MySettingAtv;
import com.lx.iluxday.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a code from home, and the update check. */
public class ScanUpdateTest extends AppTest {

    /**
     * Builds the home screen with an explicit intent and takes it through setup.
     */
    static MainAtv main() {
        return Robolectric.buildActivity(MainAtv.class, new Intent(RuntimeEnvironment.getApplication(), MainAtv.class)).setup().get();
    }

    /**
     * The entered text is what the capture screen treats as the read code. Tapping v_edit makes it
     * handle that text.
     */
    static void scan(CaptureActivity c, String text) {
        ((EditText) c.findViewById(R.id.edt_scan_text)).setText(text);
        click(c.findViewById(R.id.v_edit));
    }

    @Test
    public void scanASharedProductLink() {
        MainAtv main = main();
        click(main.findViewById(R.id.iv_onesweep));
        CaptureActivity c = next(main, CaptureActivity.class);
        // A shared product link carrying productID must open the detail screen for product 203 and
        // close the capture screen.
        scan(c, "http://m.shop.example//Web/page/toTurn.html?productID=203");
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(GoodsDetailAtv.class.getName(), next.getComponent().getClassName());
        assertEquals("203", next.getStringExtra("ProductID"));
        assertTrue(c.isFinishing());
    }

    @Test
    public void scanChecksWhatItRead() {
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();
        // A code made only of a space is treated as empty and gets the prompt toast.
        scan(c, " ");
        assertEquals("请输入二维码内容", ShadowToast.getTextOfLatestToast());
        scan(c, "ABC-123");
        // Text that is not a recognised link gets a toast and starts no screen.
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).getNextStartedActivity());
        // A coupon link goes to the login screen with action scan_coupon. CouponID and crid are
        // copied from the query into extras.
        scan(c, "http://m.shop.example/Web/page/toTurn.html?CouponID=3&crid=77");
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(LoginAtv.class.getName(), next.getComponent().getClassName());
        assertEquals("scan_coupon", next.getStringExtra("action"));
        assertEquals("3", next.getStringExtra("CouponID"));
        assertEquals("77", next.getStringExtra("crid"));
    }

    @Test
    public void updateCheckOffersANewerVersion() {
        MySettingAtv s = Robolectric.buildActivity(MySettingAtv.class,
                new Intent(RuntimeEnvironment.getApplication(), MySettingAtv.class)).setup().get();
        // With the seeded version unchanged, the check ends in the already-latest toast.
        click(s.findViewById(R.id.b_version_info));
        assertTrue(waitFor(() -> "当前已是最新版本!".equals(ShadowToast.getTextOfLatestToast())));

        // Edits the seeded version record in place, so the finally block must put the old
        // ClientVersion back for the tests that follow.
        JSONObject version = (JSONObject) ShopServer.state().seed.getJSONArray("versions").get(0);
        String was = version.getString("ClientVersion");
        try {
            // With ClientVersion at 1.1, the same tap starts a view intent for the store URL
            // instead of showing the toast.
            version.put("ClientVersion", "1.1");
            click(s.findViewById(R.id.b_version_info));
            Intent view = nextIntent(s);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(version.getString("AppStoreURL"), view.getDataString());

            // the main screen learns of it at start and offers it on the first back press
            MainAtv main = main();
            // The main screen's check stores its result under the key "update" in SpUtils. The
            // back press below depends on that entry, so the test waits for it.
            assertTrue(waitFor(() -> SpUtils.getObjectFromShare("update") != null));
            // The first back press must show the upgrade dialog rather than leave the screen.
            main.onBackPressed();
            AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("APP版本升级", ((TextView) dlg.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            // The dialog's positive button opens the same store URL that the settings screen used.
            click(dlg.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(version.getString("AppStoreURL"), shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            // Restores the original ClientVersion even when an assertion above failed.
            version.put("ClientVersion", was);
        }
    }
}
