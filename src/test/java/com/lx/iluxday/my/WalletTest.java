/*
 * Checks the wallet screens against ledger, gift-card and points data seeded into the stub
 * server's shared state. The move helper writes ledger rows under the state's lock; wallet logs in
 * through the My tab and opens the wallet only after the profile has loaded; scrollToEnd fakes a
 * fling so a list loads its next page. The balance test checks income and spending tabs and the
 * page boundary. The gift-card tests cover a good activation and two refusals, and the points test
 * checks which tab each move appears in.
 */
package com.lx.iluxday.my;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyBalanceAtv;
import com.lx.iluxday.ui.view.activity.MyGiftCardAtv;
import com.lx.iluxday.ui.view.activity.MyScoreAtv;
import com.lx.iluxday.ui.view.activity.MyWalletAtv;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet from the My tab, and its balance moves, gift cards and points. */
public class WalletTest extends AppTest {

    /** A balance or points move of the customer, daysAgo days back. */
    static void move(String cid, String kind, double amount, String reason, int daysAgo) {
        // The state is shared with the stub server, so every change is made inside a block
        // synchronized on the same object the server uses.
        State st = ShopServer.state();
        synchronized (st) {
            // daysAgo is negated because State.days takes an offset from today, so daysAgo 3 gives
            // the date three days back.
            st.ledger.add(ShopServer.obj("CustomerID", cid, "Kind", kind, "Amount", amount, "Reason", reason,
                    "LogDate", State.days(-daysAgo)));
        }
    }

    static MyWalletAtv wallet() {
        MainAtv main = MyFgeTest.myTab();
        // Waiting for a non-empty nickname makes sure the My tab has finished loading the profile
        // before the wallet is opened.
        assertTrue(waitFor(() -> ((TextView) main.findViewById(R.id.v_nick)).getText().length() > 0));
        click(main.findViewById(R.id.b_wallet));
        return next(main, MyWalletAtv.class);
    }

    /** Scrolls a list to its end, as a user's fling does, so that it asks for the next page. */
    static void scrollToEnd(RecyclerView rv) {
        // Measures and lays out at a fixed 480×600 twice: the first pass gives the list children,
        // and the second pass applies the scrollToPosition request made after the first pass.
        for (int i = 0; i < 2; i++) {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 600);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        // Reporting an idle scroll state fires the list's scroll listeners, which is where a load
        // of the next page is triggered.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void balanceMovesByTabAndPage() {
        String cid = My.login();
        // Seeds 22 income rows, 1 to 22 yuan, dated 1 to 22 days back, plus one spending row 100
        // days back.
        for (int i = 1; i <= 22; i++) move(cid, "balance", i, "退款转入余额", i);
        move(cid, "balance", -30, "订单消费", 100);
        MyWalletAtv w = wallet();
        assertEquals("￥150", text(w, R.id.t_money));
        click(w.findViewById(R.id.b_money));
        MyBalanceAtv b = next(w, MyBalanceAtv.class);
        assertEquals("￥150", text(b, R.id.t_money));
        RecyclerView rv = b.findViewById(R.id.rcy);
        // The first page ends at the row from 20 days back, so the 21st is absent until the list
        // is scrolled; rows are matched by their yyyy-MM-dd date prefix.
        assertTrue(waitFor(() -> row(rv, State.days(-20).substring(0, 10)) != null));
        assertTrue(String.join("|", texts(row(rv, State.days(-1).substring(0, 10)))).contains("退款转入余额"));
        assertTrue(row(rv, State.days(-21).substring(0, 10)) == null);
        scrollToEnd(rv);
        assertTrue(waitFor(() -> row(rv, State.days(-22).substring(0, 10)) != null));
        // Even after the second page the income tab holds no spending row, so the tabs filter by
        // sign.
        assertFalse(String.join("|", texts(rv)).contains("订单消费"));

        // The spending tab must show the -30 row and none of the income rows.
        click(b.findViewById(R.id.tab2));
        assertTrue(waitFor(() -> String.join("|", texts(rv)).contains("订单消费")));
        assertTrue(String.join("|", texts(row(rv, "订单消费"))).contains("-30"));
        assertFalse(String.join("|", texts(rv)).contains("退款转入余额"));
    }

