/*
 * Shows the signed-in customer's orders in a paged, pull-to-refresh list filtered by a status tab,
 * and runs the per-order actions: pay, cancel, confirm receipt, buy again, track shipping, review,
 * and group-buy details. operateView wires the tabs, a payment-result receiver and an anonymous
 * adapter over the shared orderList array, then starts a refresh. The refresh and load-more
 * callbacks set pageNum and call loadData, which picks the review or order endpoint from
 * order_state and appends the server rows to orderList. Paying first fetches the order detail,
 * which fills OrdersCode, PaymentAmount, GroupCodeID and orderDetailsObjBaseRBean; the Alipay,
 * WeChat and UnionPay result paths later read these fields to open PaySuccessActivity.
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
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.GetReviewListObj;
import com.lx.iluxday.obj.NoReviewList;
import com.lx.iluxday.obj.OrderDetailsObj;
import com.lx.iluxday.obj.OrderList;
import com.lx.iluxday.obj.OrderListObj;
import com.lx.iluxday.obj.OrdersCountObj;
import com.lx.iluxday.obj.ProductObj;
import com.lx.iluxday.ui.alipay.Result;
import com.lx.iluxday.ui.model.bean.b.WeiXinInfo;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.personalcenter.CommentActivity;
import com.lx.iluxday.ui.personalcenter.PaySuccessActivity;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 我的订单页面
 */
@AtyFragInject(toolbarTitle = R.string.my_order_atv, viewId = R.layout.my_order_3_atv)
public class MyOrder2Atv extends BaseAty implements View.OnClickListener {

    /**
     * Both are set to this activity in operateView. activity is the reference handed to the
     * permission calls and to the UnionPay SDK, which take an Activity rather than a Context.
     */
    Context mContext;
    Activity activity;

    @BindView(R.id.lv_order)
    SRecyclerView lv_order;
    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * A 1-based page index for the next request. Refresh resets it to 1 and load-more increments
     * it. A failed load-more decrements it again, so the next attempt asks for the same page.
     */
    int pageNum = 1;
    /**
     * Passed as the second StringHttpResponseHandler argument for the next list request. It is
     * true at start and after any tab tap, and cleared by every list response, so pull-to-refresh
     * and load-more requests pass false.
     */
    boolean isShow = true;
    RecyclerView.Adapter<OrderViewHolder> orderViewHolderAdapter;

    /**
     * Sent unchanged as orderstatus. The value "4" also switches both the loader and the row
     * layout to the review list. An intent extra can override the value; an unknown value
     * highlights the All tab but is still sent as given.
     */
    private String order_state = "1";//1-全部；2-待付款；3-待发货；4-待评价；5-已完成
    private ImageButton img_btn_arrow_left;
    private RelativeLayout rl_all;//全部
    private RelativeLayout rl_need_pay;//待付款
    private RelativeLayout rl_shipments;//待发货
    private RelativeLayout rl_finished;//已完成
    private RelativeLayout rl_comment;//待评价
    private TextView tv_need_pay_number;//待付款数量
    private TextView tv_shipments_number;//待发货数量
    private TextView tv_cmment_number;//待评价数量
    private TextView tv_all;
    private TextView tv_need_pay;
    private TextView tv_shipments;
    private TextView tv_finished;
    private TextView tv_comment;
    private ImageView iv_all_line;
    private ImageView iv_need_pay_line;
    private ImageView iv_shipments_line;
    private ImageView iv_finished_line;
    private ImageView iv_comment_line;
    /**
     * A single fastjson array that backs the adapter for both modes. It is cleared when page 1
     * arrives and appended to for later pages. onBindViewHolder also writes parent, child and
     * childNumber keys into the stored row objects.
     */
    JSONArray orderList;
    /**
     * parentOrderId and childOrderNumber carry state from one onBindViewHolder call to the next,
     * so that consecutive rows sharing a parent order code are numbered as children. loadData
     * resets both, and so does binding any row without a parent code.
     */
    String parentOrderId;
    int childOrderNumber = 0;
    private Toolbar toolbar_v7;

    /**
     * Sets the screen up once: it finds the tab views, applies the requested tab, registers the
     * WeChat payment receiver and builds the adapter. It then attaches the loading listener and
     * ends with setRefreshing(true). loadData runs only from that listener, so the first load
     * depends on that final call.
     */
    @Override
    public void operateView() {
        // lv_order and no_record_view are @BindView fields that this method never assigns, so they
        // must be bound before they are used below.
        super.operateView();
        mContext = getContext();
        this.activity = this;
        // iwxapi is used only in the WeChat pay path, for the install check and for sendReq.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();

        // A missing extra keeps the default "1" (All).
        if (intent.getStringExtra("order_state") != null) {
            order_state = intent.getStringExtra("order_state");
        }
        // A fresh array here, so any rows from an earlier operateView call are dropped before the
        // adapter is created.
        orderList = new JSONArray();
        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);
        toolbar_v7.setOnClickListener(this);
        img_btn_arrow_left = (ImageButton) findViewById(R.id.img_btn_arrow_left);
        img_btn_arrow_left.setOnClickListener(this);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_all.setOnClickListener(this);

        rl_need_pay = (RelativeLayout) findViewById(R.id.rl_need_pay);
        rl_need_pay.setOnClickListener(this);
        rl_shipments = (RelativeLayout) findViewById(R.id.rl_shipments);
        rl_shipments.setOnClickListener(this);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        rl_comment.setOnClickListener(this);
        rl_finished = (RelativeLayout) findViewById(R.id.rl_finished);
        rl_finished.setOnClickListener(this);
        tv_need_pay_number = (TextView) findViewById(R.id.tv_need_pay_number);
        tv_shipments_number = (TextView) findViewById(R.id.tv_shipments_number);
        tv_cmment_number = (TextView) findViewById(R.id.tv_cmment_number);

        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_shipments = (TextView) findViewById(R.id.tv_shipments);
        tv_finished = (TextView) findViewById(R.id.tv_finished);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        iv_all_line = (ImageView) findViewById(R.id.iv_all_line);
        iv_need_pay_line = (ImageView) findViewById(R.id.iv_need_pay_line);
        iv_shipments_line = (ImageView) findViewById(R.id.iv_shipments_line);
        iv_comment_line = (ImageView) findViewById(R.id.iv_comment_line);
        iv_finished_line = (ImageView) findViewById(R.id.iv_finished_line);

        // Highlights exactly one tab, as a text and underline pair, matching order_state. The
        // final else covers unknown values.
        if (order_state.equals("1")) {
            iv_all_line.setSelected(true);
            tv_all.setSelected(true);
        } else if (order_state.equals("2")) {
            iv_need_pay_line.setSelected(true);
            tv_need_pay.setSelected(true);
        } else if (order_state.equals("3")) {
            tv_shipments.setSelected(true);
            iv_shipments_line.setSelected(true);
        } else if (order_state.equals("4")) {
            tv_comment.setSelected(true);
            iv_comment_line.setSelected(true);
        } else if (order_state.equals("5")) {
            tv_finished.setSelected(true);
            iv_finished_line.setSelected(true);
        } else {
            iv_all_line.setSelected(true);
            tv_all.setSelected(true);

        }

