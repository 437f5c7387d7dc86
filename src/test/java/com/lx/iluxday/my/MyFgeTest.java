/*
 * Tests the My tab of MainAtv against the stub shop server. Logged out, it shows the login block
 * and sends actions to LoginAtv; logged in, it shows the level, unpaid and shipped order badges,
 * the coupon count, the real-name banner and the wallet balance. State is seeded under the
 * server's lock before myTab builds a new MainAtv, so the tab loads it. A further test denies the
 * phone permission behind the hotline and checks that no call is started.
 */
package com.lx.iluxday.my;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyWalletAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab: logged out it offers the login; logged in it shows what the server holds for the customer. */
public class MyFgeTest extends AppTest {

    static MainAtv myTab() {
        MainAtv main = Robolectric.buildActivity(MainAtv.class).setup().get();
        // This switches MainAtv to the My tab.
        click(main.findViewById(R.id.btn_my));
        return main;
    }

    /** A count badge sits on its button's row, right beside it. */
    static void besideItsButton(View button, View badge) {
        int[] b = new int[2], t = new int[2];
        button.getLocationOnScreen(b);
        badge.getLocationOnScreen(t);
        // The ints are widened to doubles, and the vertical centres may differ by up to half the
        // button's height. For example, a button at y=100 of height 40 has its centre at 120; a
        // badge at y=110 of height 16 has its centre at 118; the gap of 2 is within 20.
        assertEquals(b[1] + button.getHeight() / 2, t[1] + badge.getHeight() / 2, button.getHeight() / 2);
        // The badge's left edge must sit exactly at the button's right edge.
        assertEquals(b[0] + button.getWidth(), t[0]);
    }

    @Test
    public void loggedOutThenLoggedIn() {
        MainAtv main = myTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.d_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.d_login).getVisibility());
        click(main.findViewById(R.id.b_coupn));
        // While logged out, the coupon entry opens LoginAtv instead of the coupon list.
        assertEquals(LoginAtv.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String id = My.login();
        My.locked(() -> My.user(id).put("Rank", 10));
        // Two unpaid orders and one shipped order: the unpaid badge should read 2, the shipped
        // badge 1, and the paid badge stays hidden.
        My.order(id, "1");
        My.order(id, "1");
        My.order(id, "5");
        // A new MainAtv is built so it loads after the orders were seeded; m is a final copy for
        // the lambdas.
        main = myTab();
        MainAtv m = main;
        assertTrue(waitFor(() -> "金卡会员".equals(text(m, R.id.t_level))));
        // Its result is not asserted; it only lets the badge settle before the exact checks below.
        waitFor(() -> "2".equals(text(m, R.id.dzf_tips)));
        assertEquals("小奢", text(main, R.id.v_nick));
        assertEquals(View.VISIBLE, main.findViewById(R.id.d_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.div_auth).getVisibility());
        // The customer holds no coupons, so the count is empty.
        assertEquals("", text(main, R.id.t_coupon_count));
        assertEquals("2", text(main, R.id.dzf_tips));
        assertEquals("1", text(main, R.id.dsh_tips));
        assertEquals(View.GONE, main.findViewById(R.id.dfh_tips).getVisibility());
        // Laying out the window gives the views their positions for getLocationOnScreen.
        layout(main.getWindow().getDecorView());
        besideItsButton(main.findViewById(R.id.dzf), main.findViewById(R.id.dzf_tips));
        besideItsButton(main.findViewById(R.id.dsh), main.findViewById(R.id.dsh_tips));

        click(main.findViewById(R.id.b_wallet));
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletAtv.class.getName(), wallet.getComponent().getClassName());
        // The wallet screen gets the customer's AccAmount of 150.0 as its money extra.
        assertEquals(150.0, wallet.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void badgeCapsLevelsAndRealNameBanner() {
        String id = My.login();
        My.locked(() -> {
            My.user(id).put("Rank", 5);
            My.user(id).put("IsRealName", 1);
            ShopServer.state().myCoupons.add(ShopServer.obj("MyCouponID", "c" + id, "CustomerID", id, "CouponID", "1",
                    "Status", 0, "GetDate", State.now(), "EndDate", State.days(3)));
        });
        // With 100 unpaid orders the badge is capped at 99+.
        for (int i = 0; i < 100; i++) My.order(id, "1");
        MainAtv main = myTab();
        assertTrue(waitFor(() -> "99+".equals(text(main, R.id.dzf_tips))));
        // The one held coupon, with status 0 and ending in three days, is counted.
        assertTrue(waitFor(() -> "1".equals(text(main, R.id.t_coupon_count))));
        // Rank 5 shows no level label, unlike Rank 10 in the test above.
        assertEquals("", text(main, R.id.t_level));
        // IsRealName 1 hides the real-name banner.
        assertEquals(View.GONE, main.findViewById(R.id.div_auth).getVisibility());

        // not yet verified: the banner shows until the verification screen answers OK
        My.locked(() -> My.user(id).put("IsRealName", 0));
        MainAtv main2 = myTab();
        assertTrue(waitFor(() -> main2.findViewById(R.id.div_auth).getVisibility() == View.VISIBLE));
        click(main2.findViewById(R.id.b_realauth));
        Intent auth = shadowOf(main2).getNextStartedActivity();
        // The verification screen is told the customer is not yet verified.
        assertEquals(0, auth.getIntExtra("IsRealName", -1));
        shadowOf(main2).receiveResult(auth, Activity.RESULT_OK, null);
        // RESULT_OK from verification hides the banner without reloading from the server.
        assertEquals(View.GONE, main2.findViewById(R.id.div_auth).getVisibility());
    }

    @Test
    public void hotLineWithoutPermission() {
        MainAtv main = myTab();
        click(main.findViewById(R.id.b_hot_phone));
        // This confirms the dial dialog; the permission rationale dialog follows it.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("需要拨打电话权限", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, req.requestedPermissions[0]);
        // The permission is denied straight to the activity's callback, as the system would report
        // it.
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        // Drains every intent MainAtv started and checks that none is ACTION_CALL.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            assertTrue(!Intent.ACTION_CALL.equals(i.getAction()));
    }
}
