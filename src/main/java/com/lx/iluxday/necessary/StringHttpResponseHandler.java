/*
 * Base handler for string responses that can put up a full-screen loading dialog as soon as it is
 * built, then dismisses it when the request succeeds or fails. The constructors chain down to the
 * six-argument one, defaulting to the stock text "正在加载...", dialog type HTTP1, the back arrow kept
 * and the error toast on. Subclasses implement onSuccess/onFailure through this class and should
 * call super so the dialog closes. The context is treated as an Activity, both for showing the
 * dialog and for every later check.
 */
package com.lx.iluxday.necessary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.CommonUtils2;

import org.apache.http.Header;

public abstract class StringHttpResponseHandler extends TxtHttpResponseHandler {
	Context context;
	boolean isShowErrorMsg;

	public enum DialogLoadingType {
		HTTP1, HTTP2;
	}

	/**
	 * Stays null when isLoading is false, so every use checks for null first.
	 */
	Dialog proDialog;

	public StringHttpResponseHandler(Context context, boolean isLoading) {
		this(context, isLoading, null);
	}

	public StringHttpResponseHandler(Context context, boolean isLoading,
			String desc) {
		this(context, isLoading, desc, DialogLoadingType.HTTP1);
	}

	public StringHttpResponseHandler(Context context, boolean isLoading,
			String desc, DialogLoadingType dialogLoadingType) {
		this(context, isLoading, desc, dialogLoadingType, false);
	}

	public StringHttpResponseHandler(Context context, boolean isLoading,
			String desc, DialogLoadingType dialogLoadingType, boolean noBack) {
		this(context, isLoading, desc, dialogLoadingType, noBack, true);
	}

	/**
	 * 
	 * @param context
	 * @param isLoading
	 * @param desc
	 * @param dialogLoadingType
	 * @param noBack
	 * @param isShowErrorMsg
	 *            显示联网错误信息
	 */
	public StringHttpResponseHandler(Context context, boolean isLoading,
			String desc, DialogLoadingType dialogLoadingType, boolean noBack,
			boolean isShowErrorMsg) {
		this.context = context;
		this.isShowErrorMsg = isShowErrorMsg;

		if (isLoading) {
			String desc1 = "正在加载...";
			if (TextUtils.isEmpty(desc))
				desc = desc1;

			// The two types use different dialog builders; only the HTTP2 dialog hides its back
			// arrow when noBack is true.
			if (dialogLoadingType == DialogLoadingType.HTTP1) {
				proDialog = CommonUtils2.createLoadingDialog2(context, desc);
			} else if (dialogLoadingType == DialogLoadingType.HTTP2) {
				proDialog = CommonUtils2.createLoadingDialog(context, desc);
				if (noBack)
					proDialog.findViewById(R.id.img_btn_arrow_left)
							.setVisibility(View.GONE);
			}
			// Touching outside or pressing back cancels the dialog; the listener dismisses it, but
			// the request itself keeps running.
			proDialog.setCanceledOnTouchOutside(true);
			proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();

				}
			});

			// Shows the dialog only while the Activity is not finishing, since adding a window to
			// a finishing Activity fails on Android.
			if (isValidContext()) {
				proDialog.show();
				Window window = proDialog.getWindow();
				// 获取对话框当前的参数值
				WindowManager.LayoutParams params = proDialog.getWindow()
						.getAttributes();
				// Width and height are set after show() so the dialog window fills the whole
				// screen.
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(params);
				window.setGravity(Gravity.CENTER);
			}
		}

	}

	/**
	 * Dismisses the dialog and, if enabled, toasts a generic network error; both steps are skipped
	 * once the Activity is finishing.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// HTTP 错误返回码
		if (isValidContext()) {
			if (proDialog != null)
				proDialog.dismiss();
			if (isShowErrorMsg) {
				Toast.makeText(context, "网络或服务器异常", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Only dismisses the dialog; a subclass override that skips super leaves it on screen.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		if (isValidContext() && proDialog != null)
			proDialog.dismiss();

	}

	/**
	 * Casts the context to Activity, so a non-Activity context throws ClassCastException here; a
	 * null context counts as invalid.
	 */
	boolean isValidContext() {

		boolean valid = false;
		if (context != null) {
			Activity activity = (Activity) context;
			if (!activity.isFinishing()) {
				valid = true;
			}

		}

		return valid;
	}

}
