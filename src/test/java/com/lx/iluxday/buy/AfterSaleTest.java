/*
 * Runs after-sales flows against the stub server with a fresh buyer from Buy. Orders are moved to
 * received through the server's own calls. The first test fills in the return form and checks each
 * validation toast in the order the screen checks them. It then submits, checks the stored return
 * sheet, finds it in the service list and cancels it from the detail screen. The second test
 * creates and approves a return through the server. It then enters the courier on WriteDriverAtv
 * and passes that result back to the detail screen, which shows it and stores it on the server.
 */
package com.lx.iluxday.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.ApplicationAfterSalesAtv;
import com.lx.iluxday.ui.view.activity.ApplicationAfterSalesDetailAtv;
import com.lx.iluxday.ui.view.activity.MyCustomerServiceAtv;
import com.lx.iluxday.ui.view.activity.MyOrderDetailAtv23;
import com.lx.iluxday.ui.view.activity.WriteDriverAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales: apply for a return, the list, the detail with cancel, the return courier. */
public class AfterSaleTest extends AppTest {

    /**
     * Finds the return sheet stored for this customer. Each test uses a new buyer, so the sheet
     * found belongs to that test.
     */
    static JSONObject sheet(String cid) {
        return State.find(ShopServer.state().reSheets, "CustomerID", cid);
    }

