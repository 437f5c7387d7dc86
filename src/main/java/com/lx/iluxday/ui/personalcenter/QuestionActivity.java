/*
 * Shows the FAQ page. When online, findView sends request 8 with Type 5 right away, and onSuccess
 * loads the returned content into a WebView with its scroll bars hidden. getData and refreshView
 * do nothing, so the content is fetched once each time the screen is created.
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

public class QuestionActivity extends BaseInteractActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView title;
    private TextView tv_content;
    private WebView wv_content;
	public QuestionActivity() {
		super(R.layout.act_question, false);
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
		switch (res.getInfCode()){
			case 8:
				AboutWeObj weObj1 = (AboutWeObj)res.getData();
                // Loads the returned string as UTF-8 HTML, with no base URL and no history URL.
                wv_content.loadDataWithBaseURL(null,weObj1.getContent(), "text/html", "utf-8",null);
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
		title.setText("常见问题");
		wv_content = (WebView)findViewById(R.id.wv_content);
        wv_content.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        wv_content.setVerticalScrollBarEnabled(false); //不显示垂直滚动条
		// The request is sent during view setup because getData is empty here; offline, the
		// WebView stays blank and a toast shows.
		if (NetworkUtils.isNetworkConnected(this)) {
			about();
		} else {
			showToast("无网络链接");
		}
	}

	private void about() {
		Type t = new TypeToken<BaseModel<AboutWeObj>>() {
		}.getType();
		BaseAsyncTask<AboutWeObj> task = new BaseAsyncTask<AboutWeObj>(this, t, 8, true);
		HashMap<String, String> datas = new HashMap<>();
		datas.put("Type", "5");
		task.execute(datas);
	}

	@Override
	protected void refreshView() {
	}


}
