/*
 * A second JavaScript bridge for a WebView hosted by a BaseAty, with public fields and accessors.
 * Its calls do the following: read login data, return the stored X-Iluxday-Authentication value,
 * show toasts and dialogs, reload the page, and open native screens. Dialog and reload work is
 * posted to the UI thread because bridge calls arrive on a background thread. Its goEveryAtv
 * resolves class names and extras the same way as H5NativeBridge.goEveryAtv, and opens any class
 * it can load, whatever page is shown.
 */
package com.lx.iluxday.ui.model.bean.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.util.SpUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class Hybird {
	public Context context;
	public WebView webView;
	public BaseAty baseAty;
	public String title;

	public Hybird(Context context, WebView webView, String title) {
		this.context = context;
		this.webView = webView;
		// The cast means the context must be a BaseAty. close() relies on getContext() being this
		// same activity.
		this.baseAty = (BaseAty) context;
		this.title = title;
	}

	public Context getContext(){
		return context;
	}

	/**
	 * Both isLogin() and getUserInfo() read through here, so they always agree on whether a user
	 * is present.
	 */
	public CustomerObj getUserData(){
		return baseAty.getUserData();
	}

	/**
	 * 获取用户信息
	 */
	@JavascriptInterface
	public String getUserInfo() {
		CustomerObj customerObj = getUserData();
		if(customerObj != null) {
			return S.gson().toJson(customerObj);
		}
		return null;
	}

	/**
	 * H5跳转到原生界面
	 */
	public void go(Intent intent) {
		baseAty.startActivityWithAnim(intent);
	}

	/**
	 * 判断用户是否登录
	 */
	@JavascriptInterface
	public boolean isLogin() {
		return getUserData() != null;
	}


    /**
     * 获取token
     */
    @JavascriptInterface
    public String getAuthentication() {
        // Hands whatever SpUtils holds under this key straight to page script, with no login
        // check.
        return SpUtils.getString("X-Iluxday-Authentication");
    }

	/**
	 * 吐司
	 */
	@JavascriptInterface
	public void toast(String msg) {
		Toast.makeText(getContext(), msg, 0).show();
	}

	/**
	 * 关闭页面
	 */
	@JavascriptInterface
	public void close() {
		((BaseAty)getContext()).finish();
	}

	/**
	 * 刷新当前页面
	 */
	@JavascriptInterface
	public void reLoad() {
		baseAty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// reload() is posted because bridge calls run off the UI thread.
				webView.reload();
			}
		});
	}

	/**
	 * 跳转到H5页面
	 */
	@JavascriptInterface
	public void goUrl(String url, String title){
		Intent intent = new Intent(getContext(),ActivityH5Atv.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		go(intent);
	}

	/**
	 * 跳转到登入页
	 */
	@JavascriptInterface
	public void goLogin(){
		Intent intent = new Intent(getContext(), LoginAtv.class);
		// Uses request code 1, the same as H5NativeBridge.goLogin.
		baseAty.startActivityForResult(intent, 1); //请求码为1
	}

	/**
	 * 消息提示框
	 */
	@JavascriptInterface
	public void prompt(String title, String msg) {
		prompt(title, msg, true, "确定", false, "");
	}


	/**
	 * 询问dialog显示
	 * @param title
	 * @param msg
	 * @param isOk 是否显示确定按钮
	 * @param okBtnName 确定按钮名称
	 * @param isCancle 是否显示取消按钮
	 * @param cancleBtnName 取消按钮名称
	 */
	@JavascriptInterface
	public void prompt(final String title, final String msg, final boolean isOk, final String okBtnName , final boolean isCancle, final String cancleBtnName) {
		// Builds the same dialog as H5NativeBridge.prompt: the buttons call the page's
		// okCallBack() or cancleCallBack(), then dismiss.
		baseAty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
				if (!TextUtils.isEmpty(title)) {
					builder.setTitle(title);
				}

				if (!TextUtils.isEmpty(msg)) {
					builder.setMessage(msg);
				}
				if(isOk){
					builder.setPositiveButton(okBtnName, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							webView.loadUrl("javascript:okCallBack()");
							dialog.dismiss();
						}
					});
				}

				if(isCancle){
					builder.setNegativeButton(cancleBtnName, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							webView.loadUrl("javascript:cancleCallBack()");
							dialog.dismiss();
						}
					});
				}
				builder.show();
			}
		});
	}

	/**
	 * 跳转到相应的页面
	 * @param clzName 类名
	 * @param paramJson json格式的数据 注意，eg: {"k1": 234} k1要是Integer类型（也可以是String、Long、Float、Double）
	 */
	@JavascriptInterface
	public void goEveryAtv(String clzName, String paramJson) {
		try {
			// 参数校验
			if (TextUtils.isEmpty(clzName)) {
				toast("jump class name can not be empty");
				return;
			}

			// 设置包名
			if (!clzName.contains(".")) {
				// Bare names resolve in the activity package. For example, "LoginAtv" becomes
				// com.lx.iluxday.ui.view.activity.LoginAtv.
				clzName = "com.lx.iluxday.ui.view.activity." + clzName;
			}

			// 跳转到相应的界面
			Intent intent = new Intent(getContext(), Class.forName(clzName));

			// 参数跳转
			if(!TextUtils.isEmpty(paramJson)) {
				JSONObject jo = JSON.parseObject(paramJson);
				// Each extra keeps its JSON key. Integer, String, Long, Float, Boolean and Date
				// values keep their type, Double and BigDecimal become double, and any other value
				// is skipped.
				for (Map.Entry<String, Object> json : jo.entrySet()) {
					Object value = json.getValue();
					String name = json.getKey();
					if(value instanceof Integer) {
						intent.putExtra(name, (int)value);
					} else if(value instanceof String) {
						intent.putExtra(name, (String)value);
					} else if(value instanceof Double || value instanceof BigDecimal) {
						intent.putExtra(name, ((Number)value).doubleValue());
					} else if(value instanceof Float) {
						intent.putExtra(name, ((Float)value).floatValue());
					} else if(value instanceof Long) {
						intent.putExtra(name, ((Long)value).longValue());
					} else if(value instanceof Boolean) {
						intent.putExtra(name, ((Boolean)value).booleanValue());
					} else if(value instanceof Date) {
						intent.putExtra(name, (Date)value);
					}
				}
			}

			go(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// Bad JSON, an unloadable class or a failure while starting all end here as a toast.
			toast("调用异常,请尝试下载新版");
		}
	}
}
