/*
 * Tests the rules a group buy enforces, each on a fresh group buy made by Groups.newBuy and on
 * customers logged in one after another. It covers stock running out, a team running out of time
 * and failing, and unpaid members holding no place. It also covers the address checks before
 * opening and the ID card a cross-border order needs. Several tests edit the server's live
 * records, such as stock, LogDate and EndDate, to reach a state the app must then react to.
 */
package com.lx.iluxday.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupGoJoinDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupStatusAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinOpenGroupPaymentAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAddModAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;
import com.lx.iluxday.ui.view.activity.PayCommAtv;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static com.lx.iluxday.group.Groups.detail;
import static com.lx.iluxday.group.Groups.joinDetail;
import static com.lx.iluxday.group.Groups.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules group buying rests on: stock, a team's time, the leader price, the members, address and ID card. */
public class GroupRulesTest extends AppTest {

    /**
     * Creates and logs in a new customer, optionally with an address, and returns the id.
     */
    static String customer(boolean withAddress) {
        String c = Groups.newCustomer();
        if (withAddress) Groups.addAddress(c);
        login(c);
        return c;
    }

    /**
     * Opens the join screen for team code and waits until the missing-member text appears.
     */
    static LoveJoinGroupGoJoinDetailAtv joinScreen(int code, String missing) {
        LoveJoinGroupGoJoinDetailAtv j = start(LoveJoinGroupGoJoinDetailAtv.class, joinDetail(code));
        assertTrue(waitFor(() -> texts(j.findViewById(R.id.v_less_number)).contains(missing)));
        return j;
    }

