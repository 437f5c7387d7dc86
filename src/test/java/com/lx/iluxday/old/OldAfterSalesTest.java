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
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.AfterSalesAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackDetailsAtv;
import com.lx.iluxday.ui.view.activity.ApplicationGoodsBackFormAtv;
import com.lx.iluxday.ui.view.fragment.after_sales.ApplicationGoodsBackFge;
import com.lx.iluxday.ui.view.fragment.after_sales.ReturnRecordFge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J42 the old after-sales hub: returnable orders, the return form, the return records and their cancel. */
public class OldAfterSalesTest extends AppTest {

    static <F extends Fragment> F tab(AfterSalesAtv a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    @Test
    public void returnableOrderGoesToTheFormAndARecordCanBeCancelled() {
        String me = OldKit.newCustomer("13900001604", "");
        String code = OldKit.buyNow(me, "2031", 1);
        ShopServer.markPaid(code);
        ShopServer.ship(code);
        JSONObject o = ShopServer.state().order(code);
        OldKit.post("Customers/" + me + "/Shouhuo/" + o.getString("OrdersID"), "CustomerID", me);
        OldKit.login(me);

        AfterSalesAtv hub = Robolectric.buildActivity(AfterSalesAtv.class).setup().get();
        RecyclerView orders = tab(hub, ApplicationGoodsBackFge.class).getView().findViewById(R.id.v_list);
        assertTrue(waitFor(() -> OldKit.rowWith(orders, code) != null));
        click(OldKit.rowWith(orders, code).findViewById(R.id.btn_application));
        ApplicationGoodsBackAtv pick = OldKit.next(hub, ApplicationGoodsBackAtv.class);
        RecyclerView goods = pick.findViewById(R.id.v_list);
        View line = OldKit.rowWith(goods, "Camellia 丝绒口红");
        ((CheckBox) line.findViewById(R.id.checkBox)).setChecked(true);
        click(pick.findViewById(R.id.v_submit));
        ApplicationGoodsBackFormAtv form = OldKit.next(pick, ApplicationGoodsBackFormAtv.class);
        click(form.findViewById(R.id.v_submit));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());

        // the form's request, as it sends it once a photo is up
        String line1 = o.getJSONArray("Lines").getJSONObject(0).getString("OrdersProductID");
        OldKit.post("Customers/ReSheetSave", "CustomerID", me, "OrdersID", o.getString("OrdersID"), "OrdersProductID", line1,
                "ReNum", "1", "Miaoshu", "收到商品破损", "PicUrl", "/DetailImage/1.jpg", "PostOfficeID", "", "CourierCode", "");
        JSONObject sheet = State.find(ShopServer.state().reSheets, "OrdersCode", code);
        assertEquals("待审核", sheet.getString("ReturnStatus"));

        ReturnRecordFge records = tab(hub, ReturnRecordFge.class);
        records.getActivity().sendBroadcast(new android.content.Intent("com.lx.iluxday:ReturnRecordFge"));
        RecyclerView rv = records.getView().findViewById(R.id.v_list);
        assertTrue(waitFor(() -> OldKit.rowWith(rv, sheet.getString("SheetCode")) != null));
        click(OldKit.rowWith(rv, sheet.getString("SheetCode")));
        ApplicationGoodsBackDetailsAtv detail = OldKit.next(hub, ApplicationGoodsBackDetailsAtv.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("退款编号：" + sheet.getString("SheetCode"))));

        click(OldKit.rowWith(rv, sheet.getString("SheetCode")).findViewById(R.id.btn_cancle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "已取消".equals(sheet.getString("ReturnStatus"))));
    }
}
