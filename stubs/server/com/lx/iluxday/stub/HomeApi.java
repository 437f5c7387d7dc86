// Stand-in shop server: start ad, home feed, liked categories, version list, notices, fashion articles,
// category and brand trees, activity floors, help pages.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;

class HomeApi {

    static void register() {
        on("RestHome/Start", HomeApi::start);
        on("RestHome/HomeActivity", HomeApi::homeActivity);
        on("RestHome/Message", r -> ok(obj("MsgContent", state().home.getString("message"))));
        on("Customers/CustomerLike", HomeApi::customerLike);
        on("Customers/ModifyCustomerLike", HomeApi::modifyCustomerLike);
        on("RestHome/HomeProductCataLike", HomeApi::homeProductCataLike);
        on("System/DeviceInfoList/{page}/{size}", r -> ok(State.page(list(state().seed.getJSONArray("versions")),
                r.i("page", 1), r.i("size", 10))));
        on("InfoSite/InfoSite", HomeApi::infoSite);
        on("InfoSite/InfoSite/{type}", HomeApi::infoSite);
        on("InfoSite/news", HomeApi::news);
        on("UIProduct/GetProductCata", r -> ok(cataTree(state().categories, 1)));
        on("UIProduct/BrandList", HomeApi::brandList);
        on("RestHome/ADActivities", HomeApi::adActivities);
        on("System/HelpCenter", HomeApi::helpCenter);
    }

    static Object start(ShopServer.Req r) {
        List<JSONObject> ads = list(state().home.getJSONArray("startAds"));
        return ok(State.page(ads, r.i("pageNumber", 1), r.i("pageSize", 10)));
    }

