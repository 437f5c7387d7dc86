package com.lx.iluxday.browse;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lx.iluxday.stub.ShopServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers for the browse tests: whole-list layout, finding views by text, taps and pulls. */
class BrowseKit {

    /** Puts a list the server keeps back as it is now, when closed (so a test leaves the seeded state as it found it). */
    static AutoCloseable restoring(JSONArray list) {
        JSONArray copy = JSON.parseArray(list.toJSONString());
        return () -> {
            synchronized (ShopServer.state()) {
                list.clear();
                list.addAll(copy);
            }
        };
    }

    /** Lays a view out tall enough for every row of its list to be on screen. */
    static void tall(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, Math.max(v.getMeasuredHeight(), 800));
    }

    /** Lays a list out at screen size and scrolls it to its end, as a finger would (load-more starts there). */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 1_000_000);
    }

    /** The first visible text view under root showing exactly text. */
    static TextView byText(View root, String text) {
        TextView t = find(root, text);
        assertNotNull("no view shows " + text, t);
        return t;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The shown dialog holding a view with this id. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog shown with that view");
    }

    /** Every visible view with this id under root, in order. */
    static List<View> all(View root, int id) {
        List<View> l = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return l;
        if (root.getId() == id) l.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return l;
    }

    /** A finger's tap at the middle of v (goes to whatever child lies there). */
    static void tap(View v) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger pulling a list down from its top and letting go. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The nearest clickable view holding v (v itself if clickable). */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull("nothing to tap", v);
        return v;
    }
}
