/*
 * Shows the cross-border shopping page: findView binds views and, if the device is connected,
 * about() requests content with Type 1 under request code 8; otherwise it only shows a toast.
 * onSuccess loads the returned content into the web view exactly as received, so the server's
 * markup must carry any page structure or viewport settings itself. Back closes the activity.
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

public class CrossBorderaShoppingActivity extends BaseInteractActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView title;
    private WebView wv_content;

    public CrossBorderaShoppingActivity() {
        super(R.layout.act_cross_bordera_shopping, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 8:
                AboutWeObj obj = (AboutWeObj) res.getData();
                WebSettings mWebSettings = wv_content.getSettings();
                mWebSettings.setDefaultTextEncodingName("utf-8");
                // No HTML wrapper is added here, unlike the about page, so a bare fragment renders
                // with the web view's default layout and zoom.
                wv_content.loadDataWithBaseURL(null, obj.getContent(), "text/html", "utf-8", null);
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("跨境购物");
        wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不显示
        wv_content.setVerticalScrollBarEnabled(false); //垂直不显示

        if (NetworkUtils.isNetworkConnected(this)) {
            about();
        } else {
            showToast("无网络链接");
        }
    }

    /**
     * 跨境购物
     */
    private void about() {
        Type type = new TypeToken<BaseModel<AboutWeObj>>() {
        }.getType();
        // Code 8 is the value onSuccess switches on; any other code would leave the reply
        // unhandled.
        BaseAsyncTask<AboutWeObj> mRequest = new BaseAsyncTask<AboutWeObj>(this, type, 8, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        // Type 1 selects this page's content from the shared endpoint.
        datas.put("Type", 1 + "");

        mRequest.execute(datas);
    }

    @Override
    protected void refreshView() {

    }
}
