// Stand-in shop server: cart, checkout, order submit, order list/detail/cancel/receipt, payment requests
// (answered, never paid here), logistics, ID card for customs, invite cashback.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;
import static com.lx.iluxday.stub.State.money;

class CartOrderApi {

    static final int FREE_SHIPPING = 199;
    static final double SHIPPING = 10;
    static final String[] PAY_NAMES = {"支付宝", "微信支付", "银联支付", "支付宝国际"};

    static void register() {
        on("UIProduct/AddShopping", CartOrderApi::addShopping);
        on("Shopping/AgainaddShopping", CartOrderApi::againAdd);
        on("Shopping/ShopCartV6", CartOrderApi::shopCart);
        on("Shopping/ShopCart", CartOrderApi::shopCart);
        on("UIProduct/DeleteShopping", r -> deleteLines(r, r.s("ShopCartProductID")));
        on("UIProduct/BatchDeleteShopping", r -> deleteLines(r, r.s("ShopCartProductIDs")));
        on("Shopping/{CustomerID}/SumPromptInfo/{num}/{ProductItemID}", CartOrderApi::sumPrompt);
        on("Shopping/CheckOutOrderV5", r -> checkout(r, false));
        on("UIProduct/PurchaseNowV2", r -> checkout(r, true));
        on("Shopping/CheckOutOrder", r -> checkout(r, false));
        on("Shopping/submitV5", CartOrderApi::submit);
        on("Shopping/submit", CartOrderApi::submit);
        on("Shopping/UpdateIDCard", CartOrderApi::updateIdCard);
        on("Shopping/IsInviter", CartOrderApi::isInviter);
        on("Customers/orderslistV2", CartOrderApi::ordersList);
        on("Customers/{id}/orderslist/{pageNumber}/{pagesize}/{orderstatus}", CartOrderApi::ordersList);
        on("Customers/ordersdetail", CartOrderApi::ordersDetail);
        on("Shopping/CancelOrder", CartOrderApi::cancel);
        on("Customers/{id}/Shouhuo/{OrdersID}", CartOrderApi::receive);
        on("Customers/DeleteOrder", CartOrderApi::deleteOrder);
        on("Customers/LogisticsDetail", CartOrderApi::logistics);
        on("Shopping/ChangePayTpye", CartOrderApi::changePayType);
        on("system/NetPayZFB", r -> alipay(r, false));
        on("system/NetPayZFBGJ", r -> alipay(r, true));
        on("system/Getprepay_idLV2", CartOrderApi::wechatPrepay);
        on("System/GetTNCode", CartOrderApi::unionPayTn);
    }

    static JSONArray itemList(ShopServer.Req r) {
        Object o = r.p.get("ItemList");
        if (o instanceof String) o = JSON.parse((String) o);
        return o instanceof JSONArray ? (JSONArray) o : new JSONArray();
    }

    static String customerId(ShopServer.Req r) {
        JSONObject u = r.user();
        return u == null ? "" : u.getString("CustomerID");
    }

    /** The cart of the request; a signed-in customer's cart takes in the lines of the guest cart it names. */
    static JSONArray cartOf(ShopServer.Req r) {
        State st = state();
        String cid = customerId(r), temp = r.s("TempID");
        if ("null".equals(temp)) temp = "";
        if (!cid.isEmpty()) {
            JSONArray mine = st.cart(cid, null);
            JSONArray guest = temp.isEmpty() ? null : st.carts.remove("T" + temp);
            if (guest != null)
                for (JSONObject l : list(guest)) st.addToCart(mine, l.getString("ProductItemID"), l.getIntValue("Quantity"));
            return mine;
        }
        return temp.isEmpty() ? null : st.cart(null, temp);
    }

    static Object addShopping(ShopServer.Req r) {
        State st = state();
        JSONArray items = itemList(r);
        if (items.isEmpty() && !r.s("ProductItemID").isEmpty())
            items.add(obj("ID", r.s("ProductItemID"), "Quantity", r.i("Quantity", 1)));
        if (items.isEmpty()) return fail("请选择商品");
        String temp = r.s("TempID");
        if (customerId(r).isEmpty() && (temp.isEmpty() || "null".equals(temp))) {
            temp = UUID.randomUUID().toString().replace("-", "");
            r.p.put("TempID", temp);
        }
        JSONArray cart = cartOf(r);
        for (JSONObject it : list(items)) {
            String id = it.getString("ID");
            int qty = Math.max(1, it.getIntValue("Quantity"));
            JSONObject g = st.productOfItem(id);
            if (g == null) return fail("商品不存在或已下架");
            JSONObject item = State.item(g, id);
            int inCart = 0;
            for (JSONObject l : list(cart)) if (id.equals(l.getString("ProductItemID"))) inCart = l.getIntValue("Quantity");
            if (item.getIntValue("Stock") < inCart + qty) return fail("库存不足");
        }
        for (JSONObject it : list(items))
            st.addToCart(cart, it.getString("ID"), Math.max(1, it.getIntValue("Quantity")));
        return ok(obj("Status", "1", "TempID", customerId(r).isEmpty() ? temp : r.s("TempID")));
    }

