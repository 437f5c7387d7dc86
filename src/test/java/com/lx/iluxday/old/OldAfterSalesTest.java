/*
 * Walks the old after-sales hub end to end against the stub server's state. The customer gets one
 * received order to return and one balance-paid order that is cancelled, which feeds the refund
 * log. The return goes from the order row to goods selection and then to the form, where the
 * missing reason and missing photo are refused before a real submit. The test then checks the
 * return sheet in the server state, opens it from the records tab, and cancels it.
 */
package com.lx.iluxday.old;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.buy.Buy;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.AfterSalesAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackDetailsAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackFormAtv;
import com.lx.iluxday.ui.view.fragment.after_sales.ApplicationGoodsBackFge;
import com.lx.iluxday.ui.view.fragment.after_sales.RefundDetailsFge;
import com.lx.iluxday.ui.view.fragment.after_sales.ReturnRecordFge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old after-sales hub: returnable orders, the return form, the return records and their cancel, the refund log. */
public class OldAfterSalesTest extends AppTest {

    /**
     * Finds the hub's tab fragment of the given class among the fragments the support manager
     * holds; returns null when none matches, which makes the callers fail on getView.
     */
    static <F extends Fragment> F tab(AfterSalesAtv a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    @Test
    public void returnableOrderGoesToTheFormAndARecordCanBeCancelled() {
        String me = OldKit.newCustomer("13900001604", "");
        // A received order is one the hub lists as returnable.
        String code = Buy.received(me, "2031:1").getString("OrdersCode");
        // an order paid partly from the balance, then cancelled: that part is refunded
        ShopServer.state().userById(me).put("AccAmount", 20.0);
        // With 20 in the balance and IsBalance set, 20 of this order is paid from the balance;
        // cancelling it puts that amount in the refund log.
        String back = Buy.order(me, ShopServer.obj("IsBalance", 1), "2031:1").getString("OrdersCode");
        post("Shopping/CancelOrder", ShopServer.obj("CustomerID", me, "OrdersID",
                ShopServer.state().order(back).getString("OrdersID")));
        // Logs in only after both orders exist, so the hub's lists load them on their first fetch.
        login(me);

        AfterSalesAtv hub = Robolectric.buildActivity(AfterSalesAtv.class).setup().get();
        RecyclerView orders = tab(hub, ApplicationGoodsBackFge.class).getView().findViewById(R.id.v_list);
        // The returnable-orders tab and the refund tab load on their own, so each list is awaited
        // before its rows are read.
        assertTrue(waitFor(() -> row(orders, code) != null));
        RecyclerView refunds = tab(hub, RefundDetailsFge.class).getView().findViewById(R.id.v_list);
        assertTrue(waitFor(() -> row(refunds, back) != null));
        // The refund row shows the balance part of the cancelled order as ￥20.0.
        assertTrue(texts(row(refunds, back)).contains("￥20.0"));
        click(row(orders, code).findViewById(R.id.btn_application));
        ApplicationGoodsBackAtv pick = next(hub, ApplicationGoodsBackAtv.class);
        RecyclerView goods = pick.findViewById(R.id.v_list);
        View line = row(goods, "Camellia 丝绒口红");
        ((CheckBox) line.findViewById(R.id.checkBox)).setChecked(true);
        click(pick.findViewById(R.id.v_submit));
        ApplicationGoodsBackFormAtv form = next(pick, ApplicationGoodsBackFormAtv.class);
        click(form.findViewById(R.id.v_submit));
        // The form checks the reason first, then the photo; each refusal raises its own toast.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.v_reurn_reson));
        // Picking the first reason in the list; the stored sheet later shows this option's text as
        // Miaoshu.
        OldKit.clickRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        click(form.findViewById(R.id.v_submit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // a photo from the album, uploaded by the screen, then the real submit
        RecyclerView photos = form.findViewById(R.id.v_phote_list);
        // The photo list is laid out so that child 0, the slot that opens the album, exists.
        layout(photos);
        Buy.album(form, photos.getChildAt(0).findViewById(R.id.v_photo));
        // A count of two shows the picked photo has been added after upload.
        assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == 2));
        click(form.findViewById(R.id.v_submit));
        // Waits until the server state holds a return sheet for this order code.
        assertTrue(waitFor(() -> State.find(ShopServer.state().reSheets, "OrdersCode", code) != null));
        JSONObject sheet = State.find(ShopServer.state().reSheets, "OrdersCode", code);
        assertEquals("待审核", sheet.getString("ReturnStatus"));
        assertEquals("收到商品破损", sheet.getString("Miaoshu"));
        // The stored picture path must start with the customer's id under /DetailImage/.
        assertTrue(sheet.getString("Pics"), sheet.getString("Pics").startsWith("/DetailImage/" + me + "_"));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());

        ReturnRecordFge records = tab(hub, ReturnRecordFge.class);
        RecyclerView rv = records.getView().findViewById(R.id.v_list);
        // The records tab is found again by class and must list the new sheet by its code.
        assertTrue(waitFor(() -> row(rv, sheet.getString("SheetCode")) != null));
        click(row(rv, sheet.getString("SheetCode")));
        ApplicationGoodsBackDetailsAtv detail = next(hub, ApplicationGoodsBackDetailsAtv.class);
        View root = detail.getWindow().getDecorView();
        // The detail screen loads asynchronously, so its text is read from the whole window once
        // it appears.
        assertTrue(waitFor(() -> texts(root).contains("退款编号：" + sheet.getString("SheetCode"))));

        click(row(rv, sheet.getString("SheetCode")).findViewById(R.id.btn_cancle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed cancel, the sheet's status must change to the cancelled status.
        assertTrue(waitFor(() -> "已取消".equals(sheet.getString("ReturnStatus"))));
    }
}
