/*
 * Checks that editing liked categories in LikeCategoryModAtv, reached from the My tab, is saved on
 * the server and changes the home list's "猜你喜欢" rows. The static helpers find rows by the text of
 * their tv_title views. laidOut gives a RecyclerView a tall exact size so its rows exist as child
 * views, titles gathers those texts, and tap clicks the row showing a given title. openFromMy
 * opens the editor, waits for its rows and switches it into edit mode with v_edit.
 */
package com.lx.iluxday.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.activity.LikeCategoryModAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Edit liked categories (LikeCategoryModAtv); home's "猜你喜欢" follows. */
public class LikeCategoryTest extends AppTest {

    /** Lays the list out tall enough for all its rows. */
    static RecyclerView laidOut(RecyclerView rv) {
        // At a 20000-pixel height the RecyclerView binds every row at once; at a screen-sized
        // height only the visible rows would be children, and tap could miss a row further down.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv;
    }

    /** The row titles (tv_title) the list shows. */
    static List<String> titles(View v) {
        List<String> out = new ArrayList<>();
        // Only views that are themselves VISIBLE count, so a visible title inside a hidden parent
        // is still collected.
        if (v.getId() == R.id.tv_title && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(titles(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void tap(RecyclerView rv, String title) {
        // The list is laid out again before each tap, so rows added or rebound since the last pass
        // are children.
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (titles(rv.getChildAt(i)).contains(title)) {
                click(rv.getChildAt(i));
                return;
            }
        // Reached only when no row shows the title, so a renamed category fails here instead of
        // tapping some other row.
        throw new AssertionError("no row " + title);
    }

    static LikeCategoryModAtv openFromMy(MainAtv main) {
        click(main.findViewById(R.id.btn_my));
        click(main.findViewById(R.id.b_like_category));
        LikeCategoryModAtv like = next(main, LikeCategoryModAtv.class);
        RecyclerView rcy = like.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> rcy.getAdapter().getItemCount() > 0));
        click(like.findViewById(R.id.v_edit));
        return like;
    }

    @Test
    public void savedLikesChangeHomeGuessYouLike() {
        JSONObject u = login(newUser("123456"));
        u.put("CataLikeIDs", "11,21");
        // the picks of the first launch stay on the device
        RuntimeEnvironment.getApplication().getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE).edit().putString("CataIDs", "11,21").putBoolean("isBind", true).commit();
        MainAtv main = Robolectric.buildActivity(MainAtv.class, new Intent()).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> titles(laidOut(home)).contains("护肤")));
        assertTrue(titles(home).contains("女装"));

        LikeCategoryModAtv like = openFromMy(main);
        RecyclerView rcy = like.findViewById(R.id.rcy);
        // Starting from "11,21", whose rows 女装 and 护肤 show on home, these taps clear both and pick
        // 零食; saving with v_edit leaves "41" on the server, and home swaps 护肤 for 零食.
        tap(rcy, "女装");
        tap(rcy, "护肤");
        tap(rcy, "零食");
        click(like.findViewById(R.id.v_edit));
        assertTrue(waitFor(like::isFinishing));
        assertEquals("41", u.getString("CataLikeIDs"));
        assertTrue(waitFor(() -> titles(laidOut(home)).contains("零食")));
        assertFalse(titles(home).contains("护肤"));
    }

    @Test
    public void noneChosenIsRefused() {
        JSONObject u = login(newUser("123456"));
        u.put("CataLikeIDs", "11,21");
        MainAtv main = Robolectric.buildActivity(MainAtv.class, new Intent()).setup().get();
        LikeCategoryModAtv like = openFromMy(main);
        RecyclerView rcy = like.findViewById(R.id.rcy);
        tap(rcy, "女装");
        tap(rcy, "护肤");
        // With both picks cleared the start button is refused, the editor stays open and the
        // server keeps "11,21".
        click(like.findViewById(R.id.btn_start));
        toast("请选择喜好分类");
        assertFalse(like.isFinishing());
        assertEquals("11,21", u.getString("CataLikeIDs"));
    }
}
