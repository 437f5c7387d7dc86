/*
 * Builds its form in code rather than from a layout: the product name, a five-star bar, a text box
 * and a submit button. On submit it checks the text and packs one review with the order, product,
 * SKU and score. That review goes into a JSON body with the customer id and is posted. The reply's
 * desc is toasted, and on code 0 the activity closes.
 */
package com.lx.iluxday.ui.personalcenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.NoReviewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 评价: a rating and a text for one bought product, given as the "goods_details" extra
 * (NoReviewList). A saved review returns RESULT_OK.
 */
public class CommentActivity extends Activity {

    NoReviewList goods;
    RatingBar ratingBar;
    EditText ed_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because goods is read right away for the name and again later
        // for the ids.
        goods = (NoReviewList) getIntent().getSerializableExtra("goods_details");
        // 16 dp in pixels; at a density of 2.0 this gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tv_goods_name = new TextView(this);
        tv_goods_name.setText(goods.getProductName());
        root.addView(tv_goods_name);
        ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, and the bar starts full at 5.
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ed_content = new EditText(this);
        ed_content.setHint("请输入评价内容");
        ed_content.setMinLines(4);
        root.addView(ed_content);
        Button btn_submit = new Button(this);
        btn_submit.setText("提交");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(btn_submit);
        setContentView(root);
    }

    void submit() {
        String content = ed_content.getText().toString().trim();
        // trim() runs first, so text made only of spaces counts as empty and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map item = new HashMap();
        item.put("OrdersID", goods.getOrdersID());
        item.put("ProductID", goods.getProductID());
        item.put("SKU", goods.getSKU());
        item.put("ReviewContent", content);
        // The cast turns the float rating into a whole-number score string; for example, 4.0
        // becomes "4".
        item.put("Score", ((int) ratingBar.getRating()) + "");
        item.put("LabelID", "");
        item.put("PicURLs", "");
        item.put("IsAnonymous", "false");
        // The server takes a list under query, and this screen always sends exactly one item.
        List li = new ArrayList();
        li.add(item);
        Map params = new HashMap();
        params.put("CustomerID", App.readUserData().getCustomerID());
        params.put("query", li);
        HttpClient.post("Customers/SavereviewV2", JSON.toJSONString(params), new StringHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // The desc is shown for success and failure alike, but only code 0 sets
                    // RESULT_OK and closes the screen. A reply that is not JSON lands in the catch
                    // and leaves the screen open.
                    JSONObject jo = JSON.parseObject(responseString);
                    Toast.makeText(CommentActivity.this, jo.getString("desc"), Toast.LENGTH_SHORT).show();
                    if (jo.getIntValue("code") == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
