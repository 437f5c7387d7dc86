/*
 * Tests paying on PayCommAtv through stubbed payment channels, from checkout, from order detail
 * and from a cross-border sheet. Choosing each channel records a PayTypeID on the server order: 61
 * for div_wx, 62 for div_yl, 60 for div_zfb and 63 for cross-border div_zfb. The order stays
 * unpaid until ShopServer.markPaid runs. A paid WeChat result leads to the success page, and a
 * balance covering the total skips the payment sheet. Once an order is cancelled, a cross-border
 * payment is refused.
 */
package com.lx.iluxday.buy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.personalcenter.PaySuccessActivity;
import com.lx.iluxday.ui.view.activity.MyOrderDetailAtv23;
import com.lx.iluxday.ui.view.activity.OrderBalanceAtv;
import com.lx.iluxday.ui.view.activity.PayCommAtv;
import com.lx.iluxday.ui.view.activity.PaySuccessAtv;
import com.lx.iluxday.ui.view.activity.PayWayAtv;
import com.lx.iluxday.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order on PayCommAtv (Alipay, WeChat, UnionPay). */
public class PayTest extends AppTest {

    /** The order detail screen as MyOrderAtv opens it for a row. */
    static MyOrderDetailAtv23 detail(String orderId, String status) {
        // Opens the detail with the same orderId and orderStatus extras, then waits until the
        // order code text is filled, which shows the data has loaded.
        MyOrderDetailAtv23 d = Robolectric.buildActivity(MyOrderDetailAtv23.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrderDetailAtv23.class).putExtra("orderId", orderId).putExtra("orderStatus", status)).setup().get();
        assertTrue(waitFor(() -> text(d, R.id.t_order_code).length() > 0));
        return d;
    }

    @Test
    public void paymentServicesAnswerUnpaid() {
        String cid = Buy.buyer();
        Buy.cart(cid, "2021", 1);
        OrderBalanceAtv bal = CheckoutTest.fromCart();
        // Item 2021 ends up at 338 payable before the order is submitted.
        assertTrue(waitFor(() -> text(bal, R.id.v_true_pay_out).equals("￥338.00")));
        click(bal.findViewById(R.id.btn_submit));
        Intent payIntent = nextIntent(bal);
        PayCommAtv pay = Robolectric.buildActivity(PayCommAtv.class, payIntent).setup().get();
        assertEquals("￥338.00", text(pay, R.id.tv_pay_money));
        // The later waits poll o itself, so they depend on this object reflecting the server's
        // updates.
        JSONObject o = Buy.serverOrder(payIntent.getStringExtra("orderId"));

        click(pay.findViewById(R.id.div_wx));
        click(pay.findViewById(R.id.submit));
        Intent wx = nextIntent(pay);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals(61, o.getIntValue("PayTypeID"));
        // Building the entry activity from the recorded intent is what delivers the WeChat result
        // to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();

        // The UnionPay step runs with this permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(pay.findViewById(R.id.div_yl));
        click(pay.findViewById(R.id.submit));
        assertTrue(waitFor(() -> o.getIntValue("PayTypeID") == 62));

        // Cleared so that the wait below passes only on a toast raised by the Alipay tap.
        ShadowToast.reset();
        click(pay.findViewById(R.id.div_zfb));
        click(pay.findViewById(R.id.submit));
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));   // Alipay's memo: not paid
        assertEquals(60, o.getIntValue("PayTypeID"));
        // No next screen and status "1" show the order is still unpaid after all three channels.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", o.getString("OrdersStatus"));

        // closing the sheet leads to the order, still waiting for payment
        click(pay.findViewById(R.id.b_close));
        assertTrue(pay.isFinishing());
        // PayCommAtv was built on its own, so its result is handed to the checkout screen by hand,
        // which then opens the order detail.
        shadowOf(bal).receiveResult(payIntent, Activity.RESULT_OK, null);
        MyOrderDetailAtv23 det = next(bal, MyOrderDetailAtv23.class);
        assertTrue(waitFor(() -> text(det, R.id.t_order_status).contains("待支付")));
        assertEquals("￥338.00", text(det, R.id.v_true_pay));
    }

    @Test
    public void paidOrderLeadsToPaySuccess() {
        String cid = Buy.buyer();
        JSONObject o = Buy.order(cid, "2031:1");   // 129 + shipping 10
        MyOrderDetailAtv23 det = detail(o.getString("OrdersID"), "1");
        click(det.findViewById(R.id.b_pay));
        PayCommAtv pay = next(det, PayCommAtv.class);
        assertEquals("￥139.00", text(pay, R.id.tv_pay_money));
        click(pay.findViewById(R.id.div_wx));
        // The stubbed SDK reports result 0 to WXPayEntryActivity on the next payment.
        WXAPIFactory.nextPayResult = 0;
        click(pay.findViewById(R.id.submit));
        Intent wx = nextIntent(pay);
        // The server marks the order paid before the entry activity runs, so the app's check finds
        // it paid.
        assertTrue(ShopServer.markPaid(o.getString("OrdersCode")));   // WeChat tells the shop
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        PaySuccessAtv success = next(pay, PaySuccessAtv.class);
        assertEquals("139.00", text(success, R.id.tv_order_price));
        click(success.findViewById(R.id.tv_check_details));
        MyOrderDetailAtv23 paid = next(success, MyOrderDetailAtv23.class);
        assertTrue(waitFor(() -> text(paid, R.id.t_order_status).contains("待发货")));
        // A paid order moves to status "3", waiting for shipping.
        assertEquals("3", Buy.serverOrder(o.getString("OrdersID")).getString("OrdersStatus"));
    }

    @Test
    public void balanceCoveringAllSkipsPayment() {
        String cid = Buy.buyer();
        Buy.cart(cid, "4011", 1);   // 49 + shipping 10, balance 150
        OrderBalanceAtv bal = CheckoutTest.fromCart();
        PayWayAtv way = CheckoutTest.open(bal, R.id.div_pay_way, PayWayAtv.class);
        click(way.findViewById(R.id.ck_balance));
        way.onBackPressed();
        CheckoutTest.back(bal, way);
        // The balance of 150 covers the 59 owed, so nothing is left to pay.
        assertEquals("￥0.00", text(bal, R.id.v_true_pay_out));
        click(bal.findViewById(R.id.btn_submit));
        Intent done = nextIntent(bal);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        PaySuccessActivity s = Robolectric.buildActivity(PaySuccessActivity.class, done).setup().get();
        assertEquals("0.00", text(s, R.id.tv_order_price));
        // 150 − (49 + 10) leaves a balance of 91.
        assertEquals(91.0, ShopServer.state().balance(cid), 0.001);
        // The success screen's data map carries the order id under "order_id".
        JSONObject o = Buy.serverOrder(((java.util.HashMap<String, String>) done.getSerializableExtra("data")).get("order_id"));
        assertEquals("3", o.getString("OrdersStatus"));
    }

    @Test
    public void crossBorderSheetAndLapsedOrder() {
        String cid = Buy.buyer();
        JSONObject o = Buy.order(cid, "3011:1");
        // CrossBorder 1 switches the sheet to the cross-border form checked below.
        PayCommAtv pay = Robolectric.buildActivity(PayCommAtv.class, new Intent(RuntimeEnvironment.getApplication(), PayCommAtv.class)
                .putExtra("orderCode", o.getString("OrdersCode")).putExtra("orderId", o.getString("OrdersID"))
                .putExtra("paymentAmount", o.getDoubleValue("PaymentAmount")).putExtra("CrossBorder", 1)).setup().get();
        assertEquals(View.GONE, pay.findViewById(R.id.div_wx).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.div_yl).getVisibility());
        assertEquals("支付宝国际", text(pay, R.id.tv_zfb_name));
        assertTrue(text(pay, R.id.t_pay_notion).contains("海关"));
        click(pay.findViewById(R.id.div_zfb));
        click(pay.findViewById(R.id.submit));
        // The cross-border Alipay channel records PayTypeID 63.
        assertTrue(waitFor(() -> Buy.serverOrder(o.getString("OrdersID")).getIntValue("PayTypeID") == 63));
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));   // Alipay's answer: not paid

        // once the order is cancelled the payment service will not take it
        post("Shopping/CancelOrder", ShopServer.obj("CustomerID", cid, "OrdersID", o.getString("OrdersID")));
        // The same submit after the cancellation ends in a network error toast, and the order
        // stays at status "6".
        click(pay.findViewById(R.id.submit));
        assertTrue(waitFor(() -> ShadowToast.showedToast("网络异常")));
        assertEquals("6", Buy.serverOrder(o.getString("OrdersID")).getString("OrdersStatus"));
    }
}
