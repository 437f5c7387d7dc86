/*
 * Robolectric tests of the goods detail screen against the stub server. They cover the colour and
 * size dialog, adding to the cart, buy now, favourites, the chat link, the login gate and a daily
 * deal price that depends on quantity. open starts the screen for a product id and waits for the
 * product name. specDialog clicks a button and returns the dialog that holds the submit view.
 * choose lays that dialog out and clicks an option by its exact text. cartQuantity totals the
 * server's cart for a customer, so assertions use the server's count rather than what the screen
 * shows. FloorTest reuses open.
 */
package com.lx.iluxday.browse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.OrderBalanceAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import static com.lx.iluxday.browse.BrowseKit.byText;
import static com.lx.iluxday.browse.BrowseKit.clickable;
import static com.lx.iluxday.browse.BrowseKit.dialogWith;
import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail — specs, cart, buy now, favourite, customer chat. */
public class GoodsDetailTest extends AppTest {

    /**
     * The helper returns once the name view has any text, meaning the detail answer has been
     * applied. It asserts nothing about which product loaded.
     */
    static GoodsDetailAtv open(String productId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailAtv.class).putExtra("ProductID", productId);
        GoodsDetailAtv d = Robolectric.buildActivity(GoodsDetailAtv.class, in).setup().get();
        TextView name = d.findViewById(R.id.v_product_name);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        return d;
    }

    /**
     * The result adds Quantity over all of the customer's cart lines: lines of 1 and 2 give 3, and
     * an empty cart gives 0.
     */
    static int cartQuantity(String customerId) {
        int n = 0;
        for (JSONObject l : State.list(ShopServer.state().cart(customerId, null))) n += l.getIntValue("Quantity");
        return n;
    }

    /** Opens the spec dialog with the given button; the dialog's views, laid out. */
    static Dialog specDialog(GoodsDetailAtv d, int button) {
        click(d.findViewById(button));
        // dialogWith finds the open dialog by the submit view it contains, so the button passed in
        // must open the spec dialog.
        Dialog dlg = dialogWith(R.id.v_submit);
        tall(dlg.getWindow().getDecorView());
        return dlg;
    }

    static void choose(Dialog dlg, String spec) {
        tall(dlg.getWindow().getDecorView());
        // The option is found by its visible text, so the spec string must match the label
        // exactly.
        click(clickable(byText(dlg.getWindow().getDecorView(), spec)));
    }

    @Test
    public void chooseSpecsAndAddToCart() throws Exception {
        login("1001");
        // The cart list is wrapped for the whole test and closed when the block ends, even when an
        // assertion fails.
        try (AutoCloseable cart = BrowseKit.restoring(ShopServer.state().cart("1001", null))) {
            // The count is taken after login and before the screen opens, so lines already seeded
            // for 1001 are included.
            int before = cartQuantity("1001");
            GoodsDetailAtv d = open("101");
            View root = d.getWindow().getDecorView();
            assertTrue(texts(root).containsAll(List.of("Aurora 真丝连衣裙", "599", "商品编号：AU101", "满300减30")));

            Dialog dlg = specDialog(d, R.id.tv_good_detail_shop_cart);
            // An empty submit names colour first, and size only once a colour is chosen; the order
            // of these prompts is asserted.
            click(dlg.findViewById(R.id.v_submit));
            assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
            choose(dlg, "红色");
            click(dlg.findViewById(R.id.v_submit));
            assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
            choose(dlg, "M");
            // In the dialog the price has no decimals; the buy-now intent below carries "￥599.0".
            assertEquals("￥599", ((TextView) dlg.findViewById(R.id.v_price)).getText().toString());
            click(dlg.findViewById(R.id.v_submit));
            assertTrue(waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));

            // One submit adds exactly one unit to the server's cart.
            assertEquals(before + 1, cartQuantity("1001"));
            TextView badge = d.findViewById(R.id.iv_shopping_num_tips);
            // The badge must come to show the server's total, which is polled until the refresh
            // lands.
            assertTrue(waitFor(() -> String.valueOf(cartQuantity("1001")).equals(badge.getText().toString())));
            assertEquals(View.VISIBLE, badge.getVisibility());
        }
    }

    @Test
    public void buyNowFavouriteAndChat() throws Exception {
        login("1001");
        try (AutoCloseable favourites = BrowseKit.restoring(ShopServer.state().favourites)) {
            // Any existing favourite of 101 for 1001 is removed, so clicking the collect label
            // starts from not collected.
            ShopServer.state().favourites.removeIf(f -> "1001".equals(((JSONObject) f).getString("CustomerID"))
                    && "101".equals(((JSONObject) f).getString("ProductID")));
            GoodsDetailAtv d = open("101");

            // buy now: the reduction hint, then the chosen SKU goes to the order screen at its price
            Dialog dlg = specDialog(d, R.id.tv_buy);
            // The spend-and-save hint appears as the buy-now dialog opens, before any spec is
            // chosen; product 101 shows the 满300减30 promotion above.
            assertEquals("该商品正参与满减活动，加入购物车，立享满减", ShadowToast.getTextOfLatestToast());
            choose(dlg, "黑色");
            choose(dlg, "M");
            click(dlg.findViewById(R.id.v_submit));
            Intent next = shadowOf(d).getNextStartedActivity();
            assertEquals(OrderBalanceAtv.class.getName(), next.getComponent().getClassName());
            // The default is false, so a missing extra fails the check.
            assertTrue(next.getBooleanExtra("isBuyFast", false));
            assertEquals("￥599.0", next.getStringExtra("payable"));
            // itemList is a serialized List of HashMaps. Its first entry holds the chosen SKU's id
            // and the quantity, both as strings.
            HashMap<?, ?> item = (HashMap<?, ?>) ((List<?>) next.getSerializableExtra("itemList")).get(0);
            assertEquals("1013", item.get("ID"));
            assertEquals("1", item.get("Quantity"));

            // favourite: the server keeps it, and the label (and a later visit) says so
            TextView collect = d.findViewById(R.id.v_collect);
            click(collect);
            assertTrue(waitFor(() -> "已收藏".equals(collect.getText().toString())));
            assertTrue(ShopServer.state().favourites.stream().anyMatch(f -> "1001".equals(((JSONObject) f).getString("CustomerID"))
                    && "101".equals(((JSONObject) f).getString("ProductID"))));
            // A second, fresh screen must read the favourite back from the server, not from the
            // first screen's label.
            assertEquals("已收藏", ((TextView) open("101").findViewById(R.id.v_collect)).getText().toString());

            // customer chat: the web chat with the product and the customer in its first message
            click(d.findViewById(R.id.b_kf));
            next = shadowOf(d).getNextStartedActivity();
            assertEquals(ActivityH5Atv.class.getName(), next.getComponent().getClassName());
            assertEquals("在线客服", next.getStringExtra("title"));
            // The default is true, so only an explicit false passes.
            assertFalse(next.getBooleanExtra("isShare", true));
            // The regex drops everything up to and including auto_msg=, and the rest is
            // URL-decoded as UTF-8. The message joins name, product page, image and nickname with
            // "；".
            String msg = URLDecoder.decode(next.getStringExtra("url").replaceAll(".*auto_msg=", ""), "utf-8");
            assertEquals("Aurora 真丝连衣裙；http://www.shop.example/product/101.htm；"
                    + ShopServer.state().image(ShopServer.state().product("101"), 1) + "；小奢", msg);
        }
    }

    @Test
    public void loggedOutActionsAskForLogin() {
        GoodsDetailAtv d = open("203");
        // These four buttons are tried in turn for a visitor. Taking each intent off the queue
        // makes every iteration check only its own click.
        for (int id : new int[]{R.id.tv_good_detail_shop_cart, R.id.tv_buy, R.id.v_collect, R.id.v_buy_car}) {
            click(d.findViewById(id));
            assertEquals(LoginAtv.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dailyDealPriceHoldsOnlyWithinItsQuantities() {
        login("1001");
        GoodsDetailAtv d = open("102");
        Dialog dlg = specDialog(d, R.id.tv_good_detail_shop_cart);
        choose(dlg, "白色");
        choose(dlg, "L");
        TextView price = dlg.findViewById(R.id.v_price);
        assertEquals("￥99", price.getText().toString());
        View up = dlg.findViewById(R.id.up);
        // Four clicks on up keep the deal price. The fifth click raises the limit toast and
        // switches to the regular price.
        for (int i = 1; i < 5; i++) click(up);
        assertEquals("￥99", price.getText().toString());
        click(up);
        assertEquals("购买超出5件时，不再享受优惠！", ShadowToast.getTextOfLatestToast());
        assertEquals("￥129", price.getText().toString());
    }
}
