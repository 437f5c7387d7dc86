/*
 * Runs the order confirmation screen. It turns the cart lines passed in the Intent into a checkout
 * request, and shows the goods, address, shipping, pay types, coupons, balance and gift-card
 * amounts that come back. It then submits the order and opens the payment screen. findView starts
 * the first Shopping/CheckOutOrder request; its handler fills the shared lists and amount strings,
 * then calls setData to build the adapters and the starting totals. Taps on the balance, coupon,
 * gift-card and invite toggles recompute the payable text locally from product_total_price,
 * yunfei_ShippingPrice, couponAmount and the Able* strings. Paying runs orderAffrimSubmit, a
 * second CheckOutOrder call and then HttpPostOrderData, in that order; card, coupon and rebate
 * requests come back through onSuccess and onFail keyed by interface code.
 */
package com.lx.iluxday.ui.shoppingcar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.CouponAdapter;
import com.lx.iluxday.adapter.OrderAffirmListAdapter;
import com.lx.iluxday.adapter.OrderAffrimPayWayAdapter;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.AddressObj;
import com.lx.iluxday.obj.AmountObj;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.CouponObjs;
import com.lx.iluxday.obj.InviteBackMoneyObj;
import com.lx.iluxday.obj.InviteOrderDetailsObj;
import com.lx.iluxday.obj.OrderAffirmPropertyItem;
import com.lx.iluxday.obj.PayTypeObj;
import com.lx.iluxday.obj.ProductObj;
import com.lx.iluxday.obj.ShipTypeObj;
import com.lx.iluxday.obj.ShoppingCarPropertyItem;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.personalcenter.PayActivity;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.AutoHeightListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity built on R.layout.act_order_affirm that acts as the click listener for the views
 * registered in findView. It also receives BaseAsyncTask results through onSuccess and onFail.
 */
public class OrderAffirmActivity extends BaseInteractActivity implements View.OnClickListener {
    /**
     * The selected state of iv_balence, iv_coupon, iv_gift_card and iv_invite_back_money is what
     * the total calculations read. The is_* boolean flags only decide which way the next tap flips
     * a toggle.
     */
    private ImageView iv_back, iv_balence, iv_coupon,iv_gift_card, iv_invite_back_money;                                              //返回按钮

    /**
     * Its text is rewritten with the coupon count each time a checkout response carries a non-null
     * Coupon array.
     */
    TextView discount_num;                                                                                                                 //使用优惠劵的张数
    private TextView title;
    private TextView tv_shouhuo_name, tv_mobile, tv_no_address, tv_shouhuo_address, tv_mode_of_distribution, tv_postage, tv_total_goods_price, tv_coupon_price, tv_balence_price, tv_gift_card_price, tv_balence_details,
    tv_pay_money, tv_pay_now, tv_coupon_send, tv_open_coupon, tv_gift_card, tv_gift_card_details, tv_gift_card_send, tv_yunfei_price, tv_no_friend;                    //收货人姓名、手机号、地址，配送方式，邮费,商品总计,结算优惠券的抵扣,余额抵扣，礼品卡金额,账户余额使用明细，礼品卡使用明细、立即支付
    private AutoHeightListView lv_order_goods_list, autoHeightListView;
    private ListView lv_order_affrim_pay_way;
    private EditText et_coupon_card_number, et_gift_card_password, et_gift_card_number, et_comment, et_company_name;
    private CheckBox cb_no_invoice, cb_persional_invoice, cb_company_invoice;
    private LinearLayout ll_gift_card, ll_coupon_order, ll_address_right, address_delegate, ll_no_address,ll_company_name;
    private OrderAffirmListAdapter affirmListAdapter;
    private CouponAdapter couponAdapter;
    private RelativeLayout rl_content;
    /**
     * Replaced in getData by the Intent extra, so the empty list here is only read if getData has
     * not run.
     */
    private ArrayList<ShoppingCarPropertyItem> propertyItemList = new ArrayList<ShoppingCarPropertyItem>();
    /**
     * Read from the Intent and sent unchanged by ListtoJson. The re-check before paying sends
     * CrossBorder 0 instead.
     */
    private String CrossBorder = "";
    private ArrayList<ProductObj> product_list = new ArrayList<ProductObj>();
    private ArrayList<AddressObj> address_list = new ArrayList<AddressObj>();
    private ArrayList<PayTypeObj> payType_list = new ArrayList<PayTypeObj>();
    private ArrayList<CouponObjs> coupon_list = new ArrayList<CouponObjs>();
    /**
     * AbleUsAcc and AbleUsGiftCard start at "0", so the balance and gift-card toggles refuse until
     * a checkout response replaces them. All four amount strings must stay numeric, because
     * setData and the click handlers parse them with Double.parseDouble.
     */
    private String Invoice = "", UsAcc = "0", AbleUsAcc = "0", UsGiftCard = "0", AbleUsGiftCard = "0", Remark = "", ShipTypeId = "";      //发票内容、账户余额、礼品卡、配送方式id
    /**
     * Copied from the checkout response's Amount object. Of these, only yunfei_ShippingPrice feeds
     * the local arithmetic, and its "0" default keeps parseDouble working before the first
     * response.
     */
    public String yunfei_ShippingPrice = "0", ShoppingAmount = "0", UsAccountPay = "", UsGiftCard_price = "", Discount = "", PaymentAmount = "";      //运费
    /**
     * Values sent on submit. isuser_balence, isuser_giftcard and is_invite stay empty until their
     * toggle is tapped, then hold "1" or "0". CouponCode is empty while no coupon is chosen.
     * OrdersID, OrdersCode and PayAmount are filled from the submit reply.
     */
    private String address_id = "", pay_type_id = "", isuser_balence = "", isuser_giftcard = "", CouponCode = "", is_invite = "", InvoiceType = "", InvoiceName = "", OrdersID = "", OrdersCode = "", PayAmount = "";
    /**
     * is_balence, is_coupon and is_gift_card are true while unselected, so a tap that sees true
     * selects. is_Show_* flip panel visibility. is_send_goods records whether the last checkout
     * returned code "0" and gates setData's use of activityObj.
     */
    private boolean is_balence = true, is_coupon = true, is_gift_card = true, is_invite_back_money = true, is_Show_coupon = true, is_Show_gift_card = true, is_back_address = false, is_send_goods = true, is_back_money = false;
    /**
     * Sum of Num times price over product_list, recomputed in setData. Every local payable
     * calculation starts from it.
     */
    private double product_total_price = 0;
    /**
     * Quantity and ID pairs built once in getData. Both request bodies read this list.
     */
    private ArrayList<OrderAffirmPropertyItem> orderAffirmPropertyList;
    /**
     * Address returned by the address screen for request 1. It stays null until one is returned,
     * and while null a failed checkout opens the address screen.
     */
    private AddressBean activityObj;
    private String type="";

    /**
     * Created only in setData. Its paytype field is the pay type id read by the pay-now checks and
     * the submit body.
     */
    private OrderAffrimPayWayAdapter payWayAdapter;
    private IWXAPI wxapiFactory;  //微信
    /**
     * Deduction of the chosen coupon, kept as text. It is "0.00" when no coupon is chosen and is
     * parsed with Double.valueOf in every coupon branch.
     */
    private String couponAmount = "0.00";
    RecyclerView recycler_goods_list;

