// Stand-in shop server: interfaces only the older screens call (net/BaseAsyncTask codes and old lists): goods by
// country, the flat order list, refunds, invite records, article likes, reads, videos and picture strip, an address by
// id and the default address choice, reviews still to write.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;

class OldApi {

    static void register() {
        on("RestHome/Worldwideinfo", OldApi::worldwide);
        on("Customers/inviterUseInfo", OldApi::inviterUse);
        on("Customers/inviterCustomerInfo", OldApi::invitedCustomers);
        on("InfoSite/Information", OldApi::like);
        on("InfoSite/ReadCount", OldApi::read);
        on("InfoSite/video", OldApi::video);
        on("InfoSite/InfoSiteImg", OldApi::pictures);
        on("Customers/ShippingAddressIsDefault", OldApi::setDefaultAddress);
        on("Customers/GetshippingAddress", OldApi::address);
        on("Customers/orderslist", OldApi::flatOrders);
        on("Customers/{id}/RefundLog/{page}/{size}", OldApi::refunds);
        on("Customers/GetReviewList", OldApi::toReview);
        on("Customers/{id}/GetReviewList/{page}/{size}", OldApi::toReview);
    }

    /** Goods grouped by the country of their brand. */
    static Object worldwide(ShopServer.Req r) {
        State st = state();
        Map<String, JSONObject> byCountry = new LinkedHashMap<>();
        for (JSONObject g : list(st.goods)) {
            String country = st.brand(g.get("BrandID")).getString("CountryName");
            JSONObject c = byCountry.computeIfAbsent(country, k -> obj("CountryID", k, "CountryName", k,
                    "Banner", obj("ImageURL", State.IMG + "country/" + (byCountry.size() + 1) + ".png", "URL", "", "Title", k),
                    "ProductList", new JSONArray()));
            JSONObject s = GoodsApi.summary(g);
            s.put("Page", "1");
            c.getJSONArray("ProductList").add(s);
        }
        return ok(new ArrayList<>(byCountry.values()));
    }

