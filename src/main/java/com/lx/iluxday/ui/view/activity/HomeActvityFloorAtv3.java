/*
 * Shows one promotional activity page as a two-column product grid. It reads an activity id from
 * the launching intent and posts it, with a fixed home-activity id, to RestHome/ADActivities/. The
 * callback parses the JSON into RestHomeADActivities, sets the toolbar title, flattens the product
 * lists of every floor into goodsList and notifies the grid adapter, which reads goodsList for
 * both its count and its rows. The adapter is created and attached before the request is sent, so
 * the callback's notifyDataSetChanged always has an adapter to refresh. Tapping a product opens
 * GoodsDetailAtv for it.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.RestHomeADActivities;
import com.lx.iluxday.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * AtyFragInject names the content layout and a single-space title; navbar_title is overwritten
 * with the activity title once the response arrives.
 */
@AtyFragInject(title = " ", viewId = R.layout.home_activity_floor_atv)
public class HomeActvityFloorAtv3 extends BaseAty {

    /**
     * Activity id sent as ADActivityID in the request; set in operateView from the intent extra or
     * the default.
     */
    int ADAtivityID;
    @BindView(R.id.l_ind)
    View l_ind;
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;

    Dialog sharedDialog;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    RestHomeADActivities bean;
    List<RestHomeADActivities.Data.ADActivityFloorList> list;
    List<RestHomeADActivities.Data.ADActivityFloorList> listInd;
    RecyclerView recycler_view_ind;
    RecyclerView.Adapter indicatorAdapter;
    RecyclerView.Adapter myViewHolderAdapter;
    int isSelect = 0;
    String bannerUrl;
    int HomeActivityID;
    int lastPosition;
    int lastOffset;

    /**
     * Products of all floors in floor order; the grid adapter's only data source, filled by the
     * request callback.
     */
    List<RestHomeADActivities.Data.ADActivityFloorList.ADProductList> goodsList=new ArrayList<>();

    @Override
    public void operateView() {
        super.operateView();
        ScreenUtils.getScreenWidth(getContext());

        // Defaults to 75 and takes the intent's ADActivityID only when it is zero or more; a
        // missing extra yields -1 and keeps the default.
        ADAtivityID = 75;
        int ADActivityID = getIntent().getIntExtra("ADActivityID", -1);
        if (ADActivityID > -1) ADAtivityID = ADActivityID;
        HomeActivityID = 77;
        isSelect = getIntent().getIntExtra("isSelect", -1);
        list = new ArrayList<>();
        listInd = new ArrayList<>();

        myViewHolderAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_activity_floor_goods_item, null);
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // Rows map one-to-one onto goodsList, so position indexes it directly.
                final RestHomeADActivities.Data.ADActivityFloorList.ADProductList gObj =goodsList.get(position);
                ImageView iv_banner = (ImageView) holder.itemView.findViewById(R.id.iv_banner);
                TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
                TextView tv_now_price = (TextView) holder.itemView.findViewById(R.id.tv_now_price);
                TextView tv_old_price = (TextView) holder.itemView.findViewById(R.id.tv_old_price);
                LinearLayout vg_goods_type_tags = (LinearLayout) holder.itemView.findViewById(R.id.vg_goods_type_tags);

