// Stand-in shop server: "my" pages — addresses and regions, favourites, coupons (centre, claim, codes),
// balance, gift cards, points.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;
import static com.lx.iluxday.stub.State.money;

class MyApi {

    static void register() {
        on("Customers/shipaddressList", MyApi::addressList);
        on("Customers/shippingAddress", MyApi::saveAddress);
        on("Customers/shippingAddressDelete", MyApi::deleteAddress);
        on("System/AddressArea", MyApi::regions);
        on("Customers/shoucang", MyApi::favourites);
        on("Customers/shoucangDel", MyApi::deleteFavourites);
        on("UIProduct/AddShoucang", MyApi::addFavourite);
        on("UIProduct/AddShoucang/{ProductID}/{CustomerID}/{ProductItemID}", MyApi::addFavourite);
        on("UIProduct/BatchAddShoucang", MyApi::batchFavourite);
        on("Customers/coupon", MyApi::myCoupons);
        on("RestHome/PromtionList", MyApi::couponCentre);
        on("RestHome/BindPromotion", r -> bind(r, GoodsApi.csv(r.s("CouponID"))));
        on("RestHome/batchBindPromotion", r -> bind(r, GoodsApi.csv(r.s("CouponIDs"))));
        on("RestHome/ActivationPromotion", MyApi::activate);
        on("RestHome/CheckOrderActivationPromotion", MyApi::activateForOrder);
        on("Customers/UssACcount", r -> ledger(r, "balance"));
        on("Customers/integral", r -> ledger(r, "point"));
        on("Customers/GiftNCardDetail", MyApi::giftCardUse);
        on("Customers/ActivationLog", MyApi::giftCardLog);
        on("Customers/ActivationGiftNCard", MyApi::activateGiftCard);
    }

    // ---- addresses

