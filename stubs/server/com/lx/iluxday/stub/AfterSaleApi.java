// Stand-in shop server: reviews of bought goods and after-sales returns (apply, list, detail, cancel, courier),
// plus the photo uploads both use.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;

class AfterSaleApi {

    static final String RESHEET_IMG = "resource/ReSheet/DetailImage/";
    static final String RETURN_ADDRESS = "上海市黄浦区南京东路100号 示例商城售后部 400-000-0000";

    static void register() {
        on("Customers/GetreviewV2", AfterSaleApi::toReview);
        on("Customers/SavereviewV2", AfterSaleApi::saveReviews);
        on("Customers/{id}/UploadReviewImg/{ProductID}", r -> upload(r, "review"));
        on("Customers/{id}/UploadReSheetImg/{ProductID}", r -> upload(r, "resheet"));
        on("Customers/GetReSheetOrders", AfterSaleApi::returnable);
        on("Customers/ReSheetSave", AfterSaleApi::saveReturn);
        on("Customers/{id}/GetReSheetOrders/{pageNumber}/{pagesize}", AfterSaleApi::returnable);
        on("Customers/{id}/GetReSheetOrders/{pageNumber}/{pagesize}/{parameter}", AfterSaleApi::returnable);
        on("Customers/{id}/ReSheetList/{page}/{size}", AfterSaleApi::returns);
        on("Customers/{id}/ReSheetList/{page}/{size}/{key}", AfterSaleApi::returns);
        on("Customers/{id}/ResheetDetail/{ReSheetID}", AfterSaleApi::returnDetail);
        on("Customers/{id}/ReSheetCancel/{ReSheetID}", AfterSaleApi::cancelReturn);
        on("Customers/GetPostOfficeList", AfterSaleApi::postOffices);
        on("Customers/BackfillCode", AfterSaleApi::backfill);
    }

    static Object upload(ShopServer.Req r, String kind) {
        if (state().userById(r.s("id")) == null) return fail("用户不存在");
        if (r.files.isEmpty()) return fail("上传失败");
        // return photos live under .../DetailImage/: the apply screen sends them back from "/DetailImage/" on
        String path = ("resheet".equals(kind) ? RESHEET_IMG : "img/" + kind + "/") + r.s("id") + "_" + r.s("ProductID") + "_" + state().newId() + ".jpg";
        state().uploads.put(path, r.files.get(0));
        String url = "http://img1.shop.example/" + path;
        return ok(obj("BigImageURL", url, "SmaillImageURL", url));
    }

    // ---- reviews

    static Object toReview(ShopServer.Req r) {
        State st = state();
        JSONObject o = CartOrderApi.myOrder(r);
        if (o == null) return fail("订单不存在");
        if (!"7".equals(o.getString("OrdersStatus"))) return fail("订单完成后才能评价");
        JSONArray labels = new JSONArray();
        for (JSONObject l : list(st.seed.getJSONArray("reviewLabels")))
            labels.add(obj("ReviewLabelID", l.getIntValue("ReviewLabelID"), "LabelName", l.getString("LabelName")));
        JSONArray a = new JSONArray();
        for (JSONObject l : list(o.getJSONArray("Lines"))) {
            if (l.getIntValue("HasReview") == 1) continue;
            JSONObject g = st.product(l.get("ProductID"));
            a.add(obj("ReviewDate", null, "OrdersCode", o.getString("OrdersCode"), "Title", l.getString("ProductName"),
                    "Score", null, "Content", "", "ImageList", null, "ProductPic", l.getString("ImageUrl"),
                    "ProductName", l.getString("ProductName"), "LogDate", o.getString("LogDate"), "OrdersID", o.getIntValue("OrdersID"),
                    "SKU", l.getString("ProductItemID"), "ProductID", l.getIntValue("ProductID"), "Price", l.getDoubleValue("Price"),
                    "Spec", l.getString("Spec"), "ProductCataID", GoodsApi.num(g == null ? 0 : g.get("CataID")),
                    "IsCrossBorder", l.getIntValue("CrossBorder") == 1, "LabelList", labels.clone()));
        }
        return ok(a);
    }

