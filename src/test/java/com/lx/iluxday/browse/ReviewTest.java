/*
 * Checks a product's review screen against the shared stub server. The first test trims the
 * server's review list to customer 1001 inside a BrowseKit.restoring block. It then checks the
 * counts, the order, the picture-only filter, and that tapping a photo starts the gallery with
 * that review's image. The second test adds 23 text reviews for product 302 and checks that the
 * list shows 20 at first and loads the other 3 after a scroll to the end.
 */
package com.lx.iluxday.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.EvaluationAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.ViewPagerImgGalleryAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.lx.iluxday.browse.BrowseKit.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's reviews, all or with pictures, paged; a picture opens the gallery. */
public class ReviewTest extends AppTest {

    /**
     * Builds the review screen straight from a ProductID extra and takes it through setup, so it
     * is created, started and resumed.
     */
    static EvaluationAtv open(String productId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EvaluationAtv.class).putExtra("ProductID", productId);
        return Robolectric.buildActivity(EvaluationAtv.class, in).setup().get();
    }

    @Test
    public void readReviewsAndOpenAPicture() throws Exception {
        JSONArray reviews = ShopServer.state().reviews;
        // The resource is closed whenever the block exits, even when an assertion fails, so its
        // close step runs after the trimmed or extended list has been used.
        try (AutoCloseable seeded = BrowseKit.restoring(reviews)) {
            // only the seeded reviews: other tests' customers review the same goods
            synchronized (ShopServer.state()) {
                // Keeps only reviews whose CustomerID is exactly "1001"; a review with no
                // CustomerID is removed too, because the constant is on the left of equals.
                reviews.removeIf(r -> !"1001".equals(((JSONObject) r).getString("CustomerID")));
            }
            readReviews();
        }
    }

    static void readReviews() {
        // Reaches the review screen the way a user does, by tapping the review count on product
        // 101's detail screen.
        GoodsDetailAtv d = GoodsDetailTest.open("101");
        click(d.findViewById(R.id.evalua_num));
        EvaluationAtv e = next(d, EvaluationAtv.class);
        View root = e.getWindow().getDecorView();
        // Reviews load asynchronously, so the test polls until the header shows a total of 2.
        assertTrue(waitFor(() -> texts(root).contains("全部评价(2)")));
        tall(root);
        List<String> all = texts(root);
        // The failure message lists every text found. One nickname is expected with asterisks and
        // one in full.
        assertTrue(all.toString(), all.containsAll(List.of("晒图评价(1)", "尺码偏小，建议大一码。", "小***", "面料很舒服，颜色正。", "小奢")));
        // The review about size must come before the one about fabric in the list.
        assertTrue(all.indexOf("尺码偏小，建议大一码。") < all.indexOf("面料很舒服，颜色正。"));

        click(e.findViewById(R.id.v_have_img_evaluat_r));
        // After the picture filter is tapped, the review without pictures must disappear and the
        // review with pictures must stay.
        assertTrue(waitFor(() -> !texts(root).contains("尺码偏小，建议大一码。") && texts(root).contains("面料很舒服，颜色正。")));
        tall(root);
        RecyclerView photos = root.findViewById(R.id.v_photo);
        click(photos.getChildAt(0));
        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(ViewPagerImgGalleryAtv.class.getName(), next.getComponent().getClassName());
        // The gallery gets a JSON array string with one URL, built from State.IMG plus the
        // review's image path.
        assertEquals("[\"" + State.IMG + "review/1_1.png\"]", next.getStringExtra("imgArray"));
        ViewPagerImgGalleryAtv g = Robolectric.buildActivity(ViewPagerImgGalleryAtv.class, next).setup().get();
        // The gallery's counter must read picture 1 of 1.
        assertTrue(texts(g.getWindow().getDecorView()).contains("1/1"));
    }

    @Test
    public void reviewsComeTwentyAPage() throws Exception {
        JSONArray reviews = ShopServer.state().reviews;
        try (AutoCloseable seeded = BrowseKit.restoring(reviews)) {
            synchronized (ShopServer.state()) {
                // Each review is numbered from 1 to 23 in its ID, its content and its zero-padded
                // day, and none has pictures.
                for (int i = 1; i <= 23; i++)
                    reviews.add(ShopServer.obj("ReviewID", "p" + i, "CustomerID", "1001", "NickName", "小奢", "ProductID", "302",
                            "ProductItemID", "3021", "Score", 4, "ReviewContent", "积木评价" + i, "PicURLs", "", "IsAnonymous", 0,
                            "LogDate", String.format("2024-07-%02d 12:00:00", i)));
            }
            EvaluationAtv e = open("302");
            View root = e.getWindow().getDecorView();
            assertTrue(waitFor(() -> texts(root).contains("全部评价(23)")));
            RecyclerView rv = root.findViewById(R.id.recycler_view);
            // The adapter holds two rows that are not reviews, so 22 items means 20 reviews on the
            // first page.
            assertEquals(20, rv.getAdapter().getItemCount() - 2);
            BrowseKit.scrollToEnd(rv);
            // After the scroll the second page adds 3, giving 25 items, or 23 reviews.
            assertTrue(waitFor(() -> rv.getAdapter().getItemCount() - 2 == 23));
            tall(root);
            // The first seeded review must be on screen once both pages are loaded.
            assertTrue(texts(root).contains("积木评价1"));
            // None of the added reviews has PicURLs, so the picture filter's count is 0.
            assertTrue(texts(root).contains("晒图评价(0)"));
        }
    }
}
