/*
 * Shows the payment screen for an order that has just been submitted, and starts payment through
 * the channel that the launching Intent picks with pay_type. getData reads the order number, id,
 * price, pay type and group ids from the Intent's "data" map. findView wires the views, registers
 * a receiver for a finished WeChat payment and starts an expiry countdown. refreshView turns the
 * price into a whole-number amount (price × 100) for the payment requests. Each success path (the
 * WeChat broadcast, an Alipay status of 9000, a UnionPay "success" result or a price of "0") opens
 * PaySuccessActivity with the same four extras and finishes, and when the countdown runs out the
 * order is cancelled on the server.
 */
package com.lx.iluxday.ui.personalcenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.finals.PreferenceFinals;
import com.lx.iluxday.log.Log;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.ShoppingCarList;
import com.lx.iluxday.obj.ShoppingCarListObj;
import com.lx.iluxday.ui.alipay.Result;
import com.lx.iluxday.ui.model.bean.b.WeiXinInfo;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.MyOrder2Atv;
import com.lx.iluxday.util.GetUnpaySerialNumber;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class PayActivity extends BaseInteractActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView title;
    private TextView tv_right, tv_order_price, tv_pay_now;
    /**
     * Filled by getData from the "orderNo" and "total_price" keys; order_price stays a decimal
     * string and is passed on unchanged as pay_money.
     */
    private String orderNo, order_price;
    private IWXAPI api;
    private ShoppingCarList shoppingCarObj;
    private ArrayList<ShoppingCarListObj> shoppingCarItemlist;
    /**
     * Price × 100 as a whole-number string, set in refreshView and sent as the UnionPay amount and
     * the WeChat total_fee, so refreshView must have run before the pay button is pressed.
     */
    String amount;
    private DecimalFormat decimalFormat;
    /**
     * Cancelled in onDestroy so that onFinish cannot call orderCancel after the screen is gone.
     */
    CountDownTimer countDownTimer;
    TextView v_time;

    /**
     * Fires only for broadcasts with the action registered in findView, and builds the same
     * success extras as payResultOperate, onActivityResult and getData.
     */
    private class WechatPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // GroupCodeID is sent as text, so an order that is not a group buy passes "-1".
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ORDER_CODE", orderNo);
            map.put("pay_money", order_price);
            map.put("order_id", order_id);
            map.put("GroupCodeID", GroupCodeID + "");
            startActivity(PaySuccessActivity.class, map);
            finish();
            // 微信支付成功之后的操作
        }

    }

    // 接收支付成功广播
    private WechatPayReceiver receiver;

    /**
     * 支付宝 支付结果常量
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Used only to check that WeChat is installed; the payment request itself goes through api,
     * which findView creates with the same app id string.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    private HashMap<String, String> params;
    private String pay_type;
    private String order_id;
    WeiXinInfo weiXinInfo;
    /**
     * Holds the UnionPay transaction number from System/GetTNCode (or from an inf code 99 result);
     * it is kept in a field because onRequestPermissionsResult starts the payment later with it.
     */
    private String TNCODE = "";
    /**
     * -1 means the Intent gave no value; getData replaces them with parsed integers, and
     * GroupCodeID also picks the shorter countdown.
     */
    int GroupCodeID = -1, GroupShoppingID = -1;

    public PayActivity() {
        super(R.layout.act_pay, false);
    }

    @Override
    protected void findView() {
        v_time = (TextView) findViewById(R.id.v_time);
        decimalFormat = new DecimalFormat("0.00");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("提交订单成功");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("我的订单");
        tv_right.setOnClickListener(this);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_pay_now = (TextView) findViewById(R.id.tv_pay_now);
        tv_pay_now.setOnClickListener(this);
        System.currentTimeMillis();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        receiver = new WechatPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only fires for broadcasts that carry exactly this action string.
        intentFilter.addAction("com.lx.iluxday:com.threeti.wechat.pay_success");
        registerReceiver(receiver, intentFilter);
        payfrom = getIntent().getStringExtra("payfrom");
        try {
            // 普通订单 2 小时、团购订单 20 分钟后失效
            long invTime = 120 * 60 * 1000;
            // GroupCodeID is read here, so the 20-minute limit applies only if getData has already
            // set it; for example, a group id of 5 gives 1,200,000 ms and the default -1 gives
            // 7,200,000 ms.
            if (GroupCodeID != -1)
                invTime = 20 * 60 * 1000;
            countDownTimer = new CountDownTimer(invTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long millis = millisUntilFinished;
                    // Splits the remaining time into parts: 5,025,000 ms gives 1 hour, remainder
                    // 1,425,000, then 23 minutes and 45 seconds, shown as "1小时23分45秒".
                    long hours = millisUntilFinished / (60 * 60 * 1000);
                    long remainder = millis % (60 * 60 * 1000);
                    long minutes = remainder / (60 * 1000);
                    long seconds = remainder % (60 * 1000) / 1000;
                    v_time.setText(hours + "小时" + minutes + "分" + seconds + "秒");

                }

                // When the time runs out the order is cancelled; orderCancel finishes the screen
                // on every outcome.
                @Override
                public void onFinish() {
                    // 失效时间
                    orderCancel();

                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void refreshView() {
        // With a null price, both amount and the label come from 0. For "12.5": 12.5 × 100 =
        // 1250.0, amount becomes "1250" and the label shows "￥12.50".
        double uploadPrice = 0;
        if (order_price != null)
            uploadPrice = Float.valueOf(order_price) * 100;

        DecimalFormat decimalFormatPayAmount = new DecimalFormat("0.00");
        DecimalFormat decimalFormat = new DecimalFormat("#");
        // The "#" pattern drops the fraction, rounding to a whole number, because the payment
        // endpoints receive the amount in hundredths.
        amount = decimalFormat.format(uploadPrice);
        tv_order_price.setText("￥" + decimalFormatPayAmount.format(uploadPrice / 100));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_now:
                /**
                 * 支付方式 62 银联 61 微信 60 支付宝 63 国际支付宝
                 */
                if (pay_type.equals("62")) {
                    // UnionPay: posts amount and order code. Code 0 stores the TN code and starts
                    // payment once READ_PHONE_STATE is held, code 1 shows a retry toast, other
                    // codes do nothing, and a parse error shows a server error toast.
                    final RequestParams params = new RequestParams();
                    params.add("amount", amount);
                    params.add("orderCode", orderNo);
                    HttpClient.post("System/GetTNCode", params, new StringHttpResponseHandler(getContext(), true) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(responseString);
                                int code = jsonObject.getIntValue("code");
                                if (code == 0) {
                                    TNCODE = jsonObject.getString("data");
                                    // The UnionPay start is gated on READ_PHONE_STATE; without it
                                    // the payment starts later from onRequestPermissionsResult.
                                    int hasPermission = ContextCompat.checkSelfPermission(PayActivity.this.getContext(), Manifest.permission.READ_PHONE_STATE);
                                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                        // When no rationale is due, a dialog explains the need
                                        // first and its OK button makes the request; otherwise the
                                        // request is made at once. Both use request code 1, which
                                        // onRequestPermissionsResult checks.
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(PayActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                                            new AlertDialog.Builder(PayActivity.this.getContext())
                                                    .setMessage("需要读取电话状态等权限")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ActivityCompat.requestPermissions(PayActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", null)
                                                    .create()
                                                    .show();
                                        } else {
                                            ActivityCompat.requestPermissions(PayActivity.this,
                                                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                        }

                                    } else {
                                        // The outcome comes back to onActivityResult in the
                                        // pay_result extra.
                                        UPPayAssistEx.startPay(PayActivity.this, null, null, TNCODE, "00");
                                    }

                                    // The cart refresh runs whatever the permission state is,
                                    // right after the TN code arrives; its result comes back to
                                    // onSuccess under inf code 20.
                                    if (NetworkUtils.isNetworkConnected(PayActivity.this.getContext()))
                                        shoppingCardList();
                                } else if (code == 1)
                                    showToast("连接银联服务器失败,请再次尝试");

                            } catch (Exception e) {
                                showToast("服务器异常");
                            }
                        }
                    });

                } else if (pay_type.equals("61")) {
                    // WeChat: asks the server for prepay data, copies it field by field into a
                    // PayReq and hands it to the WeChat app; the final result arrives later
                    // through WechatPayReceiver.
                    if (!msgApi.isWXAppInstalled()) {
                        showToast("没有安装微信");
                    } else {
                        RequestParams params = new RequestParams();
                        params.add("body", "优选商城");
                        params.add("out_trade_no", orderNo);
                        params.add("total_fee", amount);
                        params.add("spbill_create_ip", "192.168.1.0");
                        params.add("notify_url", "http://app.store.example//Shopping/PayOrder");

                        params.add("trade_type", "APP");
                        HttpClient.get("system/Getprepay_idLV2", params,
                                new StringHttpResponseHandler(getContext(), true) {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        System.out.println("wxsly" + responseString);
                                        // When the response fails HttpClient.check, no request is
                                        // sent and a retry toast is shown.
                                        if (HttpClient.check(responseString, PayActivity.this.getContext(), false)) {
                                            BaseRBean<WeiXinInfo> weiXinInfoBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<WeiXinInfo>>() {
                                            });
                                            weiXinInfo = weiXinInfoBaseRBean.getData();
                                            PayReq req = new PayReq();
                                            req.appId = weiXinInfo.getAppid();
                                            req.partnerId = weiXinInfo.getPartnerid();
                                            req.prepayId = weiXinInfo.getPrepayid();
                                            req.packageValue = weiXinInfo.getPackagevalue();
                                            req.nonceStr = weiXinInfo.getNoncestr();
                                            req.timeStamp = weiXinInfo.getTimestamp();
                                            req.sign = weiXinInfo.getSign();
                                            api.sendReq(req);
                                            // After handing off to WeChat, broadcasts
                                            // PreferenceFinals.SEND_ACTION carrying the order
                                            // number, then refreshes the cart when online.
                                            Intent intent = new Intent(PreferenceFinals.SEND_ACTION);
                                            intent.putExtra("orderNo", orderNo);
                                            sendBroadcast(intent);
                                            if (NetworkUtils.isNetworkConnected(PayActivity.this.getContext()))
                                                shoppingCardList();
                                            else
                                                showToast("无网络链接");
                                        } else {
                                            showToast("微信获取预支付信息失败,请尝试重试");
                                            return;
                                        }
                                    }
                                });

                    }
                } else if (pay_type.equals("60")) {

                    RequestParams params = new RequestParams();
                    params.add("OrderCode", orderNo);
                    // Alipay: the server returns the order string in data.msg, which
                    // payResultOperate passes to the Alipay SDK.
                    HttpClient.post("/system/NetPayZFB", params,
                            new StringHttpResponseHandler(getContext(), true) {

                                @SuppressWarnings("unused")
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    if (HttpClient.check(responseString, PayActivity.this.getContext(), true)) {

                                        JSONObject jsonObject = JSON.parseObject(responseString);
                                        payResultOperate(jsonObject.getJSONObject("data").getString("msg"));
                                    }
                                }

                            });

                } else if (pay_type.equals("63")) {
                    RequestParams params = new RequestParams();
                    params.add("OrderCode", orderNo);
                    // Same flow as "60" but through the NetPayZFBGJ endpoint.
                    HttpClient.post("system/NetPayZFBGJ", params,
                            new StringHttpResponseHandler(getContext(), true) {

                                @SuppressWarnings("unused")
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    System.out.println(responseString);
                                    if (HttpClient.check(responseString, PayActivity.this.getContext(), true)) {

                                        JSONObject jsonObject = JSON.parseObject(responseString);
                                        payResultOperate(jsonObject.getJSONObject("data").getString("msg"));
                                    }
                                }

                            });

                }
                break;
            case R.id.iv_back:
                // Sets the static MainAtv.selectid to 3 before going back to MainAtv; the hardware
                // back key in onKeyDown does the same.
                MainAtv.selectid = 3;
                startActivity(MainAtv.class);
                finish();
                break;
            case R.id.tv_right:
                // Opens MyOrder2Atv with order_state and order_pay both "1", then closes this
                // screen.
                Intent intent = new Intent();
                intent.putExtra("order_state", "1");
                intent.putExtra("order_pay", "1");
                intent.setClass(PayActivity.this, MyOrder2Atv.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:

                // Only a grant for request code 1 starts the UnionPay payment, reusing the TNCODE
                // saved when the GetTNCode reply arrived; a denial or an empty result only shows a
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        UPPayAssistEx.startPay(PayActivity.this, null, null, TNCODE, "00");
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Created when the activity is constructed, so posts run on that thread and payResultOperate's
     * result can update the UI.
     */
    final Handler payHandler = new Handler();

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the result is
     * posted back through payHandler. Status 9000 opens PaySuccessActivity, 8000 shows a pending
     * toast and finishes, and any other status shows a failure toast and keeps the screen open for
     * another try.
     */
    public void payResultOperate(final String responseString) {
        Runnable payRun = new Runnable() {

            @Override
            public void run() {


                // A new PayTask is made for each call, bound to this activity.
                PayTask alipay = new PayTask(PayActivity.this);
                //获取交易结果的主体信息
                final String result = alipay.pay(responseString, true);
                //做UI更新，只能在主线程更新。
                payHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Result parses the raw SDK string; only its resultStatus is used here.
                        Result resultObj = new Result(result);
                        String resultStatus = resultObj.resultStatus;

                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("ORDER_CODE", orderNo);
                            map.put("pay_money", order_price);
                            map.put("order_id", order_id);
                            map.put("GroupCodeID", GroupCodeID + "");
                            startActivity(PaySuccessActivity.class, map);
                            finish();


                        } else {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知以及主动的查询
                            //交易进行中，请稍候查看结果。交易其他情况失败
                            if (TextUtils.equals(resultStatus, "8000")) {
                                // Pending results close the screen without opening
                                // PaySuccessActivity.
                                Toast.makeText(PayActivity.this, "支付结果确认中,请稍候查看", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
        };

        new Thread(payRun).start();
    }


    @Override
    public void onSuccess(BaseModel res) {

        // Inf code 20 comes from shoppingCardList; on code 0 with non-null data the cart items are
        // copied into shoppingCarItemlist.
        switch (res.getInfCode()) {
            case 20:
                if (res.getCode() == 0) {
                    shoppingCarObj = (ShoppingCarList) res.getData();
                    if (shoppingCarObj != null) {
                        shoppingCarItemlist = new ArrayList<ShoppingCarListObj>();
                        shoppingCarItemlist.addAll(shoppingCarObj.getShopCartProduct());
                        if (shoppingCarItemlist.size() > 0) {
                        }
                        if (shoppingCarItemlist.size() == 0) {

                        }
                    }
                }
                break;
            case 99:
                // An inf code 99 result replaces TNCODE only when its data object is non-null.
                GetUnpaySerialNumber serialNumberResult = (GetUnpaySerialNumber) res.getData();

                if (serialNumberResult != null) {
                    TNCODE = serialNumberResult.getData();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(BaseModel res) {
        super.onFail(res);
        // Shows the server's description and logs the whole model.
        showToast(res.getDesc());
        Log.d("order", "get TNCODE failed" + res.toString());
    }


    @Override
    protected void getData() {
        // Without a "data" map all order fields stay null and both group ids stay -1. Group ids
        // must be numeric text when present, because Integer.valueOf throws otherwise.
        params = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        if (params != null) {
            orderNo = params.get("orderNo");
            order_price = params.get("total_price");
            pay_type = params.get("pay_type");
            order_id = params.get("order_id");
            String GroupCodeIDObj = params.get("GroupCodeID");
            String GroupShoppingIDObj = params.get("GroupShoppingID");
            if (!TextUtils.isEmpty(GroupCodeIDObj))
                GroupCodeID = Integer.valueOf(GroupCodeIDObj);
            if (!TextUtils.isEmpty(GroupShoppingIDObj))
                GroupShoppingID = Integer.valueOf(GroupShoppingIDObj);
        }
        // A price of exactly "0" skips payment and goes straight to PaySuccessActivity; "0.00"
        // does not match this string test.
        if (order_price != null)
            if (order_price.equals("0")) {


                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ORDER_CODE", orderNo);
                map.put("pay_money", order_price);
                map.put("order_id", order_id);
                map.put("GroupCodeID", GroupCodeID + "");
                startActivity(PaySuccessActivity.class, map);
                finish();
            }
        Log.d("order", orderNo + "编号<-------  -------->价格" + order_price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, then unregisters the receiver that findView registered;
        // unregistering needs that earlier registration.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // 注销广播接收者
        unregisterReceiver(receiver);
    }

    String payfrom;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any non-null result is read; pay_result is compared without regard to case, and
            // values other than success, fail and cancel are ignored.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {

                showToast("支付成功！");
                // RESULT_OK tells the caller that payment succeeded before this screen closes.
                setResult(RESULT_OK);


                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ORDER_CODE", orderNo);
                map.put("pay_money", order_price);
                map.put("order_id", order_id);
                map.put("GroupCodeID", GroupCodeID + "");
                startActivity(PaySuccessActivity.class, map);
                finish();


            } else if (str.equalsIgnoreCase("fail")) {
                showToast("支付失败，请到个人中心查看订单");
            } else if (str.equalsIgnoreCase("cancel")) {
                showToast("支付取消，请到个人中心查看订单");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to MainAtv the same way as the back icon, and the event is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainAtv.selectid = 3;
            startActivity(MainAtv.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void shoppingCardList() {
        Type t = new TypeToken<BaseModel<ShoppingCarList>>() {
        }.getType();
        // Inf code 20 routes the result to onSuccess. CustomerID and TempID fall back to empty
        // strings when there is no user or temp id.
        BaseAsyncTask<ShoppingCarList> task = new BaseAsyncTask<ShoppingCarList>(this, t, 20, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        if (getUserData() != null) {
            datas.put("CustomerID", getUserData().getCustomerID());
        } else {
            datas.put("CustomerID", "");
        }
        if (getTempID() != null) {
            datas.put("TempID", getTempID().TempID);
        } else {
            datas.put("TempID", "");
        }
        task.execute(datas);
    }


    public void orderCancel() {
        RequestParams params = new RequestParams();
        // Needs a logged-in user, since getUserData() is dereferenced with no null check.
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", order_id);
        HttpClient.post("Shopping/CancelOrder", params, new StringHttpResponseHandler(getContext(), true) {

            // Every outcome shows the same "order expired" toast and finishes; only a reply that
            // passes HttpClient.check also sets RESULT_OK.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(PayActivity.this.getContext(), "订单已失效", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    if (HttpClient.check(responseString, PayActivity.this.getContext(), true)) {
                        Toast.makeText(PayActivity.this.getContext(), "订单已失效", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(PayActivity.this.getContext(), "订单已失效", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PayActivity.this.getContext(), "订单已失效", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }


}
