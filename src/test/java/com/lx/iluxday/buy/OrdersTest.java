/*
 * Tests the order list screen and holds helpers that the other buy tests share: open builds
 * MyOrderAtv on a status tab, tab switches tabs and waits for a settled list, and status reads an
 * order's status from the server. Each test first sets up orders on the stub server. It then acts
 * on rows through their b, b2 and b3 buttons and the confirm dialogs, and checks the server's
 * status codes, the rows' texts and the badge counts on the tabs.
 */
package com.lx.iluxday.buy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.BuyCarAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;
import com.lx.iluxday.ui.view.activity.PayCommAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (MyOrderAtv), tabs by status and the actions of each row. */
public class OrdersTest extends AppTest {

    /**
     * Casts without checking, so id must name a TextView inside v.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** MyOrderAtv as MyFge opens it for one status tab. */
    static MyOrderAtv open(int orderStatus) {
        // The orderStatus extra chooses the tab the screen starts on; setup drives the activity
        // through create, start and resume.
        return Robolectric.buildActivity(MyOrderAtv.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderAtv.class)
                .putExtra("orderStatus", orderStatus)).setup().get();
    }

    /** Taps a tab and waits until the list shows n orders. */
    static RecyclerView tab(MyOrderAtv atv, int tabId, int n) {
        // A tabId of 0 stays on the current tab, which lets a caller wait for that tab to reload
        // after an action.
        RecyclerView rcy = atv.findViewById(R.id.rcy);
        if (tabId != 0) click(atv.findViewById(tabId));
        // Taken right after the tap, so it is the loading dialog that the tap raised, or null if
        // none was shown.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();   // shown until the list arrives
        // For n == 0 the empty-record view must also be visible, so a list that has not loaded yet
        // is not taken for an empty one.
        assertTrue(waitFor(() -> (loading == null || !loading.isShowing()) && Buy.count(rcy) == n && (n > 0 || atv.findViewById(R.id.no_record_view).getVisibility() == View.VISIBLE)));
        return rcy;
    }

    /**
     * Reads the server's record, not the screen, so it shows what an action really changed.
     */
    static String status(JSONObject o) {
        return Buy.serverOrder(o.getString("OrdersID")).getString("OrdersStatus");
    }

    @Test
    public void tabsCancelAndConfirmReceipt() {
        String cid = Buy.buyer();
        JSONObject unpaid = Buy.order(cid, "2031:1");
        JSONObject shipped = Buy.order(cid, "4011:2");
        ShopServer.markPaid(shipped.getString("OrdersCode"));
        ShopServer.ship(shipped.getString("OrdersCode"));
        MyOrderAtv atv = open(1);
        // Tab 1 holds both orders; the two badges then count one unpaid order and one awaiting
        // receipt.
        RecyclerView rcy = tab(atv, 0, 2);
        assertEquals("1", text(atv, R.id.t_dzf_tig));
        assertEquals("1", text(atv, R.id.t_dsh_tig));
        View row = Buy.row(rcy, 0);
        assertEquals(shipped.getString("OrdersCode"), text(row, R.id.tv_application_time));
        assertEquals("待收货", text(row, R.id.tv_order_states));
        assertEquals("共2件", text(row, R.id.t_total_num));
        // Two of item 4011 at 49 each plus shipping 10 gives 108.
        assertEquals("￥108.00", text(row, R.id.t_item_total_price));

        rcy = tab(atv, R.id.b_dzf, 1);
        click(Buy.row(rcy, 0).findViewById(R.id.b2));
        assertEquals("确认取消该订单?", Buy.message(Buy.dialog()));
        Buy.ok(Buy.dialog());
        assertTrue(waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // Cancelling sets the server status to "6"; the call on the next line waits for the unpaid
        // tab to reload empty.
        assertEquals("6", status(unpaid));
        tab(atv, 0, 0);

        rcy = tab(atv, R.id.b_dsh, 1);
        click(Buy.row(rcy, 0).findViewById(R.id.b));
        Buy.ok(Buy.dialog());
        // Confirming receipt moves the order to status "7".
        assertTrue(waitFor(() -> "7".equals(status(shipped))));
        tab(atv, 0, 0);
        // With no order left awaiting receipt its badge is hidden, and the order is now counted on
        // the b_dpj tab's badge.
        assertEquals(View.GONE, atv.findViewById(R.id.t_dsh_tig).getVisibility());
        assertEquals("1", text(atv, R.id.t_dpj_tig));
    }

    @Test
    public void payWithinTimeBuyAgainDeleteAndRemind() throws Exception {
        String cid = Buy.buyer();
        JSONObject unpaid = Buy.order(cid, "2031:1");
        JSONObject paid = Buy.order(cid, "4011:1");
        ShopServer.markPaid(paid.getString("OrdersCode"));
        JSONObject done = Buy.received(cid, "1021:2");
        // Tab 2 lists only the unpaid order, whose b button starts payment for 129 plus shipping
        // 10, which gives 139.
        MyOrderAtv atv = open(2);
        RecyclerView rcy = tab(atv, 0, 1);
        click(Buy.row(rcy, 0).findViewById(R.id.b));
        Intent pay = shadowOf(atv).getNextStartedActivity();
        assertEquals(PayCommAtv.class.getName(), pay.getComponent().getClassName());
        assertEquals(139.0, pay.getDoubleExtra("paymentAmount", 0), 0.001);

        // two hours after ordering the order can no longer be paid: the list loads while the server still holds the
        // order unpaid (its own expiry comes after 7200 s), the tap comes once the app's check sees over 7199 s
        String logDate = State.fmt(new java.util.Date(System.currentTimeMillis() - 7193000));
        // Back-dates the order to 7193 s before now, under the server's 7200 s expiry, so the list
        // still loads it as payable.
        Buy.serverOrder(unpaid.getString("OrdersID")).put("LogDate", logDate);
        rcy = tab(atv, R.id.b_dzf, 1);
        // Waits from the formatted and parsed LogDate, the value the server holds, until 7199.5 s
        // have passed. For example, with a 500 ms load the sleep is about 7199500 − 7193000 − 500
        // = 6000 ms, and none if already past.
        long wait = State.parse(logDate).getTime() + 7199500 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        click(Buy.row(rcy, 0).findViewById(R.id.b));
        assertEquals("订单已失效,请重新下单", ShadowToast.getTextOfLatestToast());

        rcy = tab(atv, R.id.b_dfh, 1);
        // On the paid-not-shipped tab, b sends the reminder whose dialog is checked next.
        click(Buy.row(rcy, 0).findViewById(R.id.b));
        assertTrue(Buy.message(Buy.dialog()).startsWith("已发送催发信息至库房中心"));

        // a completed order: buy again puts its goods back in the cart; then delete it
        rcy = tab(atv, R.id.b_dpj, 1);
        View row = Buy.row(rcy, 0);
        assertEquals("去评价", text(row, R.id.b));
        assertEquals("删除订单", text(row, R.id.b3));
        // The all-orders tab holds all 3 orders, with the completed one in row 0.
        rcy = tab(atv, R.id.b_all, 3);
        row = Buy.row(rcy, 0);
        assertEquals(done.getString("OrdersCode"), text(row, R.id.tv_application_time));
        click(row.findViewById(R.id.b3));
        assertEquals("确定要删除订单?", Buy.message(Buy.dialog()));
        Buy.ok(Buy.dialog());
        // Deletion is polled on the server's Deleted flag; the all tab then reloads to 2 rows.
        assertTrue(waitFor(() -> Buy.serverOrder(done.getString("OrdersID")).getBooleanValue("Deleted")));
        tab(atv, 0, 2);

        // Cancels through the server API directly, so the unpaid order turns into one that offers
        // buy again.
        post("Shopping/CancelOrder", ShopServer.obj("CustomerID", cid, "OrdersID", unpaid.getString("OrdersID")));
        rcy = tab(atv, R.id.b_all, 2);
        row = Buy.row(rcy, 1);
        assertEquals("再次购买", text(row, R.id.b));
        click(row.findViewById(R.id.b));
        Intent car = nextIntent(atv);
        assertEquals(BuyCarAtv.class.getName(), car.getComponent().getClassName());
        // Buy again put one of item 2031 from the cancelled order back into the cart.
        assertEquals(1, CartTest.qty(cid, "2031"));
    }
}
