// Stand-in shop server: hot words, search with filters/sort/paging, goods detail, reviews, promotion goods lists.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;

class GoodsApi {

    static final String[] PRICES = {"0,100", "100,300", "300,800", "800"};
    static final String[] CROSS = {"国内发货", "保税仓发货", "海外直邮"};

    static void register() {
        on("Search/HotKey", GoodsApi::hotKey);
        on("Search/Autokeywords", GoodsApi::autoKeywords);
        on("Search/Search", GoodsApi::search);
        on("UIProduct/DetailV3", GoodsApi::detail);
        on("UIProduct/Detail", GoodsApi::detail);
        on("UIProduct/Detail/{itemID}", GoodsApi::detail);
        on("UIProduct/Review", r -> reviews(r, false));
        on("UIProduct/Review/{ProductID}/{page}/{size}", r -> reviews(r, false));
        on("UIProduct/ReviewImage", r -> reviews(r, true));
        on("UIProduct/ReviewImage/{ProductID}/{page}/{size}", r -> reviews(r, true));
        on("UIProduct/GetReductionProduct", GoodsApi::reductionGoods);
        on("RestHome/PromDiscountProductAllList", GoodsApi::discountGoods);
        on("RestHome/CouponProduct", GoodsApi::couponGoods);
    }

    static int num(Object id) {
        try {
            return Integer.parseInt(String.valueOf(id));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String cross(JSONObject g) {
        return g.getIntValue("CrossBorder") == 0 ? "0" : "S03".equals(g.getString("BusType")) ? "2" : "1";
    }

    /** A product as the lists show it, under every name the list beans read. */
    static JSONObject summary(JSONObject g) {
        State st = state();
        JSONObject red = st.reduction(g);
        JSONObject deal = st.deal(g);
        String img = st.image(g, 1);
        double price = st.price(g);
        JSONObject first = g.getJSONArray("Items").getJSONObject(0);
        JSONObject o = obj("ProductID", num(g.get("ProductID")), "ProductName", g.getString("ProductName"),
                "MatchProductName", g.getString("ProductName"), "ProductCode", g.getString("ProductCode"),
                "Price", price, "MarketPrice", g.getDoubleValue("MarketPrice"), "PromotionPrice", price, "PromPrice", price,
                "ImageUrl", img, "Picture", img, "MiddlePic", img, "SmallPic", img, "PlazaSrc", img,
                "CrossBorder", g.getIntValue("CrossBorder"), "IsCrossBorder", g.getIntValue("CrossBorder"),
                "BusType", g.getString("BusType"), "StoreNum", State.stock(g), "Num", 1, "Tax", g.getIntValue("Tax"),
                "ProductLabel", g.getString("ProductLabel"), "ProductItemID", num(first.get("ProductItemID")), "ProviderID", 1,
                "PromotionTitle", red == null ? "" : red.getString("Name"),
                "PromLabel", deal == null ? "" : "特价", "ProDisCountLabel", deal == null ? "" : "特价",
                "ReductionLabel", red == null ? "" : red.getString("ReductionLable"),
                "APPReductionLabel", red == null ? "" : red.getString("ReductionLable"), "Spec", "");
        return o;
    }

    static Object hotKey(ShopServer.Req r) {
        JSONArray a = new JSONArray();
        int sort = 0;
        for (Object k : state().seed.getJSONArray("hotKeys"))
            a.add(obj("KeyType", 1, "Name", k, "IsWebPub", 1, "Sort", ++sort, "URL", ""));
        return ok(obj("DefaultKey", state().seed.getJSONArray("hotKeys").getString(0), "SearchKeyList", a));
    }

    static boolean matches(JSONObject g, String keyword) {
        if (keyword.isEmpty()) return true;
        State st = state();
        String k = keyword.toLowerCase();
        JSONObject b = st.brand(g.get("BrandID"));
        JSONObject c = st.category(g.get("CataID"));
        return g.getString("ProductName").toLowerCase().contains(k)
                || b != null && b.getString("BrandName").toLowerCase().contains(k)
                || c != null && c.getString("CataName").contains(k);
    }

    static Object autoKeywords(ShopServer.Req r) {
        String k = r.s("keyword");
        JSONArray a = new JSONArray();
        for (JSONObject g : list(state().goods))
            if (!k.isEmpty() && matches(g, k)) a.add(obj("Keyword", g.getString("ProductName")));
        return ok(obj("UIKeywordItemInfo", a));
    }

    static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split("[,;]"))
            if (!x.trim().isEmpty() && !"null".equals(x.trim())) l.add(x.trim());
        return l;
    }