    /** Buy again: as adding to the cart; the screens read Status and TempID beside code. */
    static Object againAdd(ShopServer.Req r) {
        JSONObject o = (JSONObject) addShopping(r);
        if (o.getIntValue("code") == 0) o.putAll(o.getJSONObject("data"));
        return o;
    }

    static Object deleteLines(ShopServer.Req r, String ids) {
        List<String> wanted = GoodsApi.csv(ids);
        if (wanted.isEmpty()) return fail("请选择要删除的商品");
        int n = 0;
        for (JSONArray cart : state().carts.values())
            for (JSONObject l : list(cart))
                if (wanted.contains(l.getString("ShopCartProductID"))) {
                    cart.remove(l);
                    n++;
                }
        return n == 0 ? fail("商品已不在购物车中") : ok(null);
    }

    /** 0 domestic, 1 bonded (cross-border), 2 direct mail (S03). */
    static int kind(JSONObject g) {
        return Integer.parseInt(GoodsApi.cross(g));
    }

    /** A cart or order line with what the screens show of it. */
    static JSONObject line(JSONObject g, JSONObject item, int num) {
        State st = state();
        JSONObject red = st.reduction(g);
        // a daily deal holds only for MinNumber..MaxNumber pieces (the cart's SumPromptInfo hints)
        JSONObject pd = st.home.getJSONObject("promDiscount");
        double price = st.deal(g) != null && (num < pd.getIntValue("MinNumber") || num > pd.getIntValue("MaxNumber"))
                ? State.basePrice(g, item) : st.itemPrice(g, item);
        return obj("ProductID", GoodsApi.num(g.get("ProductID")), "ProductItemID", item.getString("ProductItemID"),
                "ProductName", g.getString("ProductName"), "ProductCode", g.getString("ProductCode"),
                "ImageUrl", st.image(g, 1), "Price", price, "Num", num, "Spec", st.spec(g, item),
                "CrossBorder", g.getIntValue("CrossBorder"), "BusType", g.getString("BusType"), "Tax", g.getDoubleValue("Tax"),
                "StoreNum", item.getIntValue("Stock"), "ProductLabel", g.getString("ProductLabel"), "ProviderID", 1,
                "BrandCooperationMode", "", "PromotionTitle", red == null ? "" : red.getString("Name"),
                "IsDiscountProduct", st.deal(g) != null ? 1 : 0, "DiscountName", st.deal(g) != null ? "特价" : "",
                "discount", "", "Package", warehouse(g), "WarehouseName", warehouse(g), "ProductCalFee", 0);
    }

    static String warehouse(JSONObject g) {
        return g.getIntValue("CrossBorder") == 0 ? "上海仓" : "S03".equals(g.getString("BusType")) ? "海外直邮仓" : "保税仓";
    }

