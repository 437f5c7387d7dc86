/*
 * Shows the delivery tracking for one order. The goods summary comes from the launching intent;
 * the company name, PostCode value, phone number, tracking site and a timeline come from the
 * server. operateView builds an adapter over the shared list and posts the customer and order IDs.
 * The success callback fills the header views, refills list in place and notifies the adapter; a
 * nonzero code, missing data or a failed request switches to the no-record view instead. Tapping
 * the phone number asks for confirmation, requests CALL_PHONE if needed and dials; a grant that
 * arrives later is completed in onRequestPermissionsResult using the stored telPhone.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;

import org.apache.http.Header;

@AtyFragInject(
        toolbarTitle = R.string.logistics_detail,
        viewId = R.layout.logistics_atv
)
public class LogisticsAtv extends BaseAty {
    @BindView(R.id.no_record_view)
    View no_record_view;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.v_goods_img)
    ImageView vGoodsImg;
    @BindView(R.id.default_img)
    ImageView default_img;
    @BindView(R.id.v_goods_num)
    TextView vGoodsNum;
    @BindView(R.id.v_driver_name)
    TextView vDriverName;
    @BindView(R.id.v_driver_no)
    TextView vDriverNo;
    @BindView(R.id.default_desc)
    TextView default_desc;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_search_logistic)
    TextView btn_search_logistic;
    @BindView(R.id.v_logistics_list)
    RecyclerView vLogisticsList;

    /**
     * Created once in operateView and kept in a field so the network callback can notify it after
     * refilling list.
     */
    RecyclerView.Adapter<MyViewHolder> adapter;
    /**
     * Timeline entries, each a JSON object read for AcceptStation and AcceptTime. The adapter
     * reads this field for every count and bind, so it must be non-null before the RecyclerView
     * asks for items; operateView creates it before setting the adapter.
     */
    JSONArray list;
    /**
     * Phone number from the last successful response, empty until then. Both the dial dialog and
     * the permission result read it when they run, so the number dialed is whatever is stored when
     * the call is placed.
     */
    String telPhone = "";

    @Override
    public void operateView() {
        super.operateView();
        list = new JSONArray();

        // Full width and content height with zero margins, replacing the empty container's
        // existing layout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0); //设置距离左上右下的距离
        empty.setLayoutParams(layoutParams);

        String orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when the extra is absent, which gives a count text of 0 items.
        int totalNum = getIntent().getIntExtra("totalNum", 0);
        String goodsImg = getIntent().getStringExtra("goodsImg");
        vGoodsNum.setText("共" + totalNum + "件商品");
        F.loadImageDefaultLaunchPic(goodsImg, vGoodsImg);

        // Row styling depends only on position. Row 0 is gold with no line above. The final row is
        // grey with no line below and shows bm. Every other row is grey with both lines.
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = getLayoutInflater().inflate(R.layout.logistics_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);

                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // Holders are recycled, so every branch below sets each view explicitly; no
                // styling is carried over from a previous row.
                holder.bm.setVisibility(View.GONE);
                // Tested before the last-row case, so a single-entry list, where position 0 is
                // also size - 1, gets the gold style, keeps vLineBottom visible and hides bm. With
                // three entries, row 0 is gold, row 1 is a grey middle row, and row 2 is grey with
                // bm shown.
                if (position == 0) {
                    holder.vLine.setVisibility(View.INVISIBLE);
                    holder.vTitle.setTextColor(getResources().getColor(R.color.tv_gold_color));
                    holder.vDate.setTextColor(getResources().getColor(R.color.tv_gold_color));
                    holder.vCircle.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_gold_shape));
                    holder.vLineBottom.setVisibility(View.VISIBLE);
                    holder.bm.setVisibility(View.GONE);
                } else if (position == list.size() - 1) {
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.vTitle.setTextColor(getResources().getColor(R.color.text_hint_color));
                    holder.vDate.setTextColor(getResources().getColor(R.color.text_hint_color));
                    holder.vCircle.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_grey_shape));
                    holder.vLineBottom.setVisibility(View.INVISIBLE);
                    holder.bm.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.VISIBLE);
                    holder.vTitle.setTextColor(getResources().getColor(R.color.text_hint_color));
                    holder.vDate.setTextColor(getResources().getColor(R.color.text_hint_color));
                    holder.vCircle.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_grey_shape));
                    holder.vLineBottom.setVisibility(View.VISIBLE);
                    holder.bm.setVisibility(View.GONE);
                }


                // Reads AcceptStation and AcceptTime from the entry at the same index; a missing
                // key yields null, which the TextView shows as empty text.
                JSONObject jo = list.getJSONObject(position);
                holder.vTitle.setText(jo.getString("AcceptStation"));
                holder.vDate.setText(jo.getString("AcceptTime"));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        vLogisticsList.setAdapter(adapter);

        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", orderId);
        HttpClient.post("Customers/LogisticsDetail", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObject jsonObject = JSON.parseObject(responseString);
                    // Only code 0 counts as success. Any other code, a missing data object or a
                    // transport failure all end in the same no-record state.
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        if (jo != null) {
                            String CompanyName = jo.getString("CompanyName");
                            telPhone = jo.getString("Telephone");
                            final String WebSite = jo.getString("WebSite");
                            final String PostCode=jo.getString("PostCode");

                            // Blank values show the placeholder text instead of being left empty.
                            vDriverName.setText(TextUtils.isEmpty(CompanyName)?"暂无":CompanyName);
                            vDriverNo.setText(TextUtils.isEmpty(PostCode) ? "暂无" : PostCode);
                            // With no number the label is plain text and no click listener is
                            // attached.
                            if (TextUtils.isEmpty(telPhone)) {
                                tv_phone.setText("官方电话：暂无");
                            } else {
                                // The number is colored through an HTML font tag and concatenated
                                // directly into the markup.
                                tv_phone.setText(Html.fromHtml("官方电话：<font color='#4A90E2'>" + telPhone + "</font>"));
                                tv_phone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Kept final because the confirm handler reuses this same
                                        // builder to show the permission prompt.
                                        final AlertDialog.Builder hotPhoneDialog = new AlertDialog.Builder(getContext());
                                        hotPhoneDialog.setMessage("确定拨打电话?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Checked when the user confirms, not when the
                                                // dialog opens, so the current grant state decides
                                                // the branch.
                                                int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                                                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                                    // When no rationale is needed, the same builder is
                                                    // shown again with an explanation, and its confirm
                                                    // button then requests CALL_PHONE. Otherwise the
                                                    // request is made directly. Both paths use request
                                                    // code 1, which onRequestPermissionsResult handles
                                                    // by dialing.
                                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                                                        hotPhoneDialog.setMessage("需要拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                                                            }
                                                        }).show();
                                                    } else {
                                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                                                    }
                                                } else {
                                                    // Permission is already granted, so ACTION_CALL
                                                    // places the call to telPhone straight away.
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
                                                    startActivity(intent);
                                                }
                                            }
                                        }).setNegativeButton("取消", null).show();
                                    }
                                });
                            }

                            // The tracking button is shown only when a site is given; with none it
                            // is hidden.
                            if (!TextUtils.isEmpty(WebSite)) {

                                btn_search_logistic.setVisibility(View.VISIBLE);
                                btn_search_logistic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The PostCode value, also shown in vDriverNo, is put on
                                        // the clipboard and a toast reports it. Then WebViewAtv
                                        // opens the site with isShare set to false.
                                        cmb.setText(PostCode);
                                        showToast("已将运单号复制到剪切板");
                                        Intent intent = new Intent(getContext(), WebViewAtv.class);
                                        intent.putExtra("url", WebSite);
                                        intent.putExtra("title", "查询快递");
                                        intent.putExtra("isShare", false);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                btn_search_logistic.setVisibility(View.GONE);
                            }

                            // TrajectoryData arrives as a JSON string inside data, so it is parsed
                            // a second time. When that parse yields null, the list is left empty.
                            String trajectoryData = jo.getString("TrajectoryData");
                            JSONArray trajectoryDataArray = JSON.parseArray(trajectoryData);
                            // Cleared and refilled in place, then the adapter is told that the
                            // whole data set changed.
                            list.clear();
                            if (trajectoryDataArray != null) {
                                list.addAll(trajectoryDataArray);
                            }
                            adapter.notifyDataSetChanged();
                            // An empty timeline swaps in the no-record view, but the header values
                            // set above stay as they are.
                            if (list.size() == 0) {
                                no_record_view.setVisibility(View.VISIBLE);
                                vLogisticsList.setVisibility(View.GONE);
                                v_line.setVisibility(View.GONE);
                                default_desc.setText("暂没有物流信息");
                            }

                        } else {
                            // Code 0 but no data object: both header fields get the placeholder
                            // and the no-record view replaces the list.
                            vDriverName.setText("暂无");
                            vDriverNo.setText("暂无");
                            no_record_view.setVisibility(View.VISIBLE);
                            vLogisticsList.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                            default_desc.setText("暂没有物流信息");

                        }


                    } else {
                        vDriverName.setText("暂无");
                        vDriverNo.setText("暂无");
                        no_record_view.setVisibility(View.VISIBLE);
                        vLogisticsList.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                        default_desc.setText("暂没有物流信息");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure leads to the same empty state as a nonzero code.
                super.onFailure(statusCode, headers, responseString, throwable);
                vDriverName.setText("暂无");
                vDriverNo.setText("暂无");
                no_record_view.setVisibility(View.VISIBLE);
                vLogisticsList.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                default_desc.setText("暂没有物流信息");
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is used, by the call flow above; every code is still passed to the
        // superclass first.
        switch (requestCode) {
            case 1:
                // An empty result array, which means the request was interrupted, is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Dials the number stored from the response at the moment the grant
                        // arrives.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
                        startActivity(intent);
                    } catch (SecurityException e) {
                        // the call is silently skipped if the permission is not usable
                    }

                } else {
                    // Uses the app's Toast wrapper together with the platform duration constant.
                    Toast.makeText(getContext(), "权限拒绝", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }

    }

    /**
     * Holder for one timeline row. ButterKnife.bind fills its six views through the matching
     * binding class, so every one of these ids must exist in the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.v_circle)
        View vCircle;
        @BindView(R.id.v_title)
        TextView vTitle;
        @BindView(R.id.v_date)
        TextView vDate;
        @BindView(R.id.v_line_bottom)
        View vLineBottom;
        @BindView(R.id.bm)
        View bm;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
