/*
 * Base activity that takes its layout and title from an @AtyFragInject on the subclass. It wires
 * the back arrow when the layout has one, binds views with ButterKnife, then calls operateView. It
 * forwards the user and cart TempID to App's store. It also sends the broadcasts other screens
 * listen for: the cart badge count, the "my" refresh, the tab refresh, the home like refresh and
 * the cart refresh. For the badge, notiyBuyCarNum can post to Shopping/ShopCartV6 and broadcast
 * the sum of three cart counts.
 */
package com.lx.iluxday.necessary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.CustomerObj;

import java.util.HashMap;

import org.apache.http.Header;

/**
 * 基本Activity：按 @AtyFragInject 加载布局、设置标题、绑定控件，然后调用 operateView()
 */
public class BaseAty extends AppCompatActivity {

    /**
     * 屏幕宽高（像素）
     */
    protected int w;
    protected int h;

    /**
     * MainAtv 注册的 tab 刷新广播接收者
     */
    public BroadcastReceiver bcroadcastReceiverTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        w = dm.widthPixels;
        h = dm.heightPixels;

        // The annotation is looked up on the runtime class and is not marked @Inherited, so it
        // must sit on the concrete subclass. One placed on a parent class is not found.
        AtyFragInject inject = getClass().getAnnotation(AtyFragInject.class);
        // beforeCreateView runs before any setContentView, whether or not the annotation is
        // present. Work that must precede the layout, such as requesting window features, belongs
        // there.
        beforeCreateView();
        // Without the annotation no layout is set here. A subclass must then set one in
        // beforeCreateView, because ButterKnife.bind below needs the views to exist.
        if (inject != null) {
            setContentView(inject.viewId());
            TextView navbarTitle = (TextView) findViewById(R.id.navbar_title);
            if (navbarTitle != null) {
                // title wins over toolbarTitle. When both keep their defaults, the layout's own
                // title text stays.
                if (!TextUtils.isEmpty(inject.title())) {
                    navbarTitle.setText(inject.title());
                } else if (inject.toolbarTitle() != 0) {
                    navbarTitle.setText(inject.toolbarTitle());
                }
            }
        }
        // This lookup runs whether or not a layout was injected. A layout without
        // img_btn_arrow_left gets no back handler.
        View back = findViewById(R.id.img_btn_arrow_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Views are bound only after the layout and title are in place, and operateView runs last
        // so it can use the bound views.
        ButterKnife.bind(this);
        operateView();
    }

    /**
     * 加载布局之前
     */
    public void beforeCreateView() {
    }

    /**
     * 控件绑定之后，初始化界面
     */
    public void operateView() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * map 以 Serializable 的 "data" 传给目标界面
     */
    public void startActivity(Class<?> cls, HashMap<String, String> map) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", map);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, boolean isAnim) {
        Intent intent = new Intent(this, cls);
        if (isAnim) {
            startActivityWithAnim(intent);
        } else {
            startActivity(intent);
        }
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        // Falls back to the decor view when nothing has focus, because hideSoftInputFromWindow
        // needs a window token.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftInputView() {
        hideSoftInput();
    }

    public void showInput(EditText editText) {
        // The field is focused first so that the keyboard opens for it. SHOW_IMPLICIT is a request
        // that the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /* ------------------------- 登录用户 / 购物车 TempID ------------------------- */

    public CustomerObj getUserData() {
        return App.readUserData();
    }

    /**
     * null 即退出登录
     */
    public void setUserData(CustomerObj customerObj) {
        App.saveUserData(customerObj);
    }

    /**
     * @param source 第三方登录来源（WX/QQ/WB），没有读取者，不保存
     */
    public void setUserData(CustomerObj customerObj, String source) {
        App.saveUserData(customerObj);
    }

    public long getLoginTime() {
        return App.readLoginTime();
    }

    public AddShoppingCarStatusObj getTempID() {
        return App.readTempID();
    }

    public void setTempID(AddShoppingCarStatusObj obj) {
        App.saveTempID(obj);
    }

    /* ------------------------------- 广播通知 ------------------------------- */

    /**
     * 通知 MainAtv 更新购物车角标；-1 表示先从服务器取购物车件数
     */
    public void notiyBuyCarNum(int num) {
        // Any value other than -1 is broadcast as it is, including 0 or a negative number. Only -1
        // starts the server lookup.
        if (num != -1) {
            sendBuyCarNum(num);
            return;
        }
        // When signed out, the badge is set to 0 without sending a request.
        if (getUserData() == null) {
            sendBuyCarNum(0);
            return;
        }
        JSONObject jo = new JSONObject();
        jo.put("CustomerID", getUserData().getCustomerID());
        // An empty TempID is sent when none is stored.
        jo.put("TempID", getTempID() != null ? getTempID().TempID : "");
        HttpClient.post("Shopping/ShopCartV6", jo.toJSONString(), new StringHttpResponseHandler(getContext(), false, null, StringHttpResponseHandler.DialogLoadingType.HTTP1, false, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObject jo = JSON.parseObject(responseString);
                    // Only a code of 0 with a data object updates the badge. Any other reply, or a
                    // parse error, leaves the badge unchanged. A missing ShopCart object throws,
                    // and the catch below absorbs it.
                    if (jo.getIntValue("code") == 0 && jo.getJSONObject("data") != null) {
                        JSONObject shopCart = jo.getJSONObject("data").getJSONObject("ShopCart");
                        // The three cart groups are added together: counts of 2, 1 and 3 broadcast
                        // 6.
                        sendBuyCarNum(shopCart.getIntValue("ShopCartCount") + shopCart.getIntValue("KJShopCartCount")
                                + shopCart.getIntValue("ZYShopCartCount"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void sendBuyCarNum(int num) {
        Intent intent = new Intent("shoppingcarnumber");
        // The count travels as a String extra, "number", on the action "shoppingcarnumber", so
        // receivers must read it as a string.
        intent.putExtra("number", String.valueOf(num));
        sendBroadcast(intent);
    }

    /**
     * 通知“我的”刷新（PersonalFragment）
     */
    public void notiyRefreshMy() {
        sendBroadcast(new Intent(Contants.MY_REFRESH_BORADCAST));
    }

    /**
     * 通知 MainAtv 刷新“我的”tab（MyFge）
     */
    public void notiyMainMy() {
        Intent intent = new Intent(Contants.broadcastMainAtvTabFragmentView);
        intent.putExtra("fgtName", Contants.personalFragmentName);
        sendBroadcast(intent);
    }

    /**
     * 通知首页刷新“猜你喜欢”
     */
    public void notiyRefreshHomeLikeCateogory() {
        sendBroadcast(new Intent("likeRefresh"));
    }

    /**
     * 通知购物车刷新
     */
    public void notiyRefreshShoppingCar(int flag) {
        Intent intent = new Intent(Contants.broadcastBuyCarFge_shoppingcarfresh);
        // flag is passed through without being read here; the cart screen's receiver decides what
        // it means.
        intent.putExtra("flag", flag);
        sendBroadcast(intent);
    }
}
