/*
 * Builds the order confirmation screen. It reads the cart or buy-now items and the prices from the
 * launching intent, posts them to a checkout endpoint, and fills the address, package, tax, fee,
 * coupon and pay-way views from the returned ShoppingCHeckOutOrderBean. The response and the
 * running amounts live in fields: refreshData writes them, calPayPrice recalculates from them,
 * onClick reads them to launch child screens, and onActivityResult updates them when those screens
 * return. refreshData runs once from operateView and again after address changes, while coupon and
 * pay-way choices only rerun calPayPrice locally. Submitting checks the address, ID card and
 * invoice, posts the order, and then opens either the success screen or the payment screen,
 * depending on the amount due.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingCHeckOutOrderBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingSubmitBean;
import com.lx.iluxday.ui.personalcenter.PaySuccessActivity;
import com.lx.iluxday.ui.view.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * The annotation gives the screen its title and layout, and ButterKnife binds the fields below
 * from that layout, so each bound id must exist in it.
 */
@AtyFragInject(title = "订单确认", viewId = R.layout.order_balance_atv)
public class OrderBalanceAtv extends BaseAty {
    @BindView(R.id.div_address_add)
    View div_address_add;
    @BindView(R.id.div_address_opt)
    View div_address_opt;
    @BindView(R.id.div_address_info)
    RelativeLayout divAddressInfo;
    @BindView(R.id.div_goods_info)
    RelativeLayout divGoodsInfo;
    @BindView(R.id.div_discount_info)
    RelativeLayout divDiscountInfo;
    @BindView(R.id.div_invoice_information)
    RelativeLayout divInvoiceInformation;
    @BindView(R.id.div_mark)
    LinearLayout divMark;
    @BindView(R.id.v_address)
    TextView vAddress;
    @BindView(R.id.v_goods)
    TextView vGoods;
    @BindView(R.id.v_true_name)
    TextView vTrueName;
    @BindView(R.id.v_mobilde)
    TextView vMobilde;
    @BindView(R.id.v_discount_info)
    TextView vDiscountInfo;
    @BindView(R.id.v_invoice)
    TextView vInvoice;
    @BindView(R.id.v_pay_way)
    TextView vPayWay;
    @BindView(R.id.v_discount)
    TextView vDiscount;
    @BindView(R.id.v_freight)
    TextView vFreight;
    @BindView(R.id.v_total_price)
    TextView vTotalPrice;
    @BindView(R.id.v_true_pay_out)
    TextView vTruePayOut;
    @BindView(R.id.v_account_balance)
    TextView vAccountBalance;
    @BindView(R.id.v_gift)
    TextView v_gift;
    @BindView(R.id.v_taxation_title)
    TextView v_taxation_title;
    @BindView(R.id.v_taxation)
    TextView vTaxation;
    @BindView(R.id.edt_mark)
    EditText edtMark;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Holds the latest checkout response and is replaced by each successful refresh. Submit, the
     * coupon and pay-way rows, calPayPrice and the pay-way result all read it through getData(),
     * so those paths expect one refresh to have succeeded.
     */
    ShoppingCHeckOutOrderBean bean;
    /**
     * Loading-dialog style passed to the next refresh. It is HTTP2 for the first request from
     * operateView and switches to HTTP1 as soon as any response or failure arrives.
     */
    StringHttpResponseHandler.DialogLoadingType dialogLoadingType;
    /**
     * Request codes for startActivityForResult. onActivityResult tells the returning child screens
     * apart by these values, so they must stay distinct from each other and from the 54321 code
     * used for the payment screen.
     */
    int AddressAddAtvRq = 10000;
    int InvoiceInfomationAtvRq = 10001;
    int AddressListAtvRq = 10002; //收货地址
    int MyAvailableDiscountWelfareAtvRq = 10003; //优惠券
    int PayWayAtvRq = 10004; //支付方式
    /**
     * Stays -1 until the pay-way screen returns a choice or submit overwrites it with 63 for
     * cross-border or 60 otherwise. calPayPrice picks the wording of the pay-way title by this
     * value.
     */
    int PayTypeID = -1; // 支付方式
    /**
     * These three 1/0 flags come back from PayWayAtv and are sent unchanged in the submit body.
     * While IsBalance and IsGiftCard are both 0, each refresh takes the balance and gift-card
     * amounts from the server instead.
     */
    int IsBalance = 0; // 是否使用余额 1:使用 0:不使用
    int IsGiftCard = 0; // 是否使用礼品卡 1:使用 0:不使用
    int IsInviter = 0; // 是否使用邀请人优惠 1:使用 0:不使用
    /**
     * At -1, each refresh takes the coupon the server flags as used. At 1 (coupon picked) or 0 (no
     * coupon), refreshes keep the user's choice instead of the server's discount.
     */
    int isUseDiscount = -1; // 是否选择优惠券
    /**
     * Sent with each refresh. Every response clears it, and it is set again only if the returned
     * addresses include one flagged default. Submit and the ID-card save both refuse to proceed
     * while it is empty.
     */
    String ShipAddressID; // 地址
    /**
     * Coupon code sent with submit. It is set from the coupon the server marks as used or from the
     * coupon screen, and it becomes null after the user declines a coupon.
     */
    String CouponID; //优惠券
    /**
     * 0 means none, 1 personal and 2 company, matching the labels set in onActivityResult. A
     * company invoice requires a non-empty InvoiceName at submit.
     */
    int InvoiceType; // 发票类型
    String InvoiceName; //抬头名称
    String TaxPayerNumber; //企业税号
    /**
     * These amount fields are copied from the last response's Amount and are the inputs
     * calPayPrice combines. youhuiquanPrice and the balance and gift-card deductions can be capped
     * or replaced inside calPayPrice itself.
     */
    double shoppingAmount; // 总价
    double ReductionAmount; // 额外减免
    /**
     * Final amount due after all deductions, including tax. The pay-way screen receives it with
     * the balance and gift-card amounts added back.
     */
    double truepayPrice; // 应付金额
    /**
     * Coupon deduction currently in use. calPayPrice may lower it to its cap, and that capped
     * value is what the pay-way screen receives.
     */
    double youhuiquanPrice; // 优惠券折扣
    /**
     * Face value the user picked. A refresh uses it to restore youhuiquanPrice after calPayPrice
     * has capped it or the server has sent a different discount.
     */
    double selectedCouponAmount; // 所选优惠券面值
    /**
     * Order threshold for free shipping: calPayPrice adds ShippingPrice only while the amount
     * after reductions and coupon is below it.
     */
    double CarryOrderAmount; // 满多少免邮费
    double ShippingPrice; // 邮费
    double UsGiftCard; // 使用礼品卡金额
    double UsAccountPay; // 使用余额金额
    /**
     * Raw item maps from the intent, sent as ItemList in both the refresh and the submit bodies.
     * On buy-now, the coupon screen gets Quantity and ID from the first entry.
     */
    List<HashMap> itemList; // 商品数据
    /**
     * Compared against the resultCode, not the requestCode, of a PayWayAtv return, where it
     * triggers a full refresh.
     */
    int gift_activity_rq = 20000;
    /**
     * Initial count from the intent. The goods label is replaced by the summed product quantities
     * once a response lists products.
     */
    String goodsNum = "0"; // 商品数量
    boolean isBuyFast; // 是否立即购买
    int IsReduction; // 活动商品
    double ReductionAmout; // 整单满减
    /**
     * Products in package order. It is filled during refresh and serialized for OrderGoodsListAtv,
     * and it stays empty until a response with an address and products arrives.
     */
    List<ShoppingCHeckOutOrderBean.Data.ShopCartProduct> productList; // 用于查看所有商品
    /**
     * Sum of per-product tax from the last cross-border response. It stays 0 for ordinary orders
     * and is added into truepayPrice in both shipping cases.
     */
    double allTax;// 总税收
    @BindView(R.id.div_package)
    LinearLayout div_package;// 存放包裹
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;


