/*
 * Shows the invite cashback rules page: findView binds the header and web view, then about()
 * requests content with Type 2 and request code 8 if the device is connected; otherwise only a
 * toast appears. onSuccess loads the returned content into the web view unchanged, with no HTML
 * wrapper or encoding setting added. Back closes the activity.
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

public class InviteBackMoneyRuleActivity extends BaseInteractActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView title;
    private TextView tv_content;
    private WebView wv_content;

    public InviteBackMoneyRuleActivity() {
        super(R.layout.act_invite_back_money_rule, false);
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

                // The content goes in as-is with a null base URL, so any relative links or images
                // in it have no page to resolve against.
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
        title.setText("邀请返现规则");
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
     * 邀请返现规则
     */
    private void about() {
        Type type = new TypeToken<BaseModel<AboutWeObj>>() {
        }.getType();
        // Request code 8 is the only case onSuccess handles.
        BaseAsyncTask<AboutWeObj> mRequest = new BaseAsyncTask<AboutWeObj>(this, type, 8, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        // Type 2 selects the rules text from the shared content endpoint.
        datas.put("Type", 2 + "");

        mRequest.execute(datas);
    }

    @Override
    protected void refreshView() {

    }
}
