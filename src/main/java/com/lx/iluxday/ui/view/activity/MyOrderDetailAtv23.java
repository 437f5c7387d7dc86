/*
 * Shows the details of one order. getDate fetches the order named by the orderId extra, keeps the
 * parsed response in bean, and fills in the header, the address, the price summary and a product
 * list grouped by package. The orderStatus extra decides what the shared vEdit button offers:
 * cancel plus pay, after-sales, confirm receipt, or buy again. For status "1" it also starts a
 * countdown, and when the countdown ends orderCancel runs. sureGet sets orderStatus to "7" and
 * calls getDate again, so the screen is rebuilt for that status. Calls to customer service go
 * through a CALL_PHONE permission request with code 2, and finish and onBackPressed send the user
 * to other screens depending on the goBackAction and isFromPaySuccess extras.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.FullyLinearLayoutManager;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.ui.model.bean.b.GetReSheetOrdersBean;
import com.lx.iluxday.ui.model.bean.b.OrdersDetailBean;
import com.lx.iluxday.ui.model.bean.b.WeiXinInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout and the toolbar title are declared through AtyFragInject instead of being set in
 * code; the screen's own work starts in operateView.
 */
@AtyFragInject( viewId = R.layout.my_order_detail_atv_23, toolbarTitle = R.string.my_order_detail)
public class MyOrderDetailAtv23 extends BaseAty {
    /**
     * orderId names the order in every request this screen sends. orderStatus is a numeric string
     * that selects the action branch in getDate, and sureGet overwrites it with "7".
     */
    String orderId, orderStatus;
    /**
     * Passed to UPPayAssistEx.startPay when the permission request with code 1 is granted; nothing
     * shown here assigns it.
     */
    String TNCODE;
    /**
     * Only the value "MainAtv" changes behaviour: the back key then opens MainAtv instead of going
     * back normally.
     */
    String goBackAction;
    Dialog dialog;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.t_company)
    TextView t_company;

    @BindView(R.id.t_order_code)
    TextView tOrderCode;
    @BindView(R.id.t_order_time)
    TextView tOrderTime;
    @BindView(R.id.t_order_status)
    TextView tOrderStatus;

    @BindView(R.id.v_true_name)
    TextView vTrueName;  //姓名

    @BindView(R.id.v_mobilde)
    TextView vMobilde;  //电话

    @BindView(R.id.v_address)
    TextView vAddress;  //地址

    @BindView(R.id.v_total_price)
    TextView vTotalPrice;

    @BindView(R.id.v_freight)
    TextView vFreight; // 运费

    @BindView(R.id.v_reductionAmount)
    TextView vReductionAmount; // 折扣

    @BindView(R.id.v_discount)
    TextView vDiscount; // 减免

    @BindView(R.id.v_gift)
    TextView vGift;

    @BindView(R.id.v_taxation)
    TextView vTaxation;

    @BindView(R.id.taxtitle)
    TextView taxtitle;

    @BindView(R.id.t_taxpayertitle)
    TextView t_taxpayertitle;
    @BindView(R.id.t_taxpayernum)
    TextView t_taxpayernum;
    @BindView(R.id.t_pay_time)
    TextView tPayTime;

    @BindView(R.id.v_account_balance)
    TextView vAccountBalance;

    @BindView(R.id.v_true_pay)
    TextView vTruePay;  // 支付
    /**
     * Created only in the status "1" branch when at least one second of payment time remains;
     * onDestroy cancels it so onFinish cannot call orderCancel after the screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * When true, both finish and the back key open MyOrderAtv.
     */
    boolean isFromPaySuccess;
    /**
     * The pay bar; it is made visible and given a click handler only in the status "1" branch.
     */
    @BindView(R.id.b_pay)
    LinearLayout bPay;

    @BindView(R.id.v_invoice_type)
    TextView vInvoiceType;
    /**
     * One action button shared by every status. getDate replaces its text and click handler per
     * status; a status with no branch leaves it as the layout defines it.
     */
    @BindView(R.id.v_edit)
    TextView vEdit;

    /**
     * Made visible for statuses "7" and "15" when the order reports IsRefundable == 1.
     */
    @BindView(R.id.t_order_msg)
    TextView tOrderMsg;
    int GroupStatus;
    String  goodsImg;
    /**
     * The last parsed order-detail response. The pay click handler reads this field when tapped
     * rather than a captured copy, so a later getDate call changes what that handler sees.
     */
    OrdersDetailBean bean;
    int totalNum;
    /**
     * Holds only the cancel-order confirmation, so onDestroy can dismiss it; the other dialogs are
     * shown without being stored.
     */
    AlertDialog alertDialog;
    int isLeader;
    /**
     * A toolbar image button that is reused as a call-customer-service button for refundable
     * orders in statuses "7" and "15".
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;
    WeiXinInfo weiXinInfo;
    BroadcastReceiver wxPayBroadcastReceiver;
    IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
    /**
     * Entry point: copies the launch extras into fields, then loads the order. The extras must be
     * read first because getDate's request and its response handler both use orderId, orderStatus
     * and GroupCodeID.
     */
    @Override
    public void operateView() {
        super.operateView();
        orderId = getIntent().getStringExtra("orderId");
        orderStatus = getIntent().getStringExtra("orderStatus");
        goBackAction = getIntent().getStringExtra("goBackAction");
        isFromPaySuccess = getIntent().getBooleanExtra("isFromPaySuccess", false);
        // Missing int extras fall back to their defaults: 0 for totalNum, -1 for the three
        // group-related values.
        totalNum = getIntent().getIntExtra("totalNum", 0);
        goodsImg = getIntent().getStringExtra("goodsImg");
        GroupStatus = getIntent().getIntExtra("GroupStatus",-1);
        // A value of -1 means no group code. That keeps the unpaid countdown at two hours instead
        // of twenty minutes.
        GroupCodeID = getIntent().getIntExtra("GroupCodeID",-1);
        isLeader = getIntent().getIntExtra("isLeader",-1);
        getDate();
    }

    /**
     * Requests the order's details for the current customer and builds the whole screen inside the
     * success callback. If parsing fails, the code is not 0, or the data is null, nothing is
     * filled in and no message is shown. Any exception thrown while filling the views is caught at
     * the end, which leaves a partly filled screen. Calling it again, as sureGet does, reapplies
     * the status branch and installs a fresh list adapter.
     */
    void getDate() {
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", orderId);
        HttpClient.get("Customers/ordersdetail", params, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Stored in the field rather than a local so that the pay click handler can
                    // read the response later.
                    bean = S.gson().fromJson(responseString, OrdersDetailBean.class);
                    if (bean != null) {
                        // A code of 0 marks success; any other code is ignored silently.
                        if (bean.getCode() == 0) {
                            final OrdersDetailBean.Data data = bean.getData();
                            if (bean.getData() != null) {
                                // Status "1" is handled as awaiting payment: it gets a
                                // remaining-time countdown, the pay bar and a cancel button.
                                if ("1".equals(orderStatus)) {
                                    // Both instants come from the server, the order time and the
                                    // server's current time, so the remaining time does not depend
                                    // on the device clock.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        long logDate = sdf.parse(data.getLogDate()).getTime();
                                        long datetimeNow = sdf.parse(data.getDatetimeNow()).getTime();
                                        // 60 × 60 × 2 × 1000 = 7,200,000 ms, which is two hours.
                                        long leftTime = 60 * 60 * 2 * 1000;
                                        // Orders that carry a group code get 1000 × 60 × 20 =
                                        // 1,200,000 ms, which is twenty minutes.
                                        if(GroupCodeID != -1){
                                            leftTime = 1000*60*20;
                                        }
                                        // Example: order placed at 10:00:00 and server time
                                        // 11:30:00 gives 5,400,000 ms elapsed, so 7,200,000 −
                                        // 5,400,000 = 1,800,000 ms, thirty minutes, remains.
                                        long left = leftTime - (datetimeNow - logDate);
                                        // Less than one second left (zero or negative included)
                                        // starts no timer and cancels the order at once.
                                        if (left >= 1000) {
                                            countDownTimer = new CountDownTimer(left, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // Example: 5,025,000 ms gives hour 1, minute
                                                    // 1,425,000 / 60,000 = 23, second 45,000 / 1000 =
                                                    // 45, shown as "[1:23:45]". Parts are not
                                                    // zero-padded, so 3,605,000 ms shows as "[1:0:5]".
                                                    long hour = millisUntilFinished / (1000 * 60 * 60);
                                                    long minute = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
                                                    long second = millisUntilFinished % (1000 * 60 * 60) % (1000 * 60) / 1000;
                                                    tPayTime.setText("[" + hour + ":" + minute + ":" + second + "]");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // When the countdown runs out, the order is
                                                    // cancelled on the server and the screen closes.
                                                    orderCancel();
                                                }
                                            };
                                            countDownTimer.start();

                                        } else {
                                            orderCancel();
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    bPay.setVisibility(View.VISIBLE);

                                    vEdit.setVisibility(View.VISIBLE);
                                    // The button becomes "cancel order" and asks for confirmation
                                    // before it posts anything.
                                    vEdit.setText("取消订单");
                                    vEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("确认取消该订单?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            RequestParams params = new RequestParams();
                                                            params.put("CustomerID", getUserData().getCustomerID());
                                                            params.put("OrdersID", orderId);
                                                            // The order is cancelled only after the user
                                                            // confirms. Only a response that HttpClient.check
                                                            // accepts closes the screen with RESULT_OK;
                                                            // otherwise the screen stays open.
                                                            HttpClient.post("Shopping/CancelOrder", params, new StringHttpResponseHandler(getContext(), true) {
                                                                @Override
                                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                                    super.onSuccess(statusCode, headers, responseString);
                                                                    try {
                                                                        if (HttpClient.check(responseString, getContext(), true)) {
                                                                            Toast.makeText(getContext(), "订单取消成功", 0).show();
                                                                            setResult(RESULT_OK);
                                                                            finish();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });


                                                        }
                                                    }
                                            ).setNegativeButton("取消", null);
                                            // Kept in the field so onDestroy can dismiss it if the
                                            // screen is destroyed while it is showing.
                                            alertDialog = builder.create();
                                            alertDialog.show();
                                        }
                                    });
                                    bPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The non-empty product-list check guards the get(0)
                                            // calls below, which decide the CrossBorder extra.
                                            if (bean != null && bean.getData() != null && bean.getData().getShopCartProduct() != null && bean.getData().getShopCartProduct().size() > 0) {
                                                try {


                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    long logDate = sdf.parse(bean.getData().getLogDate()).getTime();
                                                    long datetimeNow = sdf.parse(bean.getData().getDatetimeNow()).getTime();
                                                    // The remaining time is recomputed from the stored
                                                    // dates. The window here is always two hours,
                                                    // whatever GroupCodeID holds.
                                                    long leftTime = 60 * 60 * 2 * 1000;
                                                    long left = leftTime - (datetimeNow - logDate);
                                                    // With at least one second left, the pay screen
                                                    // opens with the order code, the payment amount,
                                                    // orderId, the group code and the real-name flag.
                                                    if (left >= 1000){
                                                        Intent intent = new Intent(getContext(), PayCommAtv.class);
                                                        intent.putExtra("orderCode", bean.getData().getOrdersCode());
                                                        intent.putExtra("paymentAmount", bean.getData().getAmount().getPaymentAmount());
                                                        intent.putExtra("orderId", orderId);
                                                        intent.putExtra("GroupCodeID",bean.getData().getGroupCodeID());
                                                        intent.putExtra("IsRealName",bean.getData().getIsRealName());
                                                        // CrossBorder is 2 when the first product is
                                                        // cross-border with bus type "S03", 1 when it is
                                                        // cross-border with any other type, and left out
                                                        // when it is not cross-border.
                                                        if (1 == bean.getData().getShopCartProduct().get(0).getCrossBorder()) {
                                                            if ("S03".equals(bean.getData().getShopCartProduct().get(0).getBusType())) {
                                                                intent.putExtra("CrossBorder", 2);
                                                            } else {
                                                                intent.putExtra("CrossBorder", 1);
                                                            }
                                                        }
                                                        // onActivityResult in this class reacts only to
                                                        // request code 1, so nothing here handles this
                                                        // result.
                                                        startActivityForResult(intent, 54321);
                                                    }else {
                                                        // The window has passed at tap time, so the user is
                                                        // told the order is no longer valid and should be
                                                        // placed again.
                                                        Toast.makeText(getContext(), "订单已失效,请重新下单", 0).show();
                                                    }



                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else if ("3".equals(orderStatus)) {
                                    vEdit.setVisibility(View.VISIBLE);
                                    vEdit.setText("申请售后");
                                    vEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new AlertDialog.Builder(getContext()).setMessage("待发货状态申请售后请致电客服办理").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // The call is placed only if CALL_PHONE is granted;
                                                    // if not, the permission is requested with code 2
                                                    // and onRequestPermissionsResult places the call
                                                    // once it is granted.
                                                    int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                                                            Manifest.permission.CALL_PHONE);
                                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                        // When no rationale is required, an explanation
                                                        // dialog is shown first and its confirm button sends
                                                        // the request; when a rationale is required, the
                                                        // request is sent directly.
                                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                Manifest.permission.CALL_PHONE)) {
                                                            new AlertDialog.Builder(getContext()).setMessage("需要拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    ActivityCompat.requestPermissions(getActivity(),
                                                                            new String[]{Manifest.permission.CALL_PHONE},
                                                                            2);
                                                                }
                                                            }).setNegativeButton("取消", null).create().show();

                                                        } else {
                                                            ActivityCompat.requestPermissions(getActivity(),
                                                                    new String[]{Manifest.permission.CALL_PHONE},
                                                                    2);
                                                        }
                                                    } else {
                                                        // With the permission already held, ACTION_CALL
                                                        // dials the number straight away instead of opening
                                                        // the dialer.
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                                                        startActivity(intent);
                                                    }
                                                }
                                            }).setNegativeButton("取消", null).create().show();
                                        }
                                    });
                                } else if ("5".equals(orderStatus)) {
                                    vEdit.setVisibility(View.VISIBLE);
                                    vEdit.setText("确认收货");
                                    vEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new AlertDialog.Builder(getContext()).setMessage("确定该订单商品已经收到?确认后15天内可申请售后").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    sureGet();
                                                }
                                            }).setNegativeButton("取消", null).show();
                                        }
                                    });
                                } else if ("7".equals(orderStatus)) {
                                    if (bean.getData().getIsRefundable() == 1) {
                                        vEdit.setVisibility(View.GONE);
                                        tOrderMsg.setVisibility(View.VISIBLE);
                                        v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                                        v_toolbar_img_btn_del_right.setImageResource(R.drawable.ic_order_icon_telephone);
                                        v_toolbar_img_btn_del_right.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new AlertDialog.Builder(getContext()).setMessage("是否拨打客服电话?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                                                                Manifest.permission.CALL_PHONE);
                                                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                    Manifest.permission.CALL_PHONE)) {
                                                                new AlertDialog.Builder(getContext()).setMessage("需要拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                                new String[]{Manifest.permission.CALL_PHONE},
                                                                                2);
                                                                    }
                                                                }).setNegativeButton("取消", null).create().show();

                                                            } else {
                                                                ActivityCompat.requestPermissions(getActivity(),
                                                                        new String[]{Manifest.permission.CALL_PHONE},
                                                                        2);
                                                            }
                                                        } else {
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }).setNegativeButton("取消", null).create().show();
                                            }
                                        });
                                    } else {
                                        vEdit.setVisibility(View.VISIBLE);
                                        vEdit.setText("申请售后");
                                        vEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Asks for at most one after-sales sheet for this
                                                // order (page 1, size 1) to see whether any of its
                                                // items can still be returned.
                                                RequestParams params = new RequestParams();
                                                params.put("CustomerID", getUserData().getCustomerID());
                                                params.put("parameter", data.getOrdersCode());
                                                params.put("pageNumber", 1);
                                                params.put("pagesize", 1);
                                                HttpClient.get("Customers/GetReSheetOrders", params, new StringHttpResponseHandler(getContext(), false) {
                                                    @Override
                                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                        super.onSuccess(statusCode, headers, responseString);
                                                        try {
                                                            // This local bean hides the field of the same name,
                                                            // so the stored order detail is left untouched.
                                                            GetReSheetOrdersBean bean = S.gson().fromJson(responseString, GetReSheetOrdersBean.class);
                                                            if (bean != null) {
                                                                if (0 == bean.getCode()) {
                                                                    if (bean.getData() != null && bean.getData().getReSheetList() != null && bean.getData().getReSheetList().size() > 0) {
                                                                        if (bean.getData().getReSheetList().get(0).getProductList() != null && bean.getData().getReSheetList().get(0).getProductList().size() > 0) {
                                                                            // The first product with Num > 0 opens the
                                                                            // after-sales form with request code 1 and returns,
                                                                            // so the toast below appears only when no product
                                                                            // qualifies. Example: products with Num 0, 2 and 1
                                                                            // open the form at the second product.
                                                                            for (GetReSheetOrdersBean.Data.ReSheetList.ProductList item : bean.getData().getReSheetList().get(0).getProductList()) {
                                                                                if (item.getNum() > 0) {
                                                                                    Intent intent = new Intent(getContext(), ApplicationAfterSalesAtv.class);
                                                                                    intent.putExtra("ordersCode", data.getOrdersCode());
                                                                                    startActivityForResult(intent, 1);
                                                                                    return;
                                                                                }
                                                                            }
                                                                            showToast("没有可退商品");
                                                                        } else {
                                                                            showToast("没有可退商品");
                                                                        }
                                                                    } else {
                                                                        showToast("没有可退商品");
                                                                    }
                                                                } else {
                                                                    // A non-zero response code gives the same "no
                                                                    // returnable items" toast as an empty list.
                                                                    showToast("没有可退商品");
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    // On failure the handler only calls super, so no
                                                    // message of its own is shown.
                                                    @Override
                                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                        super.onFailure(statusCode, headers, responseString, throwable);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                } else if ("15".equals(orderStatus)) {
                                    if (bean.getData().getIsRefundable() == 1) {
                                        tOrderMsg.setVisibility(View.VISIBLE);
                                        v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                                        v_toolbar_img_btn_del_right.setImageResource(R.mipmap.kefu_icon_headphones);
                                        v_toolbar_img_btn_del_right.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new AlertDialog.Builder(getContext()).setMessage("是否拨打客服电话?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                                                                Manifest.permission.CALL_PHONE);
                                                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                    Manifest.permission.CALL_PHONE)) {
                                                                new AlertDialog.Builder(getContext()).setMessage("需要拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                                new String[]{Manifest.permission.CALL_PHONE},
                                                                                2);
                                                                    }
                                                                }).setNegativeButton("取消", null).create().show();

                                                            } else {
                                                                ActivityCompat.requestPermissions(getActivity(),
                                                                        new String[]{Manifest.permission.CALL_PHONE},
                                                                        2);
                                                            }
                                                        } else {
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }).setNegativeButton("取消", null).create().show();
                                            }
                                        });
                                    } else {

                                        vEdit.setVisibility(View.VISIBLE);
                                        vEdit.setText("申请售后");
                                        vEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same lookup as the status "7" after-sales button:
                                                // one sheet at most, and the form opens only if some
                                                // product has Num > 0.
                                                RequestParams params = new RequestParams();
                                                params.put("CustomerID", getUserData().getCustomerID());
                                                params.put("parameter", data.getOrdersCode());
                                                params.put("pageNumber", 1);
                                                params.put("pagesize", 1);
                                                HttpClient.get("Customers/GetReSheetOrders", params, new StringHttpResponseHandler(getContext(), false) {
                                                    @Override
                                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                        super.onSuccess(statusCode, headers, responseString);
                                                        try {
                                                            GetReSheetOrdersBean bean = S.gson().fromJson(responseString, GetReSheetOrdersBean.class);
                                                            if (bean != null) {
                                                                if (0 == bean.getCode()) {
                                                                    if (bean.getData() != null && bean.getData().getReSheetList() != null && bean.getData().getReSheetList().size() > 0) {
                                                                        if (bean.getData().getReSheetList().get(0).getProductList() != null && bean.getData().getReSheetList().get(0).getProductList().size() > 0) {
                                                                            for (GetReSheetOrdersBean.Data.ReSheetList.ProductList item : bean.getData().getReSheetList().get(0).getProductList()) {
                                                                                if (item.getNum() > 0) {
                                                                                    Intent intent = new Intent(getContext(), ApplicationAfterSalesAtv.class);
                                                                                    intent.putExtra("ordersCode", data.getOrdersCode());
                                                                                    startActivityForResult(intent, 1);
                                                                                    return;
                                                                                }
                                                                            }
                                                                            showToast("没有可退商品");
                                                                        } else {
                                                                            showToast("没有可退商品");
                                                                        }
                                                                    } else {
                                                                        showToast("没有可退商品");
                                                                    }
                                                                } else {
                                                                    showToast("没有可退商品");
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                        super.onFailure(statusCode, headers, responseString, throwable);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                } else if ("6".equals(orderStatus)) {
                                    vEdit.setVisibility(View.VISIBLE);
                                    vEdit.setText("再次购买");
                                    vEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            List<OrdersDetailBean.Data.ShopCartProduct> productlist = data.getShopCartProduct();
                                            JSONObject jsonObject2 = new JSONObject();
                                            int cb = 0;
                                            try {
                                                JSONArray arry = new JSONArray();
                                                // The first product alone decides cb: 2 for
                                                // cross-border with bus type "S03", 1 for other
                                                // cross-border, 0 when it is not cross-border.
                                                for (int i = 0; i < productlist.size(); i++) {
                                                    if (i == 0) {
                                                        if (productlist.get(0).getCrossBorder() == 1) {
                                                            if ("S03".equals(productlist.get(0).getBusType())) {
                                                                cb = 2;
                                                            } else {
                                                                cb = 1;
                                                            }

                                                        }
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    // Each product becomes an entry with its quantity
                                                    // and item id under ItemList.
                                                    jsonObject.put("Quantity", productlist.get(i).getNum());
                                                    if (productlist.get(i).getProductItemID() == 0) {
                                                        jsonObject.put("ID", getTempID());
                                                    } else {
                                                        jsonObject.put("ID", productlist.get(i).getProductItemID());
                                                    }

                                                    arry.put(jsonObject);
                                                }
                                                jsonObject2.put("ItemList", arry);
                                                // The stored TempID is sent when one exists,
                                                // otherwise an empty string, so the server always
                                                // receives the key.
                                                if (getTempID() != null) {
                                                    jsonObject2.put("TempID", getTempID().TempID);
                                                } else {
                                                    jsonObject2.put("TempID", "");
                                                }
                                                jsonObject2.put("CustomerID", getUserData().getCustomerID());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Copied into a final local so that the anonymous
                                            // response handler can read it.
                                            final int finalCb = cb;
                                            HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(getContext(), true) {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                    super.onSuccess(statusCode, headers, responseString);
                                                    try {
                                                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                                        int code = jo.getIntValue("code");
                                                        String desc = jo.getString("desc");
                                                        // On code 0, cb is stored in S.tabWhich and the
                                                        // returned Status and TempID replace the stored temp
                                                        // object before the cart opens. A non-empty desc is
                                                        // shown as a toast on both success and failure.
                                                        if (0 == code) {
                                                            S.tabWhich = finalCb;
                                                            AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                                            status.Status = jo.getString("Status");
                                                            status.TempID = jo.getString("TempID");
                                                            setTempID(status);
                                                            Intent intent = new Intent(getContext(), BuyCarAtv.class);
                                                            startActivity(intent);
                                                            if (!TextUtils.isEmpty(desc)) {
                                                                Toast.makeText(getContext(), desc, 0).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(getContext(), desc, 0).show();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                // From here on every status, including ones without a branch
                                // above, fills in the same header, address, amounts and product
                                // list.
                                tOrderCode.setText("订单编号   " + data.getOrdersCode());
                                tOrderTime.setText("下单时间   " + data.getLogDate());
                                // A group-buy state prefix ("in group", "group succeeded" or
                                // "group failed") is added only when SOType is 1. Other
                                // GroupStatus values add nothing.
                                String groupStatus = "";
                                if(data.getSOType() == 1){
                                    if(data.getGroupStatus() == 0){
                                        groupStatus = "拼团中 ";
                                    }else if (1 == data.getGroupStatus()){
                                        groupStatus = "拼团成功 ";
                                    }else if (2 == data.getGroupStatus()){
                                        groupStatus = "拼团失败 ";
                                    }
                                }
                                // The order status name is wrapped in a coloured font tag, so
                                // Html.fromHtml renders the prefix and the name in gold.
                                tOrderStatus.setText(Html.fromHtml("下单状态&nbsp;&nbsp;&nbsp;<font color='#92722B'>" +groupStatus+ Contants.getOrderStatusName(orderStatus) + "</>"));
                                vTrueName.setText(data.getAddress().getTrueName());
                                String mobile = data.getAddress().getMobile();
                                // An 11-character mobile keeps its first three and last four
                                // characters, so "12345678901" becomes "123****8901". Other
                                // lengths are shown unchanged, and a null mobile leaves the view
                                // as it was.
                                if (mobile != null) {
                                    if (mobile.length() == 11) {
                                        mobile = data.getAddress().getMobile().substring(0, 3) + "****" + data.getAddress().getMobile().substring(7);

                                    }
                                    vMobilde.setText(mobile);
                                }
                                // Province, city, district and street are joined with single
                                // spaces.
                                vAddress.setText(data.getAddress().getProvinceName() + " " + data.getAddress().getCityName() + " " + data.getAddress().getCityZoneName() + " " + data.getAddress().getAddress());

                                // 1 累计税费并判断是否含跨境商品
                                double shuifei = 0;
                                boolean is_CrossBorder = false;
                                // Adds up the tax of every product and notes whether any of them
                                // is cross-border; both results are used below for the tax row.
                                for (int i = 0; i < data.getShopCartProduct().size(); i++) {
                                    shuifei += data.getShopCartProduct().get(i).getTax();
                                    if (1 == data.getShopCartProduct().get(i).getCrossBorder()) {
                                        is_CrossBorder = true;
                                    }
                                }

                                // 2 总额
                                vTotalPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getShoppingAmount())));

                                //3 实际支付
                                vTruePay.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getPaymentAmount())));

                                // 4 运费
                                vFreight.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getShippingPrice())));

                                //5 折扣
                                vReductionAmount.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getReductionAmount())));

                                //7 减免
                                vDiscount.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getDiscount() - data.getAmount().getReductionAmount())));

                                //8 礼品卡
                                vGift.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getUsGiftCard())));

                                //9 账户余额
                                vAccountBalance.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(data.getAmount().getUsAccountPay())));

                                // The tax row and its title are shown only for orders that contain
                                // a cross-border product; otherwise both are hidden.
                                if (is_CrossBorder) {

                                    //6 税费
                                    vTaxation.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(shuifei)));
                                } else {
                                    vTaxation.setVisibility(View.GONE);
                                    taxtitle.setVisibility(View.GONE);
                                }
                                // Type "0" means no invoice, "1" personal, "2" company; any other
                                // value leaves the layout's text in place. Only the company type
                                // shows the company name.
                                switch (bean.getData().getInvoice().getType()) {
                                    case "0":
                                        vInvoiceType.setText("无需发票");
                                        break;
                                    case "1":
                                        vInvoiceType.setText("个人");
                                        break;
                                    case "2":
                                        vInvoiceType.setText("公司");
                                        t_company.setVisibility(View.VISIBLE);
                                        t_company.setText(bean.getData().getInvoice().getName());
                                        // The taxpayer title and number are revealed only when a
                                        // number is present.
                                        if (!TextUtils.isEmpty(bean.getData().getInvoice().getTaxPayerNumber())) {
                                            t_taxpayertitle.setVisibility(View.VISIBLE);
                                            t_taxpayernum.setVisibility(View.VISIBLE);
                                            t_taxpayernum.setText(bean.getData().getInvoice().getTaxPayerNumber());
                                        }
                                        break;
                                }
                                List<OrdersDetailBean.Data.ShopCartProduct> productObjs = data.getShopCartProduct();
                                final List<OrdersDetailBean.Data.ShopCartProduct> productObjList = new ArrayList<OrdersDetailBean.Data.ShopCartProduct>();
                                // LinkedHashSet keeps each distinct package name once, in the
                                // order it first appears, which fixes the package numbering.
                                Set<String> packageNames = new LinkedHashSet<>();
                                for (OrdersDetailBean.Data.ShopCartProduct productObj : productObjs) {
                                    packageNames.add(productObj.getPackage());
                                }
                                Iterator<String> productObjIterator = packageNames.iterator();
                                int packageNum = 1;
                                // Reorders the products package by package and marks the first one
                                // of each as a header. Example: packages A, B, A become A(first
                                // product, head, 1), A(third product, 1), B(second product, head,
                                // 2).
                                while (productObjIterator.hasNext()) {
                                    String packageName =  productObjIterator.next();
                                    boolean hasHead = false;
                                    for (int i = 0; i < productObjs.size(); i++) {
                                        OrdersDetailBean.Data.ShopCartProduct productObj = productObjs.get(i);
                                        // Prefixing with "" turns null into the text "null", so
                                        // products without a package are grouped together instead
                                        // of throwing.
                                        if ((""+packageName).equals("" + productObj.getPackage())) {
                                            productObj.setPackageNum(packageNum);
                                            if (!hasHead) {
                                                productObj.setHasHead(true);
                                                hasHead = true;
                                            }
                                            productObjList.add(productObj);
                                        }
                                    }
                                    // Package numbers start at 1 and go up once per distinct
                                    // package name.
                                    packageNum++;
                                }

                                recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                                // A new adapter is installed on each getDate call; it is backed by
                                // the regrouped productObjList and the packageNames set built
                                // above.
                                recyclerView.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
                                    @Override
                                    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_detail_goods_item, null);
                                        MyViewHolder myViewHolde = new MyViewHolder(view);
                                        return myViewHolde;
                                    }

                                    @Override
                                    public void onBindViewHolder(MyViewHolder holder, int position) {
                                        // Rows come from the regrouped list, not the server's
                                        // original order.
                                        final OrdersDetailBean.Data.ShopCartProduct productObj = productObjList.get(position);
                                        final String ProductID = productObj.getProductID() + "";
                                        final String ImageUrl = productObj.getImageUrl();
                                        SpannableString ss = null;
                                        // Cross-border names get two leading spaces, and an icon
                                        // replaces the first of them: tag_zhiyou for bus type
                                        // "S03", icon_kuajing otherwise. An empty name still gets
                                        // the icon.
                                        if (productObj.getCrossBorder() == 1) {
                                            if ("S03".equals(productObj.getBusType())) {
                                                ss = new SpannableString(TextUtils.isEmpty(productObj.getProductName()) ? "  " : ("  " + productObj.getProductName()));
                                                Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.tag_zhiyou);
                                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                                                // The span covers only character 0, so the second
                                                // space stays visible as a gap between the icon and
                                                // the name.
                                                ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            } else {
                                                ss = new SpannableString(TextUtils.isEmpty(productObj.getProductName()) ? "  " : ("  " + productObj.getProductName()));
                                                Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                                                ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        } else {
                                            // Domestic products show the name as it is, or two
                                            // spaces when the name is empty.
                                            ss = new SpannableString(TextUtils.isEmpty(productObj.getProductName()) ? "  " : (productObj.getProductName()));
                                        }

                                        holder.tvGoodsName.setText(ss);
                                        holder.tvGoodsPrice.setText(S.moneyNumFormat(S.fiveUpDouble(productObj.getPrice())));
                                        holder.tvGoodsNumber.setText("" + productObj.getNum());
                                        holder.vSpec.setText(productObj.getSpec());
                                        // The subtotal is quantity times unit price; 2 items at
                                        // 15.5 give 31.0 before formatting.
                                        double subtotal = productObj.getNum() * productObj.getPrice();
                                        holder.vSubtotal.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(subtotal)));
                                        F.loadImageDefaultLaunchPic(productObj.getImageUrl(), holder.ivGoods);

                                        //售后
                                        if (productObj.getHasResheet() == 1) {
                                            holder.b_after_Detail.setVisibility(View.VISIBLE);
                                            holder.b_after_Detail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getContext(), MyCustomerServiceAtv.class);
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            holder.b_after_Detail.setVisibility(View.GONE);
                                        }
                                        //跳转商品详情页
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                                intent.putExtra("ProductID", ProductID);
                                                intent.putExtra("goods_image_share_url",ImageUrl);
                                                startActivity(intent);
                                            }
                                        });

                                        // Holders are recycled, so the gold line is reset to
                                        // hidden first and shown again only where it applies.
                                        holder.v_gold_line.setVisibility(View.GONE);
                                        if (productObj.isHasHead()) {
                                            holder.tv_top.setVisibility(View.VISIBLE);
                                            holder.v_grew_line.setVisibility(View.VISIBLE);
                                            // Domestic headers read "product list" when there is a
                                            // single package and "package N" when there are
                                            // several; cross-border headers name the shipping
                                            // warehouse.
                                            if (productObj.getCrossBorder() == 0) {
                                                if (packageNames.size() == 1) {
                                                    holder.tv_top.setText("商品列表");
                                                } else {
                                                    holder.tv_top.setText("包裹" + productObj.getPackageNum());
                                                }
                                            } else {
                                                holder.tv_top.setText(productObj.getWarehouseName() + "发货");
                                            }
                                            // The gold divider appears above header rows other
                                            // than the first one, separating packages.
                                            if (position > 0) {
                                                holder.v_gold_line.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            holder.tv_top.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // One row per product after regrouping; every product
                                        // lands in exactly one package group.
                                        return productObjList.size();
                                    }
                                });

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Cancels the order on the server once the payment time has run out. Whatever happens
     * (failure, a rejected response, an accepted response or an exception), it shows "order has
     * expired", sets RESULT_OK and closes the screen.
     */
    public void orderCancel(){
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", orderId);
        HttpClient.post("Shopping/CancelOrder", params, new StringHttpResponseHandler(getContext(), false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(getContext(),"订单已失效", 0).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    if (HttpClient.check(responseString, getContext(), true)) {
                        Toast.makeText(getContext(), "订单已失效", 0).show();
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        Toast.makeText(getContext(), "订单已失效", 0).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "订单已失效", 0).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
    /**
     * Confirms receipt of the order. On code 0 it moves the local status to "7", reports RESULT_OK
     * and reloads with getDate, so the screen is rebuilt with the status "7" actions. Any other
     * code shows the server's desc as a toast.
     */
    public void sureGet() {

        // Customer and order ids go in the path; customer 42 and order 1001 give
        // "Customers/42/Shouhuo/1001".
        String urlString = String.format("Customers/%s/Shouhuo/%s", getUserData().getCustomerID(), orderId);
        HttpClient.post(urlString, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        orderStatus = "7";
                        setResult(RESULT_OK);
                        getDate();

                    } else {
                        String desc = jsonObject.getString("desc");
                        Toast.makeText(getContext(), desc, 0).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Dismisses the stored cancel dialog and stops the countdown, so onFinish cannot run
     * orderCancel against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Only a successful return from the after-sales form (request code 1) is passed on to this
     * screen's caller as RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==1&& resultCode == RESULT_OK){
            setResult(RESULT_OK);
        }
    }

    /**
     * Code 1 starts the payment assistant with TNCODE; code 2 dials customer service. A denial
     * shows a "permission denied" toast for either code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        UPPayAssistEx.startPay(getActivity(), null, null, TNCODE, "00");
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", 0).show();
                }
                break;
            // A SecurityException while dialing is swallowed, so no message appears in that case.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    } catch (SecurityException e) {

                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", 0).show();
                }
            default:
                break;
        }
    }

    /**
     * One product row. ButterKnife.bind in the constructor fills the fields through
     * MyOrderDetailAtv23$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_number)
        TextView tvGoodsNumber;
        @BindView(R.id.v_spec)
        TextView vSpec;
        @BindView(R.id.v_subtotal)
        TextView vSubtotal;

        @BindView(R.id.b_after_Detail)
        TextView b_after_Detail;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.v_gold_line)
        View v_gold_line;
        @BindView(R.id.tv_top)
        TextView tv_top;
        @BindView(R.id.v_grew_line)
        View v_grew_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * super.finish runs first. Then, on screens reached after a successful payment, the order list
     * is opened, so every close, including cancel and expiry, lands there.
     */
    @Override
    public void finish() {
        super.finish();

        if(isFromPaySuccess){
            Intent intent = new Intent(getContext(), MyOrderAtv.class);
            startActivity(intent);
        }

    }

    /**
     * The back key opens MainAtv when goBackAction asks for it, or the order list after a
     * successful payment. In these two cases super is not called, so this method itself does not
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        if ("MainAtv".equals(goBackAction)) {
            Intent intent = new Intent(getContext(), MainAtv.class);
            startActivity(intent);
        }else if (isFromPaySuccess){
            Intent intent = new Intent(getContext(), MyOrderAtv.class);
            startActivity(intent);
        }else {
            super.onBackPressed();
        }


    }

    /**
     * -1 means no group code. Any other value shortens the unpaid countdown in getDate to twenty
     * minutes.
     */
    int GroupCodeID = -1;
}
