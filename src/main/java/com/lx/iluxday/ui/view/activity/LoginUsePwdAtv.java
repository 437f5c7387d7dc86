/*
 * A password-login screen that checks a phone-number-or-email account and a password, posts them
 * with the device name and app version, and routes the user by the response code. It also runs
 * third-party login through a LoginApi callback, which posts a separate login request and then a
 * phone-validation lookup. Both paths share the same result handling. Code 2 fetches device info
 * and may offer an update download, and code 0 stores the authentication header and user data. The
 * "action" extra then picks the next step: bind a scanned coupon, return to the group-detail
 * caller, or just set a result and finish. Loading and coupon-result dialogs are kept in fields so
 * onResume and onDestroy can dismiss them.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.LoginObj;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.obj.UpdateVersionObj;
import com.lx.iluxday.thirdLogin.LoginApi;
import com.lx.iluxday.thirdLogin.OnLoginListener;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.storage.Sdf;
import com.lx.iluxday.ui.view.widget.ClearEditText;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.VerifyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 密码登陆
 *
 * @ClassName: LoginUsePwdAtv
 **/
@AtyFragInject(title = "密码登录", viewId = R.layout.login_user_pwd_atv)
public class LoginUsePwdAtv extends BaseAty {
    /**
     * Eye icon next to the password field; a tap on it switches the password between hidden and
     * shown.
     */
    @BindView(R.id.btn_get_code)
    ImageView btn_get_code;
    /**
     * Link that opens ForgetAtv rather than logging in.
     */
    @BindView(R.id.btn_use_pwd_login)
    TextView btn_use_pwd_login;
    @BindView(R.id.edt_account)
    ClearEditText edtAccount;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Bound but not read by the shown methods; kept so the layout id stays wired.
     */
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Read once from the launching intent's "action" extra in operateView; after a successful
     * login, "scan_coupon" leads to coupon binding, "LoveJoinGroupDetailAtv" returns to the
     * caller, and any other value, including null, takes the default finish.
     */
    String action;
    /**
     * Holds the non-cancelable coupon result dialog so onDestroy can dismiss it if it is still on
     * screen.
     */
    AlertDialog couponResultDialog;
    /**
     * Loading dialog created in operateView and shown at the start of thirdLogin; onResume and
     * onDestroy both dismiss it.
     */
    Dialog dialog;
    Handler handler;
    // 登陆成功 后 返回codeid
    int LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE = 10000;
    /**
     * These three values go into the "platform" extra for ThirdLoginPhoneBindAtv, mapped from the
     * source codes "WX", "QQ" and "WB" when a third-party account has no validated phone.
     */
    public static final int WX_login = 1;
    public static final int QQ_login = 2;
    public static final int SINAWEIBO_login = 3;

