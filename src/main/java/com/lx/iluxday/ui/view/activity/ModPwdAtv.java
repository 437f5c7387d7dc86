/*
 * Changes the account password through SMS verification. The phone field gates the submit button.
 * The get-code button asks the server to send a code, then locks itself behind a 60-second
 * countdown. Submit checks every field locally before posting phone, code and new password with
 * the customer ID. The countdown timer is stored in a field only after a send succeeds, so
 * onDestroy can cancel it, and a successful change closes the screen.
 */
package com.lx.iluxday.ui.view.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lx.iluxday.ui.view.widget.ClearEditText;
import com.lx.iluxday.util.StringUtils;
import com.lx.iluxday.util.VerifyUtil;

import org.apache.http.Header;

/**
 * 修改密码
 */
@AtyFragInject(toolbarTitle = R.string.mod_pwd, viewId = R.layout.mod_pwd_atv)
public class ModPwdAtv extends BaseAty {


    @BindView(R.id.edt_phone)
    EditText edtPhone;//电话

    @BindView(R.id.edt_code)
    EditText edtCode;//验证码

    @BindView(R.id.edt_password)
    ClearEditText edtPassword;//密码

    @BindView(R.id.edt_password_confirm)
    ClearEditText edtPasswordConfirm;//确认密码

    @BindView(R.id.btn_get_code)
    Button btnGetCode;//获取验证码

    @BindView(R.id.btn_submit)
    Button btnSubmit;//确定修改

    /**
     * Holds the timer only after a successful send; it stays null until then, which onDestroy
     * checks.
     */
    private CountDownTimer countDownTimer;//验证码倒计时

    @Override
    public void operateView() {
        super.operateView();
        // Submit starts disabled, with the selected state used as its disabled look, until the
        // phone text passes VerifyUtil.isMobileNO.
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        btnSubmit.setSelected(true);
        
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so deleting one digit from a valid number disables
                // submit again; the other fields are checked only in onClick.
                if (VerifyUtil.isMobileNO(s.toString())) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                }else{
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from touching the button after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code: //获取验证码
                // Empty and malformed numbers are rejected with separate messages before any
                // request is made.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    break;
                }

                RequestParams params = new RequestParams();
                params.add("mobile", edtPhone.getText().toString());
                params.add("type", "3");
                // The timer is built before the request but started only when the server returns
                // code 0, so a failed send leaves the button usable. It runs 60 s with 1 s ticks:
                // with 45 000 ms left the button reads 45s, and onFinish re-enables it with its
                // original label.
                final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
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
                        if (code == 0 ) {
                            showToast("验证码发送成功");
                            // Disabling the button during the countdown blocks a second send, and
                            // storing the timer lets onDestroy cancel it.
                            btnGetCode.setEnabled(false);
                            countDownTimer = timer;
                            timer.start();
                        } else {
                            showToast(desc);
                        }
                    }
                });

                break;
            case R.id.btn_submit://确定修改
                // Checks run in order and stop at the first failure. The phone must be present and
                // valid, the code present with a StringUtils.getWordCount of at least 6, the
                // password 6 to 20 characters inclusive, and the confirmation present and equal.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    break;
                }
                if (TextUtils.isEmpty(edtCode.getText().toString())) {
                    showToast("请输入验证码");
                    break;
                }
                int verification = StringUtils.getWordCount(edtCode.getText().toString());
                if (verification < 6) {
                    showToast("请输入6位数验证码");
                    break;
                }
                if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    showToast("请输入密码");
                    break;
                }
                // Length counts the chars of the raw text, so a 5-character password fails and a
                // 20-character one passes.
                int length = edtPassword.getText().toString().length();
                if (length < 6 || length > 20) {
                    showToast("密码必须在6到20位之间");
                    break;
                }
                if (TextUtils.isEmpty(edtPasswordConfirm.getText().toString())) {
                    showToast("请再次输入密码");
                    break;
                }
                if (!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString())) {
                    showToast("两次输入的密码不相同");
                    break;
                }

                RequestParams params2 = new RequestParams();
                // customerID comes from the logged-in user data and is sent with the phone, code
                // and new password plus the fixed type 1 and step 2 values.
                params2.put("customerID", getUserData().getCustomerID());
                params2.add("mobile", edtPhone.getText().toString());
                params2.add("code", edtCode.getText().toString());
                params2.add("password", edtPassword.getText().toString());
                params2.add("type", "1");
                params2.add("step", "2");

                HttpClient.post("login/EditPassword/", params2, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        // Only code 0 finishes the activity; any other code shows the server's
                        // desc and keeps the form open for another try.
                        if (code == 0) {
                            showToast("修改成功,下次登录时请使用新密码登录！");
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
