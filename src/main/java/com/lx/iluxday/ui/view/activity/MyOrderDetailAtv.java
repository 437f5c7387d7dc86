/*
 * Shows one customer order, loaded by the order id passed in the intent, and lets the user pay,
 * cancel, confirm receipt, buy again, or open logistics and group-buy screens. operateView reads
 * the intent extras, registers a receiver for the WeChat pay-success broadcast and hides every
 * action button, then requests the order details. That request's callback fills the address, the
 * amounts and the invoice type, shows the buttons for the order status, starts a payment countdown
 * for unpaid orders, applies group-buy labels and builds a product list grouped by package. The
 * parsed details bean is shared state that the click handlers, the payment result paths and the
 * receiver all read, so those paths only work after the details request has succeeded. Payment
 * results come back through payResultOperate for Alipay, the broadcast receiver for WeChat, and
 * onActivityResult for UnionPay.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.finals.PreferenceFinals;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.FullyLinearLayoutManager;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.AddressObj;
import com.lx.iluxday.obj.AmountObj;
import com.lx.iluxday.obj.OrderDetailsObj;
import com.lx.iluxday.obj.PayTypeObj;
import com.lx.iluxday.obj.ProductObj;
import com.lx.iluxday.ui.alipay.Result;
import com.lx.iluxday.ui.model.bean.b.WeiXinInfo;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.personalcenter.PaySuccessActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 个人中心 我的订单详情
 */
@AtyFragInject(toolbarTitle = R.string.my_order_detail, viewId = R.layout.my_order_detail_atv)
public class MyOrderDetailAtv extends BaseAty {

