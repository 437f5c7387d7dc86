/*
 * Tests coupons against the stub shop server's seeded coupons: redeeming an exchange code under
 * My, claiming in the coupon centre and from a product page, the goods of one coupon, and the used
 * and expired tabs. owned lists the CouponIDs a customer holds, read under the server's lock; own
 * seeds a held coupon with a chosen status and end date. exchange drives the code dialog and
 * returns it, so a test can check whether the dialog stayed open.
 */
package com.lx.iluxday.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.CouponDiscountAtv;
import com.lx.iluxday.ui.view.activity.DiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailDiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyDiscountWelfareAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons with the exchange code, the coupon centre, a product's coupons, a coupon's goods. */
public class CouponTest extends AppTest {

    static List<String> owned(String cid) {
        List<String> l = new ArrayList<>();
        My.locked(() -> {
            // Each held coupon's CouponID is copied out under the lock; one coupon held twice
            // would appear twice.
            for (JSONObject mc : State.list(ShopServer.state().myCoupons))
                if (cid.equals(mc.getString("CustomerID"))) l.add(mc.getString("CouponID"));
        });
        return l;
    }

    /** Types a code into the exchange dialog and confirms it. */
    static AlertDialog exchange(MyDiscountWelfareAtv a, String code) {
        click(a.findViewById(R.id.div_btm));
        // This is the dialog opened by the click on div_btm.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt)).setText(code);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return d;
    }

