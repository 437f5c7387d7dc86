/*
 * Application that keeps the app context in a static field. It stores the signed-in user, the
 * login time and the cart TempID as strings through SpUtils, converting the objects to and from
 * JSON with fastjson. An empty stored string means nothing is saved, so a read returns null or 0
 * for it, and saving null writes an empty string.
 */
package com.lx.iluxday.necessary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Set only in onCreate, so getContext returns null before the Application has been created.
     */
    private static Context context;

    /**
     * 支付网页界面，支付结束后一起关闭
     */
    public static List<Activity> traver = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /*
     * 登录用户与购物车 TempID，存于 SpUtils（与 HttpClient 的 X-Iluxday-Authentication 同处），
     * BaseAty、BaseFragment 都经由这里读写。
     */
    static final String KEY_USER = "userData";
    static final String KEY_LOGIN_TIME = "loginTime";
    static final String KEY_TEMP_ID = "TempID";
    static final String KEY_AUTH = "X-Iluxday-Authentication";

    public static CustomerObj readUserData() {
        String json = SpUtils.getString(KEY_USER);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, CustomerObj.class);
    }

    /**
     * null 即退出登录：用户、登录时间和认证头一起清除
     */
    public static void saveUserData(CustomerObj customerObj) {
        if (customerObj == null) {
            SpUtils.saveString(KEY_USER, "");
            SpUtils.saveString(KEY_LOGIN_TIME, "");
            SpUtils.saveString(KEY_AUTH, "");
        } else {
            SpUtils.saveString(KEY_USER, JSON.toJSONString(customerObj));
            // Every save of a non-null user rewrites the login time with the current milliseconds.
            // readLoginTime therefore reports the latest save, not the first sign-in.
            SpUtils.saveString(KEY_LOGIN_TIME, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 最近一次保存用户数据的时间（毫秒），没有则为 0
     */
    public static long readLoginTime() {
        String time = SpUtils.getString(KEY_LOGIN_TIME);
        // Empty text gives 0. Any other text must parse as a long, or Long.parseLong throws
        // NumberFormatException.
        return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
    }

    public static AddShoppingCarStatusObj readTempID() {
        String json = SpUtils.getString(KEY_TEMP_ID);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AddShoppingCarStatusObj.class);
    }

    public static void saveTempID(AddShoppingCarStatusObj obj) {
        SpUtils.saveString(KEY_TEMP_ID, obj == null ? "" : JSON.toJSONString(obj));
    }
}
