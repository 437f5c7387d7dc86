/*
 * Opens the order detail screen for orders in different states and checks the amounts, the v_edit
 * action button whose label and effect follow the status, and the server state each action leaves.
 * Orders are placed through Buy and moved on with ShopServer calls such as markPaid and ship, and
 * status reads OrdersStatus back from the server. The status codes seen here are 1 unpaid, 3 after
 * payment, 5 after shipping, 7 after receipt and 6 cancelled.
 */
package com.lx.iluxday.buy;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.ApplicationAfterSalesAtv;
import com.lx.iluxday.ui.view.activity.BuyCarAtv;
import com.lx.iluxday.ui.view.activity.MyOrderDetailAtv23;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order detail (MyOrderDetailAtv23) for each status. */
public class DetailTest extends AppTest {

    static String status(JSONObject o) {
        return Buy.serverOrder(o.getString("OrdersID")).getString("OrdersStatus");
    }

    @Test
    public void unpaidOrderAmountsCancelAndCountdown() {
        String cid = Buy.buyer();
        String code = Buy.coupon(cid, "2");
        JSONObject o = Buy.order(cid, ShopServer.obj("CouponCode", code), "1011:1");
        MyOrderDetailAtv23 det = PayTest.detail(o.getString("OrdersID"), "1");
        assertTrue(text(det, R.id.t_order_status).contains("待支付"));
        assertEquals("￥599.00", text(det, R.id.v_total_price));
        assertEquals("-￥30.00", text(det, R.id.v_reductionAmount));
        assertEquals("-￥80.00", text(det, R.id.v_discount));
        // 599 less the 30 promotion and the 80 coupon leaves 489.
        assertEquals("￥489.00", text(det, R.id.v_true_pay));
        // An unpaid order has two hours to be paid, so a fresh order's countdown starts at 1:59.
        assertTrue(waitFor(() -> text(det, R.id.t_pay_time).startsWith("[1:59:")));
        click(det.findViewById(R.id.v_edit));
        assertEquals("确认取消该订单?", Buy.message(Buy.dialog()));
        Buy.ok(Buy.dialog());
        assertTrue(waitFor(det::isFinishing));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(o));
        // Cancelling returns the coupon: its status goes back to 0.
        assertEquals(0, State.find(ShopServer.state().myCoupons, "MyCouponID", code.substring(2)).getIntValue("Status"));

        // at the end of the two hours the screen cancels the order itself
        JSONObject late = Buy.order(cid, "2031:1");
        // 7199000 ms is two hours less one second, so the countdown runs out almost at once and
        // the screen cancels the order itself and closes.
        Buy.serverOrder(late.getString("OrdersID")).put("LogDate", State.fmt(new java.util.Date(System.currentTimeMillis() - 7199000)));
        MyOrderDetailAtv23 d2 = PayTest.detail(late.getString("OrdersID"), "1");
        assertTrue(waitFor(d2::isFinishing));
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(late));
    }

    @Test
    public void afterSalesEntryReceiptAndBuyAgain() {
        String cid = Buy.buyer();
        JSONObject o = Buy.order(cid, "4011:2");
        ShopServer.markPaid(o.getString("OrdersCode"));
        MyOrderDetailAtv23 det = PayTest.detail(o.getString("OrdersID"), "3");
        // After payment the button offers after-sales, but before shipping it only shows a dialog
        // pointing to customer service.
        assertEquals("申请售后", text(det, R.id.v_edit));
        click(det.findViewById(R.id.v_edit));
        assertEquals("待发货状态申请售后请致电客服办理", Buy.message(Buy.dialog()));

        ShopServer.ship(o.getString("OrdersCode"));
        det = PayTest.detail(o.getString("OrdersID"), "5");
        // Once shipped, the button confirms receipt, which moves the order to 7.
        click(det.findViewById(R.id.v_edit));
        Buy.ok(Buy.dialog());
        assertTrue(waitFor(() -> "7".equals(status(o))));
        // det is reassigned below, so the lambdas capture this effectively final copy.
        MyOrderDetailAtv23 received = det;
        assertTrue(waitFor(() -> text(received, R.id.t_order_status).contains("已完成")));
        // A completed order's button starts the after-sales form for this order code.
        click(det.findViewById(R.id.v_edit));
        Intent next = nextIntent(received);
        assertEquals(ApplicationAfterSalesAtv.class.getName(), next.getComponent().getClassName());
        assertEquals(o.getString("OrdersCode"), next.getStringExtra("ordersCode"));

        // nothing left to return
        for (Object l : Buy.serverOrder(o.getString("OrdersID")).getJSONArray("Lines")) ((JSONObject) l).put("ReturnedNum", 2);
        det = PayTest.detail(o.getString("OrdersID"), "7");
        click(det.findViewById(R.id.v_edit));
        assertTrue(waitFor(() -> "没有可退商品".equals(ShadowToast.getTextOfLatestToast())));

        // cross-border orders go to customer service by phone
        JSONObject cross = Buy.received(cid, "3011:1");
        det = PayTest.detail(cross.getString("OrdersID"), "7");
        // Cross-border orders show a phone button that asks before calling customer service.
        assertEquals(View.VISIBLE, det.findViewById(R.id.v_toolbar_img_btn_del_right).getVisibility());
        click(det.findViewById(R.id.v_toolbar_img_btn_del_right));
        assertEquals("是否拨打客服电话?", Buy.message(Buy.dialog()));

        JSONObject cancelled = Buy.order(cid, "2032:1");
        // The order is cancelled through the API rather than the screen; buying it again opens the
        // cart with its item back in it.
        post("Shopping/CancelOrder", ShopServer.obj("CustomerID", cid, "OrdersID", cancelled.getString("OrdersID")));
        det = PayTest.detail(cancelled.getString("OrdersID"), "6");
        assertEquals("再次购买", text(det, R.id.v_edit));
        click(det.findViewById(R.id.v_edit));
        assertEquals(BuyCarAtv.class.getName(), nextIntent(det).getComponent().getClassName());
        assertEquals(1, CartTest.qty(cid, "2032"));
    }
}
