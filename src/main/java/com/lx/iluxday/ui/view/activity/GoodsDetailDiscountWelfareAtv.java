/*
 * Shows a list of coupons that the calling screen passes in as JSON and lets a logged-in user
 * claim one by tapping its row. operateView parses the intent extra into couponList, and the
 * adapter reads each row from it. A claim response with code 0 marks that coupon as claimed in the
 * list and rebinds all rows. On back, the list is serialized again and returned as the activity
 * result, so the caller sees which coupons were claimed.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.GoodsDetailBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.discount_welfare_atv, title = "优惠券列表")
public class GoodsDetailDiscountWelfareAtv extends BaseAty {

    @BindView(R.id.recycler_view)
    SRecyclerView recyclerView;

    @BindView(R.id.v_edit)
    TextView v_edit;

    /**
     * Shared by the adapter, the row click callbacks that change a coupon's isGet flag, and
     * onBackPressed; stays null when no coupon extra was given.
     */
    List<GoodsDetailBean.Data.Coupon> couponList;
    RecyclerView.Adapter<DiscountWelfareViewHolder> discountWelfareViewHolderAdapter;

    @Override
    public void operateView() {
        super.operateView();
        v_edit.setText("我的优惠券");
        v_edit.setVisibility(View.VISIBLE);

        // Gson returns null for a null string, so a missing extra leaves couponList null and the
        // list empty.
        String coupon = getIntent().getStringExtra("coupon");
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds Coupon objects rather than maps.
        Type type = new TypeToken<ArrayList<GoodsDetailBean.Data.Coupon>>() {}.getType();
        couponList = S.gson().fromJson(coupon,type);

        discountWelfareViewHolderAdapter = new RecyclerView.Adapter<DiscountWelfareViewHolder>() {

            @Override
            public DiscountWelfareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout root's own params, so width
                // MATCH_PARENT (-1) and height WRAP_CONTENT (-2) are set by hand.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.youhui_item,null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                DiscountWelfareViewHolder viewHolder=new DiscountWelfareViewHolder(itemView);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(DiscountWelfareViewHolder holder, int position) {

                // Any exception, such as a date that does not match the input pattern, stops
                // binding this row at that step and is only logged.
                try {
                    final GoodsDetailBean.Data.Coupon jo=couponList.get(position);

                    int PromotionPlatformInt = jo.getPromotionPlatform();
                    String PromotionPlatform = "";
                    // Codes 1 to 3 put a platform prefix before the title; any other value leaves
                    // the title bare.
                    if (PromotionPlatformInt == 1) {
                        PromotionPlatform = "全平台｜";
                    } else if (PromotionPlatformInt == 2) {
                        PromotionPlatform = "官网｜";
                    } else if (PromotionPlatformInt == 3) {
                        PromotionPlatform = "APP专享｜";
                    }

                    String title = jo.getTitle();
                    final String BeginDate = jo.getBeginDate();
                    final String EndDate = jo.getEndDate();
                    final double Amount = jo.getCouponAmount();
                    final double OrderAmountLimit = jo.getOrderAmountLimit();

                    // A whole amount such as 50.0 is shown as "50" through the int cast; only
                    // amounts with a fraction go through the S helpers.
                    if (Amount%1!=0){
                        holder.tvYouhuiMoney.setText(S.discardZero(S.fiveUpDouble(Amount)));
                    }else {
                        holder.tvYouhuiMoney.setText(( (int) Amount)+"");
                    }

                    // A zero or negative limit means there is no minimum order; otherwise a limit
                    // of 200.0 becomes 满200元可用.
                    if (OrderAmountLimit<=0){
                        holder.v_des.setText("无门槛");
                    }else {
                        if (OrderAmountLimit%1!=0){
                            holder.v_des.setText("满"+S.discardZero(S.fiveUpDouble(OrderAmountLimit))+"元可用");
                        }else {
                            holder.v_des.setText("满"+( (int) OrderAmountLimit)+"元可用");
                        }
                    }

                    final int isGet = jo.getIsGet();
                    // Held in final locals so the click listener below can use this row's values
                    // after onBindViewHolder returns.
                    final String CouponID = jo.getCouponID() + "";

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:ss:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");

                    // Only year, month and day survive the reformat; the time part of the input is
                    // parsed and then dropped.
                    String bdate = sdf2.format(sdf.parse(BeginDate));
                    String edate = sdf2.format(sdf.parse(EndDate));

                    // 0 means the coupon has not been claimed yet
                    if (isGet==0){
                        holder.v_get.setText("立即领取");
                        holder.v_get.setBackgroundResource(R.drawable.shape_stroke_0d5dp_ce50112_solid_str_corners_15dp);
                        // A disabled itemView does not react to taps, so a claimed coupon cannot
                        // be requested again from its row.
                        holder.itemView.setEnabled(true);
                    }else {
                        holder.v_get.setText("已领取");
                        holder.v_get.setBackground(null);
                        holder.itemView.setEnabled(false);
                    }

                    holder.youhui_title_content.setText(PromotionPlatform + title);
                    holder.youhuiDate.setText("有效期:"+bdate+"  -  "+edate);

                    // A new listener is set on each bind because recycled rows show other coupons.
                    // It captures jo, so a response updates the list entry itself and that change
                    // reaches onBackPressed.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getUserData() == null) {
                                Intent intent = new Intent(getContext(), LoginAtv.class);
                                startActivity(intent);
                            } else {
                                RequestParams params = new RequestParams();
                                if (getUserData() != null) {
                                    params.put("Customerid", getUserData().getCustomerID());
                                }
                                params.put("CouponID", CouponID);
                                HttpClient.post("RestHome/BindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        // The base handler's onSuccess runs before this response
                                        // is parsed.
                                        super.onSuccess(statusCode, headers, responseString);
                                        if (!TextUtils.isEmpty(responseString)) {
                                            try {
                                                jo.setIsGet(1);
                                                JSONObject joObj = JSON.parseObject(responseString);
                                                int code = joObj.getIntValue("code");
                                                // Code 0 is success: the server's data.Msg is shown,
                                                // and notifyDataSetChanged rebinds every row, so
                                                // this one reads 已领取 and becomes disabled.
                                                if (code == 0) {
                                                    String msg = joObj.getJSONObject("data").getString("Msg");
                                                    showToast(msg);
                                                    jo.setIsGet(1);
                                                    discountWelfareViewHolderAdapter.notifyDataSetChanged();
                                                } else {
                                                    String desc = joObj.getString("desc");
                                                    String msg = desc;
                                                    // With no desc a generic failure text is shown.
                                                    // Otherwise the message comes from data.Msg, or from
                                                    // desc when there is no data.
                                                    if (TextUtils.isEmpty(desc)) {
                                                        msg = "领券失败";
                                                    } else {
                                                        msg = joObj.getJSONObject("data") != null ? joObj.getJSONObject("data").getString("Msg") : desc;
                                                    }
                                                    showToast(msg);
                                                }
                                            } catch (Exception e) {
                                                // A body that is not JSON, or a code 0 reply without
                                                // a data object, ends here with a debug log and no
                                                // toast.
                                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    });
                }catch (Exception e){
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));

                }
            }

            @Override
            public int getItemCount() {
                // Guards against the null list left by a missing extra.
                return couponList == null? 0 : couponList.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(discountWelfareViewHolderAdapter);
        // Refresh and load-more are turned off because this screen never requests more coupons;
        // the list holds only those passed in.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Non-static inner holder; ButterKnife.bind fills its fields through the
     * DiscountWelfareViewHolder binding class.
     */
    class DiscountWelfareViewHolder extends RecyclerView.ViewHolder{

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
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Opens the user's own coupon list when logged in, otherwise the login screen.
     */
    @OnClick({R.id.v_edit}) public void click(View v){
        switch (v.getId()){
            case R.id.v_edit:{
                if (getUserData() != null) {
                    Intent intent = new Intent(getContext(), MyDiscountWelfareAtv.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any parsed list is returned, even an unchanged one, so the caller gets RESULT_OK with
        // the current isGet flags; finish() takes the place of the default back handling.
        if (couponList!=null){
            Intent intent = new Intent();
            intent.putExtra("coupon", S.gson().toJson(couponList));
            setResult(RESULT_OK, intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