    static Object saveReviews(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        JSONArray q = r.p.getJSONArray("query");
        if (q == null || q.isEmpty()) return fail("请为每一款商品填写评价内容");
        for (JSONObject x : list(q)) {
            JSONObject o = st.order(x.getString("OrdersID"));
            if (o == null || !u.getString("CustomerID").equals(o.getString("CustomerID"))) return fail("订单不存在");
            if (x.getString("ReviewContent") == null || x.getString("ReviewContent").trim().isEmpty()) return fail("请为每一款商品填写评价内容");
        }
        for (JSONObject x : list(q)) {
            JSONObject o = st.order(x.getString("OrdersID"));
            for (JSONObject l : list(o.getJSONArray("Lines"))) {
                if (!l.getString("ProductItemID").equals(x.getString("SKU")) && !l.getString("ProductID").equals(x.getString("ProductID")))
                    continue;
                if (l.getIntValue("HasReview") == 1) continue;
                l.put("HasReview", 1);
                int score = Math.max(1, Math.min(5, (int) Math.round(x.getDoubleValue("Score"))));
                st.reviews.add(obj("ReviewID", String.valueOf(st.newId()), "CustomerID", u.getString("CustomerID"),
                        "NickName", u.getString("NickName"), "ProductID", l.getString("ProductID"), "ProductItemID", l.getString("ProductItemID"),
                        "Score", x.getString("Score") == null || x.getString("Score").isEmpty() ? 5 : score,
                        "ReviewContent", x.getString("ReviewContent"), "PicURLs", x.getString("PicURLs") == null ? "" : x.getString("PicURLs"),
                        "LabelID", x.getString("LabelID"), "IsAnonymous", x.getBooleanValue("IsAnonymous") ? 1 : 0, "LogDate", State.now()));
                break;
            }
            boolean all = true;
            for (JSONObject l : list(o.getJSONArray("Lines"))) all &= l.getIntValue("HasReview") == 1;
            if (all) o.put("HasReview", 1);
        }
        JSONObject done = ok(null);
        done.put("desc", "评价成功");   // the review screen shows desc
        return done;
    }

    // ---- returns

