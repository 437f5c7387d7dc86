/*
 * Opens the fashion tab, waits for its article list, opens an article and checks the HTML that
 * FashionDetailAtv loads and the visit count kept on the server. The expected article count is
 * taken from ShopServer's news filtered to Type 1, and the list adapter holds two rows in addition
 * to the articles.
 */
package com.lx.iluxday.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.FashionDetailAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.fragment.main.FashionFge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fashion tab's articles and an article page. */
public class FashionTest extends AppTest {

    @Test
    public void readAFashionArticle() {
        MainAtv main = Robolectric.buildActivity(MainAtv.class, new Intent(RuntimeEnvironment.getApplication(), MainAtv.class)).setup().get();
        click(main.findViewById(R.id.btn_fashion));
        RecyclerView rcy = CategoryTest.fragment(main.getSupportFragmentManager().getFragments(), FashionFge.class)
                .getView().findViewById(R.id.rcy);
        // Only news of Type 1 belongs in this tab.
        long fashion = State.list(ShopServer.state().news).stream().filter(n -> n.getIntValue("Type") == 1).count();
        // The adapter holds two rows beyond the articles; for example, 3 fashion items give an
        // item count of 5.
        assertTrue(waitFor(() -> rcy.getAdapter().getItemCount() - 2 == fashion));
        tall(rcy);
        // The child at index 1 opens news 1, as the intent's newsID confirms.
        click(rcy.getChildAt(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FashionDetailAtv.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("newsID"));

        // The count is read before the page is built because opening the page raises it by one.
        int visits = State.find(ShopServer.state().news, "newsID", "1").getIntValue("VisitCount");
        FashionDetailAtv f = Robolectric.buildActivity(FashionDetailAtv.class, next).setup().get();
        WebView wv = f.findViewById(R.id.webview);
        // The article arrives asynchronously through loadDataWithBaseURL, so the test waits for
        // that call before reading its data.
        assertTrue(waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(wv).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2 style='text-align:left'>夏日真丝穿搭指南</h2>")
                && html.contains("真丝连衣裙搭配平底鞋，清爽又优雅。"));
        assertEquals(visits + 1, State.find(ShopServer.state().news, "newsID", "1").getIntValue("VisitCount"));
    }
}
