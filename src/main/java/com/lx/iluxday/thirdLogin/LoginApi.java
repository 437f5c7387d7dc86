/*
 * Runs a third-party login through ShareSDK and passes the fetched user profile to a listener on
 * the main thread. A caller sets the platform name and an OnLoginListener, then calls login. login
 * clears any valid authorization, turns off SSO, attaches a result listener and requests the user
 * profile. Each user-info callback becomes a Message for a main-looper Handler, whose callback is
 * handleMessage. There, completion goes to the listener, an error shows a toast, and a cancel is
 * ignored.
 */
package com.lx.iluxday.thirdLogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lx.iluxday.necessary.Toast;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {

	/**
	 * Codes that the platform callbacks put in msg.what and that handleMessage switches on.
	 */
	private static final int MSG_AUTH_CANCEL = 1;
	private static final int MSG_AUTH_ERROR = 2;
	private static final int MSG_AUTH_COMPLETE = 3;

	private String platform;
	private OnLoginListener loginListener;

	private Handler handler;
	private Context context;

	public LoginApi() {
		// Bound to the main looper, so platform results reach handleMessage on the UI thread.
		handler = new Handler(Looper.getMainLooper(), this);
	}

	/**
	 * 设置授权平台
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setOnLoginListener(OnLoginListener login) {
		loginListener = login;
	}

	public void login(Context context) {
		// The application context is kept because handleMessage uses it for a toast after this
		// call has returned.
		this.context = context.getApplicationContext();
		if (platform != null) {
			final Platform pf = ShareSDK.getPlatform(platform);
			// An unknown platform, or a null one, makes login do nothing. If authorization is
			// already valid, the account is removed first and the user info is then requested
			// again in the same call.
			if (pf != null) {
				// 判断指定平台是否已经完成授权
				// 如果指定平台已经完成授权
				if (pf.isAuthValid()) {
					// 移除登录状态
					pf.removeAccount(true);
				}
				{
					// 关闭SSO授权
					pf.SSOSetting(false);
					// 设置平台结果监听器
					pf.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform pf, int action, HashMap<String, Object> res) {
							// Only user-info results are forwarded. The platform name and the
							// profile map travel in one Object array that handleMessage unpacks by
							// index, 0 then 1.
							if (action == Platform.ACTION_USER_INFOR) {
								Message msg = new Message();
								msg.what = MSG_AUTH_COMPLETE;
								msg.arg2 = action;
								msg.obj = new Object[] {pf.getName(),res};
								handler.sendMessage(msg);
							}
						}

						@Override
						public void onError(Platform pf, int action, Throwable t) {
							if (action == Platform.ACTION_USER_INFOR) {
								Message msg = new Message();
								msg.what = MSG_AUTH_ERROR;
								msg.arg2 = action;
								msg.obj = t;
								handler.sendMessage(msg);
							}
							t.printStackTrace();
						}

						@Override
						public void onCancel(Platform pf, int action) {
							if (action == Platform.ACTION_USER_INFOR) {
								Message msg = new Message();
								msg.what = MSG_AUTH_CANCEL;
								msg.arg2 = action;
								msg.obj = pf;
								handler.sendMessage(msg);
							}
						}
					});

					pf.showUser(null);
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_AUTH_COMPLETE: {
				Object[] objs = (Object[]) msg.obj;
				String plat = (String) objs[0];
				@SuppressWarnings("unchecked")
				HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
				if (loginListener != null && loginListener.onLogin(plat, res)) {
				}
			}
			break;
			case MSG_AUTH_ERROR: {
				Toast.makeText(context,"未安装应用",0).show();
				Throwable t = (Throwable) msg.obj;
				t.printStackTrace();
			}
			break;
			case MSG_AUTH_CANCEL:
				break;
		}
		return false;
	}
}