    /** Search: keyword, category ("3!111" or an id), brand/country/iscross/discountType lists, price "min,max" or "min", sort, paging. */
    static Object search(ShopServer.Req r) {
        State st = state();
        String keyword = r.s("keyword");
        if ("null".equals(keyword)) keyword = "";
        String cat = r.s("category");
        if (cat.contains("!")) cat = cat.substring(cat.indexOf('!') + 1);
        if ("null".equals(cat)) cat = "";
        List<String> brands = csv(r.s("brand")), countries = csv(r.s("country")), crosses = csv(r.s("iscross")),
                discounts = csv(r.s("discountType"));
        List<String> price = csv(r.s("price"));

        List<JSONObject> base = new ArrayList<>();
        for (JSONObject g : list(st.goods))
            if (matches(g, keyword) && (cat.isEmpty() || st.inCategory(g, cat))) base.add(g);

        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : base) {
            JSONObject b = st.brand(g.get("BrandID"));
            double p = st.price(g);
            if (!brands.isEmpty() && !brands.contains(g.getString("BrandID"))) continue;
            if (r.i("newProduct", 0) == 1 && !g.getString("ProductLabel").contains("新品")) continue; // old new-goods list
            if (!countries.isEmpty() && (b == null || !countries.contains(b.getString("CountryName")))) continue;
            if (!crosses.isEmpty() && !crosses.contains(cross(g))) continue;
            if (!discounts.isEmpty() && !(discounts.contains("1") && st.deal(g) != null
                    || discounts.contains("2") && st.reduction(g) != null)) continue;
            try {
                if (price.size() > 0 && p < Double.parseDouble(price.get(0))) continue;
                if (price.size() > 1 && p > Double.parseDouble(price.get(1))) continue;
            } catch (NumberFormatException ignored) {
            }
            hits.add(g);
        }
        String sort = r.s("sort");
        Comparator<JSONObject> cmp;
        if ("6".equals(sort)) cmp = Comparator.comparingDouble(st::price);
        else if ("7".equals(sort)) cmp = Comparator.comparingDouble((JSONObject g) -> st.price(g)).reversed();
        else if ("3".equals(sort) || "2".equals(sort)) cmp = Comparator.comparing((JSONObject g) -> g.getString("LogDate")).reversed();
        else cmp = Comparator.comparingInt((JSONObject g) -> g.getIntValue("Sales")).reversed();
        hits.sort(cmp);

        int page = r.i("page", r.i("pageNumber", 1)), size = r.i("pagesize", 20);
        JSONArray items = new JSONArray();
        for (JSONObject g : State.page(hits, page, size)) items.add(summary(g));