    @Override
    public void operateView() {
        super.operateView();
        hideSoftInput();
        dialog = S.createLoadingDialog2(getContext(), null);
        action = getIntent().getStringExtra("action");
        handler = new Handler();
        // Starts disabled; setSelected(true) is paired with disabled throughout this class and
        // setSelected(false) with enabled, so the selected state carries the button's look.
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        btnSubmit.setSelected(true);

        // The saved account is filled in before the watchers are attached, so this setText does
        // not enable the button; it stays disabled until the user edits either field.
        String username = Sdf.getLoginAccount(getContext());
        if (!TextUtils.isEmpty(username)) {
            edtAccount.setText(username.trim());
        }

        // Both watchers re-read both fields, so the button state always reflects the pair no
        // matter which field changed.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // Reads as (neither a mobile number nor an email) OR empty password, since &&
                // binds tighter than ||; for example, account "abc" with password "x" disables the
                // button, and a valid mobile number with an empty password also disables it.
                if (!VerifyUtil.isMobileNO(account) && !VerifyUtil.isValidEmail(account) || password.length() <= 0) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the account watcher; without it, typing only the password would never enable
        // the button.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                if (!VerifyUtil.isMobileNO(account) && !VerifyUtil.isValidEmail(account) || password.length() <= 0) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setSelected(true);
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Single handler for all bound clicks; onEditorAction also calls it directly with the submit
     * button to reuse the submit branch.
     */
    @OnClick({R.id.webchat, R.id.sina, R.id.qq, R.id.btn_get_code, R.id.btn_use_pwd_login, R.id.btn_submit, R.id.v_top})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.webchat:
                thirdLogin(Wechat.NAME);
                break;
            case R.id.qq:
                thirdLogin(QQ.NAME);
                break;
            case R.id.sina:
                thirdLogin(SinaWeibo.NAME);
                break;
            case R.id.v_top:
                hideSoftInputView();
                break;
            case R.id.btn_get_code:
                // Toggles on the current transformation: if the text is currently shown
                // (HideReturns), it goes back to masked with the closed-eye icon; any other state,
                // including the default password mask, switches to shown with the open-eye icon.
                if (edtPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod){
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btn_get_code.setImageResource(R.mipmap.eye_icon_close);
                }else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btn_get_code.setImageResource(R.mipmap.eye_icon_open);
                }
                break;
            case R.id.btn_use_pwd_login:
                Intent intent  = new Intent(getContext(),ForgetAtv.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                String account = edtAccount.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // The checks repeat the watcher's rules, because this branch is also reached from
                // the keyboard's Done action, where the button state is not checked first.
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
                // Request body: account, raw password, a fixed device name and the installed
                // version name; the server uses the version to decide whether to answer with code
                // 2.
                RequestParams params = new RequestParams();
                params.put("name", account);
                params.put("password", password);
                params.put("devicename", "Android");
                // If the package lookup fails, the stack trace is printed and the request goes out
                // without a "version" field.
                PackageManager pm = App.getContext().getPackageManager();
                try {
                    PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
                    params.put("version", info.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // This call uses a full address, while the follow-up calls below pass relative
                // paths to HttpClient's static helpers.
                HttpClient.getInstance().post("https://auth.shop.example/login/IsCheckVersion", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // The top-level "code" picks the branch: 2 means an update is needed, 0
                        // means success, 1 shows the server's "desc" as a toast, and any other
                        // value does nothing.
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        String desc = jo.getString("desc");
                        if (code == 2) {
                            // Fetches the first page of device entries, up to ten, and looks for
                            // the Android one to get its download address.
                            HttpClient.get("System/DeviceInfoList/1/10",new StringHttpResponseHandler(getContext(),true){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {
                                    });
                                    // The cast assumes fastjson built the list as an ArrayList.
                                    ArrayList<UpdateVersionObj> versionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();
                                    UpdateVersionObj updateVersionObj = null;
                                    // If no entry matches, updateVersionObj stays null and no
                                    // dialog is shown.
                                    if (versionObjs.size() > 0) {
                                        // The loop does not stop at the first match, so if several
                                        // entries have device name "android", the last one is
                                        // used; the comparison is exact and case-sensitive.
                                        for (int i = 0; i < versionObjs.size(); i++) {
                                            if (versionObjs.get(i).getDeviceName().equals("android")) {
                                                updateVersionObj = versionObjs.get(i);
                                            }
                                        }
                                    }
                                    if (updateVersionObj == null) {
                                        return;
                                    }
                                    // The store address from the matched entry becomes the target
                                    // of the update dialog's confirm button.
                                    String downLoadUrl = updateVersionObj.getAppStoreURL();
                                    showVersionUpdateDialog(downLoadUrl);
                                }
                            });

                        } else if (code == 0) {
                            // Only the first header with this name is saved, because of the break;
                            // it is stored before the body is parsed, so later requests can read
                            // it from SpUtils.
                            for (Header header : headers) {
                                if (header.getName().equals("X-Iluxday-Authentication")) {
                                    SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                    break;
                                }
                            }

                            // Parses the same body again as a typed wrapper to get the customer
                            // object.
                            BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                            });
                            // User data, the saved account and the cart refresh happen only when
                            // "data" is present, while the "my" page refresh below runs either
                            // way.
                            if (loginObjBaseRBean.getData() != null) {
                                setUserData(loginObjBaseRBean.getData().getCustomer());
                                Sdf.saveLoginAccount(getContext(), account);
                                //通知购物车更新
                                notiyBuyCarNum(-1);
                            }
                            //通知我的界面更新
                            notiyRefreshMy();

                            // Coupon flow: a scan opened this screen, so the coupon is bound to
                            // the newly logged-in customer before leaving; the return at the end
                            // skips the default finish, and the dialog's button decides where to
                            // go.
                            if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {
                                //扫描进来 获取优惠券
                                final String CouponID = getIntent().getStringExtra("CouponID");
                                // "crid" comes from the launching intent and is forwarded
                                // unchanged.
                                String crid = getIntent().getStringExtra("crid");
                                RequestParams params = new RequestParams();
                                params.add("CouponID", CouponID);
                                params.add("crid", crid);
                                // Reads the customer ID from the user data just stored by
                                // setUserData; if "data" was absent above, this depends on
                                // whatever user data was stored before.
                                params.add("Customerid", getUserData().getCustomerID());
                                HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        // An empty body shows no dialog, so the screen stays open
                                        // with nothing further happening.
                                        if (!TextUtils.isEmpty(responseString)) {
                                            // Not cancelable, so the user must press the button;
                                            // every button path finishes this screen.
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setCancelable(false);
                                            try {
                                                JSONObject jo = JSON.parseObject(responseString);
                                                int code = jo.getIntValue("code");
                                                // On success the message comes from data.Msg, and
                                                // confirming opens the coupon detail for the same
                                                // CouponID.
                                                if (code == 0) {
                                                    String msg = jo.getJSONObject("data").getString("Msg");
                                                    builder.setMessage(msg);
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // 跳转到 优惠券详情
                                                            Intent intent1 = new Intent(getContext(), CouponDiscountAtv.class);
                                                            intent1.putExtra("CouponID", CouponID);
                                                            startActivity(intent1);
                                                            finish();
                                                        }
                                                    });
                                                    couponResultDialog = builder.show();
                                                } else {
                                                    // Message choice on failure: if desc is empty, the
                                                    // text is "领券失败"; if desc is non-empty, data.Msg is
                                                    // used when "data" exists, otherwise desc itself.
                                                    // For example, desc "expired" with no data gives
                                                    // "expired".
                                                    String desc = jo.getString("desc");
                                                    String msg = "领券失败";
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
                                                // Any parsing or lookup error, such as a missing
                                                // "data" on the success code, ends here with a fixed
                                                // message, and confirming goes to the main screen.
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
                                return;
                            }

                            // Both this branch and the default below set the same result code
                            // 10000 and finish; this branch only returns early.
                            if ("LoveJoinGroupDetailAtv".equals(action)) {
                                // 我想要加入, 登陆后 回到 详情页面
                                // 直接结束当前页面
                                LoginUsePwdAtv.this.setResult(LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE);
                                finish();
                                return;
                            }

                            setResult(LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE);
                            finish();
                        } else if (code == 1){
                            // Shows the server's failure text, such as a wrong password, and
                            // leaves the form as it is.
                            showToast(jo.getString("desc"));
                        }
                    }

                    // Only passes the failure to the base handler; no extra UI is shown here.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });

                break;
        }
    }

    /**
     * 软键盘里面的按键事件,添加监听
     *
     * @param textView
     * @param actionId
     * @param keyEvent
     * @return
     */
    @OnEditorAction(R.id.edt_password)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the password field is bound, so the switch has a single real case.
        switch (textView.getId()) {
            case R.id.edt_password:
                // Done on the keyboard acts like tapping submit, including all its validation
                // toasts.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(findViewById(R.id.btn_submit));
                }
                break;
        }
        // Returning false leaves the editor action unconsumed, so the framework's default handling
        // for it still runs.
        return false;
    }

    /**
     * 第三方
     *
     * @param platformName
     */
    void thirdLogin(final String platformName) {
        // The loading dialog is shown before the third-party login starts; onResume dismisses it,
        // so it is hidden when this screen resumes, for example after the user returns from the
        // other app.
        dialog.show();
        // LoginApi performs the platform login and reports the user's data map through onLogin.
        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(final String platformName, final HashMap<String, Object> map) {
                // The callback's work is moved to the UI thread, where the toasts, dialogs and
                // activity calls below have to run.
                LoginUsePwdAtv.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Platform platform = ShareSDK.getPlatform(platformName);
                        // String concatenation turns a missing nickname into the text "null"
                        // instead of a null value.
                        String name = "" + map.get("nickname");
                        // The default OpenID is the platform's stored user ID; WeChat replaces it
                        // with the "openid" from the map, while QQ and Weibo keep the stored ID.
                        String openid = platform.getDb().getUserId();
                        String source = null;
                        // Platform names are compared case-insensitively; if none matches, source
                        // stays null and is sent as is.
                        if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
                            openid = "" + map.get("openid");
                            source = "WX";
                        } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
                            openid = platform.getDb().getUserId();
                            source = "QQ";
                        } else if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
                            openid = platform.getDb().getUserId();
                            source = "WB";
                        }

                        // The try covers the package lookup and request setup; any exception here
                        // is only logged, and no request is sent.
                        try {
                            String crid = getIntent().getStringExtra("crid");
                            RequestParams params = new RequestParams();
                            params.add("name", name);
                            params.add("OpenID", openid);
                            params.add("source", source);
                            params.add("devicename", "Android");
                            PackageManager pm = App.getContext().getPackageManager();
                            PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
                            params.add("version", info.versionName);


                            params.add("crid", crid);

                            // Copied into a final local so the nested response handler can read it
                            // when choosing the phone-binding platform.
                            final String finalSource = source;
                            // The third-party login request sends the nickname, OpenID, source
                            // code, device name, version and the intent's "crid".
                            HttpClient.post("login/Thirdlogin", params, new StringHttpResponseHandler(getContext(), true, "登录中..") {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    // Unlike the password path, the authentication header is saved
                                    // before the code is checked, so it is stored on every
                                    // successful response that carries it.
                                    for (Header header : headers) {
                                        if (header.getName().equals("X-Iluxday-Authentication")) {
                                            SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                            break;
                                        }
                                    }
                                    // Code 2 starts the same device-info update check as the
                                    // password flow, code 0 continues the login, and every other
                                    // code, including 1, shows the generic server-error toast.
                                    JSONObject js = JSON.parseObject(responseString);
                                    int code = js.getIntValue("code");
                                    String desc = js.getString("desc");
                                    //    code=2 版本不同或未更新版本

                                    if (code == 2) {
                                        // Same lookup as in the password flow: the last entry
                                        // named exactly "android" supplies the download address,
                                        // and no dialog appears if none matches.
                                        HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(),true){
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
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
                                                if (updateVersionObj == null) {
                                                    return;
                                                }
                                                String downUrl = updateVersionObj.getAppStoreURL();
                                                showVersionUpdateDialog(downUrl);
                                            }
                                        });
                                    } else if (code == 0) {
                                        // Unlike the password path, there is no null check on
                                        // "data" here before reading the customer.
                                        BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                        });
                                        setUserData(loginObjBaseRBean.getData().getCustomer());
                                        notiyBuyCarNum(-1);//通知购物车更新
