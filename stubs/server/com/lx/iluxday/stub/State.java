// Stand-in shop server: the state it keeps — the seed (stubs/seed.json) plus what requests change, all in memory.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static final String IMG = "http://img1.shop.example/img/";

    public JSONObject seed;
    public JSONArray users, categories, brands, goods, news, coupons, giftCards, regions, groups;
    public JSONObject home;

    /** phone -> last SMS code sent */
    public final Map<String, String> sms = new HashMap<>();
    /** session token -> CustomerID */
    public final Map<String, String> sessions = new HashMap<>();
    /** "C"+CustomerID or "T"+TempID -> cart lines {ShopCartProductID, ProductItemID, Quantity} */
    public final Map<String, JSONArray> carts = new HashMap<>();
    public final JSONArray orders = new JSONArray();
    public final JSONArray addresses = new JSONArray();
    public final JSONArray favourites = new JSONArray();
    /** coupons owned: {CustomerID, CouponID, Status 0 unused / 1 used, GetDate} */
    public final JSONArray myCoupons = new JSONArray();
    /** gift cards activated: {CustomerID, CardCode, Amount, Balance, ActivationDate} */
    public final JSONArray myGiftCards = new JSONArray();
    /** balance, points and gift card moves: {CustomerID, Kind "balance"/"point"/"gift", Amount, Reason, LogDate}; refunds also OrdersCode */
    public final JSONArray ledger = new JSONArray();
    public JSONArray reviews = new JSONArray();
    public final JSONArray reSheets = new JSONArray();
    /** group-buy teams: {GroupCodeID, GroupShoppingID, LeaderID, Members:[CustomerID], EndDate} */
    public final JSONArray groupCodes = new JSONArray();
    public final Map<String, byte[]> uploads = new HashMap<>();
    int nextId = 5000;

    void load(String path) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        seed = JSON.parseObject(text, Feature.OrderedField);
        users = arr("users");
        categories = arr("categories");
        brands = arr("brands");
        goods = arr("goods");
        news = arr("news");
        coupons = arr("coupons");
        giftCards = arr("giftCards");
        regions = arr("regions");
        groups = arr("groups");
        reviews = arr("reviews");
        home = seed.getJSONObject("home");
        addresses.addAll(arr("addresses"));
        myCoupons.addAll(arr("myCoupons"));
        ledger.addAll(arr("ledger"));
    }

    JSONArray arr(String k) {
        JSONArray a = seed.getJSONArray(k);
        return a == null ? new JSONArray() : a;
    }

    public synchronized int newId() {
        return ++nextId;
    }

    // ---- dates

    public static String now() {
        return fmt(new Date());
    }

    public static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    public static String days(int n) {
        return fmt(new Date(System.currentTimeMillis() + n * 86400000L));
    }

    public static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- accounts and sessions

    public JSONObject userById(String id) {
        return find(users, "CustomerID", id);
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject u : list(users))
            if (phone.equals(u.getString("ComMobile")) || phone.equals(u.getString("UserName"))
                    || phone.equalsIgnoreCase(u.getString("Email")))
                return u;
        return null;
    }

    public JSONObject sessionUser(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = sessions.get(token);
        return id == null ? null : userById(id);
    }

    public String newSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getString("CustomerID"));
        return token;
    }

    // ---- catalogue

    public JSONObject product(Object id) {
        return find(goods, "ProductID", String.valueOf(id));
    }

    /** The product holding a ProductItemID (a SKU). */
    public JSONObject productOfItem(Object itemId) {
        for (JSONObject g : list(goods))
            if (item(g, itemId) != null) return g;
        return null;
    }

    public static JSONObject item(JSONObject g, Object itemId) {
        for (Object o : g.getJSONArray("Items"))
            if (String.valueOf(itemId).equals(((JSONObject) o).getString("ProductItemID"))) return (JSONObject) o;
        return null;
    }

    public static int stock(JSONObject g) {
        int n = 0;
        for (Object o : g.getJSONArray("Items")) n += ((JSONObject) o).getIntValue("Stock");
        return n;
    }

    public JSONObject brand(Object id) {
        return find(brands, "BrandID", String.valueOf(id));
    }

    /** Category by id at any level; its parents are found with parentOf. */
    public JSONObject category(Object id) {
        for (JSONObject c : allCategories())
            if (String.valueOf(id).equals(c.getString("CataID"))) return c;
        return null;
    }

    public List<JSONObject> allCategories() {
        List<JSONObject> all = new ArrayList<>();
        collect(categories, all);
        return all;
    }

    void collect(JSONArray a, List<JSONObject> all) {
        if (a == null) return;
        for (JSONObject c : list(a)) {
            all.add(c);
            collect(c.getJSONArray("Sub"), all);
        }
    }

    /** Ids of a category and every category under it. */
    public List<String> subtree(Object id) {
        List<String> ids = new ArrayList<>();
        JSONObject c = category(id);
        if (c == null) return ids;
        List<JSONObject> all = new ArrayList<>();
        all.add(c);
        collect(c.getJSONArray("Sub"), all);
        for (JSONObject x : all) ids.add(x.getString("CataID"));
        return ids;
    }

    public boolean inCategory(JSONObject g, Object cataId) {
        return subtree(cataId).contains(g.getString("CataID"));
    }

    /** Top-level category id of a product. */
    public String topCategory(JSONObject g) {
        for (JSONObject top : list(categories))
            if (inCategory(g, top.getString("CataID"))) return top.getString("CataID");
        return "";
    }

    /** The daily-deal entry of a product, or null. */
    public JSONObject deal(JSONObject g) {
        JSONObject pd = home == null ? null : home.getJSONObject("promDiscount");
        if (pd != null)
            for (JSONObject it : list(pd.getJSONArray("items")))
                if (g.getString("ProductID").equals(it.getString("ProductID"))) return it;
        return null;
    }

    /** A SKU's own price, else the product's. */
    public static double basePrice(JSONObject g, JSONObject item) {
        return item != null && item.containsKey("Price") ? item.getDoubleValue("Price") : g.getDoubleValue("Price");
    }

    /** The price a SKU sells at now: its own or the product's price, lowered by the daily deal while it runs. */
    public double itemPrice(JSONObject g, JSONObject item) {
        double base = basePrice(g, item);
        JSONObject d = deal(g);
        return d == null ? base : money(base - g.getDoubleValue("Price") + d.getDoubleValue("PromotionPrice"));
    }

    /** The price a product sells at now (its first SKU). */
    public double price(JSONObject g) {
        return itemPrice(g, g.getJSONArray("Items").getJSONObject(0));
    }

    /** The reduction (spend N, save M) a product takes part in, or null. */
    public JSONObject reduction(JSONObject g) {
        for (JSONObject r : list(seed.getJSONArray("reductions")))
            if (r.getJSONArray("Products").contains(g.getString("ProductID"))) return r;
        return null;
    }

    public String image(JSONObject g, int n) {
        return IMG + "goods/" + g.getString("ProductID") + "_" + n + ".png";
    }

    public String spec(JSONObject g, JSONObject item) {
        JSONArray names = g.getJSONArray("Prospec");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; names != null && i < names.size(); i++) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(names.getString(i)).append(":").append(item.getString("Prospec" + (i + 1)));
        }
        return sb.toString();
    }

    // ---- carts

    public JSONArray cart(String customerId, String tempId) {
        String key = customerId != null && !customerId.isEmpty() && !"0".equals(customerId) ? "C" + customerId
                : tempId != null && !tempId.isEmpty() ? "T" + tempId : null;
        if (key == null) return new JSONArray();
        return carts.computeIfAbsent(key, k -> new JSONArray());
    }

    public void addToCart(JSONArray cart, String itemId, int qty) {
        for (JSONObject l : list(cart))
            if (itemId.equals(l.getString("ProductItemID"))) {
                l.put("Quantity", l.getIntValue("Quantity") + qty);
                return;
            }
        cart.add(ShopServer.obj("ShopCartProductID", newId(), "ProductItemID", itemId, "Quantity", qty, "LogDate", now()));
    }

    // ---- orders

    public JSONObject order(String idOrCode) {
        for (JSONObject o : list(orders))
            if (idOrCode.equals(o.getString("OrdersID")) || idOrCode.equals(o.getString("OrdersCode"))) return o;
        return null;
    }

    boolean markPaid(String orderNo) {
        JSONObject o = order(orderNo);
        if (o == null || !"1".equals(o.getString("OrdersStatus"))) return false;
        o.put("OrdersStatus", "3");
        o.put("PayStatus", 1);
        o.put("PayDate", now());
        GroupApi.paid(o);
        return true;
    }

    boolean ship(String orderNo) {
        JSONObject o = order(orderNo);
        if (o == null || !"3".equals(o.getString("OrdersStatus"))) return false;
        o.put("OrdersStatus", "5");
        o.put("ShipOrderStatus", 1);
        o.put("ShipDate", now());
        // the couriers take the orders in turn
        JSONArray couriers = seed.getJSONArray("postOffices");
        o.put("Courier", couriers.getJSONObject(o.getIntValue("OrdersID") % couriers.size()));
        o.put("ExpressCode", String.valueOf(1000000000L + o.getIntValue("OrdersID")));
        return true;
    }

    boolean approveReturn(String reSheetId) {
        JSONObject s = find(reSheets, "ReSheetID", reSheetId);
        if (s == null || !"待审核".equals(s.getString("ReturnStatus"))) return false;
        s.put("ReturnStatus", "已审核，请退货");
        return true;
    }

    // ---- money

    public double balance(String customerId) {
        JSONObject u = userById(customerId);
        return u == null ? 0 : u.getDoubleValue("AccAmount");
    }

    /** Moves a customer's balance by amount (below 0 to spend) and logs it. */
    public JSONObject addBalance(JSONObject u, double amount, String reason) {
        u.put("AccAmount", money(u.getDoubleValue("AccAmount") + amount));
        return addLedger(u.getString("CustomerID"), "balance", amount, reason);
    }

    public JSONObject addLedger(String customerId, String kind, double amount, String reason) {
        JSONObject e = ShopServer.obj("CustomerID", customerId, "Kind", kind, "Amount", amount, "Reason", reason, "LogDate", now());
        ledger.add(e);
        return e;
    }

    public double giftCardBalance(String customerId) {
        double sum = 0;
        for (JSONObject c : list(myGiftCards))
            if (customerId.equals(c.getString("CustomerID"))) sum += c.getDoubleValue("Balance");
        return money(sum);
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    public static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (Object o : a) l.add((JSONObject) o);
        return l;
    }

    public static JSONObject find(JSONArray a, String key, String value) {
        if (value == null) return null;
        for (JSONObject o : list(a))
            if (value.equals(o.getString(key))) return o;
        return null;
    }

    /** One page of a list (pageNumber from 1). */
    public static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(pageNumber, 1) - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public static JSONObject pageInfo(int total, int pageNumber, int pageSize) {
        return ShopServer.obj("TotalCount", total, "PageSize", pageSize <= 0 ? Math.max(total, 1) : pageSize,
                "PageNumber", pageNumber);
    }
}
