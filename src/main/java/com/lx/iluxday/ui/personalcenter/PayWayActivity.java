/*
 * Shows a payment-method help page. findView wires the back button and, when online, calls about,
 * which asks for content with Type "3" under inf code 8. onSuccess then loads the returned HTML
 * into the WebView.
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

public class PayWayActivity extends BaseInteractActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView title;
	private TextView tv_content;
	private WebView wv_content;

	/**
	 * Reuses the act_invite_back_money_rule layout, which must provide iv_back, title and
	 * wv_content.
	 */
	public PayWayActivity() {
		super(R.layout.act_invite_back_money_rule, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(BaseModel res) {

		switch (res.getInfCode()) {
		case 8:
			AboutWeObj weObj = (AboutWeObj) res.getData();
			// The content is loaded as an HTML string with a null base URL.
			wv_content.loadDataWithBaseURL(null, weObj.getContent(), "text/html", "utf-8", null);
			wv_content.getSettings().setDefaultTextEncodingName("UTF -8");
			break;

		default:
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
		title.setText("支付方式");
		wv_content = (WebView) findViewById(R.id.wv_content);
		wv_content.setHorizontalScrollBarEnabled(false);
		wv_content.setVerticalScrollBarEnabled(false);
		// When offline, only a toast is shown and the page stays empty; nothing retries later.
		if (NetworkUtils.isNetworkConnected(this))
			about();
		else
			showToast("无网络链接");

	}

	@Override
	protected void refreshView() {

	}

	/** 获取支付方式说明内容 */
	private void about() {
		Type t = new TypeToken<BaseModel<AboutWeObj>>() {
		}.getType();
		// Inf code 8 makes onSuccess treat the result as AboutWeObj.
		BaseAsyncTask<AboutWeObj> task = new BaseAsyncTask<AboutWeObj>(this, t, 8, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("Type", "3");
		task.execute(datas);
	}

}