    static String endOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return State.fmt(c.getTime());
    }

    static Object homeActivity(ShopServer.Req r) {
        State st = state();
        JSONObject h = st.home;
        String now = State.now();
        JSONObject d = new JSONObject(true);
        d.put("NowDate", now);
        d.put("BackGroundBanner", h.get("backGroundBanner"));
        d.put("BannerList", h.get("banners"));
        d.put("PDBannerList", h.get("pdBanners"));
        d.put("PDBackGroundBanner", h.get("pdBackGroundBanner"));
        d.put("ADBanner", h.get("adBanner"));
        d.put("PTBannerList", h.get("ptBanners"));
        d.put("PromptBanner", h.get("promptBanner"));
        String msg = h.getString("message");
        d.put("Message", msg == null ? null : obj("MsgContent", msg));

        JSONObject pd = h.getJSONObject("promDiscount");
        JSONArray deals = new JSONArray();
        if (pd != null)
            for (JSONObject it : list(pd.getJSONArray("items"))) {
                JSONObject g = st.product(it.getString("ProductID"));
                if (g == null) continue;
                deals.add(obj("ProductID", g.getString("ProductID"), "DName", pd.getString("DName"),
                        "EndDate", endOfToday(), "NowDate", now, "BannerLink", "", "Picture", st.image(g, 1),
                        "Price", g.getDoubleValue("Price"), "ProductName", g.getString("ProductName"),
                        "CrossBorder", g.getIntValue("CrossBorder"), "Type", 1,
                        "PromotionPrice", it.getDoubleValue("PromotionPrice"), "BusType", g.getString("BusType")));
            }
        d.put("PromDiscountList", deals);

        JSONArray floors = new JSONArray();
        for (JSONObject f : list(h.getJSONArray("floors"))) {
            JSONObject o = obj("HomeActivityID", f.getIntValue("HomeActivityID"), "Title", f.getString("Title"),
                    "BannerURL", State.IMG + "floor/" + f.getString("HomeActivityID") + ".png",
                    "ActivityURL", f.getString("ADActivityID"), "BeginDate", State.days(-1), "EndDate", State.days(30),
                    "Type", f.getIntValue("Type"), "Sort", f.getIntValue("HomeActivityID"),
                    "ADAtivityID", f.getIntValue("ADActivityID"));
            if (f.getIntValue("Type") == 1) {
                JSONArray ps = new JSONArray();
                int sort = 0;
                for (Object id : f.getJSONArray("Products")) {
                    JSONObject g = st.product(id);
                    if (g == null) continue;
                    JSONObject p = GoodsApi.summary(g);
                    p.put("HomeActivityProductID", f.getIntValue("HomeActivityID") * 100 + sort);
                    p.put("HomeActivityID", f.getIntValue("HomeActivityID"));
                    p.put("Sort", ++sort);
                    ps.add(p);
                }
                o.put("HomeActivityProduct", ps);
            } else {
                JSONObject ad = adActivity(f.getIntValue("ADActivityID"), null);
                if (ad != null) {
                    JSONArray fl = new JSONArray();
                    for (JSONObject x : list(ad.getJSONArray("ADActivityFloorList")))
                        fl.add(obj("ADActivityFloorID", x.get("ADActivityFloorID"), "Name", x.get("Name"),
                                "BannerURL", x.get("BannerURL"), "Sort", x.get("Sort"), "RecommendURL", x.get("RecommendURL"),
                                "ADActivityID", x.get("ADActivityID")));
                    o.put("ADActivity", obj("ADActivityID", ad.get("ADActivityID"), "ActivityTitle", ad.get("ActivityTitle"),
                            "Sort", 1, "BannerURL", ad.get("BannerURL"), "ADActivityFloorList", fl));
                }
            }
            floors.add(o);
        }
        d.put("HomeActivityList", floors);
        return ok(d);
    }

    /** Liked categories are the second-level categories. */
    static List<JSONObject> likeCategories() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject top : list(state().categories)) l.addAll(list(top.getJSONArray("Sub")));
        return l;
    }

    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s != null)
            for (String x : s.split(","))
                if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static Object customerLike(ShopServer.Req r) {
        JSONObject u = state().userById(r.s("CustomerID"));
        List<String> mine = ids(u == null ? null : u.getString("CataLikeIDs"));
        JSONArray a = new JSONArray();
        for (JSONObject c : likeCategories()) a.add(like(c, mine.contains(c.getString("CataID"))));
        return ok(obj("ProuductLikeList", a));
    }

    static JSONObject like(JSONObject c, boolean checked) {
        return obj("CataLikeID", c.getString("CataID"), "Name", c.getString("CataName"), "Title", c.getString("CataName"),
                "Icon", State.IMG + "cata/" + c.getString("CataID") + ".png", "IsChecked", checked ? 1 : 0);
    }

    static Object modifyCustomerLike(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        List<String> l = ids(r.s("ProductCataLikeIDs"));
        if (l.isEmpty()) return fail("请选择喜好分类");
        u.put("CataLikeIDs", String.join(",", l));
        return ok(null);
    }

    static Object homeProductCataLike(ShopServer.Req r) {
        State st = state();
        // a customer's saved likes (LikeCategoryModAtv) win over the ones the device picked at first launch
        JSONObject u = st.userById(r.s("CustomerID"));
        List<String> wanted = ids(u == null ? null : u.getString("CataLikeIDs"));
        if (wanted.isEmpty()) wanted = ids(r.s("ProductCataLikeIDs"));
        JSONArray a = new JSONArray();
        for (JSONObject c : likeCategories()) {
            if (!wanted.isEmpty() && !wanted.contains(c.getString("CataID"))) continue;
            JSONArray ps = new JSONArray();
            for (JSONObject g : list(st.goods))
                if (st.inCategory(g, c.getString("CataID")))
                    ps.add(obj("ProductID", g.getString("ProductID"), "ProductName", g.getString("ProductName"),
                            "Price", st.price(g), "ImageUrl", st.image(g, 1)));
            JSONObject o = like(c, true);
            o.put("ProductList", ps);
            a.add(o);
        }
        return ok(obj("ProuductLikeList", a));
    }

    /** Articles of a type (1 fashion, 2 beauty, 3 video; 0 or none = all), paged; the old screens read the lower-case lists. */
    static Object infoSite(ShopServer.Req r) {
        int page = r.i("pageNumber", 1), size = r.i("pagesize", r.i("PageSize", 20));
        String type = r.s("type");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject n : list(state().news))
            if (type.isEmpty() || "0".equals(type) || type.equals(n.getString("Type"))) all.add(n);
        JSONArray news = new JSONArray(), activity = new JSONArray(), video = new JSONArray();
        for (JSONObject n : State.page(all, page, size)) {
            JSONObject o = newsItem(n);
            news.add(o);
            if (n.getIntValue("Type") == 2)
                activity.add(obj("ActivityID", n.get("newsID"), "Title", n.get("title"), "Content", n.get("Content"),
                        "ImgUrl", o.get("ImgUrl"), "Indatetime", n.get("Indatetime"), "Commend", n.get("Commend")));
            if (n.getIntValue("Type") == 3)
                video.add(obj("VideoID", n.get("newsID"), "Title", n.get("title"), "Content", n.get("Content"), "ImageUrl", o.get("ImgUrl")));
        }
        JSONObject info = State.pageInfo(all.size(), page, size);
        return ok(obj("News", news, "PageInfo", info, "news", news, "activity", activity, "video", video, "pageInfo", info));
    }

    static JSONObject newsItem(JSONObject n) {
        JSONObject o = new JSONObject(true);
        o.putAll(n);
        o.put("NewsID", n.get("newsID"));
        o.put("Title", n.get("title"));
        o.put("ImgUrl", State.IMG + "news/" + n.getString("newsID") + ".png");
        o.put("ImageUrl", o.get("ImgUrl"));
        return o;
    }

    static Object news(ShopServer.Req r) {
        JSONObject n = State.find(state().news, "newsID", r.s("newsID"));
        if (n == null) return fail("文章不存在");
        n.put("VisitCount", String.valueOf(n.getIntValue("VisitCount") + 1));
        return ok(newsItem(n));
    }

    static JSONArray cataTree(JSONArray cs, int level) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list(cs)) {
            JSONArray sub = c.getJSONArray("Sub");
            a.add(obj("CataID", c.getString("CataID"), "CataName", c.getString("CataName"), "LevelNum", level,
                    "CataImgUrl", State.IMG + "cata/" + c.getString("CataID") + ".png",
                    "SubCategories", sub == null ? null : cataTree(sub, level + 1)));
        }
        return a;
    }

    static JSONObject brandItem(JSONObject b) {
        return obj("BrandID", b.getString("BrandID"), "BrandName", b.getString("BrandName"),
                "BrandNamePY", b.getString("BrandNamePY"), "CountryName", b.getString("CountryName"),
                "ImgUrl", State.IMG + "brand/" + b.getString("BrandID") + ".png");
    }

    static Object brandList(ShopServer.Req r) {
        State st = state();
        String cata = r.s("ProductCataid");
        JSONArray exclusive = new JSONArray(), all = new JSONArray();
        List<JSONObject> bs = new ArrayList<>(list(st.brands));
        bs.sort((a, b) -> a.getString("BrandName").compareTo(b.getString("BrandName")));
        for (JSONObject b : bs) {
            boolean has = false;
            for (JSONObject g : list(st.goods))
                if (b.getString("BrandID").equals(g.getString("BrandID")) && (cata.isEmpty() || st.inCategory(g, cata)))
                    has = true;
            if (!has) continue;
            all.add(brandItem(b));
            if (b.getIntValue("Exclusive") == 1) exclusive.add(brandItem(b));
        }
        JSONArray info = new JSONArray();
        for (JSONObject c : list(st.categories))
            info.add(obj("CataID", c.getString("CataID"), "CataName", c.getString("CataName"), "LevelNum", "1",
                    "CataImgUrl", State.IMG + "cata/" + c.getString("CataID") + ".png"));
        return ok(obj("BrandList", exclusive, "CataBrandList", Arrays.asList(obj("TOPCata", "全部品牌", "BrandList", all)),
                "CataInfo", info));
    }

    /** An activity page: its coupons (with whether this customer has them) and floors of goods. */
    static JSONObject adActivity(int id, JSONObject user) {
        State st = state();
        JSONObject a = State.find(st.seed.getJSONArray("adActivities"), "ADActivityID", String.valueOf(id));
        if (a == null) return null;
        JSONArray coupons = new JSONArray();
        for (Object cid : a.getJSONArray("Coupons")) {
            JSONObject c = State.find(st.coupons, "CouponID", String.valueOf(cid));
            if (c == null) continue;
            boolean has = user != null && MyApi.owns(user.getString("CustomerID"), c.getString("CouponID"));
            coupons.add(obj("CouponID", c.getString("CouponID"), "CouponAmount", c.getDoubleValue("CouponAmount"),
                    "OrderAmountLimit", c.getDoubleValue("OrderAmountLimit"), "Title", c.getString("Title"),
                    "BeginDate", State.now().substring(0, 10), "EndDate", State.days(c.getIntValue("Days")).substring(0, 10),
                    "HasCouponCode", has ? "已领取" : "立即领取"));
        }
        JSONArray floors = new JSONArray();
        int sort = 0;
        for (JSONObject f : list(a.getJSONArray("Floors"))) {
            JSONArray ps = new JSONArray();
            int ps0 = 0;
            for (Object pid : f.getJSONArray("Products")) {
                JSONObject g = st.product(pid);
                if (g == null) continue;
                JSONObject p = GoodsApi.summary(g);
                p.put("ADActivityFloorProductID", f.getIntValue("ADActivityFloorID") * 100 + ps0);
                p.put("ADActivityFloorID", f.getIntValue("ADActivityFloorID"));
                p.put("Sort", ++ps0);
                ps.add(p);
            }
            String fid = f.getString("ADActivityFloorID");
            floors.add(obj("ADActivityFloorID", f.getIntValue("ADActivityFloorID"), "Name", f.getString("Name"),
                    "BannerURL", State.IMG + "adfloor/" + fid + ".png", "Sort", ++sort,
                    "RecommendURL", State.IMG + "adfloor/" + fid + "_r.png", "ADActivityID", id, "ADProductList", ps,
                    "ADBannerList", Arrays.asList(obj("ADActivityFloorBannerID", f.getIntValue("ADActivityFloorID"),
                            "ADActivityFloorID", f.getIntValue("ADActivityFloorID"), "ImageUrl", State.IMG + "adfloor/" + fid + "_b.png",
                            "PageLink", "", "GroupType", 1, "BannerIndex", 1, "LayerIndex", 1, "Sort", 1))));
        }
        return obj("ADActivityID", id, "ActivityTitle", a.getString("ActivityTitle"), "Sort", 1,
                "BannerURL", State.IMG + "ad/" + id + ".png", "ADActivityCouponList", coupons, "ADActivityFloorList", floors);
    }

    static Object adActivities(ShopServer.Req r) {
        JSONObject a = adActivity(r.i("ADActivityID", 0), r.user());
        return a == null ? fail("活动不存在") : ok(a);
    }

    static Object helpCenter(ShopServer.Req r) {
        JSONObject help = state().seed.getJSONObject("help");
        JSONObject h = help.getJSONObject(r.s("Type"));
        if (h == null) return fail("帮助页不存在");
        return ok(obj("Type", r.s("Type"), "Title", h.getString("Title"), "Content", h.getString("Content")));
    }
}
