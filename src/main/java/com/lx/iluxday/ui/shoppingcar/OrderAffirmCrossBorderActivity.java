/*
 * Drives the cross-border order confirmation screen: cart items from the launching Intent are
 * posted to Shopping/CheckOutOrder, and the reply fills the product, address, pay-type and coupon
 * lists plus the balance, gift-card, shipping and amount fields that setData renders. setData sets
 * product_total_price (goods plus shipping plus tax), the base from which the balance, gift-card
 * and coupon handlers subtract a deduction capped at half. Those three choices are kept mutually
 * exclusive through the selected state of their icons. Pay now validates the form, re-checks the
 * address with the server, then HttpPostOrderData submits on a worker thread and handler routes
 * the reply to payment.
 */
package com.lx.iluxday.ui.shoppingcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.lx.iluxday.adapter.OrderCrossBorderPayWayAdapter;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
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
import com.lx.iluxday.ui.personalcenter.PaySuccessActivity;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.AutoHeightListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确定界面(跨境购)
 * 
 */
public class OrderAffirmCrossBorderActivity extends BaseInteractActivity implements View.OnClickListener {
	/**
	 * Header label of the coupon section; each checkout reply that carries coupons rewrites it
	 * with the number of coupons received.
	 */
	TextView discount_num;
	private ImageView iv_back;
	private TextView title;
	private ImageView iv_balence;
	private ImageView iv_coupon;
	private ImageView iv_gift_card;
	private ImageView iv_invite_back_money;
	private RelativeLayout rl_cross_content;
	private TextView tv_shouhuo_name;
	private TextView tv_mobile;
	private TextView tv_shouhuo_address;
	private LinearLayout address_delegate;
	private TextView tv_no_address;
	private LinearLayout ll_no_address;
	private LinearLayout ll_address_right;
	/**
	 * Address picked on the address screen, set only by a RESULT_OK reply in onActivityResult;
	 * setData shows it again after each reload while is_send_goods is true.
	 */
	private AddressBean activityObj;
	/**
	 * Collapsible coupon list bound to couponAdapter; the iv_coupon toggle shows or hides it, and
	 * tapping one of its rows is what actually applies a coupon.
	 */
	private AutoHeightListView autoHeightListView;
	// 物品清单
	private ListView lv_order_goods_list;
	// 支付方式
	private ListView lv_order_affrim_pay_way;
	// 优惠券顶部的勾选
	private TextView tv_open_coupon;
	// 优惠券Edittext
	private EditText et_coupon_card_number;
	/**
	 * Shows the HTML message from a successful invite-money reply (task code 49) and is hidden
	 * again when that option is switched off.
	 */
	private TextView tv_no_friend;
	// 填写礼品卡信息
	private EditText et_gift_card_number;
	/**
	 * Read together with et_gift_card_number by isEmpty and activation when a gift card is
	 * redeemed.
	 */
	private EditText et_gift_card_password;
	// 余额,点券,礼品卡,总额的Text
	private TextView tv_balence_details;
	/**
	 * Line under the gift-card toggle, written by setData as the usable amount for this order
	 * followed by the card total.
	 */
	private TextView tv_gift_card_details;
	/**
	 * Goods subtotal without shipping or tax; the coupon row handler parses it back with
	 * substring(1), so its text must stay one currency sign followed by a number.
	 */
	private TextView tv_total_goods_price;
	private TextView tv_coupon_price;
	private TextView tv_balence_price;
	private TextView tv_gift_card_price;
	/**
	 * Sum of the per-line taxes from setData; it is parsed back with substring(1) both by setData
	 * and by the coupon row handler.
	 */
	private TextView tv_taxes_price;
	private TextView tv_freight_price;
	/**
	 * Amount still to pay; InviteBackMoney sends this text without its first character as
	 * PayAmount, so every write keeps the one-sign prefix.
	 */
	private TextView tv_pay_money;
	private TextView tv_pay_now;
	// 发票确认选择CheckBox
	private CheckBox cb_no_invoice;
	private CheckBox cb_persional_invoice;
	private CheckBox cb_company_invoice;
	// 公司名称
	private LinearLayout ll_company_name;
	private EditText et_company_name;
	private TextView tv_gift_card;
	private TextView tv_coupon_send;
	private TextView tv_gift_card_send;
	// 优惠券头部监听
	private LinearLayout ll_coupon_order;
	// 礼品卡下方监听
	private LinearLayout ll_gift_card;
	private EditText et_comment;
	private EditText et_card_number;
	/**
	 * Receiver name, filled from the chosen or default address; orderAffrimSubmit refuses to
	 * continue while it is empty.
	 */
	TextView et_name;
	private TextView tv_mode_of_distribution;// 配送方式
	/**
	 * Shipping price from the checkout reply, written as a currency sign plus the number and
	 * parsed back into the totals by setData and the coupon row handler.
	 */
	private TextView tv_postage;
	private OrderAffirmListAdapter affirmListAdapter;
	// 支付方式适配器
	private OrderCrossBorderPayWayAdapter payWayAdapter;
	// 优惠劵适配器
	private CouponAdapter couponAdapter;
	// 商品属性
	private ArrayList<OrderAffirmPropertyItem> orderAffirmPropertyList;
	// 优惠券金额
	private String couponAmount = "0.00";
	/**
	 * Replaced in getData by the list carried in the launching Intent; only each item's ID and
	 * quantity are copied out.
	 */
	private ArrayList<ShoppingCarPropertyItem> propertyItemList = new ArrayList<ShoppingCarPropertyItem>();
	/**
	 * Intent extra sent back unchanged as CrossBorder in the ListtoJson request body.
	 */
	private String CrossBorder = "";
	// 商品集合list
	private ArrayList<ProductObj> product_list = new ArrayList<ProductObj>();
	// 地址集合list
	private ArrayList<AddressObj> address_list = new ArrayList<AddressObj>();
	// 支付类型集合list
	private ArrayList<PayTypeObj> payType_list = new ArrayList<PayTypeObj>();
	// 优惠券集合list
	private ArrayList<CouponObjs> coupon_list = new ArrayList<CouponObjs>();

	/**
	 * Shipping type from the last checkout reply; HttpPostOrderData reads its id, so a submit
	 * before any successful checkout fails inside the worker thread and posts message 7.
	 */
	private ShipTypeObj ShipType;

