/*
 * Shows the coupons usable for a checkout, lets the user redeem a code into that list, and hands
 * the choice back to the calling screen as an activity result. operateView reads the intent extras
 * and the JSON coupon list, then builds an adapter over list. click handles the redeem dialog and
 * the no-coupon button, and onBackPressed covers a plain exit. A redeemed coupon goes into both
 * list, for display, and getCouponList, which every exit serializes to JSON under "getCouponList"
 * so the caller learns what was added.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.OrderBalancePromotionBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingCHeckOutOrderBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 可用优惠券
 */
@AtyFragInject(title = "可用优惠券", viewId = R.layout.my_avaukabke_discount_welfare_atv)
public class MyAvailableDiscountWelfareAtv extends BaseAty {

    /**
     * Anonymous adapter built in operateView; the redeem callback calls notifyDataSetChanged on it
     * after inserting a row.
     */
    RecyclerView.Adapter<DiscountWelfareViewHolder> discountWelfareViewHolderAdapter;
    /**
     * Rows shown, in display order; a redeemed coupon is inserted at index 0.
     */
    List<ShoppingCHeckOutOrderBean.Data.Coupon> list;
    /**
     * Holds only coupons redeemed on this screen; serialized into every result so the caller can
     * merge them.
     */
    List<ShoppingCHeckOutOrderBean.Data.Coupon> getCouponList;
    @BindView(R.id.recycler_view)
    SRecyclerView recyclerView;
    boolean isGetCoupon;
    @BindView(R.id.v_edit)
    TextView v_edit;
    /**
     * Equals 1 when the checkout is a direct purchase; only then are ProductItemID and Num read
     * and sent with a redeem request.
     */
    int IsPurchaseNow;
    String ProductItemID;
    String Num;
    int CrossBorder;
    int pageNum = 1;
    boolean isShow = true;
    /**
     * Kept in a field so the network callback can dismiss the dialog after a successful check.
     */
    AlertDialog alertDialog;


    @Override
    public void operateView() {
        super.operateView();
        v_edit.setVisibility(View.VISIBLE);
        v_edit.setText("兑换");
        String Coupon = getIntent().getStringExtra("Coupon");
        CrossBorder = getIntent().getIntExtra("CrossBorder", 0);
        IsPurchaseNow = getIntent().getIntExtra("IsPurchaseNow", 0);
        if (IsPurchaseNow == 1) {
            ProductItemID = getIntent().getStringExtra("ProductItemID");
            Num = getIntent().getStringExtra("Num");
        }

        getCouponList = new ArrayList<>();
        // The caller passes the available coupons as a JSON array string; a null or empty extra
        // gives an empty list instead of a parse.
        if (TextUtils.isEmpty(Coupon)) {
            list = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass captures the generic element type, which Gson needs
            // in order to build Coupon objects.
            Type type = new TypeToken<ArrayList<ShoppingCHeckOutOrderBean.Data.Coupon>>() {
            }.getType();
            list = S.gson().fromJson(Coupon, type);
        }
        discountWelfareViewHolderAdapter = new RecyclerView.Adapter<DiscountWelfareViewHolder>() {
            @Override
            public DiscountWelfareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the row root's XML layout params, so the next
                // line sets full width (-1) and wrap-content height (-2) by hand.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.youhui_item, null);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                DiscountWelfareViewHolder discountWelfareViewHolder = new DiscountWelfareViewHolder(inflate);
                return discountWelfareViewHolder;
            }

            @Override
            public void onBindViewHolder(DiscountWelfareViewHolder holder, int position) {
                try {
                    ShoppingCHeckOutOrderBean.Data.Coupon coupon = list.get(position);
                    final String Title = coupon.getTitle();
                    String Description = coupon.getDescription();
                    String BeginDate = coupon.getBeginDate();
                    String EndDate = coupon.getEndDate();
                    final double Amount = coupon.getCouponAmount();
                    double OrderAmountLimit = coupon.getOrderAmountLimit();
                    // Whole amounts print without decimals, e.g. 20.0 becomes "20"; fractional
                    // amounts go through S.fiveUpDouble and then S.discardZero.
                    if (Amount % 1 != 0) {
                        holder.tvYouhuiMoney.setText(S.discardZero(S.fiveUpDouble(Amount)));
                    } else {
                        holder.tvYouhuiMoney.setText("" + ((int) Amount));
                    }
                    // A limit of zero or below shows the no-threshold label. Otherwise, for
                    // example, 100.0 shows "满100元可用", meaning usable on orders of 100 or more.
                    if (OrderAmountLimit <= 0) {
                        holder.v_des.setText("无门槛");
                    } else {
                        if (OrderAmountLimit % 1 != 0) {
                            holder.v_des.setText("满" + S.discardZero(S.fiveUpDouble(OrderAmountLimit)) + "元可用");
                        } else {
                            holder.v_des.setText(("满" + ((int) OrderAmountLimit)) + "元可用");
                        }
                    }
                    final String CouponID = coupon.getCouponCode();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:ss:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                    // Both dates must parse with the first pattern before they are reformatted as
                    // year.month.day. A parse failure throws to the catch below, which leaves the
                    // rest of this row, including its click listener, unset.
                    String bdate = sdf2.format(sdf.parse(BeginDate));
                    String edate = sdf2.format(sdf.parse(EndDate));
                    if (TextUtils.isEmpty(Description)) {
                        holder.youhuiTiaojian.setVisibility(View.GONE);
                    } else {
                        holder.youhuiTiaojian.setVisibility(View.VISIBLE);
                        holder.youhuiTiaojian.setText(Description);
                    }
                    holder.v_get.setVisibility(View.GONE);
                    holder.youhui_title_content.setText(coupon.getPromotionPlatform() == null ? "" : coupon.getPromotionPlatform() + "｜" + Title);
                    holder.youhuiDate.setText("有效期:" + bdate + "  -  " + edate);
                    // Tapping a row picks that coupon. The result carries its code, title and
                    // amount, with isUseDicount set to 1, plus the redeemed list, and then the
                    // screen closes.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("CouponID", CouponID);
                            intent.putExtra("Title", Title);
                            intent.putExtra("Amount", Amount);
                            intent.putExtra("isUseDicount", 1);
                            intent.putExtra("getCouponList", S.gson().toJson(getCouponList));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });


                } catch (Exception e) {
                    // Errors are only logged, so one malformed coupon does not stop the list from
                    // showing.
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(discountWelfareViewHolderAdapter);
        // Pull-to-refresh and load-more are off because the whole list arrives in the intent; only
        // redeeming adds rows.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

    }


