/*
 * Shows the about page: findView binds the header and web view, then, only when a network
 * connection exists, about() sends a content request; otherwise a toast reports no network and
 * nothing loads. The base class delivers the reply to onSuccess, which matches request code 8 set
 * in about() and renders the returned HTML fragment inside a full page. The back icon closes the
 * activity.
 */
package com.lx.iluxday.ui.personalcenter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.AboutWeObj;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AboutWeActivity extends BaseInteractActivity implements View.OnClickListener {

    private ImageView iv_bnck;
    private TextView tv_title;
    private WebView wv_content;

    public AboutWeActivity() {
        super(R.layout.act_about, false);
    }

    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 8:
                AboutWeObj obj = (AboutWeObj) res.getData();
                WebSettings mWebSettings = wv_content.getSettings();
                mWebSettings.setDefaultTextEncodingName("UTF-8");
                String mimeType = "text/html";
                String encoding = "UTF-8";
                // The server fragment is wrapped in a complete document whose viewport meta pins
                // the width to the device and disables zoom, and whose onselectstart handler stops
                // text selection where the engine honours it.
                String htmlData = "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"></head><body onselectstart=\"return false;\">" + obj.getContent() +"</body></html>";
                wv_content.loadDataWithBaseURL(null, htmlData, mimeType, encoding, null);
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {
        iv_bnck = (ImageView) findViewById(R.id.iv_back);
        iv_bnck.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("关于我们");

        wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不显示
        wv_content.setVerticalScrollBarEnabled(false); //垂直不显示
        if (NetworkUtils.isNetworkConnected(this)) {
            about();
        } else {
            showToast("无网络链接");
        }
    }

    @Override
    protected void refreshView() {

    }

    //关于我们
    private void about() {
        Type type = new TypeToken<BaseModel<AboutWeObj>>() {
        }.getType();
        // Request code 8 must match the case in onSuccess, or the reply is ignored.
        BaseAsyncTask<AboutWeObj> mRequest = new BaseAsyncTask<AboutWeObj>(this, type, 8, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        // The Type parameter picks which content page the server returns; the sibling pages send
        // 1, 2 and 4 through the same request code.
        datas.put("Type", 6 + "");

        mRequest.execute(datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
