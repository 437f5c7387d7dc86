/*
 * Lists the goods of one order so the user can pick items and amounts for after-sales, then passes
 * the picks to the form screen. operateView parses the order JSON from the "dataJson" extra and
 * keeps each product with a positive Num in list, with that Num copied into maxList at the same
 * index. The adapter's rows edit their product's JSONObject in place, writing "checked" and the
 * current "Num", and submit reads those objects back. The hotline button shows a bottom dialog and
 * places a call once CALL_PHONE is granted, with request code 1 linking the request to
 * onRequestPermissionsResult.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.lx.iluxday.necessary.DividerItemDecoration;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.ui.view.widget.NumberDownUpView;

@AtyFragInject(toolbarTitle = R.string.after_sales, viewId = R.layout.application_goods_back_atv)
public class ApplicationGoodsBackAtv extends BaseAty {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.v_list)
    RecyclerView vList;

    /**
     * Rows of the list, shared by the adapter, its listeners and the submit step; the listeners
     * change these objects in place.
     */
    JSONArray list;
    /**
     * Parallel to list: index i holds the Num that product i had on arrival, which stays fixed
     * while list's Num values change.
     */
    JSONArray maxList;
    /**
     * Kept in a field so the dialog's own buttons and onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    RecyclerView.Adapter<MyViewHolder> adapter;
    String OrdersID;
    boolean IsCrossBorder;

    @Override
    public void operateView() {
        super.operateView();
        list = new JSONArray();
        maxList = new JSONArray();
        String dataJson = getIntent().getStringExtra("dataJson");
        JSONObject data = JSON.parseObject(dataJson);
        JSONArray ProductList=data.getJSONArray("ProductList");
        for (int i=0;i<ProductList.size();i++){
            JSONObject jo=ProductList.getJSONObject(i);
            int amount=jo.getIntValue("Num");
            // Products with Num 2, 0 and 3 give list = [first, third] and maxList = [2, 3];
            // zero-Num products are dropped from both, so positions stay aligned.
            if(amount>0){
                list.add(jo);
                maxList.add(amount);
            }
        }

        OrdersID=data.getString("OrdersID");
        IsCrossBorder=data.getBoolean("IsCrossBorder");

        tvOrderNumber.setText(data.getString("OrdersCode"));
        tvOrderTime.setText(data.getString("InDateTime"));

        vList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_atv_item, null);
                MyViewHolder myViewHolder = new MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final int position) {
                // final so both listeners below write into this row's object; Num here is the
                // current value, not the cap.
                final JSONObject jo = list.getJSONObject(position);
                final int amount = jo.getIntValue("Num");
                F.loadImageDefaultLaunchPic(jo.getString("Picture"), holder.vGoodsImg);
                holder.vGoodsName.setText(jo.getString("ProductName"));
                holder.vSpec.setText(jo.getString("Spec"));
                // The return-count label shows the original Num from maxList, not the edited one.
                holder.vReturnNum.setText(maxList.getIntValue(position) + "");

                // A recycled holder keeps its old check state, so rows never toggled must be set
                // to false explicitly.
                if(jo.containsKey("checked")){
                    holder.checkBox.setChecked(jo.getBoolean("checked"));
                }else{
                    holder.checkBox.setChecked(false);
                }

                // The tag is set only after setChecked: while it still holds -100 from
                // onViewRecycled, the previous listener ignores that call and cannot write into
                // the previous row's object.
                holder.checkBox.setTag(position);
                // The cap comes from the row's original Num; the shown value comes from the row's
                // current Num, which the amount listener overwrites on each change.
                holder.vNumberDownUp.setGoods_storage(maxList.getIntValue(position));
                holder.vNumberDownUp.setText(amount + "");
                holder.vNumberDownUp.setTag(position);
                holder.vNumberDownUp.setOnAmountChangeListener(new NumberDownUpView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // -100 marks a holder that was recycled and not yet rebound, so its stale
                        // listener must not change the old row.
                        if ((Integer) view.getTag() != -100)
                            jo.put("Num", amount);
                    }
                });
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if ((Integer) buttonView.getTag() != -100)
                            jo.put("checked", isChecked);
                    }
                });
            }

            @Override
            public void onViewRecycled(MyViewHolder holder) {
                super.onViewRecycled(holder);
                // Marks the holder as detached so the listeners bound to its old row stop writing
                // once the widgets are reused.
                holder.checkBox.setTag(-100);
                holder.vNumberDownUp.setTag(-100);
            }

            @Override
            public int getItemCount() {
                // Zero when every product had Num 0, leaving an empty list.
                return list.size();
            }
        };
        vList.setAdapter(adapter);
    }

    @OnClick({R.id.v_cancle, R.id.v_hot_phone, R.id.v_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.v_cancle:
                finish();
                break;
            case R.id.v_hot_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                builder.setView(R.layout.dialog_call_phone);
                // show() builds and displays the dialog at once, so its views can be looked up
                // right after.
                alertDialog = builder.show();
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            // If no rationale is to be shown, an explaining dialog comes first and
                            // its positive button sends the request; otherwise the request goes
                            // out directly.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(ApplicationGoodsBackAtv.this, Manifest.permission.CALL_PHONE)) {
                                new AlertDialog.Builder(getContext()).setMessage("需要拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Request code 1 is the case handled in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(ApplicationGoodsBackAtv.this, new String[]{
                                                Manifest.permission.CALL_PHONE}, 1);
                                    }
                                }).setNegativeButton("取消", null).create().show();
                            } else {
                                //申请权限，字符串数组内是一个或多个要申请的权限，1是申请权限结果的返回参数,在onRequestPermissionsResult可以得知申请结果
                                ActivityCompat.requestPermissions(ApplicationGoodsBackAtv.this, new String[]{
                                        Manifest.permission.CALL_PHONE}, 1);
                            }
                        } else {
                            // ACTION_CALL dials without further confirmation, which is why the
                            // CALL_PHONE check above must pass first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.v_submit:
                JSONArray checkedList=new JSONArray();
                for(int i=0;i<list.size();i++){
                    JSONObject js=list.getJSONObject(i);
                    // A row never toggled has no "checked" key and counts as unchecked.
                    boolean checked=js.containsKey("checked")?js.getBoolean("checked"):false;
                    if(checked){
                        checkedList.add(js);
                    }
                }
                if(checkedList.size()>0){
                    Intent intent=new Intent(getContext(),ApplicationGoodsBackFormAtv.class);
                    // Selected rows travel as one JSON string carrying their edited Num values and
                    // the "checked" flag.
                    intent.putExtra("goodsList",JSON.toJSONString(checkedList));
                    intent.putExtra("IsCrossBorder",IsCrossBorder);
                    intent.putExtra("OrdersID",OrdersID);
                    startActivity(intent);
                }else{
                    // With nothing selected the screen stays open and only a toast is shown.
                    showToast("请选择商品");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://拨打电话
                // The results array is checked for length before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If the permission is gone when the call starts, the SecurityException is
                    // caught so the screen does not crash.
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                        startActivity(intent);
                    } catch (SecurityException e) {
                    }
                } else {
                    //用户拒绝了权限
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The hotline dialog may still be showing when the activity ends, so it is dismissed with
        // it.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the activity.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;
        @BindView(R.id.v_goods_name)
        TextView vGoodsName;
        @BindView(R.id.v_spec)
        TextView vSpec;
        @BindView(R.id.v_return_num)
        TextView vReturnNum;
        @BindView(R.id.v_number_down_up)
        NumberDownUpView vNumberDownUp;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding class, which fills the six fields below from itemView;
            // the returned Unbinder is not stored.
            ButterKnife.bind(this, itemView);
        }
    }
}
