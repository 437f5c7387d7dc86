package com.lx.iluxday.necessary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonUtils2 {
    /**
     * 加入购物车后要显示的购物车 tab（0 国内，1 跨境，2 直邮），-1 不切换
     */
    public static int tabWhich = -1;

    /**
     * 带返回键的整页加载框（StringHttpResponseHandler HTTP2）；返回键关闭加载框并返回上一页
     */
    public static Dialog createLoadingDialog(final Context context, String desc) {
        final Dialog dialog = loadingDialog(context, desc);
        dialog.findViewById(R.id.img_btn_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (context instanceof Activity)
                    ((Activity) context).onBackPressed();
            }
        });
        return dialog;
    }

    /**
     * 加载框（StringHttpResponseHandler HTTP1）：透明背景，没有返回键
     */
    public static Dialog createLoadingDialog2(Context context, String desc) {
        Dialog dialog = loadingDialog(context, desc);
        dialog.findViewById(R.id.img_btn_arrow_left).setVisibility(View.GONE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    static Dialog loadingDialog(Context context, String desc) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_loading_desc);
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }
        Dialog dialog = new Dialog(context, R.style.MyDialogBottom);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * User-Agent：{"os","version","systemName","deviceId"} 的 JSON（与首页签到网页相同），取不到时为 ""
     */
    public static String getAndroidInfo() {
        try {
            Context context = App.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Map<String, String> map = new LinkedHashMap<>();
            map.put("os", "android");
            map.put("version", packageInfo.versionName);
            map.put("systemName", Build.VERSION.RELEASE);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            map.put("deviceId", androidId + "_" + Build.SERIAL);
            return JSON.toJSONString(map);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Gson gson() {
        return S.gson();
    }

    public static double fiveUpDouble(double d) {
        return S.fiveUpDouble(d);
    }

    public static String discardZero(Object o) {
        return S.discardZero(o);
    }

    public static CharSequence getSpannableString(int crossBorder, String name, String busType, int verticalAlignment, Context context) {
        return S.getSpannableString(crossBorder, name, busType, verticalAlignment, context);
    }

    public static Dialog shareThird(Context context, SharesdkWebchatBean sharesdkWebchatBean, SharesdkWebchatBean sharesdkWebchatCommentBean, SinaBean sinaBean, QqBean qqBean) {
        return S.shareThird(context, sharesdkWebchatBean, sharesdkWebchatCommentBean, sinaBean, qqBean);
    }
}
