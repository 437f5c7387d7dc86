package com.lx.iluxday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;

import org.apache.http.Header;

/**
 * 服务条款, opened from the registration form. The text is the help-centre page of Type 2, the
 * one number the help-centre rows leave out.
 */
public class ScanResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_templet_atv);
        ((TextView) findViewById(R.id.navbar_title)).setText("服务条款");
        findViewById(R.id.div_reload).setVisibility(View.GONE);
        findViewById(R.id.pgb).setVisibility(View.GONE);
        findViewById(R.id.img_btn_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final WebView webview = (WebView) findViewById(R.id.webview);
        RequestParams params = new RequestParams();
        params.put("Type", "2");
        HttpClient.get("System/HelpCenter", params, new StringHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        if (jo.getIntValue("code") == 0) {
                            webview.loadDataWithBaseURL(null, jo.getJSONObject("data").getString("Content"), "text/html", "utf-8", null);
                        } else {
                            Toast.makeText(ScanResultActivity.this, jo.getString("desc"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