//                                        判断用户是否已验证手机号码
                                        String url = String.format("Customers/%s/accinfo", loginObjBaseRBean.getData().getCustomer().getCustomerID());
                                        // The account-info address is built from the customer ID,
                                        // for example ID "123" gives "Customers/123/accinfo"; its
                                        // response decides between coupon binding, returning to
                                        // the caller, or phone binding.
                                        HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] header, String responseString) {
                                                super.onSuccess(statusCode, header, responseString);

                                                // HttpClient.check gates the rest; when it returns
                                                // false, nothing else runs and this screen stays
                                                // open.
                                                if (!HttpClient.check(responseString,getContext())){
                                                    return;
                                                }

                                                // The parsed account info is needed only for its
                                                // phone-validation flag, which is checked after the
                                                // coupon and group-detail branches.
                                                BaseRBean<PersonalObj> personalObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<PersonalObj>>() {});
                                                PersonalObj personalObj = personalObjBaseRBean.getData();
                                                // Same coupon-binding flow as the password path,
                                                // with the same message rules; its failure and error
                                                // buttons also set MainAtv's static selectid and tag
                                                // before opening the main screen.
                                                if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {
                                                    //扫描进来 获取优惠券
                                                    final String CouponID = getIntent().getStringExtra("CouponID");
                                                    String crid = getIntent().getStringExtra("crid");
                                                    RequestParams params = new RequestParams();
                                                    params.add("CouponID", CouponID);
                                                    params.add("crid", crid);
                                                    params.add("Customerid", getUserData().getCustomerID());
                                                    // The response handling matches the password flow: a
                                                    // non-cancelable dialog, data.Msg on success with a
                                                    // jump to the coupon detail, and otherwise a
                                                    // fallback message and the main screen.
                                                    HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            super.onSuccess(statusCode, headers, responseString);

                                                            if (!TextUtils.isEmpty(responseString)) {
                                                                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
                                                                                // 跳转到 优惠券详情
                                                                                Intent intent1 = new Intent(getContext(), CouponDiscountAtv.class);
                                                                                intent1.putExtra("CouponID", CouponID);
                                                                                startActivity(intent1);
                                                                                finish();
                                                                            }
                                                                        });
                                                                        couponResultDialog = builder.show();
                                                                    } else {
                                                                        String desc = jo.getString("desc");
                                                                        String msg = "领券失败";
                                                                        // Same fallback as before: "领券失败" when desc is
                                                                        // empty, otherwise data.Msg if "data" exists, else
                                                                        // desc.
                                                                        if (!TextUtils.isEmpty(desc))
                                                                            msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                                        builder.setMessage(msg);
                                                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                // The static fields are set before startActivity, so
                                                                                // MainAtv can read them when it opens.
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
                                                                            // 扫描领券接口异常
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
                                                    return;
                                                }