    @Test
    public void activateGiftCard() {
        String cid = My.login();
        State st = ShopServer.state();
        // A fresh id keeps the card code unique among cards already in the shared state.
        String card = "GC" + st.newId();
        synchronized (st) {
            st.giftCards.add(ShopServer.obj("CardCode", card, "Password", "888888", "Amount", 300));
        }
        MyWalletAtv w = wallet();
        click(w.findViewById(R.id.b_gift));
        MyGiftCardAtv g = next(w, MyGiftCardAtv.class);
        assertEquals("￥0", text(g, R.id.t_gift));
        // The activation row is reached from the second tab, where the card list is shown after
        // activation.
        click(g.findViewById(R.id.tab2));

        click(g.findViewById(R.id.lly));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming with both fields empty is refused with the empty-card-number toast.
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edt)).setText(card);
        ((EditText) d.findViewById(R.id.edt2)).setText("888888");
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful activation closes the dialog, while a refusal keeps it open, as the refusal
        // test checks.
        assertFalse(d.isShowing());
        // My.locked reads the balance under the state's lock; 300 matches the card's seeded
        // amount.
        assertEquals(300, My.locked(() -> st.giftCardBalance(cid)), 0.001);
        RecyclerView rv = g.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rv, card) != null));
        assertTrue(texts(row(rv, card)).contains("300"));

        click(g.findViewById(R.id.tab1));
        assertTrue(waitFor(() -> row(rv, "激活礼品卡 " + card) != null));
        // The usage tab lists the activation as a usage row and relabels its date column.
        assertEquals("使用时间", text(g, R.id.t_t1));
    }

    @Test
    public void pointsByTab() {
        String cid = My.login();
        move(cid, "point", 20, "每日签到", 2);
        move(cid, "point", -100, "积分抵扣", 200);
        MyWalletAtv w = wallet();
        // The wallet shows the points total with two leading spaces, while the points screen shows
        // the bare number.
        assertEquals("  320", text(w, R.id.t_record));
        click(w.findViewById(R.id.v_score));
        MyScoreAtv s = next(w, MyScoreAtv.class);
        assertEquals("320", text(s, R.id.t_money));
        RecyclerView rv = s.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rv, "每日签到") != null));
        assertTrue(texts(row(rv, "每日签到")).contains("+20"));
        // The first tab holds only gains, so the -100 deduction appears only after switching tabs.
        assertTrue(row(rv, "积分抵扣") == null);
        click(s.findViewById(R.id.tab2));
        assertTrue(waitFor(() -> row(rv, "积分抵扣") != null && row(rv, "每日签到") == null));
        assertTrue(texts(row(rv, "积分抵扣")).contains("-100"));
    }

    @Test
    public void giftCardRefusalsAndEmptyBalance() {
        String cid = My.login();
        State st = ShopServer.state();
        String card = "GC" + st.newId();
        synchronized (st) {
            st.giftCards.add(ShopServer.obj("CardCode", card, "Password", "111111", "Amount", 50));
        }
        // The gift-card screen is built directly, without going through the wallet.
        MyGiftCardAtv g = org.robolectric.Robolectric.buildActivity(MyGiftCardAtv.class, new android.content.Intent()).setup().get();
        click(g.findViewById(R.id.lly));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each entry holds the card number, the password and the toast expected for that try.
        String[][] tries = {{card, "", "密码不能为空"}, {card, "000000", "卡号或密码错误"}};
        for (String[] t : tries) {
            ((EditText) d.findViewById(R.id.edt)).setText(t[0]);
            ((EditText) d.findViewById(R.id.edt2)).setText(t[1]);
            // The toast record is cleared so a toast from the previous try cannot satisfy this
            // try's wait.
            ShadowToast.reset();
            click(d.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(t[2], waitFor(() -> t[2].equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(d.isShowing());
        }
        // After both refusals the customer's gift-card balance is still zero.
        assertEquals(0, My.locked(() -> st.giftCardBalance(cid)), 0.001);

        MyBalanceAtv b = org.robolectric.Robolectric.buildActivity(MyBalanceAtv.class, new android.content.Intent()).setup().get();
        // With no balance moves seeded, the balance screen must show its empty-record view.
        assertTrue(waitFor(() -> b.findViewById(R.id.no_record_view).getVisibility() == android.view.View.VISIBLE));
    }
}