	// 发票类型
	private String Invoice = "";
	/**
	 * Balance and gift-card amounts arrive as strings from the checkout reply; the Able* values
	 * are what this order may use, and the click handlers test them against the exact text "0".
	 */
	private String UsAcc = "0";
	private String AbleUsAcc = "0";
	private String UsGiftCard = "0";
	private String AbleUsGiftCard = "0";
	/**
	 * Filled from each checkout reply; the submitted remark is taken from et_comment instead.
	 */
	private String Remark = "";
	// 配送方式id
	private String ShipTypeId = "";
	// 检验数据
	public String yunfei_ShippingPrice = "0";
	public String ShoppingAmount = "0";
	public String UsAccountPay = "";
	public String UsGiftCard_price = "";
	public String Discount = "";
	public String PaymentAmount = "";
	// 地址id
	private String address_id = "";
	// 支付方式ID
	private String pay_type_id = "";
	// 余额礼品卡 "1"使用,"0"未使用
	// 是否使用余额
	private String isuser_balence = "0";
	// 是否使用礼品哢
	private String isuser_giftcard = "0";
	/**
	 * Code of the coupon row last tapped; cleared when the coupon toggle is turned off and sent as
	 * CouponCode on submit.
	 */
	private String CouponCode = "";
	// 是否使用养蛙钱
	private String is_invite = "0";
	// 发票
	private String InvoiceType = "";
	private String InvoiceName = "";
	// 确认支付时的跳转参数
	private String IdCardNum = "";
	/**
	 * Filled from a successful submit reply in handler case 1 and used to open the payment screen.
	 */
	private String OrdersID = "";
	private String OrdersCode = "";
	private String PayAmount = "";
	private String IndateTime = "";
	/**
	 * Each is_* toggle flag is true while the next tap should select; the balance and gift-card
	 * handlers flip it alongside the icon's selected state.
	 */
	private boolean is_balence = true;
	private boolean is_coupon = true;
	private boolean is_gift_card = true;
	private boolean is_invite_back_money = true;
	/**
	 * True while the matching entry panel is hidden, so the next tap on its header shows it.
	 */
	private boolean is_Show_coupon = true;
	private boolean is_Show_gift_card = true;
	private boolean isshow_coupon = false;
	private boolean is_back_address = false;
	/**
	 * Set true by a successful checkout and false when the checkout is refused; setData re-shows
	 * activityObj only while it is true.
	 */
	private boolean is_send_goods = true;

	private PayReq req;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

	private InviteOrderDetailsObj orderDetailsObj;
	private InviteBackMoneyObj backMoneyObj;
	/**
	 * Result code from the address screen meaning the current address was removed; one above it
	 * asks this screen to reload the current address from the server.
	 */
	final int DEL_ADDRESS_RESULT_CODE = 20000;
	/**
	 * Set as this activity's result just before it finishes because the checkout was refused.
	 */
	int ADDRESS_NO_SUPPORT_RESULT_CODE = 30000;

	/**
	 * Created and shown by HttpPostOrderData and dismissed by handler case 1 or 7.
	 */
	ProgressDialog proDialog;
	/**
	 * Goods plus shipping plus tax as computed by setData; every balance, gift-card and coupon
	 * calculation subtracts from this value.
	 */
	private double product_total_price = 0;
	private double total_price = 0;
	private double shuifei_price = 0;

	/**
	 * Code of the latest submit reply, "-1" until one is parsed; handler case 1 opens a following
	 * screen only when it is "0".
	 */
	private String success_code = "-1";

	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	public OrderAffirmCrossBorderActivity() {
		// Hands the layout of this screen to the base activity.
		super(R.layout.act_order_affirm_cross_border, false);
	}
	
	/**
	 * Binds all views, selects no invoice by default, attaches the adapters to the shared lists,
	 * then loads the checkout data when a network is present.
	 */
	@Override
	protected void findView() {
		this.discount_num = (TextView) findViewById(R.id.discount_num);
		this.iv_back = (ImageView) findViewById(R.id.iv_back);
		this.iv_back.setOnClickListener(this);
		this.title = (TextView) findViewById(R.id.title);
		// Title set in code rather than taken from the layout.
		this.title.setText("订单信息确认");
		this.rl_cross_content = (RelativeLayout) findViewById(R.id.rl_cross_content);
		this.tv_shouhuo_name = (TextView) findViewById(R.id.tv_shouhuo_name);
		this.tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		this.tv_shouhuo_address = (TextView) findViewById(R.id.tv_shouhuo_address);
		this.ll_no_address = (LinearLayout) findViewById(R.id.ll_no_address);
		this.tv_no_address = (TextView) findViewById(R.id.tv_no_address);
		this.ll_address_right = (LinearLayout) findViewById(R.id.ll_address_right);
		this.ll_address_right.setOnClickListener(this);
		this.et_comment = (EditText) findViewById(R.id.et_comment);
		this.et_card_number = (EditText) findViewById(R.id.et_card_number);
		this.et_name = (TextView) findViewById(R.id.et_name);
		// 配送方式
		this.tv_mode_of_distribution = (TextView) findViewById(R.id.tv_mode_of_distribution);
		this.tv_postage = (TextView) findViewById(R.id.tv_postage);
		this.ll_gift_card = (LinearLayout) findViewById(R.id.ll_gift_card);
		// The gift-card and coupon entry panels start hidden; the tv_gift_card and tv_open_coupon
		// headers toggle them.
		this.ll_gift_card.setVisibility(View.GONE);
		this.ll_coupon_order = (LinearLayout) findViewById(R.id.ll_coupon_order);
		this.ll_coupon_order.setVisibility(View.GONE);
		// 支付方式调价
		this.lv_order_affrim_pay_way = (ListView) findViewById(R.id.lv_order_affrim_pay_way);
		// 商品list
		this.lv_order_goods_list = (ListView) findViewById(R.id.lv_order_goods_list);
		// 发票选择checkbox
		this.cb_no_invoice = (CheckBox) findViewById(R.id.cb_no_invoice);
		this.cb_persional_invoice = (CheckBox) findViewById(R.id.cb_persional_invoice);
		this.cb_company_invoice = (CheckBox) findViewById(R.id.cb_company_invoice);
		// 余额,优惠券,礼品卡,
		this.iv_balence = (ImageView) findViewById(R.id.iv_balence);
		this.iv_balence.setOnClickListener(this);
		this.iv_coupon = (ImageView) findViewById(R.id.iv_coupon);
		this.iv_coupon.setOnClickListener(this);
		this.iv_gift_card = (ImageView) findViewById(R.id.iv_gift_card);
		this.iv_gift_card.setOnClickListener(this);
		this.iv_invite_back_money = (ImageView) findViewById(R.id.iv_invite_back_money);
		this.iv_invite_back_money.setOnClickListener(this);
		// 优惠券头部选择
		this.tv_open_coupon = (TextView) findViewById(R.id.tv_open_coupon);
		this.tv_open_coupon.setOnClickListener(this);
		// 礼品卡头部选择
		this.tv_gift_card = (TextView) findViewById(R.id.tv_gift_card);
		this.tv_gift_card.setOnClickListener(this);
		// 优惠券卡号EditText
		this.et_coupon_card_number = (EditText) findViewById(R.id.et_coupon_card_number);
		// 礼品卡卡号EditText
		this.et_gift_card_number = (EditText) findViewById(R.id.et_gift_card_number);
		// 新加的礼品卡密码
		this.et_gift_card_password = (EditText) findViewById(R.id.et_gift_card_password);
		// 养蛙钱使用
		this.tv_no_friend = (TextView) findViewById(R.id.tv_no_friend);
		// 余额,礼品卡Text
		this.tv_balence_details = (TextView) findViewById(R.id.tv_balence_details);
		this.tv_gift_card_details = (TextView) findViewById(R.id.tv_gift_card_details);
		this.tv_balence_details = (TextView) findViewById(R.id.tv_balence_details);
		// 礼品卡兑换按钮
		this.tv_gift_card_send = (TextView) findViewById(R.id.tv_gift_card_send);
		this.tv_gift_card_send.setOnClickListener(this);
		// 优惠劵兑换按钮
		this.tv_coupon_send = (TextView) findViewById(R.id.tv_coupon_send);
		this.tv_coupon_send.setOnClickListener(this);
		// 优惠券折叠listview
		this.autoHeightListView = (AutoHeightListView) findViewById(R.id.lv_coupon);
		this.tv_total_goods_price = (TextView) findViewById(R.id.tv_total_goods_price);
		this.tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
		this.tv_balence_price = (TextView) findViewById(R.id.tv_balence_price);
		this.tv_gift_card_price = (TextView) findViewById(R.id.tv_gift_card_price);
		// 税费
		this.tv_taxes_price = (TextView) findViewById(R.id.tv_taxes_price);
		this.tv_freight_price = (TextView) findViewById(R.id.tv_freight_price);
		this.ll_company_name = (LinearLayout) findViewById(R.id.ll_company_name);
		this.et_company_name = (EditText) findViewById(R.id.et_company_name);
		// 合计
		this.tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		this.tv_pay_now = (TextView) findViewById(R.id.tv_pay_now);
		this.tv_pay_now.setOnClickListener(this);
		// The default check is made before checkBoxOnClicListener attaches listeners, so no
		// listener runs and InvoiceType and InvoiceName are set by hand right after.
		cb_no_invoice.setChecked(true);
		InvoiceType = "0";
		InvoiceName = "";
		this.ll_company_name = (LinearLayout) findViewById(R.id.ll_company_name);
		this.et_company_name = (EditText) findViewById(R.id.et_company_name);
		this.address_delegate = (LinearLayout) findViewById(R.id.address_delegate);
		this.address_delegate.setOnClickListener(this);

		// Attaching the listeners after the default check keeps the programmatic setChecked above
		// from calling them.
		checkBoxOnClicListener();

		// Each adapter holds the same list object that later replies clear and refill in place, so
		// notifyDataSetChanged is enough to show new data.
		affirmListAdapter = new OrderAffirmListAdapter(this, product_list, false);
		lv_order_goods_list.setAdapter(affirmListAdapter);

		payWayAdapter = new OrderCrossBorderPayWayAdapter(this, payType_list);
		lv_order_affrim_pay_way.setAdapter(payWayAdapter);
		couponAdapter = new CouponAdapter(this, coupon_list);
		autoHeightListView.setAdapter(couponAdapter);
	
		// 商品属性
		if (NetworkUtils.isNetworkConnected(this)) {
			HttpPostData();
		} else {
			showToast("无网络链接");
		}
	}