    /** Reductions on the lines (each names its ReductionID; IsCheck ones count); returns the saving and fills ReductAmount. */
    static double reduce(List<JSONObject> lines) {
        State st = state();
        double saving = 0;
        for (JSONObject red : list(st.seed.getJSONArray("reductions"))) {
            double sum = 0;
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject l : lines)
                if (l.getIntValue("ReductionID") == red.getIntValue("ReductionID")) {
                    in.add(l);
                    if (l.getIntValue("IsCheck") == 1) sum += l.getDoubleValue("Price") * l.getIntValue("Num");
                }
            for (JSONObject l : in) l.put("ReductAmount", money(red.getDoubleValue("MenKan") - sum));
            if (sum >= red.getDoubleValue("MenKan")) saving += red.getDoubleValue("Minus");
        }
        return saving;
    }

    static Object shopCart(ShopServer.Req r) {
        State st = state();
        JSONArray cart = cartOf(r);
        if (cart == null) cart = new JSONArray();
        if (r.p.containsKey("ItemList")) {
            JSONArray chosen = itemList(r);
            for (JSONObject l : list(cart)) {
                l.put("IsCheck", 0);
                for (JSONObject c : list(chosen))
                    if (l.getString("ProductItemID").equals(c.getString("ID"))) {
                        l.put("IsCheck", 1);
                        if (c.getIntValue("Quantity") > 0) l.put("Quantity", c.getIntValue("Quantity"));
                        String red = c.getString("ReductionID");
                        if (red != null) l.put("ReductionID", red.isEmpty() ? "0" : red);
                    }
            }
        }
        List<List<JSONObject>> kinds = new ArrayList<>();
        for (int i = 0; i < 3; i++) kinds.add(new ArrayList<>());
        for (JSONObject l : list(cart)) {
            JSONObject g = st.productOfItem(l.getString("ProductItemID"));
            if (g == null) continue;
            JSONObject item = State.item(g, l.getString("ProductItemID"));
            if (!l.containsKey("IsCheck")) l.put("IsCheck", item.getIntValue("Stock") > 0 ? 1 : 0);
            JSONObject o = line(g, item, l.getIntValue("Quantity"));
            o.put("ShopCartProductID", l.getString("ShopCartProductID"));
            o.put("IsCheck", item.getIntValue("Stock") > 0 ? l.getIntValue("IsCheck") : 0);
            JSONObject red = st.reduction(g);
            JSONArray reds = new JSONArray();
            if (red != null) {
                reds.add(obj("ReductionID", red.getIntValue("ReductionID"), "Name", red.getString("Name"),
                        "ReductionRule", red.getString("ReductionRule"), "ReductionType", red.getIntValue("ReductionType"),
                        "TradeMode", kind(g), "ReductionLable", red.getString("ReductionLable"), "MenKan", red.getIntValue("MenKan"),
                        "ProductID", GoodsApi.num(g.get("ProductID"))));
                reds.add(obj("ReductionID", -1, "Name", "不参加促销活动"));
                String chosen = l.getString("ReductionID");
                int rid = chosen == null ? red.getIntValue("ReductionID") : Integer.parseInt(chosen);
                if (rid == red.getIntValue("ReductionID")) {
                    o.put("ReductionID", rid);
                    o.put("ReductionLable", red.getString("ReductionLable"));
                    o.put("ReductionRuleLable", red.getString("ReductionRule"));
                }
            }
            o.put("ProductReductionList", reds);
            kinds.get(kind(g)).add(o);
        }
        JSONObject sc = obj("CustomerID", customerId(r), "ShopCartID", customerId(r).isEmpty() ? r.s("TempID") : "C" + customerId(r),
                "TempID", customerId(r).isEmpty() ? r.s("TempID") : "");
        String[] count = {"ShopCartCount", "KJShopCartCount", "ZYShopCartCount"};
        String[] select = {"ShopCartSelectCount", "ShopCartSelectKJCount", "ShopCartSelectZYCount"};
        String[] sum = {"SumAmount", "SumKJAmount", "SumZYAmount"};
        String[] reduction = {"ReductionAmout", "KJReductionAmount", "ZYReductionAmount"};
        for (int i = 0; i < 3; i++) {
            List<JSONObject> ls = kinds.get(i);
            ls.sort(Comparator.comparingInt((JSONObject l) -> -l.getIntValue("ReductionID")));
            int all = 0, chosen = 0;
            double total = 0;
            for (JSONObject l : ls) {
                all += l.getIntValue("Num");
                if (l.getIntValue("IsCheck") == 1) {
                    chosen += l.getIntValue("Num");
                    total += l.getDoubleValue("Price") * l.getIntValue("Num");
                }
            }
            double saving = reduce(ls);
            sc.put(count[i], all);
            sc.put(select[i], chosen);
            sc.put(sum[i], money(total - saving));
            sc.put(reduction[i], money(saving));
        }
        boolean hasCoupon = false;
        for (JSONObject c : list(st.coupons)) hasCoupon |= c.getIntValue("InCentre") == 1;
        return ok(obj("ShopCart", sc, "ShopCartProduct", kinds.get(0), "CrossborderProduct", kinds.get(1),
                "DirectProduct", kinds.get(2), "HasCoupon", hasCoupon ? 1 : 0, "NewestProductType", 0));
    }

    static Object sumPrompt(ShopServer.Req r) {
        State st = state();
        JSONObject g = st.productOfItem(r.s("ProductItemID"));
        if (g == null) return fail("商品不存在或已下架");
        int num = r.i("num", 1);
        JSONObject pd = st.home.getJSONObject("promDiscount");
        JSONObject item = State.item(g, r.s("ProductItemID"));
        if (num > item.getIntValue("Stock")) return fail("库存不够" + item.getIntValue("Stock") + "件");
        if (st.deal(g) != null && pd != null) {
            if (num < pd.getIntValue("MinNumber")) return fail("购买数量不够" + pd.getIntValue("MinNumber") + "件，不再享受优惠！");
            if (num > pd.getIntValue("MaxNumber")) return fail("购买超出" + pd.getIntValue("MaxNumber") + "件，不再享受优惠！");
        }
        return ok(null);
    }

    // ---- checkout

    static JSONObject region(String id) {
        for (JSONObject p : list(state().regions)) {
            if (id.equals(p.getString("ID"))) return p;
            for (JSONObject c : list(p.getJSONArray("Sub"))) {
                if (id.equals(c.getString("ID"))) return c;
                for (JSONObject t : list(c.getJSONArray("Sub"))) if (id.equals(t.getString("ID"))) return t;
            }
        }
        return null;
    }

    static String regionName(String id) {
        JSONObject x = region(id == null ? "" : id);
        return x == null ? "" : x.getString("Name");
    }

    static boolean delivers(JSONObject addr) {
        JSONObject p = region(addr.getString("ProvinceID"));
        return p == null || p.getIntValue("NoDelivery") == 0;
    }

    static JSONObject addressOut(JSONObject a, boolean chosen) {
        return obj("ContactorID", a.getIntValue("ContactorID"), "TrueName", a.getString("TrueName"), "Mobile", a.getString("Mobile"),
                "Address", a.getString("Address"), "ProvinceID", GoodsApi.num(a.get("ProvinceID")), "CityID", GoodsApi.num(a.get("CityID")),
                "CityZoneID", GoodsApi.num(a.get("CityZoneID")), "ProvinceName", regionName(a.getString("ProvinceID")),
                "CityName", regionName(a.getString("CityID")), "CityZoneName", regionName(a.getString("CityZoneID")),
                "IsDefault", chosen ? 1 : 0, "IDCard", a.getString("IDCard"), "Zip", "", "Telephone3", "");
    }

    /** The customer's address asked for, else the default one, else the first. */
    static JSONObject pick(List<JSONObject> mine, String id) {
        for (JSONObject a : mine) if (a.getString("ContactorID").equals(id)) return a;
        for (JSONObject a : mine) if (a.getIntValue("IsDefault") == 1) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** Alipay global alone for cross-border goods, else Alipay, WeChat and UnionPay; the first is ticked. */
    static JSONArray payTypes(boolean cross) {
        JSONArray pays = new JSONArray();
        int[] ids = cross ? new int[]{63} : new int[]{60, 61, 62};
        for (int id : ids) pays.add(obj("PayType", id, "PayMentName", PAY_NAMES[id - 60], "PayTypeId", id, "IsCheck", id == ids[0] ? 1 : 0));
        return pays;
    }

    static JSONObject shipType(Object price) {
        return obj("ShipTypeId", 1, "ShipTypeName", "快递", "ShippingPrice", price);
    }

    /** What an order of these items costs; fills the lines, the amounts and the usable coupons. */
    static class Bill {
        List<JSONObject> lines = new ArrayList<>();
        List<JSONObject> products = new ArrayList<>();
        double goods, reduction, shipping, discount, balance, giftCard, inviter, tax;
        int cross;
        JSONObject coupon;
        List<JSONObject> coupons = new ArrayList<>();

        double payable() {
            return money(goods - reduction - discount + shipping + tax - balance - giftCard - inviter);
        }

        /** Free shipping from FREE_SHIPPING on, counted after reduction and coupon (as the checkout screen counts). */
        void ship() {
            shipping = goods - reduction - discount >= FREE_SHIPPING ? 0 : SHIPPING;
        }

        /** What balance or gift card may cover: all that is due, or for cross-border orders half of it (rounded down). */
        double cover(double have) {
            double base = goods - reduction - discount + shipping;
            return money(cross != 0 ? (have > base / 2 ? Math.floor(base) / 2 : have) : Math.min(have, base));
        }

        JSONObject amount() {
            return obj("ShoppingAmount", money(goods), "ReductionAmount", money(reduction), "ShippingPrice", shipping,
                    "Discount", money(discount), "UsAccountPay", money(balance), "UsGiftCard", money(giftCard),
                    "PaymentAmount", Math.max(0, payable()), "Tax", money(tax));
        }
    }

    static Object bill(ShopServer.Req r, JSONObject user, boolean buyNow, Bill b) {
        State st = state();
        JSONArray cart = buyNow ? null : st.cart(user.getString("CustomerID"), null);
        b.cross = r.i("CrossBorder", 0);
        JSONArray items = itemList(r);
        if (items.isEmpty() && cart != null)   // the old checkout's check sends no items: the chosen cart lines
            for (JSONObject c : list(cart))
                if (c.getIntValue("IsCheck") != 0 || !c.containsKey("IsCheck"))
                    items.add(obj("ID", c.getString("ProductItemID"), "Quantity", c.getIntValue("Quantity")));
        for (JSONObject it : list(items)) {
            String id = it.getString("ID");
            JSONObject g = st.productOfItem(id);
            if (g == null) return fail("商品不存在或已下架");
            JSONObject item = State.item(g, id);
            int qty = Math.max(1, it.getIntValue("Quantity"));
            if (item.getIntValue("Stock") < qty) return fail(g.getString("ProductName") + " 库存不足");
            JSONObject l = line(g, item, qty);
            l.put("IsCheck", 1);
            JSONObject red = st.reduction(g);
            String chosen = null;
            if (cart != null)
                for (JSONObject c : list(cart)) if (id.equals(c.getString("ProductItemID"))) {
                    chosen = c.getString("ReductionID");
                    l.put("ShopCartProductID", c.getString("ShopCartProductID"));
                }
            if (red != null && (chosen == null || chosen.equals(red.getString("ReductionID")))) l.put("ReductionID", red.getIntValue("ReductionID"));
            b.lines.add(l);
            b.products.add(g);
            b.goods += l.getDoubleValue("Price") * qty;
            b.tax += g.getDoubleValue("Tax") * qty;
        }
        if (b.lines.isEmpty()) return fail("请选择要结算的商品");
        if (!r.p.containsKey("CrossBorder")) b.cross = kind(b.products.get(0));
        if (b.cross == 1 && b.goods > 2000) return fail("跨境商品单次限购2000元，超出部分请另下订单。");
        b.reduction = reduce(b.lines);
        for (JSONObject mc : MyApi.usableCoupons(user.getString("CustomerID"), b.products, b.goods - b.reduction)) b.coupons.add(mc);
        return null;
    }

    static JSONObject couponOut(JSONObject mc, boolean used) {
        JSONObject c = State.find(state().coupons, "CouponID", mc.getString("CouponID"));
        return obj("Title", c.getString("Title"), "CouponAmount", c.getDoubleValue("CouponAmount"), "Description", c.getString("Description"),
                "BeginDate", mc.getString("GetDate"), "EndDate", mc.getString("EndDate"), "Status", "0",
                "CouponCode", MyApi.code(mc), "GetLimit", "1", "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"),
                "IsUsed", used ? 1 : 0, "PromotionPlatform", c.getString("PromotionPlatform"), "CouponID", c.getString("CouponID"));
    }

    /** A coupon covers at most the goods after reduction; on cross-border orders at most half of them (rounded down). */
    static double couponValue(JSONObject mc, Bill b) {
        double v = State.find(state().coupons, "CouponID", mc.getString("CouponID")).getDoubleValue("CouponAmount");
        double base = b.goods - b.reduction;
        return b.cross != 0 ? (v > base / 2 ? Math.floor(base) / 2 : v) : Math.min(v, base);
    }

    static Object checkout(ShopServer.Req r, boolean buyNow) {
        State st = state();
        JSONObject user = r.user();
        if (user == null) return fail("请先登录");
        Bill b = new Bill();
        Object err = bill(r, user, buyNow, b);
        if (err != null) return err;
        String cid = user.getString("CustomerID");
        List<JSONObject> mine = MyApi.addresses(cid);
        JSONObject chosen = pick(mine, r.s("ShipAddressID"));
        if (chosen != null && !delivers(chosen)) return fail("当前地区不支持配送,请重新选择收货地址");
        JSONArray addrs = new JSONArray();
        for (JSONObject a : mine) addrs.add(addressOut(a, a == chosen));

        JSONObject best = null;
        for (JSONObject mc : b.coupons) if (best == null || couponValue(mc, b) > couponValue(best, b)) best = mc;
        if (best != null) b.discount = couponValue(best, b);
        b.ship();
        JSONArray coupons = new JSONArray();
        for (JSONObject mc : b.coupons) coupons.add(couponOut(mc, mc == best));

        double acc = State.money(user.getDoubleValue("AccAmount")), gift = st.giftCardBalance(cid);
        return ok(obj("CarryOrderAmount", FREE_SHIPPING, "IsRealName", user.getIntValue("IsRealName"), "Amount", b.amount(),
                "IsDivide", 0, "ShipType", shipType(b.shipping),
                "Invoice", obj("Type", "0", "Name", ""), "UsAcc", acc, "AbleUsAcc", b.cover(acc),
                "UsGiftCard", gift, "AbleUsGiftCard", b.cover(gift), "Remark", "",
                "ShopCartProduct", b.lines, "Address", addrs, "PayType", payTypes(b.cross != 0), "Coupon", coupons));
    }

    static Object submit(ShopServer.Req r) {
        State st = state();
        JSONObject user = r.user();
        if (user == null) return fail("请先登录");
        String cid = user.getString("CustomerID");
        boolean buyNow = r.i("IsPurchaseNow", 0) == 1;
        Bill b = new Bill();
        Object err = bill(r, user, buyNow, b);
        if (err != null) return err;
        JSONObject addr = State.find(st.addresses, "ContactorID", r.s("ShippingAddressID"));
        if (addr == null || !cid.equals(addr.getString("CustomerID"))) return fail("请选择收货地址");
        if (!delivers(addr)) return fail("当前地区不支持配送,请重新选择收货地址");
        if (b.cross != 0 && user.getIntValue("IsRealName") == 0 && addr.getString("IDCard").isEmpty()
                && r.s("IdCardNum").isEmpty()) return fail("请先填写并保存收货人的身份证信息");
        if (r.i("InvoiceType", 0) == 2 && r.s("InvoiceName").isEmpty()) return fail("发票抬头不能为空");
        String code = r.s("CouponCode");
        boolean useGift = r.i("IsGiftCard", 0) == 1, useAcc = r.i("IsBalance", 0) == 1;
        if (!code.isEmpty() && useGift) return fail("优惠券不能与礼品卡同时使用");
        if (useGift && useAcc) return fail("礼品卡和余额不能同时使用");
        if (!code.isEmpty()) {
            for (JSONObject mc : b.coupons) if (code.equals(MyApi.code(mc))) b.coupon = mc;
            if (b.coupon == null) return fail("您当前兑换的优惠券该订单不可使用");
            b.discount = couponValue(b.coupon, b);
        }
        b.ship();
        if (r.i("IsInviter", 0) == 1) b.inviter = inviterCash(user, b.payable());
        if (useAcc) b.balance = b.cover(user.getDoubleValue("AccAmount"));
        if (useGift) b.giftCard = b.cover(st.giftCardBalance(cid));

        // Take the goods, the money and the coupon.
        for (JSONObject l : b.lines) {
            JSONObject item = State.item(st.productOfItem(l.getString("ProductItemID")), l.getString("ProductItemID"));
            item.put("Stock", item.getIntValue("Stock") - l.getIntValue("Num"));
        }
        if (b.balance > 0) st.addBalance(user, -b.balance, "订单消费");
        if (b.giftCard > 0) MyApi.spendGiftCards(cid, b.giftCard);
        if (b.coupon != null) b.coupon.put("Status", 1);
        if (b.inviter > 0) user.put("InviterUsed", true);
        if (!buyNow) {
            JSONArray cart = st.cart(cid, null);
            for (JSONObject l : b.lines)
                for (JSONObject c : list(cart)) if (c.getString("ProductItemID").equals(l.getString("ProductItemID"))) cart.remove(c);
        }
        JSONObject o = newOrder(user, addr, b, r);
        return ok(obj("OrdersID", o.getIntValue("OrdersID"), "OrdersCode", o.getString("OrdersCode"),
                "PaymentAmount", o.getJSONObject("Amount").getDoubleValue("PaymentAmount")));
    }

    static JSONObject newOrder(JSONObject user, JSONObject addr, Bill b, ShopServer.Req r) {
        State st = state();
        int id = st.newId();
        int n = 0;
        for (JSONObject l : b.lines) {
            l.put("OrdersProductID", id * 10 + (++n));
            l.put("HasReview", 0);
            l.put("ReturnedNum", 0);
            l.remove("ShopCartProductID");
        }
        double pay = Math.max(0, b.payable());
        int payType = r.i("PayTypeID", b.cross != 0 ? 63 : 60);
        JSONObject o = obj("OrdersID", id, "OrdersCode", new java.text.SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "CustomerID", user.getString("CustomerID"), "OrdersStatus", pay <= 0 ? "3" : "1", "PayStatus", pay <= 0 ? 1 : 0,
                "ShipOrderStatus", 0, "LogDate", State.now(), "SOType", 0, "GroupCodeID", -1, "GroupShoppingID", 0, "IsLeader", 0,
                "CrossBorder", b.cross, "Address", addressOut(addr, true), "Lines", b.lines, "Amount", b.amount(),
                "PayTypeID", payType >= 60 && payType <= 63 ? payType : 60, "Remark", r.s("Remark"),
                "Invoice", obj("Type", String.valueOf(r.i("InvoiceType", 0)), "Name", r.s("InvoiceName"), "TaxPayerNumber", r.s("TaxPayerNumber")),
                "IdCardNum", r.s("IdCardNum"), "CouponMyID", b.coupon == null ? null : b.coupon.getString("MyCouponID"),
                "HasReview", 0, "Deleted", false);
        st.orders.add(o);
        return o;
    }

    // ---- orders

    /** Unpaid orders lapse after 2 hours (group orders after 20 minutes), as the app's countdown shows; expired teams first. */
    static void expire() {
        GroupApi.expire();
        long now = System.currentTimeMillis();
        for (JSONObject o : list(state().orders))
            if ("1".equals(o.getString("OrdersStatus"))) {
                long limit = (o.getIntValue("SOType") == 1 ? 20 : 120) * 60000L;
                if (now - State.parse(o.getString("LogDate")).getTime() > limit) close(o);
            }
    }

    /** Cancels an unpaid order: goods back in stock, balance, gift card and coupon back to the customer. */
    static void close(JSONObject o) {
        State st = state();
        o.put("OrdersStatus", "6");
        for (JSONObject l : list(o.getJSONArray("Lines"))) {
            JSONObject g = st.productOfItem(l.getString("ProductItemID"));
            if (g == null) continue;
            JSONObject item = State.item(g, l.getString("ProductItemID"));
            item.put("Stock", item.getIntValue("Stock") + l.getIntValue("Num"));
        }
        JSONObject a = o.getJSONObject("Amount");
        JSONObject u = st.userById(o.getString("CustomerID"));
        if (a.getDoubleValue("UsAccountPay") > 0 && u != null)
            st.addBalance(u, a.getDoubleValue("UsAccountPay"), "订单取消退回").put("OrdersCode", o.getString("OrdersCode"));
        if (a.getDoubleValue("UsGiftCard") > 0)
            MyApi.refundGiftCards(o.getString("CustomerID"), a.getDoubleValue("UsGiftCard")).put("OrdersCode", o.getString("OrdersCode"));
        JSONObject mc = State.find(st.myCoupons, "MyCouponID", o.getString("CouponMyID"));
        if (mc != null) mc.put("Status", 0);
        GroupApi.closed(o);
    }

    static JSONObject myOrder(ShopServer.Req r) {
        expire();
        JSONObject u = r.user();
        JSONObject o = state().order(r.s("OrdersID"));
        if (o == null || u == null || !u.getString("CustomerID").equals(o.getString("CustomerID"))) return null;
        return o;
    }

    static int count(JSONObject o) {
        int n = 0;
        for (JSONObject l : list(o.getJSONArray("Lines"))) n += l.getIntValue("Num");
        return n;
    }

    static String payName(JSONObject o) {
        return PAY_NAMES[o.getIntValue("PayTypeID") - 60];
    }

    static Object ordersList(ShopServer.Req r) {
        expire();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String cid = u.getString("CustomerID");
        int status = r.i("orderstatus", 1);
        int[] counts = new int[4];
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : list(state().orders)) {
            if (!cid.equals(o.getString("CustomerID")) || o.getBooleanValue("Deleted")) continue;
            String s = o.getString("OrdersStatus");
            boolean toReview = "7".equals(s) && o.getIntValue("HasReview") == 0;
            if ("1".equals(s)) counts[0]++;
            if ("3".equals(s)) counts[1]++;
            if ("5".equals(s)) counts[2]++;
            if (toReview) counts[3]++;
            if (status == 1 || status == 2 && "1".equals(s) || status == 3 && "3".equals(s) || status == 5 && "5".equals(s)
                    || status == 4 && toReview)
                hits.add(o);
        }
        hits.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("OrdersID")).reversed());
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject o : State.page(hits, page, size)) {
            JSONArray ps = new JSONArray();
            for (JSONObject l : list(o.getJSONArray("Lines")))
                ps.add(obj("ProductID", l.get("ProductID"), "ProductItemID", l.get("ProductItemID"), "BusType", l.get("BusType"),
                        "ProductName", l.get("ProductName"), "Spec", l.get("Spec"), "CrossBorder", l.get("CrossBorder"),
                        "ProductItemNum", l.get("Num"), "UnitPrice", l.get("Price"), "SmallPic", l.get("ImageUrl"),
                        "HasReview", l.get("HasReview")));
            a.add(obj("OrdersID", o.getIntValue("OrdersID"), "OrdersCode", o.getString("OrdersCode"),
                    "ReceiveName", o.getJSONObject("Address").getString("TrueName"),
                    "PaymentAmount", o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), "PaykindName", payName(o),
                    "LogDate", o.getString("LogDate"), "OrdersStatus", o.getString("OrdersStatus"), "PayStatus", o.getIntValue("PayStatus"),
                    "ShipOrderStatus", o.getIntValue("ShipOrderStatus"), "SOType", o.getIntValue("SOType"),
                    "GroupCodeID", o.getIntValue("GroupCodeID"), "GroupShoppingID", o.getIntValue("GroupShoppingID"),
                    "MemberLimit", GroupApi.memberLimit(o), "IsLeader", o.getIntValue("IsLeader"), "GroupStatus", GroupApi.groupStatus(o),
                    "ParentOrdersCode", "", "ParentAmount", 0, "IsDivide", 0, "TotalNum", count(o),
                    "HasReview", o.getIntValue("HasReview"), "ProductList", ps));
        }
        return ok(obj("PageInfo", State.pageInfo(hits.size(), page, size), "IsRealName", u.getIntValue("IsRealName"),
                "OrdersCount", obj("WaitPayCount", counts[0], "WaitShippingCount", counts[1], "WaitReceivingCount", counts[2],
                        "WaitEvaluateCount", counts[3]),
                "OrderList", a));
    }

    static boolean refundable(JSONObject o) {
        if (!"7".equals(o.getString("OrdersStatus"))) return false;
        if (System.currentTimeMillis() - State.parse(o.getString("ReceiveDate")).getTime() > 15 * 86400000L) return false;
        for (JSONObject l : list(o.getJSONArray("Lines")))
            if (l.getIntValue("Num") > l.getIntValue("ReturnedNum")) return true;
        return false;
    }

    static Object ordersDetail(ShopServer.Req r) {
        JSONObject o = myOrder(r);
        if (o == null) return fail("订单不存在");
        JSONObject u = state().userById(o.getString("CustomerID"));
        JSONArray ls = new JSONArray();
        for (JSONObject l : list(o.getJSONArray("Lines"))) {
            JSONObject x = l.clone();
            x.put("HasResheet", l.getIntValue("ReturnedNum") > 0 ? 1 : 0);
            x.put("IsCheck", 1);
            ls.add(x);
        }
        int pt = o.getIntValue("PayTypeID");
        // the detail screen shows Discount less ReductionAmount as the coupon line, so Discount here holds both
        JSONObject amount = o.getJSONObject("Amount").clone();
        amount.put("Discount", money(amount.getDoubleValue("Discount") + amount.getDoubleValue("ReductionAmount")));
        return ok(obj("OrdersID", o.getIntValue("OrdersID"), "OrdersCode", o.getString("OrdersCode"),
                "OrdersStatus", o.getString("OrdersStatus"), "LogDate", o.getString("LogDate"), "DatetimeNow", State.now(),
                "IsRealName", u == null ? 0 : u.getIntValue("IsRealName"), "Address", o.getJSONObject("Address"),
                "PayType", obj("PayTypeId", pt, "PayMentName", payName(o), "PayType", pt, "IsCheck", 1),
                "ShipType", shipType(o.getJSONObject("Amount").getDoubleValue("ShippingPrice")),
                "Remark", o.getString("Remark"), "Invoice", o.getJSONObject("Invoice"), "Amount", amount,
                "GroupStatus", GroupApi.groupStatus(o), "SOType", o.getIntValue("SOType"), "GroupCodeID", o.getIntValue("GroupCodeID"),
                "ParentOrdersCode", "", "ParentAmount", 0, "IsDivide", 0,
                // 1: after-sales by phone with customer service (cross-border orders), 0: applied for in the app
                "IsRefundable", o.getIntValue("CrossBorder") != 0 ? 1 : 0,
                "ExpressCode", o.getString("ExpressCode"), "ShopCartProduct", ls));
    }

    static Object cancel(ShopServer.Req r) {
        JSONObject o = myOrder(r);
        if (o == null) return fail("订单不存在");
        if (!"1".equals(o.getString("OrdersStatus"))) return fail("订单状态已变更,不能取消");
        close(o);
        return ok(null);
    }

    static Object receive(ShopServer.Req r) {
        JSONObject o = myOrder(r);
        if (o == null) return fail("订单不存在");
        if (!"5".equals(o.getString("OrdersStatus"))) return fail("订单尚未发货");
        o.put("OrdersStatus", "7");
        o.put("ReceiveDate", State.now());
        JSONObject u = state().userById(o.getString("CustomerID"));
        int points = (int) o.getJSONObject("Amount").getDoubleValue("PaymentAmount");
        if (u != null && points > 0) {
            u.put("Point", u.getIntValue("Point") + points);
            state().addLedger(u.getString("CustomerID"), "point", points, "购物赠送积分 " + o.getString("OrdersCode"));
        }
        return ok(null);
    }

    static Object deleteOrder(ShopServer.Req r) {
        JSONObject o = myOrder(r);
        if (o == null) return fail("订单不存在");
        String s = o.getString("OrdersStatus");
        if (!"6".equals(s) && !"7".equals(s)) return fail("该订单不能删除");
        o.put("Deleted", true);
        return ok(null);
    }

    static Object logistics(ShopServer.Req r) {
        JSONObject o = myOrder(r);
        if (o == null) return fail("订单不存在");
        if (o.getString("ShipDate") == null) return fail("暂无物流信息");
        JSONArray steps = new JSONArray();
        if (o.getString("ReceiveDate") != null)
            steps.add(obj("AcceptStation", "已签收，签收人：" + o.getJSONObject("Address").getString("TrueName"), "AcceptTime", o.getString("ReceiveDate")));
        steps.add(obj("AcceptStation", "快件已发往 " + o.getJSONObject("Address").getString("CityName"), "AcceptTime", o.getString("ShipDate")));
        JSONObject c = o.getJSONObject("Courier");
        steps.add(obj("AcceptStation", c.getString("CompanyName") + " 已收取快件", "AcceptTime", o.getString("ShipDate")));
        return ok(obj("CompanyName", c.getString("CompanyName"), "Telephone", c.getString("Telephone"), "WebSite", c.getString("WebSite"),
                "PostCode", o.getString("ExpressCode"), "LogisticCode", o.getString("ExpressCode"), "TrajectoryData", steps.toJSONString()));
    }

    // ---- payment requests: they describe the payment; nothing here marks an order paid

    static JSONObject unpaid(String idOrCode) {
        expire();
        JSONObject o = state().order(idOrCode);
        return o != null && "1".equals(o.getString("OrdersStatus")) ? o : null;
    }

    static Object changePayType(ShopServer.Req r) {
        JSONObject o = unpaid(r.s("OrdersID"));
        if (o == null) return fail("订单已失效,请重新下单");
        int pt = r.i("PayTypeID", 0);
        if (pt < 60 || pt > 63) return fail("不支持的支付方式");
        o.put("PayTypeID", pt);
        return ok(null);
    }

    static Object alipay(ShopServer.Req r, boolean global) {
        JSONObject o = unpaid(r.s("OrderCode"));
        if (o == null) return fail("订单已失效,请重新下单");
        double pay = o.getJSONObject("Amount").getDoubleValue("PaymentAmount");
        // The sign field is the fixed text "stub", whereas a real server signs this order string
        // with its Alipay key and the Alipay SDK checks that signature, so this string cannot
        // start a real Alipay payment.
        String msg = "partner=\"2088000000000000\"&out_trade_no=\"" + o.getString("OrdersCode") + "\"&subject=\"示例商城订单\"&total_fee=\""
                + String.format("%.2f", pay) + "\"&notify_url=\"" + "http://app.shop.example/Shopping/PayOrder" + "\""
                + (global ? "&currency=\"CNY\"&forex_biz=\"FP\"" : "") + "&sign=\"stub\"";
        return ok(obj("msg", msg));
    }

    static Object wechatPrepay(ShopServer.Req r) {
        JSONObject o = unpaid(r.s("out_trade_no"));
        if (o == null) return fail("订单已失效,请重新下单");
        long fee = Math.round(o.getJSONObject("Amount").getDoubleValue("PaymentAmount") * 100);
        if (r.i("total_fee", -1) != fee) return fail("金额不符");
        // The prepay id is built from the order code and the sign is fixed text, whereas a real
        // server gets the prepay id from WeChat Pay's unified order call and signs these fields,
        // so WeChat Pay would not accept them.
        return ok(obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + o.getString("OrdersCode"),
                "packagevalue", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
    }

    static Object unionPayTn(ShopServer.Req r) {
        JSONObject o = unpaid(r.s("orderCode"));
        if (o == null) return fail("订单已失效,请重新下单");
        // The TN is the order code with a prefix, not a transaction number issued by UnionPay as a
        // real server obtains one, so the UnionPay SDK cannot pay with it.
        return ok("TN" + o.getString("OrdersCode"));
    }

    // ---- customs ID card, invite cashback

    static Object updateIdCard(ShopServer.Req r) {
        JSONObject u = r.user();
        JSONObject a = State.find(state().addresses, "ContactorID", r.s("ContactorID"));
        if (u == null || a == null || !u.getString("CustomerID").equals(a.getString("CustomerID"))) return fail("请选择地址");
        String id = r.s("IDCard").toUpperCase();
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) return fail("身份证号码格式不正确");
        a.put("IDCard", id);
        return ok(null);
    }

    /** Someone who came through an invite code gets 5% off one order, at most 20 yuan. */
    static double inviterCash(JSONObject u, double amount) {
        if (u.getString("InviterID") == null || u.getBooleanValue("InviterUsed")) return 0;
        return money(Math.min(20, Math.max(0, amount) * 0.05));
    }

    static Object isInviter(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        double v = inviterCash(u, r.d("PayAmount"));
        return ok(obj("Amount", v, "Msg", v > 0 ? "可使用推荐返现<font color='#E50112'>￥" + v + "</font>" : "暂无可用的推荐返现"));
    }
}
