/*
 * Checks the older home screens against the goods, brands and activities in the stub server's
 * state. The global-goods screen groups brands by country; the search screen turns a hot key or a
 * history row into a boutique search; the class search turns a typed word into suggestions. New
 * goods are counted by label, and an activity floor and a goods detail are checked against the
 * server.
 */
package com.lx.iluxday.old;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.home.BoutiqueActivity;
import com.lx.iluxday.ui.home.GlobalGoodsActivity;
import com.lx.iluxday.ui.home.HomeSearchActivity;
import com.lx.iluxday.ui.home.NewGoodsActivity;
import com.lx.iluxday.ui.view.activity.ClazSearchAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv3;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv3;
import com.lx.iluxday.ui.view.fragment.main.HomeFge2;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global goods, boutique and new-goods search, and the other home / detail versions. */
public class OldHomeTest extends AppTest {

    @Test
    public void globalGoodsGroupsTheGoodsByCountry() {
        HomeFge2 home = OldKit.host(new HomeFge2());
        View root = home.getView();
        // The home view is laid out so that the global-goods button can be clicked.
        layout(root);
        click(root.findViewById(R.id.btn_gold_goods));
        GlobalGoodsActivity a = next(home.getActivity(), GlobalGoodsActivity.class);
        ListView lv = a.findViewById(R.id.lv_global_goods);
        // A set removes repeated countries, so two brands from one country make a single list row.
        Set<String> countries = new HashSet<>();
        for (Object b : ShopServer.state().brands) countries.add(((JSONObject) b).getString("CountryName"));
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == countries.size()));
        // The row is built straight from the adapter and laid out so that its inner goods list has
        // children to read.
        View row = lv.getAdapter().getView(0, null, lv);
        layout(row);
        RecyclerView goods = row.findViewById(R.id.gv_global_goods);
        assertEquals(2, goods.getAdapter().getItemCount()); // Aurora (中国): 101, 102
        assertTrue(texts(goods).contains("Aurora 真丝连衣裙"));
        click(row.findViewById(R.id.iv_goods));
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsListAtv.class.getName(), list.getComponent().getClassName());
        // The goods list is started with the row's country as an extra.
        assertEquals("中国", list.getStringExtra("country"));
    }

    @Test
    public void hotKeysAndKeywordSuggestionsSearchTheBoutiqueList() {
        // Seeds two history terms; commit writes them before the search screen reads them on
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0).edit()
                .putString("search_history", "口红,面霜,").commit();
        HomeSearchActivity s = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        GridView hot = s.findViewById(R.id.gv_hote_search);
        // The hot-key grid must hold six entries; entry 4 is passed as both position and id.
        assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 6));
        hot.performItemClick(hot.getAdapter().getView(4, null, hot), 4, 4); // "T恤"
        // This consumes the hot-key launch, so the intent read below is the one started by the
        // history row.
        BoutiqueActivity b = next(s, BoutiqueActivity.class);
        // a history row, in the list the typed text narrows, searches its own term
        ((EditText) s.findViewById(R.id.et_search)).setText("面");
        ListView history = s.findViewById(R.id.lv_history);
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("面霜", shadowOf(s).getNextStartedActivity().getStringExtra("search_key"));
        GridView grid = b.findViewById(R.id.gv_boutique);
        // The boutique grid from the hot key holds a single matching item.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 1));
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("Aurora 纯棉T恤"));

        ClazSearchAtv c = Robolectric.buildActivity(ClazSearchAtv.class).setup().get();
        ((EditText) c.findViewById(R.id.et_search)).setText("Camellia");
        RecyclerView rcy = c.findViewById(R.id.rcy);
        // The typed brand yields three suggestions; the list is laid out so the third one, child
        // 2, exists for the click.
        assertTrue(waitFor(() -> rcy.getAdapter().getItemCount() == 3));
        layout(rcy);
        click(rcy.getChildAt(2));
        BoutiqueActivity b2 = next(c, BoutiqueActivity.class);
        GridView grid2 = b2.findViewById(R.id.gv_boutique);
        // The search from that suggestion finds a single boutique item.
        assertTrue(waitFor(() -> grid2.getAdapter().getCount() == 1));
        assertTrue(texts(grid2.getAdapter().getView(0, null, grid2)).contains("Camellia 丝绒口红"));
    }

    @Test
    public void newGoodsListsTheGoodsLabelledNew() {
        NewGoodsActivity a = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gv_new_goods);
        int labelled = 0;
        // Counts the server's goods whose ProductLabel contains the new label; the screen must
        // list exactly that many.
        for (Object g : ShopServer.state().goods)
            if (((JSONObject) g).getString("ProductLabel").contains("新品")) labelled++;
        // A final copy is made because the lambda cannot capture labelled, which changes in the
        // loop.
        final int n = labelled;
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == n));
    }

    @Test
    public void floorGridAndDragDetailShowTheServersGoods() {
        HomeActvityFloorAtv3 floor = Robolectric.buildActivity(HomeActvityFloorAtv3.class,
                new Intent().putExtra("ADActivityID", 2)).setup().get();
        RecyclerView rv = floor.findViewById(R.id.recycler_view);
        // Laying out inside the wait means rows that arrive late are bound and can be read.
        assertTrue(waitFor(() -> {
            layout(rv);
            return texts(rv).contains("Aurora 纯棉T恤") && texts(rv).contains("Dandelion 益智积木");
        }));
        assertFalse(texts(rv).contains("Everest 黑巧克力"));   // activity 75's

        // A logged-in customer is needed for the collect button.
        String me = OldKit.newCustomer("13900001608", "");
        login(me);
        Intent i = new Intent().putExtra("goods_id", "202");
        GoodsDetailAtv3 d = Robolectric.buildActivity(GoodsDetailAtv3.class, i).setup().get();
        View root = d.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("Camellia 修护精华液")));
        click(d.findViewById(R.id.v_collect));
        // The collect must add a favourite on the server for this customer and product 202.
        assertTrue(waitFor(() -> State.list(ShopServer.state().favourites).stream()
                .anyMatch(f -> me.equals(f.getString("CustomerID")) && "202".equals(f.getString("ProductID")))));
    }
}