                F.loadImageGoodsPicDefault(gObj.getImageUrl(), iv_banner);
                SpannableString spannableString;
                // Cross-border products get an icon before the name: the name is prefixed with two
                // spaces and the image span covers the first one, leaving the second as a gap. An
                // empty name still gives the two-space string, so the span always has a character
                // to cover.
                if (gObj.getCrossBorder() == 1) {
                    spannableString = new SpannableString(TextUtils.isEmpty(gObj.getProductName()) ? "  " : "  " + gObj.getProductName());
                    Drawable crossDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                    // ImageSpan draws the drawable within its bounds, so bounds must be set; the
                    // intrinsic size keeps the icon at its native dimensions.
                    crossDrawable.setBounds(0, 0, crossDrawable.getIntrinsicWidth(), crossDrawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(crossDrawable, ImageSpan.ALIGN_BASELINE);
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString = new SpannableString(TextUtils.isEmpty(gObj.getProductName()) ? "  " : gObj.getProductName());
                }
                tv_name.setText(spannableString);

                // A promotion price of zero or less means no promotion, so only the regular price
                // is shown. Otherwise the promotion price is the current one and the regular price
                // is shown struck through, e.g. price 199.0 with promotion 159.0 puts 159 in
                // tv_now_price and 199 in tv_old_price.
                if (gObj.getPromotionPrice() <= 0) {
                    tv_now_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(gObj.getPrice())));
                    // Visibility is set in both branches because a recycled row keeps the previous
                    // product's state.
                    tv_old_price.setVisibility(View.GONE);
                } else {
                    tv_old_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(gObj.getPrice())));
                    tv_now_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(gObj.getPromotionPrice())));
                    tv_old_price.setVisibility(View.VISIBLE);
                }
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                tv_old_price.getPaint().setAntiAlias(true);//抗锯齿

                // Labels arrive as one comma-separated string. The container is emptied before
                // refilling so a recycled row does not keep old tags, and at most four are added:
                // "A,B,C,D,E" shows A through D.
                if (!TextUtils.isEmpty(gObj.getProDisCountLabel())) {
                    String[] productlableArray = gObj.getProDisCountLabel().split(",");
                    if (productlableArray.length > 0) {
                        vg_goods_type_tags.removeAllViews();
                        vg_goods_type_tags.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0;
                         i < productlableArray.length && i < 4;
                         i++) {
                        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.tag_discount, null);
                        TextView textView = (TextView) tvTag.findViewById(R.id.tag_name);
                        textView.setText(productlableArray[i]);
                        vg_goods_type_tags.addView(tvTag);
                    }
                } else {
                    // INVISIBLE keeps the tag row's space in the layout; its old tag views stay
                    // inside, hidden, until a product with labels rebinds the row.
                    vg_goods_type_tags.setVisibility(View.INVISIBLE);
                }

                // The listener captures this row's gObj, and every rebind replaces it, so a click
                // opens the product last bound to the row; ProductID is passed as a string.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        intent.putExtra("ProductID", "" + gObj.getProductID());
                        intent.putExtra("goods_image_share_url", gObj.getImageUrl());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        };

        // Two columns per row.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycler_view.setAdapter(myViewHolderAdapter);

        RequestParams params = new RequestParams();
        params.put("ADActivityID", ADAtivityID);
        params.put("HomeActivityID", HomeActivityID);
        // Only success is handled here; onFailure adds nothing to the base handler.
        HttpClient.post("RestHome/ADActivities/", params, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                try {
                    // Any exception from parsing or from the UI updates below is caught and logged
                    // under the class name, so a malformed response does not crash the page.
                    bean = S.gson().fromJson(responseString, RestHomeADActivities.class);

                    // Only code 0 counts as success; any other code or a null data block leaves
                    // the title and grid unchanged.
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            bannerUrl = bean.getData().getBannerURL();
                            navbar_title.setText(bean.getData().getActivityTitle());
                            if (bean.getData().getADActivityFloorList() != null && bean.getData().getADActivityFloorList().size() > 0) {
                                for (int i = 0; i < bean.getData().getADActivityFloorList().size(); i++) {
                                    List<RestHomeADActivities.Data.ADActivityFloorList.ADProductList> item = bean.getData().getADActivityFloorList().get(i).getADProductList();
                                    // Products are appended in floor order; a floor whose product
                                    // list is null adds nothing.
                                    if (item != null) goodsList.addAll(item);
                                }
                                // Notified once, after all floors are merged, and only when the
                                // floor list is non-empty.
                                myViewHolderAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still showing so it is not left attached to a destroyed
        // window.
        if (sharedDialog != null && sharedDialog.isShowing()) sharedDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also closed when the activity comes back to the foreground, so a dialog left open when
        // the activity was paused is gone on resume.
        if (sharedDialog != null && sharedDialog.isShowing()) sharedDialog.dismiss();
    }
}