    @Test
    public void stockRunsOut() {
        // Judging by the prices the screens show, 35 is the leader price and 39 the member price;
        // the team here has 3 places.
        String buy = Groups.newBuy("401", "4011", 3, 39, 35);
        customer(true);
        JSONObject item = State.item(ShopServer.state().product("401"), "4011");
        int stock = item.getIntValue("Stock");
        Groups.openTeam(buy, "￥35");
        // Opening the team took one unit of stock.
        assertEquals(stock - 1, item.getIntValue("Stock"));

        LoveJoinGroupDetailAtv d = start(LoveJoinGroupDetailAtv.class, detail(buy));
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.v_btn_open_group)).contains("￥39")));
        // Zeroes the live stock record; the finally block puts back the after-opening value even
        // if an assertion fails.
        item.put("Stock", 0);
        try {
            click(d.findViewById(R.id.v_btn_open_group));
            toast("库存不足");
            assertNull(shadowOf(d).getNextStartedActivity());

            // A freshly loaded detail shows the sold-out label, and buying alone is refused too.
            LoveJoinGroupDetailAtv soldOut = start(LoveJoinGroupDetailAtv.class, detail(buy));
            assertTrue(waitFor(() -> texts(soldOut.findViewById(R.id.v_btn_open_group)).contains("已售罄")));
            ShadowToast.reset();
            click(soldOut.findViewById(R.id.v_btn_alone_buy));
            assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        } finally {
            item.put("Stock", stock - 1);
        }
    }

    @Test
    public void teamFailsWhenItsTimeRunsOut() {
        String buy = Groups.newBuy("401", "4011", 2, 39, 35);
        String leader = customer(true);
        int code = Groups.openTeam(buy, "￥35");
        JSONObject team = Groups.team(code);
        String joiner = customer(true);
        // Opened before the clock is moved, so it is still on screen when the team has ended.
        LoveJoinGroupGoJoinDetailAtv early = joinScreen(code, "还差1人，");

        // watching the last seconds run out
        long now = System.currentTimeMillis();
        // Puts the start 24 h minus 2 s in the past, leaving a 2 s countdown; the late screen
        // should finish itself when it ends.
        team.put("LogDate", State.fmt(new Date(now - 24 * 3600000L + 2000)));
        LoveJoinGroupGoJoinDetailAtv late = joinScreen(code, "还差1人，");
        assertTrue(waitFor(late::isFinishing));
        assertEquals("该团已到期", ShadowToast.getTextOfLatestToast());

        // after the end, the leader's next order list shows the team failed and its paid order cancelled
        team.put("LogDate", State.fmt(new Date(now - 25 * 3600000L)));
        team.put("EndDate", State.fmt(new Date(now - 3600000L)));
        login(leader);
        MyOrderAtv orders = start(MyOrderAtv.class, Groups.intent(MyOrderAtv.class).putExtra("orderStatus", 1));
        RecyclerView rows = orders.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> row(rows, "拼团失败") != null));
        assertFalse(texts(row(rows, "拼团失败")).contains("催发货") || texts(row(rows, "拼团失败")).contains("待发货"));
        // Loading that list settled the team as failed, Status 2, and cancelled the leader's paid
        // order, status "6".
        assertEquals(2, team.getIntValue("Status"));
        JSONObject order = ShopServer.state().order(team.getJSONArray("Members").getJSONObject(0).getString("OrdersID"));
        assertEquals("6", order.getString("OrdersStatus"));

        // joining after the end is refused
        login(joiner);
        ShadowToast.reset();
        click(early.findViewById(R.id.v_btn_open_group));
        toast("该团已到期");

        login(leader);
        LoveJoinGroupStatusAtv s = start(LoveJoinGroupStatusAtv.class, Groups.intent(LoveJoinGroupStatusAtv.class).putExtra("GroupCodeID", code));
        assertTrue(waitFor(() -> texts(s.findViewById(R.id.v_status_txt)).contains("拼团失败")));
        // Unlike the join screen, the status screen stays open for a failed team.
        assertEquals("钱款将在3-7个工作日原路返还", text(s, R.id.v_status_txt2));
        assertFalse(s.isFinishing());
    }

    @Test
    public void paidMembersFillTheTeam() {
        String buy = Groups.newBuy("401", "4011", 2, 39, 35);
        customer(true);
        int code = Groups.openTeam(buy, "￥35");
        customer(true);
        LoveJoinGroupGoJoinDetailAtv j = joinScreen(code, "还差1人，");
        click(j.findViewById(R.id.v_btn_open_group));
        Intent pay = Groups.submit(nextIntent(j), "￥39.00");
        joinScreen(code, "还差1人，"); // an unpaid member holds no place yet
        // Only paying fills the last place, and the team turns to Status 1.
        assertTrue(ShopServer.markPaid(pay.getStringExtra("orderCode")));
        assertEquals(1, Groups.team(code).getIntValue("Status"));

        customer(true);
        LoveJoinGroupGoJoinDetailAtv full = joinScreen(code, "该团人数已满！");
        TextView button = full.findViewById(R.id.v_btn_open_group);
        assertEquals("去逛逛", button.getText().toString());
        // For a full team the button leaves, and tapping it finishes the screen.
        click(button);
        assertTrue(full.isFinishing());
    }

    @Test
    public void openingAsksForADeliverableAddress() {
        String buy = Groups.newBuy("401", "4011", 3, 39, 35);
        String c = customer(false);
        LoveJoinGroupDetailAtv d = start(LoveJoinGroupDetailAtv.class, detail(buy));
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.v_btn_open_group)).contains("￥35")));
        click(d.findViewById(R.id.v_btn_open_group));
        // With no address the first dialog leads to adding one.
        Intent add = answer("您还没有设置收货地址,是否去设置?", d);
        assertEquals(MyAddressAddModAtv.class.getName(), add.getComponent().getClassName());

        // The next dialog shows that the app will not deliver to this address.
        Groups.addAddress(c, "540000");
        shadowOf(d).receiveResult(add, Activity.RESULT_OK, null);
        Intent pick = answer("当前地区暂不支持配送,是否重新选择?", d);
        assertEquals(MyAddressAtv.class.getName(), pick.getComponent().getClassName());

        AddressBean picked = new AddressBean();
        picked.setContactorID(Groups.addAddress(c).getIntValue("ContactorID"));
        // A second address comes back as the picked bean, carrying only its ContactorID, and the
        // order then reaches payment at 35.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressBean", picked));
        Groups.submit(nextIntent(d), "￥35.00");
    }

    @Test
    public void crossBorderOrderNeedsASavedIdCard() {
        String buy = Groups.newBuy("301", "3011", 2, 229, 219);
        String c = customer(true);
        LoveJoinGroupDetailAtv d = start(LoveJoinGroupDetailAtv.class, detail(buy));
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.v_btn_open_group)).contains("￥219")));
        click(d.findViewById(R.id.v_btn_open_group));
        LoveJoinOpenGroupPaymentAtv p = start(LoveJoinOpenGroupPaymentAtv.class, nextIntent(d));
        assertTrue(waitFor(() -> texts(p.findViewById(R.id.v_true_pay_out)).contains("￥219.00")));
        click(p.findViewById(R.id.btn_submit));
        // An empty field is refused first; a filled but unsaved number is refused next.
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        EditText id = p.findViewById(R.id.edt_idcard);
        id.setText("11010519491231002x");
        click(p.findViewById(R.id.btn_submit));
        assertEquals("请先填写并保存收货人的身份证信息", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.btn_idcardsave));
        // A disabled field marks a finished save; the server stores the number with an uppercase
        // X.
        assertTrue(waitFor(() -> !id.isEnabled()));
        assertEquals("11010519491231002X", State.find(ShopServer.state().addresses, "CustomerID", c).getString("IDCard"));
        click(p.findViewById(R.id.btn_submit));
        Intent pay = nextIntent(p);
        assertEquals(PayCommAtv.class.getName(), pay.getComponent().getClassName());
        // The order carries the saved, uppercased ID card number.
        assertEquals("11010519491231002X", ShopServer.state().order(pay.getStringExtra("orderCode")).getString("IdCardNum"));
    }

    /** Checks the open dialog's message and taps its 确定; returns the screen that starts. */
    static Intent answer(String message, Activity a) {
        // Waits until an AlertDialog is both the latest dialog and showing before reading its
        // message.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Returns the intent that tapping 确定 recorded on a.
        return nextIntent(a);
    }
}