    static Object returnable(ShopServer.Req r) {
        CartOrderApi.expire();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String code = r.s("parameter");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : list(state().orders))
            if (u.getString("CustomerID").equals(o.getString("CustomerID")) && CartOrderApi.refundable(o)
                    && (code.isEmpty() || code.equals(o.getString("OrdersCode"))))
                hits.add(o);
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject o : State.page(hits, page, size)) {
            JSONArray ps = new JSONArray();
            for (JSONObject l : list(o.getJSONArray("Lines"))) {
                int left = l.getIntValue("Num") - l.getIntValue("ReturnedNum");
                if (left <= 0) continue;
                ps.add(obj("ProductName", l.getString("ProductName"), "ProductID", l.getIntValue("ProductID"), "Spec", l.getString("Spec"),
                        "Picture", l.getString("ImageUrl"), "SKU", l.getString("ProductItemID"), "Num", left,
                        "OrdersProductID", l.getIntValue("OrdersProductID"), "ReNum", left));
            }
            a.add(obj("OrdersID", o.getIntValue("OrdersID"), "OrdersCode", o.getString("OrdersCode"), "InDateTime", o.getString("LogDate"),
                    "IsCrossBorder", o.getIntValue("CrossBorder") != 0, "IsReturnGoods", true, "ProductList", ps));
        }
        return ok(obj("PageInfo", State.pageInfo(hits.size(), page, size), "ReSheetList", a));
    }

    static Object saveReturn(ShopServer.Req r) {
        State st = state();
        JSONObject o = CartOrderApi.myOrder(r);
        if (o == null) return fail("订单不存在");
        if (!CartOrderApi.refundable(o)) return fail("无可退商品");
        List<String> ids = GoodsApi.csv(r.s("OrdersProductID")), nums = GoodsApi.csv(r.s("ReNum"));
        if (ids.isEmpty()) return fail("请点击图片选择想要退货的商品");
        if (r.s("Miaoshu").isEmpty()) return fail("请选择退货原因");
        // the old return form (ApplicationGoodsBackFormAtv) has no refund description
        if (r.p.containsKey("RefundDescription") && r.s("RefundDescription").length() < 5) return fail("退款说明不少于5个字");
        JSONArray items = new JSONArray();
        double amount = 0;
        for (int i = 0; i < ids.size(); i++) {
            JSONObject l = State.find(o.getJSONArray("Lines"), "OrdersProductID", ids.get(i));
            int n = i < nums.size() ? Integer.parseInt(nums.get(i)) : 1;
            if (l == null) return fail("数据异常");
            if (n < 1 || n > l.getIntValue("Num") - l.getIntValue("ReturnedNum")) return fail("超过最大数量");
            items.add(obj("OrdersProductID", l.getIntValue("OrdersProductID"), "ReNum", n, "ProductID", l.getIntValue("ProductID"),
                    "ProductName", l.getString("ProductName"), "Picture", l.getString("ImageUrl"), "SKU", l.getString("ProductItemID"),
                    "Spec", l.getString("Spec"), "Price", l.getDoubleValue("Price")));
            amount += l.getDoubleValue("Price") * n;
        }
        for (JSONObject it : list(items)) {
            JSONObject l = State.find(o.getJSONArray("Lines"), "OrdersProductID", it.getString("OrdersProductID"));
            l.put("ReturnedNum", l.getIntValue("ReturnedNum") + it.getIntValue("ReNum"));
        }
        int id = st.newId();
        st.reSheets.add(obj("ReSheetID", id, "SheetCode", "TH" + o.getString("OrdersCode") + id, "CustomerID", o.getString("CustomerID"),
                "OrdersID", o.getIntValue("OrdersID"), "OrdersCode", o.getString("OrdersCode"), "Items", items,
                "Pics", r.s("PicUrl"), "Miaoshu", r.s("Miaoshu"), "RefundDescription", r.s("RefundDescription"),
                "ReAmount", State.money(amount), "ReturnStatus", "待审核", "LogDate", State.now(), "CompanyName", "", "CourierCode", "",
                "PostOfficeID", 0, "KFremark", "", "IsCrossBorder", o.getIntValue("CrossBorder") != 0));
        return ok(obj("ReSheetID", id));
    }

    static JSONObject mine(ShopServer.Req r) {
        JSONObject s = State.find(state().reSheets, "ReSheetID", r.s("ReSheetID"));
        return s != null && s.getString("CustomerID").equals(r.s("id")) ? s : null;
    }

    static Object returns(ShopServer.Req r) {
        List<JSONObject> all = new ArrayList<>();
        String key = r.s("key");
        for (JSONObject s : list(state().reSheets))
            if (r.s("id").equals(s.getString("CustomerID")) && (key.isEmpty() || s.getString("OrdersCode").contains(key)
                    || s.getString("SheetCode").contains(key) || s.getJSONArray("Items").toJSONString().contains(key)))
                all.add(s);
        all.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue("ReSheetID")).reversed());
        int page = r.i("page", 1), size = r.i("size", 20);
        JSONArray a = new JSONArray();
        for (JSONObject s : State.page(all, page, size)) {
            JSONArray ps = new JSONArray();
            for (JSONObject it : list(s.getJSONArray("Items")))
                ps.add(obj("Picture", it.getString("Picture"), "Price", it.getDoubleValue("Price"), "ProductName", it.getString("ProductName"),
                        "ReNum", it.getString("ReNum"), "Spec", it.getString("Spec")));
            a.add(obj("ReSheetID", s.getString("ReSheetID"), "LogDate", s.getString("LogDate"), "ReturnStatus", s.getString("ReturnStatus"),
                    "SheetCode", s.getString("SheetCode"), "ProductList", ps,
                    "ReStatus", OldApi.reStatus(s), "SReStatus", s.getString("ReturnStatus"), "SIsReturnMoney", s.getString("ReturnStatus")));
        }
        // "list" for the old record tab (ReturnRecordFge), which reads it by that name
        return ok(obj("List", a, "list", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object returnDetail(ShopServer.Req r) {
        JSONObject s = mine(r);
        if (s == null) return fail("售后单不存在");
        JSONArray ps = new JSONArray(), pics = new JSONArray();
        for (JSONObject it : list(s.getJSONArray("Items")))
            ps.add(obj("ReSheetProductID", it.getIntValue("OrdersProductID"), "ReSheetID", s.getIntValue("ReSheetID"),
                    "OrdersProductID", it.getIntValue("OrdersProductID"), "ReNum", it.getIntValue("ReNum"),
                    "ReAmount", (int) Math.round(it.getDoubleValue("Price") * it.getIntValue("ReNum")),
                    "ProductName", it.getString("ProductName"), "Picture", it.getString("Picture"), "MainUnit", "件",
                    "SKU", it.getString("SKU"), "ProductID", it.getIntValue("ProductID"), "Spec", it.getString("Spec"),
                    "Price", (int) Math.round(it.getDoubleValue("Price"))));
        int n = 0;
        for (String p : s.getString("Pics").split(";")) {   // "big,small" per photo
            if (p.trim().isEmpty()) continue;
            String[] bs = p.split(",");
            String big = picUrl(bs[0]), small = picUrl(bs[bs.length - 1]);
            pics.add(obj("PictureID", ++n, "ReSheetID", s.getIntValue("ReSheetID"), "SmallPic", small, "LargePic", big, "SourcePic", big));
        }
        return ok(obj("ReSheetID", s.getIntValue("ReSheetID"), "SheetCode", s.getString("SheetCode"), "LogDate", s.getString("LogDate"),
                "CustomerID", GoodsApi.num(s.get("CustomerID")), "OrdersID", s.getIntValue("OrdersID"), "OrdersCode", s.getString("OrdersCode"),
                "ReAmount", (int) Math.round(s.getDoubleValue("ReAmount")), "Miaoshu", s.getString("Miaoshu"),
                "RefundDescription", s.getString("RefundDescription"), "ReturnStatus", s.getString("ReturnStatus"),
                "SReStatus", s.getString("ReturnStatus"), "KFremark", s.getString("KFremark"), "CompanyName", s.getString("CompanyName"),
                "CourierCode", s.getString("CourierCode"), "PostOfficeID", s.getIntValue("PostOfficeID"), "ReturnAddress", RETURN_ADDRESS,
                "IsCrossBorder", s.getBooleanValue("IsCrossBorder"), "IsReturnGoods", 1, "ReSheetProductList", ps, "ReSheetPictureList", pics));
    }

    static String picUrl(String p) {
        p = p.trim();
        return p.startsWith("/DetailImage/") ? "http://img1.shop.example/" + RESHEET_IMG + p.substring("/DetailImage/".length()) : p;
    }

    static Object cancelReturn(ShopServer.Req r) {
        JSONObject s = mine(r);
        if (s == null) return fail("售后单不存在");
        String status = s.getString("ReturnStatus");
        if (!s.getString("CourierCode").isEmpty() || !("待审核".equals(status) || status.startsWith("已审核")))
            return fail("当前状态不能取消申请");
        s.put("ReturnStatus", "已取消");
        JSONObject o = state().order(s.getString("OrdersID"));
        for (JSONObject it : list(s.getJSONArray("Items"))) {
            JSONObject l = State.find(o.getJSONArray("Lines"), "OrdersProductID", it.getString("OrdersProductID"));
            if (l != null) l.put("ReturnedNum", l.getIntValue("ReturnedNum") - it.getIntValue("ReNum"));
        }
        return ok(null);
    }

    static Object postOffices(ShopServer.Req r) {
        JSONArray a = new JSONArray();
        int id = 0;
        for (Object o : state().seed.getJSONArray("postOffices")) a.add(obj("PostOfficeID", ++id, "CompanyName", ((JSONObject) o).getString("CompanyName")));
        return ok(a);
    }

    static Object backfill(ShopServer.Req r) {
        JSONObject u = r.user();
        JSONObject s = State.find(state().reSheets, "ReSheetID", r.s("ReSheetID"));
        if (u == null || s == null || !u.getString("CustomerID").equals(s.getString("CustomerID"))) return fail("售后单不存在");
        if (!s.getString("ReturnStatus").startsWith("已审核")) return fail("售后申请尚未审核通过");
        int office = r.i("PostOfficeID", 0);
        JSONArray offices = state().seed.getJSONArray("postOffices");
        if (office < 1 || office > offices.size()) return fail("请选择快递公司");
        if (r.s("CourierCode").isEmpty()) return fail("请填写快递单号");
        s.put("PostOfficeID", office);
        s.put("CompanyName", offices.getJSONObject(office - 1).getString("CompanyName"));
        s.put("CourierCode", r.s("CourierCode"));
        return ok(null);
    }
}
