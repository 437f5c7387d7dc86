/*
 * Tests the search screen on Robolectric. search types a keyword and fires the field's IME search
 * action, as the keyboard's search key does. history reads the texts of the history list view. The
 * tests check the hot words against the seed, the keyword that a tap or a search sends to the
 * goods list, and the history. That history puts a repeated word first, keeps the ten newest,
 * reappears on a new screen and is removed from SharedPreferences when cleared.
 */
package com.lx.iluxday.browse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.SearchGoodsAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lx.iluxday.browse.BrowseKit.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search — hot words, a typed keyword, the history kept and cleared. */
public class SearchTest extends AppTest {

    static SearchGoodsAtv open() {
        return Robolectric.buildActivity(SearchGoodsAtv.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGoodsAtv.class)).setup().get();
    }

    /**
     * Sends the search action to the field itself, so the screen's editor-action listener runs
     * just as it does for a real key press.
     */
    static void search(SearchGoodsAtv s, String keyword) {
        EditText t = s.findViewById(R.id.t_keyword);
        t.setText(keyword);
        t.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> history(SearchGoodsAtv s) {
        return texts(s.findViewById(R.id.d_history_list));
    }

    @Test
    public void searchFromHomeByHotWordAndKeyword() {
        MainAtv main = Robolectric.buildActivity(MainAtv.class, new Intent(RuntimeEnvironment.getApplication(), MainAtv.class)).setup().get();
        click(main.findViewById(R.id.div_search));
        SearchGoodsAtv s = next(main, SearchGoodsAtv.class);
        View hot = s.findViewById(R.id.d_hot_list);
        // Hot words come from the seed's hotKeys. The list must show them in the same order, with
        // no others.
        List<String> words = ShopServer.state().seed.getJSONArray("hotKeys").toJavaList(String.class);
        assertTrue(waitFor(() -> texts(hot).equals(words)));

        // Tapping a hot word starts the next screen with that word as its keyword extra.
        click(byText(hot, "面霜"));
        assertEquals("面霜", shadowOf(s).getNextStartedActivity().getStringExtra("keyword"));

        search(s, "口红");
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(GoodsListAtv.class.getName(), next.getComponent().getClassName());
        // A typed search is added to the history right away, before the goods list is opened.
        assertEquals(List.of("口红"), history(s));
        GoodsListAtv list = Robolectric.buildActivity(GoodsListAtv.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        // The goods list built from that intent must load a product matching the keyword.
        assertTrue(waitFor(() -> texts(root).contains("Camellia 丝绒口红")));
    }

    @Test
    public void historyKeepsTenNewestAndIsCleared() {
        SearchGoodsAtv s = open();
        // A keyword of only spaces starts nothing and leaves the history list hidden.
        search(s, "   ");
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals(View.GONE, s.findViewById(R.id.d_history_list).getVisibility());

        // a repeat moves to the front; the eleventh word drops the oldest
        for (String w : new String[]{"词1", "词2", "词3", "词1"}) search(s, w);
        // Trace: 词1, 词2, 词3 give [词3, 词2, 词1]. Searching 词1 again moves it to the front, giving
        // [词1, 词3, 词2].
        assertEquals(List.of("词1", "词3", "词2"), history(s));
        // Eight more words would make 11 entries, so the oldest, 词2, is dropped. That leaves 词11
        // down to 词4, followed by 词1 and 词3, ten in all.
        for (int i = 4; i <= 11; i++) search(s, "词" + i);
        List<String> expected = new ArrayList<>();
        for (int i = 11; i >= 4; i--) expected.add("词" + i);
        expected.addAll(List.of("词1", "词3"));
        assertEquals(expected, history(s));
        // a later visit reads the same history
        assertEquals(expected, history(open()));

        // Clearing asks for confirmation first. Only the positive button removes the history.
        click(s.findViewById(R.id.iv_del_history_search));
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗?", ((TextView) dlg.findViewById(android.R.id.message)).getText().toString());
        click(dlg.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, s.findViewById(R.id.d_history_list).getVisibility());
        // The history lives in the "searchHishtory" preferences under "searchList", and clearing
        // removes that key.
        assertNull(s.getSharedPreferences("searchHishtory", Context.MODE_PRIVATE).getString("searchList", null));
    }
}
