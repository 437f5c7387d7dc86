/*
 * Runs the logistics screen against the stub shop server. The first test builds a paid and shipped
 * order and follows its row from the order list to the tracking screen. There it checks the
 * courier, the waybill number, the track steps, the copy button that opens the courier's site, and
 * a refused phone permission. The second test opens the screen directly for an order that was
 * never shipped and expects placeholder texts. Expected values come from the server's own order
 * record, so whatever ShopServer.ship assigned is what the screen must show.
 */
package com.lx.iluxday.buy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.LogisticsAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;
import com.lx.iluxday.ui.view.activity.WebViewAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logistics of a shipped order (LogisticsAtv, the courier's site in WebViewAtv). */
public class LogisticsTest extends AppTest {

    @Test
    public void shippedOrderShowsItsTrackAndCourierSite() {
        String cid = Buy.buyer();
        JSONObject o = Buy.order(cid, "4011:3");
        ShopServer.markPaid(o.getString("OrdersCode"));
        ShopServer.ship(o.getString("OrdersCode"));
        // The waybill number and the courier exist only after ship, so they are read back from the
        // server here.
        String code = Buy.serverOrder(o.getString("OrdersID")).getString("ExpressCode");
        JSONObject courier = Buy.serverOrder(o.getString("OrdersID")).getJSONObject("Courier");
        String name = courier.getString("CompanyName");
        // Status 5 picks the list's starting tab; tab id 0 taps nothing and just waits for the
        // single row, whose b2 button records the start of LogisticsAtv.
        MyOrderAtv orders = OrdersTest.open(5);
        RecyclerView rcy = OrdersTest.tab(orders, 0, 1);
        click(Buy.row(rcy, 0).findViewById(R.id.b2));
        // The tracking screen is built from the intent MyOrderAtv recorded, so it gets exactly the
        // extras the row tap put in.
        LogisticsAtv atv = Robolectric.buildActivity(LogisticsAtv.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The track loads asynchronously, so the courier name is polled before the other fields
        // are trusted.
        assertTrue(waitFor(() -> text(atv, R.id.v_driver_name).equals(name)));
        assertEquals(code, text(atv, R.id.v_driver_no));
        // The count follows the quantity 3 in "4011:3".
        assertEquals("共3件商品", text(atv, R.id.v_goods_num));
        RecyclerView steps = atv.findViewById(R.id.v_logistics_list);
        assertEquals(2, steps.getAdapter().getItemCount());
        // The list must be laid out before getChildAt can return rows; child 1 is the courier's
        // pickup step.
        layout(steps);
        assertEquals(name + " 已收取快件", ((TextView) steps.getChildAt(1).findViewById(R.id.v_title)).getText().toString());

        // One tap both shows the toast, fills the clipboard with the waybill number and starts the
        // courier page checked below.
        click(atv.findViewById(R.id.btn_search_logistic));
        assertEquals("已将运单号复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) atv.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getText().toString());
        WebViewAtv page = next(atv, WebViewAtv.class);
        assertEquals("查询快递", text(page, R.id.navbar_title));
        assertEquals(courier.getString("WebSite"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // calling the courier without the phone permission, then refusing it
        click(atv.findViewById(R.id.tv_phone));
        assertEquals("确定拨打电话?", Buy.message(Buy.dialog()));
        Buy.ok(Buy.dialog());
        assertEquals("需要拨打电话权限", Buy.message(Buy.dialog()));
        Buy.ok(Buy.dialog());
        // The test delivers the refusal itself by calling the callback with request code 1 and
        // PERMISSION_DENIED.
        atv.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unshippedOrderHasNoTrack() {
        String cid = Buy.buyer();
        JSONObject o = Buy.order(cid, "4011:1");
        // The intent is built by hand with orderId and totalNum, for an order that was never paid
        // or shipped.
        LogisticsAtv atv = Robolectric.buildActivity(LogisticsAtv.class, new Intent(RuntimeEnvironment.getApplication(), LogisticsAtv.class)
                .putExtra("orderId", o.getString("OrdersID")).putExtra("totalNum", 1)).setup().get();
        assertTrue(waitFor(() -> text(atv, R.id.v_driver_name).equals("暂无")));
        assertEquals("暂没有物流信息", text(atv, R.id.default_desc));
    }
}
