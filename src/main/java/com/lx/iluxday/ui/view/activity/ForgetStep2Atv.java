/*
 * Second step of password recovery: sets a new password for the phone number passed from
 * ForgetAtv. An eye icon toggles whether the password is masked. Submit checks for a 6–20
 * character password and posts it to "login/EditPassword/" as type 2, step 2, with an empty code.
 * On code 0 the screen shows the server's desc and closes; otherwise it shows desc and stays open.
 */
package com.lx.iluxday.ui.view.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.ImageView;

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

import org.apache.http.Header;

/**
 * 忘记密码的第二步
 */
@AtyFragInject(toolbarTitle = R.string.forget_password, viewId = R.layout.forget_step2_atv)
public class ForgetStep2Atv extends BaseAty {
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.eye)
    ImageView eye;
    /**
     * Read from the "mobile" extra. It is null if the activity was started without that extra, and
     * is sent unchanged.
     */
    private String mobile;

    @Override
    public void operateView() {
        super.operateView();
        mobile = getIntent().getStringExtra("mobile");
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideReturnsTransformationMethod means the password is currently visible, so it
                // is masked and the icon closes. Any other method, including the initial one,
                // switches to visible with the open icon.
                TransformationMethod method = edtPassword.getTransformationMethod();
                if (method instanceof HideReturnsTransformationMethod) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eye.setImageResource(R.mipmap.eye_icon_close);
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye.setImageResource(R.mipmap.eye_icon_open);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                // Length counts characters, so 5 or 21 characters are rejected and 6 or 20
                // accepted.
                int length = edtPassword.getText().toString().length();
                if (length < 6 || length > 20) {
                    showToast("密码必须在6到20位之间");
                    return;
                }
                RequestParams params = new RequestParams();
                if (getUserData() != null) {
                    params.put("customerID", getUserData().getCustomerID());
                } else {
                    params.put("customerID", "");
                }
                params.add("mobile", mobile);
                // The code is empty here because it was already verified in step 1 for this phone
                // number.
                params.add("code", "");
                params.add("password", edtPassword.getText().toString());
                params.add("type", "2");
                params.add("step", "2");
                HttpClient.post("login/EditPassword/", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            showToast(desc);
                            // Finishing returns to the screen beneath. When opened from ForgetAtv,
                            // that is the first step, which was not finished.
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