//                                                判断是否是美好团登陆
                                                if ("LoveJoinGroupDetailAtv".equals(action)) {
                                                    // This path returns RESULT_OK, while the password
                                                    // path returns 10000 for the same action.
                                                    setResult(RESULT_OK);
                                                    LoginUsePwdAtv.this.finish();
                                                    return;
                                                }


                                                // Flag 1 finishes with result 10000, and flag 0
                                                // sends the user to phone binding; any other value
                                                // leaves the screen open with no further action.
                                                if (personalObj.getIsValidatePhone() == 1) {
                                                    setResult(LOVE_JOIN_GROUP_LOGIN_SUCCESS_RESULT_CODE);
                                                    LoginUsePwdAtv.this.finish();

                                                } else if (personalObj.getIsValidatePhone() == 0) {

                                                    // Maps the source code to the class constants: "WX"
                                                    // gives 1, "QQ" gives 2, "WB" gives 3, and anything
                                                    // else stays -1.
                                                    int platform = -1;
                                                    if (finalSource.equalsIgnoreCase("WX")) {
                                                        platform = WX_login;
                                                    } else if (finalSource.equalsIgnoreCase("QQ")) {
                                                        platform = QQ_login;
                                                    } else if (finalSource.equalsIgnoreCase("WB")) {
                                                        platform = SINAWEIBO_login;
                                                    }
                                                    // This screen finishes after starting the binding
                                                    // screen, so pressing back does not return to this
                                                    // login form.
                                                    Intent intent = new Intent(getContext(), ThirdLoginPhoneBindAtv.class);
                                                    intent.putExtra("platform", platform);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        });


                                    } else {
                                        // Covers every code other than 0 and 2, so a code-1
                                        // rejection also shows this generic text instead of the
                                        // server's desc.
                                        showToast("服务器异常");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Errors are only logged here; no toast or dialog appears for them.
                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        }
                    }
                });


                // onLogin returns false once it has queued the UI-thread work; the requests
                // themselves finish later in their handlers.
                return false;
            }
        });
        // Starts the platform login with this activity; results arrive through the listener set
        // above.
        api.login(this);
    }

    /**
     * Shows a two-button dialog; confirm opens the given address with a VIEW intent, and cancel
     * just closes the dialog.
     */
    private void showVersionUpdateDialog(final String downLoadUrl) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        // Html.fromHtml is used only to give the title and message a grey font color.
        builder.setTitle(Html.fromHtml("<font color='#4A4A4A'>APP版本升级</font>"))
                .setMessage(Html.fromHtml("<font color='#4A4A4A'>示例商城工程师给我们带来了新的惊喜，前往下载最新版本，享受更好体验~</font>"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view action and the parsed address let the system pick an app that
                        // can open the download address.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(downLoadUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the loading dialog on every resume, including the first one after onCreate,
        // when it has not been shown yet.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed when the activity is destroyed, so neither window outlives
        // it.
        if (couponResultDialog != null && couponResultDialog.isShowing()) {
            couponResultDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
