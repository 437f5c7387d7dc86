/*
 * Checks reviewing a received order product by product: the order list's review button opens
 * CommentGoodsAtv, which refuses to submit until every product has text, then stores score, tag,
 * text and an uploaded photo for each product. The reviews helper reads the stub server's review
 * records for one buyer, and the order is checked to be flagged as reviewed.
 */
package com.lx.iluxday.buy;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.stub.State;
import com.lx.iluxday.ui.view.activity.CommentGoodsAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reviewing the goods of a completed order (CommentGoodsAtv), with a photo from the album. */
public class CommentTest extends AppTest {

    /**
     * Filters the server's review records by CustomerID, keeping their stored order.
     */
    static List<JSONObject> reviews(String cid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : State.list(ShopServer.state().reviews)) if (cid.equals(r.getString("CustomerID"))) l.add(r);
        return l;
    }

    @Test
    public void reviewEachProductWithScoreTextAndPhoto() {
        String cid = Buy.buyer();
        // A received order with one piece each of 1011 and 2031, so the review screen has two
        // product rows.
        JSONObject o = Buy.received(cid, "1011:1", "2031:1");
        MyOrderAtv orders = OrdersTest.open(4);
        RecyclerView list = OrdersTest.tab(orders, 0, 1);
        click(Buy.row(list, 0).findViewById(R.id.b));
        CommentGoodsAtv atv = next(orders, CommentGoodsAtv.class);
        RecyclerView rcy = atv.findViewById(R.id.rcy);
        // Both product rows must be bound before their fields are filled.
        assertTrue(waitFor(() -> Buy.row(rcy, 1) != null));

        click(atv.findViewById(R.id.v_edit));
        // Submitting while any product's text is empty is refused, so filling only the first gives
        // the same toast.
        assertEquals("请为每一款商品填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) Buy.row(rcy, 0).findViewById(R.id.ed_content)).setText("面料很好");
        click(atv.findViewById(R.id.v_edit));
        assertEquals("请为每一款商品填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) Buy.row(rcy, 1).findViewById(R.id.ed_content)).setText("颜色正");
        ((RatingBar) Buy.row(rcy, 0).findViewById(R.id.ratingBar)).setRating(4);
        RecyclerView tags = Buy.row(rcy, 0).findViewById(R.id.rcy_tag);
        click(Buy.row(tags, 0).findViewById(R.id.tag));

        // a photo for the first product, picked from the album and uploaded
        RecyclerView photos = Buy.row(rcy, 0).findViewById(R.id.v_phote_list);
        // The first slot of the photo list opens the album; once the picked image is uploaded, the
        // list holds one more entry.
        Buy.album(atv, Buy.row(photos, 0).findViewById(R.id.v_photo));
        assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == 2));

        click(atv.findViewById(R.id.v_edit));
        assertTrue(waitFor(atv::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> mine = reviews(cid);
        assertEquals(2, mine.size());
        // Review records are not assumed to come back in product order, so the one for product 101
        // is picked by id.
        JSONObject first = mine.get(0).getString("ProductID").equals("101") ? mine.get(0) : mine.get(1);
        assertEquals("面料很好", first.getString("ReviewContent"));
        assertEquals(4, first.getIntValue("Score"));
        // The first tag's id is stored as LabelID, and the photo path is named from buyer and
        // product.
        assertEquals("1", first.getString("LabelID"));
        assertTrue(first.getString("PicURLs"), first.getString("PicURLs").contains("/img/review/" + cid + "_101_"));
        assertEquals(1, Buy.serverOrder(o.getString("OrdersID")).getIntValue("HasReview"));
    }
}
