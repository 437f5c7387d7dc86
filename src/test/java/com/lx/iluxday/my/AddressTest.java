/*
 * Tests the customer's address screens against the stub shop server. One test adds, edits, makes
 * default and deletes; one checks form validation and the region picker's back key; one covers an
 * address removed on the server while its form was open. The list and form activities are linked
 * by hand: each next screen is built from the intent its caller started, and results are handed
 * back with receiveResult. The server's address list is read or changed under its lock through
 * My.locked, and mine filters it to one customer.
 */
package com.lx.iluxday.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAddModAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.ui.view.activity.PcaAtv;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's addresses, from the My tab: add (with the region picker), edit, make default, delete. */
public class AddressTest extends AppTest {

    static List<JSONObject> mine(String cid) {
        List<JSONObject> l = new ArrayList<>();
        My.locked(() -> {
            // The customer's addresses are copied into a new list while the lock is held, so
            // callers can read it after the lock is released.
            for (JSONObject a : State.list(ShopServer.state().addresses)) if (cid.equals(a.getString("CustomerID"))) l.add(a);
        });
        return l;
    }

    /** Picks province, city and district in PcaAtv and hands its answer back to the form. */
    static void pickRegion(MyAddressAddModAtv form, String... names) {
        click(form.findViewById(R.id.v_btn_go_option));
        // This takes the intent the form started for PcaAtv, which is also used later to route the
        // picker's result back to the form.
        Intent asked = shadowOf(form).getNextStartedActivity();
        PcaAtv pca = org.robolectric.Robolectric.buildActivity(PcaAtv.class, asked).setup().get();
        RecyclerView rv = pca.findViewById(R.id.recycler_view);
        for (String n : names) {
            // The name is the assert message, so a failure shows which level's row never appeared.
            assertTrue(n, waitFor(() -> row(rv, n) != null));
            click(row(rv, n));
        }
        // The picker finishes itself once the last level is picked.
        assertTrue(waitFor(pca::isFinishing));
        // Robolectric does not deliver results between activities built apart, so the picker's
        // result code and intent are fed to the form's onActivityResult here.
        shadowOf(form).receiveResult(asked, shadowOf(pca).getResultCode(), shadowOf(pca).getResultIntent());
    }

