/*
 * Walks checkout from the cart through OrderBalanceAtv and the address, coupon, invoice and
 * payment-way screens it starts, checking the sums shown at each step and the order, coupon,
 * balance and gift-card records the stub server ends with. fromCart opens the cart, settles one
 * tab and waits for the address area to load; open clicks a view and takes the sub-screen it
 * starts; back hands that screen's result to checkout and runs the main looper. Sub-screen steps
 * go open, act, finish, back in that order, since back waits for the sub-screen to be finishing
 * before passing its result on.
 */
package com.lx.iluxday.buy;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.BuyCarAtv;
import com.lx.iluxday.ui.view.activity.OrderBalanceAtv;
import com.lx.iluxday.ui.view.activity.PayCommAtv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lx.iluxday.ui.view.activity.AddressAddAtv;
import com.lx.iluxday.ui.view.activity.AddressListAtv;
import com.lx.iluxday.ui.view.activity.InvoiceInfomationAtv;
import com.lx.iluxday.ui.view.activity.MyAvailableDiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.PayWayAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (OrderBalanceAtv and its sub-screens). */
public class CheckoutTest extends AppTest {

    /** The checkout screen as the cart opens it for the customer's whole domestic cart. */
    static OrderBalanceAtv fromCart(int cartTab) {
        // The cart is built afresh, so it loads the buyer's current server cart.
        BuyCarAtv car = Robolectric.buildActivity(BuyCarAtv.class).setup().get();
        // Either tab badge turning non-empty means the cart list has loaded, which has to happen
        // before the pay button is pressed.
        assertTrue(waitFor(() -> text(car, R.id.t_iluxday_num).length() + text(car, R.id.t_abroad_num).length() > 0));
        // cartTab picks which tab's goods the pay button settles.
        click(car.findViewById(cartTab));
        click(car.findViewById(R.id.tv_pay_money));
        OrderBalanceAtv atv = next(car, OrderBalanceAtv.class);
        // Checkout shows either the saved-address block or the add-address block once its order
        // data has arrived, so waiting on either covers buyers with and without an address.
        assertTrue(waitFor(() -> atv.findViewById(R.id.div_address_info).getVisibility() == View.VISIBLE
                || atv.findViewById(R.id.div_address_add).getVisibility() == View.VISIBLE));
        return atv;
    }

    static OrderBalanceAtv fromCart() {
        // The domestic tab is the default.
        return fromCart(R.id.b_iluxday);
    }

    /** Opens the sub-screen the click starts (for a result) and sets it up. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        // The caller names the expected class, and next returns that started screen set up.
        click(from.findViewById(viewId));
        return next(from, cls);
    }

    /** Hands a finished sub-screen's result back to the screen that started it. */
    static void back(Activity from, Activity sub) {
        // A sub-screen's result is only final once it calls finish, so this waits for isFinishing
        // first.
        assertTrue(waitFor(sub::isFinishing));
        // Robolectric does not pass results between activities by itself: receiveResult replays
        // the request intent with the sub-screen's result code and data into the starting screen.
        shadowOf(from).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Idling runs whatever the result handler posted, such as a reload, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cartCheckoutWithCouponCreatesOrder() {
        String cid = Buy.buyer();
        String code = Buy.coupon(cid, "2");   // 满500减80
        Buy.cart(cid, "1011", 1);   // 599, 满300减30
        Buy.cart(cid, "2021", 1);   // 368
        OrderBalanceAtv atv = fromCart();
        assertEquals("张三", text(atv, R.id.v_true_name));
        // The stored mobile number is shown with its middle digits masked.
        assertEquals("138****8000", text(atv, R.id.v_mobilde));
        assertEquals("2件商品", text(atv, R.id.v_goods));
        // 599 + 368 = 967 before discounts; the 30 promotion and the 80 coupon, applied without
        // being picked since 967 reaches 500, leave 857.
        assertEquals("￥967.00", text(atv, R.id.v_total_price));
        assertEquals("80.00元优惠券", text(atv, R.id.v_discount_info));
        assertEquals("￥857.00", text(atv, R.id.v_true_pay_out));

        click(atv.findViewById(R.id.btn_submit));
        // Submitting creates the order and moves to PayCommAtv with the amount due and the new
        // order id.
        Intent pay = nextIntent(atv);
        assertEquals(PayCommAtv.class.getName(), pay.getComponent().getClassName());
        assertEquals(857.0, pay.getDoubleExtra("paymentAmount", 0), 0.001);
        JSONObject o = Buy.serverOrder(pay.getStringExtra("orderId"));
        // Status 1 is the unpaid state, which DetailTest shows as 待支付.
        assertEquals("1", o.getString("OrdersStatus"));
        assertEquals(857.0, o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), 0.001);
        // The coupon record is keyed by the code without its first two characters; status 1 marks
        // it used, and the ordered lines are gone from the server cart.
        assertEquals(1, State.find(ShopServer.state().myCoupons, "MyCouponID", code.substring(2)).getIntValue("Status"));
        assertEquals(0, ShopServer.state().cart(cid, null).size());
    }

