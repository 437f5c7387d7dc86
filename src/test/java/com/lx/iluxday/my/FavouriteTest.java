/*
 * Tests the favourites screen against the stub shop server. Favourites are seeded with an age in
 * days, and the list groups them by age with a heading on each group. The swipe menu and the batch
 * edit footer move items to the cart or delete them, and the server's cart and favourites are then
 * checked. find walks the row's view tree depth-first to collect every TextView whose trimmed text
 * matches, and menu returns the first match.
 */
package com.lx.iluxday.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyCollectAtv;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The favourites list from the My tab; a row's swipe menu moves it to the cart or deletes it. */
public class FavouriteTest extends AppTest {

    static void favourite(String cid, String productId, String itemId, int daysAgo) {
        State st = ShopServer.state();
        synchronized (st) {
            // LogDate is set daysAgo days before now, which picks the age group the row is shown
            // in.
            st.favourites.add(ShopServer.obj("ShoucangID", String.valueOf(st.newId()), "CustomerID", cid, "ProductID", productId,
                    "ProductItemID", itemId, "LogDate", State.days(-daysAgo)));
        }
    }

    static List<String> favourites(String cid) {
        List<String> l = new ArrayList<>();
        My.locked(() -> {
            for (JSONObject f : State.list(ShopServer.state().favourites))
                if (cid.equals(f.getString("CustomerID"))) l.add(f.getString("ProductID"));
        });
        return l;
    }

    /** The swipe-menu button of a row. */
    static View menu(View row, String label) {
        List<View> found = new ArrayList<>();
        find(row, label, found);
        // Throws IndexOutOfBoundsException if the row has no view with that label.
        return found.get(0);
    }

    static void find(View v, String label, List<View> out) {
        // Matching uses the trimmed text, so padded labels still match; a parent view is checked
        // before its children.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(label)) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), label, out);
    }

    @Test
    public void listMoveToCartDelete() {
        String cid = My.login();
        favourite(cid, "401", "4011", 1);
        favourite(cid, "302", "3021", 40);
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_collect));
        MyCollectAtv fav = next(main, MyCollectAtv.class);
        RecyclerView rv = fav.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rv, "益智积木") != null));
        String chocolate = String.join("|", texts(row(rv, "黑巧克力")));
        // A 1-day-old favourite falls in the last-month group, and the row shows the price 49.
        assertTrue(chocolate, chocolate.contains("最近1个月收藏") && chocolate.contains("49"));
        // A 40-day-old favourite falls in the group headed 3个月收藏.
        assertTrue(String.join("|", texts(row(rv, "益智积木"))).contains("3个月收藏"));

        // 黑巧克力 is product 401, so item 4011 should land in the cart.
        click(menu(row(rv, "黑巧克力"), "移入购物车"));
        assertTrue(waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONArray cart = My.locked(() -> ShopServer.state().cart(cid, null));
        assertEquals("4011", cart.getJSONObject(0).getString("ProductItemID"));
        // Moving to the cart adds a quantity of 1.
        assertEquals(1, cart.getJSONObject(0).getIntValue("Quantity"));

        click(menu(row(rv, "益智积木"), "删除"));
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only product 401 is left after 302 is deleted.
        assertEquals(List.of("401"), favourites(cid));
        assertTrue(waitFor(() -> row(rv, "益智积木") == null && row(rv, "黑巧克力") != null));
    }

    static void tick(RecyclerView rv, String name, int box) {
        click(row(rv, name).findViewById(box));
    }

    @Test
    public void editModeGroupsAndBatch() {
        String cid = My.login();
        favourite(cid, "201", "2011", 1);
        favourite(cid, "401", "4011", 2);
        // Products 201 and 401 fall in the last month and 104 falls more than three months back,
        // which makes two groups.
        favourite(cid, "104", "1041", 200);
        MyCollectAtv fav = org.robolectric.Robolectric.buildActivity(MyCollectAtv.class, new android.content.Intent()).setup().get();
        RecyclerView rv = fav.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rv, "羊毛大衣") != null));
        assertTrue(texts(row(rv, "羊毛大衣")).contains("3个月前收藏"));
        // The group heading appears only on a group's first row, here 保湿面霜, not on 黑巧克力.
        assertTrue(!texts(row(rv, "黑巧克力")).contains("最近1个月收藏"));
        click(fav.findViewById(R.id.v_edit));
        // Edit mode shows the footer holding the move and delete buttons.
        assertEquals(android.view.View.VISIBLE, fav.findViewById(R.id.footer).getVisibility());

        // nothing ticked: nothing is sent
        ShadowToast.reset();
        click(fav.findViewById(R.id.btn_logistic));
        click(fav.findViewById(R.id.b_del));
        // With nothing ticked, neither button sends a request or shows a toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // a sold-out one is refused by the server
        tick(rv, "羊毛大衣", R.id.iv_check_box);
        click(fav.findViewById(R.id.btn_logistic));
        assertTrue(waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        // The server refuses a sold-out item, and the cart stays empty.
        assertEquals(0, My.locked(() -> ShopServer.state().cart(cid, null)).size());
        // Unticks it again so it is not part of the batch below.
        tick(rv, "羊毛大衣", R.id.iv_check_box);

        // the group box ticks the whole month; the first ticked (direct mail) picks the cart tab
        tick(rv, "保湿面霜", R.id.iv_check_box_all);
        // Ticking the group box on 保湿面霜's row also ticks 黑巧克力 in the same month.
        assertTrue(((android.widget.CheckBox) row(rv, "黑巧克力").findViewById(R.id.iv_check_box)).isChecked());
        click(fav.findViewById(R.id.btn_logistic));
        assertTrue(waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        // Both items of the month reach the cart.
        assertEquals(2, My.locked(() -> ShopServer.state().cart(cid, null)).size());
        assertEquals(2, com.lx.iluxday.necessary.utils.S.tabWhich);

        click(fav.findViewById(R.id.b_del));
        // Deleting the two ticked items leaves only product 104.
        assertTrue(waitFor(() -> favourites(cid).size() == 1));
        assertEquals(List.of("104"), favourites(cid));
        assertTrue(waitFor(() -> row(rv, "黑巧克力") == null));
    }
}
