// Stand-in shop server: group buy — list, detail, open or join a team, team checkout and submit, team status.
// A team counts a member once that member's order is paid; it succeeds when full, fails when its time runs out.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;
import static com.lx.iluxday.stub.State.money;

class GroupApi {

    static final String NO_DELIVERY = "当前地区暂不支持配送,请重新选择收货地址。";

    static void register() {
        on("RestHome/GroupList", GroupApi::groupList);
        on("RestHome/GroupDetail", GroupApi::groupDetail);
        on("RestHome/IsCheckGroup", GroupApi::canLead);
        on("RestHome/AttendGroupDetail", GroupApi::teamDetail);
        on("RestHome/InviteGroupDetail", GroupApi::teamDetail);
        on("Shopping/IsCheckGroupOrders", GroupApi::canOrder);
        on("Shopping/IsCheckGroupOrdersV2", GroupApi::canOrder);
        on("Shopping/GroupCheckOutOrder", GroupApi::checkout);
        on("Shopping/GroupSubmit", GroupApi::submit);
    }

    static JSONObject buy(Object id) {
        return State.find(state().groups, "GroupShoppingID", String.valueOf(id));
    }

    static JSONObject team(Object id) {
        return State.find(state().groupCodes, "GroupCodeID", String.valueOf(id));
    }

