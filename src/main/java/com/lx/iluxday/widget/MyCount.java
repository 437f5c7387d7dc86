/*
 * A CountDownTimer that drives a verification-code button. Each tick shows "重新获取(n)" with the
 * seconds left, and onFinish restores "获取验证码". Flag 3 updates UpdatePasswordActivity.iscount and
 * flag 4 updates PhoneCheckActivity.iscount; any other flag only changes the background and color.
 * A setTextView overload must be called before start, because both callbacks use tv.
 */
package com.lx.iluxday.widget;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.personalcenter.PhoneCheckActivity;
import com.lx.iluxday.ui.personalcenter.UpdatePasswordActivity;

public class MyCount extends CountDownTimer {

	private int flag;
	private TextView tv;
	private UpdatePasswordActivity u;
	private PhoneCheckActivity p;

	public MyCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setTextView(TextView tt, int i) {
		this.flag = i;
		this.tv = tt;
	}

	public void setTextView(TextView tt, UpdatePasswordActivity u, int i) {
		this.flag = i;
		this.tv = tt;
		this.u = u;
	}

	public void setTextView(TextView tt, PhoneCheckActivity p, int i) {
		this.flag = i;
		this.tv = tt;
		this.p = p;
	}

	@Override
	public void onFinish() {
		/** 重置button按钮文字以及背景 */
		tv.setBackgroundResource(R.drawable.ic_order_pay_bg);
		// The background is always reset, but the text and the static flag are reset only for
		// flags 3 and 4.
		if (flag == 3) {
			tv.setText("获取验证码");
			UpdatePasswordActivity.iscount = false;
		}
		if (flag == 4) {
			tv.setText("获取验证码");
			PhoneCheckActivity.iscount = false;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onTick(long millisUntilFinished) {
		tv.setBackgroundResource(R.drawable.verification_code_back);
		tv.setTextColor(tv.getContext().getResources().getColor(R.color.t595959));
		if (flag == 3) {
			UpdatePasswordActivity.iscount = true;
			// Whole seconds are truncated; for example, 59500 ms shows 59.
			tv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
		if (flag == 4) {
			PhoneCheckActivity.iscount = true;
			tv.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

}