    static List<JSONObject> invited(String cid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : list(state().users)) if (cid.equals(u.getString("InviterID"))) l.add(u);
        return l;
    }

    /** Cashback from the paid orders of the customers one invited: 5% of each. */
    static Object inviterUse(ShopServer.Req r) {
        JSONObject me = r.user();
        if (me == null) return fail("请先登录");
        List<JSONObject> rows = new ArrayList<>();
        double total = 0;
        for (JSONObject u : invited(me.getString("CustomerID")))
            for (JSONObject o : list(state().orders)) {
                String s = o.getString("OrdersStatus");
                if (!u.getString("CustomerID").equals(o.getString("CustomerID")) || "1".equals(s) || "6".equals(s)) continue;
                double cash = State.money(o.getJSONObject("Amount").getDoubleValue("PaymentAmount") * 0.05);
                total += cash;
                rows.add(obj("CustomerID", u.getString("CustomerID"), "OrdersCode", o.getString("OrdersCode"), "InviterLevel", "1",
                        "InviterAmount", String.valueOf(cash), "CustomerCount", "1", "InviterDate", o.getString("LogDate")));
            }
        int page = r.i("pageNumber", 1), size = r.i("pageSize", 10);
        return ok(obj("PageInfo", State.pageInfo(rows.size(), page, size), "InviterCount", invited(me.getString("CustomerID")).size(),
                "InviterAmount", (int) total, "AvailableInviterCount", rows.size(), "InviterUseList", State.page(rows, page, size)));
    }

    static Object invitedCustomers(ShopServer.Req r) {
        JSONObject me = r.user();
        if (me == null) return fail("请先登录");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : invited(me.getString("CustomerID")))
            rows.add(obj("CustomerID", me.getString("CustomerID"), "InDate", u.getString("LogDate"), "InUser", me.getString("NickName"),
                    "RegisterCustomerID", u.getString("CustomerID"), "RegisterDate", u.getString("LogDate"),
                    "RegisterPhone", u.getString("ComMobile"), "RegisterName", u.getString("NickName"), "SourceType", "1",
                    "Status", "1", "Remark", ""));
        int page = r.i("pageNumber", 1), size = r.i("pageSize", 10);
        return ok(obj("PageInfo", State.pageInfo(rows.size(), page, size), "InviterCustomerList", State.page(rows, page, size)));
    }

    /** A like (or read) of an article: its count goes up. */
    static Object like(ShopServer.Req r) {
        String id = r.s("InfoSiteID").isEmpty() ? r.s("NewsID") : r.s("InfoSiteID");
        JSONObject n = State.find(state().news, "newsID", id);
        if (n == null) return fail("文章不存在");
        n.put("Commend", n.getIntValue("Commend") + 1);
        JSONObject o = ok(obj("Status", "1", "Commend", n.getIntValue("Commend")));
        o.put("desc", "点赞成功");
        return o;
    }

    /** A read of an article: its visit count goes up. */
    static Object read(ShopServer.Req r) {
        JSONObject n = State.find(state().news, "newsID", r.s("NewsID"));
        if (n == null) return fail("文章不存在");
        n.put("VisitCount", String.valueOf(n.getIntValue("VisitCount") + 1));
        return ok(obj("Status", "1"));
    }

    static Object video(ShopServer.Req r) {
        JSONObject n = State.find(state().news, "newsID", r.s("videoID"));
        if (n == null || n.getIntValue("Type") != 3) return fail("视频不存在");
        return ok(obj("VideoID", n.getIntValue("newsID"), "Title", n.getString("title"), "Content", n.getString("Content"),
                "ImageUrl", State.IMG + "news/" + n.getString("newsID") + ".png"));
    }

    static Object pictures(ShopServer.Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject n : list(state().news))
            a.add(obj("ID", n.getString("newsID"), "BigImageUrl", State.IMG + "news/" + n.getString("newsID") + ".png"));
        return ok(a);
    }

    /** The order list in its older flat shape: each order also carries its first line's goods. */
    static Object flatOrders(ShopServer.Req r) {
        Object res = CartOrderApi.ordersList(r);
        JSONObject data = ((JSONObject) res).getJSONObject("data");
        if (data != null)
            for (JSONObject o : list(data.getJSONArray("OrderList"))) {
                JSONObject p = o.getJSONArray("ProductList").getJSONObject(0);
                for (String k : new String[]{"ProductName", "ProductItemNum", "UnitPrice", "SmallPic", "Spec"}) o.put(k, p.get(k));
            }
        return res;
    }

    /** A return's state as the old record tab numbers it: 1 awaiting review, 2 approved, 3 refunded, 4 cancelled. */
    static int reStatus(JSONObject sheet) {
        String s = sheet.getString("ReturnStatus");
        return s.startsWith("已审核") ? 2 : "已退款".equals(s) ? 3 : "已取消".equals(s) ? 4 : 1;
    }

    /** Money refunded to the customer for an order (ledger moves that name one), newest first. */
    static Object refunds(ShopServer.Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject x : list(state().ledger))
            if (r.s("id").equals(x.getString("CustomerID")) && x.containsKey("OrdersCode") && x.getDoubleValue("Amount") > 0) all.add(0, x);
        int page = r.i("page", 1), size = r.i("size", 10);
        JSONArray a = new JSONArray();
        for (JSONObject x : State.page(all, page, size))
            a.add(obj("SheetCode", x.getString("OrdersCode"), "LogDate", x.getString("LogDate"), "ReAmount", x.getDoubleValue("Amount")));
        return ok(obj("ReFundList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    /** One of the customer's addresses: the one asked for, else the default. */
    static Object address(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> mine = MyApi.addresses(u.getString("CustomerID"));
        JSONObject a = State.find(new JSONArray(new ArrayList<>(mine)), "ContactorID", r.s("shippingAddressID"));
        if (a == null) a = State.find(new JSONArray(new ArrayList<>(mine)), "IsDefault", "1");
        return a == null ? fail("暂无收货地址") : ok(CartOrderApi.addressOut(a, a.getIntValue("IsDefault") == 1));
    }

    static Object setDefaultAddress(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> mine = MyApi.addresses(u.getString("CustomerID"));
        JSONObject a = State.find(new JSONArray(new ArrayList<>(mine)), "ContactorID", r.s("shippingAddressID"));
        if (a == null) return fail("地址不存在");
        for (JSONObject x : mine) x.put("IsDefault", x == a ? 1 : 0);
        return ok(obj("Status", "1"));
    }

    /** Bought goods of completed orders that have no review yet. */
    static Object toReview(ShopServer.Req r) {
        State st = state();
        JSONObject me = r.user();
        if (me == null) return fail("请先登录");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : list(st.orders)) {
            if (!me.getString("CustomerID").equals(o.getString("CustomerID")) || !"7".equals(o.getString("OrdersStatus"))) continue;
            for (JSONObject l : list(o.getJSONArray("Lines")))
                if (l.getIntValue("HasReview") == 0) {
                    JSONObject g = st.product(l.get("ProductID"));
                    rows.add(obj("ReviewDate", "", "OrdersCode", o.getString("OrdersCode"), "Title", l.getString("ProductName"),
                            "Score", "", "Content", "", "ImageList", "", "ProductPic", l.getString("ImageUrl"),
                            "ProductCataID", g == null ? "" : g.getString("CataID"), "IsCrossBorder", l.getString("CrossBorder"),
                            "ProductName", l.getString("ProductName"), "LogDate", o.getString("LogDate"), "OrdersID", o.getString("OrdersID"),
                            "SKU", l.getString("ProductItemID"), "ProductID", l.getString("ProductID"), "Price", l.getString("Price")));
                }
        }
        int page = r.i("page", r.i("pageNumber", 1)), size = r.i("size", r.i("pageSize", 10));
        return ok(obj("ReviewList", State.page(rows, page, size), "PageInfo", State.pageInfo(rows.size(), page, size)));
    }
}
