/*
 * Registers a new account from a mobile number, a verification code taken from the launching
 * intent, a 6–20 character password and an optional invite code, then logs in with the same
 * credentials. The register response decides whether the login request is sent, and the login
 * response code chooses the next step: an app-update popup, a "desc" toast, or completing the
 * login. Completing the login stores the auth header and user data, syncs any saved category
 * likes, and then either binds a scanned coupon or opens the main screen. The mobile number, the
 * "action" extra and the last coupon dialog are fields shared by these nested callbacks.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.LoginObj;
import com.lx.iluxday.obj.UpdateVersionObj;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.storage.Sdf;
import com.lx.iluxday.ui.view.widget.ClearEditText;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.wheel_wiget.PopupWindowView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * 设置密码界面
 */
@AtyFragInject(title = "设置密码", viewId = R.layout.set_pwd_atv)
public class SetPwdAtv extends BaseAty {


    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_invite_code)
    ClearEditText edt_invite_code;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    /**
     * Both values are copied from the launching intent in operateView; the nested callbacks read
     * them later, and an action of "scan_coupon" adds the coupon-binding step after login.
     */
    String mobile;
    String action;
    @BindView(R.id.eye)
    ImageView eye;

    @Override
    public void operateView() {
        super.operateView();
        // These fields must be filled before the submit listener is set, because every later
        // request, and the saved login account, uses mobile as it is stored here.
        mobile = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String password = edtPassword.getText().toString();
                // Checks run in order: empty first, then length. The bounds are inclusive, so a
                // 5-character password is rejected, while 6 and 20 characters pass.
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                if (password.length() < 6 || password.length() > 20) {
                    showToast("密码长度在6-20位之间");
                    return;
                }

                // The verification code is not kept in a field; it is read from the intent on each
                // tap, so a missing extra reaches the request as null.
                final String validatecode = getIntent().getStringExtra("validatecode");
                RequestParams params = new RequestParams();
                params.add("mobile", mobile);
                params.add("password", password);
                params.add("validatecode", validatecode);
                params.add("from", "android");
                // The invite code is always added, as an empty string when the field is blank.
                params.add("invite", edt_invite_code.getText().toString());

                HttpClient.post("login/register", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        JSONObject js = JSONObject.parseObject(responseString);
                        int code = js.getIntValue("code");
                        String desc = js.getString("desc");
                        // Only code 0 from the register call moves on to the login request; any
                        // other code just shows the server's desc and leaves the user on this
                        // screen.
                        if (code == 0) {
                            //注册成功,直接登录一下进入首页
                            RequestParams params = new RequestParams();
                            params.put("name", mobile);
                            params.put("password", password);
                            params.put("devicename", "Android");
                            PackageManager pm = App.getContext().getPackageManager();
                            try {
                                PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
                                params.put("version", info.versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            HttpClient.getInstance().post("https://auth.app-backend.example/login/IsCheckVersion", params, new StringHttpResponseHandler(getContext(), true, "注册成功,正在登录...") {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    JSONObject jo = JSON.parseObject(responseString);
                                    final int code = jo.getIntValue("code");
                                    final String desc = jo.getString("desc");
                                    // Login response codes are handled three ways: 2 fetches the
                                    // device list and offers an update, 0 completes the login, and
                                    // 1 shows desc. Any other code is handled only by the base
                                    // handler.
                                    if (code == 2) {
                                        HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                // The cast assumes the parsed "data" is an
                                                // ArrayList. The loop below has no break, so when
                                                // several entries have the device name "android",
                                                // the last one is used.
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

                                                // When no "android" entry is found, the login desc
                                                // is shown as a toast and no popup opens, so the
                                                // user stays on this screen.
                                                if (updateVersionObj == null) {
                                                    showToast(desc);
                                                    return;
                                                }
                                                // The popup shows the login desc as its message.
                                                // "Yes" dismisses it and opens the entry's store URL
                                                // with an ACTION_VIEW intent; "no" and "cancel" only
                                                // dismiss it, and login does not continue in any of
                                                // these cases.
                                                View view = getLayoutInflater().inflate(R.layout.version_update, null);
                                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent);
                                                final PopupWindowView popData = new PopupWindowView(getContext(), w, h, view,
                                                        linearLayout, 1);

                                                TextView textView = (TextView) view.findViewById(R.id.tv_bbjccontent);
                                                textView.setText(desc);
                                                TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                                                TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                                                TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);

                                                final String downUrl = updateVersionObj.getAppStoreURL();
                                                tv_yes.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        popData.popupWindowDismiss();
                                                        //下载新版本
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri uri = Uri.parse(downUrl);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                });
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
                                                popData.getwindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                                                    @Override
                                                    public void onDismiss() {

                                                    }
                                                });

                                            }
                                        });
                                    } else if (code == 0) {
                                        // The authentication header is stored before the body is
                                        // parsed. Only the first header with that exact,
                                        // case-sensitive name is saved; if none is present,
                                        // nothing is stored.
                                        for (Header header : headers) {
                                            if (header.getName().equals("X-Iluxday-Authentication")) {
                                                SpUtils.saveString("X-Iluxday-Authentication", header.getValue());
                                                break;
                                            }
                                        }

                                        BaseRBean<LoginObj> loginObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<LoginObj>>() {
                                        });
                                        // User data, the saved login account and the cart and home
                                        // refreshes run only when the body has data.
                                        // notiyRefreshMy and the navigation below run either way.
                                        if (loginObjBaseRBean.getData() != null) {
                                            setUserData(loginObjBaseRBean.getData().getCustomer());
                                            Sdf.saveLoginAccount(getContext(), mobile);
                                            notiyBuyCarNum(-1);
                                            notiyRefreshHomeLikeCateogory();
                                            // Category likes picked before login are kept under
                                            // "CataIDs" in "MyCategoryLike", the same store
                                            // SplashAtv checks. They are sent only when present
                                            // and not yet marked bound, and "isBind" is set only
                                            // on a response body with code 0, so a failed call
                                            // leaves the flag false and the sync runs again the
                                            // next time this path is reached.
                                            final SharedPreferences sdf = getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE);
                                            String cataIds = sdf.getString("CataIDs", null);
                                            if (!TextUtils.isEmpty(cataIds) && !sdf.getBoolean("isBind", false)) {
                                                Map<String, String> mp = new HashMap<>();
                                                mp.put("CustomerID", getUserData().getCustomerID());
                                                mp.put("ProductCataLikeIDs", cataIds);
                                                RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp)
                                                        .subscribeOn(Schedulers.io())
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
                                        notiyRefreshMy();

                                        // In the scanned-coupon flow, the coupon is bound to the
                                        // newly logged-in customer using the CouponID and crid
                                        // extras. Leaving this screen then depends on the user
                                        // confirming the result dialog.
                                        if (!TextUtils.isEmpty(action) && "scan_coupon".equals(action)) {
                                            final String CouponID = getIntent().getStringExtra("CouponID");
                                            String crid = getIntent().getStringExtra("crid");
                                            RequestParams params = new RequestParams();
                                            params.add("CouponID", CouponID);
                                            params.add("crid", crid);
                                            params.add("Customerid", getUserData().getCustomerID());
                                            HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                                                    super.onSuccess(statusCode, headers, responseString);
                                                    // An empty bind response shows no dialog and does
                                                    // not navigate, so the user stays on this screen.
                                                    if (!TextUtils.isEmpty(responseString)) {
                                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                        // The dialog cannot be cancelled, so the user must
                                                        // press confirm. Every branch's confirm button
                                                        // starts another activity and finishes this one.
                                                        builder.setCancelable(false);
                                                        try {
                                                            JSONObject jo = JSON.parseObject(responseString);
                                                            int code = jo.getIntValue("code");
                                                            // On success the message comes from data.Msg, and
                                                            // confirming opens the coupon discount screen with
                                                            // the same CouponID.
                                                            if (code == 0) {
                                                                String msg = jo.getJSONObject("data").getString("Msg");
                                                                builder.setMessage(msg);
                                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int which) {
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
                                                                // The "领券失败" default is kept only when desc is
                                                                // empty. When desc is present, the text comes from
                                                                // data.Msg, or from desc when there is no data.
                                                                if (!TextUtils.isEmpty(desc)) {
                                                                    msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
                                                                }
                                                                builder.setMessage(msg);
                                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int which) {
                                                                        // Static fields on MainAtv are set before it is
                                                                        // started, so MainAtv reads them when it is created.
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
                                                                public void onClick(DialogInterface dialog,
                                                                                    int which) {
                                                                    MainAtv.selectid = 0;
                                                                    MainAtv.tag = 1;
                                                                    startActivity(MainAtv.class);
                                                                    finish();
                                                                }
                                                            });
                                                            couponResultDialog = builder.show();

                                                            Log.d(getClass().getSimpleName(),
                                                                    Log.getStackTraceString(e));
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            //跳转到首页
                                            startActivity(new Intent(getContext(), MainAtv.class));
                                            finish();
                                        }
                                    } else if (code == 1) {
                                        showToast(jo.getString("desc"));
                                    }
                                }
                            });

                        } else {
                            showToast(desc);
                        }

                    }


                });
            }
        });
    }

    /**
     * The password starts out masked. The first tap finds no HideReturnsTransformationMethod, so
     * it reveals the text and shows the open-eye icon; the next tap masks it again.
     */
    @OnClick({R.id.eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eye:
                if (edtPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eye.setImageResource(R.mipmap.eye_icon_close);
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye.setImageResource(R.mipmap.eye_icon_open);
                }
                break;

        }
    }

    /**
     * Holds the most recent coupon result dialog so that onDestroy can dismiss it if it is still
     * showing. The dialog buttons call finish() while the dialog is on screen, so without this the
     * dialog window could outlive the activity.
     */
    AlertDialog couponResultDialog;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponResultDialog != null && couponResultDialog.isShowing()) {
            couponResultDialog.dismiss();
        }
    }
}