	/**
	 * Handles every click on this screen; the balance, coupon and gift-card branches refuse
	 * combinations by reading the other icons' selected state before changing any amount.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 余额选择
			case R.id.iv_balence:
				if (iv_coupon.isSelected()) {
					showToast("优惠劵,余额不能同时使用");
				} else {
					if (AbleUsAcc.equals("0")) {
						showToast("没有可用的余额");
					} else {
						if (!iv_gift_card.isSelected()) {
							if (is_balence) {
								iv_balence.setSelected(true);
								is_balence = false;
								isuser_balence = "1";
							} else {
								iv_balence.setSelected(false);
								is_balence = true;
								isuser_balence = "0";
							}
							if (iv_balence.isSelected()) {
								// The deduction is capped at half of product_total_price. With a
								// total of 300 and a usable balance of 100, 200 ≤ 300, so 100 is
								// taken and 200 shown; with a usable balance of 200, 400 > 300, so
								// 150 is taken and 150 shown.
								if (Double.parseDouble(AbleUsAcc) * 2 <= product_total_price) {
									tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
									tv_pay_money.setText("￥" + df.format(product_total_price - Double.parseDouble(AbleUsAcc)));
								} else {
									tv_balence_price.setText("-￥" + df.format(product_total_price / 2));
									tv_pay_money.setText("￥" + df.format(product_total_price - product_total_price / 2));
								}
							} else {
								tv_pay_money.setText("￥" + df.format(product_total_price));
								tv_balence_price.setText("-￥0.00");
							}
						} else {
							showToast("余额与礼品卡不可同时使用");
						}
						// InviteBackMoney sends the amount now shown in tv_pay_money, so the
						// invite message is refreshed after the total changes.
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
			// 优惠券选择
			case R.id.iv_coupon:
				if (coupon_list.size() == 0) {
					showToast("没有可用的优惠劵");
				} else {
					if (iv_gift_card.isSelected()) {
						showToast("优惠劵,礼品卡不能同时使用");
					} else {
						if (iv_balence.isSelected()) {
							showToast("优惠劵,余额不能同时使用");
						} else {
							if (!iv_gift_card.isSelected() || !iv_invite_back_money.isSelected()) {
								// Turning the toggle off hides the list and clears the code and
								// amount; turning it on only opens the list, because a coupon is
								// applied when a row is tapped.
								if (iv_coupon.isSelected()) {
									autoHeightListView.setVisibility(View.GONE);
									iv_coupon.setSelected(false);
									CouponCode = "";
									couponAmount = "0.00";
									tv_coupon_price.setText("-￥0.00");
									if (iv_balence.isSelected()) {
										Double value2 = product_total_price - Double.parseDouble(AbleUsAcc);
										value2 = value2 < 0 ? 0 : value2 + Double.parseDouble(yunfei_ShippingPrice);
										tv_pay_money.setText("￥" + df.format(value2));
										tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
										tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥"
												+ df.format(Double.parseDouble(UsAcc)) + ")");
									} else {
										tv_pay_money.setText("￥" + df.format(product_total_price));
									}
								} else {
									autoHeightListView.setVisibility(View.VISIBLE);
									// Position -1 leaves every row unhighlighted until the user
									// taps one.
									couponAdapter.setSelectedPostion(-1);
									couponAdapter.notifyDataSetInvalidated();
									if (iv_balence.isSelected()) {
										Double value2 = product_total_price - Double.parseDouble(AbleUsAcc);
										value2 = value2 < 0 ? 0 : value2 + Double.parseDouble(yunfei_ShippingPrice);
										tv_pay_money.setText("￥" + df.format(value2));
										tv_balence_price.setText("-￥" + df.format(Double.parseDouble(AbleUsAcc)));
										tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥"
												+ df.format(Double.parseDouble(UsAcc)) + ")");
									} else {
										tv_pay_money.setText("￥" + df.format(product_total_price));
									}
								}
							}
							// The displayed total may have changed, so the invite message is
							// requested again with the new amount.
							if (iv_invite_back_money.isSelected()) {
								if (NetworkUtils.isNetworkConnected(getContext())) {
									InviteBackMoney();
								} else {
									showToast("无网络链接");
								}
							}
						}
					}
				}
				break;
			// 点击使用优惠券时
			case R.id.tv_open_coupon:
				if (is_Show_coupon) {
					ll_coupon_order.setVisibility(View.VISIBLE);
					is_Show_coupon = false;
				} else {
					ll_coupon_order.setVisibility(View.GONE);
					is_Show_coupon = true;
				}
				break;
			// 点击优惠券兑换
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
			// 礼品卡选择
			case R.id.iv_gift_card:
				if (iv_coupon.isSelected()) {
					showToast("优惠劵,礼品卡不能同时使用");
				} else {
					if (AbleUsGiftCard.equals("0")) {
						showToast("没有可用的礼品卡");
					} else {
						if (!iv_balence.isSelected()) {
							if (!iv_coupon.isSelected()) {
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
							if (iv_gift_card.isSelected()) {
								if (Double.parseDouble(AbleUsGiftCard) * 2 <= product_total_price) {
									tv_gift_card_price.setText("-￥" + df.format(Double.parseDouble(AbleUsGiftCard)));
									tv_pay_money.setText("￥" + df.format(product_total_price - Double.parseDouble(AbleUsGiftCard)));
								} else {
									tv_gift_card_price.setText("-￥" + df.format(product_total_price / 2));
									tv_pay_money.setText("￥" + df.format(product_total_price - product_total_price / 2));
								}
							} else {
								tv_gift_card_price.setText("￥0.00");
								tv_pay_money.setText("￥" + df.format(product_total_price));
							}
						} else {
							showToast("余额与礼品卡不可同时使用");
						}
					}
				}

				break;
			// 点击使用礼品卡时
			case R.id.tv_gift_card:
				if (is_Show_gift_card) {
					ll_gift_card.setVisibility(View.VISIBLE);
					is_Show_gift_card = false;
				} else {
					ll_gift_card.setVisibility(View.GONE);
					is_Show_gift_card = true;
				}
				break;
			// 点击礼品卡兑换
			case R.id.tv_gift_card_send:
				// isEmpty returns true only when both the card number and the password are filled
				// in, showing a toast for the first one missing.
				if (isEmpty()) {
					if (NetworkUtils.isNetworkConnected(this)) {
						activation();
					} else {
						showToast("无网络链接");
					}
				}
				break;
			// 是否使用养蛙
			case R.id.iv_invite_back_money:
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
			// 立即付款
			case R.id.tv_pay_now:
				// After local validation the address is checked again through CheckOutOrder with
				// CrossBorder 1, and the order is submitted only when that reply has code 0.
				if (orderAffrimSubmit()){
					com.alibaba.fastjson.JSONObject shObj = new com.alibaba.fastjson.JSONObject();
					shObj.put("CustomerID", getUserData().getCustomerID());
					shObj.put("CrossBorder", 1);
					shObj.put("ShipAddressID", address_id);
					HttpClient.post("Shopping/CheckOutOrder", shObj.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
				
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							super.onSuccess(statusCode, headers, responseString);
							if (!TextUtils.isEmpty(responseString)) {
								try {
									com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
									int code = jo.getIntValue("code");
									if (code == 0) {
										HttpPostOrderData();
										
									} else {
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
			// 点击地址选择
			case R.id.address_delegate:
				// Request code 1 routes the chosen or deleted address back through
				// onActivityResult.
				Intent intent = new Intent(getContext(), MyAddressAtv.class);
				intent.putExtra("type", "跨境");
				intent.putExtra("address_id", address_id);
				startActivityForResult(intent, 1);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	/**
	 * Replies from BaseAsyncTask, told apart by the code each task was created with: 45 gift-card
	 * redemption, 49 invite money, 14 invite order details.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
			// 立即兑换
			case 45:
				showToast(res.getDesc());
				// A redeemed gift card changes the usable amounts, so the whole checkout is
				// reloaded.
				HttpPostData();
				break;
			// 养蛙钱
			case 49:
				if (res.getCode() == 0) {
					// The server reply is assumed to carry data here; its message is HTML and is
					// rendered through Html.fromHtml.
					backMoneyObj = (InviteBackMoneyObj) res.getData();
					iv_invite_back_money.setSelected(true);
					Spanned spanned = Html.fromHtml(backMoneyObj.getMsg());
					tv_no_friend.setText(spanned);
					tv_no_friend.setVisibility(View.VISIBLE);
				}
				break;
			case 14:
				if (res.getCode() == 0) {
					orderDetailsObj = (InviteOrderDetailsObj) res.getData();
				}
				break;
		}
	}

	/**
	 * Failed replies, told apart by task code; for 49 with code 1 the message is shown unless the
	 * description is exactly the no-invite-orders text.
	 */
	@Override
	public void onFail(BaseModel res) {
		switch (res.getInfCode()) {
			case 45:
				showToast("该卡号已被激活");
				break;
			case 49:
				if (res.getCode() == 1) {
					backMoneyObj = (InviteBackMoneyObj) res.getData();
					if (res.getDesc().equals("暂无邀请订单数据") && !res.getDesc().equals("我的邀请订单明细")) {
					} else {
						showToast(backMoneyObj.getMsg());
					}
				}
				break;
			case 54:
				if (res.getCode() == 0) {
					showToast("已激活");
				}
				break;
		}
	}

