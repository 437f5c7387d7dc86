/*
 * First step of password recovery. The user enters a phone number and can request an SMS code from
 * "System/SendSMS"; a successful request disables the button for a 60-second countdown. Submitting
 * posts the phone and code to "login/EditPassword/" as type 2, step 1. A code of 0 opens
 * ForgetStep2Atv with the phone number, and any other code shows the server's desc text.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.util.StringUtils;
import com.lx.iluxday.util.VerifyUtil;

import org.apache.http.Header;

/**
 * 忘记密码
 */
@AtyFragInject(toolbarTitle = R.string.forget_password, viewId = R.layout.forget_atv)
public class ForgetAtv extends BaseAty {
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    /**
     * Set only after an SMS request succeeds, so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void operateView() {
        super.operateView();

    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_get_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in order: empty phone, phone format, empty code, code too short. The
                // first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(edtCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // Rejects any code whose StringUtils.getWordCount result is below 6. Longer codes
                // pass this check and are left to the server.
                if (StringUtils.getWordCount(edtCode.getText().toString()) < 6) {
                    showToast("请输入6位数验证码");
                    return;
                }
                RequestParams params = new RequestParams();
                // A logged-out user sends an empty customerID rather than omitting the key.
                if (getUserData() != null) {
                    params.put("customerID", getUserData().getCustomerID());
                } else {
                    params.put("customerID", "");
                }
                params.add("mobile", edtPhone.getText().toString());
                params.add("code", edtCode.getText().toString());
                // Step 1 sends an empty password because it only checks phone and code; the new
                // password is sent in step 2.
                params.add("password", "");
                params.add("type", "2");
                params.add("step", "1");
                HttpClient.post("login/EditPassword/", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            Intent intent = new Intent(ForgetAtv.this.getContext(), ForgetStep2Atv.class);
                            // The phone number goes under the "mobile" extra, which ForgetStep2Atv
                            // reads and sends in its own request.
                            intent.putExtra("mobile", edtPhone.getText().toString());
                            startActivity(intent);
                        } else {
                            showToast(desc);
                        }
                    }
                });
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                }
                RequestParams params2 = new RequestParams();
                params2.add("mobile", edtPhone.getText().toString());
                params2.add("type", "2");
                // 倒计时60秒
                final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows whole seconds left by integer division, e.g. 59500 ms gives "59s".
                        btnGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // When the 60 seconds end, the button is re-enabled and its label
                        // restored, allowing another request.
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };
                HttpClient.get("System/SendSMS", params2, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            // Disabling the button blocks another request while counting down.
                            // Storing the timer lets onDestroy stop it.
                            btnGetCode.setEnabled(false);
                            countDownTimer = timer;
                            timer.start();
                        } else {
                            showToast(desc);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from writing to this screen's
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
