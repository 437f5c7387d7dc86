/*
 * Runs one group buy across two logged-in customers against the stub server. The first customer
 * reaches the group detail from the fourth entry of the home screen's group block and opens a team
 * at 139. After marking that payment paid, the test follows the share and status screens. A second
 * customer then joins through the same detail intent at 149. The team's Status goes from 0 to 1
 * only when that second payment is marked paid. The test then checks the success screen, the rules
 * page and the list of more group buys.
 */
package com.lx.iluxday.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupGoJoinDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupPayStatusAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupStatusAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.WebTempletAtv;

import org.junit.Test;

import static com.lx.iluxday.group.Groups.intent;
import static com.lx.iluxday.group.Groups.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group buy: a customer opens a team from the list, a second customer joins it, the team succeeds. */
public class GroupBuyTest extends AppTest {

    @Test
    public void openJoinAndSucceed() {
        login("1001");
        MainAtv main = start(MainAtv.class, intent(MainAtv.class));
        RecyclerView home = main.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> {
            // Layout runs inside the poll so the RecyclerView binds its rows before the group
            // block is looked up.
            layout(home);
            return home.findViewById(R.id.layout_pd) != null && ((ViewGroup) home.findViewById(R.id.layout_pd)).getChildCount() == 4;
        }));
        click(((ViewGroup) home.findViewById(R.id.layout_pd)).getChildAt(3).findViewById(R.id.btn_pd));   // 爱拼团
        // Kept and reused for the second customer, so both reach the same group buy.
        Intent detail = nextIntent(main);

        // the leader opens a team at the leader price
        LoveJoinGroupDetailAtv d = start(LoveJoinGroupDetailAtv.class, detail);
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.v_btn_open_group)).contains("￥139")));
        click(d.findViewById(R.id.v_btn_open_group));
        // submit checks the payable amount and returns the payment intent; GroupCodeID names the
        // team, and -1 marks a missing extra.
        Intent payA = Groups.submit(nextIntent(d), "￥139.00");
        int code = payA.getIntExtra("GroupCodeID", -1);
        JSONObject team = Groups.team(code);
        assertEquals("1001", team.getString("LeaderID"));
        assertTrue(ShopServer.markPaid(payA.getStringExtra("orderCode")));

        // Reused after the second payment to reopen the share page.
        Intent paid = intent(LoveJoinGroupPayStatusAtv.class).putExtra("GroupCodeID", code);
        LoveJoinGroupPayStatusAtv ps = start(LoveJoinGroupPayStatusAtv.class, paid);
        assertTrue(waitFor(() -> texts(ps.findViewById(R.id.tv_title)).contains("还差1人，点击右上角分享给你的好友／群")));
        click(ps.findViewById(R.id.btn_go_detail));
        LoveJoinGroupStatusAtv waiting = start(LoveJoinGroupStatusAtv.class, nextIntent(ps));
        assertTrue(waitFor(() -> texts(waiting.findViewById(R.id.v_status_txt)).contains("拼团还未成功")));

        // a second customer joins it at the member price
        String b = Groups.newCustomer();
        Groups.addAddress(b);
        // Switching the logged-in customer makes the same detail intent offer a join instead of an
        // open.
        login(b);
        LoveJoinGroupDetailAtv d2 = start(LoveJoinGroupDetailAtv.class, detail);
        assertTrue(waitFor(() -> texts(d2.findViewById(R.id.v_group_list)).contains("还差1人成团")));
        click(d2.findViewById(R.id.v_join));
        Intent join = nextIntent(d2);
        assertEquals(code, join.getIntExtra("GroupCodeID", -1));
        LoveJoinGroupGoJoinDetailAtv j = start(LoveJoinGroupGoJoinDetailAtv.class, join);
        assertTrue(waitFor(() -> texts(j.findViewById(R.id.v_less_number)).contains("还差1人，")));
        click(j.findViewById(R.id.v_btn_open_group));
        Intent payB = Groups.submit(nextIntent(j), "￥149.00");
        assertEquals(code, payB.getIntExtra("GroupCodeID", -1));
        // The member's order carries SOType 1.
        assertEquals(1, ShopServer.state().order(payB.getStringExtra("orderCode")).getIntValue("SOType"));
        assertEquals(0, team.getIntValue("Status"));
        assertTrue(ShopServer.markPaid(payB.getStringExtra("orderCode")));
        // Status is read from the same team object, which the server updates when the last member
        // pays.
        assertEquals(1, team.getIntValue("Status"));

        // after paying, the share page hands a full team on to its status
        LoveJoinGroupPayStatusAtv ps2 = start(LoveJoinGroupPayStatusAtv.class, paid);
        LoveJoinGroupStatusAtv done = start(LoveJoinGroupStatusAtv.class, nextIntent(ps2));
        assertTrue(waitFor(() -> texts(done.findViewById(R.id.v_status_txt)).contains("拼团成功")));
        // Both members show on the success screen.
        assertEquals(2, ((ViewGroup) done.findViewById(R.id.v_5_group)).getChildCount());

        // the rules page, and more group buys
        click(done.findViewById(R.id.v_rule));
        WebTempletAtv rules = start(WebTempletAtv.class, nextIntent(done));
        assertTrue(waitFor(() -> shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null));
        // The rules arrive as HTML loaded with a base URL, not as a page address.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("开团或参团"));
        click(done.findViewById(R.id.btn_more));
        LoveJoinGroupAtv list = start(LoveJoinGroupAtv.class, nextIntent(done));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(rows).contains("益智积木 2人团")));
    }
}
