/*
 * Payment screen that builds a payment page URL from order fields and loads it in a
 * ProgressWebView. getData fills the order fields with fixed values and registers the activity in
 * App.traver. findView then URL-encodes a title, picks the host and query string from the code
 * held in in, and passes the result to startWebView. findView needs getData to have run first,
 * because in.equals fails on null.
 */
package com.lx.iluxday.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.widget.ProgressWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewPayActivity extends BaseInteractActivity {

	private String http;
	// 订单流水号
	private String orderNumber;
	// 金额
	private String money;
	// 课程名称
	private String title;
	// 自定义参数/课程ID
	private String typeId;
	private ProgressWebView wv_webview;
	private String zname;
	// 支付类型，决定拼接的支付地址
	private String in;
	private String lineName;

	public WebViewPayActivity() {
		super(R.layout.act_webview);
	}

	@Override
	public void onSuccess(BaseModel res) {

	}

	@Override
	protected void getData() {
		App.traver.add(this);
		orderNumber = "13575815";
		title = "test";
		typeId = "1";
		money = "0.1";
		zname="te34";
		in="1";
		lineName="teee";
		
	}

	@Override
	protected void findView() {
	
		tv_title.setText(R.string.pays);
		iv_left.setVisibility(View.GONE);
		// Each later encoding overwrites the earlier one, so name ends up as the last non-null of
		// zname, title and lineName. With the values from getData, that is lineName, "teee".
		String name="";

		try {
			if (zname!=null) {
				name=URLEncoder.encode(zname, "UTF-8");
				
			}
			if (title!=null) {
				name=URLEncoder.encode(title, "UTF-8");
			}
			if (lineName!=null) {
				name=URLEncoder.encode(lineName, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The value of in selects the URL. "0" and "1" give the same pay-a query with title and
		// typeId, and "3" gives a pay-b query with lineName and no typeId. Any other value leaves
		// http null. With in = "1", the query is
		// orderNumber=13575815&title=teee&typeId=1&money=0.01.
		if (in.equals("0")) {
			http="http://pay-a.example/app/app_pay.php?orderNumber="+orderNumber+"&title="+name+"&typeId="+typeId+"&money="+0.01;
		}
		else if (in.equals("1")) {
			http="http://pay-a.example/app/app_pay.php?orderNumber="+orderNumber+"&title="+name+"&typeId="+typeId+"&money="+0.01;
		}else if (in.equals("3")) {
			http="http://pay-b.example/app/app_pay.php?orderNumber="+orderNumber+"&lineName="+name+"&money="+0.01;
		}

		Log.v("wwwwww", http);
		wv_webview = (ProgressWebView) findViewById(R.id.wv_webview);
		startWebView(http);
		
	}
	
	@Override
	protected void refreshView() {
	}
	
	private void startWebView(String url) {
		// shouldOverrideUrlLoading loads each non-null link in this same view and returns true, so
		// navigation never leaves the WebView for another app.
		wv_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				if(url !=null){
					view.loadUrl(url);
				}
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			}
			@Override
			public void onLoadResource(WebView view, String url) {
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		wv_webview.loadUrl(url);
		wv_webview.getSettings().setJavaScriptEnabled(true);
	}

}
