/*
 * Drives the old personal-center screens and checks each one against the shop server's state.
 * Customers come from OldKit, which registers them and gives each a default address. The tests
 * then read what the screens show, or act on them and poll the server's lists until the change
 * appears. List rows are read through OldKit.rows, which drops header and footer views, so counts
 * and indexes refer to data rows only.
 */
package com.lx.iluxday.old;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.personalcenter.MessageActivity;
import com.lx.iluxday.ui.personalcenter.MyCollectActivity;
import com.lx.iluxday.ui.personalcenter.MyDetailActivity;
import com.lx.iluxday.ui.personalcenter.MyGiftCardActivity;
import com.lx.iluxday.ui.personalcenter.MyYouHuiCouponsActivity;
import com.lx.iluxday.ui.personalcenter.NewReceivingAdrressActivity;
import com.lx.iluxday.ui.personalcenter.SetingActivity;
import com.lx.iluxday.ui.personalcenter.ShippingAddressActivity;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.fragment.PersonalFragment;
import com.lx.iluxday.widget.PullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old "my" tab and its pages: account, balance, gift card, coupon, collect, address, settings. */
public class OldMyTest extends AppTest {

    @Test
    public void personalTabShowsTheAccountAndItsBalanceDetail() {
        login("1001");
        JSONObject u = ShopServer.state().userById("1001");
        // PersonalFragment is not hosted by any screen here, so OldKit.host puts it in a bare
        // activity, as a tab would be.
        PersonalFragment f = OldKit.host(new PersonalFragment());
        TextView name = (TextView) f.findViewById(R.id.tv_name);
        assertTrue(waitFor(() -> "小奢".equals(name.getText().toString())));
        assertEquals("银卡会员", ((TextView) f.findViewById(R.id.tv_member_rank)).getText().toString());
        assertEquals(u.getString("Point"), ((TextView) f.findViewById(R.id.tv_integral)).getText().toString());
        // The balance must be AccAmount with two decimals; for example, 12.5 would show as
        // "12.50".
        assertEquals(String.format("%.2f", u.getDoubleValue("AccAmount")),
                ((TextView) f.findViewById(R.id.tv_account_balance)).getText().toString());

        MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get(); // loads nothing
        assertEquals("消息", text(m, R.id.title));

        // ll_detail opens the balance detail. Clicking ll_six_except before reading narrows the
        // list to the single row that must mention a refund moved to the balance.
        click(f.findViewById(R.id.ll_detail));
        MyDetailActivity d = next(f.getActivity(), MyDetailActivity.class);
        click(d.findViewById(R.id.ll_six_except));
        ListView lv = d.findViewById(R.id.lv_mydetail);
        assertTrue(waitFor(() -> OldKit.rows(lv).getCount() == 1));
        assertTrue(OldKit.row(lv, 0).contains("退款转入余额"));
    }