    static List<JSONObject> addresses(String cid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : list(state().addresses)) if (cid.equals(a.getString("CustomerID"))) l.add(a);
        return l;
    }

    static Object addressList(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> all = addresses(u.getString("CustomerID"));
        all.sort(Comparator.comparingInt((JSONObject a) -> -a.getIntValue("IsDefault")));
        int page = r.i("pageNumber", 1), size = r.i("pageSize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject x : State.page(all, page, size)) a.add(CartOrderApi.addressOut(x, x.getIntValue("IsDefault") == 1));
        return ok(obj("ShipAddressList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object saveAddress(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String cid = u.getString("CustomerID");
        if (r.s("TrueName").isEmpty()) return fail("收货人不能为空");
        if (!AccountApi.isMobile(r.s("Mobile"))) return fail("手机号码格式不正确");
        if (r.s("Address").isEmpty()) return fail("详细地址不为空");
        JSONObject town = CartOrderApi.region(r.s("CityZoneID"));
        if (CartOrderApi.region(r.s("ProvinceID")) == null || CartOrderApi.region(r.s("CityID")) == null || town == null)
            return fail("请选择所在地区");
        JSONObject a;
        String id = r.s("shippingAddressID");
        if (!id.isEmpty() && !"-1".equals(id) && !"0".equals(id)) {
            a = State.find(st.addresses, "ContactorID", id);
            if (a == null || !cid.equals(a.getString("CustomerID"))) return fail("地址不存在");
        } else {
            a = obj("ContactorID", st.newId(), "CustomerID", cid, "IDCard", "");
            st.addresses.add(a);
        }
        List<JSONObject> mine = addresses(cid);
        boolean isDefault = r.i("IsDefault", 0) == 1 || mine.size() == 1;
        if (isDefault) for (JSONObject x : mine) x.put("IsDefault", 0);
        a.put("TrueName", r.s("TrueName"));
        a.put("Mobile", r.s("Mobile"));
        a.put("Address", r.s("Address"));
        a.put("ProvinceID", r.s("ProvinceID"));
        a.put("CityID", r.s("CityID"));
        a.put("CityZoneID", r.s("CityZoneID"));
        a.put("IsDefault", isDefault ? 1 : 0);
        return ok(obj("ContactorID", a.getIntValue("ContactorID")));
    }

    static Object deleteAddress(ShopServer.Req r) {
        JSONObject u = r.user();
        JSONObject a = State.find(state().addresses, "ContactorID", r.s("shippingAddressID"));
        if (u == null || a == null || !u.getString("CustomerID").equals(a.getString("CustomerID"))) return fail("地址不存在");
        state().addresses.remove(a);
        List<JSONObject> rest = addresses(u.getString("CustomerID"));
        if (a.getIntValue("IsDefault") == 1 && !rest.isEmpty()) rest.get(0).put("IsDefault", 1);
        return ok(null);
    }

    /** areaType 0: the provinces; 1: the cities of provinceID; 2: the districts of CityID (as LocatiionalObj). */
    static Object regions(ShopServer.Req r) {
        int type = r.i("areaType", 0);
        JSONObject parent = type == 0 ? null : CartOrderApi.region(type == 1 ? r.s("provinceID") : r.s("CityID"));
        JSONArray src = type == 0 ? state().regions : parent == null ? new JSONArray() : parent.getJSONArray("Sub");
        String[] kinds = {"Province", "City", "Town"};
        JSONObject o = obj("ProvinceInfo", new JSONArray(), "CityInfo", new JSONArray(), "TownInfo", new JSONArray());
        if (type >= 0 && type <= 2)
            for (JSONObject x : list(src))
                o.getJSONArray(kinds[type] + "Info").add(obj(kinds[type] + "Id", x.getString("ID"), kinds[type] + "Name", x.getString("Name")));
        return ok(o);
    }

    // ---- favourites

    static JSONObject favourite(String cid, String productId) {
        for (JSONObject f : list(state().favourites))
            if (cid.equals(f.getString("CustomerID")) && productId.equals(f.getString("ProductID"))) return f;
        return null;
    }

    static String addFav(String cid, String productId, String itemId) {
        State st = state();
        JSONObject g = st.product(productId);
        if (g == null) return "商品不存在或已下架";
        if (favourite(cid, productId) != null) return "您已收藏过该商品";
        if (itemId == null || itemId.isEmpty() || State.item(g, itemId) == null)
            itemId = g.getJSONArray("Items").getJSONObject(0).getString("ProductItemID");
        st.favourites.add(obj("ShoucangID", st.newId(), "CustomerID", cid, "ProductID", productId, "ProductItemID", itemId,
                "LogDate", State.now()));
        return null;
    }

    static Object addFavourite(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String err = addFav(u.getString("CustomerID"), r.s("ProductID"), r.s("ProductItemID"));
        return err == null ? ok(null) : fail(err);
    }

    static Object batchFavourite(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<String> ps = GoodsApi.csv(r.s("ProductIDs")), items = GoodsApi.csv(r.s("ProductItemIDs"));
        if (ps.isEmpty()) return fail("请选择要加入收藏的商品");
        for (int i = 0; i < ps.size(); i++)
            addFav(u.getString("CustomerID"), ps.get(i), i < items.size() ? items.get(i) : null);
        return ok(null);
    }

    static Object favourites(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject f : list(st.favourites)) if (u.getString("CustomerID").equals(f.getString("CustomerID"))) all.add(f);
        all.sort(Comparator.comparing((JSONObject f) -> f.getString("LogDate")).reversed());
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        long now = System.currentTimeMillis();
        JSONArray a = new JSONArray();
        for (JSONObject f : State.page(all, page, size)) {
            JSONObject g = st.product(f.get("ProductID"));
            JSONObject item = State.item(g, f.get("ProductItemID"));
            long age = now - State.parse(f.getString("LogDate")).getTime();
            a.add(obj("ShoucangID", f.getString("ShoucangID"), "ProductID", g.getString("ProductID"),
                    "ProductItemID", GoodsApi.num(f.get("ProductItemID")), "ProductName", g.getString("ProductName"),
                    "ProductPrice", st.itemPrice(g, item), "SmallPic", st.image(g, 1), "ItemSpec", st.spec(g, item),
                    "IsCrossBorder", g.getIntValue("CrossBorder"), "BusType", g.getString("BusType"),
                    "StoreNum", item.getIntValue("Stock"), "LogDate", f.getString("LogDate"),
                    "LV", age <= 30 * 86400000L ? "A" : age <= 90 * 86400000L ? "B" : "C"));
        }
        return ok(obj("ShoucangList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object deleteFavourites(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<String> ids = GoodsApi.csv(r.s("ShoucangID"));
        int n = 0;
        for (JSONObject f : list(state().favourites))
            if (ids.contains(f.getString("ShoucangID")) && u.getString("CustomerID").equals(f.getString("CustomerID"))) {
                state().favourites.remove(f);
                n++;
            }
        return n == 0 ? fail("收藏不存在") : ok(null);
    }

    // ---- coupons

    /** A coupon fits a product when it names no categories or names the product's top category. */
    static boolean couponFits(JSONObject c, JSONObject g) {
        String catas = c.getString("Catas");
        return catas == null || catas.isEmpty() || GoodsApi.csv(catas).contains(state().topCategory(g));
    }

    static boolean owns(String cid, String couponId) {
        for (JSONObject mc : list(state().myCoupons))
            if (cid.equals(mc.getString("CustomerID")) && couponId.equals(mc.getString("CouponID"))) return true;
        return false;
    }

    /** The code a customer's coupon is used with at checkout. */
    static String code(JSONObject mc) {
        return "MC" + mc.getString("MyCouponID");
    }

    static boolean expired(JSONObject mc) {
        return State.parse(mc.getString("EndDate")).before(new Date());
    }

    /** Unused, unexpired coupons of a customer that these goods meet (amount limit and category). */
    static List<JSONObject> usableCoupons(String cid, List<JSONObject> goods, double amount) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject mc : list(state().myCoupons)) {
            if (!cid.equals(mc.getString("CustomerID")) || mc.getIntValue("Status") != 0 || expired(mc)) continue;
            JSONObject c = State.find(state().coupons, "CouponID", mc.getString("CouponID"));
            if (c == null || amount < c.getDoubleValue("OrderAmountLimit")) continue;
            boolean fits = true;
            for (JSONObject g : goods) fits &= couponFits(c, g);
            if (fits) l.add(mc);
        }
        return l;
    }

    static JSONObject give(String cid, JSONObject c) {
        JSONObject mc = obj("MyCouponID", String.valueOf(state().newId()), "CustomerID", cid, "CouponID", c.getString("CouponID"),
                "Status", 0, "GetDate", State.now(), "EndDate", State.days(c.getIntValue("Days")));
        state().myCoupons.add(mc);
        return mc;
    }

    static Object myCoupons(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        int type = r.i("Type", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject mc : list(state().myCoupons)) {
            if (!u.getString("CustomerID").equals(mc.getString("CustomerID"))) continue;
            int t = mc.getIntValue("Status") == 1 ? 1 : expired(mc) ? 2 : 0;
            if (t == type) all.add(mc);
        }
        int page = r.i("pageNumber", 1), size = r.i("pageSize", 10);
        JSONArray a = new JSONArray();
        for (JSONObject mc : State.page(all, page, size)) {
            JSONObject c = State.find(state().coupons, "CouponID", mc.getString("CouponID"));
            a.add(obj("CouponID", c.getString("CouponID"), "Title", c.getString("Title"), "Description", c.getString("Description"),
                    "PromotionPlatform", c.getString("PromotionPlatform"), "BeginDate", mc.getString("GetDate"),
                    "EndDate", mc.getString("EndDate"), "CouponAmount", c.getDoubleValue("CouponAmount"),
                    "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"), "CouponCode", code(mc),
                    "Status", type == 0 ? "未使用" : type == 1 ? "已使用" : "已过期"));
        }
        return ok(obj("CouponList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object couponCentre(ShopServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : list(state().coupons)) if (c.getIntValue("InCentre") == 1) all.add(c);
        int page = r.i("pageNumber", 1), size = r.i("PageSize", 10);
        JSONArray a = new JSONArray();
        for (JSONObject c : State.page(all, page, size))
            a.add(obj("CouponID", c.getString("CouponID"), "PromotionPlatform", c.getString("PromotionPlatform"),
                    "Title", c.getString("Title"), "Description", c.getString("Description"),
                    "BeginDate", State.now(), "EndDate", State.days(c.getIntValue("Days")),
                    "Amount", c.getDoubleValue("CouponAmount"), "CouponAmount", c.getDoubleValue("CouponAmount"),
                    "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"),
                    "Status", u != null && owns(u.getString("CustomerID"), c.getString("CouponID")) ? "已领取" : "立即领取"));
        return ok(obj("PromotionList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object bind(ShopServer.Req r, List<String> ids) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        if (ids.isEmpty()) return fail("优惠券不存在");
        int got = 0;
        String why = "领券失败";
        for (String id : ids) {
            JSONObject c = State.find(state().coupons, "CouponID", id);
            if (c == null) why = "优惠券不存在";
            else if (owns(u.getString("CustomerID"), id)) why = "您已领取过该优惠券";
            else {
                give(u.getString("CustomerID"), c);
                got++;
            }
        }
        if (got == 0) {
            JSONObject f = fail(why);
            f.put("data", obj("Msg", why));
            return f;
        }
        return ok(obj("Msg", "领取成功"));
    }

    static JSONObject byCode(String code) {
        for (JSONObject c : list(state().coupons)) if (code.equalsIgnoreCase(c.getString("CouponCode"))) return c;
        return null;
    }

    static Object activate(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        JSONObject c = byCode(r.s("CouponCode"));
        if (c == null) return fail("兑换码无效");
        if (owns(u.getString("CustomerID"), c.getString("CouponID"))) return fail("该兑换码已使用");
        give(u.getString("CustomerID"), c);
        JSONObject o = ok(null); // no data: the old coupon screens read it as a String or a StatusObj
        o.put("desc", "激活成功");
        return o;
    }

    /** Activates a code at checkout; Status "N" when the new coupon can be used on this order. */
    static Object activateForOrder(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        JSONObject c = byCode(r.s("CouponCode"));
        if (c == null) return fail("兑换码无效");
        String cid = u.getString("CustomerID");
        if (owns(cid, c.getString("CouponID"))) return fail("该兑换码已使用");
        JSONObject mc = give(cid, c);
        List<JSONObject> goods = new ArrayList<>();
        double amount = 0;
        if (r.i("IsPurchaseNow", 0) == 1) {
            JSONObject g = st.productOfItem(r.s("ProductItemID"));
            if (g != null) {
                goods.add(g);
                amount = st.itemPrice(g, State.item(g, r.s("ProductItemID"))) * Math.max(1, r.i("Num", 1));
            }
        } else {
            for (JSONObject l : list(st.cart(cid, null))) {
                JSONObject g = st.productOfItem(l.getString("ProductItemID"));
                if (g == null || l.getIntValue("IsCheck") != 1 || CartOrderApi.kind(g) != r.i("CrossBorder", 0)) continue;
                goods.add(g);
                amount += st.itemPrice(g, State.item(g, l.getString("ProductItemID"))) * l.getIntValue("Quantity");
            }
        }
        boolean fits = usableCoupons(cid, goods, amount).contains(mc);
        JSONObject o = CartOrderApi.couponOut(mc, false);
        o.put("Status", fits ? "N" : "Y");
        return ok(o);
    }

    // ---- balance, points, gift cards

    /** balance (datetimeRange 1 = last 3 months, 2 = earlier) or points. */
    static Object ledger(ShopServer.Req r, String kind) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        int range = r.i("datetimeRange", 1);
        long edge = System.currentTimeMillis() - 90 * 86400000L;
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject e : list(state().ledger)) {
            if (!u.getString("CustomerID").equals(e.getString("CustomerID")) || !kind.equals(e.getString("Kind"))) continue;
            boolean recent = State.parse(e.getString("LogDate")).getTime() >= edge;
            if (range == 2 ? !recent : recent) all.add(e);
        }
        all.sort(Comparator.comparing((JSONObject e) -> e.getString("LogDate")).reversed());
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        int n = 0;
        for (JSONObject e : State.page(all, page, size)) {
            double v = e.getDoubleValue("Amount");
            if ("point".equals(kind))
                a.add(obj("IntegralNumber", (v > 0 ? "+" : "") + (int) v, "LogDate", e.getString("LogDate"), "Remark", e.getString("Reason")));
            else
                a.add(obj("Serialnumber", "YE" + e.getString("LogDate").replaceAll("\\D", "") + (++n), "CreateDate", e.getString("LogDate"),
                        "Amount", v, "OperType", e.getString("Reason"), "CustomerID", GoodsApi.num(u.get("CustomerID"))));
        }
        return ok(obj("point".equals(kind) ? "IntegralList" : "UssACcountList", a, "PageInfo", State.pageInfo(all.size(), page, size),
                "Total", "point".equals(kind) ? u.getIntValue("Point") : money(u.getDoubleValue("AccAmount"))));
    }

    static Object activateGiftCard(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        if (r.s("cardcode").isEmpty()) return fail("卡号不能为空");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        JSONObject card = State.find(st.giftCards, "CardCode", r.s("cardcode"));
        if (card == null || !r.s("password").equals(card.getString("Password"))) return fail("卡号或密码错误");
        if (State.find(st.myGiftCards, "CardCode", card.getString("CardCode")) != null) return fail("该礼品卡已激活");
        st.myGiftCards.add(obj("CustomerID", u.getString("CustomerID"), "CardCode", card.getString("CardCode"),
                "Amount", card.getDoubleValue("Amount"), "Balance", card.getDoubleValue("Amount"), "ActivationDate", State.now(),
                "EndDate", State.days(365)));
        st.addLedger(u.getString("CustomerID"), "gift", card.getDoubleValue("Amount"), "激活礼品卡 " + card.getString("CardCode"));
        return ok(null);
    }

    static void spendGiftCards(String cid, double amount) {
        double left = amount;
        for (JSONObject c : list(state().myGiftCards)) {
            if (!cid.equals(c.getString("CustomerID")) || left <= 0) continue;
            double take = Math.min(left, c.getDoubleValue("Balance"));
            c.put("Balance", money(c.getDoubleValue("Balance") - take));
            left = money(left - take);
        }
        state().addLedger(cid, "gift", -amount, "订单消费");
    }

    static JSONObject refundGiftCards(String cid, double amount) {
        double left = amount;
        for (JSONObject c : list(state().myGiftCards))
            if (cid.equals(c.getString("CustomerID"))) {
                double room = c.getDoubleValue("Amount") - c.getDoubleValue("Balance");
                double back = Math.min(room, left);
                c.put("Balance", money(c.getDoubleValue("Balance") + back));
                left = money(left - back);
            }
        return state().addLedger(cid, "gift", amount, "订单取消退回");
    }

    static Object giftCardUse(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject e : list(state().ledger))
            if (u.getString("CustomerID").equals(e.getString("CustomerID")) && "gift".equals(e.getString("Kind"))) all.add(e);
        all.sort(Comparator.comparing((JSONObject e) -> e.getString("LogDate")).reversed());
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject e : State.page(all, page, size))
            a.add(obj("CustomerID", GoodsApi.num(u.get("CustomerID")), "useDate", e.getString("LogDate"), "Amount", e.getDoubleValue("Amount"),
                    "useType", e.getString("Reason"), "OrdersCode", "", "Resheet", "",
                    "UseDate", e.getString("LogDate"), "UseType", e.getString("Reason"))); // as the old gift card screen reads them
        return ok(obj("GiftCardAmount", state().giftCardBalance(u.getString("CustomerID")), "GiftNCardDetailList", a,
                "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static Object giftCardLog(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : list(state().myGiftCards)) if (u.getString("CustomerID").equals(c.getString("CustomerID"))) all.add(c);
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject c : State.page(all, page, size))
            a.add(obj("CustomerID", GoodsApi.num(u.get("CustomerID")), "CardCode", c.getString("CardCode"), "Amount", c.getDoubleValue("Amount"),
                    "Balance", c.getDoubleValue("Balance"), "ActivationDate", c.getString("ActivationDate"), "EndDate", c.getString("EndDate")));
        return ok(obj("GiftNCardList", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static String label(String id) {
        JSONObject l = State.find(state().seed.getJSONArray("reviewLabels"), "ReviewLabelID", id);
        return l == null ? "" : l.getString("LabelName");
    }
}
