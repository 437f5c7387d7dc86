/*
 * Shows the confirmation page for a group-buy order and submits that order. operateView reads the
 * group and its flags from the launching Intent and derives the CrossBorder level. It wires the
 * ID-card edit and save controls, then calls refreshData, which posts to
 * Shopping/GroupCheckOutOrder and fills the product, price, address and ID-card views from the
 * reply. ShipAddressID carries the chosen address between the address screens, refreshData and
 * submit: every checkout reply clears it, and a successful reply sets it again from the address
 * marked default. The submit button validates the address, the ID card and the invoice, then posts
 * Shopping/GroupSubmit as JSON. Depending on the amount due, it opens a success screen or a
 * payment screen whose result onActivityResult handles.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeGroupDetail;
import com.lx.iluxday.ui.model.bean.b.ShoppingCHeckOutOrderBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingGroupCheckOutOrderBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingGroupSubmitBean;
import com.lx.iluxday.ui.view.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * 拼团确认支付
 */
@AtyFragInject(title = "团购订单确认", viewId = R.layout.open_group_payment_atv)
public class LoveJoinOpenGroupPaymentAtv extends BaseAty {
    /**
     * Product thumbnail, loaded from the image URL in the checkout reply.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.v_goods)
    TextView v_goods;
    /**
     * Warehouse shipping label; refreshData makes it visible only when CrossBorder is nonzero.
     */
    @BindView(R.id.v_packagename)
    TextView v_packagename;
    @BindView(R.id.v_total_price)
    TextView vTotalPrice;
    @BindView(R.id.v_freight)
    TextView vFreight;
    @BindView(R.id.v_taxation_title)
    TextView v_taxation_title;
    /**
     * Tax amount; hidden together with its title when CrossBorder is 0.
     */
    @BindView(R.id.v_taxation)
    TextView vTaxation;
    @BindView(R.id.v_true_pay_out)
    TextView vTruePayOut;

    @BindView(R.id.v_true_name)
    TextView vTrueName;
    @BindView(R.id.v_mobilde)
    TextView vMobilde;
    @BindView(R.id.v_address)
    TextView vAddress;
    @BindView(R.id.v_invoice)
    TextView vInvoice;
    /**
     * Free-text order remark, sent as Remark on submit.
     */
    @BindView(R.id.edt_mark)
    EditText edt_mark;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * After a checkout reply, at most one of the three address panels is visible: this one when
     * addresses exist, the add panel when the list is empty, and the opt panel when the server
     * reports the address cannot be delivered to.
     */
    @BindView(R.id.div_address_info)
    RelativeLayout divAddressInfo;
    @BindView(R.id.div_address_add)
    View div_address_add;
    @BindView(R.id.div_address_opt)
    View div_address_opt;  //地址不支持配送
    @BindView(R.id.div_crossborder_tips) //跨境商品提示
    View div_crossborder_tips;

    @BindView(R.id.btn_idcardmod)
    View btn_idcardmod;
    @BindView(R.id.btn_idcardsave)
    TextView btn_idcardsave;
    /**
     * ID-card block. It is shown for cross-border orders unless the reply marks the buyer as
     * real-name verified, and it is hidden when there is no address or delivery is refused.
     */
    @BindView(R.id.div_idcard)
    View divIdcard;
    @BindView(R.id.edt_idcard)
    ClearEditText edtIdcard;
    /**
     * Shows idcardMsg, which switches between two notices depending on the buyer's real-name
     * status.
     */
    @BindView(R.id.tv_idcard_msg)
    TextView tv_idcard_msg;