    @Test
    public void giftCardAndCouponCodesActivateForTheCustomer() {
        String me = OldKit.newCustomer("13900001601", "");
        login(me);
        // The card is put straight into the server's giftCards with its password, so entering this
        // code and password on the screen must bind it to the logged-in customer.
        ShopServer.state().giftCards.add(ShopServer.obj("CardCode", "GC1601", "Password", "888888", "Amount", 50));
        MyGiftCardActivity g = Robolectric.buildActivity(MyGiftCardActivity.class).setup().get();
        ((EditText) g.findViewById(R.id.et_card_number)).setText("GC1601");
        ((EditText) g.findViewById(R.id.et_card_password)).setText("888888");
        click(g.findViewById(R.id.tv_send));
        assertTrue(waitFor(() -> State.find(ShopServer.state().myGiftCards, "CardCode", "GC1601") != null));
        assertEquals(me, State.find(ShopServer.state().myGiftCards, "CardCode", "GC1601").getString("CustomerID"));
        click(g.findViewById(R.id.ll_activate_record));
        // The refresh callback is called directly so that the activation record list reloads after
        // the activation.
        g.onHeaderRefresh((PullToRefreshView) g.findViewById(R.id.pl_listview));
        ListView cards = g.findViewById(R.id.lv_mydetail);
        assertTrue(waitFor(() -> OldKit.rows(cards).getCount() == 1));
        // row returns a list of texts, and its toString is searched, so the code only has to
        // appear in some text of the row.
        assertTrue(OldKit.row(cards, 0).toString().contains("GC1601"));

        MyYouHuiCouponsActivity c = Robolectric.buildActivity(MyYouHuiCouponsActivity.class).setup().get();
        ((EditText) c.findViewById(R.id.et_activation_code)).setText("SAVE20");
        click(c.findViewById(R.id.tv_actvcation));
        assertTrue(waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast())));
        ListView coupons = c.findViewById(R.id.lv_youhuilist);
        assertTrue(waitFor(() -> OldKit.rows(coupons).getCount() == 1));
        assertTrue(OldKit.row(coupons, 0).contains("满100减20"));
        ((EditText) c.findViewById(R.id.et_activation_code)).setText("SAVE20");
        click(c.findViewById(R.id.tv_actvcation));
        assertTrue(waitFor(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void collectListAndAddressListChangeTheServer() {
        String me = OldKit.newCustomer("13900001602", "");
        // The favourite and a second address, which is not marked default, are posted before
        // login. The address list must therefore show two rows: the default one from OldKit and
        // this one.
        post("UIProduct/AddShoucang/203/" + me + "/2031", new JSONObject());
        post("Customers/shippingAddress", ShopServer.obj("CustomerID", me, "TrueName", "王五", "Mobile", "13900001602",
                "Address", "中关村1号", "ProvinceID", "110000", "CityID", "110100", "CityZoneID", "110108"));
        login(me);

        MyCollectActivity c = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView lv = c.findViewById(R.id.lv_mycollect);
        assertTrue(waitFor(() -> lv.getAdapter() != null && OldKit.rows(lv).getCount() == 1));
        View row = OldKit.rows(lv).getView(0, null, lv);
        assertTrue(texts(row).contains("Camellia 丝绒口红"));
        click(row.findViewById(R.id.tv_delete_shoucang));
        assertTrue(waitFor(() -> State.list(ShopServer.state().favourites).stream().noneMatch(x -> me.equals(x.getString("CustomerID")))));

        ShippingAddressActivity a = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        ListView al = a.findViewById(R.id.lv_myaddress);
        assertTrue(waitFor(() -> al.getAdapter() != null && OldKit.rows(al).getCount() == 2));
        // Index 1 assumes the list keeps the order in which the addresses were added, with
        // OldKit's default address first.
        View second = OldKit.rows(al).getView(1, null, al);
        assertTrue(texts(second).contains("王五"));
        click(second.findViewById(R.id.tv_defaults));
        assertTrue(waitFor(() -> State.list(ShopServer.state().addresses).stream()
                .anyMatch(x -> "王五".equals(x.getString("TrueName")) && x.getIntValue("IsDefault") == 1)));

        // Searching by name avoids relying on the index once the default has changed. If no row
        // holds 王五, row throws when the index runs past the list.
        int wang = 0;   // the list may have reloaded with the new default first
        while (!OldKit.row(al, wang).contains("王五")) wang++;
        click(OldKit.rows(al).getView(wang, null, al).findViewById(R.id.ll_modified));
        NewReceivingAdrressActivity e = next(a, NewReceivingAdrressActivity.class);
        EditText name = e.findViewById(R.id.et_shouhuo_name);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        name.setText("赵六");
        click(e.findViewById(R.id.tv_save_address));
        assertTrue(waitFor(() -> State.list(ShopServer.state().addresses).stream()
                .anyMatch(x -> "赵六".equals(x.getString("TrueName")) && "110108".equals(x.getString("CityZoneID")))));
    }

    @Test
    public void oldSettingsSignOut() {
        login("1001");
        SetingActivity s = Robolectric.buildActivity(SetingActivity.class).setup().get();
        // The exit must clear the stored user at once, without waiting, and then start the main
        // screen.
        click(s.findViewById(R.id.tv_exit));
        assertNull(App.readUserData());
        next(s, MainAtv.class);
    }
}