        // Reacts only to the custom pay-success action registered below and does not read the
        // incoming intent. It refreshes the list and opens PaySuccessActivity with whatever
        // OrdersCode, PaymentAmount, orderIdSto and GroupCodeID the last pay attempt stored.
        // Before any attempt, these are null, null, "" and -1.
        wxPayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lv_order.setRefreshing(true);

                HashMap<String, String> map = new HashMap<>();
                map.put("ORDER_CODE", OrdersCode);
                map.put("pay_money", PaymentAmount);
                map.put("order_id", orderIdSto);
                map.put("GroupCodeID", GroupCodeID + "");
                startActivity(PaySuccessActivity.class, map);
            }
        };

        IntentFilter wxPayBroadcastReceiverIntentFilter = new IntentFilter();
        wxPayBroadcastReceiverIntentFilter.addAction("com.lx.iluxday:com.threeti.wechat.pay_success");
        // Stays registered until onDestroy unregisters it, so a broadcast that arrives while this
        // screen is in the background still starts PaySuccessActivity.
        registerReceiver(wxPayBroadcastReceiver, wxPayBroadcastReceiverIntentFilter);

        // A single adapter renders both modes. With order_state "4" each row shows the review
        // block; otherwise it shows the order block with status-dependent buttons. All per-row
        // data comes from orderList.
        orderViewHolderAdapter = new RecyclerView.Adapter<OrderViewHolder>() {
            @Override
            public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated from my_order_item without a parent; the OrderViewHolder
                // constructor then binds all of its views.
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_item, null);
                OrderViewHolder orderViewHolder = new OrderViewHolder(viewItem);
                return orderViewHolder;
            }

            @Override
            public void onBindViewHolder(OrderViewHolder holder, int position) {
                // The row object is read straight from orderList, so the puts further down change
                // the stored row, and the cached grouping flags survive later rebinds of the same
                // position.
                final JSONObject jo = orderList.getJSONObject(position);
                if ("4".equals(order_state)) {//待评价
                    holder.div_order.setVisibility(View.GONE);
                    holder.div_comment.setVisibility(View.VISIBLE);
                    holder.div_parent_order.setVisibility(View.GONE);
                    holder.space_line.setVisibility(View.GONE);
                    holder.v_jg.setVisibility(View.GONE);
                    holder.v_line_top.setVisibility(View.VISIBLE);
                    // In review mode the row is re-parsed with gson into NoReviewList; the whole
                    // object is passed to CommentActivity as the goods_details extra.
                    final NoReviewList noReviewList = S.gson().fromJson(jo.toJSONString(),
                            NoReviewList.class);
                    holder.tv_goods_name2.setText(noReviewList.getProductName());
                    F.loadImageDefaultLaunchPic(noReviewList.getProductPic(), holder.iv_goods2);

                    holder.tv_order_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 点击评论,跳转到评论页
                            Intent intent = new Intent();
                            intent.putExtra("goods_details", noReviewList);
                            intent.setClass(getContext(), CommentActivity.class);
                            // Request code 6009 is matched in onActivityResult, which refreshes
                            // the list when the comment screen returns RESULT_OK.
                            startActivityForResult(intent, 6009);
                        }
                    });
                    // An empty listener is set deliberately. Holders are recycled, so without it a
                    // row could keep the click listener bound for a different order.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    holder.div_comment.setVisibility(View.GONE);
                    holder.div_order.setVisibility(View.VISIBLE);

                    // The same JSON row is parsed into OrderList for typed getters. The grouping
                    // code below still reads and writes the raw jo.
                    final OrderList orderInfo = S.gson().fromJson(jo.toJSONString(),
                            OrderList.class);

                    // Held in a final local so the click listeners created below capture this
                    // row's id rather than a later one.
                    final String orderId = orderInfo.getOrdersID();//订单id
                    holder.tvOrderNumber.setText(orderInfo.getOrdersCode());//订单号
                    holder.tvOrderTime.setText(orderInfo.getLogDate());//订单时间
                    holder.tvGoodsName.setText(orderInfo.getProductName());//商品名称
                    holder.tvGoodsPrice.setText(S.moneyNumFormat(S.fiveUpStr(orderInfo.getUnitPrice())));//商品单价
                    holder.tvGoodsNumber.setText(orderInfo.getProductItemNum());// 商品购买量
                    holder.tvTotalNumber.setText(orderInfo.getTotalNum());//商品数量
                    holder.tvTotalPrice.setText(S.moneyNumFormat(S.fiveUpStr(orderInfo.getPaymentAmount())));//商品总价
                    holder.vSpec.setText(orderInfo.getSpec());
                    F.loadImageDefaultLaunchPic(orderInfo.getSmallPic(), holder.ivGoods);


                    final String ordersStatus = orderInfo.getOrdersStatus();//订单状态
                    // The gold text color is set on every bind because case "6" switches it to the
                    // hint color, and recycled holders would otherwise keep that color.
                    holder.tvOrderStates.setText(Contants.getOrderStatusName(ordersStatus));
                    holder.tvOrderStates.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gold_color));

                    // Every action view is hidden first because holders are recycled; each status
                    // case below re-shows only the views that apply to it.
                    holder.btnBuy.setVisibility(View.GONE);//去支付
                    holder.btnCancelBuy.setVisibility(View.GONE);// 取消订单
                    holder.btnSure.setVisibility(View.GONE);// 确定收货
                    holder.btnBuyAgaint.setVisibility(View.GONE);// 再次购买
                    holder.btnComment.setVisibility(View.GONE);// 评论
                    holder.btnLogistic.setVisibility(View.GONE);// 物流信息
                    holder.btn_invite_join_group.setVisibility(View.GONE);//邀请好友拼团
                    holder.btn_join_group_detail.setVisibility(View.GONE);//拼团详情
                    holder.v_join_group_status.setVisibility(View.GONE);//拼团状态
                    holder.space_line.setVisibility(View.GONE);//隔开线
                    holder.div_parent_order.setVisibility(View.GONE);
                    holder.v_jg.setVisibility(View.GONE);
                    // Groups child orders that share a ParentOrdersCode. Example: rows A(P), B(P),
                    // C(Q). A differs from the remembered parentOrderId (null), so it shows the
                    // parent header and gets childNumber 1. B matches P, so it shows the separator
                    // and gets 2. C starts a new header for Q with number 1. The result is cached
                    // in the row so it no longer depends on bind order.
                    String ParentOrdersCode = jo.getString("ParentOrdersCode");
                    if (!TextUtils.isEmpty(ParentOrdersCode)) {
                        if (jo.containsKey("parent")) {
                            // Compares the cached flag with View.GONE (8). Any other stored value,
                            // including VISIBLE (0) or a missing key read as 0, shows the view.
                            holder.div_parent_order.setVisibility(jo.getIntValue("parent") == View.GONE ? View.GONE : View.VISIBLE);
                            holder.space_line.setVisibility(jo.getIntValue("child") == View.GONE ? View.GONE : View.VISIBLE);
                            if (holder.space_line.getVisibility() == View.VISIBLE) {

                            }
                        } else {
                            // This works only when rows with the same parent arrive one after
                            // another, because the only comparison is with the code of the most
                            // recently bound parent.
                            if (ParentOrdersCode.equals(parentOrderId)) {//说明是子订单
                                holder.space_line.setVisibility(View.VISIBLE);
                                jo.put("parent", View.GONE);
                                jo.put("child", View.VISIBLE);
                                jo.put("childNumber", ++childOrderNumber);
                            } else {

                                holder.div_parent_order.setVisibility(View.VISIBLE);
                                jo.put("parent", View.VISIBLE);
                                jo.put("child", View.GONE);
                                // Remembered so the following rows with the same code are treated
                                // as children.
                                parentOrderId = ParentOrdersCode;
                                jo.put("childNumber", childOrderNumber = 1);

                            }

                        }
                        // The number comes from the cached childNumber, so a cached row keeps its
                        // number when rebound. An uncached row, which has no key, would read 0.
                        holder.tv_order_number_txt.setText("子订单" + jo.getIntValue("childNumber") + "：");
                        holder.tv_parent_orders_code.setText("订单编号：" + ParentOrdersCode);
                        holder.tv_totlal_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(jo.getString("ParentAmount"))));
                    } else {
                        // A row without a parent code ends any group, so the next parent code
                        // starts again at 1.
                        parentOrderId = null;
                        childOrderNumber = 0;
                        holder.tv_order_number_txt.setText("订单编号：");
                        holder.v_jg.setVisibility(View.VISIBLE);
                    }
                    // Switches on the status string. Values with no case (such as "2" or "4")
                    // leave only the order details, with every button hidden. A null status throws
                    // NullPointerException from the string switch.
                    switch (ordersStatus) {

                        case "1":// 待付款

                            holder.btnBuy.setVisibility(View.VISIBLE);//去支付
                            // Orders with SOType 1 are the group-buy orders elsewhere in this
                            // file; they get the pay button but never the cancel button.
                            if (orderInfo.getSOType() != 1) {
                                holder.btnCancelBuy.setVisibility(View.VISIBLE);//取消订单
                            }
                            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//去支付
                                    // Payment is allowed only within two hours of LogDate, which
                                    // is parsed as yyyy-MM-dd HH:mm:ss in the device's default
                                    // time zone. An unparsable date throws ParseException, which
                                    // the outer catch only logs, so the tap does nothing visible.
                                    try {
                                        String logDateStr = orderInfo.getLogDate();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        long logDateTime;
                                        logDateTime = sdf.parse(logDateStr).getTime();
                                        long nowDate = new Date().getTime();
                                        long timeFa = nowDate - logDateTime;

                                        // 2 * 60 * 60 * 1000 = 7,200,000 ms. Example: an order
                                        // logged 1 h 30 min ago leaves 1,800,000 ms, so paying
                                        // proceeds. One logged 2 h ago leaves 0, which is below
                                        // 1000, so the expiry toast shows instead.
                                        long timeSurplus = 2 * 60 * 60 * 1000 - timeFa;

                                        if (timeSurplus >= 1000) {
                                            RequestParams params = new RequestParams();
                                            params.put("CustomerID", getUserData().getCustomerID());
                                            params.put("OrdersID", orderId);
                                            // The current order detail is fetched first because
                                            // the pay type, order code and amount used below come
                                            // from it, not from the list row.
                                            HttpClient.get("Customers/ordersdetail", params, new StringHttpResponseHandler(getContext(), true) {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                    super.onSuccess(statusCode, headers, responseString);
                                                    try {
                                                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                                        int code = jo.getIntValue("code");
                                                        if (code == 0) {
                                                            // Kept in a field because payResultOperate later
                                                            // reads the order code and amount from here for the
                                                            // success page.
                                                            orderDetailsObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<OrderDetailsObj>>() {
                                                            });
                                                            if (orderDetailsObjBaseRBean != null) {

                                                                // Set before the pay type is chosen, so every result
                                                                // path (the Alipay handler, the WeChat broadcast and
                                                                // the UnionPay activity result) sends this group id
                                                                // on.
                                                                GroupCodeID = orderInfo.getGroupCodeID();


                                                                String payTypeId = orderDetailsObjBaseRBean.getData().getPayType().getPayTypeId();
                                                                OrdersCode = orderDetailsObjBaseRBean.getData().getOrdersCode();
                                                                PaymentAmount = orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount();
                                                                // Converts the yuan string to cents with rounding.
                                                                // Example: "12.34" * 100 is 1233.9999…, which rounds
                                                                // to 1234; "0.005" becomes 1. A non-numeric amount
                                                                // throws NumberFormatException, which the catch
                                                                // below turns into the data-error toast.
                                                                int price = (int) Math.round(Double.parseDouble(PaymentAmount) * 100);
                                                                RequestParams params = new RequestParams();
                                                                // An unknown pay type id matches no case and nothing
                                                                // happens. A null id throws, which is caught below.
                                                                switch (payTypeId) {
                                                                    case "60":// 支付宝支付
                                                                        params.add("OrderCode", OrdersCode);
                                                                        // The server returns an Alipay order string in
                                                                        // data.msg. payResultOperate hands it to PayTask on
                                                                        // a background thread.
                                                                        HttpClient.post("/system/NetPayZFB", params, new StringHttpResponseHandler(mContext, true) {
                                                                            @Override
                                                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                                super.onSuccess(statusCode, headers, responseString);
                                                                                try {
                                                                                    if (HttpClient.check(responseString, mContext, true)) {
                                                                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                                                                                        payResultOperate(jsonObject.getJSONObject("data").getString("msg"), orderId);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                        break;
                                                                    case "61":// 微信支付
                                                                        // Stops before any network call when the WeChat app
                                                                        // is not installed, since sendReq needs it.
                                                                        boolean isPaySupported = iwxapi.isWXAppInstalled();
                                                                        if (!isPaySupported) {
                                                                            Toast.makeText(mContext, "没有安装微信", Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            params.add("body", "示例商城");
                                                                            params.add("out_trade_no", OrdersCode);
                                                                            // total_fee is sent in cents, using the rounded
                                                                            // price computed above.
                                                                            params.add("total_fee", "" + price);
                                                                            params.add("spbill_create_ip", "192.168.1.0");
                                                                            params.add("notify_url", "http://app.shop.example//Shopping/PayOrder");
                                                                            params.add("trade_type", "APP");
                                                                            HttpClient.post("system/Getprepay_idLV2", params, new StringHttpResponseHandler(mContext, true) {
                                                                                @Override
                                                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                                    super.onSuccess(statusCode, headers, responseString);
                                                                                    try {
                                                                                        // Passing false here suppresses the check's own
                                                                                        // error message, so the retry toast in the else
                                                                                        // branch is the only feedback.
                                                                                        if (HttpClient.check(responseString, getContext(), false)) {//先不提示异常
                                                                                            BaseRBean<WeiXinInfo> weiXinInfoBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<WeiXinInfo>>() {
                                                                                            });
                                                                                            WeiXinInfo weiXinInfo = weiXinInfoBaseRBean.getData();
                                                                                            if (weiXinInfo == null) {
                                                                                                Toast.makeText(mContext, "微信获取预支付信息失败,请重新下单", Toast.LENGTH_SHORT).show();
                                                                                            } else {
                                                                                                // Stored before sendReq because the result arrives
                                                                                                // later through wxPayBroadcastReceiver, which reads
                                                                                                // orderIdSto rather than this local.
                                                                                                orderIdSto = orderId;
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
                                                                                        } else {
                                                                                            Toast.makeText(mContext, "微信获取预支付信息失败,请尝试重试", Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }

                                                                        break;
                                                                    case "62":// 银联支付
                                                                        params.add("amount", "" + price);
                                                                        params.add("orderCode", OrdersCode);
                                                                        // Asks the server for a UnionPay transaction number
                                                                        // for this order and amount; on code 0 the number is
                                                                        // in data.
                                                                        HttpClient.post("System/GetTNCode", params, new StringHttpResponseHandler(mContext, true) {
                                                                            @Override
                                                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                                super.onSuccess(statusCode, headers, responseString);
                                                                                try {
                                                                                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                                                                                    int code = jsonObject.getIntValue("code");
                                                                                    if (code == 0) {
                                                                                        orderIdSto = orderId;
                                                                                        // Kept in a field because, when permission has to be
                                                                                        // requested, startPay runs later from
                                                                                        // onRequestPermissionsResult, which reads TNCODE.
                                                                                        TNCODE = jsonObject.getString("data");
                                                                                        //----------------UPPayAssistEx银联支付--------------
                                                                                        // 银联支付前需要读取电话状态权限
                                                                                        int checkPermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE);
                                                                                        // With READ_PHONE_STATE already granted, payment
                                                                                        // starts immediately. Otherwise the permission is
                                                                                        // requested with request code 1, and
                                                                                        // onRequestPermissionsResult continues from there.
                                                                                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                                                                            // shouldShowRequestPermissionRationale returns false
                                                                                            // both on the first request and after the user chose
                                                                                            // not to be asked again. In that case an explanation
                                                                                            // dialog comes first, and the request is made only
                                                                                            // if the user confirms. When it returns true, the
                                                                                            // request is made directly.
                                                                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                                                                                                new AlertDialog
                                                                                                        .Builder(mContext)
                                                                                                        .setMessage("需要读取电话状态等权限")
                                                                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                                                            @Override
                                                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                                                ActivityCompat.requestPermissions(activity, new String[]{
                                                                                                                        Manifest.permission.READ_PHONE_STATE,
                                                                                                                }, 1);
                                                                                                            }
                                                                                                        }).setNegativeButton("取消", null).create().show();
                                                                                            } else {
                                                                                                ActivityCompat.requestPermissions(activity, new String[]{
                                                                                                        Manifest.permission.READ_PHONE_STATE,
                                                                                                }, 1);
                                                                                            }
                                                                                        } else {
                                                                                            // The UnionPay SDK reports its outcome through
                                                                                            // onActivityResult as a pay_result extra.
                                                                                            UPPayAssistEx.startPay(activity, null, null, TNCODE, "00");
                                                                                        }

                                                                                    } else if (code == 1) {
                                                                                        // Only code 1 gets a toast; any other non-zero code
                                                                                        // ends silently.
                                                                                        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }
                                                                        });
                                                                        break;
                                                                    case "63":// 支付宝支付
                                                                        params.add("OrderCode", OrdersCode);
                                                                        // Same handling as the first Alipay case; only the
                                                                        // endpoint differs.
                                                                        HttpClient.post("system/NetPayZFBGJ", params, new StringHttpResponseHandler(mContext, true) {
                                                                            @Override
                                                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                                super.onSuccess(statusCode, headers, responseString);
                                                                                try {
                                                                                    if (HttpClient.check(responseString, mContext, true)) {
                                                                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                                                                                        payResultOperate(jsonObject.getJSONObject("data").getString("msg"), orderId);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                        break;
                                                                }
                                                            }
                                                        } else {
                                                            String desc = jo.getString("desc");
                                                            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                    super.onFailure(statusCode, headers, responseString, throwable);
                                                }
                                            });

                                        } else {
                                            // Shown when less than one second remains in the
                                            // two-hour window, including orders logged more than
                                            // two hours ago.
                                            Toast.makeText(mContext, "订单已失效,请重新下单", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Opens the order detail with request code 1; onActivityResult
                            // refreshes the list if it returns RESULT_OK while a network
                            // connection is available.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MyOrderDetailAtv.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", ordersStatus);
                                    intent.putExtra("totalNum", orderInfo.getTotalNum());
                                    intent.putExtra("goodsImg", orderInfo.getSmallPic());

                                    if (orderInfo.getSOType() == 1) {
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        intent.putExtra("isLeader", orderInfo.getIsLeader());
                                    }
                                    // Group orders also pass GroupStatus, GroupCodeID and isLeader
                                    // so the detail screen can show group-buy state.
                                    startActivityForResult(intent, 1);
                                }
                            });
                            // Cancelling asks for confirmation first. Only a successful check of
                            // the server reply refreshes the list and calls notiyRefreshMy.
                            holder.btnCancelBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {// 取消订单 AlertDialog

                                    new AlertDialog.Builder(getContext()).setMessage("确定要取消订单?")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {// 确定

                                                    RequestParams params = new RequestParams();
                                                    params.put("CustomerID", getUserData().getCustomerID());
                                                    params.put("OrdersID", orderId);

                                                    HttpClient.post("Shopping/CancelOrder", params, new StringHttpResponseHandler(mContext, true) {

                                                        @Override
                                                        public void onFailure(int statusCode,
                                                                              Header[] headers, String responseString, Throwable throwable) {
                                                            super.onFailure(statusCode, headers, responseString, throwable);
                                                        }

                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            super.onSuccess(statusCode, headers, responseString);
                                                            try {
                                                                if (HttpClient.check(responseString, mContext, true)) {
                                                                    Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
                                                                    // The list is refreshed from the server instead of
                                                                    // removing the row locally, so the status badges are
                                                                    // updated as well.
                                                                    lv_order.setRefreshing(true);
                                                                    notiyRefreshMy();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                }
                                            }).setNegativeButton("取消", null).show();
                                }
                            });
                            break;
                        // Pending-shipment rows have no buttons of their own; a tap opens the
                        // detail with startActivity, so returning does not refresh the list.
                        case "3"://待发货
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MyOrderDetailAtv.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", ordersStatus);
                                    intent.putExtra("totalNum", orderInfo.getTotalNum());
                                    intent.putExtra("goodsImg", orderInfo.getSmallPic());

                                    if (orderInfo.getSOType() == 1) {
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                    }
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "5":
                            // Ordinary orders get confirm-receipt. Group orders get the group
                            // detail button instead, though the group block after this switch may
                            // hide it again.
                            if (orderInfo.getSOType() == 1) {
                                holder.btnSure.setVisibility(View.GONE);//确定收货
                                holder.btn_join_group_detail.setVisibility(View.VISIBLE);//拼团详情
                            } else {
                                holder.btnSure.setVisibility(View.VISIBLE);//确定收货
                                holder.btn_join_group_detail.setVisibility(View.GONE);//拼团详情
                            }

                            // The logistics button is shown for every status-5 order, while status
                            // 7 gates it by date.
                            holder.btnLogistic.setVisibility(View.VISIBLE);//物流信息
                            holder.btnSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {// 确认收货

                                    // Customer id and order id form the path, so this request
                                    // sends no body parameters.
                                    String paramStr = String.format("Customers/%s/Shouhuo/%s",
                                            getUserData().getCustomerID(), orderId);


                                    HttpClient.post(paramStr, new StringHttpResponseHandler(mContext, true) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            try {
                                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                                                int code = jsonObject.getIntValue("code");
                                                if (code == 0) {
                                                    // On success, only TradeOkAtv is opened; this list
                                                    // is not refreshed here.
                                                    Intent intent = new Intent(getContext(), TradeOkAtv.class);
                                                    startActivity(intent);
                                                } else {
                                                    String desc = jsonObject.getString("desc");
                                                    Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MyOrderDetailAtv.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", ordersStatus);
                                    intent.putExtra("totalNum", orderInfo.getTotalNum());
                                    intent.putExtra("goodsImg", orderInfo.getSmallPic());
                                    if (orderInfo.getSOType() == 1) {
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                    }
                                    // Request code 5 shares the refresh-on-RESULT_OK handling with
                                    // code 1.
                                    startActivityForResult(intent, 5);
                                }
                            });

                            break;
                        case "6":// 交易完成

                            // Buy-again is offered only for non-group orders; the hint color marks
                            // the row as finished.
                            if (orderInfo.getSOType() == 1) {
                                holder.btnBuyAgaint.setVisibility(View.GONE);//再次购买
                            } else {
                                holder.btnBuyAgaint.setVisibility(View.VISIBLE);//再次购买
                            }

                            holder.tvOrderStates.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint_color));
                            holder.btnBuyAgaint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {// 再次购买

                                    // Buy-again re-reads the order detail and posts every product
                                    // in it back to the cart as a JSON body; the server's cart
                                    // status is then stored and the main screen opens on index 3.
                                    RequestParams params = new RequestParams();
                                    params.put("CustomerID", getUserData().getCustomerID());
                                    params.put("OrdersID", orderId);
                                    HttpClient.get("Customers/ordersdetail", params, new StringHttpResponseHandler(getContext(), true) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            try {

                                                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                                int code = jo.getIntValue("code");
                                                if (code == 0) {
                                                    orderDetailsObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<OrderDetailsObj>>() {
                                                    });
                                                    // Each product is added with Quantity "1", whatever
                                                    // amount the original order held.
                                                    List<ProductObj> productlist = orderDetailsObjBaseRBean.getData().getShopCartProduct();
                                                    org.json.JSONObject jsonObject2 = new org.json.JSONObject();
                                                    try {

                                                        org.json.JSONArray arry = new org.json.JSONArray();
                                                        for (int i = 0; i < productlist.size(); i++) {
                                                            org.json.JSONObject jsonObject = new org.json.JSONObject();
                                                            jsonObject.put("Quantity", "1");
                                                            // Products whose ProductItemID is "0" take their ID
                                                            // from getTempID() instead of the item id.
                                                            if (productlist.get(i).getProductItemID().equals("0")) {
                                                                jsonObject.put("ID", getTempID());
                                                            } else {
                                                                jsonObject.put("ID", productlist.get(i).getProductItemID());
                                                            }
                                                            arry.put(jsonObject);
                                                        }
                                                        // A JSONException is only logged, and the body built
                                                        // so far is still posted below.
                                                        jsonObject2.put("ItemList", arry);
                                                        // Reuses the stored cart TempID when one exists,
                                                        // otherwise sends an empty string.
                                                        if (getTempID() != null) {
                                                            jsonObject2.put("TempID", getTempID().TempID);
                                                        } else {
                                                            jsonObject2.put("TempID", "");
                                                        }

                                                        jsonObject2.put("CustomerID", getUserData().getCustomerID());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(mContext, true) {
                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            super.onSuccess(statusCode, headers, responseString);
                                                            try {
                                                                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                                                int code = jo.getIntValue("code");
                                                                String desc = jo.getString("desc");

                                                                if (code == 0) {

                                                                    // The returned Status and TempID are saved through
                                                                    // setTempID, so later cart requests can send this
                                                                    // TempID.
                                                                    AddShoppingCarStatusObj addShoppingCarStatusObj = new AddShoppingCarStatusObj();
                                                                    addShoppingCarStatusObj.Status = jo
                                                                            .getString("Status");
                                                                    addShoppingCarStatusObj.TempID = jo
                                                                            .getString("TempID");
                                                                    setTempID(addShoppingCarStatusObj);
                                                                    // The desc toast is shown after navigation, and only
                                                                    // when the server sent a non-empty message.
                                                                    Intent intent = new Intent(mContext, MainAtv.class);
                                                                    intent.putExtra("index", 3);
                                                                    mContext.startActivity(intent);
                                                                    if (!TextUtils.isEmpty(desc)) {
                                                                        Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    String desc = jo.getString("desc");
                                                    Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MyOrderDetailAtv.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", ordersStatus);
                                    intent.putExtra("totalNum", orderInfo.getTotalNum());
                                    intent.putExtra("goodsImg", orderInfo.getSmallPic());
                                    if (orderInfo.getSOType() == 1) {
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        intent.putExtra("isLeader", orderInfo.getIsLeader());
                                    }
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "7":// 已发货

                            // For shipped orders, logistics appear only within 30 days of LogDate.
                            // If the date cannot be parsed, the button stays hidden.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                long logDate = sdf.parse(orderInfo.getLogDate()).getTime();
                                long nowDate = new Date().getTime();
                                // The L suffix makes the product long. 30 * 24 * 60 * 60 * 1000 is
                                // 2,592,000,000, which exceeds the int maximum of 2,147,483,647
                                // and would overflow without it.
                                if (nowDate - logDate < 30 * 24 * 60 * 60 * 1000L) {
                                    holder.btnLogistic.setVisibility(View.VISIBLE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), MyOrderDetailAtv.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", ordersStatus);
                                    intent.putExtra("totalNum", orderInfo.getTotalNum());
                                    intent.putExtra("goodsImg", orderInfo.getSmallPic());

                                    if (orderInfo.getSOType() == 1) {
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                    }
                                    startActivity(intent);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    // Set on every order row, whether or not the button is visible, so a recycled
                    // holder never keeps another order's id.
                    holder.btnLogistic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 物流信息
                            Intent intent = new Intent(getContext(), LogisticsAtv.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderStatus", ordersStatus);
                            intent.putExtra("totalNum", orderInfo.getTotalNum());
                            intent.putExtra("goodsImg", orderInfo.getSmallPic());
                            startActivity(intent);
                        }
                    });
                    // Runs after the status switch, so for group orders it overrides the
                    // join-group button visibility chosen in case "5".
                    if (orderInfo.getSOType() == 1) {
                        holder.v_pay_txt.setText(orderInfo.getMemberLimit() + "人团购价");//购买价格
                        holder.v_join_group_status.setVisibility(View.VISIBLE);
                        // The leader of an unpaid ("1") or completed ("6") group order gets no
                        // group-detail button; every other group row shows it.
                        if (("1".equals(ordersStatus) || "6".equals(ordersStatus)) && (orderInfo.getIsLeader() == 1)) {
                            holder.btn_join_group_detail.setVisibility(View.GONE);
                        } else {
                            holder.btn_join_group_detail.setVisibility(View.VISIBLE);
                        }

                        // The label and detail target follow GroupStatus: 0 in progress, 1
                        // succeeded, 2 failed. Any other value hides the status label and attaches
                        // no new listener.
                        switch (orderInfo.getGroupStatus()) {

                            case 0://拼团中
                            {
                                holder.v_join_group_status.setText("正在拼团中");
                                holder.btn_join_group_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//拼团详情
                                        Intent intent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        // Request code 1 here refreshes the list when the
                                        // in-progress group screen returns RESULT_OK. The success
                                        // and failure screens use startActivity instead.
                                        startActivityForResult(intent, 1);
                                    }
                                });
                            }
                            break;
                            case 1://拼团成功
                            {
                                holder.v_join_group_status.setText("拼团成功");
                                holder.btn_join_group_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//拼团详情
                                        Intent intent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        startActivity(intent);
                                    }
                                });
                            }
                            break;
                            case 2://拼团失败
                            {
                                holder.v_join_group_status.setText("拼团失败");
                                holder.btn_join_group_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//拼团详情
                                        Intent intent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        intent.putExtra("GroupStatus", orderInfo.getGroupStatus());
                                        startActivity(intent);
                                    }
                                });
                            }
                            break;
                            default:
                                holder.v_join_group_status.setVisibility(View.GONE);
                                break;
                        }


                    } else {
                        // Non-group rows get the plain amount-due label; for group rows, the label
                        // carries the member limit instead.
                        holder.v_pay_txt.setText("应付金额");//购买价格
                    }
                }
            }

            @Override
            public int getItemCount() {
                // Counts whatever orderList holds, order rows or review rows, so switching tabs
                // must clear the list before notifying.
                return orderList.size();
            }
        };
        // A LinearLayoutManager gives the vertical list. no_record_view is registered as the empty
        // view but starts hidden.
        lv_order.setAdapter(orderViewHolderAdapter);
        lv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_order.setEmptyView(no_record_view);
        no_record_view.setVisibility(View.GONE);
        // Tapping the empty view hides it and starts a fresh refresh.
        no_record_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                lv_order.setRefreshing(true);
            }
        });

        lv_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The empty view is hidden on each refresh and reset to page 1 before loading.
                no_record_view.setVisibility(View.GONE);
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; the failure handlers undo this.
                pageNum++;
                loadData();
            }
        });

        // Triggers the first load through the listener's onRefresh.
        lv_order.setRefreshing(true);
    }

    /**
     * Resets the grouping counters before each request, then picks the loader. Order "4" lists
     * items awaiting review; everything else lists orders.
     */
    void loadData() {
        parentOrderId = null;
        childOrderNumber = 0;
        if ("4".equals(order_state)) {//待评价
            loadCommectData();
        } else {
            loadOrderData();
        }
    }

    /**
     * Requests one page of ten orders for the current tab. On success, the shared list, the
     * end-of-list flag and the three tab badges are all updated.
     */
    void loadOrderData() {


        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("pageNumber", "" + pageNum);
        // The page size of 10 is requested, but the paging math below uses the PageSize the server
        // returns.
        params.put("pagesize", 10);
        params.put("orderstatus", order_state);

        HttpClient.get("Customers/orderslist", params, new StringHttpResponseHandler(getContext(), isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Cleared on any response, so only the first load after a tab tap passes true.
                isShow = false;
                // pageNum here is the field. The local of the same name declared in the code-0
                // branch below holds the server's PageNumber, and that value drives the
                // end-of-list and clear checks.
                if (pageNum <= 1) {
                    lv_order.scrollToPosition(0);
                    lv_order.refreshComplete();
                } else {
                    lv_order.loadMoreComplete();
                }
                // An empty body or a non-zero code leaves the list and badges as they were.
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            com.alibaba.fastjson.JSONObject data = jo.getJSONObject("data");
                            com.alibaba.fastjson.JSONObject pageInfo = data.getJSONObject("PageInfo");
                            int pageNum = pageInfo.getIntValue("PageNumber");
                            int totalCount = pageInfo.getIntValue("TotalCount");
                            int pageSize = pageInfo.getIntValue("PageSize");
                            // Last page = ceil(TotalCount / PageSize). Example: 25 orders with
                            // PageSize 10 gives 25 % 10 = 5, so 2 + 1 = 3 pages, and no-more is
                            // set on page 3. With 20 orders, there are exactly 2 pages. A PageSize
                            // of 0 throws ArithmeticException, which the catch below logs.
                            if (pageNum == (totalCount % pageSize == 0 ? totalCount / pageSize : (totalCount / pageSize + 1))) {
                                lv_order.setNoMore(true);
                            }
                            // Page 1 replaces the list; later pages append to it.
                            if (pageNum <= 1) {
                                orderList.clear();
                            }
                            // The typed object is parsed only for the counts; the rows themselves
                            // are appended as raw JSON, which onBindViewHolder converts per row.
                            OrderListObj orderListObj = data.toJavaObject(OrderListObj.class);
                            JSONArray oList = data.getJSONArray("OrderList");
                            if (oList != null) {
                                orderList.addAll(oList);
                            }
                            // Each badge is hidden for "0" and otherwise shows the count, capped
                            // by string length. Example: "7" shows 7, "99" shows 99, "120" shows
                            // 99+. A null count throws, which the catch below logs.
                            OrdersCountObj countObj = orderListObj.getOrdersCount();
                            if (!countObj.getWaitPayCount().equals("0")) {
                                tv_need_pay_number.setVisibility(View.VISIBLE);
                                tv_need_pay_number.setText(countObj.getWaitPayCount().length() > 2 ? "99+" : countObj.getWaitPayCount());
                            } else {
                                tv_need_pay_number.setVisibility(View.GONE);
                            }
                            if (!countObj.getWaitShippingCount().equals("0")) {
                                tv_shipments_number.setVisibility(View.VISIBLE);
                                tv_shipments_number.setText(countObj.getWaitShippingCount().length() > 2 ? "99+" : countObj.getWaitShippingCount());
                            } else {
                                tv_shipments_number.setVisibility(View.GONE);
                            }
                            if (!countObj.getWaitEvaluateCount().equals("0")) {
                                tv_cmment_number.setVisibility(View.VISIBLE);
                                tv_cmment_number.setText(countObj.getWaitEvaluateCount().length() > 2 ? "99+" : countObj.getWaitEvaluateCount());
                            } else {
                                tv_cmment_number.setVisibility(View.GONE);
                            }
                            // Notified only after the list and badges are updated; the catch path
                            // never notifies.
                            orderViewHolderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        isShow = false;
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                isShow = false;
                // Page 1 only ends the refresh indicator. A failed later page ends load-more and
                // steps pageNum back.
                if (pageNum <= 1) {
                    lv_order.refreshComplete();
                } else {
                    lv_order.loadMoreComplete();
                    pageNum--;
                }
                Log.d(getClass().getSimpleName(), Log.getStackTraceString(throwable));
            }
        });


    }

    /**
     * Loads one page of ten items awaiting review. Page and size go in the path, not as
     * parameters; otherwise the response handling matches loadOrderData without the badges.
     */
    void loadCommectData() {
        HttpClient.get(String.format("Customers/%s/GetReviewList/%s/%s", getUserData().getCustomerID(), pageNum, 10),
                new StringHttpResponseHandler(getContext(), isShow) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        isShow = false;
                        if (pageNum <= 1) {
                            lv_order.scrollToPosition(0);
                            lv_order.refreshComplete();
                        } else {
                            lv_order.loadMoreComplete();
                        }
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                if (code == 0) {
                                    com.alibaba.fastjson.JSONObject data = jo.getJSONObject("data");
                                    com.alibaba.fastjson.JSONObject pageInfo = data.getJSONObject("PageInfo");
                                    // As in loadOrderData, this local shadows the field and holds
                                    // the server's PageNumber.
                                    int pageNum = pageInfo.getIntValue("PageNumber");
                                    int totalCount = pageInfo.getIntValue("TotalCount");
                                    int pageSize = pageInfo.getIntValue("PageSize");
                                    if (pageNum == (totalCount % pageSize == 0 ? totalCount / pageSize : (totalCount / pageSize + 1))) {
                                        lv_order.setNoMore(true);
                                    }
                                    if (pageNum <= 1) {
                                        orderList.clear();
                                    }
                                    // Reviews are added as parsed objects rather than raw JSON
                                    // rows; onBindViewHolder reads each one back through
                                    // getJSONObject and gson.
                                    GetReviewListObj getReviewListObj = data.toJavaObject(GetReviewListObj.class);

                                    if (getReviewListObj.getReviewList() != null) {
                                        orderList.addAll(getReviewListObj.getReviewList());
                                    }
                                    orderViewHolderAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                isShow = false;
                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        isShow = false;
                        if (pageNum <= 1) {
                            lv_order.refreshComplete();
                        } else {
                            lv_order.loadMoreComplete();
                            // Mirrors the order loader, so a retry requests the same review page.
                            pageNum--;
                        }
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * Handles the toolbar, the back button and the five tabs. A tab tap clears all other
     * highlights, sets order_state, resets isShow and refreshes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A toolbar tap scrolls the list back to the top.
            case R.id.toolbar_v7:
                lv_order.smoothScrollToPosition(0);
                break;

            case R.id.img_btn_arrow_left:
                finish();
                break;
            case R.id.rl_all:
                iv_all_line.setSelected(true);
                tv_all.setSelected(true);
                tv_need_pay.setSelected(false);
                iv_need_pay_line.setSelected(false);
                tv_shipments.setSelected(false);
                iv_shipments_line.setSelected(false);
                tv_comment.setSelected(false);
                iv_comment_line.setSelected(false);
                tv_finished.setSelected(false);
                iv_finished_line.setSelected(false);
                // The tab-to-value map is All "1", Pending payment "2", Pending shipment "3",
                // Pending review "4", Finished "5".
                order_state = "1";
                // Set so the first request after a tab switch passes true again.
                isShow = true;
                lv_order.setRefreshing(true);//刷新数据
                break;
            case R.id.rl_need_pay:
                iv_all_line.setSelected(false);
                tv_all.setSelected(false);
                tv_need_pay.setSelected(true);
                iv_need_pay_line.setSelected(true);
                tv_shipments.setSelected(false);
                iv_shipments_line.setSelected(false);
                tv_comment.setSelected(false);
                iv_comment_line.setSelected(false);
                tv_finished.setSelected(false);
                iv_finished_line.setSelected(false);

                order_state = "2";
                isShow = true;

                lv_order.setRefreshing(true);//刷新数据

                break;
            case R.id.rl_shipments:
                iv_all_line.setSelected(false);
                tv_all.setSelected(false);
                tv_need_pay.setSelected(false);
                iv_need_pay_line.setSelected(false);
                tv_shipments.setSelected(true);
                iv_shipments_line.setSelected(true);
                tv_comment.setSelected(false);
                iv_comment_line.setSelected(false);
                tv_finished.setSelected(false);
                iv_finished_line.setSelected(false);
                order_state = "3";
                isShow = true;
                lv_order.setRefreshing(true);//刷新数据
                break;

            case R.id.rl_finished:
                iv_all_line.setSelected(false);
                tv_all.setSelected(false);
                tv_need_pay.setSelected(false);
                iv_need_pay_line.setSelected(false);
                tv_shipments.setSelected(false);
                iv_shipments_line.setSelected(false);
                tv_comment.setSelected(false);
                iv_comment_line.setSelected(false);
                tv_finished.setSelected(true);
                iv_finished_line.setSelected(true);

                order_state = "5";
                isShow = true;
                lv_order.setRefreshing(true);//刷新数据

                break;

            case R.id.rl_comment:
                iv_all_line.setSelected(false);
                tv_all.setSelected(false);
                tv_need_pay.setSelected(false);
                iv_need_pay_line.setSelected(false);
                tv_shipments.setSelected(false);
                iv_shipments_line.setSelected(false);
                tv_comment.setSelected(true);
                iv_comment_line.setSelected(true);
                tv_finished.setSelected(false);
                iv_finished_line.setSelected(false);

                order_state = "4";
                isShow = true;
                // 获取数据
                lv_order.setRefreshing(true);//刷新数据

                break;
        }
    }

    /**
     * Created when the activity is constructed, on the main thread, so posted runnables run on the
     * UI thread.
     */
    final Handler payHandler = new Handler();

    /**
     * Runs an Alipay payment for the order string and reports the result. PayTask.pay blocks, so
     * it runs on a new thread and the result is posted back through payHandler.
     */
    public void payResultOperate(final String responseString, final String orderIdtm) {
        // Stored so the WeChat receiver and UnionPay result paths see the latest order id as well.
        orderIdSto = orderIdtm;
        final Runnable payRun = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) getContext());
                // 调用支付接口，获取支付结果
                final String result = alipay.pay(responseString, true);

                // Views and toasts must be touched on the UI thread, so the result is handled in a
                // runnable posted to payHandler.
                payHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        // Refreshes on every outcome, so a paid or cancelled order shows its new
                        // status.
                        lv_order.setRefreshing(true);//刷新数据

                        Result resultObj = new Result(result);
                        String resultStatus = resultObj.resultStatus;

                        // resultStatus 为“9000”代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            HashMap<String, String> map = new HashMap<>();
                            // The order code and amount come from the detail fetched before
                            // paying, not from this method's arguments.
                            map.put("ORDER_CODE", orderDetailsObjBaseRBean.getData().getOrdersCode());
                            map.put("pay_money", orderDetailsObjBaseRBean.getData().getAmount().getPaymentAmount());
                            map.put("order_id", orderIdtm);
                            map.put("GroupCodeID", GroupCodeID + "");

                            startActivity(PaySuccessActivity.class, map);//去支付成功页面
                        } else {
                            // "8000"代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(getContext(), "支付结果确认中,请稍候查看", Toast.LENGTH_SHORT).show();
                            } else {
                                // 其他值判断为支付失败
                                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });


            }
        };

        // Each call starts its own thread; nothing stops two payments from running at once.
        Thread payThread = new Thread(payRun);
        payThread.start();
    }

    /**
     * Lets a new intent switch tabs on a running instance. Index 4 and 5 act as taps on the review
     * and finished tabs; any other value, including the -1 default, is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = intent.getIntExtra("index", -1);// 跳转到第几个tab页
        if (index != -1) {
            switch (index) {
                case 4:// 待评价
                    onClick(findViewById(R.id.rl_comment));
                    break;
                case 5:// 已完成
                    onClick(findViewById(R.id.rl_finished));
                    break;
            }
        }
    }

    //    -----------------------银联--------------------------
    public String TNCODE;
    /**
     * OrdersCode and PaymentAmount are written by the pay flow and read by both the WeChat
     * receiver and the UnionPay result to fill the success page.
     */
    public String OrdersCode;
    public String PaymentAmount;
    /**
     * Set by the pay and buy-again detail fetches; payResultOperate reads it after Alipay
     * succeeds.
     */
    BaseRBean<OrderDetailsObj> orderDetailsObjBaseRBean;

    //    ---------------------微信-------------------------
    IWXAPI iwxapi;
    /**
     * The empty default is what the success page receives if no pay path has run.
     */
    String orderIdSto = "";
    BroadcastReceiver wxPayBroadcastReceiver;
    /**
     * -1 until a pay attempt copies the row's group id; it is always sent as a string, for example
     * "-1".
     */
    int GroupCodeID = -1;

    /**
     * Request code 1 is the phone-state request made before UnionPay payment. Payment starts only
     * if the first result is a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The length check covers an empty results array, which Android delivers when the
                // request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Uses the TNCODE stored by the TN request, so it starts the payment that
                        // was waiting for permission.
                        UPPayAssistEx.startPay(activity, null, null, TNCODE, "00");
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
     * Codes 1 and 5 (order and group detail) refresh on RESULT_OK when a network connection is
     * available; code 6009 (comment) refreshes on RESULT_OK alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 5:
                if (resultCode == RESULT_OK) {
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        lv_order.setRefreshing(true);//刷新数据
                    } else {
                        showToast("无网络链接");
                    }
                }
                break;
            case 6009:
                if (resultCode == RESULT_OK) {
                    lv_order.setRefreshing(true);//刷新数据
                }
                break;
        }
//        -----------------------银联--------------------------
        if (data != null) {
            // This block is not keyed on a request code. Any returning activity that delivers a
            // non-null Intent reaches it, and the extras must then hold a pay_result string,
            // because a missing bundle or value throws.
            lv_order.setRefreshing(true);//刷新数据
            String str = data.getExtras().getString("pay_result");
            // Only success, fail and cancel, compared ignoring case, produce feedback; any other
            // value only refreshes the list. Success also sets RESULT_OK and opens the success
            // page using the stored pay fields.
            if (str.equalsIgnoreCase("success")) {
                showToast("支付成功！");
                setResult(RESULT_OK);
                HashMap<String, String> map = new HashMap<>();
                map.put("ORDER_CODE", OrdersCode);
                map.put("pay_money", PaymentAmount);
                map.put("order_id", orderIdSto);
                map.put("GroupCodeID", GroupCodeID + "");
                startActivity(PaySuccessActivity.class, map);//去支付成功页面

            } else if (str.equalsIgnoreCase("fail")) {
                showToast("支付失败，请到个人中心查看订单");
            } else if (str.equalsIgnoreCase("cancel")) {
                showToast("支付取消，请到个人中心查看订单");
            }
        }

    }

    /**
     * Pairs with the registerReceiver call in operateView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxPayBroadcastReceiver != null) {
            unregisterReceiver(wxPayBroadcastReceiver);
        }
    }

    /**
     * Holds the views of one row. Both the order block and the review block live in the same
     * layout, and the adapter toggles div_order and div_comment to show one of them.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_states)
        TextView tvOrderStates;//订单状态
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_number)
        TextView tvGoodsNumber;//购买数量
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_total_number)
        TextView tvTotalNumber;
        @BindView(R.id.v_spec)
        TextView vSpec;//规格属性
        @BindView(R.id.btn_sure)
        Button btnSure;//确定收货
        @BindView(R.id.btn_cancel_buy)
        Button btnCancelBuy;//取消订单
        @BindView(R.id.btn_buy)
        Button btnBuy;//去支付
        @BindView(R.id.btn_buy_againt)
        Button btnBuyAgaint;//再次购买
        @BindView(R.id.btn_comment)
        Button btnComment;//评论
        @BindView(R.id.btn_logistic)
        Button btnLogistic;//物流信息
        @BindView(R.id.div_comment)
        View div_comment;//评论信息
        @BindView(R.id.div_order)
        View div_order;//订单信息
        @BindView(R.id.iv_goods2)
        ImageView iv_goods2;//待评价商品图片
        @BindView(R.id.tv_goods_name2)
        TextView tv_goods_name2;//待评价商品名称
        @BindView(R.id.tv_order_comment)
        TextView tv_order_comment;//待评价评论
        @BindView(R.id.v_pay_txt)
        TextView v_pay_txt;//应付金额
        @BindView(R.id.v_join_group_status)
        TextView v_join_group_status;//拼团状态
        @BindView(R.id.btn_join_group_detail)
        Button btn_join_group_detail;//拼团详情
        @BindView(R.id.btn_invite_join_group)
        Button btn_invite_join_group;//邀请好友拼团
        @BindView(R.id.tv_order_time_txt)
        TextView tvOrderTimeTxt;//订单时间文本
        @BindView(R.id.tv_order_number_txt)
        TextView tv_order_number_txt;//订单编号文本
        @BindView(R.id.tv_parent_orders_code)
        TextView tv_parent_orders_code;//父订单编号
        @BindView(R.id.tv_totlal_price)
        TextView tv_totlal_price;//父订单总金额
        @BindView(R.id.div_parent_order)
        View div_parent_order;//订单父布局
        @BindView(R.id.space_line)
        View space_line;//子父区分线
        @BindView(R.id.v_line_top)
        View v_line_top;
        @BindView(R.id.v_jg)
        View v_jg;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