    static List<JSONObject> paidMembers(JSONObject t) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : list(t.getJSONArray("Members"))) if (m.getBooleanValue("Paid")) l.add(m);
        return l;
    }

    /** Fails teams whose time is up: their paid orders are cancelled and refunded to the balance, so no member is left. */
    static void expire() {
        State st = state();
        for (JSONObject t : list(st.groupCodes)) {
            if (t.getIntValue("Status") != 0 || State.parse(t.getString("EndDate")).after(new Date())) continue;
            t.put("Status", 2);
            for (JSONObject m : list(t.getJSONArray("Members"))) {
                JSONObject o = st.order(m.getString("OrdersID"));
                if (o == null) continue;
                if ("1".equals(o.getString("OrdersStatus"))) CartOrderApi.close(o);
                else if ("3".equals(o.getString("OrdersStatus"))) {
                    o.put("OrdersStatus", "6");
                    m.put("Paid", false);
                    JSONObject u = st.userById(o.getString("CustomerID"));
                    double back = o.getJSONObject("Amount").getDoubleValue("PaymentAmount");
                    if (u != null && back > 0) st.addBalance(u, back, "拼团失败退款").put("OrdersCode", o.getString("OrdersCode"));
                }
            }
        }
    }

    static int groupStatus(JSONObject order) {
        if (order.getIntValue("SOType") != 1) return 0;
        expire();
        JSONObject t = team(order.get("GroupCodeID"));
        return t == null ? 0 : t.getIntValue("Status");
    }

    static int memberLimit(JSONObject order) {
        JSONObject b = buy(order.get("GroupShoppingID"));
        return b == null ? 0 : b.getIntValue("MemberLimit");
    }

    /** Called when an order is marked paid. */
    static void paid(JSONObject order) {
        if (order.getIntValue("SOType") != 1) return;
        JSONObject t = team(order.get("GroupCodeID"));
        if (t == null) return;
        for (JSONObject m : list(t.getJSONArray("Members")))
            if (order.getString("OrdersID").equals(m.getString("OrdersID"))) m.put("Paid", true);
        if (paidMembers(t).size() >= buy(t.get("GroupShoppingID")).getIntValue("MemberLimit")) t.put("Status", 1);
    }

    /** Called when an unpaid order is closed: the member leaves the team. */
    static void closed(JSONObject order) {
        if (order.getIntValue("SOType") != 1) return;
        JSONObject t = team(order.get("GroupCodeID"));
        if (t == null) return;
        for (JSONObject m : list(t.getJSONArray("Members")))
            if (order.getString("OrdersID").equals(m.getString("OrdersID")) && !m.getBooleanValue("Paid"))
                t.getJSONArray("Members").remove(m);
    }

    static int sold(JSONObject b) {
        int n = 0;
        for (JSONObject o : list(state().orders))
            if (o.getIntValue("SOType") == 1 && b.getString("GroupShoppingID").equals(o.getString("GroupShoppingID"))
                    && !"6".equals(o.getString("OrdersStatus")))
                n++;
        return n;
    }

    static JSONObject buyOut(JSONObject b) {
        State st = state();
        JSONObject g = st.product(b.get("ProductID"));
        JSONObject item = State.item(g, b.get("ProductItemID"));
        JSONObject brand = st.brand(g.get("BrandID"));
        double price = st.itemPrice(g, item);
        return obj("GroupShoppingID", b.getIntValue("GroupShoppingID"), "ResourceID", b.getIntValue("GroupShoppingID"),
                "Title", b.getString("Title"), "SKU", item.getString("ProductItemID"), "Spec", st.spec(g, item),
                "LeaderPrice", b.getDoubleValue("LeaderPrice"), "MemberPrice", b.getDoubleValue("GroupPrice"),
                "MemberLimit", b.getIntValue("MemberLimit"), "TimeLimit", b.getIntValue("Hours"), "Inventory", 0, "LimitNum", 1,
                "BuyFrequency", 0, "Description", g.getString("ProductName"), "ActivityPicture", State.IMG + "group/" + b.getString("GroupShoppingID") + ".png",
                "Status", "1", "CashBack", 0, "CusLevelID", 0, "CusCateID", 0, "MinRegisteDay", 0, "MaxRegisteDay", 0, "FriendsNum", 0,
                "IsPaymentOrders", 0, "Price", price, "Bewrite", g.getString("Instor"), "StoreNum", item.getIntValue("Stock"),
                "ProductItemID", GoodsApi.num(item.get("ProductItemID")), "ProductID", GoodsApi.num(g.get("ProductID")),
                "EconomizePrice", (int) Math.round(price - b.getDoubleValue("GroupPrice")), "MainUnit", "件",
                "CountryName", brand == null ? "" : brand.getString("CountryName"), "IsCrossBorder", g.getIntValue("CrossBorder"),
                "BusType", g.getString("BusType"), "GroupInventory", Math.max(0, item.getIntValue("Stock")), "Sold", sold(b));
    }

    static JSONArray images(JSONObject b) {
        State st = state();
        JSONObject g = st.product(b.get("ProductID"));
        JSONArray a = new JSONArray();
        for (int i = 1; i <= 3; i++) a.add(obj("LargePic", st.image(g, i), "SmallPic", st.image(g, i)));
        return a;
    }

    static Object groupList(ShopServer.Req r) {
        State st = state();
        String top = r.s("TopCataID");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject b : list(st.groups)) {
            if (State.parse(b.getString("EndDate")).before(new Date())) continue;
            if (!top.isEmpty() && !"0".equals(top) && !st.topCategory(st.product(b.get("ProductID"))).equals(top)) continue;
            all.add(b);
        }
        int page = r.i("pageNumber", 1), size = r.i("pageSize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject b : State.page(all, page, size)) a.add(buyOut(b));
        return ok(obj("UIGroupShopping", a, "PageInfo", State.pageInfo(all.size(), page, size)));
    }

    static JSONObject memberOut(JSONObject t, JSONObject m) {
        JSONObject u = state().userById(m.getString("CustomerID"));
        JSONObject b = buy(t.get("GroupShoppingID"));
        return obj("GroupShoppingID", b.getIntValue("GroupShoppingID"), "TimeLimit", b.getIntValue("Hours"),
                "LogDate", t.getString("LogDate"), "NowDate", State.now(),
                "PeopleNum", Math.max(0, b.getIntValue("MemberLimit") - paidMembers(t).size()),
                "IsLeader", m.getBooleanValue("IsLeader") ? 1 : 0, "GroupCodeID", t.getIntValue("GroupCodeID"),
                "NickName", u == null ? "" : u.getString("NickName"), "HeadPic", u == null ? "" : u.getString("HeadPic"));
    }

    static Object groupDetail(ShopServer.Req r) {
        expire();
        JSONObject b = buy(r.s("GroupShoppingID"));
        if (b == null) return fail("活动不存在");
        JSONArray teams = new JSONArray();
        for (JSONObject t : list(state().groupCodes)) {
            if (!b.getString("GroupShoppingID").equals(t.getString("GroupShoppingID")) || t.getIntValue("Status") != 0) continue;
            for (JSONObject m : paidMembers(t)) if (m.getBooleanValue("IsLeader")) teams.add(memberOut(t, m));
        }
        return ok(obj("groupshopping", buyOut(b), "ImgList", images(b), "groupList", teams));
    }

    static boolean hasLed(String cid, String buyId) {
        for (JSONObject t : list(state().groupCodes))
            if (buyId.equals(t.getString("GroupShoppingID")) && cid.equals(t.getString("LeaderID"))) return true;
        return false;
    }

    static Object canLead(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        if (buy(r.s("GroupShoppingID")) == null) return fail("活动不存在");
        return hasLed(u.getString("CustomerID"), r.s("GroupShoppingID")) ? fail("您已享受过团长价") : ok(null);
    }

    static Object teamDetail(ShopServer.Req r) {
        expire();
        JSONObject t = team(r.s("GroupCodeID"));
        if (t == null) return fail("此团不存在");
        JSONObject b = buy(t.get("GroupShoppingID"));
        JSONObject d = buyOut(b);
        d.put("GroupStatus", t.getIntValue("Status"));
        JSONArray members = new JSONArray();
        for (JSONObject m : paidMembers(t)) members.add(memberOut(t, m));
        return ok(obj("detail", d, "ImgList", images(b), "grouplist", members));
    }

    /** Whether the customer may place this group order (and, when joining, whether the team still takes members). */
    static String check(String cid, JSONObject b, String teamId) {
        if (b == null) return "活动不存在";
        JSONObject item = State.item(state().product(b.get("ProductID")), b.get("ProductItemID"));
        if (item.getIntValue("Stock") < 1) return "库存不足";
        for (JSONObject o : list(state().orders))
            if (o.getIntValue("SOType") == 1 && cid.equals(o.getString("CustomerID")) && "1".equals(o.getString("OrdersStatus"))
                    && b.getString("GroupShoppingID").equals(o.getString("GroupShoppingID")))
                return "您有该团未支付的订单,请先支付";
        if (teamId != null && !teamId.isEmpty() && !"0".equals(teamId) && !"-1".equals(teamId)) {
            JSONObject t = team(teamId);
            if (t == null) return "该团不存在";
            if (t.getIntValue("Status") == 2 || State.parse(t.getString("EndDate")).before(new Date())) return "该团已到期";
            if (t.getIntValue("Status") == 1 || paidMembers(t).size() >= b.getIntValue("MemberLimit")) return "该团已满员";
            for (JSONObject m : list(t.getJSONArray("Members")))
                if (cid.equals(m.getString("CustomerID"))) return "您已参加过该团";
        }
        return null;
    }

    static Object canOrder(ShopServer.Req r) {
        expire();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String err = check(u.getString("CustomerID"), buy(r.s("GroupShoppingID")), r.s("GroupCodeID"));
        return err == null ? ok(null) : fail(err);
    }

    static double unitPrice(ShopServer.Req r, JSONObject b, JSONObject u) {
        boolean leaderPrice = r.i("IsLeader", 0) == 1 && r.i("IsLeaderAmount", 0) == 1
                && !hasLed(u.getString("CustomerID"), b.getString("GroupShoppingID"));
        return leaderPrice ? b.getDoubleValue("LeaderPrice") : b.getDoubleValue("GroupPrice");
    }

    static Object checkout(ShopServer.Req r) {
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        JSONObject b = buy(r.s("GroupShoppingID"));
        if (b == null) return fail("活动不存在");
        JSONObject g = st.product(b.get("ProductID"));
        JSONObject item = State.item(g, b.get("ProductItemID"));
        int num = Math.max(1, r.i("Num", 1));
        if (item.getIntValue("Stock") < num) return fail("库存不足");
        List<JSONObject> mine = MyApi.addresses(u.getString("CustomerID"));
        JSONObject chosen = CartOrderApi.pick(mine, r.s("ShipAddressID"));
        if (chosen != null && !CartOrderApi.delivers(chosen)) return fail(NO_DELIVERY);
        JSONArray addrs = new JSONArray();
        for (JSONObject a : mine) addrs.add(CartOrderApi.addressOut(a, a == chosen));
        double goods = money(unitPrice(r, b, u) * num);
        return ok(obj("Address", addrs, "PayType", CartOrderApi.payTypes(g.getIntValue("CrossBorder") != 0), "IsRealName", u.getIntValue("IsRealName"),
                "Amount", obj("Discount", 0, "PaymentAmount", goods, "ShippingPrice", 0, "ShoppingAmount", goods, "UsAccountPay", 0, "UsGiftCard", 0),
                "ProductInfo", obj("ProductItemID", GoodsApi.num(item.get("ProductItemID")), "ImageUrl", st.image(g, 1),
                        "StoreNum", item.getIntValue("Stock"), "ProductCode", g.getString("ProductCode"),
                        "LeaderPrice", b.getDoubleValue("LeaderPrice"), "LimitNum", num, "Weight", 0.5,
                        "ProductID", GoodsApi.num(g.get("ProductID")), "MemberPrice", b.getDoubleValue("GroupPrice"),
                        "ProductName", g.getString("ProductName"), "BusType", g.getString("BusType"),
                        "WarehouseName", CartOrderApi.warehouse(g), "Spec", st.spec(g, item)),
                "ShipType", CartOrderApi.shipType(0), "Invoice", null, "Remark", ""));
    }

    static Object submit(ShopServer.Req r) {
        expire();
        State st = state();
        JSONObject u = r.user();
        if (u == null) return fail("请先登录");
        String cid = u.getString("CustomerID");
        JSONObject b = buy(r.s("GroupShoppingID"));
        boolean open = r.i("IsLeader", 0) == 1;
        String teamId = open ? null : r.s("GroupCodeID");
        String err = check(cid, b, teamId);
        if (err != null) return fail(err);
        JSONObject addr = State.find(st.addresses, "ContactorID", r.s("ShippingAddressID"));
        if (addr == null || !cid.equals(addr.getString("CustomerID"))) return fail("请选择收货地址");
        if (!CartOrderApi.delivers(addr)) return fail(NO_DELIVERY);
        JSONObject g = st.product(b.get("ProductID"));
        JSONObject item = State.item(g, b.get("ProductItemID"));
        int num = 1;
        JSONArray info = r.p.getJSONArray("ProductInfo");
        if (info != null && !info.isEmpty()) num = Math.max(1, info.getJSONObject(0).getIntValue("Num"));
        if (item.getIntValue("Stock") < num) return fail("库存不足");
        if (g.getIntValue("CrossBorder") != 0 && u.getIntValue("IsRealName") == 0 && addr.getString("IDCard").isEmpty()
                && r.s("IdCardNum").isEmpty()) return fail("请先填写并保存收货人的身份证信息");

        double unit = unitPrice(r, b, u);
        CartOrderApi.Bill bill = new CartOrderApi.Bill();
        JSONObject line = CartOrderApi.line(g, item, num);
        line.put("Price", unit);
        bill.lines.add(line);
        bill.goods = money(unit * num);
        bill.cross = CartOrderApi.kind(g);
        item.put("Stock", item.getIntValue("Stock") - num);
        JSONObject o = CartOrderApi.newOrder(u, addr, bill, r);

        JSONObject t;
        if (open) {
            t = obj("GroupCodeID", st.newId(), "GroupShoppingID", b.getString("GroupShoppingID"), "LeaderID", cid,
                    "Members", new JSONArray(), "LogDate", State.now(), "EndDate", State.fmt(new Date(System.currentTimeMillis()
                            + b.getIntValue("Hours") * 3600000L)), "Status", 0);
            st.groupCodes.add(t);
        } else {
            t = team(teamId);
        }
        t.getJSONArray("Members").add(obj("CustomerID", cid, "OrdersID", o.getString("OrdersID"), "IsLeader", open, "Paid", false));
        o.put("SOType", 1);
        o.put("GroupShoppingID", b.getIntValue("GroupShoppingID"));
        o.put("GroupCodeID", t.getIntValue("GroupCodeID"));
        o.put("IsLeader", open ? 1 : 0);
        return ok(obj("LogDate", o.getString("LogDate"), "DatetimeNow", State.now(),
                "PaymentAmount", o.getJSONObject("Amount").getDoubleValue("PaymentAmount"), "OrdersID", o.getIntValue("OrdersID"),
                "OrdersCode", o.getString("OrdersCode"), "GroupCodeID", t.getIntValue("GroupCodeID")));
    }
}
