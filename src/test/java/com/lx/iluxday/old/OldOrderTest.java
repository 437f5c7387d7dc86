/*
 * Checks the old order list, order detail and checkout screens against the shop server's orders.
 * Orders are placed through OldKit and moved along with ShopServer.markPaid and ship. Each action
 * on a screen is then confirmed by polling the order's OrdersStatus on the server. The checkout
 * test passes the cart lines as an intent extra, and pays or prices them on both the domestic and
 * the cross-border order screens.
 */
package com.lx.iluxday.old;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.obj.ShoppingCarPropertyItem;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.personalcenter.PayActivity;
import com.lx.iluxday.ui.shoppingcar.OrderAffirmActivity;
import com.lx.iluxday.ui.shoppingcar.OrderAffirmCrossBorderActivity;
import com.lx.iluxday.ui.view.activity.MyOrder2Atv;
import com.lx.iluxday.ui.view.activity.MyOrderDetailAtv;
import com.lx.iluxday.ui.view.activity.TradeOkAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old order list and detail: cancel an unpaid order, confirm receipt of a shipped one. */
public class OldOrderTest extends AppTest {

    /**
     * Reads the status straight from the server's order record, so the tests poll this value
     * rather than what a screen shows.
     */
    static String status(String code) {
        return ShopServer.state().order(code).getString("OrdersStatus");
    }

    @Test
    public void oldOrderListCancelsAndReceivesOrders() {
        String me = OldKit.newCustomer("13900001603", "");
        // One order is paid and shipped, and the other is left unpaid. The list opened with
        // order_state "1" must show both, since the wait below needs a row for each code.
        String shipped = OldKit.buyNow(me, "1021", 2);
        ShopServer.markPaid(shipped);
        ShopServer.ship(shipped);
        String unpaid = OldKit.buyNow(me, "4011", 1);
        login(me);

        MyOrder2Atv a = Robolectric.buildActivity(MyOrder2Atv.class, new Intent().putExtra("order_state", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.lv_order);
        assertTrue(waitFor(() -> row(rv, unpaid) != null && row(rv, shipped) != null));
        click(row(rv, unpaid).findViewById(R.id.btn_cancel_buy));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling asks for confirmation first; only the dialog's positive button sends the
        // cancel, after which the server must record status 6.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "6".equals(status(unpaid))));

        assertTrue(waitFor(() -> row(rv, "已取消") != null));
        // buying again a line with no item id, before any cart is kept, is sent on to the server
        ShopServer.state().order(unpaid).getJSONArray("Lines").getJSONObject(0).put("ProductItemID", "0");
        click(row(rv, "已取消"));
        MyOrderDetailAtv cancelled = next(a, MyOrderDetailAtv.class);
        assertTrue(waitFor(() -> cancelled.findViewById(R.id.btn_buy_againt).getVisibility() == View.VISIBLE));
        click(cancelled.findViewById(R.id.btn_buy_againt));
        assertTrue(waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast())));
        // The row view is kept so that its receipt button can be clicked after the detail screen
        // has been checked.
        View second = row(rv, shipped);
        click(second);
        MyOrderDetailAtv d = next(a, MyOrderDetailAtv.class);
        View root = d.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains(shipped)));
        // The detail must show the server's PaymentAmount as yuan with two decimals; for example,
        // 1198 would show as "￥1198.00".
        assertTrue(texts(root).contains(String.format("￥%.2f",
                ShopServer.state().order(shipped).getJSONObject("Amount").getDoubleValue("PaymentAmount"))));

        // Confirming receipt from the list row must set status 7 and then open the trade-finished
        // screen.
        click(second.findViewById(R.id.btn_sure));
        assertTrue(waitFor(() -> "7".equals(status(shipped))));
        next(a, TradeOkAtv.class);
    }

    @Test
    public void oldCheckoutSubmitsTheCartLinesAndOpensPayment() {
        String me = OldKit.newCustomer("13900001606", "");
        // ItemList is a JSON array sent as a string. The same SKU 1011, quantity 1, goes in the
        // intent's line list.
        post("UIProduct/AddShopping", ShopServer.obj("CustomerID", me, "ItemList", "[{\"ID\":\"1011\",\"Quantity\":1}]"));
        login(me);
        ShoppingCarPropertyItem line = new ShoppingCarPropertyItem();
        line.ID = "1011";
        line.Quantity = "1";
        ArrayList<ShoppingCarPropertyItem> lines = new ArrayList<>();
        lines.add(line);
        OrderAffirmActivity o = Robolectric.buildActivity(OrderAffirmActivity.class,
                new Intent().putExtra("propertyItemList", lines).putExtra("CrossBorder", "0")).setup().get();
        TextView pay = o.findViewById(R.id.tv_pay_money);
        assertTrue(waitFor(() -> pay.getText().toString().contains("599")));
        ListView ways = o.findViewById(R.id.lv_order_affrim_pay_way);
        ((RadioButton) ways.getAdapter().getView(2, null, ways).findViewById(R.id.iv_checked)).performClick(); // 银联支付
        ways.getAdapter().getView(2, null, ways);
        click(o.findViewById(R.id.tv_pay_now));
        PayActivity p = next(o, PayActivity.class);
        // The customer is new, so the first order found for them is the one this checkout created.
        JSONObject order = State.list(ShopServer.state().orders).stream().filter(x -> me.equals(x.getString("CustomerID"))).findFirst().get();
        assertEquals("1", order.getString("OrdersStatus"));
        assertEquals(String.format("￥%.2f", order.getJSONObject("Amount").getDoubleValue("PaymentAmount")),
                text(p, R.id.tv_order_price));
        // READ_PHONE_STATE is granted before paying. The payment must then end in the cancel
        // toast, and the order's status must stay 1.
        shadowOf(p.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        click(p.findViewById(R.id.tv_pay_now));
        assertTrue(waitFor(() -> "支付取消，请到个人中心查看订单".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", order.getString("OrdersStatus"));

        // the cross-border checkout prices the same way, with the customs address
        line.ID = "2011";
        OrderAffirmCrossBorderActivity x = Robolectric.buildActivity(OrderAffirmCrossBorderActivity.class,
                new Intent().putExtra("propertyItemList", lines).putExtra("CrossBorder", "1")).setup().get();
        TextView goods = x.findViewById(R.id.tv_total_goods_price);
        assertTrue(waitFor(() -> goods.getText().toString().equals(String.format("￥%.2f",
                ShopServer.state().price(ShopServer.state().productOfItem("2011"))))));
        // 李四 is the name on the default address OldKit gave this customer, so the cross-border
        // screen must preselect it.
        assertEquals("李四", text(x, R.id.tv_shouhuo_name));
    }
}
