/*
 * Shows one return request: setup fills two RecyclerViews (returned goods and uploaded photos)
 * from JSONArrays the activity owns, then fetches the request and copies its fields into the bound
 * views. The loaded status picks the status label, shows or hides the button area, and gates
 * editing the courier info in WriteDriverAtv, whose result updates the labels. The hotline button
 * runs a CALL_PHONE permission flow that ends in onRequestPermissionsResult. Cancel posts a
 * request, sends two broadcasts and closes the screen. The last dialog shown is kept so onDestroy
 * can dismiss it.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;

import org.apache.http.Header;

@AtyFragInject(toolbarTitle = R.string.application_goodsBack_details_atv, viewId = R.layout.application_goods_back_details_atv)
public class ApplicationGoodsBackDetailsAtv extends BaseAty
{
    @BindView(R.id.v_top_title_info1)
    TextView vReturnNo;
    @BindView(R.id.v_top_title_info2)
    TextView vApplicationDate;
    @BindView(R.id.v_order_status)
    TextView v_order_status;
    @BindView(R.id.v_retype)
    TextView vRetype;
    @BindView(R.id.v_desc)
    TextView vDesc;
    @BindView(R.id.v_driver_name)
    TextView v_driver_name;
    @BindView(R.id.v_driver_no)
    TextView v_driver_no;
    @BindView(R.id.v_return_address)
    TextView v_return_address;
    @BindView(R.id.v_list)
    RecyclerView vList;
    @BindView(R.id.v_btn_div)
    LinearLayout v_btn_div;
    @BindView(R.id.v_phote_list)
    RecyclerView vPhoneList;
    /**
     * Read from the launching intent; it is used in the detail and cancel URLs and is passed on to
     * WriteDriverAtv.
     */
    String ReSheetID;
    /**
     * The goods adapter reads this exact instance, so a reload clears and refills it rather than
     * replacing it.
     */
    JSONArray goodsList;
    /**
     * Holds only the most recent hotline or cancel dialog; the permission explanation dialog is
     * never stored here.
     */
    AlertDialog alertDialog;
    /**
     * Stays 0 until the detail loads; below 3 the button area shows, 1 or 2 allow courier edits,
     * and 3 takes the label from SIsReturnMoney.
     */
    int ReStatus;
    /**
     * Null until a detail response with data arrives, so the courier-edit click treats null as not
     * loaded yet.
     */
    String SReStatus;
    Adapter adapter;
    /**
     * Backs the photo adapter and is refilled in place, the same way as goodsList.
     */
    JSONArray photoList;
    Adapter<PhotoViewHolder> photoViewHolderAdapter;

    @Override
    public void operateView()
    {
        super.operateView();
        // Kept hidden until the loaded status says the buttons apply, so cancel is not offered
        // before the status is known.
        v_btn_div.setVisibility(View.INVISIBLE);

        // Created before the adapter because getItemCount reads it as soon as the list is
        // attached.
        goodsList = new JSONArray();
        adapter = new Adapter<MyViewHolder>()
        {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_goods_img_item, null);
                MyViewHolder myVIewHolder = new MyViewHolder(view);
                return myVIewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position)
            {
                // Each entry needs ReNum and Picture; for example, ReNum "2" shows as 共2件.
                JSONObject jo = goodsList.getJSONObject(position);
                String num = jo.getString("ReNum");
                String imgUrl = jo.getString("Picture");
                holder.vGoodsNum.setText("共" + num + "件");
                F.loadImageDefaultLaunchPic(imgUrl, holder.vGoodsImg);
            }

            @Override
            public int getItemCount()
            {
                return goodsList.size();
            }
        };
        vList.setAdapter(adapter);



        photoList = new JSONArray();

        photoViewHolderAdapter = new Adapter<PhotoViewHolder>() {
            @Override
            public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_head_img_item, null);
                PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);

                return photoViewHolder;
            }

            @Override
            public void onBindViewHolder(PhotoViewHolder holder, int position)
            {
                String SmallPic = photoList.getJSONObject(position).getString("SmallPic");

                // The shared item layout has a remove button, but photos on this screen are
                // view-only, so it is hidden on every bind.
                holder.vRemove.setVisibility(View.GONE);

                F.loadImageDefaultLaunchPic(SmallPic, holder.vPhoto);
            }

            @Override
            public int getItemCount() {
                return photoList.size();
            }
        };

        vPhoneList.setAdapter(photoViewHolderAdapter);
        // The adapters are already attached, so the response only has to refill their lists and
        // notify them.
        ReSheetID = getIntent().getStringExtra("ReSheetID");

        // For example, customer C1 and sheet R9 give Customers/C1/ResheetDetail/R9.
        String url = String.format("Customers/%s/ResheetDetail/%s", getUserData().getCustomerID(), ReSheetID);
        HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                super.onSuccess(statusCode, headers, responseString);

                try
                {
                    // Any parse or access failure inside this block ends in the catch below, which
                    // shows the failure toast.
                    JSONObject jo = JSON.parseObject(responseString);

                    int code = jo.getIntValue("code");

                    // Code 0 means success; any other code shows the server's desc text, and the
                    // views keep their previous contents.
                    if (code == 0) {

                        JSONObject dataJo = jo.getJSONObject("data");

                        // With no data object nothing is updated and no toast is shown.
                        if (dataJo != null)
                        {
                            // If this key is missing, addAll gets null and throws, so the catch
                            // runs and none of the fields below are filled.
                            JSONArray array = dataJo.getJSONArray("ReSheetProductList");

                            // Clearing before adding lets a repeated load replace the rows instead
                            // of appending to them.
                            goodsList.clear();
                            goodsList.addAll(array);

                            adapter.notifyDataSetChanged();


                            JSONArray photoArray= dataJo.getJSONArray("ReSheetPictureList");

                            photoList.clear();
                            photoList.addAll(photoArray);
                            photoViewHolderAdapter.notifyDataSetChanged();


                            // Example: ReStatus 3 takes its label from SIsReturnMoney and hides
                            // the buttons, while ReStatus 2 uses SReStatus and shows them.
                            ReStatus = dataJo.getIntValue("ReStatus");
                            if(ReStatus == 3)
                            {
                                SReStatus = dataJo.getString("SIsReturnMoney");
                            }
                            else
                            {
                                SReStatus = dataJo.getString("SReStatus");
                            }
                            if(ReStatus < 3) {
                                v_btn_div.setVisibility(View.VISIBLE);
                            }
                            else {
                                v_btn_div.setVisibility(View.INVISIBLE);
                            }
                            String SheetCode = dataJo.getString("SheetCode");
                            String LogDate = dataJo.getString("LogDate");
                            String SRetype = dataJo.getString("SRetype");
                            String Miaoshu = dataJo.getString("Miaoshu");
                            String CompanyName = dataJo.getString("CompanyName");
                            String CourierCode = dataJo.getString("CourierCode");
                            // getBoolean returns a Boolean object, so a missing key unboxes null
                            // and falls through to the catch.
                            boolean IsCrossBorder = dataJo.getBoolean("IsCrossBorder");

                            v_order_status.setText(SReStatus);
                            vReturnNo.setText("退款编号：" + SheetCode);
                            vApplicationDate.setText("申请时间：" + LogDate);
                            vRetype.setText(SRetype);
                            vDesc.setText(Miaoshu);
                            v_driver_name.setText(CompanyName);
                            v_driver_no.setText(CourierCode);
                            // The return address text depends only on IsCrossBorder.
                            if(IsCrossBorder){
                                v_return_address.setText("某市某区示例路1号示例广场14楼（客服收，电话010-00000000）");
                            }
                            else {
                                v_return_address.setText("某市某区样本路2号303室样本大厦（客服收，电话010-00000000）");
                            }
                        }
                    } else {
                        String desc = jo.getString("desc");
                        showToast(desc);
                    }
                } catch (Exception e) {
                    // Failures are logged and the user is told the detail could not be loaded.
                    e.printStackTrace();
                    showToast("数据加载失败");
                }
            }
        });
    }

    /**
     * Request code matched in onActivityResult; the phone permission request uses code 1, so the
     * two do not clash.
     */
    final int WRITE_DRIVER = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the CALL_PHONE request made from the hotline dialog; once it is granted, the
        // call that was waiting is placed here.
        switch (requestCode)
        {
            case 1:
                // An empty result means the request was interrupted, and it gets the same denial
                // toast as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                        startActivity(intent);
                    }
                    catch (SecurityException e)
                    {

                    }
                }
                else
                {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Only the labels change here; nothing is reloaded, so the shown values come only from
            // the driverName and CourierCode extras WriteDriverAtv returns.
            case WRITE_DRIVER:
                if (resultCode == Activity.RESULT_OK)
                {
                    String driverName = data.getStringExtra("driverName");
                    String CourierCode = data.getStringExtra("CourierCode");

                    v_driver_name.setText(driverName);
                    v_driver_no.setText(CourierCode);
                }
                break;
        }
    }

    /**
     * One handler serves all three views; the binding class routes each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.v_write_driver, R.id.v_hot_phone, R.id.b_cancel})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.v_write_driver:
                // Before the detail has loaded, SReStatus is null and the click is ignored without
                // a message.
                if(SReStatus != null)
                {
                    // Only statuses 1 and 2 may be edited; the current label texts are passed as
                    // the starting values.
                    if(1 == ReStatus || 2 == ReStatus)
                    {
                        Intent intent = new Intent(getContext(), WriteDriverAtv.class);
                        intent.putExtra("driverName", v_driver_name.getText().toString());
                        intent.putExtra("driverNo", v_driver_no.getText().toString());
                        intent.putExtra("ReSheetID", ReSheetID);
                        startActivityForResult(intent, WRITE_DRIVER);
                    }
                    else
                    {
                        showToast("该状态下不能修改");
                    }
                }
                break;

            case R.id.v_hot_phone:
                // Bottom-aligned hotline dialog; it is stored in alertDialog so both its buttons
                // and onDestroy can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                builder.setView(R.layout.dialog_call_phone);
                alertDialog = builder.show();
                // The window exists only once show has run, so gravity is set after it.
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();

                        // If the permission is granted the call starts at once. Otherwise, when no
                        // rationale is suggested (first request, or the user chose not to be asked
                        // again), a custom explanation dialog asks first; else the system request
                        // is made directly. Both paths end in onRequestPermissionsResult with code
                        // 1.
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED)
                        {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(ApplicationGoodsBackDetailsAtv.this, Manifest.permission.CALL_PHONE))
                            {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("需要拨打电话权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                ActivityCompat.requestPermissions(ApplicationGoodsBackDetailsAtv.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();
                            }
                            else
                            {
                                ActivityCompat.requestPermissions(ApplicationGoodsBackDetailsAtv.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                            startActivity(intent);
                        }
                    }
                });

                break;

            case  R.id.b_cancel:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(v.getContext());
                builder2.setMessage("确定要取消申请?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // For example, customer C1 and sheet R9 give
                                // Customers/C1/ReSheetCancel/R9.
                                String url = String.format("Customers/%s/ReSheetCancel/%s", getUserData().getCustomerID(), ReSheetID);
                                HttpClient.post(url, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString)
                                    {
                                        super.onSuccess(statusCode, headers, responseString);

                                        try
                                        {
                                            JSONObject jo = JSON.parseObject(responseString);

                                            int code = jo.getIntValue("code");

                                            if (code == 0)
                                            {
                                                // On success, receivers registered for either action
                                                // string are notified, and then this screen closes.
                                                showToast("取消申请成功");

                                                Intent intent = new Intent("com.lx.iluxday:ReturnRecordFge");
                                                sendBroadcast(intent);

                                                Intent intentSend = new Intent("com.lx.iluxday:ApplicationGoodsBackFge");
                                                sendBroadcast(intentSend);

                                                finish();
                                            }
                                            else
                                            {
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            // Unlike the detail load, a failure here only prints
                                            // the stack trace; no toast is shown.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null);
                // This replaces any earlier dialog reference, so onDestroy can only dismiss the
                // last dialog shown.
                alertDialog = builder2.show();
                break;

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The field stays null if no dialog was ever shown.
        if (alertDialog != null)
        {
            alertDialog.dismiss();
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * ApplicationGoodsBackDetailsAtv$MyViewHolder_ViewBinding; each item view must contain both
     * ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.v_goods_num)
        TextView vGoodsNum;
        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound through ApplicationGoodsBackDetailsAtv$PhotoViewHolder_ViewBinding; the item layout
     * must contain both the remove button and the photo view.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_remove)
        ImageButton vRemove;
        @BindView(R.id.v_photo)
        ImageView vPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
