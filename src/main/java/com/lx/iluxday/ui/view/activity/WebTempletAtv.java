/*
 * Shows a help-center page. The toolbar title and a type key come from the launching Intent, and
 * the type is sent to System/HelpCenter. The HTML returned in data.Content is rendered in the
 * WebView, and an error reported by the server appears as a toast.
 */
package com.lx.iluxday.ui.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.web_templet_atv,title = "web模板")
public class WebTempletAtv extends BaseAty {

    @BindView(R.id.navbar_title)
    TextView navbarTitle;
    @BindView(R.id.pgb)
    ProgressBar pgb;
    @BindView(R.id.webview)
    WebView webview;
    @Override
    public void operateView() {
        super.operateView();
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        navbarTitle.setText(title);
        // The progress bar is hidden from the start and never shown again in this class.
        pgb.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("Type", type);
        HttpClient.get("System/HelpCenter", params, new StringHttpResponseHandler(getContext(),true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            String Content = data.getString("Content");
                            // The HTML string is rendered directly with no base URL and no history
                            // URL, declared as text/html in UTF-8.
                            webview.loadDataWithBaseURL(null, Content, "text/html", "utf-8", null);
                        } else {
                            String desc = jo.getString("desc");
                            showToast(desc);
                        }
                    } catch (Exception e) {
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }
            }
        });
    }
}
