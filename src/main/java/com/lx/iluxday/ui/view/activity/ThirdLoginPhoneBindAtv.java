/*
 * Lets a user who signed in through a third-party platform bind a mobile number, the step before
 * setting a password. The phone watcher in operateView gates the submit button. btn_get_code
 * requests an SMS code and starts a 60-second countdown. btn_submit checks the number and code
 * with the server, then opens ThirdLoginPhoneSetPwdAtv carrying the platform value read in
 * onCreate. Back does nothing here, so leaving early goes only through the skip dialog on v_edit,
 * which returns to MainAtv. The countDownTimer field holds the running countdown so a new send can
 * replace it and onDestroy can cancel it.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

@AtyFragInject(viewId = R.layout.third_login_phone_bind_atv,toolbarTitle = R.string.third_login_phone_bind)
public class ThirdLoginPhoneBindAtv extends BaseAty {
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.v_edit)
    TextView v_edit;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.edt_phone)
    TextView edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.img_btn_arrow_left)
    ImageButton img_btn_arrow_left;
    /**
     * Source platform from the launching Intent, -1 when the extra is absent; on success it is
     * passed on to the password screen.
     */
    int platform;
    /**
     * The countdown currently running on btnGetCode, or null; kept so a later successful send or
     * onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform=getIntent().getIntExtra("platform",-1);
        // v_edit is reused as a toolbar action labelled Skip; this relies on super.onCreate having
        // already bound the views.
        v_edit.setText("跳过");
        v_edit.setVisibility(View.VISIBLE);
    View.OnClickListener onClickListener =new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Confirmation dialog: the positive button, labelled Cancel, only dismisses it, while the
      // negative Skip button abandons binding.
      AlertDialog.Builder builder = new AlertDialog.Builder(ThirdLoginPhoneBindAtv.this.getContext());
               builder.setTitle("提示").setMessage("返回将中断绑定流程,确认返回?")
               .setPositiveButton("取消", null)
               .setNegativeButton("跳过", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
                //发送通知到mainAty中我的刷新
         MainAtv.selectid=4;
         notiyMainMy();
         Intent intent=new Intent(getContext(),MainAtv.class);
         startActivity(intent);
         finish();
        }
      });
              builder.show();
     }
      };
        // The left arrow is hidden, so the skip dialog is the only on-screen way out.
        img_btn_arrow_left.setVisibility(View.GONE);
        v_edit.setOnClickListener(onClickListener);
    }

    @Override
    public void operateView() {
        super.operateView();
        // Submit starts disabled; selected is always set opposite to enabled, so selected=true
        // pairs with the disabled state.
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        btnSubmit.setSelected(true);
        edtPhone.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Re-evaluated on every edit, so the button turns on only while the whole text passes
        // VerifyUtil.isMobileNO, and turns off again as soon as an edit breaks it.
        if (VerifyUtil.isMobileNO(charSequence.toString())){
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
    public void afterTextChanged(Editable editable) {

    }
});
    }
    @OnClick({R.id.btn_submit,R.id.btn_get_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: empty number, bad format,
                // empty code, then a code whose StringUtils.getWordCount is below 6.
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
                if (StringUtils.getWordCount(edtCode.getText().toString()) < 6) {
                    showToast("请输入6位数验证码");
                    return;
                }
                RequestParams params=new RequestParams();
                params.add("mobile",edtPhone.getText().toString());
                params.add("code",edtCode.getText().toString());
                // The customer ID from getUserData fills the path, e.g. ID 123 gives
                // Customers/123/CheckMobile; mobile and code go as request parameters.
                HttpClient.get(String.format("Customers/%s/CheckMobile",getUserData().getCustomerID()),params,new StringHttpResponseHandler(getContext(),true){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // An empty body is ignored without any message; a body that fails to parse
                        // is caught and only its stack trace printed.
                        if(!TextUtils.isEmpty(responseString)){
                            try {
                                JSONObject jo= JSON.parseObject(responseString);
                                int code=jo.getIntValue("code");
                                // Code 0 means the number was accepted: notiyRefreshMy is sent,
                                // the password screen opens with the same platform, and this
                                // screen finishes. Any other code shows the server's desc.
                                if(code==0){
                                  //发送通知到mainAaty中我的刷新
                                    notiyRefreshMy();
                                 Intent intent=new Intent(getContext(),ThirdLoginPhoneSetPwdAtv.class);
                                 intent.putExtra("platform",platform);
                                 startActivity(intent);
                                finish();

                                }else{
                                    String desc=jo.getString("desc");
                                    showToast(desc);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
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
                //创建RequestParams对象
                RequestParams requestParams = new RequestParams();
                // The SMS request sends the number under the key Mobile with a fixed type of 4,
                // while submit sends it under lowercase mobile.
                requestParams.add("Mobile",edtPhone.getText().toString());
                requestParams.add("type","4");
                // 获取验证码倒计时
                final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        btnGetCode.setText((l / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        // On finish the button is re-enabled and its label restored, so a new code
                        // can be requested.
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };
                HttpClient.get("System/SendSMS",requestParams,new StringHttpResponseHandler(getContext(),true){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code=js.getIntValue("code");
                        String desc=js.getString("desc");
                        if(code==0){
                            showToast("验证码发送成功");
                            // The button stays disabled during the countdown; any earlier timer is
                            // cancelled first so two timers never write the label at once.
                            btnGetCode.setEnabled(false);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = timer;
                            timer.start();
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

    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its ticks no longer update the button once the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