	@Override
	protected void getData() {
		// Both extras must be present in the launching Intent; a missing item list makes the loop
		// below throw.
		propertyItemList = (ArrayList<ShoppingCarPropertyItem>) getIntent().getSerializableExtra("propertyItemList");
		CrossBorder = (String) getIntent().getSerializableExtra("CrossBorder");
		orderAffirmPropertyList = new ArrayList<OrderAffirmPropertyItem>();
		
		// Only ID and quantity are kept, in the original order; ListtoJson and productNature build
		// the request item arrays from this list.
		for (int i = 0; i < propertyItemList.size(); i++) {
			OrderAffirmPropertyItem propertyItem = new OrderAffirmPropertyItem();
			propertyItem.ID = propertyItemList.get(i).getID();
			propertyItem.Quantity = propertyItemList.get(i).getQuantity();
			orderAffirmPropertyList.add(propertyItem);
		}
	}

	@Override
	protected void refreshView() {
	}

	/**
	 * Handles only request code 1 from the address screen, branching on its result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				switch (resultCode) {
					case RESULT_OK:
						if (data != null) {
							// The chosen address replaces the shown one at once, and its name is
							// copied into the receiver-name field.
							is_back_address = true;
							activityObj = (AddressBean) data.getSerializableExtra("addressBean");
							address_id = activityObj.getContactorID() + "";
							tv_shouhuo_name.setText(activityObj.getTrueName());
							et_name.setText(tv_shouhuo_name.getText());
							tv_mobile.setText(activityObj.getMobile());
							tv_shouhuo_address.setText(activityObj.getProvinceName() + activityObj.getCityName() + activityObj.getCityZoneName() + activityObj.getAddress());
						}
						break;
					// 删除地址
					case DEL_ADDRESS_RESULT_CODE:
						tv_shouhuo_name.setText("");
						tv_mobile.setText("");
						tv_shouhuo_address.setText("");
						et_name.setText("");
						et_card_number.setText("");
						address_id = "";
						break;
					// 跳转中国地址列表
					case DEL_ADDRESS_RESULT_CODE + 1:
						// Reloads the address with the current id; a missing data object or a
						// non-zero code clears all the address fields, and with no id nothing is
						// requested.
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
											com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
											int code = jo.getIntValue("code");
											if (code == 0) {
												com.alibaba.fastjson.JSONObject data = jo.getJSONObject("data");
												if (data != null) {
													address_id = data.getString("ContactorID");
													tv_shouhuo_name.setText(data.getString("TrueName"));
													et_name.setText(data.getString("TrueName"));
													et_card_number.setText("");
													tv_mobile.setText(data.getString("Mobile"));
													tv_shouhuo_address.setText(data.getString("ProvinceName") + data.getString("CityName") + data.getString("CityZoneName") + data.getString("Address"));
												} else {
													address_id = "";
													tv_shouhuo_name.setText("");
													tv_mobile.setText("");
													tv_shouhuo_address.setText("");
													et_name.setText("");
													et_card_number.setText("");
												}
											} else {
												address_id = "";
												tv_shouhuo_name.setText("");
												tv_mobile.setText("");
												tv_shouhuo_address.setText("");
												et_name.setText("");
												et_card_number.setText("");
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
	 * 发票checkbox的选择
	 */
	private void checkBoxOnClicListener() {
		// The three invoice boxes act as a radio group: checking one unchecks the other two and
		// sets InvoiceType to "0", "1" or "2". Unchecking a box changes no state, so InvoiceType
		// keeps the last checked type.
		cb_no_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

		cb_persional_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					cb_no_invoice.setChecked(false);
					cb_company_invoice.setChecked(false);
					InvoiceType = "1";
					InvoiceName = "个人";
					ll_company_name.setVisibility(View.GONE);
				}
			}
		});

		cb_company_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					cb_no_invoice.setChecked(false);
					cb_persional_invoice.setChecked(false);
					InvoiceType = "2";
					InvoiceName = "公司";
					ll_company_name.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 点击礼品卡兑换请求
	 */
	public void activation() {
		// The TypeToken keeps the generic type BaseModel<StatusObj> so the task can parse the
		// reply; results come back to onSuccess or onFail under code 45.
		Type t = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 45, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("cardcode", et_gift_card_number.getText().toString());
		datas.put("password", et_gift_card_password.getText().toString());
		task.execute(datas);
	}

	/**
	 * 点击优惠券兑换请求
	 */
	public void giftCard() {
		Type t = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		// Sends the coupon code under task code 54 with the customer id.
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 54, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("CouponCode", et_coupon_card_number.getText().toString());
		task.execute(datas);
	}

	/**
	 * 我的邀请订单明细
	 */
	private void inviteOrderDetails() {
		Type t = new TypeToken<BaseModel<InviteOrderDetailsObj>>() {
		}.getType();
		// Asks for the first page of ten invite orders; a code-0 reply is stored in
		// orderDetailsObj under task code 14.
		BaseAsyncTask<InviteOrderDetailsObj> task = new BaseAsyncTask<InviteOrderDetailsObj>(this, t, 14, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("pageNumber", "1");
		datas.put("pageSize", "10");
		task.execute(datas);
	}

	/**
	 * 判断输入的信息是否为空
	 */
	private boolean isEmpty() {
		boolean z = false;
		if (et_gift_card_number.getText().toString().isEmpty()) {
			showToast("请输入卡号");
		} else if (et_gift_card_password.getText().toString().isEmpty()) {
			showToast("请输入密码");
		} else {
			z = true;
		}
		return z;
	}

	/**
	 * 养蛙换钱 分享--确认返回
	 */
	private void InviteBackMoney() {
		// Requests the invite money for the current total under task code 49.
		Type t = new TypeToken<BaseModel<InviteBackMoneyObj>>() {
		}.getType();
		BaseAsyncTask<InviteBackMoneyObj> task = new BaseAsyncTask<InviteBackMoneyObj>(this, t, 49, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		String money = tv_pay_money.getText().toString();
		// Drops the first character of the shown total, so "￥150.00" is sent as "150.00".
		datas.put("PayAmount", "" + money.substring(1, money.length()));
		task.execute(datas);
	}

	/**
	 * productID和数量传给服务器
	 */
	private String ListtoJson() {
		// Builds the checkout body with customer, CrossBorder, address id and one ID/quantity
		// object per item; an item whose put fails is still appended without its fields.
		JSONArray array = new JSONArray();
		for (int i = 0; i < orderAffirmPropertyList.size(); i++) {
			JSONObject object = new JSONObject();
			try {
				object.put("Quantity", orderAffirmPropertyList.get(i).getQuantity());
				object.put("ID", orderAffirmPropertyList.get(i).getID());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerID", getUserData().getCustomerID());
			obj.put("CrossBorder", CrossBorder);
			obj.put("ShipAddressID", address_id);
			obj.put("ItemList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * productID和数量传给服务器
	 */
	private Object productNature() {
		// The same item array as in ListtoJson, returned on its own as the ItemList of the submit
		// body.
		JSONArray array = new JSONArray();
		for (int i = 0; i < orderAffirmPropertyList.size(); i++) {
			JSONObject object = new JSONObject();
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

	// 处理订单数据和提交订单的结果
	Handler handler = new Handler() {

		// The Handler is created while the activity is constructed, so the worker thread's
		// messages run on that thread: 0 checkout data, 1 submit reply, 6 missing company name, 7
		// submit failure.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					try {
						JSONObject objdata = new JSONObject((String) msg.obj);
						String data = objdata.getString("data");
						// The checkout handling here appends products and addresses to the
						// existing lists, while pay types and coupons are cleared before
						// refilling.
						if (objdata.getString("code").equals("0")) {
							is_send_goods = true;
							rl_cross_content.setVisibility(View.VISIBLE);
							JSONObject jsonObject = new JSONObject(data);
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							// 获取商品清单列表
							for (JsonElement productObj : parser.parse(jsonObject.getString("ShopCartProduct")).getAsJsonArray()) {
								ProductObj cse = gson.fromJson(productObj, ProductObj.class);
								product_list.add(cse);
							}
							// 获取地址集合
							for (JsonElement addressObj : parser.parse(jsonObject.getString("Address")).getAsJsonArray()) {
								AddressObj address = gson.fromJson(addressObj, AddressObj.class);
								address_list.add(address);
							}
							// 获取支付方式集合
							JsonArray PayType_arry = parser.parse(jsonObject.getString("PayType")).getAsJsonArray();
							payType_list.clear();
							for (JsonElement payTypeObj : PayType_arry) {
								PayTypeObj payType = gson.fromJson(payTypeObj, PayTypeObj.class);
								String payTypeId = payType.getPayTypeId();
								// Only the first pay type whose id is "63" is kept, so the list
								// holds at most one entry.
								if ("63".equals(payTypeId)) {
									payType_list.add(payType);
									break;
								}
								
							}
							payWayAdapter.notifyDataSetChanged();
							setListViewHeightPayWay(lv_order_affrim_pay_way);
							// 优惠券集合
							if (!jsonObject.getString("Coupon").equals("null")) {
								JsonArray Coupon_arry = parser.parse(jsonObject.getString("Coupon")).getAsJsonArray();
								if (coupon_list.size() != 0) {
									coupon_list.clear();
								}
								for (JsonElement couponObjs : Coupon_arry) {
									CouponObjs coupon = gson.fromJson(couponObjs, CouponObjs.class);
									coupon_list.add(coupon);
								}
								isshow_coupon = true;
								discount_num.setText("使用优惠劵(可用" + coupon_list.size() + "张)");
								couponAdapter.notifyDataSetChanged();
								autoHeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										if (iv_gift_card.isSelected()) {
											showToast("优惠劵,礼品卡不能同时使用");
										} else {
											if (iv_balence.isSelected()) {
												showToast("优惠劵,余额不能同时使用");
											} else {
												couponAdapter.setSelectedPostion(position);
												couponAdapter.notifyDataSetInvalidated();
												iv_coupon.setSelected(true);
												couponAmount = String.valueOf(coupon_list.get(couponAdapter.getSelectedPostion()).getCouponAmount());
												CouponCode = coupon_list.get(couponAdapter.getSelectedPostion()).getCouponCode();
												double yhMoney = Double.parseDouble(couponAmount);
												double zj = Double.parseDouble(tv_total_goods_price.getText().toString().substring(1));
												// A coupon covers at most half the goods subtotal.
												// With goods of 300 and a coupon of 200, 150 ≤ 200,
												// so 150 is used; postage 10 and tax 20 then give
												// 300 − 150 + 10 + 20 = 180.
												if (zj / 2 <= yhMoney) {
													yhMoney = zj / 2;
												}
												// Rounds the discount half-up to two decimals before
												// it is displayed and subtracted.
												yhMoney = new BigDecimal(yhMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
												tv_coupon_price.setText("-￥" + df.format(yhMoney));
												zj = zj - yhMoney + Double.parseDouble(tv_postage.getText().toString().substring(1)) + Double.parseDouble(tv_taxes_price.getText().toString().substring(1));
												tv_pay_money.setText("￥" + df.format(S.fiveUpDouble(zj)));
											}
										}

									}
								});
							}
							// 获取发票方式
							Invoice = jsonObject.getString("Invoice");
							UsAcc = jsonObject.getString("UsAcc");
							AbleUsAcc = jsonObject.getString("AbleUsAcc");
							UsGiftCard = jsonObject.getString("UsGiftCard");
							AbleUsGiftCard = jsonObject.getString("AbleUsGiftCard");
							Remark = jsonObject.getString("Remark");
							// 配送方式
							ShipType = gson.fromJson(jsonObject.getString("ShipType"), ShipTypeObj.class);
							tv_mode_of_distribution.setText(ShipType.getShipTypeName());
							tv_postage.setText("￥" + df.format(Double.parseDouble(ShipType.getShippingPrice())));
							ShipTypeId = ShipType.getShipTypeId();
							// 金额
							AmountObj Amount = gson.fromJson(jsonObject.getString("Amount"), AmountObj.class);

							yunfei_ShippingPrice =Amount.getShippingPrice();
							ShoppingAmount = Amount.getShoppingAmount();
							UsAccountPay =Amount.getUsAccountPay();
							UsGiftCard_price =Amount.getUsGiftCard();
							Discount =Amount.getDiscount();
							PaymentAmount =Amount.getPaymentAmount();
							setData();
						} else {
							showToast(objdata.getString("desc"));
							// A refused checkout closes the screen with
							// ADDRESS_NO_SUPPORT_RESULT_CODE so the caller can tell why it
							// returned.
							is_send_goods = false;
							setResult(ADDRESS_NO_SUPPORT_RESULT_CODE);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// 提交订单的结果
				case 1:
					try {
						// The progress dialog shown by HttpPostOrderData is dismissed here, when a
						// what=1 message arrives, or in case 7 when the submission fails.
						if (proDialog != null && proDialog.isShowing()) {
							proDialog.dismiss();
						}
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						// Kept in a field so the routing below sees the result even when reading
						// the data fields throws.
						success_code = jsonObject.getString("code");
						if (jsonObject.getString("code").equals("0")) {
							notiyRefreshMy();
							String data = jsonObject.getString("data");
							JSONObject dataobj = new JSONObject(data);
							OrdersID = dataobj.getString("OrdersID");
							OrdersCode = dataobj.getString("OrdersCode");
							PayAmount = dataobj.getString("PaymentAmount");
							IndateTime = dataobj.getString("IndateTime");
						} else {
							showToast(jsonObject.getString("desc"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (success_code.equals("0")) {
						// Only the exact text "0" counts as nothing to pay and opens the success
						// screen without finishing; any other amount goes to PayActivity with the
						// adapter's pay type, and this screen finishes.
						if (PayAmount.equals("0")) {
							startActivity(PaySuccessActivity.class);
						} else {
							// 跳转至支付界面
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("orderNo", OrdersCode);
							params.put("order_id", OrdersID);
							params.put("total_price", PayAmount);
							params.put("pay_type", payWayAdapter.payType());
							startActivity(PayActivity.class, params);
							finish();
						}
					}
					break;
				case 6:
					// Sent by the submit thread when a company invoice has no company name; the
					// thread stops without sending a request.
					showToast("单位名称未填写");
					break;
				case 7:
					if (proDialog != null && proDialog.isShowing()) {
						proDialog.dismiss();
					}
					showToast("提交订单失败,请重试");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 验证通过提交订单
	 */
	private void HttpPostOrderData() {
		//创建ProgressDialog，启动一个进度条的Dialog，提示用户该断正在加载
		proDialog = new ProgressDialog(getContext());
		// Shown on the calling thread before the worker starts; handler cases 1 and 7 dismiss it.
		proDialog.setMessage("正在加载...");
		proDialog.show();
		// Posts the order as JSON on a new thread with a blocking Apache client; the result
		// returns through handler because views must not be changed from this thread.
		new Thread(new Runnable() {
			public void run() {
				org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
				try {
					String uri = "https://app.shop.example/Shopping/submit";
					HttpPost httppost = new HttpPost(uri);
					// 设置请求的setContentType头
					httppost.addHeader("Content-Type", "application/json");
					// The authentication header is added only when a non-empty token is stored.
					if (!SpUtils.getString("X-Iluxday-Authentication").isEmpty()) {
						httppost.setHeader("X-Iluxday-Authentication", SpUtils.getString("X-Iluxday-Authentication"));
						
					}
					JSONObject object = new JSONObject();
					object.put("CustomerID", getUserData().getCustomerID());
					object.put("ShippingAddressID", address_id);
					object.put("ShippingTypeID", ShipType.getShipTypeId());
					// The pay type id is fixed here, matching the only entry the checkout handlers
					// keep in payType_list.
					object.put("PayTypeID", "63");
					object.put("CouponCode", CouponCode);
					object.put("IsBalance", isuser_balence);
					object.put("IsGiftCard", isuser_giftcard);
					object.put("IsInviter", is_invite);
					// Upper-cased so a lowercase check letter is sent in the same form
					// IDCardValidate accepted.
					object.put("IdCardNum", et_card_number.getText().toString().toUpperCase());
					object.put("Remark", et_comment.getText().toString());
					object.put("InvoiceType", InvoiceType);
					
					// For a company invoice the typed company name is sent; for the other types
					// InvoiceName comes from the checkbox listeners.
					if (InvoiceType.equals("2")){
						if (TextUtils.isEmpty(et_company_name.getText().toString())) {
							Message msg = Message.obtain();
							msg.what = 6;
							handler.sendMessage(msg);
							return;
						} else {
							object.put("InvoiceName", et_company_name.getText().toString());
						}
					}else {
						object.put("InvoiceName", InvoiceName);
					}
					object.put("ItemList", productNature());
					System.out.println(object.toString());

					StringEntity entity = new StringEntity(object.toString(), "UTF-8");
					httppost.setEntity(entity);
					HttpResponse response = httpclient.execute(httppost);
					// Only an HTTP 200 posts a what=1 message. Other statuses and all exceptions
					// post a what=7 message.
					if (response.getStatusLine().getStatusCode() == 200) {
						String rev = EntityUtils.toString(response.getEntity());
						System.out.println(rev);
						Message msg = Message.obtain();
						msg.obj = rev;
						msg.what = 1;
						handler.sendMessage(msg);
						// 如果成功刷新数据(解析服务器成功返回的code码)
					} else {
						handler.sendEmptyMessage(7);
					}
				} catch (ClientProtocolException e) {
					handler.sendEmptyMessage(7);
				} catch (IOException e) {
					handler.sendEmptyMessage(7);
				} catch (Exception e) {
					handler.sendEmptyMessage(7);
				} finally {
					// Runs on every path, including the early return for a missing company name,
					// so the client's connections are always released.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}).start();
	}

	/**
	 * Checks run in order and the first failure shows its toast and returns false: address, name,
	 * ID card number, ID card validity, pay type, invoice type, company name, item body.
	 */
	private boolean orderAffrimSubmit() {
		boolean z = false;
		if (address_id.isEmpty()) {
			showToast("收货地址不能为空");
		} else if (et_name.getText().toString().isEmpty()) {
			showToast("请输入姓名");
		}else if (et_card_number.getText().toString().isEmpty()) {
			showToast("请输入身份证号码");
		}else {
			try {
				// The validator returns "ok" or a message to show; a ParseException is only
				// printed and the checks go on.
				String rs = S.IDCardValidate(et_card_number.getText().toString().toUpperCase());
				if (!("ok").equals(rs)) {
					showToast(rs);
					return z;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (payWayAdapter.payType().equals("")) {
				showToast("请选择支付方式");
			} else if (InvoiceType.isEmpty()) {
				showToast(("请选择发票类型"));
			} else if (InvoiceType.equals("2") && TextUtils.isEmpty(et_company_name.getText().toString())) {
				showToast("请填写公司名称");
			} else if (ListtoJson().isEmpty()) {
				showToast("商品属性不能为空");
			} else {
				z = true;
			}
		}
		return z;
	}

	/**
	 * 身份证验证
	 * @param text
	 * @return
	 */
	public boolean personIdValidation(String text) {  
		// matches() needs the whole string: 15 digits, 18 digits, or 17 digits followed by a
		// lowercase x, so an uppercase X is rejected.
		String regx = "[0-9]{17}x";  
		String reg1 = "[0-9]{15}";  
		String regex = "[0-9]{18}";
		return text.matches(regx) || text.matches(reg1) || text.matches(regex);  
	}

	/**
	 * 获取订单确认数据
	 */
	private void HttpPostData() {
		// Loads the checkout data: lists are cleared and refilled in place, amounts and shipping
		// are stored, and setData redraws; a non-zero code only shows its description.
		HttpClient.post("Shopping/CheckOutOrder", ListtoJson(), new StringHttpResponseHandler(getContext(), true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				if (!TextUtils.isEmpty(responseString)) {
					try {
						com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
						int code = jo.getIntValue("code");
						if (code == 0) {
							try {
								JSONObject objdata = new JSONObject(responseString);
								String data = objdata.getString("data");
								if (objdata.getString("code").equals("0")) {
									is_send_goods = true;
									rl_cross_content.setVisibility(View.VISIBLE);
									JSONObject jsonObject = new JSONObject(data);
									Gson gson = new Gson();
									JsonParser parser = new JsonParser();
									// 获取商品清单列表
									product_list.clear();
									for (JsonElement productObj : parser.parse(jsonObject.getString("ShopCartProduct")).getAsJsonArray()) {
										ProductObj cse = gson.fromJson(productObj, ProductObj.class);
										product_list.add(cse);
									}
									// 获取地址集合
									address_list.clear();
									for (JsonElement addressObj : parser.parse(jsonObject.getString("Address")).getAsJsonArray()) {
										AddressObj address = gson.fromJson(addressObj, AddressObj.class);
										address_list.add(address);
									}
									// 获取支付方式集合
									JsonArray PayType_arry = parser.parse(jsonObject.getString("PayType")).getAsJsonArray();
									payType_list.clear();
									for (JsonElement payTypeObj : PayType_arry) {
										PayTypeObj payType = gson.fromJson(payTypeObj, PayTypeObj.class);
										String payTypeId = payType.getPayTypeId();
										if ("63".equals(payTypeId)) {
											payType_list.add(payType);
											break;
										}
										
									}
									payWayAdapter.notifyDataSetChanged();
									setListViewHeightPayWay(lv_order_affrim_pay_way);
									// 优惠券集合
									if (!jsonObject.getString("Coupon").equals("null")) {
										JsonArray Coupon_arry = parser.parse(jsonObject.getString("Coupon")).getAsJsonArray();
										if (coupon_list.size() != 0) {
											coupon_list.clear();
										}
										for (JsonElement couponObjs : Coupon_arry) {
											CouponObjs coupon = gson.fromJson(couponObjs, CouponObjs.class);
											coupon_list.add(coupon);
										}
										isshow_coupon = true;
										discount_num.setText("使用优惠劵(可用" + coupon_list.size() + "张)");
										couponAdapter.notifyDataSetChanged();
										// Set again on every reload, replacing the previous row
										// listener; the discount rules match the handler's coupon
										// listener.
										autoHeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												if (iv_gift_card.isSelected()) {
													showToast("优惠劵,礼品卡不能同时使用");
												} else {
													if (iv_balence.isSelected()) {
														showToast("优惠劵,余额不能同时使用");
													} else {
														couponAdapter.setSelectedPostion(position);
														couponAdapter.notifyDataSetInvalidated();
														iv_coupon.setSelected(true);
														couponAmount = String.valueOf(coupon_list.get(couponAdapter.getSelectedPostion()).getCouponAmount());
														CouponCode = coupon_list.get(couponAdapter.getSelectedPostion()).getCouponCode();
														double yhMoney = Double.parseDouble(couponAmount);
														double zj = Double.parseDouble(tv_total_goods_price.getText().toString().substring(1));
														if (zj / 2 <= yhMoney) {
															yhMoney = zj / 2;
														}
														yhMoney = new BigDecimal(yhMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
														tv_coupon_price.setText("-￥" + df.format(yhMoney));
														zj = zj - yhMoney + Double.parseDouble(tv_postage.getText().toString().substring(1)) + Double.parseDouble(tv_taxes_price.getText().toString().substring(1));
														tv_pay_money.setText("￥" + df.format(S.fiveUpDouble(zj)));
													}
												}
												
											}
										});
									}
									// 获取发票方式
									Invoice = jsonObject.getString("Invoice");
									UsAcc = jsonObject.getString("UsAcc");
									AbleUsAcc = jsonObject.getString("AbleUsAcc");
									UsGiftCard = jsonObject.getString("UsGiftCard");
									AbleUsGiftCard = jsonObject.getString("AbleUsGiftCard");
									Remark = jsonObject.getString("Remark");
									// 配送方式
									ShipType = gson.fromJson(jsonObject.getString("ShipType"), ShipTypeObj.class);
									tv_mode_of_distribution.setText(ShipType.getShipTypeName());
									tv_postage.setText("￥" + df.format(Double.parseDouble(ShipType.getShippingPrice())));
									ShipTypeId = ShipType.getShipTypeId();
									// 金额
									JSONObject amoutJson = jsonObject.getJSONObject("Amount");
									yunfei_ShippingPrice = amoutJson.getString("ShippingPrice");
									ShoppingAmount = amoutJson.getString("ShoppingAmount");
									UsAccountPay = amoutJson.getString("UsAccountPay");
									UsGiftCard_price = amoutJson.getString("UsGiftCard");
									Discount = amoutJson.getString("Discount");
									PaymentAmount = amoutJson.getString("PaymentAmount");
									setData();
								} else {
									showToast(objdata.getString("desc"));
									is_send_goods = false;
									setResult(ADDRESS_NO_SUPPORT_RESULT_CODE);
									finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						} else {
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

	/**
	 * 设置加载的数据
	 */
	private void setData() {
		// 页面显示默认地址车,若需要选择,然后点击再跳转
		if (activityObj != null) {
			// setData first shows the picked address, then any address flagged default overrides
			// it; with several defaults the last one wins.
			if (is_send_goods) {
				tv_shouhuo_name.setText(activityObj.getTrueName());
				tv_mobile.setText(activityObj.getMobile());
				tv_shouhuo_address.setText(activityObj.getProvinceName() + activityObj.getCityName() + activityObj.getCityZoneName() + activityObj.getAddress());
			}
		}
		if (address_list != null && address_list.size() > 0) {
			for (int i = 0; i < address_list.size(); i++) {
				if (address_list.get(i).getIsDefault().equals("1")) {
					address_id = address_list.get(i).getContactorID();
					tv_shouhuo_name.setText(address_list.get(i).getTrueName());
					tv_mobile.setText(address_list.get(i).getMobile());
					tv_shouhuo_address.setText(address_list.get(i).getProvinceName() + address_list.get(i).getCityName() + address_list.get(i).getCityZoneName() + address_list.get(i).getAddress());
					et_name.setText(address_list.get(i).getTrueName());
				}
			}
		} else {
			// With no saved address the empty-address prompt is shown.
			ll_no_address.setVisibility(View.VISIBLE);
			tv_no_address.setVisibility(View.GONE);
		}
		tv_gift_card_details.setText("(本次可用礼品卡金额￥" + df.format(Double.parseDouble(AbleUsGiftCard)) + ",礼品卡金额￥" + df.format(Double.parseDouble(UsGiftCard)) + ")");
		tv_balence_details.setText("（本次消费可用余额￥" + df.format(Double.parseDouble(AbleUsAcc)) + ",账户余额￥" + df.format(Double.parseDouble(UsAcc)) + ")");
		// Re-parses the postage label, so freight shows the value as already formatted.
		tv_freight_price.setText("￥" + df.format(Double.parseDouble(tv_postage.getText().toString().substring(1))));
		affirmListAdapter.notifyDataSetChanged();
		setListViewHeightGoods(lv_order_goods_list);
		total_price = 0;
		shuifei_price = 0;
		for (int i = 0; i < product_list.size(); i++) {
			total_price = total_price + Double.parseDouble(product_list.get(i).Num) * Double.parseDouble(product_list.get(i).getPrice());
			shuifei_price = shuifei_price + Double.parseDouble(product_list.get(i).getTax());
		}
		tv_taxes_price.setText("￥" + df.format(shuifei_price));
		product_total_price = total_price + Double.parseDouble(tv_postage.getText().toString().substring(1)) + Double.parseDouble(tv_taxes_price.getText().toString().substring(1));
		tv_total_goods_price.setText("￥" + df.format(total_price));

		tv_pay_money.setText("￥" + df.format(product_total_price));
		if (product_total_price == 0) {
			tv_pay_money.setText("￥" + df.format(product_total_price));
		} else {
			tv_pay_money.setText("￥" + df.format(product_total_price));
		}
		// Re-applies whichever deduction is selected to the new total, each capped at half; the
		// coupon cap uses the goods subtotal only, so with goods 200 a coupon of 150 becomes 100.
		if (iv_balence.isSelected()) {
			double acc = Math.min(Double.parseDouble(AbleUsAcc), product_total_price / 2);
			tv_balence_price.setText("-￥" + df.format(acc));
			tv_pay_money.setText("￥" + df.format(product_total_price - acc));
		} else if (iv_gift_card.isSelected()) {
			double gift = Math.min(Double.parseDouble(AbleUsGiftCard), product_total_price / 2);
			tv_gift_card_price.setText("-￥" + df.format(gift));
			tv_pay_money.setText("￥" + df.format(product_total_price - gift));
		} else if (iv_coupon.isSelected()) {
			double yhMoney = Math.min(Double.parseDouble(couponAmount), total_price / 2);
			yhMoney = new BigDecimal(yhMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			tv_coupon_price.setText("-￥" + df.format(yhMoney));
			tv_pay_money.setText("￥" + df.format(S.fiveUpDouble(product_total_price - yhMoney)));
		}

	}

	/**
	 * listview套listview显示高度
	 */

	public void setListViewHeightPayWay(ListView lv_order_affrim_pay_way) {
		// An empty adapter collapses the list to height 0.
		if (payWayAdapter == null || payWayAdapter.getCount() == 0) {
			int totalHeight = 0;
			ViewGroup.LayoutParams params = lv_order_affrim_pay_way.getLayoutParams();
			params.height = ViewGroup.LayoutParams.FILL_PARENT;
			params.height = totalHeight;
			lv_order_affrim_pay_way.setLayoutParams(params);
			return;
		}
		int totalHeight = 0;
		// Only the first row is measured, with an unspecified measure spec, and its height is
		// multiplied by the row count, so every row is assumed as tall as the first.
		View fatherlistItem = payWayAdapter.getView(0, null, lv_order_affrim_pay_way);
		fatherlistItem.measure(0, 0);
		for (int i = 0; i < payWayAdapter.getCount(); i++) {
			totalHeight = totalHeight + fatherlistItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv_order_affrim_pay_way.getLayoutParams();
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = totalHeight;
		lv_order_affrim_pay_way.setLayoutParams(params);
	}
	/**
	 * listview套listview显示高度
	 */

	public void setListViewHeightGoods(ListView lv_order_goods_list) {
		// The same sizing as for the pay-way list, applied to the goods list after setData
		// refreshes its adapter.
		if (affirmListAdapter == null || affirmListAdapter.getCount() == 0) {
			int totalHeight = 0;
			ViewGroup.LayoutParams params = lv_order_goods_list.getLayoutParams();
			params.height = ViewGroup.LayoutParams.FILL_PARENT;
			params.height = totalHeight;
			lv_order_goods_list.setLayoutParams(params);
			return;
		}
		int totalHeight = 0;
		View fatherlistItem = affirmListAdapter.getView(0, null, lv_order_goods_list);
		fatherlistItem.measure(0, 0);
		for (int i = 0; i < affirmListAdapter.getCount(); i++) {
			totalHeight = totalHeight + fatherlistItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv_order_goods_list.getLayoutParams();
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = totalHeight;
		lv_order_goods_list.setLayoutParams(params);
	}
}
