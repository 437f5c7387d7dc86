/*
 * Robolectric tests of the goods list screen: keyword search, sorting by price, the filter drawer,
 * a custom price range and paging. Expected results are computed from the stub server's goods with
 * catalogue, hasA and the state's price and deal helpers. They are compared with the shown names
 * as sorted sets, so row order matters only in the sort test. names waits for the adapter, lays
 * the list out and reads each row's name view. filter opens the drawer, clears it, and confirms
 * one option per row. The paging test adds 25 copies of a product under the state's lock.
 */
package com.lx.iluxday.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static com.lx.iluxday.browse.BrowseKit.byText;
import static com.lx.iluxday.browse.BrowseKit.clickable;
import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list — search, sort by price, the filter drawer, paging. */
public class GoodsListTest extends AppTest {

    static GoodsListAtv open(String extra, String value) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsListAtv.class).putExtra(extra, value);
        // Only one string extra is passed, such as keyword.
        return Robolectric.buildActivity(GoodsListAtv.class, in).setup().get();
    }

    /** The product names the list shows, in order (once the server has answered). */
    static List<String> names(GoodsListAtv a) {
        RecyclerView rv = a.findViewById(R.id.rcy);
        // This waitFor is not asserted; names reads whatever rows exist when it returns. The
        // adapter's count includes three items that are not products, as the paging test's
        // arithmetic assumes.
        waitFor(() -> rv.getAdapter().getItemCount() > 3);
        tall(rv);
        List<String> l = new ArrayList<>();
        // Only attached children are read, so the result reflects the laid-out rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a name view, such as the non-product items, are skipped, and names are
            // trimmed before comparison.
            if (t != null) l.add(t.getText().toString().trim());
        }
        return l;
    }

    /** Names of the catalogue's goods that pass the test, sorted. */
    static Set<String> catalogue(java.util.function.Predicate<JSONObject> test) {
        // Collecting into a TreeSet sorts the names and drops duplicate names.
        return State.list(ShopServer.state().goods).stream().filter(test).map(g -> g.getString("ProductName"))
                .collect(Collectors.toCollection(TreeSet::new));
    }

    static boolean hasA(JSONObject g) {
        // This serves as the expected match for the keyword "a" and ignores case.
        return g.getString("ProductName").toLowerCase().contains("a");
    }

    /** Applies the drawer: opens it, picks the options under each filter row, confirms. */
    static void filter(GoodsListAtv a, Object... rowAndOptions) {
        click(a.findViewById(R.id.v_edit));
        // Clearing first keeps earlier picks from carrying over. The later filter calls in the
        // drawer test expect only their own conditions.
        click(a.findViewById(R.id.b_opt_clear));
        for (int i = 0; i < rowAndOptions.length; i += 2) {
            click(a.findViewById((Integer) rowAndOptions[i]));
            View options = a.findViewById(R.id.rcy_option);
            tall(options);
            click(clickable(byText(options, (String) rowAndOptions[i + 1])));
            // b_opt_ok2 confirms one row's option, and b_opt_ok after the loop applies the whole
            // drawer.
            click(a.findViewById(R.id.b_opt_ok2));
        }
        click(a.findViewById(R.id.b_opt_ok));
    }

    @Test
    public void searchSortByPriceAndOpenAProduct() {
        GoodsListAtv a = open("keyword", "a");
        assertEquals(catalogue(GoodsListTest::hasA), new TreeSet<>(names(a)));

        State st = ShopServer.state();
        // The expected ascending order comes from the state's prices; a stable sort keeps
        // catalogue order for equal prices.
        List<String> up = State.list(st.goods).stream().filter(GoodsListTest::hasA)
                .sorted(Comparator.comparingDouble(st::price)).map(g -> g.getString("ProductName")).collect(Collectors.toList());
        // The first click sorts ascending and the second sorts descending. Both are polled because
        // each reloads from the server.
        click(a.findViewById(R.id.b_price));
        assertTrue(waitFor(() -> names(a).equals(up)));
        click(a.findViewById(R.id.b_price));
        List<String> down = new ArrayList<>(up);
        java.util.Collections.reverse(down);
        assertTrue(waitFor(() -> names(a).equals(down)));

        RecyclerView rv = a.findViewById(R.id.rcy);
        click(clickable(byText(rv, down.get(0))));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailAtv.class.getName(), next.getComponent().getClassName());
        // The first row when sorting down is the dearest match, product 104.
        assertEquals("104", next.getStringExtra("ProductID"));
    }

    @Test
    public void drawerFiltersByOriginBrandPriceDiscountAndDelivery() {
        State st = ShopServer.state();
        GoodsListAtv a = open("keyword", "a");
        names(a);

        filter(a, R.id.b_ssd, "日本", R.id.b_discount, "限时特价");
        assertEquals("日本 ", text(a, R.id.t_ssd_names));
        // For these two options the expected set is goods matching "a" with brand id 3 and a deal.
        assertTrue(waitFor(() -> new TreeSet<>(names(a)).equals(catalogue(g -> hasA(g) && "3".equals(g.getString("BrandID"))
                && st.deal(g) != null))));

        filter(a, R.id.b_pp, "Camellia", R.id.b_jg, "100 ～ 300");
        // The label drops the spaces that the option text has around ～.
        assertEquals("100～300", text(a, R.id.t_price_name));
        assertTrue(waitFor(() -> new TreeSet<>(names(a)).equals(catalogue(g -> "3".equals(g.getString("BrandID"))
                && st.price(g) >= 100 && st.price(g) <= 300))));

        filter(a, R.id.b_driver, "海外直邮");
        // The delivery option is checked against BusType S03.
        assertTrue(waitFor(() -> new TreeSet<>(names(a)).equals(catalogue(g -> hasA(g) && "S03".equals(g.getString("BusType"))))));
    }

    @Test
    public void customPriceNeedsMaxAboveMin() {
        GoodsListAtv a = open("keyword", "a");
        names(a);
        click(a.findViewById(R.id.v_edit));
        click(a.findViewById(R.id.b_jg));
        EditText min = a.findViewById(R.id.edt_min_price), max = a.findViewById(R.id.edt_max_price);
        min.requestFocus();
        min.setText("500");
        max.setText("100");
        click(a.findViewById(R.id.b_opt_ok2));
        // A maximum below the minimum is rejected with a toast, and the drawer's option panel
        // stays open.
        assertEquals("最高价格不能下于最低价格", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.div_opt).getVisibility());

        max.setText("1000");
        click(a.findViewById(R.id.b_opt_ok2));
        // Once max exceeds min, the row confirms and its label shows the range as "500～1000".
        assertEquals("500～1000", text(a, R.id.t_price_name));
        click(a.findViewById(R.id.b_opt_ok));
        State st = ShopServer.state();
        assertTrue(waitFor(() -> new TreeSet<>(names(a)).equals(catalogue(g -> hasA(g) && st.price(g) >= 500 && st.price(g) <= 1000))));
    }

    @Test
    public void longResultsComeTwentyAPage() throws Exception {
        State st = ShopServer.state();
        try (AutoCloseable seeded = BrowseKit.restoring(st.goods)) {
            // The state is locked while goods is changed, as forgetCoupon does for coupons.
            synchronized (st) {
                for (int i = 1; i <= 25; i++) {
                    // Each copy of product 401 gets a new id from 9001 to 9025 and a name ending
                    // in 1 to 25.
                    JSONObject g = st.product("401").clone();
                    g.put("ProductID", String.valueOf(9000 + i));
                    g.put("ProductName", "巧克力礼盒" + i);
                    st.goods.add(g);
                }
            }
            GoodsListAtv a = open("keyword", "巧克力");
            RecyclerView rv = a.findViewById(R.id.rcy);
            // The first page shows 20 products (an adapter count of 23).
            assertTrue(waitFor(() -> rv.getAdapter().getItemCount() - 3 == 20));
            BrowseKit.scrollToEnd(rv);
            // Scrolling to the end loads the rest: the 25 copies plus one seeded match make 26.
            assertTrue(waitFor(() -> rv.getAdapter().getItemCount() - 3 == 26));
            assertEquals(26, names(a).size());
        }
    }
}