        Map<String, JSONObject> bl = new LinkedHashMap<>(), cl = new LinkedHashMap<>();
        boolean anyDeal = false, anyReduction = false;
        boolean[] crossSeen = new boolean[3];
        for (JSONObject g : base) {
            JSONObject b = st.brand(g.get("BrandID"));
            if (b != null) {
                bl.put(b.getString("BrandID"), obj("BrandID", b.getString("BrandID"), "BrandName", b.getString("BrandName")));
                cl.put(b.getString("CountryName"), obj("CountryID", b.getString("CountryName"), "CountryName", b.getString("CountryName")));
            }
            crossSeen[Integer.parseInt(cross(g))] = true;
            anyDeal |= st.deal(g) != null;
            anyReduction |= st.reduction(g) != null;
        }
        JSONArray pl = new JSONArray(), crl = new JSONArray(), dl = new JSONArray();
        for (String pr : PRICES) pl.add(obj("PriceRange", pr));
        for (int i = 0; i < 3; i++) if (crossSeen[i]) crl.add(obj("CrossID", i, "CrossName", CROSS[i]));
        if (anyDeal) dl.add(obj("DiscountID", 1, "DiscountName", "限时特价"));
        if (anyReduction) dl.add(obj("DiscountID", 2, "DiscountName", "满减"));
        JSONObject c = st.category(cat);
        JSONObject spec = obj("Country", obj("CountryID", null, "CountryName", null), "Price", obj("PriceRange", r.s("price"), "PriceUrl", ""),
                "CatagotyList", c == null ? new JSONArray() : Arrays.asList(obj("CategoryIdLevel", r.s("category"), "CategoryName", c.getString("CataName"))),
                "BrandList", new JSONArray(), "CountryList", new JSONArray(), "DiscountList", new JSONArray(), "CrossList", new JSONArray());
        return ok(obj("PageInfo", State.pageInfo(hits.size(), page, size), "SelectSpec", spec, "ProductListItems", items,
                "CategoryList", new JSONArray(), "BrandList", new ArrayList<>(bl.values()), "CountryList", new ArrayList<>(cl.values()),
                "PriceList", pl, "CrossList", crl, "DiscountList", dl));
    }

    static JSONArray couponsFor(JSONObject g, JSONObject user) {
        State st = state();
        JSONArray a = new JSONArray();
        for (JSONObject c : list(st.coupons)) {
            if (c.getIntValue("InCentre") != 1 || !MyApi.couponFits(c, g)) continue;
            boolean got = user != null && MyApi.owns(user.getString("CustomerID"), c.getString("CouponID"));
            a.add(obj("CouponAmount", c.getDoubleValue("CouponAmount"), "CouponID", num(c.get("CouponID")), "Title", c.getString("Title"),
                    "BeginDate", State.now(), "EndDate", State.days(c.getIntValue("Days")),
                    "PromotionPlatform", "APP".equals(c.getString("PromotionPlatform")) ? 3 : 1, "LimitType", c.getString("Catas").isEmpty() ? "0" : "1",
                    "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"), "LimitWay", 0, "Catas", c.getString("Catas"),
                    "Brands", "", "IsExclude", 0, "ProCount", 0, "IsGet", got ? 1 : 0));
        }
        return a;
    }

    static JSONArray promotions(JSONObject g) {
        State st = state();
        JSONArray a = new JSONArray();
        JSONObject d = st.deal(g);
        JSONObject pd = st.home.getJSONObject("promDiscount");
        if (d != null)
            a.add(obj("PromotionTypeName", "特价", "PromotiontID", num(pd.get("PromDiscountID")), "PromotiontName", pd.getString("DName"),
                    "BeginDate", State.now().substring(0, 10) + " 0:00:00", "EndDate", HomeApi.endOfToday(),
                    "Rule", "限时特价￥" + d.getDoubleValue("PromotionPrice"), "PromotionType", 1));
        JSONObject red = st.reduction(g);
        if (red != null)
            a.add(obj("PromotionTypeName", red.getString("ReductionLable"), "PromotiontID", red.getIntValue("ReductionID"),
                    "PromotiontName", red.getString("Name"), "BeginDate", State.now().substring(0, 10) + " 0:00:00",
                    "EndDate", State.days(30).substring(0, 10) + " 0:00:00", "Rule", red.getString("ReductionRule"), "PromotionType", 2));
        return a;
    }

    static JSONObject dealInfo(JSONObject g, JSONObject item) {
        State st = state();
        JSONObject pd = st.home.getJSONObject("promDiscount");
        return obj("PromDiscountID", num(pd.get("PromDiscountID")), "BannerInfoID", num(pd.get("BannerInfoID")),
                "DiscountName", pd.getString("DName"), "Title", pd.getString("DName"),
                "BeginDate", State.now().substring(0, 10) + " 00:00:00", "EndDate", HomeApi.endOfToday(), "NowDate", State.now(),
                "DiscountPlatform", 0, "DiscountType", 3, "Status", "1",
                "MinNumber", pd.getIntValue("MinNumber"), "MaxNumber", pd.getIntValue("MaxNumber"), "IsBuyFrequency", 0,
                "BuyFrequency", 0, "Price", State.basePrice(g, item), "PromotionPrice", st.itemPrice(g, item),
                "ProductItemID", num(item.get("ProductItemID")), "ProductID", num(g.get("ProductID")));
    }

    static Object detail(ShopServer.Req r) {
        State st = state();
        String id = r.s("itemID");
        if (id.isEmpty()) id = r.s("ProductID");
        JSONObject g = st.product(id);
        if (g == null) {
            g = st.productOfItem(id);
            if (g == null) return fail("商品不存在或已下架");
        }
        JSONObject user = r.user();
        JSONObject b = st.brand(g.get("BrandID"));
        JSONArray names = g.getJSONArray("Prospec");
        JSONArray items = g.getJSONArray("Items");
        JSONArray pp = new JSONArray(), priceList = new JSONArray(), itemImgs = new JSONArray(), dealList = new JSONArray();
        int sort = 0;
        for (JSONObject it : list(items)) {
            if (!names.isEmpty())
                pp.add(obj("Prospec1", it.getString("Prospec1"), "Prospec2", it.getString("Prospec2"),
                        "OnLineQty", it.getIntValue("Stock"), "ProductItemID", num(it.get("ProductItemID"))));
            JSONObject price = st.deal(g) != null ? dealInfo(g, it) : obj("ProductItemID", num(it.get("ProductItemID")));
            price.put("Price", st.itemPrice(g, it));
            priceList.add(price);
            itemImgs.add(obj("ProductID", num(g.get("ProductID")), "Sort", ++sort, "PictureUrl", st.image(g, 1),
                    "ProductItemID", it.getString("ProductItemID")));
            if (st.deal(g) != null) dealList.add(dealInfo(g, it));
        }
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 3; i++) images.add(obj("smallImageSrc", st.image(g, i), "mediumImageSrc", st.image(g, i)));
        JSONArray suggest = new JSONArray();
        JSONObject cat = st.category(g.getString("CataID"));
        for (JSONObject x : list(st.goods))
            if (x != g && st.topCategory(x).equals(st.topCategory(g))) {
                JSONObject s = summary(x);
                suggest.add(obj("ProductID", x.getString("ProductID"), "MatchProductName", x.getString("ProductName"),
                        "PlazaSrc", s.get("ImageUrl"), "Price", s.get("PromotionPrice"), "CrossBorder", x.getIntValue("CrossBorder"),
                        "BusType", x.getString("BusType")));
            }
        boolean fav = user != null && MyApi.favourite(user.getString("CustomerID"), g.getString("ProductID")) != null;
        JSONObject red = st.reduction(g);
        JSONObject d = obj("CarryOrderAmount", CartOrderApi.FREE_SHIPPING, "ProductID", num(g.get("ProductID")),
                "ProductName", g.getString("ProductName"), "Price", g.getDoubleValue("Price"), "MarketPrice", g.getDoubleValue("MarketPrice"),
                "ProductCode", g.getString("ProductCode"), "ImageUrl", st.image(g, 1), "Tax", g.getIntValue("Tax"),
                "Coupon", couponsFor(g, user), "Promotion", promotions(g), "PriceList", priceList,
                "IsShoucang", fav ? 1 : 0, "OnLineQty", State.stock(g), "StoreNum", State.stock(g), "Num", 1,
                "Instor", g.getString("Instor"), "BusType", g.getString("BusType"),
                "WarehouseName", CartOrderApi.warehouse(g),
                "ProspecList", names, "PromDiscountInfo", dealList.isEmpty() ? null : dealList.get(0),
                "PromDiscountInfoList", dealList, "PromotionTitle", red == null ? "" : red.getString("Name"),
                "CrossBorder", g.getIntValue("CrossBorder"), "Spec", "",
                "BrandInfo", obj("BrandID", b.getString("BrandID"), "BrandName", b.getString("BrandName"), "BrandDesc", b.getString("BrandDesc"),
                        "BrandLogoOfPro", State.IMG + "brand/" + b.getString("BrandID") + ".png", "BrandNamePY", b.getString("BrandNamePY"),
                        "CountryName", b.getString("CountryName")),
                "ImageList", images, "Suggest", suggest, "ProductProspecList", pp, "CustomProspecList", g.getJSONArray("Params"),
                "ProviderID", 1, "ProductItemID", num(items.getJSONObject(0).get("ProductItemID")), "ItemImgList", itemImgs,
                "ProductLabel", g.getString("ProductLabel"), "BrandCooperationMode", "", "CataName", cat == null ? "" : cat.getString("CataName"));
        return ok(d);
    }

    static Object reviews(ShopServer.Req r, boolean withImages) {
        State st = state();
        String pid = r.s("ProductID");
        int page = r.i("page", r.i("pageNumber", 1)), size = r.i("size", r.i("pagesize", 20));
        List<JSONObject> all = new ArrayList<>(), imgs = new ArrayList<>();
        double score = 0;
        for (JSONObject v : list(st.reviews))
            if (pid.equals(v.getString("ProductID"))) {
                all.add(v);
                score += v.getDoubleValue("Score");
            }
        all.sort(Comparator.comparing((JSONObject v) -> v.getString("LogDate")).reversed());
        for (JSONObject v : all) if (!v.getString("PicURLs").isEmpty()) imgs.add(v);
        List<JSONObject> src = withImages ? imgs : all;
        JSONArray a = new JSONArray();
        for (JSONObject v : State.page(src, page, size)) a.add(reviewItem(v));
        return ok(obj("ReviewScore", all.isEmpty() ? 5.0 : State.money(score / all.size()), "ReviewList", a,
                "PageInfo", State.pageInfo(src.size(), page, size), "ImageReviewCount", imgs.size(), "ReviewCount", all.size()));
    }

    static JSONObject reviewItem(JSONObject v) {
        State st = state();
        JSONArray pics = new JSONArray();
        for (String u : csv(v.getString("PicURLs"))) pics.add(obj("SmallPictureUrl", u, "BigPictureUrl", u));
        JSONArray labels = new JSONArray();
        for (String l : csv(v.getString("LabelID") == null ? "" : v.getString("LabelID")))
            labels.add(obj("LabelID", l, "LabelName", MyApi.label(l)));
        String nick = v.getString("NickName");
        if (v.getIntValue("IsAnonymous") == 1 && nick.length() > 1) nick = nick.charAt(0) + "***";
        JSONObject g = st.product(v.get("ProductID"));
        JSONObject item = g == null ? null : State.item(g, v.get("ProductItemID"));
        return obj("ReviewID", v.get("ReviewID"), "ReviewContent", v.getString("ReviewContent"), "NickName", nick,
                "IndateTime", v.getString("LogDate"), "Score", v.getDoubleValue("Score"),
                "Spec", item == null ? "" : st.spec(g, item), "ProductReviewPic", pics, "LabelList", labels);
    }

    /** One page of goods as the promotion lists show them, at their list price. */
    static JSONArray listed(List<JSONObject> gs, int page, int size) {
        JSONArray a = new JSONArray();
        for (JSONObject g : State.page(gs, page, size)) {
            JSONObject s = summary(g);
            s.put("Price", g.getDoubleValue("Price"));
            a.add(s);
        }
        return a;
    }

    static Object reductionGoods(ShopServer.Req r) {
        State st = state();
        JSONObject red = State.find(st.seed.getJSONArray("reductions"), "ReductionID", r.s("ReductionID"));
        if (red == null) return fail("活动已结束");
        List<JSONObject> gs = new ArrayList<>();
        for (Object pid : red.getJSONArray("Products")) gs.add(st.product(pid));
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        return ok(obj("APPBannerPicture", State.IMG + "reduction/" + red.getString("ReductionID") + ".png", "Title", red.getString("Name"),
                "ProductList", listed(gs, page, size), "PageInfo", State.pageInfo(gs.size(), page, size)));
    }

    static Object discountGoods(ShopServer.Req r) {
        State st = state();
        JSONObject pd = st.home.getJSONObject("promDiscount");
        if (pd == null || !r.s("PromDiscountID").isEmpty() && !r.s("PromDiscountID").equals(pd.getString("PromDiscountID")))
            return fail("活动已结束");
        List<JSONObject> gs = new ArrayList<>();
        for (JSONObject it : list(pd.getJSONArray("items"))) gs.add(st.product(it.get("ProductID")));
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        return ok(obj("bannerInfo", obj("Title", pd.getString("DName"), "ImageURL", State.IMG + "deal/" + pd.getString("PromDiscountID") + ".png"),
                "DiscountType", 1, "PromDiscountProductList", listed(gs, page, size), "PagingInfo", State.pageInfo(gs.size(), page, size)));
    }

    static Object couponGoods(ShopServer.Req r) {
        State st = state();
        JSONObject c = State.find(st.coupons, "CouponID", r.s("CouponID"));
        if (c == null) return fail("优惠券不存在");
        List<JSONObject> gs = new ArrayList<>();
        for (JSONObject g : list(st.goods)) if (MyApi.couponFits(c, g)) gs.add(g);
        int page = r.i("pageNumber", 1), size = r.i("pagesize", 20);
        JSONArray a = new JSONArray();
        for (JSONObject g : State.page(gs, page, size)) a.add(summary(g));
        return ok(obj("WapActivityPicture", State.IMG + "coupon/" + c.getString("CouponID") + ".png",
                "PromotionPlatform", c.getString("PromotionPlatform"), "BeginDate", State.now().substring(0, 10),
                "EndDate", State.days(c.getIntValue("Days")).substring(0, 10), "Title", c.getString("Title"),
                "CouponAmount", c.getIntValue("CouponAmount"), "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"),
                "UICouponProductList", a, "PagingInfo", State.pageInfo(gs.size(), page, size)));
    }
}