    @BindView(R.id.div_invoice_information)
    RelativeLayout divInvoiceInformation;
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so they must
     * stay distinct from each other and from 54321, which is used for the payment screen.
     */
    int AddressAddAtvRq = 10000;
    int InvoiceInfomationAtvRq = 10001;
    int AddressListAtvRq = 10002;
    /**
     * Last parsed checkout reply. Submit and the payment-screen launch read its IsRealName.
     */
    ShoppingGroupCheckOutOrderBean bean;
    /**
     * 0 when the group is not cross-border and 1 when it is; 2 when it is cross-border and its bus
     * type is S03. Level 2 behaves like 1 for the ID card and the invoice, but it never shows
     * div_crossborder_tips.
     */
    int CrossBorder;
    /**
     * Sent as IsLeaderAmount. 0 selects the member price; any other value selects the leader
     * price.
     */
    int IsLeader;
    /**
     * Sent to both endpoints under the key IsLeader.
     */
    int IsOpen;
    int IsRealName;
    /**
     * Set only on submit: 63 when CrossBorder is nonzero, 60 otherwise.
     */
    int PayTypeID = -1;
    /**
     * Contactor ID of the selected shipping address. While it is empty or null, both the ID-card
     * save and the submit stop with a toast.
     */
    String ShipAddressID = "";
    /**
     * Holds at most one item, rebuilt from each successful checkout reply and passed as JSON to
     * the goods list screen.
     */
    List<ShoppingCHeckOutOrderBean.Data.ShopCartProduct> productList;
    /**
     * HTTP2 for the first checkout request; both reply callbacks switch it to HTTP1, so every
     * later refresh uses that loading style.
     */
    StringHttpResponseHandler.DialogLoadingType dialogLoadingType;
    RestHomeGroupDetail.Data.Groupshopping groupshopping;
    ShoppingGroupCheckOutOrderBean.Data data;
    ShoppingGroupCheckOutOrderBean.Data.ProductInfo productInfo;
    /**
     * The default address from the last reply that had one. Submit sends its ContactorID as
     * ShippingAddressID.
     */
    AddressBean addressBean;
    ShoppingGroupSubmitBean shoppingSubmitBean;
    /**
     * 0 means no invoice, 1 personal and 2 company. Only type 2 adds InvoiceName and
     * TaxPayerNumber to the submit body, and type 2 requires a non-empty name.
     */
    int InvoiceType;
    String InvoiceName;
    String TaxPayerNumber;
    /**
     * -1 when the Intent carries no GroupCodeID; in that case submit leaves the key out.
     */
    int GroupCodeID;
    String CouponID;
    String SOType;
    //身份证提示信息
    String idcardMsg = "";

