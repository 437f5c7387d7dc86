/*
 * Hosts the app's five main tabs (home, fashion, category, cart, my) and the left drawer that
 * filters the cart. During setup, operateView clears a login that has expired and registers
 * broadcast receivers that update the cart badge and refresh the my tab. It also registers the
 * push tags, binds stored category likes and checks the server for a newer version. tabChange is
 * the single place that swaps fragments, and every path leads to it: tab clicks, onNewIntent and
 * startup. The drawer stays locked closed except while the cart tab is shown to a logged-in user.
 * Drawer clicks are forwarded to the cart fragment, which calls back through SliderInterface to
 * recolor the rows and set their counts.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.R;
import com.lx.iluxday.filter.FinishBroadcast;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.PPP;
import com.lx.iluxday.obj.VersionManagerObj;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.view.comm.SliderInterface;
import com.lx.iluxday.ui.view.fragment.main.BuyCarFge;
import com.lx.iluxday.ui.view.fragment.main.ClazFge;
import com.lx.iluxday.ui.view.fragment.main.FashionFge;
import com.lx.iluxday.ui.view.fragment.main.HomeFge;
import com.lx.iluxday.ui.view.fragment.main.MyFge;
import com.lx.iluxday.ui.view.widget.CustomDrawerLayout;
import com.lx.iluxday.util.CommonUtils;
import com.lx.iluxday.util.DensityUtil;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * 主界面
 */

@AtyFragInject(title = "", viewId = R.layout.act_home)
public class MainAtv extends BaseAty implements SliderInterface {
    private String TAG = "MainAtv";

    @BindView(R.id.iv_shopping_num_tips)
    TextView iv_shopping_num_tips;
    /**
     * Finish receiver created in registerBoradcastReceiver and unregistered in onDestroy.
     */
    private FinishBroadcast broadcast;
    private int ShoppingCarNumber = 0;
    /**
     * Index of the selected tab, 0 to 4, matching both fragments and mTabs. It is static, so it is
     * shared by every instance and outlives one.
     */
    public static int selectid = 0;
    public static int isSignInReload = 1;


    /**
     * Flag set elsewhere. When it is 1, the next switch to tab 4 calls myFge.loginBefore and then
     * resets the flag to 0, so this happens once per setting.
     */
    public static int tag = 0;
    /**
     * The five tab fragments are created once in operateView and reused. tabChange adds each one
     * only the first time it is shown and then just hides or shows it.
     */
    HomeFge homeFge;
    FashionFge fashionFge;
    ClazFge clazFge;
    BuyCarFge buyCarFge;
    MyFge myFge;
    /**
     * 获取对象（含父类）声明的字段
     */

