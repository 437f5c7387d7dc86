/*
 * Drives the cart screen under Robolectric against the stub shop server: each test seeds a buyer's
 * cart through Buy, builds BuyCarAtv or MainAtv, clicks through it, and checks both the texts on
 * screen and the cart, favourite and stock records held in ShopServer.state(). Loading and server
 * calls finish asynchronously, so each check that follows one is wrapped in waitFor from AppTest.
 * The qty and confirm helpers are static so that other tests in the package, such as DetailTest,
 * can read server cart quantities and accept prompts the same way.
 */
package com.lx.iluxday.buy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.BuyCarAtv;
import com.lx.iluxday.ui.view.activity.OrderBalanceAtv;
import com.lx.iluxday.util.MySparseBooleanArray;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, as BuyCarAtv shows it (the same fragment as MainAtv's cart tab). */
public class CartTest extends AppTest {

    @Test
    public void cartTotalsTabsAndSettle() {
        // The buyer id returned here keys every later cart call and every server lookup in the
        // test.
        String cid = Buy.buyer();
        Buy.cart(cid, "1011", 1);   // 599, 满300减30
        Buy.cart(cid, "1021", 2);   // daily deal 99, 满300减30
        Buy.cart(cid, "1031", 1);   // bonded 399
        Buy.cart(cid, "2011", 1);   // direct mail 288
        BuyCarAtv atv = Robolectric.buildActivity(BuyCarAtv.class).setup().get();
        // The pay button counts selected pieces on the current tab, not cart lines: 1 of 1011 plus
        // 2 of 1021 gives 3, while the bonded and direct-mail items sit on their own tabs. Waiting
        // on this text is what tells the test the cart has loaded.
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(3)")));
        // Domestic total: 599 + 2 × 99 = 797, and the 满300减30 promotion shared by both lines takes
        // 30 once, giving 767.
        assertEquals("￥767", text(atv, R.id.v_total_price));
        assertEquals("活动优惠：－￥30", text(atv, R.id.v_reductionAmout));
        // Each tab badge counts the pieces on that tab.
        assertEquals("x3", text(atv, R.id.t_iluxday_num));
        assertEquals("x1", text(atv, R.id.t_abroad_num));
        assertEquals("x1", text(atv, R.id.t_dm_num));

        // Switching to the bonded tab limits title and total to that tab's goods alone; switching
        // back restores the domestic cart for the rest of the test.
        click(atv.findViewById(R.id.b_abroad));
        assertEquals("保税区购物车", text(atv, R.id.navbar_title));
        assertEquals("￥399", text(atv, R.id.v_total_price));
        click(atv.findViewById(R.id.b_iluxday));

        // nothing selected
        click(atv.findViewById(R.id.iv_selected_alls));
        // Select-all toggles: every row was selected after loading, so this click clears them all
        // and the count drops to 0.
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(0)")));
        // Settling with nothing selected only shows a toast.
        click(atv.findViewById(R.id.tv_pay_money));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // The second toggle selects all three pieces again.
        click(atv.findViewById(R.id.iv_selected_alls));
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(3)")));
        click(atv.findViewById(R.id.tv_pay_money));
        // The checkout intent carries the payable total as text and the selected lines as a
        // serializable list: two lines (1011 and 1021) for three pieces.
        Intent next = shadowOf(atv).getNextStartedActivity();
        assertEquals(OrderBalanceAtv.class.getName(), next.getComponent().getClassName());
        assertEquals("￥767", next.getStringExtra("payable"));
        List<Map> items = (List<Map>) next.getSerializableExtra("itemList");
        assertEquals(2, items.size());
    }

    /**
     * Reads the quantity from the server's cart records rather than from the screen, returning 0
     * when no line carries that ProductItemID, so 0 also means the line was deleted.
     */
    static int qty(String cid, String itemId) {
        for (JSONObject l : State.list(ShopServer.state().cart(cid, null)))
            if (itemId.equals(l.getString("ProductItemID"))) return l.getIntValue("Quantity");
        return 0;
    }

    /**
     * Accepts the latest framework AlertDialog by clicking its positive button; deleting and
     * clearing on the cart go through such a prompt.
     */
    static void confirm() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editQuantityDeleteFavouriteAndBondedCap() {
        String cid = Buy.buyer();
        Buy.cart(cid, "1011", 1);
        Buy.cart(cid, "1021", 5);   // daily deal, at most 5 at its price
        Buy.cart(cid, "2021", 1);
        Buy.cart(cid, "3011", 8);   // bonded 258 x 8 = 2064
        BuyCarAtv atv = Robolectric.buildActivity(BuyCarAtv.class).setup().get();
        RecyclerView rcy = atv.findViewById(R.id.rcy_view);
        // 1 + 5 + 1 domestic pieces; the eight bonded pieces are counted on their own tab.
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(7)")));

        click(atv.findViewById(R.id.b_abroad));
        assertEquals("￥2064", text(atv, R.id.v_total_price));
        // 2064 is over the 2000 cross-border limit, so settling shows the limit toast and no
        // checkout screen is started.
        click(atv.findViewById(R.id.tv_pay_money));
        assertEquals("跨境商品单次限购2000元，超出部分请另下订单。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(atv).getNextStartedActivity());
        click(atv.findViewById(R.id.b_iluxday));

        // rows: 1011, 1021 (both 满300减30), then 2021; a sixth deal item loses the deal price
        click(Buy.row(rcy, 1).findViewById(R.id.v_down_up).findViewById(R.id.up));
        // The up button on row 1 (1021, already at 5) works outside edit mode too, and warns that
        // the sixth piece loses the deal price.
        assertTrue(waitFor(() -> "购买超出5件，不再享受优惠！".equals(ShadowToast.getTextOfLatestToast())));
        // Edit mode relabels the button 完成; pressing it again is what sends the edited quantities.
        click(atv.findViewById(R.id.v_edit));
        assertEquals("完成", text(atv, R.id.v_edit));
        click(Buy.row(rcy, 0).findViewById(R.id.v_down_up).findViewById(R.id.up));
        click(atv.findViewById(R.id.v_edit));   // 完成 sends the new quantities
        // Both changes reach the server: 1011 goes from 1 to 2 and 1021 stands at 6.
        assertTrue(waitFor(() -> qty(cid, "1011") == 2));
        assertEquals(6, qty(cid, "1021"));
        // past the deal's 5 pieces 102 sells at 129: 2 * 599 + 6 * 129 + 368 - 30
        assertTrue(waitFor(() -> text(atv, R.id.v_total_price).equals("￥2310")));

        // nothing chosen in edit mode
        click(atv.findViewById(R.id.v_edit));
        // Entering edit mode again and toggling select-all leaves no row chosen, so delete and
        // favourite each only show a toast.
        click(atv.findViewById(R.id.iv_selected_alls));
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(0)")));
        click(atv.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        click(atv.findViewById(R.id.tv_add_collect));
        assertEquals("请选择要加入收藏的商品", ShadowToast.getTextOfLatestToast());

        // move 2021 to favourites
        click(Buy.row(rcy, 2).findViewById(R.id.iv_check_box_mod));
        // Ticking the edit-mode box on row 2 selects just 2021, one piece.
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(1)")));
        click(atv.findViewById(R.id.tv_add_collect));
        // The favourite record is found by buyer and must name product 202, which owns item 2021;
        // the item itself stays in the cart, as the later count of 7 = 6 + 1 shows.
        assertTrue(waitFor(() -> State.find(ShopServer.state().favourites, "CustomerID", cid) != null));
        assertEquals("202", State.find(ShopServer.state().favourites, "CustomerID", cid).getString("ProductID"));

        // delete one through its swipe menu
        SwipeMenuLayout swipe = (SwipeMenuLayout) Buy.row(rcy, 0);
        // The swipe menu is the layout's second child, and its first button deletes the row once
        // the prompt is confirmed.
        click(((android.view.ViewGroup) swipe.getChildAt(1)).getChildAt(0));
        confirm();
        assertTrue(waitFor(() -> qty(cid, "1011") == 0));
        assertEquals(6, qty(cid, "1021"));

        // delete the rest at once
        assertTrue(waitFor(() -> Buy.count(rcy) == 2));
        click(atv.findViewById(R.id.v_edit));
        click(atv.findViewById(R.id.iv_selected_alls));
        assertTrue(waitFor(() -> text(atv, R.id.tv_pay_money).equals("去结算(7)")));
        click(atv.findViewById(R.id.tv_delete));
        confirm();
        // Bulk delete acts only on the shown domestic tab: both domestic lines go while the eight
        // bonded pieces of 3011 stay.
        assertTrue(waitFor(() -> qty(cid, "1021") == 0 && qty(cid, "2021") == 0));
        assertEquals(8, qty(cid, "3011"));
        // With the domestic tab empty, the empty-state view is shown.
        assertTrue(waitFor(() -> atv.findViewById(R.id.no_record_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void mainCartTabSwitchesToTheDirectMailCart() {
        String cid = Buy.buyer();
        Buy.cart(cid, "2011", 2);   // direct mail 288
        android.app.Activity main = Robolectric.buildActivity(com.lx.iluxday.ui.view.activity.MainAtv.class).setup().get();
        // btn_shopping switches MainAtv to its cart tab, whose views are found through the
        // activity by the same ids as on BuyCarAtv.
        click(main.findViewById(R.id.btn_shopping));
        assertTrue(waitFor(() -> "x2".equals(text(main, R.id.t_dm_num))));
        click(main.findViewById(R.id.b_dm));
        assertEquals("直邮购物车", text(main, R.id.navbar_title));
        // 2 × 288 = 576, and the pay count is the two pieces.
        assertEquals("￥576", text(main, R.id.v_total_price));
        assertEquals("去结算(2)", text(main, R.id.tv_pay_money));
    }

    @Test
    public void clearingSoldOutGoodsLeavesTheCartInViewMode() {
        String cid = Buy.buyer();
        Buy.cart(cid, "1021", 1);
        Buy.cart(cid, "2021", 1);
        // Zeroing Stock on the server's item record makes 2021 show as sold out, with a clear
        // button on its row.
        JSONObject item = State.item(ShopServer.state().product("202"), "2021");
        item.put("Stock", 0);
        try {
            BuyCarAtv atv = Robolectric.buildActivity(BuyCarAtv.class).setup().get();
            RecyclerView rcy = atv.findViewById(R.id.rcy_view);
            assertTrue(waitFor(() -> Buy.row(rcy, 1) != null));
            click(Buy.row(rcy, 1).findViewById(R.id.b_clear));
            confirm();
            assertTrue(waitFor(() -> qty(cid, "2021") == 0));
            // After clearing, the button still reads 编辑, so the screen stayed in view mode.
            assertEquals("编辑", text(atv, R.id.v_edit));
        } finally {
            // Buy.stock is called in finally so it runs even when an assertion above fails, since
            // the zero stock was written into server state this test did not create.
            Buy.stock("2021");
        }
    }

    @Test
    public void cartSelectionKeepsItsStateThroughSerialization() throws Exception {
        // 2 is the initial capacity; keys 0 and 3 leave a gap, so the round trip covers sparse
        // keys.
        MySparseBooleanArray checked = new MySparseBooleanArray(2);
        checked.put(0, false);
        checked.put(3, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(checked);
        }
        MySparseBooleanArray back = (MySparseBooleanArray) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, back.size());
        // get(0, true) passes true as the default, so a false result proves the stored false
        // survived rather than the key being lost.
        assertTrue(back.get(3) && !back.get(0, true));
    }
}
