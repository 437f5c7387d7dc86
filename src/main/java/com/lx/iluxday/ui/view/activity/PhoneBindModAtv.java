/*
 * Binds or changes the customer's mobile number through an SMS code. The get-code button validates
 * the number and requests an SMS with type 4. Only after the server answers code 0 does it disable
 * itself and start a 60-second countdown kept in countDownTimer. The submit button validates
 * number and code, sends both to the customer's CheckMobile endpoint, and finishes with result
 * 1000 on success. onDestroy cancels any running countdown so its callbacks stop touching the
 * button.
 */
package com.lx.iluxday.ui.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 手机号码绑定修改
 */
@AtyFragInject(toolbarTitle = R.string.phone_bind_mod, viewId = R.layout.phone_bind_mod_atv)
public class PhoneBindModAtv extends BaseAty {

    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;

    /**
     * Holds the countdown that is running, if any, so a later successful request can cancel it and
     * onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further onTick and onFinish calls from updating
        // btnGetCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code://获取验证码
                // The phone checks repeat in both branches, since either button can be pressed
                // first.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("Mobile", edtPhone.getText().toString());
                params.add("type", "4");
                // The timer is built on every tap but only started if the SMS request succeeds; a
                // failed request leaves the button enabled with its text unchanged. It ticks every
                // second for 60 seconds, and integer division shows, for example, 42500 ms left as
                // "42s".
                CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnGetCode.setText((millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };
                HttpClient.get("System/SendSMS", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            showToast("验证码发送成功");
                            btnGetCode.setEnabled(false);
                            // Cancelling the previous timer first keeps two countdowns from
                            // writing to the button at once.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = timer;
                            timer.start();
                        } else {
                            showToast(desc);
                        }
                    }
                });
                break;

            case R.id.btn_submit://提交绑定或修改信息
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
                // The count from StringUtils.getWordCount must be at least 6; longer input is not
                // rejected here and goes to the server as typed.
                if (StringUtils.getWordCount(edtCode.getText().toString()) < 6) {
                    showToast("请输入6位数验证码");
                    return;
                }
                RequestParams params2 = new RequestParams();
                params2.add("mobile", edtPhone.getText().toString());
                params2.add("code", edtCode.getText().toString());


                // The customer id goes into the path, and the number and code go in as query
                // parameters. Code 0 finishes with result 1000; anything else shows the server's
                // desc and keeps the screen open.
                HttpClient.get(String.format("Customers/%s/CheckMobile", getUserData().getCustomerID()), params2, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            showToast("绑定成功");
                            setResult(1000);
                            finish();
                        } else {
                            showToast(desc);
                        }

                    }
                });
                break;
        }
    }


}
