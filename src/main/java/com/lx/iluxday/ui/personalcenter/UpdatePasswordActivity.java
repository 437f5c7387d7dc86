/*
 * Lets a user reset their password through a phone verification code. The code button validates
 * the phone number and sends a code request, and the confirm button runs checkRegister and then
 * submits the new password. Both requests go through BaseAsyncTask, built with 3 for the code and
 * 4 for the change, and onSuccess branches on the same two getInfCode values. A code reply of 0
 * starts the countdown held in myCount, and a change reply of 0 closes the screen. Because myCount
 * is only built by a code-button press, the 3 branch relies on that press having come first.
 */
package com.lx.iluxday.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.EmptyObj;
import com.lx.iluxday.obj.RegisterObj;
import com.lx.iluxday.util.StringUtils;
import com.lx.iluxday.util.VerifyUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.MyCount;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseInteractActivity implements
		View.OnClickListener {
	
	private ImageView iv_back;
	private TextView title;
	private EditText et_phone_number, et_auth_code_lose, et_new_password,
			et_new_password_two;
	private TextView tv_auth_code_lose, tv_update_ok;
	private MyCount myCount;

	public UpdatePasswordActivity() {
		super(R.layout.act_update_password, false);
	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 3:
			// A code of 0 counts as accepted; any other code shows the server's description and no
			// countdown starts.
			if (res.getCode() == 0) {
				myCount.start();
			} else {
				Toast.makeText(this, res.getDesc(), Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			// On failure the screen stays open with its fields intact, so the user can correct
			// them and submit again.
			if (res.getCode() == 0) {
				Toast.makeText(this, "修改成功,下次登录时请使用新密码登录！",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				showToast(res.getDesc());
			}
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
		title.setText("修改密码");
		
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		et_auth_code_lose = (EditText) findViewById(R.id.et_auth_code_lose);
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_new_password_two = (EditText) findViewById(R.id.et_new_password_two);
		tv_auth_code_lose = (TextView) findViewById(R.id.tv_auth_code_lose);
		tv_auth_code_lose.setOnClickListener(this);

		tv_update_ok = (TextView) findViewById(R.id.tv_update_ok);
		tv_update_ok.setOnClickListener(this);
	}

	/**
	 * Static, so every instance of this screen shares it. When it is true, a code-button press
	 * still builds a new MyCount but sends no request.
	 */
	public static boolean iscount = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.tv_auth_code_lose:
			// The empty check runs before the format check, so an empty field gets the "enter
			// phone number" toast instead of the "invalid number" one.
			if (!et_phone_number.getText().toString().isEmpty()) {
				// 60000 ms in 1000 ms steps gives sixty one-second ticks.
				myCount = new MyCount(60000L, 1000L);
				myCount.setTextView(tv_auth_code_lose, this, 3);
				if (!iscount) {
					if (VerifyUtil.isMobileNO(et_phone_number.getText()
							.toString())) {
						if (NetworkUtils.isNetworkConnected(this)) {
							sendVerify();
						} else {
							showToast("无网络链接");
						}
					} else {
						showToast("无效的手机号码");
					}
				}
			} else {
				showToast("请输入电话号码");
			}
			break;
			
		case R.id.tv_update_ok:
			if (checkRegister()) {
				if (NetworkUtils.isNetworkConnected(this)) {
					updatePassWord();
				} else {
					showToast("无网络链接");
				}
			}
			break;
		}
	}

	@Override
	protected void refreshView() {

	}

	/**
	 * 发送验证码
	 */
	private void sendVerify() {
		Type t = new TypeToken<BaseModel<EmptyObj>>() {
		}.getType();
		BaseAsyncTask<EmptyObj> task = new BaseAsyncTask<EmptyObj>(this, t, 3,
				"https://auth.shop.example/");
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("Mobile", et_phone_number.getText().toString());
		datas.put("Type", "3");
		task.execute(datas);
	}

	/**
	 * 提交数据
	 */
	private void updatePassWord() {
		Type t = new TypeToken<BaseModel<RegisterObj>>() {
		}.getType();
		BaseAsyncTask<RegisterObj> task = new BaseAsyncTask<RegisterObj>(this,
				t, 4, "https://auth.shop.example/");
		HashMap<String, String> datas = new HashMap<String, String>();
		// Sends the logged-in customer's id along with the phone number and code.
		datas.put("customerID", getUserData().CustomerID);
		// Reads the second password field, which checkRegister has already confirmed equals the
		// first.
		datas.put("password", et_new_password_two.getText().toString());
		datas.put("mobile", et_phone_number.getText().toString());
		datas.put("code", et_auth_code_lose.getText().toString());
		datas.put("type", "1");
		datas.put("step", "2");
		task.execute(datas);
	}

	/**
	 * 检查信息
	 */
	private boolean checkRegister() {
		// Checks run in order and stop at the first failure, which shows one toast. For example, a
		// valid phone, matching passwords and a four-character code fail only at the six-character
		// check. That check is a minimum only, so longer codes pass here.
		boolean isNext = false;
		if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
			showToast("请输入手机号码");
		} else if (!VerifyUtil.isMobileNO(et_phone_number.getText().toString())) {
			showToast("手机号码格式不正确");
		} else if (TextUtils.isEmpty(et_new_password.getText().toString())) {
			showToast("请输入密码");
		} else if (TextUtils.isEmpty(et_new_password_two.getText().toString())) {
			showToast("请再次输入密码");
		} else if (!et_new_password.getText().toString()
				.equals(et_new_password_two.getText().toString())) {
			showToast("两次密码输入不一致");
		} else if (TextUtils.isEmpty(et_auth_code_lose.getText().toString())) {
			showToast("请输入验证码");
		} else if (StringUtils.getWordCount(et_auth_code_lose.getText()
				.toString()) < 6) {
			showToast("请输入6位数验证码");
		} else {
			isNext = true;
		}
		return isNext;
	}
}
