/*
 * Lets the user choose which stored funds to apply to an order before paying: account balance,
 * gift card or referral cashback. Order amounts and earlier choices arrive as intent extras in
 * operateView, which replays those choices through onClick. Checking balance or gift card computes
 * the usable deduction from the goods price, CrossBorder and CarryOrderAmount. It stores that
 * deduction in AbleUsAcc or AbleUsGiftCard and lowers PayAmount. Whenever PayAmount changes while
 * cashback is checked, yaoqingfanxian asks the server for a new cashback message. Back returns the
 * flags and deductions with RESULT_OK, while activating a gift card finishes with result code
 * 20000 instead.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.util.HtmlUtil;

import org.apache.http.Header;

@AtyFragInject(title = "我的钱包", viewId = R.layout.pay_way_atv)
public class PayWayAtv extends BaseAty {

    @BindView(R.id.ck_balance)
    CheckBox ckBalance;
    @BindView(R.id.ck_return_money)
    CheckBox ckReturnMoney;
    @BindView(R.id.v_balance)
    TextView vBalance;
    @BindView(R.id.v_return_money)
    TextView v_return_money;
    @BindView(R.id.ck_gift)
    CheckBox ckGift;
    @BindView(R.id.tv_gift)
    TextView tv_gift;

    /**
     * Result code set when a gift card is activated, which keeps that exit apart from a normal
     * back press, since a back press sets RESULT_OK.
     */
    int gift_activity_rq = 20000;

    /**
     * Read with a default of -1, so when the extra is missing the test 0 != CrossBorder treats the
     * order as cross-border and the half cap applies.
     */
    int CrossBorder;
    int PayTypeID;
    int IsBalance;//是否使用余额
    int IsGiftCard;//是否使用礼品卡优惠券
    String CouponCode;
    /**
     * Total balance and gift-card funds the user holds; onClick derives the usable parts from
     * these.
     */
    double UsAcc;
    double UsGiftCard;
    double CarryOrderAmount;
    double youhuiquanPrice;
    /**
     * Order amount including shipping; ShippingPrice is subtracted from it to get the goods-only
     * base for the deduction limits.
     */
    double goodsPriceWithReduction;
    double ShippingPrice;
    double truepayPrice;

    double PayAmount;//本次支付余额
    double AbleUsAcc;//可用余额
    double AbleUsGiftCard;//可用礼品卡

    int IsInviter;//推荐返现


    @Override
    public void operateView() {
        super.operateView();

        // Missing extras fall back to 0, except CrossBorder and PayTypeID, which default to -1;
        // PayTypeID is only handed back unchanged in onBackPressed.
        CrossBorder = getIntent().getIntExtra("CrossBorder", -1);
        PayTypeID = getIntent().getIntExtra("PayTypeID", -1);
        IsBalance = getIntent().getIntExtra("IsBalance", 0);
        IsGiftCard = getIntent().getIntExtra("IsGiftCard", 0);//是否使用礼品卡
        IsInviter = getIntent().getIntExtra("IsInviter", 0);//是否使用推荐返现
        CouponCode = getIntent().getStringExtra("CouponCode");
        UsGiftCard = getIntent().getDoubleExtra("UsGiftCard", 0d);
        UsAcc = getIntent().getDoubleExtra("UsAcc", 0d);
        CarryOrderAmount = getIntent().getDoubleExtra("CarryOrderAmount", 0d);
        youhuiquanPrice = getIntent().getDoubleExtra("youhuiquanPrice", 0d);
        goodsPriceWithReduction = getIntent().getDoubleExtra("goodsPriceWithReduction", 0d);
        ShippingPrice = getIntent().getDoubleExtra("ShippingPrice", 0d);
        truepayPrice = getIntent().getDoubleExtra("truepayPrice", 0d);

        PayAmount = truepayPrice;//首次打开本页面,消费金额为 实际支付价格

        // Both labels start with nothing used and the full holding shown as remaining; the checked
        // branches of onClick later overwrite them with computed amounts.
        vBalance.setText(Html.fromHtml("本次消费可使用余额<font color='#E50112'>￥" + "0.00</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(UsAcc))));

        tv_gift.setText(Html.fromHtml("本次可用金额<font color='#E50112'>￥" + "0.00</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(UsGiftCard))));

        // Earlier selections are restored by checking the box and running the same onClick
        // handler, so validation and amounts are recomputed rather than taken from the caller.
        // Balance is replayed first, so if both flags are 1 the gift card is then rejected as not
        // combinable and left unchecked.
        if (IsBalance == 1) {
            ckBalance.setChecked(true);
            onClick(ckBalance);
        }
        if (IsGiftCard == 1) {
            ckGift.setChecked(true);
            onClick(ckGift);
        }
        // Cashback is restored last and requested once here, after PayAmount reflects any restored
        // deduction; the earlier onClick calls skip the request because ckReturnMoney is still
        // unchecked at that point.
        if (IsInviter == 1) {
            ckReturnMoney.setChecked(true);
            yaoqingfanxian(false);
        }

    }

    AlertDialog alertDialog;

    /**
     * Each click arrives after the CheckBox has already toggled, so isChecked() gives the new
     * state. A rejected selection undoes itself with setChecked(false) and returns without
     * touching PayAmount.
     */
    @OnClick({R.id.ck_balance, R.id.ck_return_money, R.id.ck_gift, R.id.btn_activaion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_gift:
                if (ckGift.isChecked()) {
                    if (0 >= UsGiftCard) {
                        showToast("没有可用的礼品卡");
                        ckGift.setChecked(false);
                        return;
                    }
                    // Gift card and balance exclude each other, and the gift card also excludes
                    // any non-empty CouponCode, so PayAmount only ever subtracts one deduction
                    // from truepayPrice.
                    if (ckBalance.isChecked()) {
                        showToast("礼品卡和余额不能同时使用");
                        ckGift.setChecked(false);
                        return;
                    }
                    if (!TextUtils.isEmpty(CouponCode)) {
                        showToast("礼品卡不能和优惠券同时使用");
                        ckGift.setChecked(false);
                        return;
                    }
                    // The limit base is the goods price without shipping, unless that falls below
                    // CarryOrderAmount, in which case shipping is added back. With
                    // goodsPriceWithReduction 80, ShippingPrice 10 and CarryOrderAmount 100, 70 <
                    // 100, so the base becomes 80.
                    double goodsPriceWithReductionTmp = goodsPriceWithReduction - ShippingPrice;//不含运费的价格
                    if (goodsPriceWithReductionTmp < CarryOrderAmount) {//不满足满使用礼品卡的金额,用总支付价格
                        goodsPriceWithReductionTmp = goodsPriceWithReduction;
                    }
                    // A cross-border order may cover at most half of the floored base. For a base
                    // of 200.6 and a card balance of 150, 150 > 100.3, so AbleUsGiftCard =
                    // floor(200.6) / 2 = 100, leaving 50. Other orders may cover the whole base.
                    if (0 != CrossBorder) {//跨境

                        if (UsGiftCard > (goodsPriceWithReductionTmp / 2)) {//返回礼品卡大于 可用的总额 ；用可用总比款/2
                            AbleUsGiftCard = (Math.floor(goodsPriceWithReductionTmp)) / 2;//可用礼品卡的 总比例

                        } else {
                            AbleUsGiftCard = UsGiftCard;
                        }
                    } else {////非跨境 全额使用
                        if (UsGiftCard > goodsPriceWithReductionTmp) {
                            AbleUsGiftCard = goodsPriceWithReductionTmp;
                        } else {
                            AbleUsGiftCard = UsGiftCard;
                        }
                    }
                    double elseUsGiftCard = UsGiftCard - AbleUsGiftCard;

                    PayAmount = truepayPrice - AbleUsGiftCard;//本次支付余额
                    tv_gift.setText(Html.fromHtml("本次可用金额<font color='#E50112'>￥" + S.moneyNumFormat(S.fiveUpDouble(AbleUsGiftCard)) + "</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(elseUsGiftCard))));

                    //如果获取了推荐返现，在勾选礼品卡的情况下，变更支付金额后重新请求服务端
                    if (ckReturnMoney.isChecked()) {
                        yaoqingfanxian(false);
                    }
                } else {
                    // Unchecking restores the full price as the amount to pay and shows the whole
                    // card balance as remaining.
                    PayAmount = truepayPrice;
                    tv_gift.setText(Html.fromHtml("本次可用金额<font color='#E50112'>￥0.00</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(UsGiftCard))));

                    //如果获取了推荐返现，变更支付金额后重新请求服务端
                    if (ckReturnMoney.isChecked()) {
                        yaoqingfanxian(false);
                    }
                }

                break;

            case R.id.ck_balance:
                if (ckBalance.isChecked()) {
                    if (0 >= UsAcc) {
                        showToast("没有可用的余额");
                        ckBalance.setChecked(false);
                        return;
                    }
                    if (ckGift.isChecked()) {
                        showToast("余额和礼品卡不能同时使用");
                        ckBalance.setChecked(false);
                        return;
                    }
                    // Same base and cap rules as the gift-card branch, applied to UsAcc. A
                    // non-cross-border order with base 200 and balance 250 gives AbleUsAcc 200 and
                    // 50 remaining.
                    double goodsPriceWithReductionTmp = goodsPriceWithReduction - ShippingPrice;
                    if (goodsPriceWithReductionTmp < CarryOrderAmount) {//不满足满使用余额的金额,用总支付价格
                        goodsPriceWithReductionTmp = goodsPriceWithReduction;
                    }
                    if (0 != CrossBorder) {//跨境

                        if (UsAcc > (goodsPriceWithReductionTmp / 2)) {
                            AbleUsAcc = (Math.floor(goodsPriceWithReductionTmp)) / 2;
                        } else {
                            AbleUsAcc = UsAcc;
                        }
                    } else {////非跨境 全额使用
                        if (UsAcc > goodsPriceWithReductionTmp) {
                            AbleUsAcc = goodsPriceWithReductionTmp;
                        } else {
                            AbleUsAcc = UsAcc;
                        }
                    }
                    double elseUsAcc = UsAcc - AbleUsAcc;

                    PayAmount = truepayPrice - AbleUsAcc;//本次支付余额
                    vBalance.setText(Html.fromHtml("本次消费可使用余额<font color='#E50112'>￥" + S.moneyNumFormat(S.fiveUpDouble(AbleUsAcc)) + "</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(elseUsAcc))));

                    //如果获取了推荐返现，在勾选余额的情况下，变更支付金额后重新请求服务端
                    if (ckReturnMoney.isChecked()) {
                        yaoqingfanxian(false);
                    }
                } else {
                    PayAmount = truepayPrice;
                    vBalance.setText(Html.fromHtml("本次消费可使用余额<font color='#E50112'>￥0.00</font>，剩余￥" + S.moneyNumFormat(S.fiveUpDouble(UsAcc))));

                    //如果获取了推荐返现，变更支付金额后重新请求服务端
                    if (ckReturnMoney.isChecked()) {
                        yaoqingfanxian(false);
                    }
                }
                break;
            case R.id.ck_return_money://是否带入推荐返现
                if (ckReturnMoney.isChecked()) {
                    yaoqingfanxian(false);
                } else {
                    // Unchecking only clears the message; no request is sent.
                    v_return_money.setText("");
                }
                break;
            case R.id.btn_activaion://礼品卡激活
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // The dialog layout holds two fields; the second, made visible here, takes the
                // card password.
                View textEntryView = inflater.inflate(R.layout.dialog_input, null);
                final EditText editText = (EditText)textEntryView.findViewById(R.id.edt);
                final EditText pwd = (EditText)textEntryView.findViewById(R.id.edt2);
                editText.setHint("请输入卡号");
                pwd.setVisibility(View.VISIBLE);
                AlertDialog.Builder ad1 = new AlertDialog.Builder(getContext());
                ad1.setMessage("激活礼品卡");
                ad1.setView(textEntryView);
                // The positive listener is attached after show() because getButton returns null
                // before then. A listener set that way does not dismiss the dialog, so it stays
                // open while a field is empty or the server rejects the card.
                ad1.setPositiveButton("确定", null);
                ad1.setNegativeButton("取消", null);
                alertDialog = ad1.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cardcode = editText.getText().toString();
                        String password = pwd.getText().toString();
                        if (TextUtils.isEmpty(cardcode)) {
                            showToast("卡号不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            showToast("密码不能为空");
                            return;
                        }
                        RequestParams params = new RequestParams();
                        params.put("CustomerID", getUserData().getCustomerID());
                        params.put("cardcode", cardcode);
                        params.put("password", password);
                        // Posts the card number and password for the logged-in customer. A code of
                        // 0 means activated; any other code shows the server's desc and leaves the
                        // dialog open.
                        HttpClient.post("Customers/ActivationGiftNCard", params, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        alertDialog.dismiss();
                                        showToast("激活成功");
                                        // Finishes with gift_activity_rq and no intent data, so
                                        // none of this screen's selections are returned along this
                                        // path.
                                        setResult(gift_activity_rq);
                                        finish();
                                    } else {
                                        showToast(bean.getDesc());
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 推荐返现
     *
     * @param isShow 是否显示加载提示
     */
    void yaoqingfanxian(boolean isShow) {
        // Sends the current PayAmount, so callers must update PayAmount before calling. The
        // response's data.Msg is shown in v_return_money with its HTML tags stripped.
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("PayAmount", Double.valueOf(PayAmount));//可用余额:消费金额-可用Acc-可用礼品卡;
        HttpClient.get("Shopping/IsInviter", params, new StringHttpResponseHandler(getContext(), isShow) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        // A malformed body, a data value that is not an object or a missing Msg
                        // throws; the exception is caught and logged, and the previous message
                        // stays shown. A missing data node is simply skipped.
                        JsonObject data = new JsonParser().parse(responseString).getAsJsonObject().getAsJsonObject("data");
                        if (data != null) {
                            String msg = data.get("Msg").getAsString();
                            v_return_money.setText(HtmlUtil.delHTMLTag(msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces the default back behaviour. The checkbox states become 0/1 flags and are returned
     * with PayTypeID and the last computed AbleUsAcc and AbleUsGiftCard under RESULT_OK (-1), then
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (ckBalance.isChecked()) IsBalance = 1;
        else
            IsBalance = 0;
        if (ckGift.isChecked()) IsGiftCard = 1;
        else IsGiftCard = 0;
        if (ckReturnMoney.isChecked()) IsInviter = 1;
        else IsInviter = 0;
        Intent intent = new Intent();
        intent.putExtra("PayTypeID", PayTypeID);
        intent.putExtra("IsBalance", IsBalance);

        intent.putExtra("IsGiftCard", IsGiftCard);
        intent.putExtra("IsInviter", IsInviter);
        intent.putExtra("AbleUsAcc", AbleUsAcc);
        intent.putExtra("AbleUsGiftCard", AbleUsGiftCard);

        setResult(-1, intent);
        finish();
    }
}
