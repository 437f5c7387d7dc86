/*
 * Presents a full-width payment sheet at the bottom of the screen for one order, lets the user
 * pick Alipay, WeChat Pay or UnionPay, and drives the chosen payment. Order data arrives as intent
 * extras read in onCreate. On submit, the chosen method becomes a PayTypeID, updatePaytype records
 * it with the server, and a reply with code 0 dispatches to the matching payWith method. Each
 * payWith method fetches signed payment data from the server and hands it to that payment SDK.
 * Success comes back through the Alipay result handler, the WeChat broadcast receiver or
 * onActivityResult for UnionPay, and each of these calls getPaySuccess.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.ui.alipay.Result;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.VerticalImageSpan;
import com.lx.iluxday.ui.model.bean.b.WeiXinInfo;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.util.resource.PreferencesUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.apache.http.Header;

public class PayCommAtv extends AppCompatActivity {
    /**
     * Only payWayClick keeps these three buttons exclusive; each of its cases checks one button
     * and clears the other two.
     */
    RadioButton rdZfb,rdWx,rdYl;
    /**
     * Whole-row containers; tapping a row has the same effect as tapping its radio button.
     */
    View div_zfb,div_wx,div_yl;
    View b_close;
    String orderId,orderCode;
    /**
     * Amount in yuan as given by the caller; shown on screen, converted to fen in onCreate, and
     * passed on to the success page.
     */
    double paymentAmount;
    /**
     * Created in onCreate on the main thread, so posting to it moves the Alipay result from the
     * worker thread back to the UI thread.
     */
    Handler payHandler;
    String amount;//微信的支付金额
    /**
     * UnionPay transaction number kept between the GetTNCode reply and the permission callback, so
     * startPay can still run after READ_PHONE_STATE is granted.
     */
    String TNCODE;
    /**
     * Any nonzero value hides WeChat and UnionPay, but only exactly 1 shows the customs notice.
     */
    int CrossBorder;//是否是跨境支付
    TextView t_pay_notion;//支付提示
    TextView tv_zfb_name;
    /**
     * Set only by the submit button and read by updatePaytype, both for the request and to pick
     * the payWith method; if nothing is checked it keeps its previous value, 0 at first, and 0
     * matches no payWith branch.
     */
    int PayTypeID;//支付方式
    IWXAPI iwxapi;
    WechatPayReceiver wechatPayReceiver;//微信支付结果广播
    WeiXinInfo weiXinInfo;
    /**
     * -1 when the caller passed none; any other value sends success to the group-buy status page
     * instead of the normal success page.
     */
    int GroupCodeID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_comm_atv);
        rdZfb= (RadioButton) findViewById(R.id.rd_zfb);
        rdWx= (RadioButton) findViewById(R.id.rd_wx);
        rdYl= (RadioButton) findViewById(R.id.rd_yl);
        div_zfb= findViewById(R.id.div_zfb);
        div_wx= findViewById(R.id.div_wx);
        div_yl= findViewById(R.id.div_yl);
        tv_zfb_name= (TextView) findViewById(R.id.tv_zfb_name);
        t_pay_notion= (TextView) findViewById(R.id.t_pay_notion);
        b_close= findViewById(R.id.b_close);
        //======窗口设置=====
        Window win = this.getWindow();
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity turn the window into a
        // full-width sheet at the screen bottom, as tall as its content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        //=======数据获取===========
        TextView tv_pay_money= (TextView) findViewById(R.id.tv_pay_money);
        paymentAmount=getIntent().getDoubleExtra("paymentAmount",0);
        // Converts yuan to fen for WeChat and UnionPay; rounding absorbs floating-point error,
        // e.g. 0.29*100 is 28.999999999999996 and Math.round gives 29, so amount is "29".
        amount=Math.round(paymentAmount*100)+"";
        CrossBorder=getIntent().getIntExtra("CrossBorder",0);
        orderCode=getIntent().getStringExtra("orderCode");
        orderId=getIntent().getStringExtra("orderId");
        GroupCodeID=getIntent().getIntExtra("GroupCodeID",-1);
        tv_pay_money.setText("￥"+ S.moneyNumFormat(paymentAmount));
        //=======支付提示栏显示=====
        if(CrossBorder==1){
            // IsRealName of 1 swaps the customs warning for a shorter reminder; any other value,
            // including a missing extra, keeps the warning.
            int isrealname= getIntent().getIntExtra("IsRealName",0);
            String idcardMsg= "重要提示：根据海关规定，支付人实名信息与收货人实名信息必须保持一致。为了避免因海关核验不通过而导致退货，请大家遵照执行，敬请谅解！";
            if(isrealname==1){
                idcardMsg="温馨提示：为了保障顺利清关，使用支付宝支付时，请使用与佳品商城实名信息相符的账号进行支付！";
            }
            if(!TextUtils.isEmpty(idcardMsg)){
                // The two leading spaces give the span a character to cover: the icon replaces
                // index 0 and the second space separates it from the text.
                SpannableString spannableString=new SpannableString("  "+idcardMsg);
                Drawable crossDrawable=ContextCompat.getDrawable(getContext(),R.drawable.svg_ic_icon_warning);
                // An ImageSpan draws inside the drawable's bounds, so they must be set first or
                // the icon has no size.
                crossDrawable.setBounds(0,0,crossDrawable.getIntrinsicWidth(),crossDrawable.getIntrinsicHeight());
                VerticalImageSpan imageSpan=new VerticalImageSpan(crossDrawable);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                t_pay_notion.setText(spannableString);
            }
        }else{
            // INVISIBLE rather than GONE keeps the notice's space in the layout.
            t_pay_notion.setVisibility(View.INVISIBLE);
        }
        //=====微信支付API初始化===========
        iwxapi = WXAPIFactory.createWXAPI(PayCommAtv.this, "YOUR_WECHAT_APP_ID");
        //=======广播注册==========
        wechatPayReceiver=new WechatPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Action of the broadcast treated as WeChat payment success; see WechatPayReceiver.
        intentFilter.addAction("com.lx.iluxday:com.threeti.wechat.pay_success");
        // Balanced by the unregisterReceiver call in onDestroy.
        registerReceiver(wechatPayReceiver,intentFilter);
        //=======支付宝======
        payHandler=new Handler();
        //=======根据CrossBorder屏蔽跨境不必要支付方式=========
        if(CrossBorder!=0){
            // Cross-border orders are left with only the Alipay row, renamed here, and submit maps
            // it to the international pay type 63.
            div_wx.setVisibility(View.GONE);
            div_yl.setVisibility(View.GONE);
            tv_zfb_name.setText("支付宝国际");
        }
        //========支付方式选择=========
        View.OnClickListener payWayClick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row and button ids share a case, so either tap selects the same method and makes
                // its button visible.
                switch (v.getId()){
                    case R.id.div_zfb:
                    case R.id.rd_zfb:
                        rdZfb.setChecked(true);
                        rdZfb.setVisibility(View.VISIBLE);
                        rdWx.setChecked(false);
                        rdYl.setChecked(false);
                        break;
                    case R.id.div_wx:
                    case R.id.rd_wx:
                        rdZfb.setChecked(false);
                        rdWx.setChecked(true);
                        rdWx.setVisibility(View.VISIBLE);
                        rdYl.setChecked(false);
                        break;
                    case R.id.div_yl:
                    case R.id.rd_yl:
                        rdZfb.setChecked(false);
                        rdWx.setChecked(false);
                        rdYl.setChecked(true);
                        rdYl.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
        rdZfb.setOnClickListener(payWayClick);
        rdWx.setOnClickListener(payWayClick);
        rdYl.setOnClickListener(payWayClick);
        div_zfb.setOnClickListener(payWayClick);
        div_wx.setOnClickListener(payWayClick);
        div_yl.setOnClickListener(payWayClick);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {//支付
            @Override
            public void onClick(View v) {
                //PayType 支付方式id，支付宝60，支付宝国际63，微信61，银联62
                if(rdZfb.isChecked()){
                    // The same Alipay button yields 60 for domestic orders and 63 for any nonzero
                    // CrossBorder.
                    if(CrossBorder==0){
                        PayTypeID=60;
                    }else{
                        PayTypeID=63;
                    }
                }else if(rdWx.isChecked()){
                    PayTypeID=61;
                }else if(rdYl.isChecked()){
                    PayTypeID=62;
                }
                // No payment SDK starts here; it starts only after the server accepts the new pay
                // type.
                updatePaytype();
            }
        });
        b_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOrderDetail();
            }
        });
    }

    /**
     * Both helpers return this activity, so the anonymous callbacks below can name it without
     * PayCommAtv.this.
     */
    public Context getContext(){
        return this;
    }
    public Activity getActivity(){
        return this;
    }
    public CustomerObj getUserData(){
        // Reads the stored customer from the "user" preference; updatePaytype calls getCustomerID
        // on the result directly.
        CustomerObj customer = (CustomerObj) PreferencesUtil.getPreferences(this,"user");
        return customer;
    }
    public void showToast(String msg){
        Toast.makeText(PayCommAtv.this,msg,0).show();
    }

    //修改订单支付方式
    void updatePaytype(){
        // Records the chosen pay type on the server before any payment starts, keyed by order id
        // and customer id.
        RequestParams params=new RequestParams();
        params.add("OrdersID",orderId);
        params.add("CustomerID",getUserData().getCustomerID());
        params.put("PayTypeID",PayTypeID+"");//支付类型：银联62，微信61，支付宝60 支付宝国际63
        HttpClient.post("Shopping/ChangePayTpye", params, new StringHttpResponseHandler(getContext(),true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A parse error or a null bean shows the same network-error toast as a nonzero
                // code, and no payment starts.
                try{
                    BaseBean baseBean= S.gson().fromJson(responseString,BaseBean.class);
                    if(baseBean!=null&&baseBean.getCode()==0){
                        if(PayTypeID==63){//支付宝国际
                            payWithAlipayInternational();
                        }else if(PayTypeID==60){//支付宝
                            payWithAlipay();
                        }else if(PayTypeID==61){//微信
                            payWithWechat();
                        }else if(PayTypeID==62){//银联
                            payWithUnionPay();
                        }
                    }else{
                        showToast("网络异常");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToast("网络异常");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only the base handler runs on failure, so the sheet stays open with nothing
                // started.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
    //支付宝支付
    void payWithAlipay(){
        // Asks the server for the signed Alipay order string for this order code, read from
        // data.msg in the reply, and passes it to payResultOperate, which runs the SDK.
        RequestParams params=new RequestParams();
        params.add("OrderCode",orderCode);
        HttpClient.post("/system/NetPayZFB", params, new StringHttpResponseHandler(getContext(),true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // When HttpClient.check returns false nothing else runs here.
                if(HttpClient.check(responseString,getContext(),true)){
                    JSONObject jsonObject= JSON.parseObject(responseString);
                    JSONObject data= jsonObject.getJSONObject("data");
                    String msg=data.getString("msg");
                    payResultOperate(msg);
                }
            }
        });
    }
    //支付宝国际支付
    void payWithAlipayInternational(){
        // Same flow as payWithAlipay against the international endpoint; the raw reply is also
        // printed to standard output.
        RequestParams params=new RequestParams();
        params.add("OrderCode",orderCode);
        HttpClient.post("system/NetPayZFBGJ", params, new StringHttpResponseHandler(getContext(),true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                System.out.println(responseString);
                if(HttpClient.check(responseString,getContext(),true)){
                    JSONObject jsonObject= JSON.parseObject(responseString);
                    JSONObject data= jsonObject.getJSONObject("data");
                    String msg=data.getString("msg");
                    payResultOperate(msg);
                }
            }
        });
    }
    //微信支付
    void payWithWechat(){
        // sendReq hands the request to the WeChat app, so without it only a toast is shown and no
        // server call is made.
        if(!iwxapi.isWXAppInstalled()){
            showToast("没有安装微信");
        }else{
            RequestParams params=new RequestParams();
            params.add("body","佳品商城");
            params.add("out_trade_no",orderCode);
            params.add("total_fee",amount);//单位为分
            params.add("spbill_create_ip","192.168.1.1");
            params.add("notify_url","http://app.shop.example/Shopping/PayOrder");
            params.add("trade_type","APP");
            // The server builds the prepay order and returns, inside a BaseRBean wrapper, the
            // signed WeiXinInfo fields that PayReq needs.
            HttpClient.get("system/Getprepay_idLV2", params, new StringHttpResponseHandler(getContext(),true){
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if(HttpClient.check(responseString,getContext(),false)){
                        BaseRBean<WeiXinInfo> weiXinInfoBaseRBean= JSON.parseObject(responseString,new TypeReference<BaseRBean<WeiXinInfo>>(){});
                        weiXinInfo = weiXinInfoBaseRBean.getData();
                        PayReq req1 = new PayReq();
                        req1.appId = weiXinInfo.getAppid(); // 微信开放平台审核通过的应用APPID
                        req1.partnerId = weiXinInfo.getPartnerid(); // 微信支付分配的商户号
                        req1.prepayId = weiXinInfo.getPrepayid(); // 预支付订单号
                        req1.packageValue = weiXinInfo.getPackagevalue();
                        req1.nonceStr = weiXinInfo.getNoncestr(); // 随机串，防重发
                        req1.timeStamp = weiXinInfo.getTimestamp(); // 时间戳，防重发
                        req1.sign = weiXinInfo.getSign(); // 签名
                        // sendReq only launches WeChat; this activity learns of success only
                        // through the broadcast registered in onCreate.
                        iwxapi.sendReq(req1);
                    }else{
                        showToast("微信获取预支付信息失败,请尝试重试");
                    }
                }
            });
        }
    }
    //银联支付
    void payWithUnionPay(){
        // Fetches a UnionPay transaction number for the amount in fen and the order code; code 0
        // carries it in data, code 1 shows a connection-failure toast, and other codes do nothing.
        RequestParams params =new RequestParams();
        params.add("amount",amount);
        params.add("orderCode",orderCode);
        HttpClient.post("System/GetTNCode", params, new StringHttpResponseHandler(getContext(),true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try{
                    JSONObject jsonObject= JSON.parseObject(responseString);
                    int code=jsonObject.getIntValue("code");
                    if(code==0){
                        TNCODE=jsonObject.getString("data");
                        // READ_PHONE_STATE is checked before startPay; without it the TN stays in
                        // TNCODE and onRequestPermissionsResult resumes the payment once it is
                        // granted.
                        int hasPermission= ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED){
                            // shouldShowRequestPermissionRationale returns false on a first
                            // request and after "don't ask again", so those cases get an
                            // explanation dialog first; when it returns true the request is made
                            // directly.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("需要读取电话状态等权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Request code 1 is the one matched in
                                                // onRequestPermissionsResult.
                                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();
                            }
                            else {
                                ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
                            }
                        }else {
                            try
                            {
                                // Exceptions from the SDK are only logged, leaving the sheet open.
                                UPPayAssistEx.startPay(getContext(), null, null, TNCODE, "00");

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                    }else if(code==1){
                        Toast.makeText(getContext(),"连接银联服务器失败,请再次尝试",0).show();
                    }
                }catch (Exception e){
                    Toast.makeText(getContext(),"服务器异常",0).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the UnionPay phone-state request, is handled; a grant resumes
        // payment with the TN saved in TNCODE, while an empty result array, which the platform
        // passes when the request is interrupted, counts as a denial.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try
                    {
                        UPPayAssistEx.startPay(getActivity(), null, null, TNCODE, "00");
                    }
                    catch (SecurityException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(PayCommAtv.this,"权限申请失败",0).show();
                    }
                } else {
                    Toast.makeText(getContext(),"权限拒绝",0).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the UnionPay result: the pay_result extra is matched ignoring case; success goes
        // to getPaySuccess, fail shows a retry toast, and cancel does nothing. Any result that
        // carries data reaches here, since the request code is not checked.
        if(data != null){
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                getPaySuccess();
            }else if (payResult.equalsIgnoreCase("fail")) {
                Toast.makeText(PayCommAtv.this,"支付失败，请重新尝试",0).show();
            }else if (payResult.equalsIgnoreCase("cancel")) {

            }
        }

    }

    //=====支付成功或者支付失败================

    /**
     * 开始调用支付宝接口进行支付
     */
    public void payResultOperate(final String responseString){
        // PayTask.pay blocks while the Alipay flow runs, so it is called on a new thread; the
        // second argument true asks the SDK to show its loading UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                final String result = alipay.pay(responseString,true);
                // Posted through payHandler because the toasts, activity starts and finish below
                // must run on the UI thread.
                payHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Result resultObj = new Result(result);
                        String resultStatus = resultObj.resultStatus;
                        // Status 9000 is treated as success and 8000 as still being confirmed,
                        // which closes the sheet; any other status only shows the SDK's memo when
                        // it has one.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            getPaySuccess();
                        } else if ("8000".equals(resultStatus)) {
                            Toast.makeText(getActivity(), "支付结果确认中,请稍候查看", 0).show();
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(resultObj.memo))
                                showToast(resultObj.memo);
                        }
                    }
                });
            }

        }).start();
    }
    void goOrderDetail(){
        // The close button and back both land here, so the caller gets RESULT_OK whether or not a
        // payment was made.
        setResult(RESULT_OK);
        finish();
    }
    /**
     *  支付成功，跳转支付成功页面
     */
    void getPaySuccess(){
        // Opens the group-buy status page when a GroupCodeID was passed, otherwise the ordinary
        // success page with order id and amount; this activity is not finished here and stays
        // beneath the new page.
        if(GroupCodeID!=-1){
            Intent intent = new Intent(getContext(),LoveJoinGroupPayStatusAtv.class);
            intent.putExtra("GroupCodeID",GroupCodeID);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getContext(), PaySuccessAtv.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("paymentAmount",paymentAmount);
            // GroupCodeID is always -1 in this branch.
            intent.putExtra("GroupCodeID",GroupCodeID);
            startActivity(intent);
        }
    }

    //=========界面过度==================
    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out); //从下往上
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that this closing transition uses the same pair as
        // the entry in onStart.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wechatPayReceiver!=null){
            unregisterReceiver(wechatPayReceiver);
        }
    }
    /**
     * 微信广播
     */
    private class WechatPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter counts as success; the intent's contents are not
            // read.
            getPaySuccess();
        }
    }
    @Override
    public void onBackPressed() {
        // Back acts like the close button instead of the default finish, so the caller also gets
        // RESULT_OK.
        goOrderDetail();
    }
}