    /**
     * Handles the redeem text in the title bar and the button for checking out without a coupon.
     */
    @OnClick({R.id.v_edit, R.id.btn_no_use})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.v_edit:
                View inputView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
                final EditText editText = (EditText) inputView.findViewById(R.id.edt);
                // The positive button gets a null listener here and is replaced after show().
                // getButton only returns the button once the dialog is shown, and a listener set
                // this way keeps the dialog open when the code is empty.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setMessage("兑换优惠券").setView(inputView).setPositiveButton("确定", null).setNegativeButton("取消", null);
                alertDialog = builder.create();
                alertDialog.show();
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = editText.getText().toString();
                        // An empty code only shows a toast, and the dialog stays up for another
                        // try.
                        if (TextUtils.isEmpty(code)) {
                            showToast("兑换码不能为空");
                        } else {
                            alertDialog.dismiss();
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("CustomerID", getUserData().getCustomerID());
                            requestParams.put("CouponCode", code);
                            requestParams.put("CrossBorder", CrossBorder);
                            requestParams.put("IsPurchaseNow", IsPurchaseNow);
                            if (IsPurchaseNow == 1) {
                                requestParams.put("ProductItemID", ProductItemID);
                                requestParams.put("Num", Num);
                            }
                            // The server checks the code against this order's context (customer,
                            // cross-border flag and direct-purchase item) and answers with an
                            // OrderBalancePromotionBean.
                            HttpClient.post("RestHome/CheckOrderActivationPromotion", requestParams, new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        OrderBalancePromotionBean bean = S.gson().fromJson(responseString, OrderBalancePromotionBean.class);
                                        if (bean != null) {
                                            if (bean.getCode() == 0) {
                                                if (bean.getData() != null) {
                                                    // Only status "N" adds the coupon. Any other status,
                                                    // or missing data, shows the not-usable message and
                                                    // leaves both lists unchanged.
                                                    if ("N".equals(bean.getData().getStatus())) {
                                                        // Serializing the response data and parsing it back
                                                        // as a Coupon copies each field whose JSON name the
                                                        // two bean types share.
                                                        ShoppingCHeckOutOrderBean.Data.Coupon coupon = S.gson().fromJson(S.gson().toJson(bean.getData()), ShoppingCHeckOutOrderBean.Data.Coupon.class);
                                                        // Inserting at 0 and scrolling to 0 brings the new
                                                        // coupon into view; the same object also goes into
                                                        // getCouponList for the result.
                                                        list.add(0, coupon);
                                                        discountWelfareViewHolderAdapter.notifyDataSetChanged();
                                                        getCouponList.add(coupon);
                                                        recyclerView.scrollToPosition(0);
                                                    }else{
                                                        showToast("您当前兑换的优惠券该订单不可使用，请前往我的优惠券页面查看使用条件");
                                                    }
                                                }else{
                                                    showToast("您当前兑换的优惠券该订单不可使用，请前往我的优惠券页面查看使用条件");
                                                }

                                                alertDialog.dismiss();
                                            } else {
                                                // A non-zero code shows the server's own
                                                // description.
                                                showToast(bean.getDesc());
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
                break;

            case R.id.btn_no_use:
                // Declining still returns RESULT_OK, with isUseDicount 0 and the redeemed list, so
                // the caller learns of added codes even when none is applied.
                Intent intent = new Intent();
                intent.putExtra("isUseDicount", 0);
                intent.putExtra("getCouponList", S.gson().toJson(getCouponList));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK with the redeemed list but no isUseDicount extra, so the
        // caller can tell it apart from the two explicit choices.
        Intent intent = new Intent();
        intent.putExtra("getCouponList", S.gson().toJson(getCouponList));
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    /**
     * Views for one coupon row, filled by
     * MyAvailableDiscountWelfareAtv$DiscountWelfareViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    class DiscountWelfareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.youhui_title_content)
        TextView youhui_title_content;
        @BindView(R.id.youhui_tiaojian)
        TextView youhuiTiaojian;
        @BindView(R.id.youhui_date)
        TextView youhuiDate;
        @BindView(R.id.tv_youhui_money)
        TextView tvYouhuiMoney;
        @BindView(R.id.v_get)
        TextView v_get;
        @BindView(R.id.v_des)
        TextView v_des;
        @BindView(R.id.btn_get)
        LinearLayout btn_get;

        public DiscountWelfareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