    /**
     * operateView changes these views directly, so the ButterKnife bindings must already be in
     * place before it runs.
     */
    @BindView(R.id.v_top_title_info1) TextView vTopTitleInfo1;
    @BindView(R.id.v_top_title_info2) TextView vTopTitleInfo2;
    @BindView(R.id.v_order_status) TextView vOrderStatus;
    @BindView(R.id.v_arr_right) ImageView vArrRight;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.v_true_name) TextView vTrueName;
    @BindView(R.id.v_mobilde) TextView vMobile;
    @BindView(R.id.v_address) TextView vAddress;

    @BindView(R.id.v_total_price)TextView vTotalPrice;//商品总价
    @BindView(R.id.v_freight)TextView vFreight;//运费
    @BindView(R.id.v_discount)TextView vDiscount;//假日购物券
    @BindView(R.id.v_true_pay)TextView vTruePay;//实际支付
    @BindView(R.id.taxtitle)TextView taxtitle;//税费
    @BindView(R.id.v_taxation)TextView vTaxation;//税费
    @BindView(R.id.v_order_code)TextView vOrderCode;//订单编号
    @BindView(R.id.v_pay_way)TextView vPayWay;//支付方式
    @BindView(R.id.v_order_date)TextView vOrderDate;//下单时间
    @BindView(R.id.v_invoice_type)TextView vInvoiceType;//发票类型

    @BindView(R.id.btn_buy)Button btnBuy;
    @BindView(R.id.btn_cancel_buy)Button btnCancelBuy;
    @BindView(R.id.btn_sure)Button btnSure;
    @BindView(R.id.btn_buy_againt)Button btnBuyAgaint;
    @BindView(R.id.btn_comment)Button btnComment;

    @BindView(R.id.v_line_bottom)View vLineBottom;
    @BindView(R.id.v_div_btns)LinearLayout vDivBtns;

    @BindView(R.id.v_reductionAmount)TextView v_reductionAmount;//满减金额
    @BindView(R.id.v_account_balance)TextView v_account_balance;//账户余额支付
    @BindView(R.id.v_gift)TextView v_gift;//礼品卡支付
    @BindView(R.id.tv_notice)TextView tv_notice;//温馨提示
    @BindView(R.id.v_order_status2)TextView v_order_status2;//订单状态
    @BindView(R.id.btn_join_group_detail)Button btn_join_group_detail;//去拼团

    /**
     * orderStatus comes from the intent, not from the server, and decides the buttons and header
     * shown. The codes used here are "1" awaiting payment, "3" paid and being processed, "5"
     * awaiting receipt, "6" cancelled and "7" completed.
     */
    String orderId;
    String orderStatus;
    String goodsImg;
    /**
     * Stays null until the details request returns code 0. The receiver, the pay handlers,
     * onActivityResult and the rebuy button all dereference it.
     */
    BaseRBean<OrderDetailsObj> orderDetailsObjBaseRBean;
    Dialog dialog;

    /**
     * Used only by the "61" pay branch, to check that WeChat is installed and to send the payment
     * request.
     */
    IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    /**
     * Holds the prepay data from the most recent WeChat prepay response; it is null when that
     * response carried no data.
     */
    WeiXinInfo weiXinInfo;

    /**
     * Kept so that onDestroy can dismiss the cancel-confirmation dialog if it is still open.
     */
    AlertDialog alertDialog;

    /**
     * When true, finish and back navigation also open MyOrder2Atv.
     */
    boolean isFromPaySuccess;
    /**
     * Only created for unpaid orders with at least one second left. onDestroy cancels it so that
     * the expiry cancel does not fire after the screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * A Handler created at construction is tied to the main thread's looper. payResultOperate uses
     * it to bring the Alipay result back from its worker thread.
     */
    final Handler payHandler = new Handler();

    /**
     * -1 (the intent default) marks an order that is not a group buy. 0, 1 and 2 drive the group
     * labels and the group button. GroupCodeID -1 means no group; otherwise it selects the
     * 20-minute payment window and is passed on to PaySuccessActivity.
     */
    int  GroupStatus;//拼团状态
    int  GroupCodeID = -1;//团编号

    /**
     * Compared only against 1; -1 when the extra is absent.
     */
    int isLeader;//是否是团长
    /**
     * totalNum and goodsImg are only passed on to LogisticsAtv.
     */
    String totalNum;
    /**
     * Keeps the UnionPay transaction number so that onRequestPermissionsResult can start the
     * payment after the phone-state permission is granted.
     */
    String TNCODE;

    BroadcastReceiver wxPayBroadcastReceiver;

    @Override
    public void operateView() {
        // The base class runs first, before any bound view is touched below.
        super.operateView();
        // A missing string extra reads as null. A null orderStatus makes the status switch in the
        // details callback throw; the callback's catch absorbs that after the fields above the
        // switch have been filled.
        orderId = getIntent().getStringExtra("orderId");
        orderStatus = getIntent().getStringExtra("orderStatus");
        isFromPaySuccess = getIntent().getBooleanExtra("isFromPaySuccess",false);
        totalNum = getIntent().getStringExtra("totalNum");
        goodsImg = getIntent().getStringExtra("goodsImg");
        // The int extras default to -1, which the rest of the class treats as absent.
        GroupStatus = getIntent().getIntExtra("GroupStatus",-1);
        GroupCodeID = getIntent().getIntExtra("GroupCodeID",-1);
        isLeader = getIntent().getIntExtra("isLeader",-1);

        // Every delivery of the pay-success action is treated as a completed payment for this
        // order. It opens PaySuccessActivity with the order code, the paid amount, the order id
        // and the group id, then returns RESULT_OK and closes this screen.
        wxPayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("ORDER_CODE", orderDetailsObjBaseRBean.getData().getOrdersCode());
                map.put("pay_money", orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount());
                map.put("order_id", orderId);
                map.put("GroupCodeID",""+GroupCodeID);
                startActivity(PaySuccessActivity.class,map);
                MyOrderDetailAtv.this.setResult(RESULT_OK);
                finish();
            }
        };
        // 监听微信支付成功的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lx.iluxday:com.threeti.wechat.pay_success");// 只有持有相同的action的接受者才能接收此广播
        // For ordered broadcasts, a higher priority makes this receiver run before lower-priority
        // ones.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Registered once per operateView call and unregistered only in onDestroy.
        registerReceiver(wxPayBroadcastReceiver, intentFilter);//注册微信支付成功的广播接收器

        // 初始化按钮状态
        btnBuy.setVisibility(View.GONE);
        btnCancelBuy.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        btnBuyAgaint.setVisibility(View.GONE);
        btnComment.setVisibility(View.GONE);
        btn_join_group_detail.setVisibility(View.GONE);

        // Either group extra marks a group-buy order. For an unpaid or cancelled group order, or
        // one this user leads, the right arrow is hidden. The join button is set to GONE on both
        // branches.
        if(GroupStatus !=-1||GroupCodeID != -1){
            //判断是否是团长状态
            if("1".equals(orderStatus)||"6".equals(orderStatus)||isLeader == 1){//1.待付款 6.取消时
                btn_join_group_detail.setVisibility(View.GONE);
                vArrRight.setVisibility(View.GONE);
            }
        }else {
            //和拼团状态无关
            btn_join_group_detail.setVisibility(View.GONE);
        }



            // Loads the full order for this customer. Everything below the request runs
            // asynchronously in the handler.
            RequestParams params = new RequestParams();
            params.put("CustomerID", getUserData().getCustomerID());
            params.put("OrdersID", orderId);
            HttpClient.get("Customers/ordersdetail", params, new StringHttpResponseHandler(getContext(), true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try{
                        // The response is parsed once loosely to read code. Only when code is 0 is
                        // it parsed again into the typed bean. Otherwise the server's desc is
                        // shown as a toast.
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if(code==0){
                            orderDetailsObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<OrderDetailsObj>>(){});
                            // The status label is derived from the intent's orderStatus, not from
                            // the loaded details.
                            vOrderStatus.setText(Contants.getOrderStatusName(orderStatus));
                            AddressObj address = orderDetailsObjBaseRBean.getData().getAddress();
                            AmountObj amountObj = orderDetailsObjBaseRBean.getData().getAmount();
                            List<ProductObj> productObj = orderDetailsObjBaseRBean.getData().getShopCartProduct();
                            PayTypeObj payTypeObj = orderDetailsObjBaseRBean.getData().getPayType();

                            vTrueName.setText(address.getTrueName());
                            // An 11-character mobile number keeps its first three and last four
                            // characters, so "12345678901" is shown as "123****8901". Other
                            // lengths are shown unchanged, and a null number leaves the view as it
                            // was.
                            String tmpMobile = address.getMobile();
                            if (tmpMobile != null) {
                                if (tmpMobile.length() == 11) {
                                    tmpMobile = address.getMobile().substring(0, 3) + "****" + address.getMobile().substring(7);
                                }
                                vMobile.setText(tmpMobile);
                            }
                            vAddress.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getCityZoneName() + " " + address.getAddress());
                            // Adds up every product's tax string, so taxes "1.50" and "2.25" give
                            // 3.75. A non-numeric or null tax throws, and the outer catch then
                            // ends the fill early. The tax row appears only when at least one
                            // product has CrossBorder "1"; otherwise the value and its title are
                            // both hidden.
                            double shuifei = 0;//总的税费
                            boolean is_CrossBorder = false;
                            for (int i = 0; i< productObj.size(); i++){
                                shuifei=shuifei+Double.parseDouble(productObj.get(i).getTax());
                                if(productObj.get(i).getCrossBorder().equals("1")) is_CrossBorder=true;
                            }
                            // The goods total, the amount paid and the freight are shown as the
                            // server sent them. The four deduction rows go through the S helpers
                            // and get a "-￥" prefix.
                            vTotalPrice.setText("￥" + amountObj.getShoppingAmount());
                            vTruePay.setText("￥" + amountObj.getPaymentAmount());
                            vFreight.setText("￥" + amountObj.getShippingPrice());
                            v_reductionAmount.setText("-￥"+S.moneyNumFormat(S.fiveUpDouble(amountObj.getReductionAmount())));
                            vDiscount.setText("-￥"+S.moneyNumFormat(S.fiveUpStr(amountObj.getDiscount())));
                            v_gift.setText("-￥"+S.moneyNumFormat(S.fiveUpStr(amountObj.getUsGiftCard())));
                            v_account_balance.setText("-￥"+S.moneyNumFormat(S.fiveUpStr(amountObj.getUsAccountPay())));
                            if(is_CrossBorder)vTaxation.setText("￥"+ S.moneyNumFormat(S.fiveUpDouble(shuifei)));
                            else {
                                vTaxation.setVisibility(View.GONE);
                                taxtitle.setVisibility(View.GONE);
                            }
                            vOrderCode.setText(orderDetailsObjBaseRBean.getData().getOrdersCode());
                            vPayWay.setText(payTypeObj.getPayMentName());
                            vOrderDate.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                            // "0" means no invoice, "1" personal and "2" company. Any other value
                            // leaves the layout's text as it was, and a null type makes the switch
                            // throw into the outer catch.
                            switch (orderDetailsObjBaseRBean.getData().getInvoice().getType()){
                                case "0":
                                    vInvoiceType.setText("无需发票");
                                    break;
                                case "1":
                                    vInvoiceType.setText("个人");
                                    break;
                                case "2":
                                    vInvoiceType.setText("公司");
                                    break;
                            }

                            switch (orderStatus){
                                // Unpaid orders get the pay and cancel buttons. The arrow is
                                // hidden unless the order belongs to a group.
                                case "1": //待支付
                                    btnBuy.setVisibility(View.VISIBLE);
                                    btnCancelBuy.setVisibility(View.VISIBLE);
                                    if (GroupCodeID==-1) vArrRight.setVisibility(View.GONE);

                                    vOrderStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.myorder_icon_wallet), null, null, null);
                                    vTopTitleInfo1.setText("订单已提交，支付超时订单将自动取消");
                                    dialog = new Dialog(getContext(), R.style.MyDialogBottom);
                                    View view = getLayoutInflater().inflate(R.layout.my_order_detail_pay_dialog,null);
                                    RecyclerView dialogRecycleView = (RecyclerView) view.findViewById(R.id.v_pay_way_recycle_view);
                                    dialogRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    dialogRecycleView.setHasFixedSize(true);
                                    dialogRecycleView.setAdapter(new RecyclerView.Adapter<DialogViewHolder>() {
                                        @Override
                                        public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_detail_pay_item, null);
                                            DialogViewHolder dialogViewHolder = new DialogViewHolder(itemView);
                                            return dialogViewHolder;
                                        }
                                        @Override
                                        public void onBindViewHolder(DialogViewHolder holder, int position) {
                                        }
                                        @Override
                                        public int getItemCount() {
                                            return 0;
                                        }
                                    });
                                    // Final so that the countdown's onTick can update the dialog's
                                    // timer text together with the header.
                                    final TextView vPayTime = (TextView) view.findViewById(R.id.v_pay_time) ;
                                    TextView vPayMoney = (TextView) view.findViewById(R.id.v_pay_money);
                                    // Copies the text already shown in vTruePay, so the dialog
                                    // amount carries the same "￥" prefix.
                                    vPayMoney.setText("支付金额："+ vTruePay.getText());

                                    dialog.setContentView(view);
                                    Window window = dialog.getWindow();
                                    // Full width plus bottom gravity makes the dialog a sheet
                                    // across the bottom of the screen.
                                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    window.setAttributes(layoutParams);
                                    window.setGravity(Gravity.BOTTOM);
                                    // Both the order time and the server's current time are parsed
                                    // with the same pattern and zone, so their difference is the
                                    // elapsed time. The device clock is not used.
                                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        // 拼团订单20分钟内支付，普通订单2小时内支付
                                        long distance;
                                        // The remaining time is the window minus the elapsed time:
                                        // 1,200,000 ms (20 minutes) for group orders and 7,200,000
                                        // ms (2 hours) otherwise. For example, a group order
                                        // placed at 10:00:00 with a server time of 10:05:00 leaves
                                        // 1,200,000 - 300,000 = 900,000 ms.
                                        if(GroupCodeID!=-1){
                                            final long time=sd.parse(orderDetailsObjBaseRBean.getData().getDatetimeNow()).getTime();
                                            distance=1200000-(time- sd.parse(orderDetailsObjBaseRBean.getData().getLogDate()).getTime());
                                        }else {
                                            final long time=sd.parse(orderDetailsObjBaseRBean.getData().getDatetimeNow()).getTime();
                                            distance= 7200000-(time - sd.parse(orderDetailsObjBaseRBean.getData().getLogDate()).getTime());
                                        }
                                        // With less than one second left, including a negative
                                        // value for a window that has already passed, the order is
                                        // cancelled at once and no timer is started.
                                        if(distance>=1000){
                                            countDownTimer = new CountDownTimer(distance, 1000){
                                                @Override
                                                public void onTick(long millisUntilFinished) {

                                                    // Splits the remaining milliseconds into hours,
                                                    // minutes and seconds. For example, 5,025,000 gives
                                                    // h=1, then 1,425,000 left gives m=23, then s=45.
                                                    final long h=millisUntilFinished/3600000;
                                                    final long m=(millisUntilFinished%3600000)/60000;
                                                    final long s=((millisUntilFinished%3600000)%60000)/1000;
                                                    vTopTitleInfo2.setText("剩余支付时间 " + h + "时" + m + "分" + s + "秒");
                                                    vPayTime.setText("剩余支付时间 " + h + "时" + m + "分" + s + "秒");
                                                }
                                                @Override
                                                public void onFinish() {
                                                // When the countdown runs out, the order is
                                                // cancelled on the server, and orderCancel then
                                                // closes the screen.
                                                orderCancel();
                                                }}.start();
                                        }else {
                                            orderCancel();
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Paid orders hide the bottom line, the arrow and the whole button
                                // row, and show the order time as the subtitle.
                                case "3":
                                    vTopTitleInfo1.setText("订单支付成功，商家正在为您处理...");
                                    vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                    vTopTitleInfo2.setTextColor(getResources().getColor(R.color.grey4a));
                                    vLineBottom.setVisibility(View.GONE);
                                    vArrRight.setVisibility(View.GONE);
                                    vDivBtns.setVisibility(View.GONE);
                                    vOrderStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.myorder_icon_daifahuo), null, null, null);
                                    break;
                                // Orders awaiting receipt show the confirm button and the arrow.
                                // The header is cleared here, and the logistics request below
                                // fills it.
                                case "5": //待收货
                                    btnSure.setVisibility(View.VISIBLE);
                                    vArrRight.setVisibility(View.VISIBLE);
                                    vTopTitleInfo2.setTextColor(ContextCompat.getColor(getContext(), R.color.grey4a));
                                    vTopTitleInfo1.setText("");
                                    vTopTitleInfo2.setText("");
                                    vOrderStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.myorder_icon_daishouhuo), null, null, null);
                                    RequestParams params = new RequestParams();
                                    params.put("CustomerID", getUserData().getCustomerID());
                                    params.put("OrdersID", orderId);
                                    // Shows the first entry of the TrajectoryData array as the
                                    // header. An empty string, an empty array, a non-zero code or
                                    // any exception falls back to the "no logistics info" text and
                                    // the order time. Code 0 with a null data object leaves the
                                    // header blank.
                                    HttpClient.post("Customers/LogisticsDetail",params,new StringHttpResponseHandler(getContext(),false){
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            try{
                                                JSONObject jsonObject = JSON.parseObject(responseString);
                                                int code = jsonObject.getIntValue("code");
                                                if(code==0){
                                                    JSONObject jo = jsonObject.getJSONObject("data");
                                                    if(jo!=null){
                                                        String trajectoryData = jo.getString("TrajectoryData");
                                                        if(TextUtils.isEmpty(trajectoryData)){
                                                            vTopTitleInfo1.setText("暂时没有任何物流信息");
                                                            vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                                        }else {
                                                            // TrajectoryData arrives as a JSON string inside the
                                                            // JSON, so it needs a second parse. Index 0 is taken
                                                            // as the entry to show.
                                                            JSONArray ja = JSON.parseArray(trajectoryData);
                                                            if(ja.size()>0){
                                                                JSONObject jo1 = ja.getJSONObject(0);
                                                                vTopTitleInfo1.setText(jo1.getString("AcceptStation"));
                                                                vTopTitleInfo2.setText(jo1.getString("AcceptTime"));
                                                            }else {
                                                                vTopTitleInfo1.setText("暂时没有任何物流信息");
                                                                vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                                            }
                                                        }
                                                    }
                                                }else {
                                                    vTopTitleInfo1.setText("暂时没有任何物流信息");
                                                    vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                vTopTitleInfo1.setText("暂时没有任何物流信息");
                                                vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                            }

                                        }
                                    });

                                    break;
                                // Cancelled orders offer only "buy again", and the arrow is
                                // hidden.
                                case "6":
                                    btnBuyAgaint.setVisibility(View.VISIBLE);
                                    vArrRight.setVisibility(View.GONE);
                                    vTopTitleInfo1.setText("订单已取消");
                                    vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                    vTopTitleInfo2.setTextColor(ContextCompat.getColor(getContext(), R.color.grey4a));
                                    vOrderStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.myorder_icon_cancel), null, null, null);
                                    break;
                                // Completed orders also offer "buy again", with a fixed success
                                // message in the header.
                                case "7":
                                    btnBuyAgaint.setVisibility(View.VISIBLE);
                                    vArrRight.setVisibility(View.GONE);
                                    vTopTitleInfo1.setText("物流信息：订单交易成功");
                                    vTopTitleInfo2.setText(orderDetailsObjBaseRBean.getData().getLogDate());
                                    vTopTitleInfo2.setTextColor(ContextCompat.getColor(getContext(), R.color.grey4a));
                                    break;
                            }
                            // This runs after the status switch, so for group orders it replaces
                            // the status label and the header text. The per-status label moves to
                            // v_order_status2. For example, status "1" with GroupStatus 0 shows
                            // the group-in-progress label on top and the unpaid label below. The
                            // arrow stays visible only while the order is unpaid.
                            if(GroupStatus==0){//拼团中
                                v_order_status2.setText(vOrderStatus.getText());
                                vOrderStatus.setText("拼团中");
                                vTopTitleInfo1.setText("拼团人数尚未达标，快去邀请好友");
                                if(!"1".equals(orderStatus)) {//1.待付款
                                    vArrRight.setVisibility(View.GONE);
                                }
                            }else if(GroupStatus==1){//拼团成功
                                v_order_status2.setText(vOrderStatus.getText());
                                vOrderStatus.setText("拼团成功");
                                vTopTitleInfo1.setText("已经成团啦，商家正在为您处理..");
                            }else if(GroupStatus==2){//拼团失败
                                v_order_status2.setText(vOrderStatus.getText());
                                vOrderStatus.setText("拼团失败");
                                vTopTitleInfo1.setText("很抱歉没有成团哦，再接再厉吧!");
                            }else if(GroupStatus==-1){//不是拼团商品
                            }

                            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                            List<ProductObj> productObjs = orderDetailsObjBaseRBean.getData().getShopCartProduct();
                            final List<ProductObj> productObjList = new ArrayList<ProductObj>();
                            // A LinkedHashSet removes duplicate package ids and keeps the order in
                            // which they first appear.
                            final Set<String> packageSet = new LinkedHashSet<String>();
                            for (ProductObj productObj2 : productObjs) {//用一个Set装入所有的包裹ID
                                packageSet.add(productObj2.getPackage());
                            }
                            // Builds the display list by package. For each package in first-seen
                            // order, it scans every product, stamps the 1-based package number,
                            // marks the first match as the group head and appends it. Packages A,
                            // B, A give the list p0(A,1,head), p2(A,1), p1(B,2,head). The cost is
                            // packages times products.
                            Iterator<String> productObjIterator = packageSet.iterator();
                            int m = 1;
                            while (productObjIterator.hasNext()) {//不为空就遍历
                                String packageName = productObjIterator.next();
                                boolean isHead = false;
                                for (int i=0;i<productObjs.size();i++ ) {
                                    ProductObj productObj2 = productObjs.get(i);
                                    // Prefixing "" turns a null package id into "null", so null
                                    // ids match each other without a NullPointerException.
                                    if(("" + packageName).equals(""+productObj2.getPackage())){
                                        // Writes the package number and the head flag onto the
                                        // product objects inside the loaded bean, which the
                                        // adapter reads later.
                                        productObj2.setPackageNum(m);
                                        if(!isHead){
                                            productObj2.setHasHead(true);
                                            isHead = true;
                                        }
                                        productObjList.add(productObj2);
                                    }
                                }
                                m++;
                            }

                            // The split-shipment notice, with its package count, appears only when
                            // there are two or more distinct packages.
                            if(packageSet.size()>1){
                                tv_notice.setText(Html.fromHtml("<font color='#D0021B'>温馨提示：</font><font color='#4A4A4A'>您购买的商品分属不同仓库，将被拆成</font><font color='#D0021B'>"+packageSet.size()+"</font><font color='#4A4A4A'>个包裹送达</font>"));
                            }else{
                                tv_notice.setVisibility(View.GONE);
                            }



                            recyclerView.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
                                @Override
                                public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_detail_goods_item, null);
                                    MyViewHolder myViewHolde = new MyViewHolder(view);
                                    return myViewHolde;
                                }

                                @Override
                                public void onBindViewHolder(MyViewHolder holder, int position) {
                                    // Positions index productObjList, the package-grouped copy,
                                    // not the server's original order.
                                    ProductObj productObj = productObjList.get(position);
                                    final String ProductID = productObj.getProductID();
                                    final String ImageUrl = productObj.getImageUrl();
                                    holder.tvGoodsName.setText(productObj.getProductName());
                                    holder.tvGoodsPrice.setText(S.moneyNumFormat(S.fiveUpStr(productObj.getPrice())));
                                    holder.tvGoodsNumber.setText(productObj.getNum());
                                    holder.vSpec.setText(productObj.getSpec());
                                    // num must parse as an int and price as a double. A count of
                                    // "2" at "19.90" gives a subtotal of 39.8 before formatting.
                                    double subtotal = Integer.parseInt(productObj.getNum()) * Double.parseDouble(productObj.getPrice());
                                    holder.vSubtotal.setText("￥"+S.moneyNumFormat(S.fiveUpDouble(subtotal)));
                                    F.loadImageDefaultLaunchPic(productObj.getImageUrl(), holder.ivGoods);

                                    // The product id and image URL are captured per row, so each
                                    // click opens the details for its own product.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                            intent.putExtra("ProductID",ProductID);
                                            intent.putExtra("goods_image_share_url",ImageUrl);
                                            startActivity(intent);
                                        }
                                    });
                                    // Holders are recycled, so the gold divider is reset on every
                                    // bind. A head row shows the package header and gray line, and
                                    // adds the gold divider above it unless the head is at
                                    // position 0.
                                    holder.v_gold_line.setVisibility(View.GONE);
                                    if(productObj.isHasHead()){//显示包裹
                                        holder.tv_top.setVisibility(View.VISIBLE);
                                        holder.v_grew_line.setVisibility(View.VISIBLE);

                                        // A single package gets a plain list title; several
                                        // packages get the title plus that package's number.
                                        if(packageSet.size()==1){//只有一个包裹显示商品列表
                                            holder.tv_top.setText("商品列表");
                                        }else{//显示包裹信息
                                            holder.tv_top.setText("商品列表 包裹" + productObj.getPackageNum());
                                        }

                                        if(position>0){//第一包裹不显示此条目
                                            holder.v_gold_line.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        holder.tv_top.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public int getItemCount() {
                                    return productObjList.size();
                                }
                            });
                        }else{
                            String desc = jo.getString("desc");
                            showToast(desc);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

    }


    /**
     * Called when the payment window has run out, either from the countdown's onFinish or right
     * away when less than a second was left. Every outcome (a passing check, a failing check, an
     * exception or a network failure) shows the same expiry toast and closes the screen. Only a
     * response that passes HttpClient.check also sets RESULT_OK.
     */
    public void orderCancel(){
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", orderId);
        HttpClient.post("Shopping/CancelOrder", params,new StringHttpResponseHandler(getContext(),true){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(getContext(),"订单已失效",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try{
                    if(HttpClient.check(responseString, getContext(), true)){
                        Toast.makeText(getContext(),"订单已失效",Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        Toast.makeText(getContext(),"订单已失效",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(),"订单已失效",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * One handler serves the header, the group button and the four order-action buttons. Each
     * branch decides by view id.
     */
    @OnClick({ R.id.v_top,R.id.btn_buy, R.id.btn_cancel_buy , R.id.btn_buy_againt,R.id.btn_sure,R.id.btn_join_group_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_top:
                // Tapping the header opens logistics only for orders awaiting receipt. For other
                // statuses it does nothing.
                if("5".equals(orderStatus)){//待收货
                    Intent intent = new Intent(getContext(),LogisticsAtv.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("totalNum",totalNum);
                    intent.putExtra("goodsImg",goodsImg);
                    startActivity(intent);
                }else if("3".equals(orderStatus)){//待发货
                }
                break;
            case R.id.btn_join_group_detail://去拼团
                // Every known group status opens the group status screen with the group id. The
                // success and failure cases also pass GroupStatus, and other values do nothing.
                switch (GroupStatus){
                    case 0:/*拼团中*/
                        Intent intentLoveJoinGroupStatusAtv0 = new Intent(getContext(),LoveJoinGroupStatusAtv.class);
                        intentLoveJoinGroupStatusAtv0.putExtra("GroupCodeID",GroupCodeID);
                        startActivity(intentLoveJoinGroupStatusAtv0);
                        break;
                    case 1:/*拼团成功*/
                        Intent intentLoveJoinGroupStatusAtv1 = new Intent(getContext(),LoveJoinGroupStatusAtv.class);
                        intentLoveJoinGroupStatusAtv1.putExtra("GroupCodeID",GroupCodeID);
                        intentLoveJoinGroupStatusAtv1.putExtra("GroupStatus",GroupStatus);
                        startActivity(intentLoveJoinGroupStatusAtv1);
                        break;
                    case 2:/*拼团失败*/
                        Intent intentLoveJoinGroupStatusAtv2 = new Intent(getContext(),LoveJoinGroupStatusAtv.class);
                        intentLoveJoinGroupStatusAtv2.putExtra("GroupCodeID",GroupCodeID);
                        intentLoveJoinGroupStatusAtv2.putExtra("GroupStatus",GroupStatus);
                        startActivity(intentLoveJoinGroupStatusAtv2);
                        break;
                }

                break;
            case R.id.btn_sure://确认收货
                // Confirming receipt puts the customer id and order id in the request path and
                // sends no body params. Code 0 opens TradeOkAtv and closes this screen; any other
                // code shows the server's desc.
                String paramStr = String.format("Customers/%s/Shouhuo/%s", getUserData().getCustomerID(), orderId);
                HttpClient.post(paramStr,new StringHttpResponseHandler(getContext(),true){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try{
                            JSONObject jsonObject = JSON.parseObject(responseString);
                            int code = jsonObject.getIntValue("code");

                            if(code==0){
                                Intent intent = new Intent(getContext(),TradeOkAtv.class);
                                startActivity(intent);
                                finish();
                            }else {
                                String desc = jsonObject.getString("desc");
                                Toast.makeText(getContext(),desc,Toast.LENGTH_SHORT).show();
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn_buy_againt: // 再次购买  加入购物车
                // Rebuy sends every product of the order with Quantity "1", whatever count was
                // bought. This button is only shown for cancelled or completed orders after the
                // details have loaded, so the bean is set here.
                List<ProductObj> productlist = orderDetailsObjBaseRBean.getData().getShopCartProduct();
                org.json.JSONObject jsonObject2 = new org.json.JSONObject();
                try {
                    org.json.JSONArray arry = new org.json.JSONArray();
                    for (int i = 0; i < productlist.size(); i++) {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("Quantity", "1");
                        // An item id of "0" is replaced by the current temporary cart id, or ""
                        // when there is none. For example, ids "0" and "57" with cart id "t" give
                        // ItemList [{Quantity:"1",ID:"t"},{Quantity:"1",ID:"57"}].
                        if (productlist.get(i).getProductItemID().equals("0")) {
                            jsonObject.put("ID", getTempID() != null ? getTempID().TempID : "");
                        } else {
                            jsonObject.put("ID", productlist.get(i).getProductItemID());
                        }
                        arry.put(jsonObject);
                    }
                    jsonObject2.put("ItemList", arry);
                    if(getTempID()!=null){
                        jsonObject2.put("TempID", getTempID().TempID);
                    }else{
                        jsonObject2.put("TempID", "");
                    }

                    jsonObject2.put("CustomerID", getUserData().getCustomerID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(getContext(),true) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try{
                            JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            String desc = jo.getString("desc");
                            // On success, the server's new Status and TempID replace the stored
                            // cart id. The main screen then opens at index 3, and a non-empty desc
                            // is shown as a toast.
                            if(code==0){
                                AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                status.Status = jo.getString("Status");
                                status.TempID = jo.getString("TempID");
                                setTempID(status);
                                Intent intent = new Intent(getContext(), MainAtv.class);
                                intent.putExtra("index", 3);
                                startActivity(intent);
                                if(!TextUtils.isEmpty(desc)){
                                    showToast(desc);
                                }
                            }else{
                                showToast(desc);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn_cancel_buy:
                // Cancelling asks for confirmation first. Only a response that passes
                // HttpClient.check refreshes the personal center, returns RESULT_OK and closes the
                // screen; otherwise this handler does nothing more.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage("确定要取消订单?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                RequestParams params = new RequestParams();
                                params.put("CustomerID", getUserData().getCustomerID());
                                params.put("OrdersID", orderId);
                                HttpClient.post("Shopping/CancelOrder", params,new StringHttpResponseHandler(getContext(),true){
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        try{
                                            if(HttpClient.check(responseString, getContext(), true)){
                                                notiyRefreshMy();
                                                Toast.makeText(getContext(),"订单取消成功",Toast.LENGTH_SHORT).show();
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null);
                // Kept in the field so that onDestroy can dismiss it.
                alertDialog = builder.show();
                break;
            case R.id.btn_buy:
                // Payment needs the loaded details. Before they arrive, this button does nothing.
                if (orderDetailsObjBaseRBean!=null){
                     String payTypeId =orderDetailsObjBaseRBean.getData().getPayType().getPayTypeId();
                     final String ordersCode = orderDetailsObjBaseRBean.getData().getOrdersCode();
                     // Converts the amount to fen (cents) by rounding, not truncating. "0.29"
                     // times 100 is 28.999999999999996 as a double, which rounds to 29, whereas a
                     // plain cast would give 28.
                     int price = (int) Math.round(Double.parseDouble(orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount()) * 100);

                     RequestParams params =new RequestParams();
                    // Chooses the channel by the order's pay type id. "60" and "63" post to
                    // different Alipay endpoints, "61" is WeChat and "62" is UnionPay. Any other
                    // id starts nothing.
                    switch (payTypeId){
                        case "60"://支付宝
                            params.add("OrderCode",ordersCode);
                            HttpClient.post("/system/NetPayZFB",params,new StringHttpResponseHandler(getContext(),true){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        if(HttpClient.check(responseString,getContext(),true)){
                                            JSONObject jsonObject = JSON.parseObject(responseString);
                                            // The signed order string comes back in data.msg and
                                            // is handed to payResultOperate, which runs the Alipay
                                            // SDK.
                                            payResultOperate(jsonObject.getJSONObject("data").getString("msg"));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case "63":
                            params.add("OrderCode",ordersCode);
                            HttpClient.post("system/NetPayZFBGJ",params,new StringHttpResponseHandler(getContext(),true){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        if(HttpClient.check(responseString,getContext(),true)){
                                            JSONObject jsonObject = JSON.parseObject(responseString);
                                            payResultOperate(jsonObject.getJSONObject("data").getString("msg"));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case "61"://微信
                            // The prepay request is only made when WeChat is installed. The total
                            // fee is sent in fen, taken from price above.
                            if (iwxapi.isWXAppInstalled()) {
                                params.add("body", "示例商城");
                                params.add("out_trade_no", ordersCode);
                                params.add("total_fee", price + "");
                                params.add("spbill_create_ip", "192.168.1.0");
                                params.add("notify_url", "http://app.shop.example//Shopping/PayOrder");
                                params.add("trade_type", "APP");
                                HttpClient.post("system/Getprepay_idLV2",params,new StringHttpResponseHandler(getContext(),true){
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);

                                        try {
                                            if(HttpClient.check(responseString,getContext(),false)){
                                                BaseRBean<WeiXinInfo> weiXinInfoBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<WeiXinInfo>>() {});
                                                weiXinInfo = weiXinInfoBaseRBean.getData();
                                                // This broadcast carrying the order code is sent
                                                // before weiXinInfo is checked, so it goes out even
                                                // when the prepay data is missing.
                                                final Intent data = new Intent(PreferenceFinals.SEND_ACTION);
                                                data.putExtra("orderNo",ordersCode);
                                                sendBroadcast(data);
                                                if (weiXinInfo == null) {
                                                    showToast("微信获取预支付信息失败,请重新下单");
                                                } else {
                                                    // Copies the server's prepay fields into the SDK
                                                    // request. The payment outcome later arrives as the
                                                    // pay-success broadcast handled by
                                                    // wxPayBroadcastReceiver.
                                                    PayReq req = new PayReq();
                                                    req.appId = weiXinInfo.getAppid();
                                                    req.partnerId = weiXinInfo.getPartnerid();
                                                    req.prepayId = weiXinInfo.getPrepayid();
                                                    req.packageValue = weiXinInfo.getPackagevalue();
                                                    req.nonceStr = weiXinInfo.getNoncestr();
                                                    req.timeStamp = weiXinInfo.getTimestamp();
                                                    req.sign = weiXinInfo.getSign();
                                                    iwxapi.sendReq(req);
                                                }
                                            }else{
                                                showToast("微信获取预支付信息失败,请尝试重试");
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                showToast("没有安装微信");
                            }
                            break;
                        case "62"://银联
                            params.add("amount",price+"");
                            params.add("orderCode",ordersCode);
                            HttpClient.post("System/GetTNCode",params,new StringHttpResponseHandler(getContext(),true){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);

                                    try{
                                        JSONObject jsonObject = JSON.parseObject(responseString);
                                        int code =jsonObject.getIntValue("code");
                                        if(code==0){
                                            // The transaction number is kept in TNCODE so that the
                                            // permission callback can reuse it.
                                            TNCODE  = jsonObject.getString("data");

                                            // UnionPay starts only once READ_PHONE_STATE is
                                            // granted. Otherwise this branch either shows its own
                                            // explanation dialog before asking, or asks directly,
                                            // and the payment continues in
                                            // onRequestPermissionsResult under request code 1.
                                            int hasPermission = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_PHONE_STATE);
                                            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                                if (!ActivityCompat.shouldShowRequestPermissionRationale(MyOrderDetailAtv.this,Manifest.permission.READ_PHONE_STATE)) {
                                                    AlertDialog alertDialog=new AlertDialog.Builder(getContext())
                                                            .setMessage("需要读取电话状态等权限")
                                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    ActivityCompat.requestPermissions(MyOrderDetailAtv.this,new String[]{Manifest.permission.READ_PHONE_STATE},1);
                                                                }
                                                            })
                                                            .setNegativeButton("取消",null).create();
                                                    alertDialog.show();
                                                } else {
                                                    ActivityCompat.requestPermissions(MyOrderDetailAtv.this,new String[]{Manifest.permission.READ_PHONE_STATE},1);
                                                }
                                            }else{
                                                UPPayAssistEx.startPay(MyOrderDetailAtv.this, null, null, TNCODE, "00");
                                            }
                                        }else if(code==1){
                                            showToast("连接银联服务器失败,请再次尝试");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                    }
                }
                break;
        }
    }
    /**
     * The Alipay pay call runs on a new thread, and its result is posted back through payHandler
     * to the main thread before any UI work.
     */
    public void payResultOperate(String responseString){

        final String payInfo = responseString;
        Thread payThread = new Thread(new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderDetailAtv.this);
                // 调用支付接口
                final String result = alipay.pay(payInfo, true);

                payHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Result resultObj = new Result(result);
                        // "9000" opens PaySuccessActivity with the same four values the WeChat
                        // receiver sends, and closes this screen. "8000" closes with RESULT_OK
                        // without opening it. Any other status keeps the screen open so the user
                        // can pay again.
                        String resultStatus = resultObj.resultStatus;

                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            HashMap<String,String> map = new HashMap<String, String>();
                            map.put("ORDER_CODE", orderDetailsObjBaseRBean.getData().getOrdersCode());
                            map.put("pay_money", orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount());
                            map.put("order_id", orderId);
                            map.put("GroupCodeID",""+GroupCodeID);
                            startActivity(PaySuccessActivity.class,map);
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(getContext(), "支付结果确认中,请稍候查看", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

        });
        payThread.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!= null) {
            String str = data.getExtras().getString("pay_result");
            // Success returns RESULT_OK and opens PaySuccessActivity. Failure also closes the
            // screen with RESULT_OK. Cancel only shows a toast and keeps the screen open.
            if (str.equalsIgnoreCase("success")) {
                showToast("支付成功！");
                setResult(RESULT_OK);

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("ORDER_CODE", orderDetailsObjBaseRBean.getData().getOrdersCode());
                map.put("pay_money", orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount());
                map.put("order_id", orderId);
                map.put("GroupCodeID",""+GroupCodeID);
                startActivity(PaySuccessActivity.class,map);
                setResult(RESULT_OK);
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                showToast("支付失败，请到个人中心查看订单");
                setResult(RESULT_OK);
                finish();
            } else if (str.equalsIgnoreCase("cancel")) {
                showToast("支付取消，请到个人中心查看订单");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    try{
                        UPPayAssistEx.startPay(this, null, null, TNCODE, "00");
                    }catch (SecurityException e){
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                }else{
                    Toast.makeText(getContext(),"权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * ButterKnife.bind fills the nine fields below through
     * MyOrderDetailAtv$MyViewHolder_ViewBinding, using the inflated product row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goods_name) TextView tvGoodsName;
        @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_number) TextView tvGoodsNumber;
        @BindView(R.id.v_spec) TextView vSpec;
        @BindView(R.id.v_subtotal) TextView vSubtotal;
        @BindView(R.id.iv_goods) ImageView ivGoods;

        @BindView(R.id.v_gold_line) View v_gold_line;
        @BindView(R.id.tv_top)  TextView tv_top;
        @BindView(R.id.v_grew_line) View v_grew_line;




        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row holder for the payment-method list in the pay dialog. It declares no bound fields.
     */
    class DialogViewHolder extends RecyclerView.ViewHolder {

        public DialogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wxPayBroadcastReceiver!=null)
            unregisterReceiver(wxPayBroadcastReceiver);
        if(alertDialog!=null)
            alertDialog.dismiss();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void finish() {
        super.finish();

        if(isFromPaySuccess){
            Intent intent = new Intent(getContext(),MyOrder2Atv.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(isFromPaySuccess) {
            Intent intent = new Intent(getContext(), MyOrder2Atv.class);
            startActivity(intent);
        }
    }
}