    @Test
    public void myCouponsByExchangeCode() {
        String cid = My.login();
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_coupn));
        MyDiscountWelfareAtv mine = next(main, MyDiscountWelfareAtv.class);
        assertTrue(waitFor(() -> texts(mine.getWindow().getDecorView()).contains("亲～还没有可使用的优惠券哦")));

        exchange(mine, "");
        // An empty code is refused with a toast.
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        exchange(mine, "SAVE20");
        assertTrue(waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast())));
        // List.of equality means the customer now holds exactly one coupon, with id "1".
        assertEquals(List.of("1"), owned(cid));
        RecyclerView rv = mine.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rv, "全平台｜满100减20") != null));
        List<String> row = texts(row(rv, "全平台｜满100减20"));
        // The row's texts are the assert message, so a failure shows what the row held.
        assertTrue(row.toString(), row.contains("20") && row.contains("满100元可用") && row.contains("全场通用"));
    }

    @Test
    public void claimInCentreAndOnProduct() {
        String cid = My.login();
        // Built directly, the centre loads the server's claimable coupons for the logged-in
        // customer.
        DiscountWelfareAtv centre = Robolectric.buildActivity(DiscountWelfareAtv.class, new Intent()).setup().get();
        RecyclerView rv = centre.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv, "全平台｜满500减80") != null));
        assertTrue(texts(row(rv, "全平台｜满500减80")).contains("立即领取"));
        click(row(rv, "全平台｜满500减80"));
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of("2"), owned(cid));
        assertTrue(waitFor(() -> texts(row(rv, "全平台｜满500减80")).contains("已领取")));
        // A claimed row is disabled, so it cannot be claimed twice from the centre.
        assertFalse(row(rv, "全平台｜满500减80").isEnabled());

        // a beauty product offers the beauty coupon too; claiming it there
        Intent i = new Intent(centre, GoodsDetailAtv.class).putExtra("ProductID", "201");
        GoodsDetailAtv goods = Robolectric.buildActivity(GoodsDetailAtv.class, i).setup().get();
        assertTrue(waitFor(() -> goods.findViewById(R.id.discount_walfe).getVisibility() == android.view.View.VISIBLE
                && text(goods, R.id.coupon_name).length() > 0));
        click(goods.findViewById(R.id.discount_walfe));
        GoodsDetailDiscountWelfareAtv list = next(goods, GoodsDetailDiscountWelfareAtv.class);
        RecyclerView rv2 = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv2, "APP专享｜美妆满200减30") != null));
        // The coupon claimed in the centre shows as 已领取 here too, which shows the product list
        // reads the customer's holdings.
        assertTrue(texts(row(rv2, "全平台｜满500减80")).contains("已领取"));
        // The earlier 领取成功 toast is cleared so it cannot satisfy the wait below.
        ShadowToast.reset();
        click(row(rv2, "APP专享｜美妆满200减30"));
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(owned(cid).contains("3"));
        assertTrue(waitFor(() -> texts(row(rv2, "APP专享｜美妆满200减30")).contains("已领取")));

        // the beauty coupon's goods are the beauty goods only
        CouponDiscountAtv cg = Robolectric.buildActivity(CouponDiscountAtv.class,
                new Intent().putExtra("CouponID", "3")).setup().get();
        RecyclerView rv3 = cg.findViewById(R.id.v_goods_list);
        assertTrue(waitFor(() -> row(rv3, "保湿面霜") != null));
        layout(rv3);
        String all = String.join("|", texts(rv3));
        // The goods list must include the beauty items and leave out goods of other categories;
        // the joined texts are the assert message.
        assertTrue(all, all.contains("美妆满200减30") && all.contains("丝绒口红") && !all.contains("连衣裙") && !all.contains("奶粉"));
    }

    static void own(String cid, String couponId, int status, String end) {
        My.locked(() -> ShopServer.state().myCoupons.add(ShopServer.obj("MyCouponID", "m" + ShopServer.state().newId(),
                "CustomerID", cid, "CouponID", couponId, "Status", status, "GetDate", State.days(-60), "EndDate", end)));
    }

    @Test
    public void badCodesAndTabs() {
        String cid = My.login();
        // Coupon "2" with status 1 and a future end is expected under the used tab.
        own(cid, "2", 1, State.days(10));
        // Coupon "3" with status 0 that ended yesterday is expected under the expired tab.
        own(cid, "3", 0, State.days(-1));
        MyDiscountWelfareAtv mine = Robolectric.buildActivity(MyDiscountWelfareAtv.class, new Intent()).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rcy);
        AlertDialog d = exchange(mine, "NOSUCH");
        assertTrue(waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // After an invalid code the dialog stays open so the code can be corrected, and no coupon
        // is added.
        assertTrue(d.isShowing());
        assertEquals(2, owned(cid).size());

        click(mine.findViewById(R.id.used));
        assertTrue(waitFor(() -> row(rv, "满500减80") != null));
        assertTrue(texts(row(rv, "满500减80")).contains("已使用"));
        // The expired coupon does not appear in the used tab.
        assertTrue(row(rv, "美妆满200减30") == null);
        click(mine.findViewById(R.id.dataout));
        assertTrue(waitFor(() -> row(rv, "美妆满200减30") != null && row(rv, "满500减80") == null));
        assertTrue(texts(row(rv, "美妆满200减30")).contains("已过期"));
    }

    @Test
    public void claimRefusedAndLoggedOut() {
        // No one is logged in here, so claiming starts LoginAtv instead of calling the server.
        DiscountWelfareAtv centre = Robolectric.buildActivity(DiscountWelfareAtv.class, new Intent()).setup().get();
        RecyclerView rv = centre.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv, "全平台｜满100减20") != null));
        click(row(rv, "全平台｜满100减20"));
        assertEquals(com.lx.iluxday.ui.view.activity.LoginAtv.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // a product's list shown before the coupon was got elsewhere: the server refuses the second claim
        String cid = My.login();
        GoodsDetailAtv goods = Robolectric.buildActivity(GoodsDetailAtv.class,
                new Intent().putExtra("ProductID", "401")).setup().get();
        assertTrue(waitFor(() -> text(goods, R.id.coupon_name).length() > 0));   // the row says 领券 before the answer
        click(goods.findViewById(R.id.discount_walfe));
        GoodsDetailDiscountWelfareAtv list = next(goods, GoodsDetailDiscountWelfareAtv.class);
        RecyclerView rv2 = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv2, "全平台｜满100减20") != null));
        assertTrue(row(rv2, "美妆满200减30") == null);
        // The coupon is granted on the server after the product list was loaded, so the list still
        // offers it and the server refuses the claim.
        own(cid, "1", 0, State.days(30));
        click(row(rv2, "全平台｜满100减20"));
        assertTrue(waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, owned(cid).size());
        list.onBackPressed();
        // Back returns RESULT_OK with the coupon serialized as JSON, and the test looks for
        // "IsGet":1 in that text.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("coupon").contains("\"IsGet\":1"));
    }
}