    //------ 跨境 ---------
    @BindView(R.id.v_reductionAmount)
    TextView v_reductionAmount;// 活动折扣金额

    @BindView(R.id.div_idcard)
    View divIdcard;
    @BindView(R.id.btn_idcardmod)
    View btn_idcardmod;
    @BindView(R.id.edt_idcard)
    ClearEditText edtIdcard;
    @BindView(R.id.btn_idcardsave)
    TextView btn_idcardsave;
    @BindView(R.id.div_crossborder_tips)
    View div_crossborder_tips;
    @BindView(R.id.tv_idcard_msg)
    TextView tv_idcard_msg;

    /**
     * Customs hint shown under the ID-card area. It is chosen on each cross-border response from
     * whether the account already has real-name data.
     */
    String idcardMsg = "";

    /**
     * Reads the launch extras and shows a provisional payable before the network answers. It also
     * sets cross-border visibility, starts the first refresh, and wires the ID-card edit, save and
     * validation listeners.
     */
    @Override
    public void operateView() {
        super.operateView();
        productList = new ArrayList<>();
        // 订单金额
        String payable = getIntent().getStringExtra("payable");
        // 0 means an ordinary order. Any other value shows the ID-card area and hides the invoice
        // row, and 1 also wires the tips close button and shows the tips after each refresh.
        CrossBorder = getIntent().getIntExtra("CrossBorder", 0); // 是否是跨境
        goodsNum = getIntent().getStringExtra("goodsNum"); // 商品数量
        // Passed through unchanged as IsReduction in the submit body.
        IsReduction = getIntent().getIntExtra("IsReduction", 0); // 是否是活动商品
        // Chooses the buy-now refresh endpoint, IsPurchaseNow in the submit body, and the extras
        // for the coupon screen.
        isBuyFast = getIntent().getBooleanExtra("isBuyFast", false); // 是否是立即购买
        // Used only for the provisional display below. A refresh overwrites the reduction label
        // with the server's ReductionAmount.
        ReductionAmout = getIntent().getDoubleExtra("ReductionAmout", 0); // 整单满减
        itemList = (List) getIntent().getSerializableExtra("itemList");
        //计算出实付金额：订单金额-整单满减优惠金额（如有）
        v_reductionAmount.setText("-\uFFE5" + S.moneyNumFormat(S.fiveUpDouble(ReductionAmout)));
        // Provisional amount until the response arrives. For example, payable "￥120.00" with
        // ReductionAmout 20 shows 100.00 after rounding through S.fiveUpDouble.
        vTruePayOut.setText(S.moneyNumFormat(S.fiveUpDouble(Double.parseDouble(payable.replace("￥", "")) - ReductionAmout)));

        vGoods.setText(goodsNum + "件商品");
        vTotalPrice.setText(payable);

        //跨境--证件号码
        if (CrossBorder == 0) {
            divIdcard.setVisibility(View.GONE);
            v_taxation_title.setVisibility(View.GONE);
            vTaxation.setVisibility(View.GONE);

        } else {
            divIdcard.setVisibility(View.VISIBLE);
            // Cross-border orders take no invoice, and onClick also ignores taps on the invoice
            // row while CrossBorder is non-zero.
            divInvoiceInformation.setVisibility(View.GONE);
            if (CrossBorder == 1) {
                //跨境
                findViewById(R.id.bb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        div_crossborder_tips.setVisibility(View.GONE);
                    }
                });
            }
        }

        //确定初始状态，加载过程中没有地址情况下
        div_address_add.setVisibility(View.GONE);
        div_address_opt.setVisibility(View.GONE);

        dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP2;
        // First load. ShipAddressID is still null here, so the request carries no chosen address.
        refreshData(0);

        // Unlocks the saved ID number for editing and puts the cursor at its end; a successful
        // save locks it again.
        btn_idcardmod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_idcardmod.setVisibility(View.GONE);
                btn_idcardsave.setVisibility(View.VISIBLE);
                edtIdcard.setEnabled(true);
                edtIdcard.setClearIconVisible(true);
                edtIdcard.setSelection(edtIdcard.getText().length());
            }
        });
        btn_idcardsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID number is saved against a contact, so saving needs the address id that
                // the last refresh picked or the list screen returned.
                if (TextUtils.isEmpty(ShipAddressID)) {
                    showToast("请选择地址");

                } else {
                    Map<String, String> pm = new HashMap<>();
                    pm.put("CustomerID", getUserData().getCustomerID());
                    pm.put("ContactorID", ShipAddressID);
                    // Uppercased, matching the uppercased text that the watcher and the submit
                    // check validate.
                    pm.put("IDCard", edtIdcard.getText().toString().toUpperCase());

                    // The request runs on the io scheduler and its result is handled on the main
                    // thread, so the view changes below happen on the UI thread.
                    RetrofitClient.getRetrofitBiz().ShoppingUpdateIDCard(pm).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), true) {
                        @Override
                        public void onNext(Response<BaseBean> bean) {
                            super.onNext(bean);
                            try {
                                if (bean.body() != null) {
                                    // Only code 0 locks the field. Other codes leave it editable
                                    // and show the server's message, and a null body changes
                                    // nothing.
                                    if (bean.body().getCode() == 0) {
                                        btn_idcardmod.setVisibility(View.VISIBLE);
                                        btn_idcardsave.setVisibility(View.GONE);
                                        edtIdcard.setEnabled(false);
                                        edtIdcard.setClearIconVisible(false);
                                    } else {
                                        OrderBalanceAtv.this.showToast(bean.body().getDesc());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        // Keeps the save button enabled only while S.IDCardValidate returns "ok" for the
        // uppercased text. If the validator throws, the button keeps its previous state.
        edtIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String rstr = S.IDCardValidate(s.toString().toUpperCase());
                    if ("ok".equals(rstr)) {
                        btn_idcardsave.setEnabled(true);
                    } else {
                        btn_idcardsave.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Set from the intent in operateView before the first refresh reads it.
     */
    int CrossBorder;

    /**
     * 刷新查询结算数据
     */
    void refreshData(int flag) {
        // The body carries the customer, the cross-border value under two keys, the current
        // ShipAddressID and the items. Gson serializes the map, including itemList, as JSON.
        Map pm = new HashMap();
        pm.put("CustomerID", getUserData().getCustomerID());
        pm.put("CrossBorder", CrossBorder);
        pm.put("isCrossBorder", CrossBorder);


        pm.put("ShipAddressID", ShipAddressID);
        pm.put("ItemList", itemList);

        String param = S.gson().toJson(pm);

        String url = "";
        // Buy-now and cart checkouts use different endpoints, but the response is parsed into the
        // same bean.
        if (isBuyFast) {
            url = "UIProduct/PurchaseNowV2";
        } else {
            url = "Shopping/CheckOutOrderV5";
        }

        HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true, "",
                dialogLoadingType) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Cleared before parsing so a response without a default address leaves no stale
                // id. It is set again only inside the default-address loop below.
                ShipAddressID = null;

                // Every later refresh uses the HTTP1 dialog style.
                dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP1;
                try {
                    bean = S.gson().fromJson(responseString, ShoppingCHeckOutOrderBean.class);

                    // A null bean, or a code-0 response with null data, changes nothing beyond the
                    // two fields already reset above.
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {

                                // For cross-border orders the tips panel reappears on each refresh
                                // (type 1 only), and the ID-card area and hint follow IsRealName:
                                // 1 hides the area, any other value shows it.
                                if (CrossBorder != 0) { //根据是否支持跨境来显示或隐藏证件号码
                                    if (CrossBorder == 1) {
                                        //跨境提示
                                        div_crossborder_tips.setVisibility(View.VISIBLE);
                                    }
                                    if (bean.getData().getIsRealName() == 1) {
                                        //如果存在实名，则收货人版块证件号隐藏
                                        divIdcard.setVisibility(View.GONE);
                                        idcardMsg = "温馨提示：为了保障顺利清关，使用支付宝支付时，请使用与优选商城实名信息相符的账号进行支付！";
                                    } else {
                                        //如果不存在实名，则收货人版块证件号显示
                                        divIdcard.setVisibility(View.VISIBLE);

                                        idcardMsg = "重要提示：根据海关规定，支付人实名信息与收货人实名信息必须保持一致。为了避免因海关核验不通过而导致退货，请大家遵照执行，敬请谅解！";
                                    }
                                    tv_idcard_msg.setText(idcardMsg);
                                } else {
                                    div_crossborder_tips.setVisibility(View.GONE);
                                }

                                CarryOrderAmount = bean.getData().getCarryOrderAmount();

                                List<ShoppingCHeckOutOrderBean.Data.Address> address = bean.getData().getAddress();
                                ShoppingCHeckOutOrderBean.Data.Amount amount = bean.getData().getAmount();

                                //地址集合为空则显示添加地址，否则显示默认地址信息
                                if (address.size() >= 1) {
                                    div_address_add.setVisibility(View.GONE);

                                    divAddressInfo.setVisibility(View.VISIBLE);

                                    div_address_opt.setVisibility(View.GONE);

                                    // Only the first address with IsDefault 1 is shown and chosen.
                                    // If none is flagged, the info panel is visible but
                                    // ShipAddressID stays null, and submit will ask for an
                                    // address.
                                    for (ShoppingCHeckOutOrderBean.Data.Address addr : bean.getData().getAddress()) {
                                        if (addr.getIsDefault() == 1) {

                                            ShipAddressID = addr.getContactorID();

                                            vTrueName.setText(addr.getTrueName());
                                            String tmpMb = "";
                                            if (!TextUtils.isEmpty(addr.getMobile())) {
                                                // Masks the middle four digits of any 3+4+4 digit
                                                // run; for example, "12345678901" becomes
                                                // "123****8901". A number without such a run is
                                                // shown unchanged.
                                                tmpMb = addr.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})",
                                                        "$1****$2");
                                            }
                                            // 身份证
                                            if (TextUtils.isEmpty(addr.getIDCard())) {
                                                btn_idcardmod.setVisibility(View.GONE);
                                                btn_idcardsave.setVisibility(View.VISIBLE);
                                                edtIdcard.setText("");
                                                edtIdcard.setEnabled(true);
                                            } else {
                                                btn_idcardmod.setVisibility(View.VISIBLE);
                                                btn_idcardsave.setVisibility(View.GONE);
                                                edtIdcard.setText(addr.getIDCard());
                                                edtIdcard.setEnabled(false);
                                                edtIdcard.setClearIconVisible(false);
                                            }


                                            vMobilde.setText(tmpMb);
                                            vAddress.setText(addr.getProvinceName() + " " + addr.getCityName()
                                                    + " " + addr.getCityZoneName() + " " + addr.getAddress());
                                            break;
                                        }
                                    }
                                    //****商品****
                                    if (bean.getData().getShopCartProduct() != null && bean.getData().getShopCartProduct().size() > 0) {
                                        //--------获取商品数量---------
                                        int totalNum = 0;
                                        for (ShoppingCHeckOutOrderBean.Data.ShopCartProduct s : bean.getData().getShopCartProduct()) {
                                            totalNum += s.getNum();
                                        }
                                        vGoods.setText(totalNum + "件商品");
                                        //-------end-商品数量---------

                                        //------包裹有序列表-------
                                        Set<String> packageSet = new LinkedHashSet<>();
                                        List<ShoppingCHeckOutOrderBean.Data.ShopCartProduct> list = new ArrayList<>();
                                        for (ShoppingCHeckOutOrderBean.Data.ShopCartProduct shopCartProduct :
                                                bean.getData().getShopCartProduct()) {
                                            packageSet.add(shopCartProduct.getPackage());
                                            list.add(shopCartProduct);
                                        }
                                        // For each package, this inflates a header, adds one image
                                        // per product in that package, and marks the package's
                                        // products for OrderGoodsListAtv. For example, products in
                                        // packages A, B, A give the set [A, B]; package A gets
                                        // products 0 and 2, with the head flag on 0 and the foot
                                        // flag plus the fee total on 2.
                                        Iterator<String> productObj = packageSet.iterator();
                                        int packageNum = 1;
                                        int footFlagIndex = 0;
                                        // Clearing first keeps repeated refreshes from stacking
                                        // package views and duplicating productList entries.
                                        div_package.removeAllViews();
                                        productList.clear();
                                        while (productObj.hasNext()) {
                                            String packageName = productObj.next();
                                            View packageView = LayoutInflater.from(getContext()).inflate(R.layout.order_balance_package_item, null);
                                            TextView v_packagename = packageView.findViewById(R.id.v_packagename);
                                            LinearLayout div_goodslist = packageView.findViewById(R.id.div_goodslist);
                                            // Ordinary orders number packages "包裹1", "包裹2" and so
                                            // on, while cross-border orders show the package name
                                            // from the response.
                                            if (CrossBorder == 0) {
                                                v_packagename.setText("包裹" + packageNum);
                                            } else {
                                                v_packagename.setText(packageName);
                                            }

                                            double singleDriverMoney = 0;
                                            int pn = 0;
                                            for (int i = 0; i < list.size(); i++) {
                                                ShoppingCHeckOutOrderBean.Data.ShopCartProduct productObj2 = list.get(i);
                                                // Appending "" turns a null package name into "null"
                                                // on both sides, so products without a package are
                                                // grouped together instead of throwing.
                                                if ((packageName + "").equals(productObj2.getPackage() + "")) {
                                                    productObj2.setPackageNum(packageNum);
                                                    // pn records that this package's first product has
                                                    // already been flagged as the head.
                                                    if (pn == 0) {
                                                        productObj2.setHasHead(true);
                                                        pn = 1;
                                                    }
                                                    productList.add(productObj2);
                                                    View imageLy = LayoutInflater.from(getContext()).inflate(R.layout.order_balance_package_imgview_item, null);
                                                    ImageView imageView = imageLy.findViewById(R.id.img);
                                                    F.loadImgGoodsDefault(productObj2.getImageUrl(), imageView);
                                                    div_goodslist.addView(imageLy);
                                                    // Ends as the index of the package's last matching
                                                    // product, which receives the foot flag and the
                                                    // summed fee below.
                                                    footFlagIndex = i;
                                                    singleDriverMoney += productObj2.getProductCalFee();
                                                }
                                            }
                                            div_package.addView(packageView);
                                            packageNum++;

                                            // list and productList hold the same product objects,
                                            // so these flags appear in the serialized productList.
                                            list.get(footFlagIndex).setHasFoot(true);
                                            list.get(footFlagIndex).setProductCalFeeTotal(singleDriverMoney);
                                        }
                                        //------end 包裹有序列表结束-------


                                        //-----税费------
                                        if (CrossBorder != 0) {
                                            double totalTax = 0;
                                            for (ShoppingCHeckOutOrderBean.Data.ShopCartProduct c : bean.getData().getShopCartProduct()) {
                                                totalTax += c.getTax();
                                            }
                                            vTaxation.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(totalTax)));
                                            allTax = totalTax;

                                        }
                                    }//End---商品--


                                    // The availability hint is written only while neither balance
                                    // nor gift card is chosen, so the label set by calPayPrice for
                                    // a chosen method is not overwritten.
                                    if (IsBalance == 0 && IsGiftCard == 0) {
                                        if (bean.getData().getUsAcc() > 0) {
                                            vPayWay.setText("有可用余额");
                                        } else if (bean.getData().getUsGiftCard() > 0) {
                                            vPayWay.setText("有可用礼品卡");
                                        } else {
                                            vPayWay.setText("无可用余额和礼品卡");
                                        }
                                    }

                                    //****费用***
                                    if (amount != null) {
                                        vTotalPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getShoppingAmount())));
                                        v_reductionAmount.setText("-\uFFE5" + S.moneyNumFormat(S.fiveUpDouble(amount.getReductionAmount())));
                                        vFreight.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getShippingPrice())));
                                        //优惠信息
                                        if (isUseDiscount == -1) {
                                            vDiscount.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getDiscount())));
                                            youhuiquanPrice = amount.getDiscount();
                                        } else if (isUseDiscount == 1) {
                                            youhuiquanPrice = selectedCouponAmount;
                                        }

                                        // Balance and gift-card amounts follow the server only
                                        // while the user has not chosen to use them; once chosen,
                                        // the values from PayWayAtv and calPayPrice are kept.
                                        if (IsBalance == 0) {
                                            vAccountBalance.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getUsAccountPay())));
                                            UsAccountPay = amount.getUsAccountPay();
                                        }

                                        if (IsGiftCard == 0) {
                                            v_gift.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getUsGiftCard())));
                                            UsGiftCard = amount.getUsGiftCard();
                                        }

                                        // The server's payment amount is shown only in the plain
                                        // case. calPayPrice at the end of this branch recomputes
                                        // truepayPrice and the label anyway.
                                        if (TextUtils.isEmpty(CouponID) && IsBalance == 0 && IsGiftCard == 0) {
                                            vTruePayOut.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getPaymentAmount())));
                                            truepayPrice = amount.getPaymentAmount();
                                        }

                                        shoppingAmount = amount.getShoppingAmount();
                                        ShippingPrice = amount.getShippingPrice();
                                        ReductionAmount = amount.getReductionAmount();
                                    }
                                    //***优惠券**
                                    if (bean.getData().getCoupon() != null && bean.getData().getCoupon().size() > 0) {
                                        divDiscountInfo.setVisibility(View.VISIBLE);
                                        for (ShoppingCHeckOutOrderBean.Data.Coupon coupon : bean.getData().getCoupon()) {
                                            // With isUseDiscount at -1, the first coupon flagged
                                            // IsUsed becomes the chosen one. Otherwise the label
                                            // is refreshed only for the coupon matching the user's
                                            // CouponID.
                                            if (isUseDiscount == -1) {
                                                if (coupon.getIsUsed() == 1) {
                                                    vDiscountInfo.setText(S.moneyNumFormat(S.fiveUpDouble(coupon.getCouponAmount())) + "元优惠券");
                                                    CouponID = coupon.getCouponCode();

                                                    //计算优惠券折扣
                                                    youhuiquanPrice = coupon.getCouponAmount();
                                                    break;
                                                }
                                            } else {
                                                // After declining, CouponID is null, so equals
                                                // returns false for every coupon and the "不使用优惠券"
                                                // label stays.
                                                if (coupon.getCouponCode().equals(CouponID)) {
                                                    vDiscountInfo.setText(S.moneyNumFormat(S.fiveUpDouble(coupon.getCouponAmount())) + "元优惠券");
                                                    CouponID = coupon.getCouponCode();
                                                }
                                            }
                                        }
                                    } else {
                                        vDiscountInfo.setText("无可用优惠券");
                                    }

                                    // Recomputes the coupon cap, the deductions, free shipping and
                                    // the payable from the values just stored.
                                    calPayPrice();
                                } else {
                                    // 地址为空功能区
                                    div_address_add.setVisibility(View.VISIBLE);
                                    divAddressInfo.setVisibility(View.GONE);
                                    div_address_opt.setVisibility(View.GONE);

                                    // 运费
                                    vFreight.setText("￥0.00");
                                    // 身份证信息
                                    divIdcard.setVisibility(View.GONE); //有地址才显示身份证信息

                                    OrderBalanceAtv.this.showToast("请添加地址信息");

                                }
                            }
                        } else {
                            OrderBalanceAtv.this.showToast(bean.getDesc());
                            // A message containing "不支持配送" means delivery to this address is not
                            // supported, so the screen stays open with the change-address panel.
                            // Any other error closes the screen.
                            if (!TextUtils.isEmpty(bean.getDesc()) && bean.getDesc().contains("不支持配送")) {
                                // 显示不支持配送区域样式
                                div_address_opt.setVisibility(View.VISIBLE);
                                divAddressInfo.setVisibility(View.GONE);
                                div_address_add.setVisibility(View.GONE);

                                divIdcard.setVisibility(View.GONE);
                            } else {
                                // 其他错误时退出
                                OrderBalanceAtv.this.finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged; the dialog-type switch and the cleared
                    // address id have already taken effect.
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                ShipAddressID = null;
                dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP1;
            }
        });
    }

    ShoppingSubmitBean shoppingSubmitBean;

    /**
     * Handles row taps and submit. Most rows open a child screen with a request code that
     * onActivityResult matches.
     */
    @OnClick({R.id.div_address_add, R.id.div_address_info, R.id.div_address_opt, R.id.div_goods_info, R.id
            .div_discount_info, R.id.div_invoice_information, R.id.div_pay_way, R.id.btn_submit, R.id.v_whether_present,
            R.id
                    .v_use})
    public void onClick(View view) {
        switch (view.getId()) {
            // A break inside the try leaves the switch, so each failed check ends the tap with
            // only a toast.
            case R.id.btn_submit:
                // 验证收货地址、身份证信息和发票抬头后提交订单
                try {

                    if (TextUtils.isEmpty(ShipAddressID)) {
                        showToast("请选择收货地址");
                        break;
                    }

                    //跨境通道，判断当前收货人的身份证信息
                    String idCard = edtIdcard.getText().toString().trim();
                    // The field text is read on both paths; for real-name accounts it is replaced
                    // by an empty string before sending.
                    idCard = idCard.toUpperCase();

                    if (CrossBorder != 0) {//跨境
                        // Cross-border submits always carry 63 and ordinary ones 60, overriding
                        // whatever PayWayAtv returned.
                        PayTypeID = 63;// 跨境支付标识

                        if (bean.getData().getIsRealName() == 1) {
                            //实名
                            idCard = "";
                        } else {
                            //需要验证身份证号码
                            if (TextUtils.isEmpty(idCard)) {
                                showToast("身份证号不能为空");
                                break;
                            }
                            // An enabled field means the number was typed but not saved through
                            // ShoppingUpdateIDCard, so the order is not sent.
                            if (edtIdcard.isEnabled()) {
                                showToast("请先填写并保存收货人的身份证信息");
                                break;
                            }
                            //验证格式是否正确
                            try {
                                // If the validator throws a ParseException, the stack trace is
                                // printed and the submit continues.
                                String rstr = S.IDCardValidate(idCard);
                                if (!"ok".equals(rstr)) {
                                    showToast(rstr);
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        PayTypeID = 60; // 非跨境支付
                    }

                    //如果选择了公司且公司名称为空，则提示填写
                    if (InvoiceType == 2 && TextUtils.isEmpty(InvoiceName)) {
                        showToast("发票抬头不能为空");
                        break;
                    }

                    // The submit body combines the address, the ship type and IsDivide from the
                    // last response with the user's coupon, balance, gift-card, invoice and remark
                    // choices. No amounts are sent.
                    Map object = new HashMap();
                    object.put("CustomerID", getUserData().getCustomerID());
                    object.put("ShippingAddressID", ShipAddressID);
                    object.put("ShippingTypeID", bean.getData().getShipType().getShipTypeId());
                    object.put("PayTypeID", PayTypeID);// 支付方式标识
                    object.put("CouponCode", CouponID); //优惠券代码
                    object.put("IsBalance", IsBalance); //上一页面选择的是否使用余额 1是0否
                    object.put("IsGiftCard", IsGiftCard); //上一页面选择的是否使用礼品卡 1是0否
                    object.put("IsInviter", IsInviter); //上一页面选择的是否使用邀请人优惠 1是0否
                    object.put("IdCardNum", idCard);//身份证号
                    // IdCardName is the receiver name currently shown.
                    object.put("IdCardName", vTrueName.getText().toString());//姓名
                    object.put("Remark", edtMark.getText().toString());//备注
                    object.put("InvoiceType", InvoiceType);//发票类型
                    object.put("InvoiceName", InvoiceName);//发票抬头
                    object.put("TaxPayerNumber", TaxPayerNumber);//纳税人识别码
                    object.put("isCrossBorder", CrossBorder);
                    object.put("CrossBorder", CrossBorder);

                    object.put("ItemList", itemList); // 所有商品
                    object.put("IsDivide", bean.getData().getIsDivide());
                    object.put("IsReduction", IsReduction);
                    if (isBuyFast) {
                        object.put("IsPurchaseNow", 1); //是否是立即购买 1是0否
                    } else {
                        object.put("IsPurchaseNow", 0); //是否是立即购买 1是0否
                    }

                    final String jsonParams = S.gson().toJson(object);
                    // On code 0 with data, the returned payment amount decides the next screen.
                    // Other codes show the server text and leave this screen open.
                    HttpClient.post("Shopping/submitV5", jsonParams, new StringHttpResponseHandler
                            (getContext(), true) {
                        @Override
                        public void onSuccess(final int statusCode, final Header[] headers, final String
                                responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                shoppingSubmitBean = S.gson().fromJson(responseString,
                                        ShoppingSubmitBean.class);
                                if (shoppingSubmitBean != null) {
                                    if (shoppingSubmitBean.getCode() == 0) {
                                        if (shoppingSubmitBean.getData() != null) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("orderNo", shoppingSubmitBean.getData().getOrdersCode()); // 商户订单
                                            params.put("order_id", shoppingSubmitBean.getData().getOrdersID() + ""); // 商户订单
                                            params.put("total_price", shoppingSubmitBean.getData().getPaymentAmount() + ""); // 价格
                                            params.put("pay_money", shoppingSubmitBean.getData().getPaymentAmount() + ""); // 价格
                                            params.put("pay_type", PayTypeID + ""); // 类型


                                            // 支付金额小于等于0，不需要支付

                                            if (shoppingSubmitBean.getData().getPaymentAmount() <= 0) {
                                                OrderBalanceAtv.this.startActivity(PaySuccessActivity.class, params);
                                                OrderBalanceAtv.this.finish();
                                            } else {
                                                // Otherwise the payment screen opens with request
                                                // code 54321, and its return is handled at the end
                                                // of onActivityResult.
                                                Intent intent = new Intent(OrderBalanceAtv.this.getContext(),
                                                        PayCommAtv.class);
                                                intent.putExtra("orderCode", shoppingSubmitBean.getData()
                                                        .getOrdersCode());// 商户订单
                                                intent.putExtra("paymentAmount", shoppingSubmitBean.getData()
                                                        .getPaymentAmount());// 价格

                                                // 订单id
                                                intent.putExtra("orderId", shoppingSubmitBean.getData().getOrdersID() + "");
                                                intent.putExtra("CrossBorder", CrossBorder);
                                                //是否需要实名信息（身份信息）
                                                intent.putExtra("IsRealName", bean.getData().getIsRealName());

                                                OrderBalanceAtv.this.startActivityForResult(intent, 54321);
                                            }
                                        }
                                    } else {
                                        OrderBalanceAtv.this.showToast(shoppingSubmitBean.getDesc());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString,
                                              Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.div_address_add:
                // 添加收货地址
                Intent intent = new Intent(getContext(), AddressAddAtv.class);
                OrderBalanceAtv.this.startActivityForResult(intent, AddressAddAtvRq);
                break;
            case R.id.div_address_info:
                // 地址详情或进入地址选择界面
                intent = new Intent(getContext(), AddressListAtv.class);
                OrderBalanceAtv.this.startActivityForResult(intent, AddressListAtvRq);
                break;
            // The unsupported-area panel opens the same address list as the info panel, so either
            // choice comes back through AddressListAtvRq.
            case R.id.div_address_opt:
                // 地址不支持操作
                intent = new Intent(getContext(), AddressListAtv.class);
                OrderBalanceAtv.this.startActivityForResult(intent, AddressListAtvRq);
                break;
            // productList is filled only when a response had an address and products, so an empty
            // list prompts for an address.
            case R.id.div_goods_info:
                //---------商品列表--------
                if (productList.size() < 1) {
                    showToast("请选择收货地址");
                } else {
                    intent = new Intent(getContext(), OrderGoodsListAtv.class);
                    intent.putExtra("goodsList", S.gson().toJson(productList));
                    startActivity(intent);
                }
                break;
            case R.id.div_discount_info:
                // 优惠信息

                if (IsGiftCard == 1) {
                    showToast("优惠券不能与礼品卡同时使用");
                } else {
                    intent = new Intent(getContext(), MyAvailableDiscountWelfareAtv.class);
                    // bean must already be loaded here. The current coupon list is passed as JSON
                    // only when it is non-empty.
                    if (bean.getData() != null) {
                        if (bean.getData().getCoupon() != null && bean.getData().getCoupon().size() > 0) {
                            intent.putExtra("Coupon", S.gson().toJson(bean.getData().getCoupon()));
                        }
                    }
                    // Any non-zero CrossBorder value is sent as 1.
                    intent.putExtra("CrossBorder", (CrossBorder > 0 ? 1 : 0));
                    if (isBuyFast) {
                        intent.putExtra("IsPurchaseNow", 1);
                        //立即购买时取第一个商品
                        if (itemList != null && itemList.size() > 0) {
                            Map map = itemList.get(0);
                            intent.putExtra("Num", map.get("Quantity") + "");
                            intent.putExtra("ProductItemID", map.get("ID") + "");
                        }
                    } else {
                        intent.putExtra("IsPurchaseNow", 0);
                    }
                    OrderBalanceAtv.this.startActivityForResult(intent, MyAvailableDiscountWelfareAtvRq);
                }
                break;
            case R.id.div_invoice_information:
                // Tapping the invoice row does nothing on cross-border orders.
                if (CrossBorder == 0) {
                    // 发票信息
                    intent = new Intent(getContext(), InvoiceInfomationAtv.class);
                    intent.putExtra("InvoiceType", InvoiceType);
                    intent.putExtra("InvoiceName", InvoiceName);
                    intent.putExtra("TaxPayerNumber", TaxPayerNumber);
                    OrderBalanceAtv.this.startActivityForResult(intent, InvoiceInfomationAtvRq);
                }
                break;
            case R.id.div_pay_way:
                // 支付方式
                if (bean != null && bean.getData() != null && bean.getData().getAddress().size() >= 1) {

                    // Amount before balance and gift card. For example, 200 goods, 20 reduction, a
                    // 50 coupon and 10 shipping give 140.
                    double goodsPriceWithReduction = shoppingAmount - ReductionAmount - youhuiquanPrice + ShippingPrice;
                    double UsAcc = bean.getData().getUsAcc();
                    double usableGiftCard = bean.getData().getUsGiftCard();

                    intent = new Intent(getContext(), PayWayAtv.class);
                    intent.putExtra("PayTypeID", PayTypeID); // 支付方式
                    intent.putExtra("UsGiftCard", usableGiftCard); // 礼品卡金额
                    intent.putExtra("UsAcc", UsAcc);

                    intent.putExtra("CrossBorder", CrossBorder);//是否跨境
                    intent.putExtra("IsBalance", IsBalance);
                    intent.putExtra("IsGiftCard", IsGiftCard);
                    intent.putExtra("IsInviter", IsInviter);

                    intent.putExtra("youhuiquanPrice", youhuiquanPrice);
                    intent.putExtra("CouponCode", CouponID); // 优惠券

                    intent.putExtra("goodsPriceWithReduction", goodsPriceWithReduction);
                    intent.putExtra("ShippingPrice", ShippingPrice);
                    //该项金额包含税费
                    intent.putExtra("truepayPrice", truepayPrice + UsAccountPay + UsGiftCard);
                    intent.putExtra("CarryOrderAmount", CarryOrderAmount);
                    OrderBalanceAtv.this.startActivityForResult(intent, PayWayAtvRq);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AddressAddAtvRq) {
            if (resultCode == RESULT_OK) {
                // The new address is not read from data here; the refresh sends ShipAddressID as
                // the last response left it.
                refreshData(1); // 地址改变，更新数据
            }
        } else if (requestCode == AddressListAtvRq) {
            if (resultCode == RESULT_OK) {
                // 如果收货地址改变，重新计算费用
                if (data != null) {
                    // The chosen id goes into the refresh body. The response then clears it and
                    // sets it again only from the address flagged default.
                    ShipAddressID = data.getStringExtra("ShipAddressID");
                } else {
                    ShipAddressID = null;
                }
                refreshData(1); // 地址改变，更新数据
            }
        } else if (requestCode == MyAvailableDiscountWelfareAtvRq) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // 1 chooses a coupon and 0 declines. Any other value keeps the current choice
                    // but still applies the returned list and recomputes.
                    int isUseDicount = data.getIntExtra("isUseDicount", -1);
                    if (isUseDicount == 1) {
                        CouponID = data.getStringExtra("CouponID");
                        youhuiquanPrice = data.getDoubleExtra("Amount", 0);
                        selectedCouponAmount = youhuiquanPrice;
                        vDiscountInfo.setText(S.moneyNumFormat(S.fiveUpDouble(youhuiquanPrice)) + "元优惠券");
                        isUseDiscount = 1;
                    } else if (isUseDicount == 0) {
                        CouponID = null;
                        youhuiquanPrice = 0;
                        vDiscountInfo.setText("不使用优惠券");
                        isUseDiscount = 0;
                    }

                    //保存满足条件的优惠券
                    String couponJson = data.getStringExtra("getCouponList");
                    if (!TextUtils.isEmpty(couponJson)) {
                        List<ShoppingCHeckOutOrderBean.Data.Coupon> couponList = S.gson().fromJson(couponJson,
                                new com.google.gson.reflect.TypeToken<List<ShoppingCHeckOutOrderBean.Data.Coupon>>() {
                                }.getType());
                        for (int i = 0; i < couponList.size(); i++) {
                            bean.getData().getCoupon().add(couponList.get(i));
                        }

                    }
                    calPayPrice();
                } else {
                    // A RESULT_OK without data drops the coupon code but leaves youhuiquanPrice
                    // and isUseDiscount as they were.
                    CouponID = null;
                }
            }
        } else if (requestCode == InvoiceInfomationAtvRq) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    InvoiceType = data.getIntExtra("InvoiceType", 0);
                    InvoiceName = data.getStringExtra("InvoiceName");
                    TaxPayerNumber = data.getStringExtra("TaxPayerNumber");
                } else {
                    // Without data the invoice falls back to none, and TaxPayerNumber keeps its
                    // earlier value.
                    InvoiceName = "";
                    InvoiceType = 0;
                }

                if (InvoiceType == 0) {
                    vInvoice.setText("无需发票");
                } else if (InvoiceType == 1) {
                    vInvoice.setText("个人");
                } else if (InvoiceType == 2) {
                    vInvoice.setText("公司：" + InvoiceName);
                }
            }
        } else if (requestCode == PayWayAtvRq) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    PayTypeID = data.getIntExtra("PayTypeID", 0);

                    IsBalance = data.getIntExtra("IsBalance", 0);
                    IsGiftCard = data.getIntExtra("IsGiftCard", 0);
                    IsInviter = data.getIntExtra("IsInviter", 0);

                    // Balance and gift card exclude each other here: choosing one zeroes the
                    // other's amount. The chosen amount is a starting value that calPayPrice then
                    // caps against the amount due.
                    if (IsBalance == 1) {
                        UsAccountPay = data.getDoubleExtra("AbleUsAcc", 0); // 选择的余额
                        UsGiftCard = 0; // 选择的礼品卡
                    } else if (IsGiftCard == 1) {
                        UsGiftCard = data.getDoubleExtra("AbleUsGiftCard", 0); // 选择的礼品卡金额
                        UsAccountPay = 0;
                    } else {
                        if (bean.getData().getUsAcc() > 0) {
                            vPayWay.setText("有可用余额");
                        } else if (bean.getData().getUsGiftCard() > 0) {
                            vPayWay.setText("有可用礼品卡");
                        } else {
                            vPayWay.setText("无可用余额和礼品卡");
                        }

                        UsGiftCard = 0; // 礼品卡设置为默认值
                        UsAccountPay = 0; // 余额设置为默认值
                    }

                    calPayPrice();
                } else {
                    PayTypeID = -1;
                    IsBalance = 0;
                    IsGiftCard = 0;
                    IsInviter = 0;
                }
            }

            else if (resultCode == gift_activity_rq) {
                refreshData(1); // 刷新订单数据
            }
        } else if (requestCode == 54321) {
            if (resultCode == RESULT_OK) {
                if (shoppingSubmitBean != null) {

                    Intent intent2 = new Intent(getContext(), MyOrderDetailAtv23.class);
                    intent2.putExtra("orderId", shoppingSubmitBean.getData().getOrdersID() + "");
                    intent2.putExtra("orderStatus", "1");
                    startActivity(intent2);
                }
            }
            finish();
        }
    }


    /**
     * 计算支付金额
     */
    void calPayPrice() {
        double goodsPricelast = 0;
/********************************享受优惠信息逻辑*****************************************/
        if (youhuiquanPrice <= 0) {
            //...什么都不用做
        } else {
            //设置折后金额
            double goodsPrice = shoppingAmount - ReductionAmount;
            if (CrossBorder == 0) {
                //非保税区可抵消金额为商品金额（不含邮费）与优惠券面值中较小的一个。
                if (youhuiquanPrice > goodsPrice) {
                    youhuiquanPrice = goodsPrice;
                }
            } else {
                // Cross-border coupons cover at most half of the floored price. For example,
                // goodsPrice 180.6 and a 100 coupon exceed 90.3, so the coupon becomes 180 / 2 =
                // 90.0.
                double clprice = Math.floor(goodsPrice);
                if (youhuiquanPrice > (goodsPrice/2)) {
                    //只支持半额抵销
                    youhuiquanPrice = clprice/2.0;
                }
            }
        }

        // 计算实际支付金额
        goodsPricelast = shoppingAmount - ReductionAmount - youhuiquanPrice;
        if (goodsPricelast < CarryOrderAmount) {//需要邮费
            goodsPricelast += ShippingPrice;

        }
        if (IsBalance == 1) { // 使用余额
            if (CrossBorder != 0) {
                // 跨境时余额最多抵消金额的一半
                double clprice = Math.floor(goodsPricelast);
                if (bean.getData().getUsAcc() > (goodsPricelast/2)) {
                    UsAccountPay = clprice/2.0;
                } else {
                    UsAccountPay = bean.getData().getUsAcc();
                }
            } else {
                // Ordinary orders use the smaller of the available balance and the amount due; for
                // example, 300 available against 130 due uses 130. This replaces the AbleUsAcc
                // amount from PayWayAtv.
                if (bean.getData().getUsAcc() > goodsPricelast) { // 取金额较小的一方
                    UsAccountPay = goodsPricelast;
                } else {
                    UsAccountPay = bean.getData().getUsAcc();
                }
            }
        }

        // Same capping rules for the gift card. Because a PayWayAtv result zeroes the other
        // deduction, at most one of the two is normally non-zero.
        if (IsGiftCard == 1) { // 使用礼品卡
            if (CrossBorder != 0) {
                double clprice = Math.floor(goodsPricelast);
                if (bean.getData().getUsGiftCard() > (goodsPricelast/2)) { // 跨境时礼品卡最多抵消金额的一半
                    UsGiftCard = clprice/2.0;
                } else {
                    UsGiftCard = bean.getData().getUsGiftCard();
                }
            } else {
                if (bean.getData().getUsGiftCard() > goodsPricelast) { // 取金额较小的一方
                    UsGiftCard = goodsPricelast;
                } else {
                    UsGiftCard = bean.getData().getUsGiftCard();
                }
            }
        }

        // Same threshold test as for goodsPricelast, inverted, so shipping is in truepayPrice
        // exactly when it was in goodsPricelast; tax is added in both cases. For example, 200 + 0
        // tax - 20 - 50 - 0 - 130 = 0.
        if (shoppingAmount - ReductionAmount - youhuiquanPrice >= CarryOrderAmount) {
            //达到免邮金额，不添加邮费
            truepayPrice = shoppingAmount + allTax - ReductionAmount - youhuiquanPrice - UsGiftCard - UsAccountPay;
            vFreight.setText("￥0.00");
        } else {
            //未达到免邮金额，加上邮费
            truepayPrice = shoppingAmount + ShippingPrice + allTax - ReductionAmount - youhuiquanPrice - UsGiftCard - UsAccountPay;
            vFreight.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(ShippingPrice)));
        }

        // Labels are rounded through S.fiveUpDouble, while the stored doubles are not rounded.
        vTruePayOut.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(truepayPrice)));
        vDiscount.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(youhuiquanPrice)));
        vAccountBalance.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(UsAccountPay)));
        v_gift.setText("-￥" + S.moneyNumFormat(S.fiveUpDouble(UsGiftCard)));


        // 用于拼接支付方式标题
        StringBuffer payWayTitle = new StringBuffer();
        if (PayTypeID == 60) {
            if (IsBalance == 1) {
                payWayTitle.append("余额");
            } else if (IsGiftCard == 1) {
                payWayTitle.append("礼品卡");
            }
        } else if (PayTypeID == 63) {
            if (IsBalance == 1) {
                payWayTitle.append("余额");
            } else if (IsGiftCard == 1) {
                payWayTitle.append("礼品卡");
            }
        } else if (PayTypeID == 61) {
            if (IsBalance == 1) {
                payWayTitle.append("余额");
            } else if (IsGiftCard == 1) {
                payWayTitle.append("礼品卡");
            }
        } else if (PayTypeID == 62) {
            if (IsBalance == 1) {
                payWayTitle.append("余额");
            } else if (IsGiftCard == 1) {
                payWayTitle.append("礼品卡");
            }
        } else {
            if (IsBalance == 1) {
                payWayTitle.append("已使用余额");
            } else if (IsGiftCard == 1) {
                payWayTitle.append("已使用礼品卡");
            }
        }

        // An empty title leaves the existing pay-way label, such as the availability hint, in
        // place.
        if (!"".equals(payWayTitle.toString())) {
            vPayWay.setText(payWayTitle.toString());
        }

    }
}