    @Test
    public void noAddressAddOneAndPickIt() {
        String cid = Buy.buyer();
        // Edits to the shared server state are made while holding its lock, as with the gift-card
        // insert below.
        synchronized (ShopServer.state()) {
            ShopServer.state().addresses.remove(Buy.address(cid));
        }
        Buy.cart(cid, "4011", 1);   // 49, under 199: shipping 10
        OrderBalanceAtv atv = fromCart();
        toast("请添加地址信息");
        // Without an address, both submitting and opening the goods list are refused with the same
        // toast.
        click(atv.findViewById(R.id.btn_submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        click(atv.findViewById(R.id.div_goods_info));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        AddressAddAtv add = open(atv, R.id.div_address_add, AddressAddAtv.class);
        type(add, R.id.v_name, "李四");
        type(add, R.id.v_phone, "13900139000");
        type(add, R.id.v_detail_address, "世纪大道1号");
        click(add.findViewById(R.id.v_btn_go_option));
        // The area picker is started for a result, so the test answers it directly with province,
        // city and district ids and names instead of driving that screen.
        Intent pca = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pca, Activity.RESULT_OK, new Intent().putExtra("ProvinceId", "310000")
                .putExtra("CityId", "310100").putExtra("TownId", "310115").putExtra("ProvinceName", "上海")
                .putExtra("CityName", "上海市").putExtra("TownName", "浦东新区"));
        click(add.findViewById(R.id.v_submit));
        assertTrue(waitFor(add::isFinishing));
        // Saving the form writes the address to the server before the add screen finishes.
        assertEquals("世纪大道1号", Buy.address(cid).getString("Address"));
        back(atv, add);
        // The address line joins province, city, district and street with spaces.
        assertTrue(waitFor(() -> text(atv, R.id.v_address).equals("上海 上海市 浦东新区 世纪大道1号")));
        // 4011 costs 49, under the 199 threshold, so 10 shipping is added: 59 to pay.
        assertEquals("￥10.00", text(atv, R.id.v_freight));
        assertEquals("￥59.00", text(atv, R.id.v_true_pay_out));
        click(atv.findViewById(R.id.div_goods_info));
        // The goods list is started without a result, so it is built from the next started intent
        // and laid out by hand for its rows to exist.
        com.lx.iluxday.ui.view.activity.OrderGoodsListAtv goods = Robolectric.buildActivity(
                com.lx.iluxday.ui.view.activity.OrderGoodsListAtv.class, shadowOf(atv).getNextStartedActivity()).setup().get();
        layout(goods.findViewById(R.id.recycler_view));
        assertTrue(texts(goods.findViewById(R.id.recycler_view)).contains("Everest 黑巧克力"));

        // Picking a row in the address list returns it to checkout, which then shows that
        // recipient.
        AddressListAtv list = open(atv, R.id.div_address_info, AddressListAtv.class);
        RecyclerView rcy = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> Buy.row(rcy, 0) != null));
        click(Buy.row(rcy, 0));
        back(atv, list);
        assertTrue(waitFor(() -> text(atv, R.id.v_true_name).equals("李四")));
    }

    @Test
    public void couponInvoiceAndBalanceReachTheOrder() {
        String cid = Buy.buyer();
        Buy.coupon(cid, "2");
        Buy.cart(cid, "1011", 1);
        Buy.cart(cid, "2021", 1);
        OrderBalanceAtv atv = fromCart();
        // Same cart and coupon as the first test: 967 − 30 − 80 = 857.
        assertTrue(waitFor(() -> text(atv, R.id.v_true_pay_out).equals("￥857.00")));

        // a code for beauty goods only does not fit; a general one does and is picked
        MyAvailableDiscountWelfareAtv cp = open(atv, R.id.div_discount_info, MyAvailableDiscountWelfareAtv.class);
        // v_edit opens the redeem-code dialog, which refuses an empty code with a toast.
        click(cp.findViewById(R.id.v_edit));
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edt)).setText("BEAUTY30");
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        toast("您当前兑换的优惠券该订单不可使用，请前往我的优惠券页面查看使用条件");
        click(cp.findViewById(R.id.v_edit));
        d = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt)).setText("SAVE20");
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        RecyclerView rcy = cp.findViewById(R.id.recycler_view);
        // Waiting for a second row confirms the redeemed SAVE20 coupon has joined the buyer's
        // existing one.
        assertTrue(waitFor(() -> Buy.row(rcy, 1) != null));
        click(Buy.row(rcy, 0));   // the redeemed coupon is listed first
        // SAVE20 replaces the 80 coupon: 967 − 30 − 20 = 917.
        back(atv, cp);
        assertEquals("20.00元优惠券", text(atv, R.id.v_discount_info));
        assertEquals("￥917.00", text(atv, R.id.v_true_pay_out));

        InvoiceInfomationAtv inv = open(atv, R.id.div_invoice_information, InvoiceInfomationAtv.class);
        // A company invoice needs a title and an 18-character taxpayer number, checked in that
        // order; 91310000MA1FL0000 has 17 characters and is refused, the next has 18.
        click(inv.findViewById(R.id.div_company));
        click(inv.findViewById(R.id.v_submit));
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        type(inv, R.id.edt_mark, "示例公司");
        click(inv.findViewById(R.id.v_submit));
        assertEquals("纳税人识别号不能为空", ShadowToast.getTextOfLatestToast());
        type(inv, R.id.edt_taxpayernum, "91310000MA1FL0000");
        click(inv.findViewById(R.id.v_submit));
        assertEquals("纳税人识别号必须为18位", ShadowToast.getTextOfLatestToast());
        type(inv, R.id.edt_taxpayernum, "91310000MA1FL00001");
        click(inv.findViewById(R.id.v_submit));
        back(atv, inv);
        assertEquals("公司：示例公司", text(atv, R.id.v_invoice));

        PayWayAtv way = open(atv, R.id.div_pay_way, PayWayAtv.class);
        // With no activated gift card, ticking the gift option only shows a toast.
        click(way.findViewById(R.id.ck_gift));
        assertEquals("没有可用的礼品卡", ShadowToast.getTextOfLatestToast());
        click(way.findViewById(R.id.ck_balance));
        // Pressing back is what finishes the pay-way screen with its choice as the result.
        way.onBackPressed();
        back(atv, way);
        // The 150 balance is taken whole: 917 − 150 = 767.
        assertEquals("-￥150.00", text(atv, R.id.v_account_balance));
        assertEquals("￥767.00", text(atv, R.id.v_true_pay_out));

        click(atv.findViewById(R.id.btn_submit));
        Intent pay = nextIntent(atv);
        JSONObject o = Buy.serverOrder(pay.getStringExtra("orderId"));
        assertEquals(767.0, o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), 0.001);
        assertEquals(20.0, o.getJSONObject("Amount").getDoubleValue("Discount"), 0.001);
        assertEquals("示例公司", o.getJSONObject("Invoice").getString("Name"));
        // The balance is used up on the server once the order is placed.
        assertEquals(0.0, ShopServer.state().balance(cid), 0.001);
    }

    @Test
    public void giftCardActivationAndItsExclusions() {
        String cid = Buy.buyer();
        // Building the card code from the buyer id keeps it apart from cards added for other
        // buyers.
        String card = "GC" + cid;
        synchronized (ShopServer.state()) {
            ShopServer.state().giftCards.add(ShopServer.obj("CardCode", card, "Password", "888888", "Amount", 100));
        }
        Buy.cart(cid, "2021", 1);   // 368
        OrderBalanceAtv atv = fromCart();
        // 338 is 368 less 30; the buyer has no coupon to use.
        waitFor(() -> text(atv, R.id.v_true_pay_out).equals("￥338.00"));
        assertEquals("￥338.00", text(atv, R.id.v_true_pay_out));
        assertEquals("无可用优惠券", text(atv, R.id.v_discount_info));

        PayWayAtv way = open(atv, R.id.div_pay_way, PayWayAtv.class);
        // Activation checks the card number, then the password, each with its own toast.
        click(way.findViewById(R.id.btn_activaion));
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edt)).setText(card);
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edt2)).setText("888888");
        click(d.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE));
        toast("激活成功");
        // The activated card's 100 is credited to this buyer's gift-card balance.
        assertEquals(100.0, ShopServer.state().giftCardBalance(cid), 0.001);
        back(atv, way);   // the screen loads the order again, now with the card
        // The reload shows a loading dialog; waiting until it closes means the reloaded order is
        // in place before the pay-way screen is opened again.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !loading.isShowing()));

        way = open(atv, R.id.div_pay_way, PayWayAtv.class);
        click(way.findViewById(R.id.ck_balance));
        // Balance and gift card exclude each other: with balance ticked the gift box is refused,
        // so balance is unticked before the gift box is ticked.
        click(way.findViewById(R.id.ck_gift));
        assertEquals("礼品卡和余额不能同时使用", ShadowToast.getTextOfLatestToast());
        click(way.findViewById(R.id.ck_balance));
        click(way.findViewById(R.id.ck_gift));
        way.onBackPressed();
        back(atv, way);
        assertEquals("-￥100.00", text(atv, R.id.v_gift));
        // The card's whole 100 goes against 338, leaving 238.
        assertEquals("￥238.00", text(atv, R.id.v_true_pay_out));
        // While a gift card is in use, the coupon screen will not open.
        click(atv.findViewById(R.id.div_discount_info));
        assertEquals("优惠券不能与礼品卡同时使用", ShadowToast.getTextOfLatestToast());

        click(atv.findViewById(R.id.btn_submit));
        Intent pay = nextIntent(atv);
        JSONObject o = Buy.serverOrder(pay.getStringExtra("orderId"));
        assertEquals(238.0, o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), 0.001);
        // The card is spent in full when the order is placed.
        assertEquals(0.0, ShopServer.state().giftCardBalance(cid), 0.001);
    }

    @Test
    public void crossBorderNeedsSavedIdCardAndTakesHalfFromBalance() {
        String cid = Buy.buyer();
        Buy.coupon(cid, "1");   // 满100减20
        Buy.cart(cid, "3011", 1);   // bonded 258
        OrderBalanceAtv atv = fromCart(R.id.b_abroad);
        // 258 − 20 from the 满100减20 coupon gives 238.
        assertTrue(waitFor(() -> text(atv, R.id.v_true_pay_out).equals("￥238.00")));
        // Cross-border orders offer no invoice.
        assertEquals(View.GONE, atv.findViewById(R.id.div_invoice_information).getVisibility());
        click(atv.findViewById(R.id.btn_submit));
        // Cross-border checkout needs the recipient's ID number: first filled in, then saved with
        // its own button, before submitting works.
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        type(atv, R.id.edt_idcard, "11010519491231002x");
        click(atv.findViewById(R.id.btn_submit));
        assertEquals("请先填写并保存收货人的身份证信息", ShadowToast.getTextOfLatestToast());
        click(atv.findViewById(R.id.btn_idcardsave));
        // A saved number locks the field; the server stores it with its final letter in upper
        // case.
        assertTrue(waitFor(() -> !atv.findViewById(R.id.edt_idcard).isEnabled()));
        assertEquals("11010519491231002X", Buy.address(cid).getString("IDCard"));

        // balance 150 covers at most half of 238
        PayWayAtv way = open(atv, R.id.div_pay_way, PayWayAtv.class);
        click(way.findViewById(R.id.ck_balance));
        way.onBackPressed();
        back(atv, way);
        // Half of 238 is 119, below the 150 balance, so 119 is taken and 150 − 119 = 31 remains.
        assertEquals("-￥119.00", text(atv, R.id.v_account_balance));
        assertEquals("￥119.00", text(atv, R.id.v_true_pay_out));
        click(atv.findViewById(R.id.btn_submit));
        Intent pay = nextIntent(atv);
        JSONObject o = Buy.serverOrder(pay.getStringExtra("orderId"));
        // UsAccountPay records the balance part, and PaymentAmount is what is left to pay.
        assertEquals(119.0, o.getJSONObject("Amount").getDoubleValue("UsAccountPay"), 0.001);
        assertEquals(119.0, o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), 0.001);
        assertEquals(31.0, ShopServer.state().balance(cid), 0.001);
    }
}
