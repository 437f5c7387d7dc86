/*
 * Shows one after-sales request and lets the user cancel it or enter courier details for the
 * return. operateView reads the request id from the launching intent, fetches the detail from the
 * customer's ResheetDetail path and fills the order, status, address, courier, reason, description
 * and photo views from the parsed bean. The status string decides which sections appear. While no
 * courier is recorded and the status is one of two early ones, a cancel button posts to
 * ReSheetCancel after a confirmation dialog. The courier buttons open WriteDriverAtv with request
 * code 1, and onActivityResult writes the returned courier name and number into the same views.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.ResheetDetailBean;

import org.apache.http.Header;

/**
 * 售后详情
 */
@AtyFragInject(title = "售后详情", viewId = R.layout.application_after_sales_detail)
public class ApplicationAfterSalesDetailAtv extends BaseAty {

    @BindView(R.id.t_order_code)
    TextView tOrderCode;
    @BindView(R.id.tv_application_time)
    TextView tvApplicationTime;
    @BindView(R.id.t_application_status)
    TextView tApplicationStatus;
    @BindView(R.id.t_applcation_msg)
    TextView tApplcationMsg;
    @BindView(R.id.t_address)
    TextView tAddress;
    @BindView(R.id.d_address)
    LinearLayout dAddress;
    /**
     * Container for the whole courier section; its visibility starts from the layout and is
     * changed only for some statuses.
     */
    @BindView(R.id.d_driver)
    View d_driver;
    /**
     * Placeholder shown instead of wuli when neither a courier company nor a courier number is
     * known.
     */
    @BindView(R.id.no_wuliu)
    View no_wuliu;
    /**
     * Holds the courier company and number texts; it is toggled against no_wuliu, and
     * onActivityResult also shows it.
     */
    @BindView(R.id.wuli)
    View wuli;
    @BindView(R.id.t_driver_compay)
    TextView tDriverCompay;
    @BindView(R.id.driver_no)
    TextView driverNo;
    @BindView(R.id.b_driver_mod)
    TextView bDriverMod;
    @BindView(R.id.b_driver_write)
    TextView b_driver_write;
    @BindView(R.id.t_return_reson)
    TextView tReturnReson;
    @BindView(R.id.t_return_desc)
    TextView tReturnDesc;
    @BindView(R.id.v_phote_list)
    RecyclerView vPhoteList;
    @BindView(R.id.v_edit)
    TextView vEdit;
    /**
     * Set only once the cancel dialog has been shown, so that onDestroy can dismiss it.
     */
    AlertDialog alertDialog;


    /**
     * Read once in operateView and reused by the cancel request and by the intent to
     * WriteDriverAtv.
     */
    String ReSheetID;

