/*
 * After-sales screen with three tabs for return applications, return and exchange records, and
 * refund details. Each tab is a fragment paired with a title in two parallel lists, which are
 * passed to BaseFragmentAdapter together. The hotline view opens a bottom dialog. Choosing call
 * places the call if CALL_PHONE is already granted; otherwise it requests the permission with
 * request code 1, and onRequestPermissionsResult either dials the same number or shows a denial
 * toast. The dialog is kept in a field so that onDestroy can dismiss it.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.BaseFragmentAdapter;
import com.lx.iluxday.ui.view.fragment.after_sales.ApplicationGoodsBackFge;
import com.lx.iluxday.ui.view.fragment.after_sales.RefundDetailsFge;
import com.lx.iluxday.ui.view.fragment.after_sales.ReturnRecordFge;

import java.util.ArrayList;
import java.util.List;

@AtyFragInject(viewId = R.layout.after_sales_atv, toolbarTitle = R.string.after_sales)
public class AfterSalesAtv extends BaseAty {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * This list and titleList are filled in step, so index i in each describes the same tab;
     * adding a tab means adding to both in the same order.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    BaseFragmentAdapter baseFragmentAdapter;
    AlertDialog alertDialog;

    @Override
    public void operateView() {
        super.operateView();
        ApplicationGoodsBackFge applicationGoodsBackFge = new ApplicationGoodsBackFge();
        // Each fragment receives an empty Bundle, so none of them gets any arguments from this
        // screen.
        Bundle bundle = new Bundle();
        applicationGoodsBackFge.setArguments(bundle);
        fragmentList.add(applicationGoodsBackFge);
        titleList.add("申请退货");

        ReturnRecordFge returnRecordFge = new ReturnRecordFge();
        Bundle bundle1 = new Bundle();
        returnRecordFge.setArguments(bundle1);
        fragmentList.add(returnRecordFge);
        titleList.add("退换货记录");

        RefundDetailsFge refundDetailsFge = new RefundDetailsFge();
        Bundle bundle2 = new Bundle();
        refundDetailsFge.setArguments(bundle2);
        fragmentList.add(refundDetailsFge);
        titleList.add("退款明细");

        baseFragmentAdapter=new BaseFragmentAdapter(getSupportFragmentManager(),fragmentList,titleList,getContext());
        // A limit of 3 covers more than the two neighbours any page can have among three tabs, so
        // all three fragments stay loaded once created.
        viewpager.setOffscreenPageLimit(3);//预加载
        viewpager.setAdapter(baseFragmentAdapter);
        // false selects the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);
        // The tabs are built from the pager's adapter, so this call has to come after setAdapter.
        tabs.setupWithViewPager(viewpager);
        tabs.setScrollPosition(0, 0, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick({R.id.v_hot_phone})
    public void click(View v) {
        switch (v.getId()) {
            //热线电话
            case R.id.v_hot_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                builder.setView(R.layout.dialog_call_phone);
                // The dialog's views are looked up only after show(), once its content is in
                // place.
                alertDialog = builder.show();
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
                //取消
                alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                //拨打电话
                alertDialog.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before any permission handling, so the rationale
                        // dialog or system prompt is not shown over it.
                        alertDialog.dismiss();
                        //用intent启动拨打电话
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            // When no rationale is suggested, as on a first request or after the
                            // user chose not to be asked again, an explanation dialog comes first
                            // and the request waits for its confirm button. Otherwise the request
                            // is made at once.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(AfterSalesAtv.this,
                                    android.Manifest.permission.CALL_PHONE)) {
                                new AlertDialog.Builder(getContext()).setMessage("需要拨打电话权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions(AfterSalesAtv.this,
                                                        new String[]{Manifest.permission.CALL_PHONE}, 1);
                                            }
                                        }).setNegativeButton("取消", null).create().show();
                                // Returns so that the direct request below does not also fire
                                // while the explanation dialog is open.
                                return;
                            }
                            ActivityCompat.requestPermissions(AfterSalesAtv.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            // ACTION_CALL dials straight away without a confirmation step, which
                            // is why the permission check above is needed.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "400-000-0000"));
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used by the hotline call, is handled here.
        switch (requestCode) {
            case 1:
                // An empty result array, which happens when the request is interrupted, is treated
                // the same as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "400-000-0000"));
                        startActivity(intent);
                    } catch (SecurityException e) {
                        // 权限在此期间被撤销时不拨打
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if the hotline dialog was never opened; dismissing here keeps an open
        // dialog from outliving the screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
