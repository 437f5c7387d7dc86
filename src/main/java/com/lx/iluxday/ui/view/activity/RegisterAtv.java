/*
 * Drives phone-number registration. The submit button stays disabled until the phone field holds
 * more than ten characters. The code button requests an SMS code and starts a 60-second countdown.
 * Submit checks every field locally, then posts the registration. If that succeeds, the activity
 * logs in at once with the same phone and password through a version-checking call; the response
 * either opens an update popup, stores the auth header and user data, or shows the server message.
 * When started with action "scan_coupon", a successful login also binds the coupon from the intent
 * and shows the result in a dialog that routes onward.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.LoginObj;
import com.lx.iluxday.obj.UpdateVersionObj;
import com.lx.iluxday.ui.ScanResultActivity;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.storage.Sdf;
import com.lx.iluxday.ui.view.widget.ClearEditText;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.StringUtils;
import com.lx.iluxday.util.VerifyUtil;
import com.lx.iluxday.wheel_wiget.PopupWindowView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 注册
 */
@AtyFragInject(viewId = R.layout.register_atv, toolbarTitle = R.string.toorbar_title_register)
public class RegisterAtv extends BaseAty {
    @BindView(R.id.edt_phone)
    ClearEditText edtPhone;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_password_confirm)
    ClearEditText edtPasswordConfirm;
    @BindView(R.id.edt_yaoqingma)
    ClearEditText edtYaoqingma;
    @BindView(R.id.rd_agree)
    CheckBox rdAgree;
    @BindView(R.id.tv_fwtk)
    TextView tvFwtk;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read from the launching intent in operateView. Only the value "scan_coupon" changes what
     * happens after a successful login.
     */
    String action;
    /**
     * Holds the most recent coupon-binding result dialog so onDestroy can dismiss it if it is
     * still showing.
     */
    AlertDialog couponResultDialog;
    /**
     * The running verification code countdown, cancelled in onDestroy.
     */
    CountDownTimer codeTimer;

    @Override
    public void operateView() {
        super.operateView();
        // Read once at setup rather than on each click, so the nested login callback sees the
        // action the activity was started with.
        action = getIntent().getStringExtra("action");
        //默认不可以点击
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        // Selected marks the disabled look. The watcher below changes enabled, clickable and
        // selected together, so all three must stay in step.
        btnSubmit.setSelected(true);
        //需要验证输入的手机号是否正确，才能点击按钮
        edtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Enables submit once the phone text is longer than ten characters, e.g. an
                // 11-digit number, and disables it again when the text drops back to ten or fewer.
                // This is only a length gate; onClick checks the number format again before any
                // request.
                if (s.length() > 10) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);   //控制button可否点击
                    btnSubmit.setSelected(false);   //背景色
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                }

            }

            // Unused; only onTextChanged changes the button state.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * One handler serves all three bound views. Each early return shows a toast and leaves the
     * screen unchanged without sending any request.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.tv_fwtk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Emptiness is checked before format so the user gets the more specific message.
                // VerifyUtil.isMobileNO decides what counts as a valid number.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!VerifyUtil.isMobileNO(edtPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // The SMS request carries the phone number and a fixed type value.
                RequestParams requestParams1 = new RequestParams();
                requestParams1.add("Mobile", edtPhone.getText().toString());
                requestParams1.add("type", "1");

                // The timer is built before the request but started only in the success callback.
                // A failed send therefore leaves the code button enabled with no countdown. It
                // runs 60000 ms with 1000 ms ticks, counting down from about 60s; onFinish then
                // restores the button.
                final CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, e.g. 45999 ms left shows "45s".
                        btnGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button that the success callback disabled, so a new code
                        // can be requested.
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };

                HttpClient.get("System/SendSMS", requestParams1, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                // The response is read as a JSON object with an integer code and a
                                // desc message. Code 0 means the SMS was sent; any other code
                                // shows desc and starts no countdown.
                                JSONObject js = JSONObject.parseObject(responseString);
                                int code = js.getIntValue("code");
                                String desc = js.getString("desc");
                                if (code == 0) {
                                    showToast("验证码发送成功");
                                    btnGetCode.setEnabled(false);
                                    // Stored only once the timer is started, so onDestroy cancels
                                    // a running countdown. Each successful send replaces the
                                    // reference with the new timer.
                                    codeTimer = timer;
                                    timer.start();
                                } else {
                                    showToast(desc);
                                }
                            }
                        }
                );
                break;
            // Checks run in this order: phone, code, password, confirmation, then the terms
            // checkbox. The first failure shows its toast and stops the submit.
            case R.id.btn_submit:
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
                // Code length is measured with StringUtils.getWordCount, not String.length. A
                // count below 6 is rejected; longer input passes this check.
                int verification = StringUtils.getWordCount(edtCode.getText().toString());
                if (verification < 6) {
                    showToast("请输入6位数验证码");
                    return;
                }
                if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                int length = edtPassword.getText().toString().length();
                // Password length in chars must be 6 to 20 inclusive, e.g. 5 or 21 characters are
                // rejected.
                if (length < 6 || length > 20) {
                    showToast("密码必须在6到20位之间");
                    return;
                }
                if (TextUtils.isEmpty(edtPasswordConfirm.getText().toString())) {
                    showToast("请再次输入密码");
                    return;
                }
                // Exact, case-sensitive comparison of the two password fields.
                if (!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString())) {
                    showToast("两次输入的密码不相同");
                    return;
                }
                if (!rdAgree.isChecked()) {
                    showToast("请点击同意示例商城服务条款");
                    return;
                }

                // crid comes from the launching intent, not from user input. The coupon branch
                // later reads it from the intent again.
                final String crid = getIntent().getStringExtra("crid");

                RequestParams requestParams = new RequestParams();
                requestParams.add("mobile", edtPhone.getText().toString());
                requestParams.add("password", edtPassword.getText().toString());
                requestParams.add("validatecode", edtCode.getText().toString());
                requestParams.add("from", "android");
                // The invite code is not checked. Whatever the field holds, possibly an empty
                // string, is added.
                requestParams.add("invite", edtYaoqingma.getText().toString());
                requestParams.add("crid", crid);

                // Registration request. Only code 0 goes on to the automatic login; any other code
                // shows desc.
                HttpClient.post("login/register", requestParams, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        if (code == 0) {
                            //注册成功，执行登录操作
                            final String name = edtPhone.getText().toString();
                            String password = edtPassword.getText().toString();
                            //构造请求体参数
                            RequestParams params = new RequestParams();
                            params.put("name", name);
                            params.put("password", password);
                            params.put("devicename", "Android");
                            PackageManager manager;
                            PackageInfo info;
                            // The installed versionName is sent with the login. If the package
                            // lookup fails, the stack trace is printed, version is left out, and
                            // the login is still sent.
                            manager = App.getContext().getPackageManager();
                            try {
                                info = manager.getPackageInfo(
                                        getContext().getPackageName(), 0);
                                String version = info.versionName;
                                params.put("version", version);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Unlike the other requests, this one goes through
                            // HttpClient.getInstance() with a full URL. Its handler shows a
                            // registered-and-logging-in progress message.
                            HttpClient.getInstance().post("https://auth.shop.example/login/IsCheckVersion",
                                    params,
                                    new StringHttpResponseHandler(getContext(), true, "注册成功,正在登录...") {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            JSONObject jo = JSON.parseObject(responseString);
                                            int code = jo.getIntValue("code");
                                            final String desc = jo.getString("desc");
                                            // Three codes are handled: 2 opens the update prompt,
                                            // 0 completes the login, and 1 shows desc. Any other
                                            // code changes nothing visible.
                                            if (code == 2) {
                                                // Fetches the device list to find the store link for
                                                // the update prompt.
                                                HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                                                    @Override
                                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                        super.onSuccess(statusCode, headers, responseString);
                                                        BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {
                                                        });
                                                        // The cast expects the parsed data list to be an
                                                        // ArrayList.
                                                        ArrayList<UpdateVersionObj> updateVersionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();
                                                        UpdateVersionObj updateVersionObj = null;
                                                        // Scans the whole list and keeps the last entry
                                                        // whose device name equals "android" exactly. If
                                                        // none matches, or the list is empty, only desc is
                                                        // shown and no popup appears.
                                                        if (updateVersionObjs.size() > 0) {
                                                            for (int i = 0; i < updateVersionObjs.size(); i++) {
                                                                if (updateVersionObjs.get(i).getDeviceName().equals("android")) {
                                                                    updateVersionObj = updateVersionObjs.get(i);
                                                                }
                                                            }
                                                        }
                                                        if (updateVersionObj == null) {
                                                            showToast(desc);
                                                            return;
                                                        }
                                                        // The popup body comes from the version_update
                                                        // layout. Its message text is the desc from the
                                                        // login response, not from the device list.
                                                        final View vv = getLayoutInflater().inflate(R.layout.version_update, null);
                                                        LinearLayout parent = (LinearLayout) vv.findViewById(R.id.parent);

                                                        PopupWindowView popData = new PopupWindowView(getContext(), w, h, vv, parent, 1);
                                                        TextView textView = (TextView) vv.findViewById(R.id.tv_bbjccontent);
                                                        textView.setText(desc);
                                                        TextView tv_yes = (TextView) vv.findViewById(R.id.tv_yes);//升级到最新版
                                                        TextView tv_no = (TextView) vv.findViewById(R.id.tv_no);
                                                        TextView tv_cancel = (TextView) vv.findViewById(R.id.cancel);
                                                        // Only the store URL is taken from the matched
                                                        // entry, and it is captured for the upgrade button.
                                                        final String downUrl = updateVersionObj.getAppStoreURL();
                                                        // Upgrade dismisses the popup and opens the URL with
                                                        // a VIEW intent, leaving this screen in place and
                                                        // the user not logged in.
                                                        tv_yes.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                popData.popupWindowDismiss();
                                                                Intent intent = new Intent();
                                                                intent.setAction("android.intent.action.VIEW");
                                                                Uri content_url = Uri.parse(downUrl);
                                                                intent.setData(content_url);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                        // The no and cancel buttons only dismiss the popup,
                                                        // so the user stays on the registration screen.
                                                        tv_no.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                popData.popupWindowDismiss();
                                                            }
                                                        });
                                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                popData.popupWindowDismiss();
                                                            }
                                                        });

                                                        // An empty dismiss listener is set, so dismissing
                                                        // the popup triggers nothing more.
                                                        popData.getwindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss() {

                                                            }
                                                        });
                                                    }
                                                });
                                            } else if (code == 0) {
                                                // The auth token is read from a response header, not
                                                // from the body. The first header whose name matches
                                                // exactly is saved; any later duplicate is ignored.
                                                for (Header header : headers) {
                                                    if (header.getName().equals("X-Iluxday-Authentication")) {
                                                        SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                                        break;
                                                    }
                                                }
                                                // User data, the saved account name and the cart
                                                // count are updated only when data is present.
                                                // notiyRefreshMy and the navigation below run either
                                                // way.
                                                BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                                });

                                                if (loginObjBaseRBean.getData() != null) {
                                                    setUserData(loginObjBaseRBean.getData().getCustomer());
                                                    Sdf.saveLoginAccount(getContext(), name);
                                                    notiyBuyCarNum(-1);

                                                }
                                                notiyRefreshMy();
                                                // Only the scan_coupon action binds a coupon. Any
                                                // other action, or none, goes straight to MainAtv.
                                                if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {

                                                    // CouponID is final because the success dialog
                                                    // passes it to CouponDiscountAtv. crid is read from
                                                    // the intent again here.
                                                    final String CouponID = getIntent().getStringExtra("CouponID");
                                                    String crid = getIntent().getStringExtra("crid");
                                                    RequestParams requestParams = new RequestParams();
                                                    requestParams.add("CouponID", CouponID);
                                                    requestParams.add("crid", crid);
                                                    // The customer ID comes from getUserData, which
                                                    // setUserData updated above when the login returned
                                                    // data.
                                                    requestParams.add("Customerid", getUserData().getCustomerID());


                                                    HttpClient.post("RestHome/BindPromotion", requestParams, new StringHttpResponseHandler(getContext(), true) {
                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            super.onSuccess(statusCode, headers, responseString);

                                                            // An empty body ends here with no dialog, leaving
                                                            // the user on this screen.
                                                            if (TextUtils.isEmpty(responseString)) {
                                                                return;
                                                            }
                                                            // One non-cancelable builder serves all three
                                                            // outcomes, so the user must press its button to
                                                            // leave.
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                            builder.setCancelable(false);
                                                            try {
                                                                JSONObject jo = JSON.parseObject(responseString);
                                                                int code = jo.getIntValue("code");
                                                                // On code 0, the dialog shows data.Msg. Its button
                                                                // opens the coupon page for the bound CouponID, then
                                                                // closes this activity.
                                                                if (code == 0) {
                                                                    String msg = jo.getJSONObject("data").getString("Msg");
                                                                    builder.setMessage(msg);
                                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            Intent intent = new Intent(getContext(), CouponDiscountAtv.class);
                                                                            intent.putExtra("CouponID", CouponID);
                                                                            startActivity(intent);
                                                                            finish();
                                                                        }
                                                                    });
                                                                    couponResultDialog = builder.show();
                                                                } else {
                                                                    String desc = jo.getString("desc");
                                                                    // "领券失败" is shown only when desc is empty. When desc
                                                                    // is present, data.Msg is shown if data exists, otherwise desc.
                                                                    String msg = "领券失败";
                                                                    if (!TextUtils.isEmpty(desc)) {
                                                                        JSONObject data = jo.getJSONObject("data");
                                                                        msg = data != null ? data.getString("Msg") : desc;
                                                                    }
                                                                    builder.setMessage(msg);
                                                                    // Any non-zero code routes to MainAtv after setting
                                                                    // its static selectid and tag fields, then finishes
                                                                    // this activity.
                                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            //回到首页
                                                                            MainAtv.selectid = 0;
                                                                            MainAtv.tag = 1;
                                                                            startActivity(MainAtv.class);
                                                                            finish();
                                                                        }
                                                                    });
                                                                    couponResultDialog = builder.show();
                                                                }
                                                            } catch (Exception e) {
                                                                // Any exception while parsing or reading fields gets
                                                                // a fixed error dialog with the same route as a
                                                                // failure, e.g. a missing data object on code 0. The
                                                                // stack trace is logged at debug level.
                                                                builder.setMessage("领取优惠券接口异常");
                                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        //回到首页
                                                                        MainAtv.selectid = 0;
                                                                        MainAtv.tag = 1;
                                                                        startActivity(MainAtv.class);
                                                                        finish();
                                                                    }
                                                                });
                                                                couponResultDialog = builder.show();
                                                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // Without scan_coupon, login lands on MainAtv and
                                                    // finishes this activity.
                                                    startActivity(new Intent(getContext(), MainAtv.class));
                                                    finish();
                                                }
                                            } else if (code == 1) {
                                                // Code 1 shows the server message and leaves the
                                                // user on this screen, not logged in.
                                                showToast(jo.getString("desc"));
                                            }
                                        }
                                    }
                            );
                        } else {
                            // A failed registration shows desc, and no login is attempted.
                            showToast(desc);
                        }
                    }
                });

                break;
            case R.id.tv_fwtk:
                // The terms link opens ScanResultActivity with no extras.
                final Intent intent = new Intent(getContext(), ScanResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog prevents a leaked window after the activity is
        // destroyed. Cancelling the timer stops onTick and onFinish from updating btnGetCode
        // afterwards.
        if (couponResultDialog != null && couponResultDialog.isShowing()) {
            couponResultDialog.dismiss();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