    /**
     * Set by a successful interface-14 result; only its inviter list size is read here.
     */
    private InviteOrderDetailsObj     orderDetailsObj;
    /**
     * Set from interface-49 results; only its message text is used.
     */
    private InviteBackMoneyObj       backMoneyObj;

    /**
     * Result code the address screen returns for a deleted address. onActivityResult clears the
     * shown address when it sees this code.
     */
    final int DEL_ADDRESS_RESULT_CODE = 20000;

    /**
     * Supplies the layout id to BaseInteractActivity.
     */
    public OrderAffirmActivity() {
        super(R.layout.act_order_affirm, false);
    }

    @Override
    public void onClick(View view) {
        // Routes each registered view by id. The toggle branches rewrite tv_pay_money from the
        // fields before any InviteBackMoney call, so the rebate request reads the freshly computed
        // amount.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Gift-card activation. isEmpty requires a card number and a password, then activation
            // sends both under interface code 45.
            case R.id.tv_gift_card_send:
                if (isEmpty()) {//判断不能为空
                    if (NetworkUtils.isNetworkConnected(this)) {
                        activation();
                    } else {
                        showToast("无网络链接");
                    }
                }
                break;
            // Coupon code entry. A non-empty code is sent by giftCard under interface code 98, and
            // its success result reloads the checkout.
            case R.id.tv_coupon_send:
                if (!et_coupon_card_number.getText().toString().isEmpty()) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        giftCard();
                    } else {
                        showToast("无网络链接");
                    }
                } else {
                    showToast("请输入卡号");
                }
                break;
            // Opens the address list for request code 1 and passes the current address_id. The
            // chosen address comes back in onActivityResult.
            case R.id.ll_adress_delegate://代发地址
                Intent intent = new Intent(getContext(), MyAddressAtv.class);
                intent.putExtra("type","非跨境");
                intent.putExtra("address_id", address_id);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_pay_now://立即支付
                // payWayAdapter is created only in setData, so until the first checkout response
                // has arrived the tap stops here. Pay type 61 needs the WeChat client installed;
                // without it the tap stops here.
                if(payWayAdapter == null){
                    showToast("请选择支付方式");
                    break;
                }
                if(payWayAdapter.paytype.equals("61")){
                    wxapiFactory = WXAPIFactory.createWXAPI(OrderAffirmActivity.this, "YOUR_WECHAT_APP_ID");
                    if (!wxapiFactory.isWXAppInstalled()) {
                        showToast("未安装微信客户端");
                        return;
                    }
                }

                // Local checks run first; only when they pass is the checkout re-run with the
                // chosen address and CrossBorder 0. Only a code 0 reply leads on to
                // HttpPostOrderData, so the submit always follows a successful server check.
                if(orderAffrimSubmit()) {
                    JSONObject shObj = new JSONObject();
                    shObj.put("CustomerID", getUserData().getCustomerID());
                    shObj.put("CrossBorder", 0);
                    shObj.put("ShipAddressID", address_id);
                    HttpClient.post("Shopping/CheckOutOrder", shObj.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            if (!TextUtils.isEmpty(responseString)) {
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    // A non-zero code shows the server desc and stops. A parse
                                    // exception is only logged and nothing else happens.
                                    if (code == 0) {
                                        HttpPostOrderData();
                                    }else{
                                        String desc=jo.getString("desc");
                                        showToast(desc);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }


                break;
            case R.id.tv_gift_card://礼品卡列表的显示、隐藏
                if (is_Show_gift_card) {
                    ll_gift_card.setVisibility(View.VISIBLE);
                    is_Show_gift_card = false;
                } else {
                    ll_gift_card.setVisibility(View.GONE);
                    is_Show_gift_card = true;
                }
                break;
            // Balance toggle. It refuses when AbleUsAcc is "0" or the gift card is selected.
            // Otherwise it flips the selection, sets isuser_balence, and recomputes the balance
            // line, its detail text and the payable amount.
            case R.id.iv_balence://余额使用否
                if (AbleUsAcc.equals("0")) {
                    showToast("没有可用的余额");
                } else {
                    if (iv_gift_card.isSelected()) {
                        showToast("余额,礼品卡不能同时使用");
                    } else {
                        if (is_balence) {
                            iv_balence.setSelected(true);
                            is_balence = false;

                            isuser_balence = "1";

                        } else {
                            iv_balence.setSelected(false);
                            is_balence = true;

                            isuser_balence = "0";

                        }

                        if (iv_balence.isSelected()) {                                                                               //余额选中
                            if (iv_coupon.isSelected()) {                                                                          //优惠劵选中
                                // With balance and coupon both on, the coupon is taken off the
                                // goods total first; valueOneStepX is the part of the goods left
                                // to pay.
                                Double valueOneStepX = product_total_price - Double.valueOf(couponAmount);
                                if (valueOneStepX <= 0) {                                                                         //优惠劵的金额大于等于商品金额
                                    tv_balence_price.setText("-￥" + df.format(Double.parseDouble(yunfei_ShippingPrice)));                            //余额合计
                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(yunfei_ShippingPrice)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");               //余额使用明细
                                    // The coupon covers the goods, so only shipping is left for
                                    // the balance. For example, shipping 10 with AbleUsAcc 50
                                    // gives 10-50=-40, shown as ¥0.00.
                                    double value1 = Double.parseDouble(yunfei_ShippingPrice) - Double.parseDouble(AbleUsAcc);
                                    tv_pay_money.setText("￥" + String.valueOf(df.format(value1 <= 0 ? 0 : value1)));          //付款金额

                                } else {                                                                                             //优惠劵金额小于商品金额
                                    if (Double.parseDouble(AbleUsAcc) - valueOneStepX - Double.parseDouble(yunfei_ShippingPrice) <= 0) {                     //余额减去商品金额小于等于0时，余额全部使用（账户余额小于商品金额时）
                                        tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                        tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
                                    } else {                                                                                            //余额大于商品金额时(取订单金额)
                                        tv_balence_price.setText("-￥" + df.format(Double.parseDouble(yunfei_ShippingPrice) + valueOneStepX));
                                        tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(yunfei_ShippingPrice) + valueOneStepX) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                    }
                                    // Worked case: goods 100, coupon 30, shipping 10, AbleUsAcc 50
                                    // gives valueOneStepX 70. Then 50-70-10=-30, so the balance
                                    // line shows -¥50.00, and 70-50+10=30 is shown as payable
                                    // ¥30.00.
                                    double value2 = valueOneStepX - Double.parseDouble(AbleUsAcc) + Double.parseDouble(yunfei_ShippingPrice);
                                    tv_pay_money.setText("￥" + String.valueOf(df.format(value2 <= 0 ? 0 : value2)));          //付款金额
                                }
                            } else {
                                if (Double.parseDouble(AbleUsAcc) - Double.parseDouble(yunfei_ShippingPrice) <= product_total_price) {                //商品总金额小于等于余额时（本次消费可用余额）
                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                } else {
                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(product_total_price) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                }
                                // Balance without coupon: goods 100, shipping 10, AbleUsAcc 40
                                // gives 100-40+10=70, shown as ¥70.00. With AbleUsAcc 150 the
                                // result is -40, which is clamped to ¥0.00.
                                double value3 = product_total_price - Double.parseDouble(AbleUsAcc) + Double.parseDouble(yunfei_ShippingPrice);
                                tv_pay_money.setText("￥" + String.valueOf(df.format(value3 <= 0 ? 0 : value3)));
                                tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
                            }
                        } else {
                            // Balance off: the balance line drops to zero. The payable is goods
                            // plus shipping, less the coupon when one is selected; a coupon at or
                            // above the goods total leaves only the shipping.
                            tv_balence_price.setText("-￥" + df.format(0.0));
                            if (iv_coupon.isSelected()) {                                                                                          //优惠劵选中
                                Double valueOneStepX = product_total_price - Double.valueOf(couponAmount);
                                if (valueOneStepX <= 0) {                                                                         //优惠劵的金额大于等于商品金额
                                    double value1 = Double.parseDouble(yunfei_ShippingPrice);
                                    tv_pay_money.setText("￥" + String.valueOf(df.format(value1 <= 0 ? 0 : value1)));
                                } else {                                                                                             //优惠劵金额小于商品金额
                                    double value2 = valueOneStepX + Double.parseDouble(yunfei_ShippingPrice);
                                    tv_pay_money.setText("￥" + String.valueOf(df.format(value2 <= 0 ? 0 : value2)));          //付款金额
                                }
                            } else {
                                double value3 = product_total_price + Double.parseDouble(yunfei_ShippingPrice);
                                tv_pay_money.setText("￥" + String.valueOf(df.format(value3 <= 0 ? 0 : value3)));
                            }
                        }
                        // With the invite rebate on, the rebate is requested again for the payable
                        // text just written. That is why this step comes after the tv_pay_money
                        // update.
                        if (iv_invite_back_money.isSelected()) {
                            if (NetworkUtils.isNetworkConnected(this)) {
                                InviteBackMoney();
                            } else {
                                showToast("无网络链接");
                            }
                        }
                    }
                }
                break;
            // Gift-card toggle. These three checks break out before any state changes when there
            // is no usable gift-card amount or when balance or coupon is selected.
            case R.id.iv_gift_card://礼品卡使用否
                if (AbleUsGiftCard.equals("0")) {
                    showToast("没有可用的礼品卡");
                    break;
                }
                if (iv_balence.isSelected()) {                             //余额选中
                    showToast("礼品卡不能跟余额同时使用");
                    break;
                }
                if (iv_coupon.isSelected()) {                          //优惠劵选中
                    showToast("礼品卡不能跟优惠劵同时使用");
                    break;
                }
                if ((!iv_balence.isSelected() || !iv_invite_back_money.isSelected()) && !iv_coupon.isSelected()) {
                    // Flips the selection and sets isuser_giftcard to "1" or "0" for the submit
                    // body.
                    if (is_gift_card) {
                        iv_gift_card.setSelected(true);
                        is_gift_card = false;

                        isuser_giftcard = "1";

                    } else {
                        iv_gift_card.setSelected(false);
                        is_gift_card = true;

                        isuser_giftcard = "0";

                    }
                }

                if (iv_gift_card.isSelected()) {                                      //礼品卡选中
                    tv_gift_card_price.setText("-￥" + df.format(Double.parseDouble(AbleUsGiftCard)));                     //礼品卡金额合计
                } else {
                    tv_gift_card_price.setText("-￥" + df.format(0.0));                                      //礼品卡金额合计
                }


                // Gift card on: goods 100, AbleUsGiftCard 30, shipping 10 gives 100-30+10=¥80.00.
                // A card larger than goods plus shipping clamps to ¥0.00.
                if (iv_gift_card.isSelected()) {                        //礼品卡选中
                    Double value2 = product_total_price - Double.parseDouble(AbleUsGiftCard) + Double.parseDouble(yunfei_ShippingPrice);
                    tv_pay_money.setText("￥" + String.valueOf(df.format(value2 <= 0 ? 0 : value2)));
                } else {                                              //礼品卡没选中
                    // Gift card off: the payable is goods plus shipping, written without the zero
                    // clamp used above.
                    Double value3 = product_total_price + Double.parseDouble(yunfei_ShippingPrice);
                    tv_pay_money.setText("￥" + String.valueOf(df.format(value3)));       //付款合计
                }
                if (iv_invite_back_money.isSelected()) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        InviteBackMoney();
                    } else {
                        showToast("无网络链接");
                    }
                }
                break;
            // Coupon toggle. With no coupons loaded, or with the gift card selected, it only shows
            // a toast. A selected coupon is cleared here. An unselected one only opens the list,
            // because iv_coupon is selected and couponAmount set only when a list row is tapped.
            case R.id.iv_coupon:   //优惠劵使用状态选中否
                if (coupon_list.size() == 0) {
                    showToast("没有可用的优惠劵");
                } else {
                    if (iv_gift_card.isSelected()) {
                        showToast("优惠劵,礼品卡不能同时使用");
                    } else {
                        if (!iv_gift_card.isSelected() || !iv_invite_back_money.isSelected()) {
                            // Deselecting empties CouponCode and resets couponAmount to "0.00", so
                            // later totals and the submit body ignore the coupon.
                            if (iv_coupon.isSelected()) {
                                autoHeightListView.setVisibility(View.GONE);
                                iv_coupon.setSelected(false);
                                CouponCode = "";
                                couponAmount = "0.00";
                                tv_coupon_price.setText("-￥0.00");
                                // Balance still on: goods 100, AbleUsAcc 30, shipping 10 gives
                                // 70+10=¥80.00. Goods 20 with AbleUsAcc 30 gives a negative first
                                // step, which is set to ¥0.00 without adding shipping.
                                if (iv_balence.isSelected()) {
                                    Double value1 = product_total_price - Double.parseDouble(AbleUsAcc);
                                    Double value2 = Double.parseDouble(yunfei_ShippingPrice);
                                    if (value1 < 0) {
                                        value1 = 0.0;
                                    } else {
                                        value1 = value1 + value2;
                                    }
                                    tv_pay_money.setText("￥" + df.format(value1));
                                    tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                } else {
                                    tv_pay_money.setText("￥" + df.format(product_total_price + Double.parseDouble(yunfei_ShippingPrice)));
                                }
                            } else {
                                autoHeightListView.setVisibility(View.VISIBLE);
                                // Opening the list clears the adapter selection with -1, so no row
                                // looks chosen until one is tapped. The totals below are worked
                                // out without any coupon.
                                couponAdapter.setSelectedPostion(-1);
                                couponAdapter.notifyDataSetInvalidated();

                                if (iv_balence.isSelected()) {
                                    Double value1 = product_total_price - Double.parseDouble(AbleUsAcc);   //商品总价 - 账户总余额
                                    Double value2 = Double.parseDouble(yunfei_ShippingPrice);

                                    if (value1 < 0) {
                                        value1 = 0.0;
                                    } else {
                                        value1 = value1 + value2;
                                    }
                                    tv_pay_money.setText("￥" + df.format(value1));
                                    tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
                                } else {
                                    tv_pay_money.setText("￥" + df.format(product_total_price + Double.parseDouble(yunfei_ShippingPrice)));
                                }
                            }
                        }
                        // Requests the rebate again for the payable amount just written.
                        if (iv_invite_back_money.isSelected()) {
                            if (NetworkUtils.isNetworkConnected(this)) {
                                InviteBackMoney();
                            } else {
                                showToast("无网络链接");
                            }
                        }
                    }

                }
                break;
            // Shows or hides the coupon panel; is_Show_coupon is true while the panel is hidden.
            case R.id.tv_open_coupon:
                if (is_Show_coupon) {
                    ll_coupon_order.setVisibility(View.VISIBLE);
                    is_Show_coupon = false;
                } else {
                    ll_coupon_order.setVisibility(View.GONE);
                    is_Show_coupon = true;
                }
                break;
            // Invite rebate. Deselecting sets is_invite to "0" and hides the message. Selecting
            // sets is_invite to "1" and requests the rebate, and a successful reply marks the
            // toggle selected again.
            case R.id.iv_invite_back_money://邀请返利
                if (iv_invite_back_money.isSelected()) {
                    iv_invite_back_money.setSelected(false);
                    is_invite = "0";
                    tv_no_friend.setVisibility(View.GONE);
                } else {
                    iv_invite_back_money.setSelected(true);
                    is_invite = "1";
                    if (NetworkUtils.isNetworkConnected(this)) {
                        InviteBackMoney();
                    } else {
                        showToast("无网络链接");

                    }
                }
                break;
        }
    }

    /**
     * Dispatches on the interface code each request was created with: 45 from activation, 98 from
     * giftCard and 49 from InviteBackMoney.
     */
    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            // A successful activation reloads the checkout, so the new gift-card amounts reach the
            // fields and setData.
            case 45:
                if (res.getCode() == 0) {
                    showToast(res.getDesc());
                    HttpPostData();
                }
                break;
            // Reloads the checkout after the coupon code reply, so the coupon list and count are
            // rebuilt. This case does not read res.getCode().
            case 98:
                showToast("激活成功");
                HttpPostData();
                break;
            // The message goes through Html.fromHtml, so any markup in it is rendered rather than
            // shown as text.
            case 49:
                if (res.getCode() == 0) {
                    backMoneyObj=(InviteBackMoneyObj)res.getData();
                    iv_invite_back_money.setSelected(true);
                    Spanned spanned = Html.fromHtml(backMoneyObj.getMsg());
                    tv_no_friend.setText(spanned);
                    tv_no_friend.setVisibility(View.VISIBLE);
                }
                break;
            // Interface 14: when the inviter list is empty and desc is anything other than the
            // no-data text, is_back_money is set and desc is shown.
            case 14:
                if (res.getCode() == 0) {
                    orderDetailsObj=(InviteOrderDetailsObj) res.getData();
                    if(orderDetailsObj.getInviterUseList().size()==0 && !res.getDesc().equals("暂无邀请订单数据")){
                        is_back_money=true;
                        showToast(res.getDesc());
                    }

                }
                break;
        }
    }

    /**
     * Card activation failures show the server desc, and a rebate failure with code 1 shows the
     * message from its data object. Other codes get no handling here.
     */
    @Override
    public void onFail(BaseModel res) {
        switch (res.getInfCode()) {
            case 45:
                showToast(res.getDesc());//激活卡
                break;
            case 49:
                if (res.getCode()==1) {
                    backMoneyObj = (InviteBackMoneyObj) res.getData();
                    showToast(backMoneyObj.getMsg());
                }
                break;
        }
    }

    /**
     * Reads the cart lines, CrossBorder and type extras. The propertyItemList extra must be
     * present, since its size is read without a null check.
     */
    @Override
    protected void getData() {
        propertyItemList = (ArrayList<ShoppingCarPropertyItem>) getIntent().getSerializableExtra("propertyItemList");
        CrossBorder = (String) getIntent().getSerializableExtra("CrossBorder");
        type = (String) getIntent().getSerializableExtra("type");
        orderAffirmPropertyList = new ArrayList<>();
        // Copies each cart line's ID and Quantity and marks it checked; this list is the item
        // source for both request bodies.
        for (int i = 0; i < propertyItemList.size(); i++) {
            OrderAffirmPropertyItem propertyItem = new OrderAffirmPropertyItem();
            propertyItem.ID = propertyItemList.get(i).getID();
            propertyItem.Quantity = propertyItemList.get(i).getQuantity();
            propertyItem.setIsCheck("true");
            orderAffirmPropertyList.add(propertyItem);
        }
    }

    /**
     * Only request code 1, the address screen, is handled; its result code picks the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // A returned AddressBean becomes the shipping address, and is_back_address is
                    // set.
                    case RESULT_OK:
                        if (data != null) {
                            is_back_address = true;
                            activityObj = (AddressBean) data.getSerializableExtra("addressBean");
                            address_id = activityObj.getContactorID() + "";
                            tv_shouhuo_name.setText(activityObj.getTrueName());
                            tv_mobile.setText(activityObj.getMobile());
                            tv_shouhuo_address.setText(activityObj.getProvinceName() + activityObj.getCityName() + activityObj.getCityZoneName() + activityObj.getAddress());
                        }
                        break;
                    // The chosen address was deleted, so the shown fields and address_id are
                    // cleared. orderAffirmSubmit then refuses until a new address is picked.
                    case DEL_ADDRESS_RESULT_CODE:
                        tv_shouhuo_name.setText("");
                        tv_mobile.setText("");
                        tv_shouhuo_address.setText("");
                        address_id="";
                        break;
                    // Result 20001: if an address id is still held, it is fetched again. A null
                    // data object or a non-zero code clears it, and a non-zero code also shows the
                    // server desc.
                    case 20001:
                        if (!TextUtils.isEmpty(address_id)) {
                            RequestParams params = new RequestParams();
                            params.put("CustomerID", getUserData().getCustomerID());
                            params.put("shippingAddressID", address_id);
                            HttpClient.get("Customers/GetshippingAddress", params, new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    if (!TextUtils.isEmpty(responseString)) {
                                        try {
                                            JSONObject jo = JSON.parseObject(responseString);
                                            int code = jo.getIntValue("code");
                                            // address_id is taken from the reply's ContactorID, so
                                            // the id and the shown fields come from the same
                                            // record.
                                            if (code == 0) {
                                                JSONObject data = jo.getJSONObject("data");
                                                if (data != null) {
                                                    address_id = data.getString("ContactorID");
                                                    tv_shouhuo_name.setText(data.getString("TrueName"));
                                                    tv_mobile.setText(data.getString("Mobile"));
                                                    tv_shouhuo_address.setText(data.getString("ProvinceName") + data.getString("CityName") + data.getString("CityZoneName") + data.getString("Address"));
                                                }else{
                                                    address_id="";
                                                    tv_shouhuo_name.setText("");
                                                    tv_mobile.setText("");
                                                    tv_shouhuo_address.setText("");
                                                }
                                            } else {
                                                address_id="";
                                                tv_shouhuo_name.setText("");
                                                tv_mobile.setText("");
                                                tv_shouhuo_address.setText("");
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Binds the views and click listeners, sets the no-invoice default, then starts the first
     * checkout if the network is up; otherwise it only shows a toast.
     */
    @Override
    protected void findView() {
        discount_num = (TextView) findViewById(R.id.discount_num);
        tv_gift_card_send = (TextView) findViewById(R.id.tv_gift_card_send);
        tv_gift_card_send.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("订单信息确认");
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        //收货人
        tv_shouhuo_name = (TextView) findViewById(R.id.tv_shouhuo_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_shouhuo_address = (TextView) findViewById(R.id.tv_shouhuo_address);
        ll_no_address = (LinearLayout) findViewById(R.id.ll_no_address);
        tv_no_address = (TextView) findViewById(R.id.tv_no_address);
        ll_address_right = (LinearLayout) findViewById(R.id.ll_address_right);
        ll_address_right.setOnClickListener(this);

        //留言
        et_comment = (EditText) findViewById(R.id.et_comment);

        //物流
        tv_yunfei_price = (TextView) findViewById(R.id.tv_yunfei_price);

        //使用优惠券,礼品卡
        et_coupon_card_number = (EditText) findViewById(R.id.et_coupon_card_number);
        et_gift_card_password = (EditText) findViewById(R.id.et_gift_card_password);
        et_gift_card_number = (EditText) findViewById(R.id.et_gift_card_number);
        ll_gift_card = (LinearLayout) findViewById(R.id.ll_gift_card);
        ll_coupon_order = (LinearLayout) findViewById(R.id.ll_coupon_order);
        tv_mode_of_distribution = (TextView) findViewById(R.id.tv_mode_of_distribution);
        tv_postage = (TextView) findViewById(R.id.tv_postage);
        lv_order_goods_list = (AutoHeightListView) findViewById(R.id.lv_order_goods_list);
        tv_gift_card_details = (TextView) findViewById(R.id.tv_gift_card_details);
        tv_balence_details = (TextView) findViewById(R.id.tv_balence_details);
        lv_order_affrim_pay_way = (ListView) findViewById(R.id.lv_order_affrim_pay_way);
        cb_no_invoice = (CheckBox) findViewById(R.id.cb_no_invoice);
        cb_persional_invoice = (CheckBox) findViewById(R.id.cb_persional_invoice);
        cb_company_invoice = (CheckBox) findViewById(R.id.cb_company_invoice);

        iv_balence = (ImageView) findViewById(R.id.iv_balence);
        iv_balence.setOnClickListener(this);
        iv_coupon = (ImageView) findViewById(R.id.iv_coupon);
        iv_coupon.setOnClickListener(this);
        iv_gift_card = (ImageView) findViewById(R.id.iv_gift_card);
        iv_gift_card.setOnClickListener(this);
        iv_invite_back_money = (ImageView) findViewById(R.id.iv_invite_back_money);
        iv_invite_back_money.setOnClickListener(this);
        tv_open_coupon = (TextView) findViewById(R.id.tv_open_coupon);
        tv_open_coupon.setOnClickListener(this);
        tv_gift_card = (TextView) findViewById(R.id.tv_gift_card);
        tv_gift_card.setOnClickListener(this);
        tv_no_friend = (TextView) findViewById(R.id.tv_no_friend);
        //金额汇总
        tv_total_goods_price = (TextView) findViewById(R.id.tv_total_goods_price);                  //商品总计
        tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);                            //优惠合计
        tv_balence_price = (TextView) findViewById(R.id.tv_balence_price);                          //余额合计
        tv_gift_card_price = (TextView) findViewById(R.id.tv_gift_card_price);                      //礼品卡合计
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);                                  //付款金额
        tv_pay_now = (TextView) findViewById(R.id.tv_pay_now);
        tv_pay_now.setOnClickListener(this);
        tv_coupon_send = (TextView) findViewById(R.id.tv_coupon_send);
        tv_coupon_send.setOnClickListener(this);
        autoHeightListView = (AutoHeightListView) findViewById(R.id.lv_coupon);                       //优惠劵列表


        //选择不要发票
        cb_no_invoice.setChecked(true);
        InvoiceType = "0";
        InvoiceName = "";


        ll_company_name=(LinearLayout)findViewById(R.id.ll_company_name);            //公司名称框
        et_company_name=(EditText)findViewById(R.id.et_company_name);                //公司名称框

        address_delegate = (LinearLayout) findViewById(R.id.ll_adress_delegate);        //代发地址
        address_delegate.setOnClickListener(this);
        // Attached after the default is set, so only later user taps reach these listeners.
        checkBoxOnClicListener();

        // HttpPostData reads orderAffirmPropertyList through ListtoJson, so getData must already
        // have run.
        if (NetworkUtils.isNetworkConnected(this)) {
            HttpPostData();
        } else {
            showToast("无网络链接");
        }
    }


    //checkbox的点击事件
    private void checkBoxOnClicListener() {

        // The three invoice boxes act as one choice. Checking one unchecks the other two and sets
        // InvoiceType ("0" none, "1" personal, "2" company) and InvoiceName. Unchecking does
        // nothing, so a box unchecked by tapping it leaves the previous InvoiceType.
        cb_no_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {                         //不要发票
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_persional_invoice.setChecked(false);
                    cb_company_invoice.setChecked(false);

                    InvoiceType = "0";
                    InvoiceName = "";
                    ll_company_name.setVisibility(View.GONE);
                }
            }
        });

        cb_persional_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {               //个人发票
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {         //个人发票
                if (isChecked) {
                    cb_no_invoice.setChecked(false);
                    cb_company_invoice.setChecked(false);

                    InvoiceType = "1";
                    InvoiceName = "个人";
                    ll_company_name.setVisibility(View.GONE);
                }
            }
        });

        cb_company_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {              //公司发票
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_no_invoice.setChecked(false);
                    cb_persional_invoice.setChecked(false);

                    InvoiceType = "2";
                    InvoiceName = "公司";
                    // Only the company choice shows the name field, and orderAffrimSubmit and
                    // HttpPostOrderData require it to be filled.
                    ll_company_name.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the checkout body: CustomerID, CrossBorder from the Intent, ShipAddressID (empty
     * until an address is known) and an ItemList of Quantity/ID objects. A JSONException on a
     * field is only logged, and that field is left out.
     */
    private String ListtoJson() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < orderAffirmPropertyList.size(); i++) {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("Quantity", orderAffirmPropertyList.get(i).getQuantity());
                object.put("ID", orderAffirmPropertyList.get(i).getID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("CustomerID", getUserData().getCustomerID());
            obj.put("CrossBorder",CrossBorder);
            obj.put("ShipAddressID", address_id);
            obj.put("ItemList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    //商品列表（数量、ID）
    private Object productNature() {
        // Builds the same Quantity/ID array as ListtoJson and returns it alone for the submit
        // body's ItemList.
        JSONArray array = new JSONArray();
        for (int i = 0; i < orderAffirmPropertyList.size(); i++) {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("Quantity", orderAffirmPropertyList.get(i).getQuantity());
                object.put("ID", orderAffirmPropertyList.get(i).getID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array;

    }

    @Override
    protected void refreshView() {

    }


    /**
     * Sends the card number and password under interface code 45; the reply arrives in onSuccess
     * or onFail.
     */
    public void activation() {
        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType();
        BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 45, false);
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("cardcode", et_gift_card_number.getText().toString());                                            //礼品卡卡号
        datas.put("password", et_gift_card_password.getText().toString());                                          //礼品卡密码
        task.execute(datas);
    }


    //优惠劵使用
    public void giftCard() {
        // Sends the text of et_coupon_card_number as CouponCode under interface code 98; onSuccess
        // reloads the checkout when it replies.
        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType();
        BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 98, false);
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("CouponCode", et_coupon_card_number.getText().toString());                                            //优惠劵券码
        task.execute(datas);
    }


    //是否使用邀请返利
    private void InviteBackMoney() {
        // Sends the payable text with its first character, the ¥ sign, removed, so "￥30.00"
        // becomes "30.00". It reads tv_pay_money, so callers run it only after rewriting that
        // text.
        Type t = new TypeToken<BaseModel<InviteBackMoneyObj>>() {
        }.getType();
        BaseAsyncTask<InviteBackMoneyObj> task = new BaseAsyncTask<InviteBackMoneyObj>(this, t, 49, true);
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("CustomerID", getUserData().getCustomerID());
        String money=tv_pay_money.getText().toString();
        datas.put("PayAmount", ""+money.substring(1,money.length()));                                            //付款金额（去掉￥）
        task.execute(datas);
    }

    /**
     * 判断激活卡的是否可用
     */
    private boolean isEmpty() {
        // Returns false with a toast for an empty card number, then for an empty password. It
        // returns true only when both are filled.
        if (et_gift_card_number.getText().toString().isEmpty()) {
            showToast("请输入卡号");
            return false;
        } else if (et_gift_card_password.getText().toString().isEmpty()) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }


    /**
     * 提交订单
     */
    private void HttpPostOrderData() {


        // Builds the submit body from the address, ship type, pay type, coupon, balance, gift-card
        // and invite flags, remark, invoice, items and IsDivide. A company invoice with no name
        // shows a toast and returns before anything is sent.
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("CustomerID", getUserData().getCustomerID());
            object.put("ShippingAddressID", address_id);
            object.put("ShippingTypeID", ShipTypeId);
            object.put("PayTypeID", payWayAdapter.paytype);
            object.put("CouponCode", CouponCode);
            object.put("IsBalance", isuser_balence);
            object.put("IsGiftCard", isuser_giftcard);
            object.put("IsInviter", is_invite);
            object.put("IdCardNum", "");
            object.put("Remark", et_comment.getText().toString());
            object.put("InvoiceType", InvoiceType);
            if(InvoiceType.equals("2")){
                if(!TextUtils.isEmpty(et_company_name.getText().toString())){
                    object.put("InvoiceName",et_company_name.getText().toString());                                        //填写自定义抬头
                }else{
                    showToast("单位名称未填写");
                    return ;
                }
            }else{
                object.put("InvoiceName",InvoiceName);
            }
            object.put("ItemList",productNature());
            object.put("IsDivide",IsDivide);
            HttpClient.post("Shopping/submit", object.toString(), new StringHttpResponseHandler(getContext(), true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    org.json.JSONObject obj = null;
                    org.json.JSONObject dataobj = null;
                    try {
                        obj = new org.json.JSONObject(responseString);
                        // On code "0", the new order's code, id and amount go to PayActivity
                        // together with payWayAdapter.payType(). Then notiyRefreshMy runs and this
                        // screen finishes. Any other code shows desc and the screen stays.
                        if (obj.getString("code").equals("0")) {
                            String orderAffrimdata = obj.getString("data");
                            dataobj = new org.json.JSONObject(orderAffrimdata);
                            OrdersID = dataobj.getString("OrdersID");
                            OrdersCode = dataobj.getString("OrdersCode");
                            PayAmount = dataobj.getString("PaymentAmount");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("orderNo", OrdersCode);
                            params.put("order_id", OrdersID);
                            params.put("total_price", PayAmount);
                            params.put("pay_type", payWayAdapter.payType());
                            startActivity(PayActivity.class, params);
                            notiyRefreshMy();
                            finish();
                        } else {
                            String desc=obj.getString("desc");
                            showToast(desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 判断参数是否为空
     */
    private boolean orderAffrimSubmit() {
        // Checks, in order, the address, ship type, pay type, invoice type, company name and item
        // JSON. The first failure shows a toast and returns false. It needs payWayAdapter, which
        // the pay-now branch checks for null first.
        if (address_id.isEmpty()) {
            showToast("收货地址不能为空");
        } else if (ShipTypeId.isEmpty()) {
            showToast("配送方式不能为空");
        } else if(payWayAdapter.paytype.equals("")){
            showToast("请选择支付方式");
        } else if (InvoiceType.isEmpty()) {
            showToast("请选择发票类型");
        } else if (InvoiceType.equals("2")&&TextUtils.isEmpty(et_company_name.getText().toString())) {
            showToast("请填写公司名称");
        } else if (ListtoJson().isEmpty()) {
            showToast("商品属性不能为空");
        } else
            return true;
        return false;
    }


    /**
     * Split flag from the checkout response, sent back unchanged in the submit body.
     */
    int IsDivide=0;
    /**
     * True when the checkout goods span more than one package name; passed to
     * OrderAffirmListAdapter.
     */
    boolean hasMorePackage=false;
    /**
     * Runs the checkout with the cart items and the current address. On code "0" it rebuilds the
     * product, address, pay-type and coupon lists and the amount fields. On any other code it
     * shows desc and may open the address screen. setData runs afterwards in every case.
     */
    private void HttpPostData() {
        HttpClient.post("Shopping/CheckOutOrder", ListtoJson(), new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                org.json.JSONObject objdata = null;
                try {
                    objdata = new org.json.JSONObject(responseString);
                    // data is read before the code check, so a reply without a data key goes
                    // straight to the catch, and then to setData.
                    String data = objdata.getString("data");
                    // Success also makes rl_content visible and marks is_send_goods, which setData
                    // reads.
                    if (objdata.getString("code").equals("0")) {//验证成功
                        is_send_goods = true;    //结算标记
                        rl_content.setVisibility(View.VISIBLE);
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        IsDivide=jsonObject.getInt("IsDivide");
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // Products are parsed in server order while their package names collect in
                        // a LinkedHashSet, which keeps first-seen order and drops repeats.
                        JsonArray Jarray = parser.parse(jsonObject.getString("ShopCartProduct")).getAsJsonArray();
                        Set<String> packageSet= new LinkedHashSet<String>();
                        List<ProductObj> list=new ArrayList<ProductObj>();
                        for (JsonElement productObj : Jarray) {
                            ProductObj cse = gson.fromJson(productObj, ProductObj.class);
                            packageSet.add(cse.getPackage());
                            list.add(cse);
                        }
                        // More than one distinct package name switches the goods adapter into
                        // per-package display.
                        if(packageSet.size()>1) {
                            hasMorePackage=true;
                        }else{
                            hasMorePackage=false;
                        }
                        //重新构造list
                        product_list.clear();
                        // Regroups products by package. For packages A, B, A the list becomes both
                        // A items (packageNum 1, the first with a header) and then the B item
                        // (packageNum 2, with a header).
                        Iterator<String> productObjIterator= packageSet.iterator();
                        int packageNum = 1;
                        while(productObjIterator.hasNext()){
                            String packageName=productObjIterator.next();
                            boolean hasHeader=false;
                            for(int i=0;i<list.size();i++){
                                ProductObj productObj=list.get(i);
                                if ((packageName + "").equals(productObj.getPackage())) {
                                    productObj.setPackageNum(packageNum);
                                    if(!hasHeader){
                                        productObj.setHasHead(true);
                                        hasHeader = true;
                                    }
                                    product_list.add(productObj);
                                }
                            }
                            packageNum++;
                        }
                        // The address list is replaced on each successful reply; setData later
                        // picks the default address from it.
                        JsonArray address_arry = parser.parse(jsonObject.getString("Address")).getAsJsonArray();
                        address_list.clear();
                        for (JsonElement addressObj : address_arry) {
                            AddressObj address = gson.fromJson(addressObj, AddressObj.class);
                            address_list.add(address);
                        }
                        JsonArray PayType_arry = parser.parse(jsonObject.getString("PayType")).getAsJsonArray();
                        payType_list.clear();
                        for (JsonElement payTypeObj : PayType_arry) {
                            PayTypeObj payType = gson.fromJson(payTypeObj, PayTypeObj.class);
                            // Only pay type ids 60, 61 and 62 are kept; any other id from the
                            // server is dropped.
                            if (payType.getPayTypeId().equals("60") || payType.getPayTypeId().equals("61")|| payType.getPayTypeId().equals("62")) {
                                payType_list.add(payType);
                            }

                        }
                        // A JSON null Coupon reads back as the string "null". That skips this
                        // block and leaves the previous coupon list and adapter as they were.
                        if (!jsonObject.getString("Coupon").equals("null")) {//优惠券、
                            if (!coupon_list.isEmpty()) {
                                coupon_list.clear();
                            }
                            JsonArray couponObjs = parser.parse(jsonObject.getString("Coupon")).getAsJsonArray();
                            for (JsonElement couponObjsss : couponObjs) {
                                CouponObjs coupon = gson.fromJson(couponObjsss, CouponObjs.class);
                                coupon_list.add(coupon);
                            }

                            discount_num.setText("使用优惠劵(可用" + coupon_list.size() + "张)");


                            // A new adapter and row listener are set on each reply that carries
                            // coupons, replacing the previous ones.
                            couponAdapter = new CouponAdapter(OrderAffirmActivity.this, coupon_list);
                            autoHeightListView.setAdapter(couponAdapter);
                            couponAdapter.notifyDataSetChanged();
                            autoHeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A row tap applies that coupon unless the gift card is on. It
                                    // marks the row and iv_coupon, stores couponAmount and
                                    // CouponCode, then recomputes the coupon line, the balance
                                    // line and the payable amount.
                                    if (iv_gift_card.isSelected()) {
                                        showToast("优惠劵,礼品卡不能同时使用");
                                    } else {
                                        couponAdapter.setSelectedPostion(i);
                                        couponAdapter.notifyDataSetInvalidated();


                                        iv_coupon.setSelected(true);

                                        couponAmount = String.valueOf(coupon_list.get(couponAdapter.getSelectedPostion()).getCouponAmount());    //优惠劵抵扣的金额
                                        CouponCode = coupon_list.get(couponAdapter.getSelectedPostion()).getCouponCode();                        //优惠劵编码


                                        if (iv_balence.isSelected())                                                                               //余额选中
                                        {
                                            Double valueOneStepX = product_total_price - Double.valueOf(couponAmount);

                                            // The coupon is at or above the goods total, so the
                                            // coupon line shows only the goods total: goods 100
                                            // with a 120 coupon shows -¥100.00.
                                            if (valueOneStepX <= 0)
                                            {                                                                        //优惠劵的金额大于等于商品金额
                                                tv_coupon_price.setText("-￥" + df.format(product_total_price));
                                                tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(yunfei_ShippingPrice)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");               //余额使用明细

                                                double value1 = Double.parseDouble(yunfei_ShippingPrice) - Double.parseDouble(AbleUsAcc);
                                                tv_pay_money.setText("￥" + String.valueOf(df.format(value1 <= 0 ? 0 : value1)));          //付款金额

                                            } else {                                                                                             //优惠劵金额小于商品金额
                                                // Same arithmetic as the balance toggle: goods 100,
                                                // coupon 30, shipping 10 and AbleUsAcc 50 give a
                                                // balance line of -¥50.00 and a payable of ¥30.00.
                                                double valueOneStepXTemp = product_total_price - Double.valueOf(couponAmount);
                                                if (Double.parseDouble(AbleUsAcc) - valueOneStepXTemp - Double.parseDouble(yunfei_ShippingPrice) <= 0) {                     //余额减去商品金额小于等于0时，余额全部使用（账户余额小于商品金额时）
                                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");     //余额使用明细
                                                    tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
                                                } else {                                                                                            //余额大于商品金额时(取订单金额)
                                                    tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.valueOf(yunfei_ShippingPrice) + valueOneStepXTemp) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");     //余额使用明细
                                                    tv_balence_price.setText("-￥" + df.format(Double.parseDouble(yunfei_ShippingPrice) + valueOneStepXTemp));

                                                }

                                                tv_coupon_price.setText("-￥" + df.format(Double.valueOf(couponAmount)));                   //优惠合计
                                                double value2 = valueOneStepX - Double.parseDouble(AbleUsAcc) + Double.parseDouble(yunfei_ShippingPrice);
                                                tv_pay_money.setText("￥" + String.valueOf(df.format(value2 <= 0 ? 0 : value2)));          //付款金额
                                            }
                                        }
                                        else {                                                                                              //余额未选中
                                            Double valueOneStepX = product_total_price - Double.valueOf(couponAmount);

                                            // Without balance: goods 100, coupon 30, shipping 10
                                            // gives -¥30.00 and ¥80.00. A coupon of 120 gives
                                            // -¥100.00 and leaves only the ¥10.00 shipping.
                                            if (valueOneStepX <= 0)
                                            {                                                                        //优惠劵的金额大于等于商品金额
                                                tv_coupon_price.setText("-￥" + df.format(product_total_price));

                                                double value1 = Double.parseDouble(yunfei_ShippingPrice);
                                                tv_pay_money.setText("￥" + String.valueOf(df.format(value1 <= 0 ? 0 : value1)));          //付款金额

                                            } else {                                                                              //优惠劵金额小于商品金额
                                                tv_coupon_price.setText("-￥" + df.format(Double.valueOf(couponAmount)));
                                                double value2 = valueOneStepX + Double.parseDouble(yunfei_ShippingPrice);
                                                tv_pay_money.setText("￥" + String.valueOf(df.format(value2 <= 0 ? 0 : value2)));          //付款金额
                                            }
                                        }
                                        // Requests the rebate again for the payable just written;
                                        // unlike the click handlers, this call makes no network
                                        // check.
                                        if(iv_invite_back_money.isSelected()){
                                            InviteBackMoney();
                                        }
                                    }

                                }
                            });
                        }
                        //发票内容
                        Invoice = jsonObject.getString("Invoice");
                        //账户余额
                        UsAcc = jsonObject.getString("UsAcc");
                        // Kept as strings and parsed at each use. The toggle guards compare
                        // AbleUsAcc and AbleUsGiftCard with "0" as text, so only that exact text
                        // counts as empty.
                        AbleUsAcc = jsonObject.getString("AbleUsAcc");
                        //礼品卡
                        UsGiftCard = jsonObject.getString("UsGiftCard");
                        AbleUsGiftCard = jsonObject.getString("AbleUsGiftCard");
                        Remark = jsonObject.getString("Remark");
                        //配送方式
                        ShipTypeObj ShipType = gson.fromJson(jsonObject.getString("ShipType"), ShipTypeObj.class);
                        // The ship type's price is only displayed; the totals use
                        // yunfei_ShippingPrice from the Amount object.
                        tv_mode_of_distribution.setText(ShipType.getShipTypeName());

                        tv_postage.setText("￥" + df.format(Double.parseDouble(ShipType.getShippingPrice())));
                        tv_yunfei_price.setText("￥" + df.format(Double.parseDouble(ShipType.getShippingPrice())));
                        // ShipTypeId must be non-empty for orderAffrimSubmit to pass, so a pay tap
                        // before a successful checkout fails here.
                        ShipTypeId = ShipType.getShipTypeId();

                        AmountObj Amount = gson.fromJson(jsonObject.getString("Amount"), AmountObj.class);
                        // This shipping price is the one added to every local payable calculation.
                        yunfei_ShippingPrice = Amount.getShippingPrice();
                        ShoppingAmount = Amount.getShoppingAmount();
                        UsAccountPay = Amount.getUsAccountPay();
                        UsGiftCard_price = Amount.getUsGiftCard();
                        Discount = Amount.getDiscount();
                        PaymentAmount = Amount.getPaymentAmount();


                    } else {
                        // Failed checkout: is_send_goods false stops setData from showing
                        // activityObj. If no address has been returned yet, the address screen
                        // opens for request 1.
                        showToast(objdata.getString("desc"));
                        is_send_goods = false;   //是否结算标记
                        if (activityObj == null) {
                            Intent intent = new Intent(getContext(), MyAddressAtv.class);
                            intent.putExtra("address_id", address_id);
                            startActivityForResult(intent, 1);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the adapters are rebuilt even after a parse exception,
                // using whatever the lists and amount strings already held.
                setData();

            }
        });
    }


    /**
     * Shows the address, builds the goods and pay-way adapters, sizes both lists and resets the
     * goods and payable totals. Its parseDouble calls need numeric amount strings, which the field
     * defaults supply before any response.
     */
    private void setData() {
        // The picked address is shown only after a successful checkout; the default-address loop
        // below may still replace it.
        if (activityObj != null && is_send_goods) {
            tv_shouhuo_name.setText(activityObj.getTrueName());
            tv_mobile.setText(activityObj.getMobile());
            tv_shouhuo_address.setText(activityObj.getProvinceName() + activityObj.getCityName() + activityObj.getCityZoneName() + activityObj.getAddress());

        }
        if (address_list != null && address_list.size() > 0) {
            for (int i = 0; i < address_list.size(); i++) {
                // Each address flagged IsDefault "1" overwrites address_id and the shown fields.
                // The last default in the list wins, even over an address shown just above from
                // activityObj.
                if (address_list.get(i).getIsDefault().equals("1")) {
                    address_id = address_list.get(i).getContactorID();
                    tv_shouhuo_name.setText(address_list.get(i).getTrueName());
                    tv_mobile.setText(address_list.get(i).getMobile());
                    tv_shouhuo_address.setText(address_list.get(i).getProvinceName() + address_list.get(i).getCityName() + address_list.get(i).getCityZoneName() + address_list.get(i).getAddress());
                }
            }
        } else {
            // With no addresses, the address block is hidden and the no-address text is shown.
            ll_no_address.setVisibility(View.GONE);
            tv_no_address.setVisibility(View.VISIBLE);
        }
        tv_gift_card_details.setText("(本次可用礼品卡金额￥" + df.format(Double.parseDouble(AbleUsGiftCard)) + ",礼品卡金额￥" + df.format(Double.parseDouble(UsGiftCard)) + ")");
        tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");

        affirmListAdapter = new OrderAffirmListAdapter(this, product_list,hasMorePackage);
        lv_order_goods_list.setAdapter(affirmListAdapter);
        affirmListAdapter.notifyDataSetChanged();
        setListViewHeightGoods(lv_order_goods_list);

        // Rebuilt from payType_list on every checkout reply, so the pay-now branch finds it
        // non-null only after the first reply.
        payWayAdapter = new OrderAffrimPayWayAdapter(this, payType_list);
        lv_order_affrim_pay_way.setAdapter(payWayAdapter);
        payWayAdapter.notifyDataSetChanged();

        setListViewHeightPayWay(lv_order_affrim_pay_way);
        showToast(payWayAdapter.paytype);
        // Reset before summing so a reload does not add to the old total. For example, Num "2" at
        // price "49.5" plus Num "1" at "1" gives 100.0.
        product_total_price = 0;
        for (int i = 0; i < product_list.size(); i++) {
            String number = product_list.get(i).Num;
            String price = product_list.get(i).getPrice();
            product_total_price += Double.parseDouble(number) * Double.parseDouble(price);
        }
        tv_total_goods_price.setText("￥" + df.format(product_total_price));
        // The payable starts as goods plus shipping. Coupon, balance and gift-card choices are
        // applied only by later taps.
        tv_pay_money.setText("￥" + df.format(product_total_price + Double.parseDouble(yunfei_ShippingPrice)));

    }


    /**
     * Sets the pay-way list height to the first row's measured height times the row count, so rows
     * of 120px and 3 rows give 360px. With no adapter or no rows the height is 0.
     */
    public void setListViewHeightPayWay(ListView parent) {
        if (payWayAdapter == null || payWayAdapter.getCount() == 0) {
            int totalHeight = 0;
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            parent.setLayoutParams(params);
            return;
        } else {
            // measure(0, 0) passes unspecified specs, so the first row reports its natural size.
            // Every row is then counted at that height.
            int totalHeight = 0;
            // listAdapter.getCount()返回数据项的数目
            View fatherlistItem = payWayAdapter.getView(0, null, parent);
            // 计算子项View 的宽高
            fatherlistItem.measure(0, 0);
            // listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < payWayAdapter.getCount(); i++) {
                // 统计所有子项的总高度
                totalHeight += fatherlistItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = totalHeight;
            parent.setLayoutParams(params);
        }

    }


    /**
     * Same sizing for the goods list: first row height times row count, or 0 when there is no
     * adapter or no rows.
     */
    public void setListViewHeightGoods(ListView parent) {
        if (affirmListAdapter == null || affirmListAdapter.getCount() == 0) {
            int totalHeight = 0;
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            parent.setLayoutParams(params);
            return;
        } else {
            // Rows in this list all count at the first row's height, including those with package
            // headers.
            int totalHeight = 0;
            // listAdapter.getCount()返回数据项的数目
            View fatherlistItem = affirmListAdapter.getView(0, null, parent);
            // 计算子项View 的宽高
            fatherlistItem.measure(0, 0);
            // listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < affirmListAdapter.getCount(); i++) {
                // 统计所有子项的总高度
                totalHeight += fatherlistItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = totalHeight;
            parent.setLayoutParams(params);
        }

    }

}
