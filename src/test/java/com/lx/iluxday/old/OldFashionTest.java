/*
 * Drives the old fashion tab's article lists against the stub server's news data. A hosted
 * FashionFragment loads the news list and the activity list, and its buttons open the expert,
 * beauty and video lists, each leading to a detail screen. The likes helper reads an article's
 * like count straight from the server state, so a like can be checked on the server side as well
 * as on screen.
 */
package com.lx.iluxday.old;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.fashion.BeautyActivity;
import com.lx.iluxday.ui.fashion.BeautyDetailsActivity;
import com.lx.iluxday.ui.fashion.ExpertActivity;
import com.lx.iluxday.ui.fashion.ExpertDetailsActivity;
import com.lx.iluxday.ui.fashion.VideoActivity;
import com.lx.iluxday.ui.fashion.VideoDetailsActivity;
import com.lx.iluxday.ui.home.FashionDetailsActivity;
import com.lx.iluxday.ui.view.fragment.FashionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Expert / beauty / video articles, from the old fashion tab. */
public class OldFashionTest extends AppTest {

    /**
     * Looks up the news record by its newsID, held as a string, and reads its Commend count; it
     * fails with a null pointer if no record has that id.
     */
    static int likes(int newsId) {
        return State.find(ShopServer.state().news, "newsID", String.valueOf(newsId)).getIntValue("Commend");
    }

    @Test
    public void expertArticleOpensFromTheFashionTabAndTakesOneLikeADay() {
        FashionFragment f = OldKit.host(new FashionFragment());
        ListView news = (ListView) f.findViewById(R.id.lv_shisahnglist);
        // The list must hold one row per news record in the server state, not just any rows.
        assertTrue(waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == ShopServer.state().news.size()));
        OldKit.clickRow(news, 0);
        FashionDetailsActivity d = next(f.getActivity(), FashionDetailsActivity.class);
        assertEquals("夏日真丝穿搭指南", text(d, R.id.title));
        // The activity list lives on the same fragment as the news list and loads separately, so
        // it is awaited before it is clicked.
        ListView acts = (ListView) f.findViewById(R.id.lv_newlist);
        assertTrue(waitFor(() -> acts.getAdapter() != null && acts.getAdapter().getCount() > 0));
        OldKit.clickRow(acts, 0);
        FashionDetailsActivity act = next(f.getActivity(), FashionDetailsActivity.class);
        click(act.findViewById(R.id.iv_share));   // an activity row holds no news object
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(f.findViewById(R.id.ll_intelligent));
        ExpertActivity list = next(f.getActivity(), ExpertActivity.class);
        ListView lv = list.findViewById(R.id.lv_experts);
        // The expert list holds three rows; row 1 opens the article with news id 2.
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 3));
        OldKit.clickRow(lv, 1);
        ExpertDetailsActivity a = next(list, ExpertDetailsActivity.class);
        TextView name = a.findViewById(R.id.tv_name);
        assertTrue(waitFor(() -> "三步护肤法".equals(name.getText().toString())));
        int before = likes(2);
        click(a.findViewById(R.id.iv_brush));
        assertTrue(waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // With before likes, the first like makes the count before + 1 on the server and on
        // screen, and the counter becomes visible.
        assertEquals(before + 1, likes(2));
        TextView count = a.findViewById(R.id.tv_rightnumber);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        // A second like on the same day is refused and leaves the count at before + 1.
        click(a.findViewById(R.id.iv_brush));
        assertEquals("一天只能点赞一次", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, likes(2));
    }

    @Test
    public void beautyAndVideoArticlesLoadAndTakeLikes() {
        FashionFragment f = OldKit.host(new FashionFragment());
        click(f.findViewById(R.id.ll_beauty));
        BeautyActivity beauty = next(f.getActivity(), BeautyActivity.class);
        ListView lv = beauty.findViewById(R.id.lv_expert);
        // Exactly one beauty article is listed, and it is news id 4.
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 1));
        OldKit.clickRow(lv, 0);
        BeautyDetailsActivity b = next(beauty, BeautyDetailsActivity.class);
        assertEquals("丝绒口红试色", text(b, R.id.title));
        int before = likes(4);
        click(b.findViewById(R.id.iv_brush));
        // Only the server count is checked here, so the wait covers the asynchronous like request.
        assertTrue(waitFor(() -> likes(4) == before + 1));

        // Returns to the same fragment for the video list; the beauty screens stay open.
        click(f.findViewById(R.id.ll_video));
        VideoActivity video = next(f.getActivity(), VideoActivity.class);
        ListView vl = video.findViewById(R.id.lv_expert);
        assertTrue(waitFor(() -> vl.getAdapter().getCount() == 1));
        OldKit.clickRow(vl, 0);
        VideoDetailsActivity v = next(video, VideoDetailsActivity.class);
        TextView title = v.findViewById(R.id.title);
        // The video title is filled asynchronously, so it is awaited rather than read at once.
        assertTrue(waitFor(() -> "真丝连衣裙上身视频".equals(title.getText().toString())));
    }
}