    @Override
    public void operateView() {
        super.operateView();
        // There is no null check. The launching screen must put a Groupshopping under
        // groupshopping, because the lines below and refreshData dereference it.
        groupshopping = (RestHomeGroupDetail.Data.Groupshopping) getIntent().getSerializableExtra("groupshopping");
        IsLeader = getIntent().getIntExtra("IsLeader", 0);
        IsOpen = getIntent().getIntExtra("IsOpen", 0);
        GroupCodeID = getIntent().getIntExtra("GroupCodeID", -1);
        SOType = getIntent().getStringExtra("SOType");
        IsRealName = getIntent().getIntExtra("IsRealName", 0);
        productList = new ArrayList<>();
        // Example: IsCrossBorder 1 with bus type S03 gives 2, IsCrossBorder 1 with any other bus
        // type gives 1, and IsCrossBorder 0 gives 0.
        if (groupshopping.getIsCrossBorder() == 1 && "S03".equals(groupshopping.getBusType())) {
            CrossBorder = 2;
        } else {
            CrossBorder = groupshopping.getIsCrossBorder();
        }
        // Non-cross-border orders need neither the ID card nor the tax line, and they keep the
        // invoice choice.
        if (CrossBorder == 0) {
            divIdcard.setVisibility(View.GONE);
            v_taxation_title.setVisibility(View.GONE);
            vTaxation.setVisibility(View.GONE);
        } else {
            if (CrossBorder == 1) {
                // Only at level 1 can the view with id bb dismiss the cross-border tips, matching
                // the fact that refreshData shows those tips only at level 1.
                findViewById(R.id.bb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        div_crossborder_tips.setVisibility(View.GONE);
                    }
                });
            }
            divIdcard.setVisibility(View.VISIBLE);
            // onClick opens the invoice screen only when CrossBorder is 0, so InvoiceType stays 0
            // for cross-border orders.
            divInvoiceInformation.setVisibility(View.GONE);
        }
        //页面初始化
        div_address_add.setVisibility(View.GONE);
        div_address_opt.setVisibility(View.GONE);

        dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP2;
        // The argument is 0 for the first load and 1 for reloads after an address screen returns.
        refreshData(0);

        // Unlocks the stored ID card for editing, swaps to the save button and moves the cursor to
        // the end of the text.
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
        // Saves the typed ID card against the selected address. The button is enabled only while
        // the text passes S.IDCardValidate, as the watcher below enforces.
        btn_idcardsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ShipAddressID)) {
                    showToast("请选择地址");
                } else {
                    Map<String, String> pm = new HashMap<String, String>();
                    pm.put("CustomerID", getUserData().getCustomerID());
                    pm.put("ContactorID", ShipAddressID);
                    // Upper-cased, the same form the watcher validates and submit sends.
                    pm.put("IDCard", edtIdcard.getText().toString().toUpperCase());
                    RetrofitClient.getRetrofitBiz().ShoppingUpdateIDCard(pm)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), true) {
                                @Override
                                public void onNext(Response<BaseBean> bean) {
                                    super.onNext(bean);
                                    try {
                                        if (bean.body() != null) {
                                            // Code 0 locks the field and restores the modify
                                            // button, which lets submit pass its saved-card check.
                                            // Any other code shows the server Desc and leaves the
                                            // field editable. A null body is ignored.
                                            if (bean.body().getCode() == 0) {
                                                //保存成功
                                                btn_idcardmod.setVisibility(View.VISIBLE);
                                                btn_idcardsave.setVisibility(View.GONE);
                                                edtIdcard.setEnabled(false);
                                                edtIdcard.setClearIconVisible(false);
                                            } else {
                                                showToast(bean.body().getDesc());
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

        edtIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String rstr;
                try {
                    // Runs on every text change. Only the exact result "ok" enables saving, and an
                    // exception leaves the button's state unchanged.
                    rstr = S.IDCardValidate(s.toString().toUpperCase());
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
     * Rebuilds the page from Shopping/GroupCheckOutOrder. It sends the group, the quantity, the
     * cross-border level, both leader flags and the current ShipAddressID.
     */
    void refreshData(int flag) {
        RequestParams params = new RequestParams();
        params.put("ProductItemID", groupshopping.getProductItemID());
        // The quantity is always the group's LimitNum.
        params.put("Num", groupshopping.getLimitNum());
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("IsCrossBorder", CrossBorder);
        params.put("CrossBorder", CrossBorder);
        params.put("IsLeaderAmount", IsLeader);
        params.put("IsLeader", IsOpen);
        // ShipAddressID is read here, when the request is built, and so before the reply callback
        // clears it.
        params.put("ShipAddressID", ShipAddressID);
        params.put("GroupShoppingID", groupshopping.getGroupShoppingID());
        HttpClient.post("Shopping/GroupCheckOutOrder", params, new StringHttpResponseHandler(getContext(), true, "", dialogLoadingType) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Cleared on every reply. The success path sets it again only from an address with
                // IsDefault 1, so without such an address submit stays blocked until one is
                // picked.
                ShipAddressID = null;
                dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP1;
                try {
                    // Parse or view errors anywhere below are caught and only logged.
                    bean = S.gson().fromJson(responseString, ShoppingGroupCheckOutOrderBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                data = bean.getData();
                                productInfo = bean.getData().getProductInfo();

                                if (productInfo != null) {
                                    // Copies the group product into the cart-product shape so that
                                    // OrderGoodsListAtv can receive it as a one-item list.
                                    ShoppingCHeckOutOrderBean.Data.ShopCartProduct shopCartProduct = new ShoppingCHeckOutOrderBean.Data.ShopCartProduct();
                                    shopCartProduct.setProductName(productInfo.getProductName());
                                    shopCartProduct.setImageUrl(productInfo.getImageUrl());
                                    shopCartProduct.setNum(productInfo.getLimitNum());
                                    shopCartProduct.setSpec(productInfo.getSpec());
                                    shopCartProduct.setWarehouseName(productInfo.getWarehouseName());
                                    if (CrossBorder == 0) {
                                        shopCartProduct.setCrossBorder(0);
                                        div_crossborder_tips.setVisibility(View.GONE);
                                    } else {
                                        if (CrossBorder == 1) {
                                            div_crossborder_tips.setVisibility(View.VISIBLE);
                                        }
                                        // Level 2 is stored as 1 here; onClick overwrites it with
                                        // the real CrossBorder before the list is sent.
                                        shopCartProduct.setCrossBorder(1);
                                        // A real-name verified buyer needs no ID card, so the
                                        // block is hidden and only the payment-account notice is
                                        // shown.
                                        if (bean.getData().getIsRealName() == 1) {
                                            //已实名，不需要填写身份证信息
                                            divIdcard.setVisibility(View.GONE);
                                            idcardMsg = "温馨提示：为了保障顺利清关，使用支付宝支付时，请使用与示例商城实名信息相符的账号进行支付！";
                                        } else {
                                            //未实名，需要填写身份证信息
                                            divIdcard.setVisibility(View.VISIBLE);
                                            idcardMsg = "重要提示：根据海关规定，支付人实名信息与收货人实名信息必须保持一致。为了避免因海关核验不通过而导致退货，请大家遵照执行，敬请谅解！";
                                        }
                                        tv_idcard_msg.setText(idcardMsg);
                                    }
                                    // The label is the warehouse name followed by the word for
                                    // "ships".
                                    shopCartProduct.setPackage(productInfo.getWarehouseName() + "发货");
                                    shopCartProduct.setBusType(productInfo.getBusType());
                                    shopCartProduct.setProductID(productInfo.getProductID());
                                    shopCartProduct.setProductCode(productInfo.getProductCode());
                                    shopCartProduct.setHasHead(true);
                                    shopCartProduct.setHasFoot(true);
                                    shopCartProduct.setPackageNum(1);
                                    // IsLeader 0 takes the member price and any other value takes
                                    // the leader price.
                                    if (IsLeader == 0) {
                                        shopCartProduct.setPrice(productInfo.getMemberPrice());
                                    } else {
                                        shopCartProduct.setPrice(productInfo.getLeaderPrice());
                                    }
                                    // Clearing before adding keeps exactly one item across
                                    // repeated refreshes.
                                    productList.clear();
                                    productList.add(shopCartProduct);
                                    F.loadImgGoodsDefault(productInfo.getImageUrl(), img);
                                    // For example, a LimitNum of 2 shows "2件商品".
                                    v_goods.setText(productInfo.getLimitNum() + "件商品");
                                    if (CrossBorder != 0) {
                                        v_packagename.setVisibility(View.VISIBLE);
                                        v_packagename.setText(productInfo.getWarehouseName() + "发货");
                                    }
                                }
                                ShoppingGroupCheckOutOrderBean.Data.Amount amount = bean.getData().getAmount();
                                // Each amount passes through S.fiveUpDouble and then
                                // S.moneyNumFormat and is prefixed with the yuan sign. If Amount
                                // is null, the previous texts stay.
                                if (amount != null) {
                                    //商品总价
                                    vTotalPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getShoppingAmount())));
                                    //运费
                                    vFreight.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getShippingPrice())));
                                    //实付
                                    vTruePayOut.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(amount.getPaymentAmount())));
                                }
                                // At least one address shows the info panel. Only the first entry
                                // with IsDefault 1 is displayed and selected; if none is marked
                                // default, the panel keeps its earlier text and ShipAddressID
                                // stays null.
                                List<AddressBean> address = bean.getData().getAddress();
                                if (address.size() >= 1) {
                                    div_address_add.setVisibility(View.GONE);
                                    divAddressInfo.setVisibility(View.VISIBLE);
                                    div_address_opt.setVisibility(View.GONE);
                                    for (AddressBean a : bean.getData().getAddress()) {
                                        if (a.getIsDefault() == 1) {
                                            addressBean = a;
                                            ShipAddressID = addressBean.getContactorID() + "";
                                            vTrueName.setText(a.getTrueName());
                                            String tmpMb = "";
                                            if (!TextUtils.isEmpty(a.getMobile())) {
                                                // Masks the middle four digits of the first 11-digit
                                                // run, so 13812345678 becomes 138****5678. A number
                                                // without such a run is shown unchanged.
                                                tmpMb = a.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                                            }

                                            // With no stored ID card the field starts empty and
                                            // editable, with the save button. A stored card is
                                            // shown locked, with the modify button.
                                            if (TextUtils.isEmpty(a.getIDCard())) {
                                                btn_idcardmod.setVisibility(View.GONE);
                                                btn_idcardsave.setVisibility(View.VISIBLE);
                                                edtIdcard.setText("");
                                                edtIdcard.setEnabled(true);
                                            } else {
                                                btn_idcardmod.setVisibility(View.VISIBLE);
                                                btn_idcardsave.setVisibility(View.GONE);
                                                edtIdcard.setText(a.getIDCard());
                                                edtIdcard.setEnabled(false);
                                                edtIdcard.setClearIconVisible(false);
                                            }
                                            vMobilde.setText(tmpMb);
                                            // Province, city, district and street are joined by
                                            // single spaces.
                                            vAddress.setText(a.getProvinceName() + " " + a.getCityName() + " " + a.getCityZoneName() + " " + a.getAddress());
                                            break;
                                        }
                                    }
                                } else {
                                    // An empty address list shows the add panel, zero freight and
                                    // no ID block, and asks the user to add an address.
                                    div_address_add.setVisibility(View.VISIBLE);
                                    divAddressInfo.setVisibility(View.GONE);
                                    div_address_opt.setVisibility(View.GONE);
                                    vFreight.setText("￥0.00");
                                    divIdcard.setVisibility(View.GONE);
                                    showToast("请添加地址信息");
                                }
                            }
                        } else {
                            // On a nonzero code the Desc is shown. If it says the address cannot
                            // be delivered to, the page stays with the change-address panel; any
                            // other error closes the screen.
                            showToast(bean.getDesc());
                            if (!TextUtils.isEmpty(bean.getDesc()) && bean.getDesc().contains("不支持配送")) {
                                div_address_opt.setVisibility(View.VISIBLE);
                                divAddressInfo.setVisibility(View.GONE);
                                div_address_add.setVisibility(View.GONE);
                                divIdcard.setVisibility(View.GONE);
                            } else {
                                finish();
                            }

                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so a bad reply leaves the views as they were.
                    Log.d(this.getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // The failure path resets the same two fields as the success path, so the next
                // request uses HTTP1 and ShipAddressID is null.
                ShipAddressID = null;
                dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP1;
            }
        });
    }

    /**
     * Handles taps on the views listed in the annotation, dispatching on the view id.
     */
    @OnClick({2131296562, 2131296584, 2131296591, 2131296588, 2131296464, 2131296561, 2131296563, 2131296578})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.div_address_add:
                intent = new Intent(getContext(), AddressAddAtv.class);
                // The result comes back under AddressAddAtvRq, and onActivityResult reloads the
                // checkout.
                startActivityForResult(intent, AddressAddAtvRq);
                break;
            case R.id.div_address_info:
                // Tapping the shown address or the not-deliverable panel opens the same address
                // list. Its result carries the picked ShipAddressID.
                intent = new Intent(getContext(), AddressListAtv.class);
                startActivityForResult(intent, AddressListAtvRq);
                break;
            case R.id.div_address_opt:
                intent = new Intent(getContext(), AddressListAtv.class);
                startActivityForResult(intent, AddressListAtvRq);
                break;
            case R.id.div_goods_info:
                // Does nothing until a reply has filled the list. Each item is given the real
                // level, including 2, before it is serialized.
                if (productList.size() >= 1) {
                    for (ShoppingCHeckOutOrderBean.Data.ShopCartProduct item : productList) {
                        item.setCrossBorder(CrossBorder);
                    }
                    intent = new Intent(getContext(), OrderGoodsListAtv.class);
                    intent.putExtra("goodsList", S.gson().toJson(productList));
                    startActivity(intent);
                }
                break;
            case R.id.div_invoice_information:
                // The invoice screen receives the current choice so it can show it again, and only
                // non-cross-border orders reach it.
                if (CrossBorder == 0) {
                    intent = new Intent(getContext(), InvoiceInfomationAtv.class);
                    intent.putExtra("InvoiceType", InvoiceType);
                    intent.putExtra("InvoiceName", InvoiceName);
                    intent.putExtra("TaxPayerNumber", TaxPayerNumber);
                    startActivityForResult(intent, InvoiceInfomationAtvRq);
                }
                break;
            case R.id.btn_submit:
                try {
                    // Checks run in this order, and each failure shows a toast and stops. First
                    // the address; then, for cross-border buyers who are not real-name verified,
                    // the ID card (non-empty, saved and valid); then the company invoice title.
                    if (TextUtils.isEmpty(ShipAddressID)) {
                        showToast("请选择收货地址");
                        break;
                    }
                    //身份证
                    String IdCardNum = edtIdcard.getText().toString().trim().toUpperCase();
                    if (CrossBorder != 0) {
                        // Cross-border orders always use pay type 63 and all others 60.
                        PayTypeID = 63;
                        if (bean.getData().getIsRealName() == 1) { //已实名
                            // Real-name verified buyers send an empty IdCardNum.
                            IdCardNum = "";
                        } else {
                            if (TextUtils.isEmpty(IdCardNum)) {
                                showToast("身份证号不能为空");
                                break;
                            } else if (edtIdcard.isEnabled()) {
                                showToast("请先填写并保存收货人的身份证信息");
                                break;
                            } else {
                                try {
                                    // Any result other than "ok" is shown as the toast text. A
                                    // ParseException is only printed, and the submit goes on.
                                    String rstr = S.IDCardValidate(IdCardNum);
                                    if (!"ok".equals(rstr)) {
                                        showToast(rstr);
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        PayTypeID = 60;
                    }
                    if (InvoiceType == 2 && TextUtils.isEmpty(InvoiceName)) {
                        showToast("发票抬头不能为空");
                        break;
                    }
                    // The body is a JSON object built from this map. IdCardName is taken from the
                    // displayed receiver name.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("CustomerID", getUserData().getCustomerID());
                    params.put("IsCrossBorder", CrossBorder);
                    params.put("CrossBorder", CrossBorder);
                    params.put("ShippingAddressID", addressBean.getContactorID());
                    params.put("PayTypeID", PayTypeID);
                    params.put("IdCardNum", IdCardNum);
                    params.put("IdCardName", vTrueName.getText().toString());
                    params.put("Remark", edt_mark.getText().toString());
                    params.put("InvoiceType", InvoiceType);
                    if (2 == InvoiceType) {
                        params.put("InvoiceName", InvoiceName);
                        params.put("TaxPayerNumber", TaxPayerNumber);
                    }
                    // SOType is always sent as the string "1".
                    params.put("SOType", "1");
                    params.put("ShippingTypeID", data.getShipType().getShipTypeId());
                    params.put("GroupShoppingID", groupshopping.getGroupShoppingID());
                    params.put("IsLeaderAmount", IsLeader);
                    params.put("IsLeader", IsOpen);
                    // Included only when the Intent supplied a GroupCodeID.
                    if (GroupCodeID != -1) {
                        params.put("GroupCodeID", GroupCodeID);
                    }
                    // ProductInfo is a one-element list holding the group product's LimitNum and
                    // ProductItemID.
                    List<Map> goodsList = new ArrayList<>();
                    Map map = new HashMap<>();
                    map.put("Num", productInfo.getLimitNum());
                    map.put("ProductItemID", productInfo.getProductItemID());
                    goodsList.add(map);
                    params.put("ProductInfo", goodsList);
                    String pjson = S.gson().toJson(params);
                    HttpClient.post("Shopping/GroupSubmit", pjson, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                shoppingSubmitBean = S.gson().fromJson(responseString, ShoppingGroupSubmitBean.class);
                                if (shoppingSubmitBean != null) {
                                    if (shoppingSubmitBean.getCode() == 0) {
                                        // A payment amount of zero or less goes straight to
                                        // PaySuccessAtv and closes this screen. A larger amount
                                        // opens PayCommAtv for request 54321, which
                                        // onActivityResult handles.
                                        if (shoppingSubmitBean.getData().getPaymentAmount() <= 0) {
                                            Intent intent = new Intent(getContext(), PaySuccessAtv.class);
                                            intent.putExtra("orderId", shoppingSubmitBean.getData().getOrdersID() + "");
                                            // In this branch every extra is passed as a string.
                                            // The PayCommAtv branch passes paymentAmount and
                                            // GroupCodeID with the types the bean returns.
                                            intent.putExtra("paymentAmount", shoppingSubmitBean.getData().getPaymentAmount() + "");
                                            intent.putExtra("GroupCodeID", shoppingSubmitBean.getData().getGroupCodeID() + "");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(getContext(), PayCommAtv.class);
                                            intent.putExtra("orderCode", shoppingSubmitBean.getData().getOrdersCode());
                                            intent.putExtra("paymentAmount", shoppingSubmitBean.getData().getPaymentAmount());
                                            intent.putExtra("orderId", shoppingSubmitBean.getData().getOrdersID() + "");
                                            intent.putExtra("CrossBorder", CrossBorder);
                                            intent.putExtra("IsRealName", bean.getData().getIsRealName());
                                            intent.putExtra("GroupCodeID", shoppingSubmitBean.getData().getGroupCodeID());
                                            startActivityForResult(intent, 54321);

                                        }
                                    } else {
                                        // On a nonzero code the server Desc is shown and the page
                                        // stays as it is, so the user can retry.
                                        showToast(shoppingSubmitBean.getDesc());
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(this.getClass().getSimpleName(), Log.getStackTraceString(e));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Routes results by request code. Each accepted address result reloads the checkout, so that
     * address, freight and prices follow the new choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After an address is added, ShipAddressID is still null from the last reply. The reload
        // therefore sends no chosen address and selects whatever the reply marks as default.
        if (requestCode == AddressAddAtvRq) {
            if (resultCode == RESULT_OK) {
                refreshData(1);
            }
        } else if (requestCode == AddressListAtvRq) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picked address is sent with the reload. A result without data reloads
                    // with none.
                    ShipAddressID = data.getStringExtra("ShipAddressID");
                } else {
                    ShipAddressID = null;
                }
                refreshData(1);
            }
        } else if (requestCode == InvoiceInfomationAtvRq) {
            if (resultCode == RESULT_OK) {
                // A result without data resets to type 0 with an empty name, while TaxPayerNumber
                // keeps its previous value.
                if (data != null) {
                    InvoiceType = data.getIntExtra("InvoiceType", 0);
                    InvoiceName = data.getStringExtra("InvoiceName");
                    TaxPayerNumber = data.getStringExtra("TaxPayerNumber");
                } else {
                    InvoiceName = "";
                    InvoiceType = 0;
                }
                // The label shows the invoice type; type 2 also shows the company title.
                if (InvoiceType == 0) {
                    vInvoice.setText("无需发票");
                } else if (InvoiceType == 1) {
                    vInvoice.setText("个人");
                } else if (InvoiceType == 2) {
                    vInvoice.setText("公司：" + InvoiceName);
                }
            }
        } else if (requestCode == 54321) {
            // Result from the payment screen. OK opens the order detail with orderStatus "1" when
            // an order was submitted, and every result, OK or not, then closes this screen.
            if (resultCode == RESULT_OK) {
                if (shoppingSubmitBean != null) {
                    Intent intent = new Intent(getContext(), MyOrderDetailAtv23.class);
                    intent.putExtra("orderId", shoppingSubmitBean.getData().getOrdersID() + "");
                    intent.putExtra("orderStatus", "1");
                    startActivity(intent);
                }
            }
            finish();
        }
    }
}
