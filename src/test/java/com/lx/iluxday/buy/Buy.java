package com.lx.iluxday.buy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;

/** Shared by the buy tests: a customer of their own (so tests don't share a cart), orders, list rows. */
public final class Buy {

    private Buy() {
    }

    /** A new customer like the seeded one (balance 150, one address), signed in through the app's store. */
    static String buyer() {
        State st = ShopServer.state();
        JSONObject u = AppTest.newCustomer();
        String id = u.getString("CustomerID");
        u.put("UserName", "buyer" + id);
        u.put("ComMobile", "");
        synchronized (st) {
            JSONObject a = st.addresses.getJSONObject(0).clone();
            a.put("ContactorID", st.newId());
            a.put("CustomerID", id);
            st.addresses.add(a);
        }
        AppTest.login(u);
        App.saveTempID(null);
        com.lx.iluxday.necessary.utils.S.tabWhich = -1;   // no cart tab left waiting from an earlier test
        return u.getString("CustomerID");
    }

    static void cart(String cid, String itemId, int qty) {
        State st = ShopServer.state();
        synchronized (st) {
            stock(itemId);
            st.addToCart(st.cart(cid, null), itemId, qty);
        }
    }

    /** Tests buy the same goods again and again: keep at least 20 of a SKU in stock. */
    static void stock(String itemId) {
        State st = ShopServer.state();
        synchronized (st) {
            JSONObject item = State.item(st.productOfItem(itemId), itemId);
            if (item.getIntValue("Stock") < 20) item.put("Stock", 20);
        }
    }

    /** Gives the customer one coupon of the catalogue (by CouponID); its code as checkout knows it. */
    static String coupon(String cid, String couponId) {
        State st = ShopServer.state();
        synchronized (st) {
            String id = String.valueOf(st.newId());
            st.myCoupons.add(ShopServer.obj("MyCouponID", id, "CustomerID", cid, "CouponID", couponId, "Status", 0,
                    "GetDate", State.now(), "EndDate", State.days(30)));
            return "MC" + id;
        }
    }

    static JSONObject address(String cid) {
        return State.find(ShopServer.state().addresses, "CustomerID", cid);
    }

    /** Submits an order of "itemId:qty" lines through the server's own interface; the answer's data. */
    public static JSONObject order(String cid, String... lines) {
        return order(cid, new JSONObject(), lines);
    }

    /** The same, with more fields of the submit (e.g. CouponCode). */
    public static JSONObject order(String cid, JSONObject extra, String... lines) {
        JSONArray items = new JSONArray();
        for (String l : lines) {
            stock(l.split(":")[0]);
            items.add(ShopServer.obj("ID", l.split(":")[0], "Quantity", Integer.parseInt(l.split(":")[1])));
        }
        JSONObject r = AppTest.post("Shopping/submitV5", ShopServer.obj("CustomerID", cid, "IsPurchaseNow", 1,
                "ShippingAddressID", address(cid).getString("ContactorID"), "IdCardNum", "11010519491231002X", "ItemList", items).fluentPutAll(extra));
        if (r.getIntValue("code") != 0) throw new AssertionError(r.toJSONString());
        return r.getJSONObject("data");
    }

    /** An order moved on to received (status 7): paid, shipped and received, as the server's own calls do. */
    public static JSONObject received(String cid, String... lines) {
        JSONObject o = order(cid, lines);
        ShopServer.markPaid(o.getString("OrdersCode"));
        ShopServer.ship(o.getString("OrdersCode"));
        AppTest.post("Customers/" + cid + "/Shouhuo/" + o.getString("OrdersID"), new JSONObject());
        return o;
    }

    static JSONObject serverOrder(String id) {
        return ShopServer.state().order(id);
    }

    /** The dialog on top (the app's support AlertDialogs). */
    static android.support.v7.app.AlertDialog dialog() {
        return (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    static String message(android.support.v7.app.AlertDialog d) {
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the dialog's positive button. */
    static void ok(android.support.v7.app.AlertDialog d) {
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The media store as the album answers it: each picked picture's file path. */
    public static class Media extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Picks a picture from the album through the screen's own add-photo view and its photo dialog. */
    public static void album(android.app.Activity atv, View addPhoto) {
        try {
            java.io.File pic = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "pick.png");
            pic.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            Media.path = pic.getPath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Robolectric.buildContentProvider(Media.class).create("media");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPhoto.performClick();
        dialog().findViewById(com.lx.iluxday.R.id.btn_xiangce).performClick();
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(atv).getNextStartedActivityForResult().intent;
        if (!android.content.Intent.ACTION_PICK.equals(pick.getAction())) throw new AssertionError(pick);
        org.robolectric.Shadows.shadowOf(atv).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
    }

    /** How many data rows a list shows (an XRecyclerView's header and footer rows have negative view types). */
    static int count(RecyclerView rcy) {
        int n = 0;
        for (int p = 0; p < rcy.getAdapter().getItemCount(); p++) if (rcy.getAdapter().getItemViewType(p) >= 0) n++;
        return n;
    }

    /** The row view of the n-th data item of a list that has a header row (XRecyclerView) or none. */
    static View row(RecyclerView rcy, int n) {
        AppTest.layout(rcy);
        RecyclerView.ViewHolder h = rcy.findViewHolderForAdapterPosition(n + (rcy instanceof com.jcodecraeer.xrecyclerview.XRecyclerView ? 1 : 0));
        return h == null || h.getItemViewType() < 0 ? null : h.itemView;   // not the header or the load-more row
    }
}