    public Field getDeclaredField(Object object, String filedName) {
        // Walks from the object's runtime class up through its superclasses, stopping before
        // Object, and returns the first declared field with that name, including private ones. A
        // lookup failure at one level just moves on to the parent. It returns null when no class
        // in the chain declares the field.
        Class<?> clazz = object.getClass();
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredField(filedName);
            } catch (Exception e) {
                //当前类中没有该字段，继续查找父类
            }
        }
        return null;
    }

    /**
     * Order is home, fashion, category, cart, my; index i must be the fragment for tab button
     * mTabs[i].
     */
    private Fragment[] fragments;

    /**
     * Set from onNewIntent only when the requested index is 3. It defaults to -1 when the intent
     * carries no product id.
     */
    public int ProductItemID = -1;
    public int IsCrossBorder = 0;

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();

    }

    @Override
    public void operateView() {
        super.operateView();

        // Passed on unchanged to HomeFge through its arguments bundle below.
        String homeDate = getIntent().getStringExtra("homeDate");
        mdrawerLayout = (CustomDrawerLayout) findViewById(R.id.drawerlayout);
        //修改edgeSize的大小
        try {
            // Reaches into the drawer's left drag helper by reflection and widens its edge touch
            // zone to 284dp converted to pixels. If any step fails, for example when
            // getDeclaredField returns null, the catch swallows it and the default edge size
            // stays.
            Field f_leftDragger = getDeclaredField(mdrawerLayout, "mLeftDragger");
            f_leftDragger.setAccessible(true);
            ViewDragHelper obj_leftDragger = (ViewDragHelper) f_leftDragger.get(mdrawerLayout);
            Field f_edgeSize = obj_leftDragger.getClass().getDeclaredField("mEdgeSize");
            f_edgeSize.setAccessible(true);
            f_edgeSize.setInt(obj_leftDragger, DensityUtil.dip2px(getContext(), 284));
        } catch (Exception e) {
        }
        // The toggle's open and closed callbacks only defer to the superclass; it is installed as
        // the drawer listener with no toolbar.
        mDrawerToggle = new ActionBarDrawerToggle(this, mdrawerLayout, null, R.string.app_name, R.string.app_name) {
            //当导航菜单关闭的时候回调
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            //当导航菜单打开的时候回调
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mdrawerLayout.setDrawerListener(mDrawerToggle);

        // Locked closed at startup; tabChange unlocks it only for the cart tab.
        mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 满足如下条件即把用户信息清空
        // 当前时间戳 - 本地存储的时间戳 >= invaildDay
        if (getUserData() != null) {
            // Expiry check. An InvalidDay of "7" gives 24*7*60*60*1000 = 604,800,000 ms, and the
            // login is cleared once that much time has passed since getLoginTime. An empty value
            // leaves invaildDay at 0, so any non-negative elapsed time clears it.
            double invaildDay = 0;
            String invaildDays = getUserData().getInvalidDay();
            if(!TextUtils.isEmpty(invaildDays)){
                invaildDay = Double.parseDouble(invaildDays);
            }
            long lastLongTime = getLoginTime();
            long nowLongTime = new Date().getTime();
            long timeDifference = nowLongTime - lastLongTime;
            double invalidMillions = 24.0 * invaildDay * 60.0 * 60.0 * 1000.0;
            if (timeDifference >= invalidMillions) {
                setUserData(null);
                setTempID(null);
                //发送通知更新购物车数量
                notiyBuyCarNum(0);
            }
        }

        // Registers the finish receiver with priority 100 and the receiver for cart-count
        // broadcasts; both are undone in onDestroy.
        registerBoradcastReceiver(100);
        registerShoppingCarNumberBoradcastReceiver();
        //============注册此类可从其他类中修改标签文字===============
        homeFge = new HomeFge();
        // The bundle must be set before the fragment is added, which first happens in tabChange.
        Bundle homeBundle = new Bundle();
        homeBundle.putString("homeDate", homeDate);
        homeFge.setArguments(homeBundle);
        fashionFge = new FashionFge();
        clazFge = new ClazFge();
        buyCarFge = new BuyCarFge();
        myFge = new MyFge();

        // Fills the tab button array in the same order as fragments so tabChange can match them by
        // index.
        fragments = new Fragment[]{homeFge, fashionFge, clazFge, buyCarFge, myFge};
        mTabs = new TextView[5];
        mTabs[0] = (TextView) findViewById(R.id.btn_home);
        mTabs[1] = (TextView) findViewById(R.id.btn_fashion);
        mTabs[2] = (TextView) findViewById(R.id.btn_class);
        mTabs[3] = (TextView) findViewById(R.id.btn_shopping);
        mTabs[4] = (TextView) findViewById(R.id.btn_my);

        // The handler holds the activity through a weak reference. Tag registration is posted to
        // it, both now and again on a timeout retry.
        handler = new uiHandler(this);
        if (getUserData() != null) {
            // CustomerID is split on commas into push tags, and the LinkedHashSet drops repeats
            // while keeping order: "12,12,7" becomes {12, 7}.
            String[] sArray = getUserData().getCustomerID().split(",");
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String sTagItme : sArray) {
                tagSet.add(sTagItme);
            }
            handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tagSet));
            // ShoppingCarNumber is 0 when this runs, so the badge is shown here only if that field
            // was changed earlier; normally the shoppingcarnumber broadcast drives it.
            if (ShoppingCarNumber > 0) {
                iv_shopping_num_tips.setVisibility(View.VISIBLE);
                iv_shopping_num_tips.setText(ShoppingCarNumber + "");
            }
        }
        // Always opens on the home tab, whatever selectid held from an earlier instance.
        selectid = 0;
        tabChange(selectid);
        // Screen size in pixels, kept in w and h for subclasses or later use.
        WindowManager manage = getWindowManager();
        Display display = manage.getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        // The version check runs only with a network; its result is read when back is pressed.
        if (NetworkUtils.isAvailable(MainAtv.this)) {
            getServerAppVersionCode();//检查最新服务器端版本code
        }

        // High-priority receiver for "broadcastMainAtvTabFragmentView". The fgtName extra selects
        // which tab to refresh.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcastMainAtvTabFragmentView");
        intentFilter.setPriority(1000);
        bcroadcastReceiverTabFragment = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String fgtName = intent.getStringExtra("fgtName");
                // Only "personalFragment" is handled. It reruns MyFge.operateView, and only when
                // that fragment is attached.
                switch (fgtName) {
                    case "personalFragment":
                        // 刷新个人中心数据
                        if (myFge != null && myFge.isAdded()) {
                            myFge.operateView();
                        }
                        break;

                }
            }
        };
        registerReceiver(bcroadcastReceiverTabFragment, intentFilter);

        //主动通知
        notiyBuyCarNum(-1);

        // 绑定用户喜欢的产品分类id列表
        if (getUserData() != null && !TextUtils.isEmpty(getUserData().getCustomerID())) {
            // Stored category likes are uploaded once per device. isBind is set only when the
            // server returns code 0, so a failed call is retried on the next start.
            final SharedPreferences sdf = getSharedPreferences("MyCategoryLike", MODE_PRIVATE);
            String cataIds = sdf.getString("CataIDs", null);
            if (!TextUtils.isEmpty(cataIds)) {
                boolean isBind = sdf.getBoolean("isBind", false);
                if (!isBind) {
                    Map<String, String> mp = new HashMap<>();
                    mp.put("CustomerID", getUserData().getCustomerID());
                    mp.put("ProductCataLikeIDs", cataIds);
                    RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), false) {
                                @Override
                                public void onNext(Response<BaseBean> baseBeanResponse) {
                                    super.onNext(baseBeanResponse);
                                    // A null body or a non-zero code leaves isBind false.
                                    if (baseBeanResponse.body() != null && baseBeanResponse.body().getCode() == 0) {
                                        // 绑定成功，记录已绑定
                                        SharedPreferences.Editor edt = sdf.edit();
                                        edt.putBoolean("isBind", true);
                                        edt.commit();
                                    }
                                }
                            });

                }
            }
        }

    }


    @OnClick({R.id.b_iluxday, R.id.b_abroad, R.id.b_dm, R.id.slider_close})
    public void click(View view) {
        // Each drawer item closes the drawer and then switches the cart fragment's list. The
        // switch is skipped when the cart fragment has never been added.
        switch (view.getId()) {
            case R.id.b_iluxday:
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded()) {
                    buyCarFge.tabIluxday();
                }
                break;
            case R.id.b_abroad:
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded()) {
                    buyCarFge.tabAbroad();
                }
                break;
            case R.id.b_dm:
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded()) {
                    buyCarFge.tabDm();
                }
                break;
        }
    }

    @Override
    public void openSlider() {
        // Called from the cart fragment through SliderInterface; it only has an effect while
        // tabChange has unlocked the drawer.
        mdrawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void changeIluxday() {
        // The three change methods paint the chosen row's name, description and count with color
        // c957A42 and the other two rows with c4A4A4A.
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
    }

    @Override
    public void changeAbroad() {
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
    }

    @Override
    public void changeDm() {
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
    }

    @Override
    public void setBuyCarNum(int IluxdayCarNum, int AbroadCarNum, int DmCarNum) {
        // Each count is shown as "x" plus the number: 150 gives "x99+", 5 gives "x5", and 0 or a
        // negative value gives an empty label.
        if (IluxdayCarNum > 99) {
            t_iluxday_num.setText("x99+");
        } else if (IluxdayCarNum > 0) {
            t_iluxday_num.setText("x" + IluxdayCarNum);
        } else {
            t_iluxday_num.setText("");
        }
        if (AbroadCarNum > 99) {
            t_abroad_num.setText("x99+");
        } else if (AbroadCarNum > 0) {
            t_abroad_num.setText("x" + AbroadCarNum);
        } else {
            t_abroad_num.setText("");
        }
        if (DmCarNum > 99) {
            t_dm_num.setText("x99+");
        } else if (DmCarNum > 0) {
            t_dm_num.setText("x" + DmCarNum);
        } else {
            t_dm_num.setText("");
        }
    }

    /**
     * ----点击切换fragment--------
     *
     * @param view
     */
    public void onTabSelect(View view) {

        // Maps the clicked button to a tab index. For the cart, a logged-out user is sent to
        // LoginAtv and the tab does not change.
        switch (view.getId()) {
            case R.id.btn_home:
                selectid = 0;
                break;
            case R.id.btn_fashion:
                selectid = 1;
                break;
            case R.id.btn_class:
                selectid = 2;
                break;
            case R.id.btn_shopping:
                if (getUserData() == null) {
                    Intent intent = new Intent(this, LoginAtv.class);
                    startActivity(intent);
                    return;
                } else {
                    selectid = 3;
                }
                break;
            case R.id.btn_my:
                selectid = 4;
                // Before switching to the my tab, notiyMainMy is called, which is inherited from
                // BaseAty.
                notiyMainMy();
                break;
        }
        tabChange(selectid);
    }

    /**
     * 切换fragment
     *
     * @param index
     */
    public void tabChange(int index) {
        //= 每次都锁闭arwerlayout避免用户滑动
        mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The cart needs a login. Without one, selectid becomes 1 and LoginAtv opens without any
        // fragment change. With one, the drawer is unlocked.
        if (index == 3) {//购物车
            if (getUserData() == null) {
                selectid = 1;
                Intent intent = new Intent(this, LoginAtv.class);
                startActivity(intent);
                return;
            } else {
                mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            // One-time guide. The "show" flag defaults to true and is written false right after
            // the dialog is shown, so it appears only on the first cart visit.
            final android.content.SharedPreferences isFirstSdf = getSharedPreferences("isShowBuyCarNews", Context.MODE_PRIVATE);
            boolean isShowTips = isFirstSdf.getBoolean("show", true);
            if (isShowTips) {
                View shareView = LayoutInflater.from(getContext()).inflate(R.layout.yd_help1, null);
                final Dialog BtnDialog = new Dialog(getContext(), R.style.MyDialogBottom);
                BtnDialog.setContentView(shareView);
                BtnDialog.show();
                android.view.Window window = BtnDialog.getWindow();
                WindowManager.LayoutParams layoutParams = BtnDialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(R.color.transparent);

                final View yd1 = shareView.findViewById(R.id.yd1);
                final View i_help1_2 = shareView.findViewById(R.id.i_help1_2);
                final View i_slider = shareView.findViewById(R.id.i_slider);
                // The first tap hides yd1 and i_help1_2 and reveals i_slider; the next tap, with
                // yd1 now gone, dismisses the dialog.
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (yd1.getVisibility() == View.VISIBLE) {
                            yd1.setVisibility(View.GONE);
                            i_help1_2.setVisibility(View.GONE);
                            i_slider.setVisibility(View.VISIBLE);
                        } else {
                            BtnDialog.dismiss();
                        }
                    }
                });
                isFirstSdf.edit().putBoolean("show", false).commit();
            }
        }
        if (index == 4) {
            if (tag == 1) {
                if (myFge.isAdded()) {
                    myFge.loginBefore();
                }
                tag = 0;
            }
        }
        // Hides every fragment the manager holds, adds the target the first time only, and shows
        // it. commitAllowingStateLoss lets this run after state is saved, for example from
        // onNewIntent.
        FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
        List<Fragment> fgs = getSupportFragmentManager().getFragments();
        if (fgs != null) {
            for (Fragment fragment : fgs) {
                ftr.hide(fragment);
            }
        }
        if (!fragments[index].isAdded()) {
            ftr.add(R.id.fl_content, fragments[index]);
        }
        ftr.show(fragments[index]).commitAllowingStateLoss();

        // Only the button whose index matches is selected, so its selected-state styling follows
        // the visible fragment.
        for (int i = 0; i < mTabs.length; i++) {
            TextView btn = mTabs[i];
            if (index == i) {
                btn.setSelected(true);
            } else {
                btn.setSelected(false);
            }
        }

    }


    /**
     * --------------标签-----------------
     */
    private TextView[] mTabs;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "index" extra selects a tab directly; for the cart it also carries ProductItemID and
        // IsCrossBorder. Without one, the current selectid is shown again.
        int index = intent.getIntExtra("index", -1);
        if (index != -1) {
            if (index == 3) {
                ProductItemID = intent.getIntExtra("ProductItemID", -1);
                IsCrossBorder = intent.getIntExtra("IsCrossBorder", 0);
            }
            tabChange(index);
        } else {
            tabChange(selectid);
        }

    }

    /**
     * ----------------------点击返回键退出程序回调---------------------------------------
     */
    long firstTime = 0;

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit after reporting to MobclickAgent. Otherwise the first
        // press is timed, any stored update offer is shown and a toast asks for a second press.
        if (System.currentTimeMillis() - firstTime < 2000) {
            MobclickAgent.onKillProcess(getContext());//统计时长
            super.onBackPressed();
        } else {
            firstTime = System.currentTimeMillis();
            if (SpUtils.getObjectFromShare("update") != null) {
                PPP ppp = (PPP) SpUtils.getObjectFromShare("update");
                showVersionUpdateDialog(ppp.getInfo(), ppp.getDownloadUrl(), ppp.isMustUpdate());
            }
            Toast.makeText(MainAtv.this, "再按一次退出应用", 0).show();
        }
    }


    private static final int MSG_SET_TAGS = 1002;

    /**
     * Result of the push tag call. Code 0 logs success. Code 6002 re-posts the same tags 60,000 ms
     * later when connected, otherwise it only logs. Other codes are logged as errors.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (NetworkUtils.isConnected(MainAtv.this)) {
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);//发送异步通知，1分钟后重发
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    /**
     * Opens CaptureActivity with the base class's transition.
     */
    public void scanQRCode() {
        Intent openCameraIntent = new Intent(MainAtv.this, CaptureActivity.class);
        startActivityWithAnim(openCameraIntent);
    }


    /**
     * -------------------------------一般写在onDestroy中或者其他适当的方法中---------------------------------------------
     */
    @Override
    protected void onDestroy() {
        // Each receiver registered here is unregistered before super.onDestroy; the null checks
        // skip any that was never created.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
        if (numbermBroadcastReceiver != null) {//取消广播注册
            unregisterReceiver(numbermBroadcastReceiver);
        }
        if (bcroadcastReceiverTabFragment != null) {//取消广播注册
            unregisterReceiver(bcroadcastReceiverTabFragment);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void registerBoradcastReceiver(int priority) {
        // Listens for "com.threeti.Empty.finshAllActivity" at the given priority; operateView
        // passes 100.
        broadcast = new FinishBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(priority);
        filter.addAction("com.threeti.Empty.finshAllActivity");
        this.registerReceiver(broadcast, filter);
    }

    protected int w;
    protected int h;

    /*
       * 购物车
       */
    public void registerShoppingCarNumberBoradcastReceiver() {
        // Registers numbermBroadcastReceiver, which its field initializer has already created
        // before operateView runs.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("shoppingcarnumber");
        registerReceiver(numbermBroadcastReceiver, myIntentFilter);

    }

    private BroadcastReceiver numbermBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("shoppingcarnumber")) {
                // The "number" extra must be a decimal string, because Integer.parseInt throws on
                // anything else.
                int num = Integer.parseInt(intent.getStringExtra("number"));
                // The badge shows only for a logged-in user with a positive count: 150 shows
                // "99+", 8 shows "8", and 0 or no user hides it.
                if (getUserData() != null && num > 0) {
                    if (num > 99) {
                        iv_shopping_num_tips.setText("99+");
                    } else {
                        iv_shopping_num_tips.setText(num + "");
                    }
                    iv_shopping_num_tips.setVisibility(View.VISIBLE);
                } else {
                    iv_shopping_num_tips.setText("0");
                    iv_shopping_num_tips.setVisibility(View.GONE);
                }

            }
        }

    };

    /**
     * Static with a weak reference, so pending delayed messages do not keep a destroyed activity
     * alive; messages arriving after it is collected are dropped.
     */
    private static class uiHandler extends Handler {
        private WeakReference<MainAtv> activityWeakReference;

        public uiHandler(MainAtv activity) {
            activityWeakReference = new WeakReference<MainAtv>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainAtv activity = activityWeakReference.get();
            switch (msg.what) {
                case MSG_SET_TAGS:
                    // 调用 JPush 异步设置标签
                    if (null != activity) {
                        // A null alias is passed, so only the tags from msg.obj are set; the
                        // callback handles retries.
                        JPushInterface.setAliasAndTags(activity, null, (Set<String>) msg.obj, activity.mTagsCallback);
                    }
                    break;
            }

        }

    }

    private uiHandler handler;

    private void getServerAppVersionCode() {
        // Fetches the device version list and stores an update offer under "update" when the
        // server's Android version is newer.
        HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Clears any earlier offer first, so an old one does not survive a check that
                    // finds nothing newer or fails while parsing.
                    SpUtils.saveObjectToShare("update", null);
                    Type type = new TypeToken<BaseModel<ArrayList<VersionManagerObj>>>() {
                    }.getType();
                    BaseModel<ArrayList<VersionManagerObj>> model = S.gson().fromJson(responseString, type);
                    if (model != null) {
                        ArrayList<VersionManagerObj> versionManagerObjs = model.getData();
                        if (versionManagerObjs != null) {
                            for (VersionManagerObj versionManagerObj : versionManagerObjs) {
                                if (versionManagerObj.getDeviceName().equalsIgnoreCase("android")) {
                                    // Versions are compared after removing the dots: installed
                                    // "1.2.3" becomes 123 and server "1.2.4" becomes 124, and
                                    // since 123 < 124 an offer is saved. A non-numeric value
                                    // throws and is caught below.
                                    String currentVersion = CommonUtils.getVersion(MainAtv.this.getContext()).replace(".", "");
                                    String onlineVersion = versionManagerObj.getClientVersion().replace(".", "");
                                    if (Integer.parseInt(currentVersion) < Integer.parseInt(onlineVersion)) {
                                        // The offer is always stored as not mandatory, so the
                                        // dialog it leads to stays cancelable.
                                        PPP.getInstance().setPPP(versionManagerObj.getDescription(), versionManagerObj.getAppStoreURL(), false);
                                        SpUtils.saveObjectToShare("update", PPP.getInstance());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	/*
	 * ============================================检查最新版本更新===============================================
	 */

    private void showVersionUpdateDialog(String info, final String downLoadUrl, final boolean isMustUpdate) {
        // The positive button opens the download address with ACTION_VIEW. When isMustUpdate is
        // true, the negative button finishes the activity and the dialog cannot be dismissed
        // another way.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(android.text.Html.fromHtml("<font color='#4A4A4A'>APP版本升级</font>"))
                .setMessage(android.text.Html.fromHtml("<font color='#4A4A4A'>示例商城工程师给我们带来了新的惊喜，前往下载最新版本，享受更好体验~</font>"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到浏览器
                        Uri uri = Uri.parse(downLoadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isMustUpdate) {
                            finish();
                        }
                    }
                });
        AlertDialog alertDialog = builder.show();
        if (isMustUpdate) {
            // setCancelable is applied to the dialog returned by show, after it is already on
            // screen.
            alertDialog.setCancelable(false);
        }

    }


    //*********************************左侧导航栏处理***********************************************************
    CustomDrawerLayout mdrawerLayout;
    /**
     * Listener for the drawer; created in operateView and attached with setDrawerListener.
     */
    ActionBarDrawerToggle mDrawerToggle;

    // 左侧菜单项 绑定变量
    @BindView(R.id.left_drawer)
    View left_drawer;
    @BindView(R.id.div_home_top)
    View div_home_top;
    @BindView(R.id.div_home)
    View div_home;

    /**
     * Count, name and description labels of the three drawer rows; the SliderInterface methods
     * above recolor them and set their text.
     */
    @BindView(R.id.t_iluxday_name)
    TextView t_iluxday_name;
    @BindView(R.id.t_abroad_name)
    TextView t_abroad_name;
    @BindView(R.id.t_dm_name)
    TextView t_dm_name;

    @BindView(R.id.t_iluxday_desc)
    TextView t_iluxday_desc;
    @BindView(R.id.t_abroad_desc)
    TextView t_abroad_desc;
    @BindView(R.id.t_dm_desc)
    TextView t_dm_desc;

    @BindView(R.id.t_iluxday_num)
    TextView t_iluxday_num;
    @BindView(R.id.t_abroad_num)
    TextView t_abroad_num;
    @BindView(R.id.t_dm_num)
    TextView t_dm_num;


}