    /**
     * Taps submit and compares the latest toast, so each call checks the next validation message.
     */
    static void submitExpecting(Activity a, String toast) {
        click(a.findViewById(R.id.b_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks an entry of the top dialog's list, then runs pending main-looper work so the screen
     * has handled the choice before the next assertion.
     */
    static void choose(int index) {
        Buy.dialog().getListView().performItemClick(null, index, index);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyListDetailAndCancel() {
        // A new buyer keeps this test's cart, orders and return sheets apart from other tests'.
        String cid = Buy.buyer();
        // Two lines, the second with quantity 2. The order is paid, shipped and received, so
        // status 7 offers an after-sales entry.
        JSONObject o = Buy.received(cid, "1011:1", "4011:2");
        MyOrderDetailAtv23 det = PayTest.detail(o.getString("OrdersID"), "7");
        click(det.findViewById(R.id.v_edit));
        ApplicationAfterSalesAtv atv = next(det, ApplicationAfterSalesAtv.class);
        RecyclerView goods = atv.findViewById(R.id.rcy_goods);
        // The goods list fills in asynchronously. The test waits for the second goods row before
        // using it.
        assertTrue(waitFor(() -> goods.getAdapter() != null && Buy.row(goods, 1) != null));

        // The checks come in this order: reason, description, a description of at least 5
        // characters, a chosen item, then a photo.
        submitExpecting(atv, "请选择退货原因");
        click(atv.findViewById(R.id.v_reurn_reson));
        // Entry 3 of the reason dialog must be the product-quality reason shown in the field.
        choose(3);
        assertEquals("商品质量有问题", text(atv, R.id.v_reurn_reson));
        submitExpecting(atv, "请填写退款说明");
        ((EditText) atv.findViewById(R.id.v_reurn_desc)).setText("有瑕疵");
        // A three-character description is rejected by the minimum of 5 characters.
        submitExpecting(atv, "退款说明不少于5个字");
        ((EditText) atv.findViewById(R.id.v_reurn_desc)).setText("巧克力化了一块");
        // A seven-character description passes, so the next check complains that no item is
        // chosen.
        submitExpecting(atv, "请点击图片选择想要退货的商品");
        View chocolate = Buy.row(goods, 1);
        click(chocolate.findViewById(R.id.v_goods_img));
        // Tapping the image chooses the row. The down button lowers the return quantity from the
        // ordered 2 to 1.
        click(chocolate.findViewById(R.id.b_down));
        assertEquals("1", ((TextView) chocolate.findViewById(R.id.t_num)).getText().toString());
        submitExpecting(atv, "请上传图片");
        RecyclerView photos = atv.findViewById(R.id.v_phote_list);
        // Picks one picture through the add-photo cell. The photo list grows from the single add
        // cell to 2 items.
        Buy.album(atv, Buy.row(photos, 0).findViewById(R.id.v_photo));
        assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == 2));
        click(atv.findViewById(R.id.b_submit));
        // A successful submit closes the form, and its toast is then the latest.
        assertTrue(waitFor(atv::isFinishing));
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject s = sheet(cid);
        assertEquals("商品质量有问题", s.getString("Miaoshu"));
        assertEquals(1, s.getJSONArray("Items").size());
        assertEquals(1, s.getJSONArray("Items").getJSONObject(0).getIntValue("ReNum"));
        // One unit is returned, and the sheet's refund amount is 49.0.
        assertEquals(49.0, s.getDoubleValue("ReAmount"), 0.001);

        MyCustomerServiceAtv list = Robolectric.buildActivity(MyCustomerServiceAtv.class).setup().get();
        RecyclerView rcy = list.findViewById(R.id.rcy);
        // Buy.count skips header and footer rows, so exactly one return sheet must be listed.
        assertTrue(waitFor(() -> Buy.count(rcy) == 1));
        View row = Buy.row(rcy, 0);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_order_states)).getText().toString());
        click(row);
        // Opens the detail with the intent that the row tap started, so it carries the list's own
        // sheet ID.
        ApplicationAfterSalesDetailAtv d = Robolectric.buildActivity(ApplicationAfterSalesDetailAtv.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> text(d, R.id.t_return_desc).equals("巧克力化了一块")));
        assertTrue(text(d, R.id.t_application_status).contains("待审核"));
        // The one uploaded photo is shown on the detail screen.
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.v_phote_list)).getAdapter().getItemCount());
        assertEquals("撤销申请", text(d, R.id.v_edit));
        click(d.findViewById(R.id.v_edit));
        assertEquals("确定要取消申请?", Buy.message(Buy.dialog()));
        // Confirming the cancel closes the detail screen and marks the stored sheet as cancelled.
        Buy.ok(Buy.dialog());
        assertTrue(waitFor(d::isFinishing));
        assertEquals("取消申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", sheet(cid).getString("ReturnStatus"));
    }

    @Test
    public void approvedReturnTakesTheCourierCode() {
        String cid = Buy.buyer();
        JSONObject o = Buy.received(cid, "2021:1");
        JSONObject line = Buy.serverOrder(o.getString("OrdersID")).getJSONArray("Lines").getJSONObject(0);
        // Creates the return through the server interface rather than the form, for the order's
        // only line.
        JSONObject r = post("Customers/ReSheetSave", ShopServer.obj("CustomerID", cid, "OrdersID", o.getString("OrdersID"),
                "OrdersProductID", line.getString("OrdersProductID"), "ReNum", "1", "Miaoshu", "其他", "RefundDescription", "不想要了谢谢"));
        String id = r.getJSONObject("data").getString("ReSheetID");
        // The server approves the sheet, and the detail screen then asks for the item to be sent
        // back.
        assertTrue(ShopServer.approveReturn(id));

        ApplicationAfterSalesDetailAtv d = Robolectric.buildActivity(ApplicationAfterSalesDetailAtv.class, new Intent(RuntimeEnvironment
                .getApplication(), ApplicationAfterSalesDetailAtv.class).putExtra("ReSheetID", id)).setup().get();
        // An approved sheet shows the return address and the no-courier-yet view.
        assertTrue(waitFor(() -> text(d, R.id.t_application_status).contains("已审核，请退货")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.d_address).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.no_wuliu).getVisibility());
        click(d.findViewById(R.id.b_driver_write));
        // The courier screen is started for a result, so that result is handed back by hand below.
        Intent req = shadowOf(d).getNextStartedActivityForResult().intent;
        WriteDriverAtv w = Robolectric.buildActivity(WriteDriverAtv.class, req).setup().get();
        click(w.findViewById(R.id.v_submit));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        // The companies load asynchronously, so each poll taps again and reads the newest dialog
        // until its list holds 4 entries.
        assertTrue(waitFor(() -> {
            click(w.findViewById(R.id.v_driver_company));
            return Buy.dialog().getListView() != null && Buy.dialog().getListView().getCount() == 4;
        }));
        // Entry 0 must be the company that the later assertions expect.
        choose(0);
        click(w.findViewById(R.id.v_submit));
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.v_driver_no)).setText("SF7001");
        click(w.findViewById(R.id.v_submit));
        assertTrue(waitFor(w::isFinishing));
        // Passes WriteDriverAtv's result code and data to the detail screen, which then shows the
        // code and company.
        shadowOf(d).receiveResult(req, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        assertEquals("SF7001", text(d, R.id.driver_no));
        assertEquals("顺丰速运", text(d, R.id.t_driver_compay));
        // The courier code and company name must also be saved on the server's sheet.
        JSONObject s = State.find(ShopServer.state().reSheets, "ReSheetID", id);
        assertEquals("SF7001", s.getString("CourierCode"));
        assertEquals("顺丰速运", s.getString("CompanyName"));
    }
}
