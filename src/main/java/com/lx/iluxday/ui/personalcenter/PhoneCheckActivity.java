/*
 * Verifies a phone number by SMS code in two steps. Tapping the code button sends request 3 with
 * the number and Type 4. Tapping next validates the input and sends request 57 with the number,
 * CustomerID and code. onSuccess starts the countdown only after the send is accepted, and closes
 * the screen after a successful check; both happen only on server code 0. The static iscount flag,
 * shared across instances, blocks a new send while it is true.
 */
package com.lx.iluxday.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.EmptyObj;
import com.lx.iluxday.util.VerifyUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.MyCount;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PhoneCheckActivity extends BaseInteractActivity implements View.OnClickListener {
    private TextView title;
    private ImageView iv_bnck;
    private TextView tv_auth_code_lose;
    private EditText et_auth_code_lose;
    private EditText et_phone_number;
    private MyCount myCount;
    /**
     * Shared by all instances; while it is true, taps on the code button send nothing.
     */
    public static boolean iscount = false;
    private TextView tv_next;

    public PhoneCheckActivity() {
        super(R.layout.act_phone_verify, false);
    }

    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 3://发送验证码
                if (res.getCode() == 0) {
                    // The countdown begins only once the server has accepted the send, so a failed
                    // request leaves the button free to tap again.
                    myCount.start();
                }
                break;
            case 57:
                if (res.getCode() == 0) {
                    showToast("验证成功");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {
        iv_bnck = (ImageView) findViewById(R.id.iv_back);
        iv_bnck.setOnClickListener(this);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_auth_code_lose = (EditText) findViewById(R.id.et_auth_code_lose);
        tv_auth_code_lose = (TextView) findViewById(R.id.tv_auth_code_lose);
        tv_auth_code_lose.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("手机验证");
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void refreshView() {

    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty number,
     * bad number format, empty code, then a code shorter than six counted units.
     */
    private boolean forgetPassWordCheck() {
        if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
            showToast("请输入手机号码");
            return false;
        } else if (!VerifyUtil.isMobileNO(et_phone_number.getText().toString())) {
            showToast("手机号码格式不正确");
            return false;
        } else if (TextUtils.isEmpty(et_auth_code_lose.getText().toString())) {
            showToast("请输入验证码");
            return false;
        } else if (getWordCount(et_auth_code_lose.getText().toString()) < 6) {
            showToast("请输入6位数验证码");
            return false;
        }
        return true;
    }

    public int getWordCount(String s) {
        // Each character outside the range 0x00–0xff is replaced by two asterisks, so it counts
        // twice: "12345" gives 5 and is rejected, while "一二三" gives 6 and passes.
        int length = s.replaceAll("[^\\x00-\\xff]", "**").length();
        return length;
    }

    private void sendVerify() {
        Type t = new TypeToken<BaseModel<EmptyObj>>() {
        }.getType();
        BaseAsyncTask<EmptyObj> task = new BaseAsyncTask<EmptyObj>(this, t, 3,false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("Mobile", et_phone_number.getText().toString());
        datas.put("Type", "4");
        task.execute(datas);
    }

    private void checkMobile() {
        Type t = new TypeToken<BaseModel<EmptyObj>>() {
        }.getType();
        BaseAsyncTask<EmptyObj> task = new BaseAsyncTask<EmptyObj>(this, t, 57,false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("Mobile", et_phone_number.getText().toString());
        // Ties the check to the signed-in customer, so getUserData must be set when next is
        // tapped.
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("code", et_auth_code_lose.getText().toString());
        task.execute(datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_code_lose:
                if (NetworkUtils.isNetworkConnected(this)) {
                    // A new countdown object is built on every online tap, even when iscount stops
                    // the send; it is bound to the button, this screen and the value 4.
                    myCount = new MyCount(60 * 1000, 1000);
                    myCount.setTextView(tv_auth_code_lose, this, 4);
                    if (!iscount) {
                        // The number is only format-checked here; an empty or invalid number gets
                        // one toast and no request.
                        if (VerifyUtil.isMobileNO(et_phone_number.getText().toString())) {
                            if (NetworkUtils.isNetworkConnected(this)) {
                                sendVerify();
                            } else {
                                showToast("无网络链接");
                            }
                        } else {
                            showToast("无效的手机号码");
                        }
                    }
                } else {
                    showToast("网络未连接");
                }
                break;
            case R.id.tv_next:
                // Validation runs before the network check, so input errors show even when
                // offline.
                if (forgetPassWordCheck()) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        checkMobile();
                    } else {
                        showToast("无网络链接");
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
