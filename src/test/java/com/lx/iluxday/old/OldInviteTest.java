/*
 * Checks the old invite screens against the shop server's state. A customer registers with another
 * customer's invite code and places two orders, and the inviter's cashback screen must count only
 * the paid one. The invite screen must open a share dialog, and the rules screen must load HTML
 * that mentions the invite code.
 */
package com.lx.iluxday.old;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.personalcenter.InviteActivity;
import com.lx.iluxday.ui.personalcenter.InviteBackMoneyRuleActivity;
import com.lx.iluxday.ui.personalcenter.MyInviteActivity;
import com.lx.iluxday.ui.personalcenter.MyInviteFrendsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends and cashback: the old "my invite" screens. */
public class OldInviteTest extends AppTest {

    @Test
    public void invitedFriendsAndTheirPaidOrdersShowAsCashback() {
        String me = OldKit.newCustomer("13900001607", "");
        // The friend registers with the inviter's Code, read from the server's user record, so the
        // friend list below can show this customer.
        String friend = OldKit.newCustomer("13900001609", ShopServer.state().userById(me).getString("Code"));
        String paid = OldKit.buyNow(friend, "1021", 2);
        OldKit.buyNow(friend, "4011", 1);
        // Only this order is marked paid, so the cashback list must hold exactly one row, and that
        // row names it.
        ShopServer.markPaid(paid);
        login(me);

        MyInviteActivity a = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        TextView earnings = a.findViewById(R.id.tv_earnings);
        assertTrue(waitFor(() -> earnings.getText().toString().startsWith("￥")));
        ListView rows = a.findViewById(R.id.lv_back_details);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains(paid));
        // 5% of the paid order; the unpaid one earns nothing
        double pay = ShopServer.state().order(paid).getJSONObject("Amount").getDoubleValue("PaymentAmount");
        // The expected text cuts 5% down to whole yuan: a payment of 1198 gives 59.9, cast to 59,
        // so "￥59.00".
        assertEquals("￥" + (int) (pay * 0.05) + ".00", earnings.getText().toString());

        click(a.findViewById(R.id.ll_my_frends));
        MyInviteFrendsActivity f = next(a, MyInviteFrendsActivity.class);
        ListView friends = f.findViewById(R.id.lv_my_frends);
        assertTrue(waitFor(() -> friends.getAdapter().getCount() == 1));
        // The friend is listed with the phone 13900001609 masked to its first three and last four
        // digits.
        assertTrue(texts(friends.getAdapter().getView(0, null, friends)).contains("139****1609"));
    }

    @Test
    public void inviteScreenSharesTheCodeAndShowsTheRules() {
        login("1001");
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        click(a.findViewById(R.id.tv_go_invation));
        // The share dialog is taken as the latest dialog shown, so no other dialog may open
        // between the click and this line.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.tv_wechat_share));

        InviteBackMoneyRuleActivity rules = Robolectric.buildActivity(InviteBackMoneyRuleActivity.class).setup().get();
        WebView web = rules.findViewById(R.id.wv_content);
        // The rules arrive through loadDataWithBaseURL, possibly after setup, so the test waits
        // for that call before reading its HTML.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("邀请码"));
    }
}
