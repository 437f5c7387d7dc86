/*
 * Walks the categories tab of MainAtv: the category tree in ClazFge and the brand page in
 * ClassifyFragment2, each of which hands off to GoodsListAtv with an extra naming a category or a
 * brand. The static helpers find a fragment anywhere in the nested fragment tree, read the texts
 * of every row an AdapterView's adapter builds, and click a row by its text. The brand test also
 * checks the page layout, that switching tabs fetches again, and the toast shown when offline.
 * FashionTest reuses fragment to reach its own tab.
 */
package com.lx.iluxday.browse;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.fragment.ClassifyFragment2;
import com.lx.iluxday.ui.view.fragment.main.ClazFge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lx.iluxday.browse.BrowseKit.byText;
import static com.lx.iluxday.browse.BrowseKit.clickable;
import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab (category tree, brands) leading to the goods list. */
public class CategoryTest extends AppTest {

    /**
     * Builds MainAtv with an explicit component intent and switches to the class tab.
     */
    static MainAtv classTab() {
        MainAtv main = Robolectric.buildActivity(MainAtv.class, new Intent(RuntimeEnvironment.getApplication(), MainAtv.class)).setup().get();
        click(main.findViewById(R.id.btn_class));
        return main;
    }

    /**
     * Searches depth-first through each fragment's child fragments, so a fragment nested inside a
     * tab fragment is still found; returns null when none matches.
     */
    static <T extends Fragment> T fragment(List<Fragment> fs, Class<T> c) {
        for (Fragment f : fs) {
            if (c.isInstance(f)) return c.cast(f);
            T in = fragment(f.getChildFragmentManager().getFragments(), c);
            if (in != null) return in;
        }
        return null;
    }

    /**
     * Each row is built from the adapter with no recycled view, so rows off screen are read too;
     * their texts are appended in row order.
     */
    static List<String> names(AdapterView<?> v) {
        List<String> l = new ArrayList<>();
        ListAdapter a = (ListAdapter) v.getAdapter();
        for (int i = 0; i < a.getCount(); i++) l.addAll(texts(a.getView(i, null, v)));
        return l;
    }

    /**
     * Clicks the first row whose texts contain name by calling performItemClick with a freshly
     * built view, so the item listener fires as it would on a tap; fails when no row matches.
     */
    static void tap(AdapterView<?> v, String name) {
        ListAdapter a = (ListAdapter) v.getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            if (texts(a.getView(i, null, v)).contains(name)) {
                v.performItemClick(a.getView(i, null, v), i, a.getItemId(i));
                return;
            }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void categoryTreeOpensItsGoods() {
        MainAtv main = classTab();
        View clz = fragment(main.getSupportFragmentManager().getFragments(), ClazFge.class).getView();
        View names = clz.findViewById(R.id.recycler_clz_names);
        // The names fill in once the server answers, so the test waits for any row.
        assertTrue(waitFor(() -> texts(names).size() > 0));
        // Laying the list out tall puts all seven names on screen before they are read.
        tall(names);
        assertEquals(List.of("女装", "男装", "护肤", "彩妆", "奶粉", "玩具", "零食"), texts(names));
        View right = clz.findViewById(R.id.recycler_clz);
        tall(right);
        // clickable climbs from the label up to the view that holds the click listener.
        click(clickable(byText(right, "连衣裙")));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListAtv.class.getName(), next.getComponent().getClassName());
        // The goods list is selected through the cate_id extra exactly as the category row carries
        // it.
        assertEquals("3!111", next.getStringExtra("cate_id"));
        GoodsListAtv list = Robolectric.buildActivity(GoodsListAtv.class, next).setup().get();
        // A goods list built from that intent shows only this category's goods, with the category
        // name as its title.
        assertEquals(List.of("Aurora 真丝连衣裙"), GoodsListTest.names(list));
        assertEquals("连衣裙", text(list, R.id.navbar_title));
    }

    @Test
    public void brandsByCategoryOpenTheBrandsGoods() {
        MainAtv main = classTab();
        View clz = fragment(main.getSupportFragmentManager().getFragments(), ClazFge.class).getView();
        click(clz.findViewById(R.id.rl_brand));
        ClassifyFragment2 brands = fragment(main.getSupportFragmentManager().getFragments(), ClassifyFragment2.class);
        AdapterView<?> exclusive = brands.getView().findViewById(R.id.gv_exclusive_brand);
        AdapterView<?> all = brands.getView().findViewById(R.id.lv_all_brand);
        // The exclusive grid is filled by the first brand reply, so waiting on it means the lists
        // have loaded.
        assertTrue(waitFor(() -> exclusive.getAdapter().getCount() > 0));
        assertEquals(List.of("Aurora", "Belle Maison", "Camellia"), names(exclusive));
        assertTrue(names(all).containsAll(List.of("Aurora", "Belle Maison", "Camellia", "Dandelion", "Everest")));
        // the page shows no search field and no second tab row; the brand list takes the height
        View page = brands.getView();
        // The page is laid out so that visibility and heights can be compared.
        layout(page);
        assertFalse(page.findViewById(R.id.et_search).isShown() || page.findViewById(R.id.tv_calssify).isShown());
        // The list must take more than nine tenths of the page; for an 800-pixel page that means
        // taller than 720.
        assertTrue(all.getHeight() > page.getHeight() * 9 / 10);

        // the 母婴 tab asks again for that category's brands only
        click(brands.getView().findViewById(R.id.rl_infant));
        // The exclusive grid empties for this category, which shows that the new reply has
        // arrived.
        assertTrue(waitFor(() -> exclusive.getAdapter().getCount() == 0));
        assertEquals("母婴", ((TextView) brands.getView().findViewById(R.id.tv_infant)).getText().toString());
        assertTrue(names(all).contains("Dandelion") && !names(all).contains("Aurora"));

        tap(all, "Dandelion");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Brands are passed by id, as a string, in the brand extra.
        assertEquals("4", next.getStringExtra("brand"));
        GoodsListAtv list = Robolectric.buildActivity(GoodsListAtv.class, next).setup().get();
        assertEquals(List.of("Dandelion 婴儿奶粉1段", "Dandelion 益智积木"), GoodsListTest.names(list));

        // offline, the tabs only say so
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next tab tap shows the offline toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(brands.getView().findViewById(R.id.rl_food));
        assertEquals("无网络链接", ShadowToast.getTextOfLatestToast());
    }
}
