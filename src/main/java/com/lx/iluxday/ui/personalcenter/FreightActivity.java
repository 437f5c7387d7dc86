/*
 * Shows the freight explanation page: findView binds views and, only when a network connection
 * exists, about() asks for content with Type 4 under request code 8; with no connection it shows a
 * toast and loads nothing. onSuccess puts the returned content into the web view unchanged. The
 * back icon finishes the activity.
 */
package com.lx.iluxday.ui.personalcenter;

import android.view.View;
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

public class FreightActivity extends BaseInteractActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView title;
    private WebView wv_content;

    public FreightActivity() {
        super(R.layout.act_freight, false);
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
                // Unlike the about and cross-border pages, no default text encoding is set on the
                // settings; the utf-8 argument here is what decodes the content.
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
        title.setText("运费说明");

        wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不显示
        wv_content.setVerticalScrollBarEnabled(false); //垂直不显示

        if (NetworkUtils.isNetworkConnected(this)) {
            about();
        } else {
            showToast("无网络链接");
        }
    }

    private void about() {
        Type type = new TypeToken<BaseModel<AboutWeObj>>() {
        }.getType();
        // Request code 8 ties this request to the case handled in onSuccess.
        BaseAsyncTask<AboutWeObj> mRequest = new BaseAsyncTask<AboutWeObj>(this, type, 8, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        // Type 4 selects the freight text from the shared content endpoint.
        datas.put("Type", 4 + "");

        mRequest.execute(datas);
    }

    @Override
    protected void refreshView() {

    }
}