    @Override
    public void operateView() {
        super.operateView();
        // If the extra is absent this is null, and String.format writes it into the URLs as the
        // text "null".
        ReSheetID = getIntent().getStringExtra("ReSheetID");

        // For example, customer ID 42 and ReSheetID "7" give the relative path
        // "Customers/42/ResheetDetail/7".
        String url = String.format("Customers/%s/ResheetDetail/%s", getUserData().getCustomerID(), ReSheetID);
        HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Any exception thrown while parsing or filling views is printed and reported with
                // a toast, though the screen can be left partly filled.
                try {
                    ResheetDetailBean bean = S.gson().fromJson(responseString, ResheetDetailBean.class);
                    // A null bean or a non-zero code leaves every view as the layout defines it.
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() == null) return;
                        ResheetDetailBean.Data data = bean.getData();

                        tOrderCode.setText("订单编号   " + bean.getData().getSheetCode());
                        tvApplicationTime.setText("申请时间   " + bean.getData().getLogDate());
                        String   returnStatus= bean.getData().getReturnStatus();
                        tApplicationStatus.setText(Html.fromHtml("售后进度&nbsp;&nbsp;&nbsp;<font color='#92722B'>" + returnStatus + "</>"));
                        // For this status the return address and the courier section appear; with
                        // no company and no number the placeholder replaces the courier details so
                        // the user can add them.
                        if ("已审核，请退货".equals(returnStatus)){
                            dAddress.setVisibility(View.VISIBLE);
                            tAddress.setText(bean.getData().getReturnAddress());
                            if (TextUtils.isEmpty(data.getCompanyName()) && TextUtils.isEmpty(data.getCourierCode())) {
                                no_wuliu.setVisibility(View.VISIBLE);
                                wuli.setVisibility(View.GONE);
                            } else {
                                no_wuliu.setVisibility(View.GONE);
                                wuli.setVisibility(View.VISIBLE);
                                tDriverCompay.setText(data.getCompanyName());
                                driverNo.setText(data.getCourierCode());
                            }
                            d_driver.setVisibility(View.VISIBLE);
                        }
                        // These four statuses always show the address and the stored courier
                        // details but hide the modify button, so the courier can no longer be
                        // changed.
                        if ("验收通过".equals(returnStatus)||"验收不符".equals(returnStatus)||"拒收退回".equals(returnStatus)||"已完成退款".equals(returnStatus)){
                            dAddress.setVisibility(View.VISIBLE);
                            tAddress.setText(bean.getData().getReturnAddress());
                            no_wuliu.setVisibility(View.GONE);
                            wuli.setVisibility(View.VISIBLE);
                            tDriverCompay.setText(data.getCompanyName());
                            bDriverMod.setVisibility(View.GONE);
                            driverNo.setText(data.getCourierCode());
                            d_driver.setVisibility(View.VISIBLE);

                        }
                        // The blocks below are independent ifs, so one status can match several of
                        // them, as this one shares a status with the block above; the remark line
                        // is hidden rather than shown empty.
                        if ("审核失败".equals(returnStatus)||"验收不符".equals(returnStatus)||"拒收退回".equals(returnStatus)){
                            if (TextUtils.isEmpty(data.getKFremark())){
                                tApplcationMsg.setVisibility(View.GONE);
                            }else {
                                tApplcationMsg.setVisibility(View.VISIBLE);
                                tApplcationMsg.setText(bean.getData().getKFremark());
                            }
                        }
                        // Overrides tApplcationMsg with a fixed refund notice, because this status
                        // is absent from the remark block above.
                        if ("验收通过".equals(returnStatus)){
                            tApplcationMsg.setVisibility(View.VISIBLE);
                            tApplcationMsg.setText("我们将尽快将钱款返还至您的支付账户，预计需要5个工作日");
                        }
                        // A cancelled request hides the courier section when nothing was recorded;
                        // otherwise it shows the details read-only.
                        if ("已取消".equals(returnStatus)){
                            if (TextUtils.isEmpty(data.getCompanyName()) && TextUtils.isEmpty(data.getCourierCode())) {
                                d_driver.setVisibility(View.GONE);
                            }else {
                                bDriverMod.setVisibility(View.GONE);
                                wuli.setVisibility(View.VISIBLE);
                                tDriverCompay.setText(data.getCompanyName());
                                driverNo.setText(data.getCourierCode());
                            }

                        }

                        // Cancelling is offered only before any courier data exists; otherwise
                        // vEdit keeps the visibility the layout gives it.
                        if (TextUtils.isEmpty(data.getCompanyName()) && TextUtils.isEmpty(data.getCourierCode())) {
                            if ("待审核".equals(returnStatus)||"已审核，请退货".equals(returnStatus)) {
                                vEdit.setVisibility(View.VISIBLE);
                                vEdit.setText("撤销申请");
                                vEdit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                                        builder.setMessage("确定要取消申请?")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // The URL is built when the user confirms, with the
                                                        // same customer and request id as the detail
                                                        // request.
                                                        String url = String.format("Customers/%s/ReSheetCancel/%s", getUserData().getCustomerID(), ReSheetID);
                                                        HttpClient.post(url, new StringHttpResponseHandler(ApplicationAfterSalesDetailAtv.this.getContext(), true) {
                                                            @Override
                                                            public void onSuccess(int i, Header[] headers, String s) {
                                                                super.onSuccess(i, headers, s);
                                                                try {
                                                                    // A parse failure or an empty body ends in the catch
                                                                    // and shows the failure toast.
                                                                    JSONObject jo = JSON.parseObject(s);

                                                                    // fastjson's getIntValue yields 0 when the key is
                                                                    // absent, so a body without a code counts as
                                                                    // success.
                                                                    int code = jo.getIntValue("code");
                                                                    if (code == 0) {
                                                                        showToast("取消申请成功");
                                                                        // RESULT_OK tells the launching activity that the
                                                                        // request was cancelled before this screen closes.
                                                                        setResult(RESULT_OK);
                                                                        finish();
                                                                    } else {
                                                                        String desc = jo.getString("desc");
                                                                        showToast(desc);
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    showToast("取消申请失败");
                                                                }
                                                            }

                                                        });
                                                    }
                                                })
                                                .setNegativeButton("取消", null);
                                        // Kept so that onDestroy can close a dialog still on
                                        // screen.
                                        alertDialog = builder.show();
                                    }
                                });
                            }

                        }


                        // The reason and description are filled for every status, after the
                        // status-specific blocks.
                        tReturnReson.setText(data.getMiaoshu());
                        tReturnDesc.setText(data.getRefundDescription());

                        // The adapter reads the picture list from the captured data on every bind,
                        // so the list is not copied; a null list gives zero items.
                        vPhoteList.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                // Inflating with a null parent means the layout_ attributes on the
                                // item's root are not applied.
                                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_after_sales_detail_img_item, null);
                                // RecyclerView.ViewHolder is abstract, so an empty anonymous
                                // subclass wraps the item view, and the image is looked up at bind
                                // time.
                                RecyclerView.ViewHolder photoViewHolder = new RecyclerView.ViewHolder(itemView) {
                                };
                                return photoViewHolder;
                            }


                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                String url = data.getReSheetPictureList().get(position).getLargePic();
                                ImageView img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                                F.loadImgGoodsDefault(url, img);
                            }

                            @Override
                            public int getItemCount() {
                                return data.getReSheetPictureList() == null ? 0 : data.getReSheetPictureList().size();
                            }
                        });


                        // Shared by the write and modify buttons. It sends the courier texts
                        // currently shown, so the edit screen starts from them, and request code 1
                        // matches onActivityResult.
                        View.OnClickListener driverWriteClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ApplicationAfterSalesDetailAtv.this.getContext(), WriteDriverAtv.class);
                                intent.putExtra("driverName", tDriverCompay.getText().toString());
                                intent.putExtra("driverNo", driverNo.getText().toString());
                                intent.putExtra("ReSheetID", ReSheetID);
                                startActivityForResult(intent, 1);
                            }
                        };
                        b_driver_write.setOnClickListener(driverWriteClick);

                        bDriverMod.setOnClickListener(driverWriteClick);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("加载失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    String driverName = data.getStringExtra("driverName");
                    String CourierCode = data.getStringExtra("CourierCode");

                    // Swaps the placeholder for the courier details but does not touch d_driver,
                    // which the status logic may have left hidden.
                    no_wuliu.setVisibility(View.GONE);
                    wuli.setVisibility(View.VISIBLE);
                    tDriverCompay.setText(driverName);
                    driverNo.setText(CourierCode);

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing avoids a leaked window when the activity is destroyed with the cancel
        // confirmation still showing.
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
