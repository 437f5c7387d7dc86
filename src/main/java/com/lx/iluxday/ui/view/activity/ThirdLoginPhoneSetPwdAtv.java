/*
 * Final step of a third-party sign-in: the user sets a 6 to 20 character password and may enter an
 * invite code. Both are posted together with the current customer ID. The eye icon toggles whether
 * the password is visible. Back opens a dialog that lets the user put off binding and go to
 * MainAtv instead.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.third_login_phone_set_pwd_atv,title = "设置密码")
public class ThirdLoginPhoneSetPwdAtv extends BaseAty {
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.edt_yaoqingma)
    EditText edtYaoqingma;
    /**
     * Read with the same key and default as the bind screen, -1 when absent.
     */
    int platform;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform=getIntent().getIntExtra("platform",-1);
        eye.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

                    // Toggles on the current transformation. If the text is shown, it is masked
                    // and the closed-eye icon set; otherwise it is revealed. Any other starting
                    // method counts as hidden, so a first tap on a masked field reveals it.
                    if (edtPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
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
                int length = edtPassword.getText().length();
                // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected.
                if (length < 6||length >20) {
                    showToast("密码必须在6到20位之间");
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("customerID",getUserData().getCustomerID());
                params.add("password",edtPassword.getText().toString());
                // The invite code is optional and is sent even when the field is empty.
                params.add("invitercode",edtYaoqingma.getText().toString());
                HttpClient.post("Customers/ThirdSetPassword", params, new StringHttpResponseHandler(getContext(),true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code=js.getIntValue("code");
                        String desc=js.getString("desc");
                        // Code 0 shows a success toast and closes the screen; any other code shows
                        // the server's desc.
                        if(code==0){
                            showToast("绑定成功");
                            finish();
                        }else{
                            showToast(desc);
                        }
                    }

                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
      // super.onBackPressed is not called, so Back never closes the screen by itself; the Continue
      // binding button only dismisses the dialog.
      android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(getContext());
      builder.setTitle("提示").setMessage("确认不绑定手机号?\n" +
                          "绑定后，可提升账户安全。\n"+
                          "若收到好友邀请码，也可成为TA的有效好友")
                             .setPositiveButton("继续绑定",null)
                            .setNegativeButton("稍后绑定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                //发送通知到mainAaty中我的刷新中
                MainAtv.selectid=4;
                notiyMainMy();
                Intent intent=new Intent(getContext(),MainAtv.class);
                startActivity(intent);
             }
         });
      builder.show();

    }
}
