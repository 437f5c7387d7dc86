/*
 * Robolectric tests for an activity's floor screen and for the promotion screens reached from a
 * product's detail page, run against the shared ShopServer stub state. floor starts the floor
 * screen from two int extras, waits until the navbar title is no longer its initial text, and then
 * lays out the list. forgetCoupon deletes customer 1001's copy of a coupon so that a claim starts
 * unclaimed; H5Test reuses it too. Any test that changes myCoupons does so inside a
 * try-with-resources on BrowseKit.restoring, so that resource is closed however the block exits.
 */
package com.lx.iluxday.browse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MerageGoodsListAtv;
import com.lx.iluxday.ui.view.activity.PromotionalInfoAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lx.iluxday.browse.BrowseKit.byText;
import static com.lx.iluxday.browse.BrowseKit.clickable;
import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's floors with its coupons, and a product's promotions (daily deal, spend-and-save). */
public class FloorTest extends AppTest {

    static HomeActvityFloorAtv floor(int adActivityId, int homeActivityId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeActvityFloorAtv.class)
                .putExtra("ADAtivityID", adActivityId).putExtra("HomeActivityID", homeActivityId);
        // Robolectric's setup() runs create, start, postCreate, resume and visible, so the screen
        // has already sent its request when this returns.
        HomeActvityFloorAtv a = Robolectric.buildActivity(HomeActvityFloorAtv.class, in).setup().get();
        TextView title = a.findViewById(R.id.navbar_title);
        // The helper compares against the initial text rather than an expected title, so it works
        // for any floor; the assert fails the test if waitFor gives up.
        assertTrue(waitFor(() -> !"商品列表".equals(title.getText().toString())));   // the screen's own title until the answer
        tall(a.findViewById(R.id.recycler_view));
        return a;
    }

    /**
     * The customer is fixed at 1001 to match login("1001") in the tests. Every matching entry is
     * removed, and nothing happens if there is none.
     */
    static void forgetCoupon(String couponId) {
        // This takes the lock on the state object, the same lock GoodsListTest holds while adding
        // goods, so the removal does not interleave with other locked changes.
        synchronized (ShopServer.state()) {
            ShopServer.state().myCoupons.removeIf(c -> "1001".equals(((JSONObject) c).getString("CustomerID"))
                    && couponId.equals(((JSONObject) c).getString("CouponID")));
        }
    }

    @Test
    public void floorShowsItsGoodsAndHandsOutItsCoupon() throws Exception {
        login("1001");
        try (AutoCloseable coupons = BrowseKit.restoring(ShopServer.state().myCoupons)) {
            // Coupon 1 is removed first so the button starts unclaimed, whatever the seed data or
            // an earlier test left behind.
            forgetCoupon("1");
            HomeActvityFloorAtv a = floor(1, 1);
            View list = a.findViewById(R.id.recycler_view);
            assertEquals("本季热销", text(a, R.id.navbar_title));
            List<String> shown = texts(list);
            // Passing shown.toString() as the message prints every text found when a label is
            // missing.
            assertTrue(shown.toString(), shown.containsAll(List.of("20", "满100可用", "满100减20", "立即领取", "服饰", "美妆",
                    "Aurora 真丝连衣裙", "￥599", "Aurora 纯棉T恤", "￥99", "Camellia 丝绒口红", "￥129")));

            TextView btn = a.findViewById(R.id.v_btn);
            click(btn);
            // A claim is checked in three places: the button's label, the toast and the server's
            // record for 1001 and coupon 1.
            assertTrue(waitFor(() -> "已领取".equals(btn.getText().toString())));
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
            assertTrue(ShopServer.state().myCoupons.stream().anyMatch(c -> "1001".equals(((JSONObject) c).getString("CustomerID"))
                    && "1".equals(((JSONObject) c).getString("CouponID"))));

            tall(list);
            click(clickable(byText(list, "Camellia 丝绒口红")));
            // getNextStartedActivity takes the most recent intent off the queue, so each check
            // sees only the latest click.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(GoodsDetailAtv.class.getName(), next.getComponent().getClassName());
            assertEquals("203", next.getStringExtra("ProductID"));
        }
    }

    @Test
    public void couponClaimNeedsLoginAndComesOnce() {
        // No login yet, so the claim button must send the visitor to LoginAtv rather than call the
        // server.
        HomeActvityFloorAtv a = floor(2, 2);
        click(a.findViewById(R.id.v_btn));
        assertEquals(LoginAtv.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the seeded customer already holds this floor's coupon
        login("1001");
        // A new screen is built after login because the first one rendered the button for a
        // visitor.
        a = floor(2, 2);
        TextView btn = a.findViewById(R.id.v_btn);
        assertEquals("已领取", btn.getText().toString());
        click(btn);
        // Clicking an already claimed coupon still reaches the server. The duplicate toast is
        // polled for because it comes with the answer.
        assertTrue(waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void promotionsOfAProductOpenTheirGoods() {
        // The test starts from product 102's detail screen, using GoodsDetailTest's helper, and
        // opens its promotions from the discount row.
        GoodsDetailAtv d = GoodsDetailTest.open("102");
        click(d.findViewById(R.id.div_discount_info));
        PromotionalInfoAtv p = next(d, PromotionalInfoAtv.class);
        View rows = p.findViewById(R.id.rcy_view);
        tall(rows);
        assertTrue(texts(rows).containsAll(List.of("特价", "每日必买", "满减", "满300减30")));

        click(clickable(byText(rows, "每日必买")));
        DiscountAtv deal = next(p, DiscountAtv.class);
        View dealList = deal.findViewById(R.id.v_goods_list);
        // The test waits for the deal's name anywhere in the deal screen's window before it checks
        // the list.
        assertTrue(waitFor(() -> texts(deal.getWindow().getDecorView()).contains("每日必买")));
        tall(dealList);
        // The bare numbers are the list prices shown beside the ￥ deal prices.
        assertTrue(texts(dealList).containsAll(List.of("Aurora 纯棉T恤", "￥99", "129", "Camellia 丝绒口红", "￥129", "159")));

        tall(rows);
        click(clickable(byText(rows, "满300减30")));
        MerageGoodsListAtv merge = next(p, MerageGoodsListAtv.class);
        View mergeList = merge.findViewById(R.id.v_goods_list);
        // The list is laid out inside the poll, so each check reads rows bound from the latest
        // answer.
        assertTrue(waitFor(() -> {
            tall(mergeList);
            return texts(mergeList).contains("Camellia 修护精华液");
        }));
        tall(mergeList);   // the looper may have laid the screen out again at window size
        assertTrue(texts(mergeList).containsAll(List.of("Aurora 真丝连衣裙", "￥599", "Aurora 纯棉T恤", "￥99", "129",
                "Camellia 修护精华液", "￥368", "Camellia 丝绒口红", "￥129")));
    }
}
