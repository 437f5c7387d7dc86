/*
 * Runs the login screen, which offers three ways to sign in. The default form logs in with a phone
 * number and an SMS code (loginType 0). The "use password" button swaps in a second form for
 * account-and-password login (loginType 1). The QQ, WeChat and Weibo icons start a ShareSDK
 * third-party login. A successful login of any kind stores the authentication header value through
 * SpUtils, saves the customer through setUserData, notifies other screens and syncs liked
 * categories. It then branches on the "action" intent extra: bind a scanned coupon, return a
 * result to the caller, or finish. A server code of 2 instead fetches the device list and offers
 * an app update. TextWatchers keep the shared submit button enabled only when the visible inputs
 * look valid.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.LoginObj;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.obj.UpdateVersionObj;
import com.lx.iluxday.thirdLogin.LoginApi;
import com.lx.iluxday.thirdLogin.OnLoginListener;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.storage.Sdf;
import com.lx.iluxday.ui.view.widget.ClearEditText;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.VerifyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * Both login forms live in this one layout. Which form is visible is switched at runtime by the
 * password-login button and by the back key, not by separate layouts.
 */
@AtyFragInject(title = "密码登录", viewId = R.layout.login_atv2)
public class LoginAtv extends BaseAty {

    @BindView(R.id.img_btn_arrow_left)
    ImageButton imgBtnArrowLeft;
    @BindView(R.id.navbar_title)
    TextView navbarTitle;
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView vToolbarImgBtnDelRight;
    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.v_toolbar_bt_line)
    View vToolbarBtLine;
    @BindView(R.id.toolbar_v7)
    Toolbar toolbarV7;
    /**
     * Phone field of the SMS-code form. It is prefilled only with a saved account that passes the
     * mobile-number check, since the get-code button sends an SMS to whatever it holds.
     */
    @BindView(R.id.edt_account)
    ClearEditText edtAccount;
    /**
     * Divider belonging to the SMS-code form; it is hidden together with the switch button when
     * the password form is shown and restored by onBackPressed.
     */
    @BindView(R.id.div_umessage)
    View div_umessage;
    /**
     * Account field of the password form, which accepts a phone number or an email. Switching
     * forms copies the SMS-form account into it.
     */
    @BindView(R.id.edt_account2)
    ClearEditText edtAccount2;
    /**
     * Holds the SMS code typed by the user. The submit path sends it as "password" for the dynamic
     * login, or as "validatecode" when isRegister is set.
     */
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    /**
     * Tapping it requests an SMS code. While the 60-second timer runs, it is disabled and shows
     * the remaining seconds.
     */
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    /**
     * Eye icon of the password form. Each tap flips edtPassword2 between masked and plain text and
     * swaps the icon to match.
     */
    @BindView(R.id.btn_get_code2)
    ImageView btnGetCode2;
    @BindView(R.id.edt_password2)
    ClearEditText edtPassword2;
    @BindView(R.id.div_upwd)
    View div_upwd;
    /**
     * Shared submit button for both forms. loginType decides which pair of fields it reads when
     * clicked.
     */
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_use_pwd_login)
    TextView btnUsePwdLogin;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.webchat)
    ImageView webchat;
    @BindView(R.id.textView7)
    View textView7;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.sina)
    ImageView sina;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.v_top)
    RelativeLayout vTop;
    /**
     * Container of the password form. It starts hidden in operateView and is shown only after the
     * switch button is pressed.
     */
    @BindView(R.id.l)
    LinearLayout pwdLoginForm;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView77)
    ImageView imageView77;
    /**
     * Close icon that finishes the activity. It is hidden while the password form is shown, so the
     * back key is the way back to the code form.
     */
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.imageView777)
    ImageView imageView777;
    @BindView(R.id.imageView71)
    ImageView imageView71;

    /**
     * 0 while the SMS-code form is shown and 1 for the password form. It is set by
     * btn_use_pwd_login, reset by onBackPressed and read by the submit branch.
     */
    int loginType = 0;
    /**
     * Intent extra that picks what happens after a successful login. "scan_coupon" binds a coupon,
     * "LoveJoinGroupDetailAtv" returns a result, and anything else, including null, just finishes.
     */
    String action;
    /**
     * Read from the intent in operateView. The login callbacks read the "crid" extra from the
     * intent again when building their requests, rather than using this field.
     */
    String crid;
    /**
     * Countdown for the get-code button. A new one is built on every valid tap but started only
     * when an SMS request answers code 0; onDestroy cancels it.
     */
    CountDownTimer timer;
    Handler handler;
    /**
     * Loading dialog built in operateView. thirdLogin shows it before handing off to the platform,
     * and onResume dismisses it when the user comes back, so operateView has to run before any
     * third-party icon is tapped.
     */
    Dialog dialog;
    /**
     * Set from the SMS reply. It stays false when the first send succeeds and turns true when that
     * send fails with the "user name does not exist" desc and the retry succeeds. When true,
     * submit checks the code and opens SetPwdAtv instead of logging in.
     */
    boolean isRegister = false;
    /**
     * Kept so that onDestroy can dismiss a coupon result dialog that is still showing when the
     * activity goes away.
     */
    AlertDialog couponResultDialog;
    String CouponID;
    /**
     * Result code 10000, which the password-login branch passes to setResult before finishing, in
     * both its LoveJoinGroupDetailAtv branch and its default branch.
     */
    int LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE = 10000;

    /**
     * Sets the starting state: the code form is visible, password-only views are hidden, the
     * intent extras are read, submit is disabled and the saved account is prefilled. It then
     * attaches one TextWatcher to each of the four inputs.
     */
    @Override
    public void operateView() {
        super.operateView();
        // These three views belong to the password form. Hiding them here makes the SMS-code form
        // the first thing shown, matching loginType 0.
        pwdLoginForm.setVisibility(View.GONE);
        div_upwd.setVisibility(View.GONE);
        btnForgetPwd.setVisibility(View.GONE);

        hideSoftInput();
        // Created once here and reused by every thirdLogin call.
        dialog = S.createLoadingDialog2(getContext(), null);
        action = getIntent().getStringExtra("action");
        crid = getIntent().getStringExtra("crid");
        CouponID = getIntent().getStringExtra("CouponID");
        handler = new Handler();
        // Submit starts disabled, because both fields are empty. Across this class,
        // setSelected(true) is always paired with disabled and setSelected(false) with enabled.
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        btnSubmit.setSelected(true);
        // The last account saved by Sdf.saveLoginAccount after a successful login. The code form
        // takes it only if it is a mobile number, while the password form further down takes any
        // non-empty value.
        String username = Sdf.getLoginAccount(getContext());
        if(!TextUtils.isEmpty(username) && VerifyUtil.isMobileNO(username)){
            edtAccount.setText(username.trim());
        }
        // Recomputes the submit state on every change to the phone field. For example, if
        // VerifyUtil accepts the account as a phone or email and the code field holds "1", submit
        // is enabled; clearing the code field disables it again.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The account is trimmed but the code is not. Trailing spaces in the account do
                // not block submit, but a code made of one space still counts as length 1.
                String username = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                if ((VerifyUtil.isMobileNO(username) || VerifyUtil.isValidEmail(username)) && password.length() > 0) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the phone-field watcher, so that editing either field of the code form updates
        // the button with the same rule.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String username = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                if ((VerifyUtil.isMobileNO(username) || VerifyUtil.isValidEmail(username)) && password.length() > 0) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Unlike the code form, the password form accepts a saved email as well. An empty or null
        // saved value leaves the field blank.
        if(!TextUtils.isEmpty(username)){
            edtAccount2.setText(username.trim());
        }
        // The password-form watchers apply the same rule to edtAccount2 and edtPassword2. All four
        // watchers write the one submit button, so its state reflects the pair owning the field
        // that changed last.
        edtAccount2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String username = edtAccount2.getText().toString().trim();
                String password = edtPassword2.getText().toString();
                if ((VerifyUtil.isMobileNO(username) || VerifyUtil.isValidEmail(username)) && password.length() > 0) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password field uses the same check as the other watchers, so typing the first
        // character of a password enables submit only if the account already passes the
        // phone-or-email test.
        edtPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String username = edtAccount2.getText().toString().trim();
                String password = edtPassword2.getText().toString();
                if ((VerifyUtil.isMobileNO(username) || VerifyUtil.isValidEmail(username)) && password.length() > 0) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                } else {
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

    /**
     * Single click dispatcher bound by ButterKnife. onEditorAction also calls it directly with the
     * submit view, so the submit branch must not rely on the tap coming from the user.
     */
    @OnClick({R.id.btn_forget_pwd, R.id.webchat, R.id.qq, R.id.sina, R.id.v_top, R.id.close, R.id.btn_get_code, R.id.btn_get_code2, R.id.btn_submit, R.id.btn_use_pwd_login})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.v_top:
                // Tapping the top area only hides the keyboard through the base-class helper; no
                // login state changes.
                hideSoftInputView();
                break;
            case R.id.qq:
                // All three icons share thirdLogin and differ only in the ShareSDK platform name
                // passed in.
                thirdLogin(QQ.NAME);
                break;
            case R.id.webchat:
                thirdLogin(Wechat.NAME);
                break;
            case R.id.sina:
                thirdLogin(SinaWeibo.NAME);
                break;
            case R.id.btn_forget_pwd:
                Intent intent=new Intent(getContext(), ForgetAtv.class);
                startActivity(intent);
                break;
            // The untrimmed phone text is checked twice. An empty field gives the "enter phone
            // number" toast, and text that fails isMobileNO gives the format toast; either way no
            // timer or request is created.
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(edtAccount.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                // The tapped view is captured as final so that the timer and the nested callbacks
                // update it after this method returns.
                final TextView btnGetCode = (TextView) view;
                if (!VerifyUtil.isMobileNO(edtAccount.getText().toString())) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // The total is 60000 ms, with a tick every 1000 ms. Each tick shows the remaining
                // whole seconds via integer division, e.g. 45300 ms left shows "45s". onFinish
                // re-enables the button and restores its label.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };

                // The first send uses type "5". Only if it fails with the exact desc "用户名不存在" is a
                // second send made with type "1", which marks the flow as registration.
                RequestParams params1 = new RequestParams();
                params1.add("mobile", edtAccount.getText().toString());
                params1.add("type", "5");

                HttpClient.get("System/SendSMS", params1, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // The response JSON is read for code and desc. getIntValue turns a missing
                        // code into 0, which the next check treats as success.
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");

                        if (code == 0)//成功
                        {
                            isRegister = false;
                            btnGetCode.setEnabled(false);
                            timer.start();
                        } else {
                            // Only this one desc triggers the second request. Other failures of
                            // the first send leave the button enabled with no timer and no toast.
                            if ("用户名不存在".equals(desc)) {
                                RequestParams params = new RequestParams();
                                params.add("mobile", edtAccount.getText().toString());
                                params.add("type", "1");

                                HttpClient.get("System/SendSMS", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        JSONObject js = JSONObject.parseObject(responseString);
                                        int code = js.getIntValue("code");
                                        String desc = js.getString("desc");

                                        if (code == 0)//成功
                                        {
                                            // A successful second send means the number has no
                                            // account yet, so the next submit validates the code
                                            // and goes to password setup instead of logging in.
                                            isRegister = true;
                                            btnGetCode.setEnabled(false);
                                            timer.start();
                                        } else {
                                            showToast(desc);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case R.id.btn_get_code2:
                // HideReturnsTransformationMethod means the password is currently shown in plain
                // text. That case masks it with the closed-eye icon, and any other state reveals
                // it with the open-eye icon.
                if (edtPassword2.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    edtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnGetCode2.setImageResource(R.mipmap.eye_icon_close);
                } else {
                    edtPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnGetCode2.setImageResource(R.mipmap.eye_icon_open);
                }
                break;
            case R.id.btn_submit:
                // SMS-code login. The account is trimmed and must pass the email or mobile check,
                // and the code must be non-empty; each failure shows its own toast and returns
                // before any request.
                if (loginType == 0) {//普通登陆
                    final String account = edtAccount.getText().toString().trim();
                    final String password = edtPassword.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        showToast("手机号不能为空");
                        return;
                    }
                    if (!VerifyUtil.isValidEmail(account) && !VerifyUtil.isMobileNO(account)) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showToast("动态密码不能为空");
                        return;
                    }

                    // Request body for the dynamic login: the phone goes under "phonenumber" and
                    // the SMS code under "password". The app versionName is added when
                    // PackageManager can resolve this package; otherwise the request goes out
                    // without "version".
                    final RequestParams params = new RequestParams();
                    params.put("phonenumber", account);
                    params.put("password", password);
                    params.put("devicename", "Android");
                    final PackageManager pm = App.getContext().getPackageManager();
                    try {
                        params.put("version", pm.getPackageInfo(getContext().getPackageName(), 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // In the registration case, the code is only validated here. A reply of code 1
                    // toasts the server's data text, and any other code opens SetPwdAtv with the
                    // code, mobile and action extras, leaving this activity open underneath.
                    if (isRegister) {

                        RequestParams paramsValidate = new RequestParams();
                        paramsValidate.put("mobile", account);
                        paramsValidate.put("validatecode", password);

                        HttpClient.get("System/IsCheckValidatecode", paramsValidate, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    String data = jo.getString("data");
                                    if (code == 1) {
                                        showToast(data);
                                    } else {
                                        notiyRefreshHomeLikeCateogory();
                                        Intent intent = new Intent(getContext(), SetPwdAtv.class);
                                        intent.putExtra("validatecode", password);
                                        intent.putExtra("mobile", account);
                                        intent.putExtra("action", action);
                                        startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    // Malformed JSON is only logged, so the user sees no message
                                    // and stays on this screen.
                                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                }
                            }
                        });
                    } else {
                        // Regular code login. The reply code selects the outcome: 2 offers an
                        // update, 0 completes the login, 1 toasts desc, and any other code does
                        // nothing visible.
                        HttpClient.getInstance().post("https://auth.example/login/dynamiclogin", params, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                JSONObject jo = JSON.parseObject(responseString);
                                final int code = jo.getIntValue("code");
                                final String desc = jo.getString("desc");
                                // Code 2 does not log the user in. It loads the device info list
                                // and, if an entry named exactly "android" exists, opens the
                                // update dialog with that entry's store URL.
                                if (code == 2) {
                                    HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headerss, String responseString) {
                                            super.onSuccess(statusCode, headerss, responseString);
                                            BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {
                                            });
                                            ArrayList<UpdateVersionObj> versionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();
                                            UpdateVersionObj updateVersionObj = null;
                                            // The loop does not stop at a match, so the last
                                            // "android" entry wins. For example, with entries ios,
                                            // android(A), android(B), URL B is used; with no
                                            // "android" entry, no dialog appears.
                                            if (versionObjs.size() > 0) {
                                                for (int i = 0; i < versionObjs.size(); i++) {
                                                    if (versionObjs.get(i).getDeviceName().equals("android")) {
                                                        updateVersionObj = versionObjs.get(i);
                                                    }
                                                }
                                            }
                                            if (updateVersionObj != null) {
                                                final String downLoadUrl = updateVersionObj.getAppStoreURL();
                                                showVersionUpdateDialog(downLoadUrl);
                                            }

                                        }
                                    });

                                } else {
                                    if (code == 0) {
                                        // The authentication value arrives as a response header,
                                        // not in the body. It is stored under the same key before
                                        // the body is parsed, and the loop stops at the first
                                        // header with that exact name.
                                        for (Header header : headers) {
                                            if (header.getName().equals("X-Iluxday-Authentication")) {
                                                SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                                break;
                                            }
                                        }

                                        // The body is parsed a second time into a typed bean. If
                                        // data is null, the user is not saved, but the
                                        // notifications and the action-based navigation below
                                        // still run.
                                        BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                        });
                                        if (loginObjBaseRBean.getData() != null) {
                                            setUserData(loginObjBaseRBean.getData().getCustomer());
                                            // The account is saved only after a successful login,
                                            // which is what operateView later reads to prefill
                                            // both forms.
                                            Sdf.saveLoginAccount(getContext(), account);
                                            notiyBuyCarNum(-1);
                                            // Liked categories chosen before login are pushed to
                                            // the server once a customer ID exists. The push is
                                            // skipped when CataIDs is empty or isBind is already
                                            // true.
                                            final SharedPreferences sdf = getSharedPreferences("MyCategoryLike", Activity.MODE_PRIVATE);
                                            //同步客户喜欢的产品类型
                                            String cataIds = sdf.getString("CataIDs", null);
                                            if (!TextUtils.isEmpty(cataIds)) {
                                                boolean isBind = sdf.getBoolean("isBind", false);
                                                if (!isBind) {
                                                    Map<String, String> mp = new HashMap<>();
                                                    mp.put("CustomerID", getUserData().getCustomerID());
                                                    mp.put("ProductCataLikeIDs", cataIds);
                                                    // The request runs on the io scheduler and its
                                                    // result is delivered on the main thread. isBind is
                                                    // set only when the body is non-null with code 0, so
                                                    // a failed sync is attempted again at the next
                                                    // login.
                                                    RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp).subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), false) {
                                                                @Override
                                                                public void onNext(Response<BaseBean> baseBeanResponse) {
                                                                    super.onNext(baseBeanResponse);
                                                                    if (baseBeanResponse.body() != null && baseBeanResponse.body().getCode() == 0) {
                                                                        SharedPreferences.Editor editor = sdf.edit();
                                                                        editor.putBoolean("isBind", true);
                                                                        // commit() writes synchronously on the main thread,
                                                                        // so isBind is already stored when the next login
                                                                        // reads it.
                                                                        editor.commit();
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }

                                        // These refreshes run whether or not data was present,
                                        // before any navigation, so other screens update even if
                                        // the coupon dialog is still waiting for the user.
                                        notiyRefreshMy();
                                        notiyRefreshHomeLikeCateogory();
                                        // 优惠券绑定
                                        if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {

                                            final String CouponID = getIntent().getStringExtra("CouponID");
                                            String crid = getIntent().getStringExtra("crid");
                                            RequestParams params = new RequestParams();
                                            params.add("CouponID", CouponID);
                                            params.add("crid", crid);
                                            params.add("Customerid", getUserData().getCustomerID());

                                            HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                    super.onSuccess(statusCode, headers, responseString);
                                                    if (!TextUtils.isEmpty(responseString)) {

                                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                        // The dialog cannot be cancelled, so pressing OK is
                                                        // the only way out, and every OK handler in this
                                                        // block navigates and then finishes.
                                                        builder.setCancelable(false);
                                                        try {
                                                            JSONObject jo = JSON.parseObject(responseString);
                                                            int code = jo.getIntValue("code");
                                                            // On code 0 the message comes from data.Msg, and OK
                                                            // opens CouponDiscountAtv with the same coupon ID. A
                                                            // missing data object throws and falls through to
                                                            // the catch branch.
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
                                                                String msg = "领券失败";
                                                                // The fixed "领券失败" text stays only when desc is
                                                                // empty. A non-empty desc switches the message to
                                                                // data.Msg, or to desc when there is no data.
                                                                if (!TextUtils.isEmpty(desc)) {
                                                                    msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                                }
                                                                builder.setMessage(msg);
                                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        startActivity(new Intent(getContext(), MainAtv.class));
                                                                        finish();
                                                                    }
                                                                });

                                                                couponResultDialog = builder.show();
                                                            }

                                                        } catch (Exception e) {
                                                            // Reached when the JSON cannot be parsed or a field
                                                            // the success branch needs is missing. A generic
                                                            // text is shown and OK returns to MainAtv.
                                                            builder.setMessage("领取优惠券接口异常");
                                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    startActivity(MainAtv.class);
                                                                    finish();
                                                                }
                                                            });

                                                            couponResultDialog = builder.show();
                                                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                        }

                                                    }
                                                }
                                            });

                                        } else if ("LoveJoinGroupDetailAtv".equals(action)) {

                                            // The dynamic-login path returns RESULT_OK for this
                                            // caller, while the password-login path returns
                                            // LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE.
                                            setResult(RESULT_OK);
                                            finish();

                                        } else {
                                            finish();
                                        }


                                    } else if (code == 1) {
                                        // Code 1 shows the server's desc. Codes other than 0, 1
                                        // and 2 leave the screen unchanged with no message.
                                        showToast(jo.getString("desc"));
                                    }

                                }


                            }


                            // Failures are passed straight to StringHttpResponseHandler. No extra
                            // message or state change is added here.
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        });
                    }
                } else {//密码登陆
                    // Password login. It uses the password-form fields, accepts email or phone,
                    // and differs in the parameter key: "name" instead of "phonenumber".
                    final String account = edtAccount2.getText().toString().trim();
                    final String password = edtPassword2.getText().toString();

                    if (TextUtils.isEmpty(account)) {
                        showToast("用户名不能为空");
                        return;
                    }
                    if (!VerifyUtil.isValidEmail(account) && !VerifyUtil.isMobileNO(account)) {
                        showToast("请输入正确的手机号或邮箱");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showToast("登录密码不能为空");
                        return;
                    }

                    RequestParams params = new RequestParams();
                    params.put("name", account);
                    params.put("password", password);
                    params.put("devicename", "Android");
                    final PackageManager pm = App.getContext().getPackageManager();
                    try {
                        params.put("version", pm.getPackageInfo(getContext().getPackageName(), 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // This endpoint both checks the version and logs in. Its reply is handled with
                    // the same code scheme as the dynamic login: 2 update, 0 success, 1 toast.
                    HttpClient.getInstance().post("https://auth.example/login/IsCheckVersion", params, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            JSONObject jo = JSON.parseObject(responseString);
                            final int code = jo.getIntValue("code");
                            String des = jo.getString("desc");

                            if (code == 2) {
                                HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headerss, String responseString) {
                                        super.onSuccess(statusCode, headerss, responseString);
                                        BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {
                                        });
                                        ArrayList<UpdateVersionObj> versionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();
                                        UpdateVersionObj updateVersionObj = null;
                                        // Same selection as the code-login path: the last entry
                                        // whose device name equals "android" supplies the URL, and
                                        // with no such entry no update dialog appears.
                                        if (versionObjs.size() > 0) {
                                            for (int i = 0; i < versionObjs.size(); i++) {
                                                if (versionObjs.get(i).getDeviceName().equals("android")) {
                                                    updateVersionObj = versionObjs.get(i);
                                                }
                                            }
                                        }
                                        if (updateVersionObj != null) {
                                            final String downUrl = updateVersionObj.getAppStoreURL();
                                            showVersionUpdateDialog(downUrl);
                                        }
                                    }
                                });
                            } else {
                                // On code 0 the header token is stored before the body is parsed,
                                // so it is saved even if the typed parse that follows yields no
                                // data.
                                if (code == 0) {
                                    for (Header header : headers) {
                                        if (header.getName().equals("X-Iluxday-Authentication")) {
                                            SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                            break;
                                        }
                                    }

                                    BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                    });
                                    if (loginObjBaseRBean.getData() != null) {
                                        setUserData(loginObjBaseRBean.getData().getCustomer());
                                        Sdf.saveLoginAccount(getContext(), account);
                                        notiyBuyCarNum(-1);
                                        final SharedPreferences sdf = getSharedPreferences("MyCategoryLike", Activity.MODE_PRIVATE);
                                        //同步客户喜欢的产品类型
                                        String cataIds = sdf.getString("CataIDs", null);
                                        // Same one-time category sync as the code-login path. An
                                        // empty CataIDs or an isBind of true skips the request
                                        // entirely.
                                        if (!TextUtils.isEmpty(cataIds)) {
                                            boolean isBind = sdf.getBoolean("isBind", false);
                                            if (!isBind) {
                                                Map<String, String> mp = new HashMap<>();
                                                mp.put("CustomerID", getUserData().getCustomerID());
                                                mp.put("ProductCataLikeIDs", cataIds);
                                                RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), false) {
                                                            @Override
                                                            public void onNext(Response<BaseBean> baseBeanResponse) {
                                                                super.onNext(baseBeanResponse);
                                                                if (baseBeanResponse.body() != null && baseBeanResponse.body().getCode() == 0) {
                                                                    SharedPreferences.Editor editor = sdf.edit();
                                                                    editor.putBoolean("isBind", true);
                                                                    editor.commit();
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }

                                    notiyRefreshMy();
                                    notiyRefreshHomeLikeCateogory();
                                    // 优惠券绑定
                                    if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {

                                        final String CouponID = getIntent().getStringExtra("CouponID");
                                        String crid = getIntent().getStringExtra("crid");
                                        RequestParams params = new RequestParams();
                                        params.add("CouponID", CouponID);
                                        params.add("crid", crid);
                                        params.add("Customerid", getUserData().getCustomerID());
                                        HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                if (!TextUtils.isEmpty(responseString)) {

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                    builder.setCancelable(false);
                                                    try {
                                                        JSONObject jo = JSON.parseObject(responseString);
                                                        int code = jo.getIntValue("code");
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
                                                            String msg = "领券失败";
                                                            // Given a non-empty desc and data {"Msg":"x"}, the
                                                            // dialog shows "x"; if data is absent, it shows
                                                            // desc.
                                                            if (!TextUtils.isEmpty(desc)) {
                                                                msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                            }
                                                            builder.setMessage(msg);
                                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    startActivity(new Intent(getContext(), MainAtv.class));
                                                                    finish();
                                                                }
                                                            });

                                                            couponResultDialog = builder.show();
                                                        }

                                                    } catch (Exception e) {
                                                        builder.setMessage("领取优惠券接口异常");
                                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(MainAtv.class);
                                                                finish();
                                                            }
                                                        });

                                                        couponResultDialog = builder.show();
                                                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                    }

                                                }
                                            }
                                        });

                                    } else if ("LoveJoinGroupDetailAtv".equals(action)) {

                                        // Both this branch and the default branch set result code
                                        // 10000 before finishing, so a caller can tell a password
                                        // login from other outcomes.
                                        setResult(LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE);
                                        finish();

                                    } else {
                                        setResult(LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE);
                                        finish();
                                    }

                                } else if (code == 1) {
                                    showToast(jo.getString("desc"));
                                }
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }


                    });
                }

                break;
            // Switches to the password form. The close icon and the code-form divider are hidden,
            // loginType becomes 1, the button label changes, and the phone typed so far is copied
            // over.
            case R.id.btn_use_pwd_login:
                btnUsePwdLogin.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                div_umessage.setVisibility(View.GONE);
                pwdLoginForm.setVisibility(View.VISIBLE);
                div_upwd.setVisibility(View.VISIBLE);
                btnForgetPwd.setVisibility(View.VISIBLE);
                loginType = 1;
                btnSubmit.setText("立即登录");
                // setText fires the edtAccount2 TextWatcher, so the submit state is recomputed
                // from the password-form pair right after the switch.
                edtAccount2.setText(edtAccount.getText());
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * Pressing the keyboard's Done key in the password field runs the same submit path as tapping
     * the button. Returning false leaves the event unconsumed, so the editor's default handling
     * still runs.
     */
    @OnEditorAction({R.id.edt_password2})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (v.getId()) {
            case R.id.edt_password2:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(findViewById(R.id.btn_submit));
                }
                break;
        }

        return false;
    }

    /**
     * Their values match the platform numbers the third-party path sends to
     * ThirdLoginPhoneBindAtv: WX 1, QQ 2 and WB 3.
     */
    public static final int WX_login = 1;
    public static final int QQ_login = 2;
    public static final int SINAWEIBO_login = 3;

    /**
     * Shows the loading dialog, then hands the chosen platform and a listener to LoginApi before
     * login is called. setPlatform and setOnLoginListener must both run before api.login, since
     * the listener carries all the follow-up work.
     */
    void thirdLogin(String platformName) {
        dialog.show();
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {

            @Override
            public boolean onLogin(final String platformName, final HashMap<String, Object> map) {
                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it there. The block touches dialogs, views and startActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Platform platform = ShareSDK.getPlatform(platformName);
                        // String.valueOf of a missing map key yields the text "null", so a profile
                        // with no nickname is sent with name "null".
                        String name = "" + String.valueOf(map.get("nickname"));
                        String source = null;
                        String uid = null;
                        // The open ID defaults to the user ID cached in the platform database.
                        // WeChat overrides it with the map's "openid" and also sends "unionid" as
                        // Unionid; QQ and Weibo leave Unionid null.
                        String openId = platform.getDb().getUserId();
                        if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
                            uid = "" + String.valueOf(map.get("unionid"));
                            openId = "" + String.valueOf(map.get("openid"));
                            source = "WX";
                        } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
                            openId = platform.getDb().getUserId();
                            source = "QQ";
                        } else if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
                            openId = platform.getDb().getUserId();
                            source = "WB";
                        }
                        // The try covers getPackageInfo and the request setup. Any exception there
                        // is only logged, and the loading dialog is left for onResume to dismiss.
                        try {
                            final String crid = getIntent().getStringExtra("crid");
                            RequestParams params = new RequestParams();
                            params.add("name", name);
                            params.add("Unionid", uid);
                            params.add("Token", platform.getDb().getToken());
                            params.add("OpenID", openId);
                            params.add("source", source);
                            params.add("devicename", "Android");
                            PackageManager pm = App.getContext().getPackageManager();
                            params.add("version", pm.getPackageInfo(getContext().getPackageName(), 0).versionName);
                            params.add("crid", crid);
                            // Copied into a final local so the nested callbacks can compare it
                            // when choosing the phone-binding platform.
                            final String finalSource = source;
                            HttpClient.post("login/Thirdlogin", params, new StringHttpResponseHandler(getContext(), true, "登录中..") {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    // Unlike the other login paths, the authentication header is
                                    // stored before the reply code is checked, so it is saved on
                                    // replies with any code.
                                    for (Header header : headers) {
                                        if (header.getName().equals("X-Iluxday-Authentication")) {
                                            SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                            break;
                                        }
                                    }
                                    JSONObject js = JSON.parseObject(responseString);
                                    final int code = js.getIntValue("code");
                                    String desc = js.getString("desc");
                                    // Code 2 offers an update, code 0 completes the login, and
                                    // every other code shows the fixed server-error toast rather
                                    // than the server's desc.
                                    if (code == 2) {
                                        HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headerss, String responseString) {
                                                super.onSuccess(statusCode, headerss, responseString);
                                                BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {
                                                });
                                                ArrayList<UpdateVersionObj> versionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();
                                                UpdateVersionObj updateVersionObj = null;
                                                if (versionObjs.size() > 0) {
                                                    for (int i = 0; i < versionObjs.size(); i++) {
                                                        if (versionObjs.get(i).getDeviceName().equals("android")) {
                                                            updateVersionObj = versionObjs.get(i);
                                                        }
                                                    }
                                                }
                                                if (updateVersionObj != null) {
                                                    final String downUrl = updateVersionObj.getAppStoreURL();
                                                    showVersionUpdateDialog(downUrl);
                                                }
                                            }
                                        });
                                    } else if (code == 0) {
                                        BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                        });
                                        // The source code ("WX", "QQ" or "WB") is stored together
                                        // with the customer through the two-argument setUserData.
                                        setUserData(loginObjBaseRBean.getData().getCustomer(),finalSource);
                                        notiyBuyCarNum(-1);
                                        notiyRefreshHomeLikeCateogory();
                                        // Runs the same liked-category sync as the inline blocks
                                        // of the other login paths, using the customer ID just
                                        // stored.
                                        bindLike();

                                        // After a third-party login, the account info for the new
                                        // customer ID is fetched, because whether a phone is
                                        // verified decides where the user goes next.
                                        String url = String.format("Customers/%s/accinfo", loginObjBaseRBean.getData().getCustomer().getCustomerID());
                                        HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                // HttpClient.check gates the parse. When it rejects
                                                // the reply, nothing below runs and the activity
                                                // stays open.
                                                if (HttpClient.check(responseString, getContext())) {
                                                    BaseRBean<PersonalObj> personalObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<PersonalObj>>() {
                                                    });
                                                    PersonalObj personalObj = personalObjBaseRBean.getData();

                                                    // 优惠券绑定
                                                    if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {

                                                        final String CouponID = getIntent().getStringExtra("CouponID");
                                                        String crid = getIntent().getStringExtra("crid");
                                                        RequestParams params = new RequestParams();
                                                        params.add("CouponID", CouponID);
                                                        params.add("crid", crid);
                                                        params.add("Customerid", getUserData().getCustomerID());
                                                        HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                                            @Override
                                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                super.onSuccess(statusCode, headers, responseString);
                                                                if (!TextUtils.isEmpty(responseString)) {

                                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                                    builder.setCancelable(false);
                                                                    try {
                                                                        JSONObject jo = JSON.parseObject(responseString);
                                                                        int code = jo.getIntValue("code");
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
                                                                            String msg = "领券失败";
                                                                            if (!TextUtils.isEmpty(desc)) {
                                                                                // A failed bind with a non-empty desc shows data.Msg
                                                                                // when data exists, otherwise desc; an empty desc
                                                                                // keeps the fixed failure text.
                                                                                msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                                            }
                                                                            builder.setMessage(msg);
                                                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    // Both failure handlers in this third-party path set
                                                                                    // these MainAtv static fields before starting
                                                                                    // MainAtv. The code-login and password-login paths
                                                                                    // start MainAtv without setting them.
                                                                                    MainAtv.selectid = 0;
                                                                                    MainAtv.tag = 1;
                                                                                    startActivity(MainAtv.class);
                                                                                    finish();
                                                                                }
                                                                            });

                                                                            couponResultDialog = builder.show();
                                                                        }

                                                                    } catch (Exception e) {
                                                                        builder.setMessage("领取优惠券接口异常");
                                                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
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
                                                            }
                                                        });

                                                    } else if ("LoveJoinGroupDetailAtv".equals(action)) {

                                                        // As in the code-login path, this caller receives
                                                        // RESULT_OK.
                                                        setResult(RESULT_OK);
                                                        finish();

                                                    } else if (personalObj.getIsValidatePhone() == 1) {
                                                        finish();
                                                    } else if (personalObj.getIsValidatePhone() == 0) {
                                                        // The source string is mapped to a platform number,
                                                        // e.g. "QQ" gives 2. A source outside the three
                                                        // known codes stays -1.
                                                        int platform = -1;
                                                        if(finalSource.equalsIgnoreCase("WX")){
                                                            platform = 1;
                                                        }else if(finalSource.equalsIgnoreCase("QQ")){
                                                            platform = 2;
                                                        }else if(finalSource.equalsIgnoreCase("WB")){
                                                            platform = 3;
                                                        }
                                                        Intent intent = new Intent(getContext(), ThirdLoginPhoneBindAtv.class);
                                                        intent.putExtra("platform",platform);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        showToast("服务器异常");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        }
                    }
                });

                // The listener's work is posted to the UI thread, so this return happens before
                // the login request even starts.
                return false;
            }
        });
        // Starts the platform login. The outcome arrives through onLogin set above, and a user
        // returning from the platform app triggers onResume, which hides the loading dialog.
        api.login(this);
    }

    /**
     * In password mode the back key restores the SMS-code form and the "登录/注册" label instead of
     * leaving the screen. Only from the code form does it reach the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (loginType == 1) {
            btnUsePwdLogin.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            div_umessage.setVisibility(View.VISIBLE);
            pwdLoginForm.setVisibility(View.GONE);
            div_upwd.setVisibility(View.GONE);
            btnForgetPwd.setVisibility(View.GONE);
            loginType = 0;
            btnSubmit.setText("登录/注册");
        } else
            super.onBackPressed();
    }

    /**
     * Dismisses the loading dialog shown by thirdLogin once the activity is visible again, for
     * example after the user returns from or cancels the platform's authorization screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Dismisses the dialogs still showing and cancels the countdown, so no tick updates the
     * get-code button after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponResultDialog != null && couponResultDialog.isShowing())
            couponResultDialog.dismiss();
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Pushes liked product categories saved before login to the new customer. It must run after
     * setUserData, because it reads the customer ID from getUserData.
     */
    void bindLike() {
        SharedPreferences sdf = getSharedPreferences("MyCategoryLike", Activity.MODE_PRIVATE);
        String cataIds = sdf.getString("CataIDs", null);
        // The request is sent only when CataIDs is non-empty and isBind is false. A code-0 reply
        // sets isBind so later logins skip the push.
        if (!TextUtils.isEmpty(cataIds)) {
            boolean isBind = sdf.getBoolean("isBind", false);
            if (!isBind) {
                Map<String, String> mp = new HashMap<>();
                mp.put("CustomerID", getUserData().getCustomerID());
                mp.put("ProductCataLikeIDs", cataIds);
                RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), false) {
                            @Override
                            public void onNext(Response<BaseBean> baseBeanResponse) {
                                super.onNext(baseBeanResponse);
                                if (baseBeanResponse.body() != null && baseBeanResponse.body().getCode() == 0) {
                                    // The editor comes from the same "MyCategoryLike" preferences
                                    // read above, so the isBind check sees this write on the next
                                    // call.
                                    SharedPreferences.Editor editor = sdf.edit();
                                    editor.putBoolean("isBind", true);
                                    editor.commit();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Offers an app update. The dialog text is coloured through Html.fromHtml, OK opens the given
     * URL with a VIEW intent so the system picks the app that handles it, and Cancel only closes
     * the dialog.
     */
    private void showVersionUpdateDialog(final String downLoadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setTitle(Html.fromHtml("<font color='#4A4A4A'>APP版本升级</font>"))
                .setMessage(Html.fromHtml("<font color='#4A4A4A'>示例商城工程师给我们带来了新的惊喜，前往下载最新版本，享受更好体验~</font>"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // This action string equals Intent.ACTION_VIEW, so the URI is handed to
                        // whatever installed app handles it.
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(downLoadUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null);
        builder.show();
    }
}