    @Test
    public void addEditMakeDefaultDelete() {
        String cid = My.login();
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_address));
        MyAddressAtv list = next(main, MyAddressAtv.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);

        // add: an empty consignee is refused before anything is sent
        click(list.findViewById(R.id.v_btn_add_address));
        MyAddressAddModAtv form = next(list, MyAddressAddModAtv.class);
        click(form.findViewById(R.id.v_submit));
        // The consignee is checked first, so the toast appears at once with no server call.
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.v_name, "李四");
        type(form, R.id.v_phone, "13912345678");
        type(form, R.id.v_detail_address, "天河路1号");
        pickRegion(form, "广东省", "广州市", "天河区");
        assertEquals("广东省 广州市 天河区", text(form, R.id.v_btn_go_option));
        click(form.findViewById(R.id.v_submit));
        // form is reassigned below, so an effectively final copy is needed for the lambda.
        MyAddressAddModAtv f1 = form;
        assertTrue(waitFor(f1::isFinishing));
        assertEquals(1, mine(cid).size());
        // The district picked in PcaAtv is what reaches the server as CityZoneID.
        assertEquals("440106", mine(cid).get(0).getString("CityZoneID"));
        assertTrue(waitFor(() -> row(rv, "广东省 广州市 天河区 天河路1号") != null));
        // the row takes the list's width: the address reads on one line
        assertEquals(1, ((android.widget.TextView) row(rv, "天河路1号").findViewById(R.id.v_address)).getLineCount());

        // a second address, then edit it into the default
        click(list.findViewById(R.id.v_btn_add_address));
        form = next(list, MyAddressAddModAtv.class);
        type(form, R.id.v_name, "王五");
        type(form, R.id.v_phone, "13700000000");
        type(form, R.id.v_detail_address, "中关村1号");
        pickRegion(form, "北京", "北京市", "海淀区");
        click(form.findViewById(R.id.v_submit));
        // Saving is asynchronous, so the test waits for the server count to reach 2.
        assertTrue(waitFor(() -> mine(cid).size() == 2));
        assertTrue(waitFor(() -> row(rv, "王五") != null));
        click(row(rv, "王五").findViewById(R.id.v_mod));
        form = next(list, MyAddressAddModAtv.class);
        // Opening an existing address fills the region field from its saved ids.
        assertEquals("北京 北京市 海淀区", text(form, R.id.v_btn_go_option));
        type(form, R.id.v_name, "王六");
        click(form.findViewById(R.id.v_set_address_default));
        click(form.findViewById(R.id.v_submit));
        MyAddressAddModAtv f2 = form;
        assertTrue(waitFor(f2::isFinishing));
        JSONObject edited = State.find(ShopServer.state().addresses, "TrueName", "王六");
        assertEquals(1, edited.getIntValue("IsDefault"));
        assertEquals(2, mine(cid).size());
        // The sum of IsDefault over the customer's addresses is 1, so making 王六 the default
        // cleared 李四's flag.
        assertEquals(1, mine(cid).stream().mapToInt(a -> a.getIntValue("IsDefault")).sum());

        // delete it after the confirmation
        assertTrue(waitFor(() -> row(rv, "王六") != null));
        // Only the default row carries the 默认 label.
        assertTrue(texts(row(rv, "王六")).contains("默认"));
        assertTrue(!texts(row(rv, "李四")).contains("默认"));
        click(row(rv, "王六").findViewById(R.id.v_mod));
        form = next(list, MyAddressAddModAtv.class);
        click(form.findViewById(R.id.v_toolbar_img_btn_del_right));
        AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> mine(cid).size() == 1));
        assertEquals("李四", mine(cid).get(0).getString("TrueName"));
        // After the default is deleted, the one remaining address is the default again.
        assertEquals(1, mine(cid).get(0).getIntValue("IsDefault"));
    }

    @Test
    public void formChecksAndPickerBack() {
        String cid = My.login();
        // Built with an empty intent, the form opens in add mode with no existing address.
        MyAddressAddModAtv form = org.robolectric.Robolectric.buildActivity(MyAddressAddModAtv.class, new Intent()).setup().get();
        type(form, R.id.v_name, "李四");
        // Phone inputs paired with the toast each is expected to give. The checks run in order:
        // empty phone, malformed phone, then the missing region; the detail address is checked
        // last.
        String[][] steps = {{"", "手机号码不能为空"}, {"12345", "手机号码格式不正确"}, {"13912345678", "请选择所在地区"}};
        for (String[] st : steps) {
            type(form, R.id.v_phone, st[0]);
            click(form.findViewById(R.id.v_submit));
            assertEquals(st[1], ShadowToast.getTextOfLatestToast());
        }
        pickRegion(form, "上海", "上海市", "黄浦区");
        click(form.findViewById(R.id.v_submit));
        assertEquals("详细地址不为空", ShadowToast.getTextOfLatestToast());
        // No step passed validation, so nothing reached the server.
        assertEquals(0, mine(cid).size());

        // back in the picker climbs one level, and from the provinces leaves without an answer
        click(form.findViewById(R.id.v_btn_go_option));
        PcaAtv pca = org.robolectric.Robolectric.buildActivity(PcaAtv.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rv = pca.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv, "广东省") != null));
        click(row(rv, "广东省"));
        // After a province is picked, the list holds only its cities and no other province.
        assertTrue(waitFor(() -> row(rv, "深圳市") != null && row(rv, "北京") == null));
        pca.onBackPressed();
        // One back press returns to the province level, and its title changes with it.
        assertEquals("选择省份", text(pca, R.id.navbar_title));
        assertNotNull(row(rv, "北京"));
        pca.onBackPressed();
        assertTrue(pca.isFinishing());
        // Leaving from the top level sets RESULT_CANCELED, so the form's region stays unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pca).getResultCode());
    }

    @Test
    public void deletedElsewhereAndCallersAddressGone() {
        String cid = My.login();
        // The address is seeded straight into the server as this customer's default in Shanghai.
        JSONObject a = ShopServer.obj("ContactorID", ShopServer.state().newId(), "CustomerID", cid, "TrueName", "赵七",
                "Mobile", "13800000001", "Address", "人民路1号", "ProvinceID", "310000", "CityID", "310100",
                "CityZoneID", "310101", "IsDefault", 1, "IDCard", "");
        My.locked(() -> ShopServer.state().addresses.add(a));
        String id = a.getString("ContactorID");
        // address_id marks this address as the one the list's caller is using, and the list's
        // result code depends on it.
        MyAddressAtv list = org.robolectric.Robolectric.buildActivity(MyAddressAtv.class,
                new Intent().putExtra("address_id", id)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(rv, "上海 上海市 黄浦区 人民路1号") != null));

        // saving an address the server no longer has shows its answer and keeps the form
        click(row(rv, "赵七").findViewById(R.id.v_mod));
        Intent asked = shadowOf(list).getNextStartedActivity();
        MyAddressAddModAtv form = org.robolectric.Robolectric.buildActivity(MyAddressAddModAtv.class, asked).setup().get();
        // The address is removed only after the form has loaded it, so the save request refers to
        // an id the server no longer has.
        My.locked(() -> ShopServer.state().addresses.remove(a));
        click(form.findViewById(R.id.v_submit));
        assertTrue(waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast())));
        // A failed save leaves the form open with its input intact.
        assertTrue(!form.isFinishing());

        // the caller's address deleted from here: back reports it with 20000
        My.locked(() -> ShopServer.state().addresses.add(a));
        click(form.findViewById(R.id.v_toolbar_img_btn_del_right));
        click(((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(form::isFinishing));
        assertEquals(0, mine(cid).size());
        shadowOf(list).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        list.onBackPressed();
        // Deleting the caller's address makes the list report result code 20000 on back.
        assertEquals(20000, shadowOf(list).getResultCode());
    }
}
