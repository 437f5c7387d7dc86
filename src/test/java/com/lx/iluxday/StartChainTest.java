package com.lx.iluxday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.iluxday.ui.view.activity.GuidePageAtv;
import com.lx.iluxday.ui.view.activity.LikeCategoryOptAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.SplashAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain, as a user meets it: first launch through the guide and the interest picker to MainAtv, then a
 * later launch through the start ad to MainAtv with the home data. Also the README's start command: it prints what
 * the main screen shows and saves it as main-screen.png in the build folder (target/ unless -Dbuild.dir names another).
 */
public class StartChainTest extends AppTest {

    @Test
    public void firstAndLaterLaunchReachMain() throws Exception {
        SplashAtv splash = Robolectric.buildActivity(SplashAtv.class).setup().get();
        GuidePageAtv guide = next(splash, GuidePageAtv.class);
        click(guide.findViewById(R.id.b_guide_view_pager_opt));
        LikeCategoryOptAtv like = next(guide, LikeCategoryOptAtv.class);
        final RecyclerView rcy = like.findViewById(R.id.rcy);
        assertTrue(waitFor(() -> rcy.getAdapter() != null && rcy.getAdapter().getItemCount() > 0));
        click(like.findViewById(R.id.btn_start));
        assertEquals("请选择喜好分类", ShadowToast.getTextOfLatestToast());
        layout(rcy);
        click(rcy.getChildAt(0));
        click(like.findViewById(R.id.btn_start));
        Intent next = shadowOf(like).getNextStartedActivity();
        assertEquals(MainAtv.class.getName(), next.getComponent().getClassName());
        String ids = like.getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE).getString("CataIDs", "");
        assertTrue(ids, ids.length() > 0);

        // A later launch shows the server's start ad and hands the home data on.
        splash = Robolectric.buildActivity(SplashAtv.class).setup().get();
        next = nextIntent(splash);
        assertEquals(MainAtv.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("homeDate"));

        MainAtv main = Robolectric.buildActivity(MainAtv.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> texts(root).size() > 8);
        assertTrue(texts(root).contains("首页"));
        System.out.println("Main screen shows: " + texts(root));
        save(root, new File(System.getProperty("build.dir", "target"), "main-screen.png"));

        // the cart tab sends a logged-out user to log in
        click(main.findViewById(R.id.btn_shopping));
        assertEquals("com.lx.iluxday.ui.view.activity.LoginAtv",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static void save(View root, File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
