/*
 * Builds the personal-center tab. operateView looks up and wires the header, balance,
 * order-shortcut and service views, then calls loginBefore, which switches the header between the
 * logged-in and logged-out layouts. When the user is logged in and online, loginBefore has
 * getPersonInfo fetch account info and order counts. Every shortcut checks getUserData() and sends
 * a logged-out user to LoginAtv instead of its target. A hotline popup dials the shown number and
 * finishes in onRequestPermissionsResult when the call permission must be asked for. A broadcast
 * receiver, registered in operateView and removed in onDestroy, reloads the data, and
 * onActivityResult with result code 1 reloads it with isShow set back to true.
 */
package com.lx.iluxday.ui.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lx.iluxday.BaseFragment;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.OrderListObj;
import com.lx.iluxday.obj.OrdersCountObj;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.personalcenter.AboutAiSheHuiActivity;
import com.lx.iluxday.ui.personalcenter.MessageActivity;
import com.lx.iluxday.ui.personalcenter.MyCollectActivity;
import com.lx.iluxday.ui.personalcenter.MyDetailActivity;
import com.lx.iluxday.ui.personalcenter.MyGiftCardActivity;
import com.lx.iluxday.ui.personalcenter.MyInviteActivity;
import com.lx.iluxday.ui.personalcenter.PersonalActivity;
import com.lx.iluxday.ui.personalcenter.SetingActivity;
import com.lx.iluxday.ui.view.activity.AccountSafeAtv;
import com.lx.iluxday.ui.view.activity.AfterSalesAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.ui.view.activity.MyDiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.MyOrder2Atv;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import org.apache.http.Header;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_dzf_num_tips)
    TextView iv_dzf_num_tips;
    @BindView(R.id.iv_dfh_num_tips)
    TextView iv_dfh_num_tips;
    @BindView(R.id.iv_dpj_num_tips)
    TextView iv_dpj_num_tips;
    @BindView(R.id.iv_dsh_num_tips)
    TextView iv_dsh_num_tips;
    /**
     * Shortcut buttons looked up by id in operateView. rl_account_safe, ll_pay and ll_take_goods
     * get their own anonymous listeners, while the rest route through onClick.
     */
    Button ll_comment, ll_finished,
            ll_pay, ll_take_goods, ll_invite_back_money, ll_take_goods_address,
            ll_my_gift_card, ll_my_collect, rl_account_safe;
    private TextView tv_name, tv_integral, tv_account_balance, tv_coupon;
    private LinearLayout ll_detail, ll_youhui;
    TextView ll_lock_order;
    RelativeLayout vip_hot_phone;
    RelativeLayout help_center, iv_personal_details;
    private ImageView iv_setting, iv_head_portrait, iv_message;
    TextView tv_phone_num;
    /**
     * Header views for the logged-out state (title and login button) and the member rank label,
     * all toggled by loginBefore.
     */
    @BindView(R.id.btn_my_head_login_regist)
    Button btn_my_head_login_regist;
    @BindView(R.id.tv_my_head_title)
    TextView tv_my_head_title;
    @BindView(R.id.tv_member_rank)
    TextView tv_member_rank;
    public int flag = 0;
    /**
     * Formats the account balance with at least one integer digit and exactly two decimals, e.g.
     * 1234.5 becomes 1234.50 and 0.456 becomes 0.46.
     */
    public DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Last account info parsed by getPersonInfo. It is null until the first successful response
     * and is handed to the gift-card screen as is.
     */
    PersonalObj user;
    /**
     * Passed to the account-info request handler. The refresh broadcast sets it false and
     * onActivityResult sets it true, and it keeps its last value between those events.
     */
    boolean isShow = true;

    /**
     * Hands the layout resource to BaseFragment; no views are touched here.
     */
    public PersonalFragment() {
        super(R.layout.my_fge, -1);
    }

    /**
     * Left empty because all lookups happen in operateView.
     */
    @Override
    protected void findView() {

    }

    /**
     * Does all view lookup and wiring, so each findViewById must come before the listener set on
     * the same view. Every field that loginBefore uses must also be assigned before the call to it
     * further down.
     */
    @Override
    public void operateView() {
        ll_youhui = (LinearLayout) findViewById(R.id.ll_youhui);
        ll_youhui.setOnClickListener(this);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_detail.setOnClickListener(this);
        // ll_pay is bound to the R.id.dzf view, not to an id matching its field name.
        ll_pay = (Button) findViewById(R.id.dzf);
        ll_take_goods = (Button) findViewById(R.id.ll_take_goods);
        ll_comment = (Button) findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener(this);
        ll_finished = (Button) findViewById(R.id.ll_finished);
        ll_finished.setOnClickListener(this);
        rl_account_safe = (Button) findViewById(R.id.rl_account_safe);
        ll_take_goods_address = (Button) findViewById(R.id.ll_take_goods_address);
        ll_take_goods_address.setOnClickListener(this);
        ll_invite_back_money = (Button) findViewById(R.id.ll_invite_back_money);
        ll_invite_back_money.setOnClickListener(this);
        ll_my_collect = (Button) findViewById(R.id.ll_my_collect);
        ll_my_collect.setOnClickListener(this);
        ll_my_gift_card = (Button) findViewById(R.id.ll_my_gift_card);
        ll_my_gift_card.setOnClickListener(this);
        iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
        iv_head_portrait.setOnClickListener(this);
        iv_personal_details = (RelativeLayout) findViewById(R.id.iv_personal_details);
        iv_personal_details.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_account_balance = (TextView) findViewById(R.id.tv_account_balance);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        ll_lock_order = (TextView) findViewById(R.id.ll_lock_order);
        vip_hot_phone = (RelativeLayout) findViewById(R.id.vip_hot_phone);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        // Starts every figure at its zero default, the same values loginBefore writes for a
        // logged-out user, so no layout text shows before data arrives.
        tv_name.setText("");
        tv_integral.setText("0");
        tv_account_balance.setText("0.00");
        tv_coupon.setText("0");
        iv_dzf_num_tips.setVisibility(View.GONE);
        iv_dfh_num_tips.setVisibility(View.GONE);
        iv_dsh_num_tips.setVisibility(View.GONE);
        iv_dpj_num_tips.setVisibility(View.GONE);
        iv_dzf_num_tips.setText("0");
        iv_dfh_num_tips.setText("0");
        iv_dsh_num_tips.setText("0");
        iv_dpj_num_tips.setText("0");
        // The dial intents read this view's text, so this string is also the number that gets
        // called.
        tv_phone_num.setText("400-555-0100");
        vip_hot_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds a fresh full-screen popup from the hotline layout on every tap, shown at
                // the bottom of the tapped view's window.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_hoteline, null);
                TextView tv_call = (TextView) view.findViewById(R.id.tv_call);
                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

                // This listener is replaced by the dismiss listener set further down, so cancel
                // ends up only closing the popup.
                tv_cancel.setOnClickListener(this);

                final PopupWindow popupWindow = new PopupWindow(getContext());
                popupWindow.setContentView(view);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Focusable so the popup receives key input, such as back, while it is shown.
                popupWindow.setFocusable(true);

                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before any permission dialog or call screen appears,
                        // whichever branch follows.
                        popupWindow.dismiss();
                        // The check runs on every tap, so a permission revoked in the system
                        // settings is requested again here.
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            // When the platform advises no rationale, which is the case on a first
                            // request or after the user chose not to be asked again, an explaining
                            // dialog whose confirm button makes the request is shown first.
                            // Otherwise the request is made at once.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("需要拨打电话权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Request code 1 is the one
                                                // onRequestPermissionsResult handles. Calling the
                                                // fragment's own requestPermissions routes the
                                                // result back to this fragment.
                                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create()
                                        .show();
                            } else {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        } else {
                            // The permission is already held, so ACTION_CALL dials directly
                            // without a dialer confirmation step.
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + tv_phone_num.getText().toString()));
                            startActivity(intent);
                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        ll_lock_order.setOnClickListener(this);
        // Like every other shortcut, this treats non-null user data as logged in; otherwise the
        // login screen opens instead of the target.
        rl_account_safe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getUserData() != null) {
                    Intent intent = new Intent(getContext(), AccountSafeAtv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getUserData() != null) {
                    // Each order shortcut passes a different order_state string to MyOrder2Atv:
                    // pay sends "2", take-goods "3", comment "4", lock order "1" and finished "5".
                    Intent intent = new Intent().putExtra("order_state", "2");
                    intent.setClass(activity, MyOrder2Atv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
            }
        });
        ll_take_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getUserData() != null) {
                    Intent intent = new Intent().putExtra("order_state", "3");
                    intent.setClass(activity, MyOrder2Atv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
            }
        });
        // Runs after the views it toggles are assigned above; the settings and help views looked
        // up below are not used by it.
        loginBefore();
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        help_center = (RelativeLayout) findViewById(R.id.help_center);
        help_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AboutAiSheHuiActivity.class);
                startActivity(intent);
            }
        });
        btn_my_head_login_regist.setOnClickListener(this);
        flag = 1;


        //注册广播接收者
        /**
         * 动态生成广播接收者
         */
        IntentFilter intentFilter = new IntentFilter();
        // Only this action triggers the receiver; the priority matters only for ordered
        // broadcasts.
        intentFilter.addAction("com.lx.iluxday:MY_REFRESH_BORADCAST");
        intentFilter.setPriority(1000);
        refreshBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 收到刷新广播后静默重新加载
                isShow = false;
                // Goes through loginBefore rather than straight to getPersonInfo, so the header
                // layout is also recomputed from the current user data on each refresh.
                loginBefore();
            }
        };
        //注册广播接收者
        getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
    }

    /**
     * Kept as a field so onDestroy can unregister it from the activity. It stays null if
     * operateView never ran.
     */
    BroadcastReceiver refreshBroadcastReceiver;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and both call-permission requests use it; other codes
        // fall through.
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, counts as a refusal
                // and shows the denial toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + tv_phone_num.getText().toString()));
                        // The number is read again from the view at grant time rather than
                        // captured at the tap.
                        startActivity(intent);
                    } catch (SecurityException e) {
                        // 权限在此期间被撤销，忽略
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Unused BaseFragment callback. The HTTP results are handled by the anonymous handlers in
     * getPersonInfo instead.
     */
    @Override
    public void onSuccess(BaseModel res) {

    }

    @Override
    protected void getData() {
    }

    /**
     * Switches the header between the two login states. When logged in but offline, it only shows
     * a no-network toast and keeps the figures already on screen. When logged out, it resets
     * balance, points, coupons and badges to zero.
     */
    public void loginBefore() {
        if (getUserData() != null) {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                getPersonInfo();
            } else {
                showToast("无网络链接");
            }
            // These visibility changes run whether or not the request was sent.
            iv_personal_details.setVisibility(View.VISIBLE);
            tv_member_rank.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            iv_head_portrait.setVisibility(View.VISIBLE);
            tv_my_head_title.setVisibility(View.GONE);
            btn_my_head_login_regist.setVisibility(View.GONE);
        } else {
            tv_member_rank.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            iv_head_portrait.setVisibility(View.GONE);
            tv_my_head_title.setVisibility(View.VISIBLE);
            btn_my_head_login_regist.setVisibility(View.VISIBLE);
            tv_name.setText("");
            tv_integral.setText("0");
            tv_account_balance.setText("0.00");
            tv_coupon.setText("0");
            iv_dzf_num_tips.setVisibility(View.GONE);
            iv_dfh_num_tips.setVisibility(View.GONE);
            iv_dsh_num_tips.setVisibility(View.GONE);
            iv_dpj_num_tips.setVisibility(View.GONE);
            iv_dzf_num_tips.setText("0");
            iv_dfh_num_tips.setText("0");
            iv_dsh_num_tips.setText("0");
            iv_dpj_num_tips.setText("0");
        }
    }

    @Override
    protected void refreshView() {

    }

    /**
     * Sends two independent GET requests for the current customer. Their callbacks may complete in
     * either order, but they update separate views, so neither depends on the other.
     */
    public void getPersonInfo() {
        if (getUserData() != null) {
            // The path is built from the customer ID, e.g. ID 42 gives Customers/42/accinfo.
            String userInfoUrl = String.format("Customers/%s/accinfo", getUserData().getCustomerID());
            HttpClient.get(userInfoUrl, new StringHttpResponseHandler(getContext(), isShow, null, StringHttpResponseHandler.DialogLoadingType.HTTP2, true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // HttpClient.check gates parsing; when it fails, nothing on screen changes.
                    if (HttpClient.check(responseString, getContext())) {

                        BaseRBean<PersonalObj> personalObjBaseRBean = JSON.parseObject(responseString,
                                new TypeReference<BaseRBean<PersonalObj>>() {
                                });
                        user = personalObjBaseRBean.getData();
                        // Rank codes 3, 9, 10 and 11 each select a member label. Any other code
                        // leaves the label with its previous text.
                        if (user.getRank().equals("3")) {
                            tv_member_rank.setText("普通会员");
                        } else if (user.getRank().equals("9")) {
                            tv_member_rank.setText("银卡会员");
                        } else if (user.getRank().equals("10")) {
                            tv_member_rank.setText("金卡会员");
                        } else if (user.getRank().equals("11")) {
                            tv_member_rank.setText("黑卡会员");
                        }
                        // A null picture URL keeps the current image, and a failed load falls back
                        // to the default avatar resource.
                        if (user.getHeadPic() != null) {
                            Picasso.with(getContext()).load(user.getHeadPic()).error(R.mipmap.mine_touxiang)
                                    .into(iv_head_portrait);
                        }
                        tv_name.setText(user.getNickName());
                        tv_integral.setText(user.getPoint());
                        tv_coupon.setText(user.getCouponCount());
                        // AccAmount arrives as a string, so it is parsed before formatting, e.g.
                        // "88.5" shows as 88.50. A non-numeric value makes parseDouble throw.
                        tv_account_balance.setText(df.format(Double.parseDouble(user.getAccAmount())));
                    }
                }
            });
            // Only the OrdersCount block of this order-list response is used. The three numbers
            // after the ID are fixed path segments.
            String url = String.format("Customers/%s/orderslist/%s/%s/%s", getUserData().getCustomerID(), 1, 1, 2);
            HttpClient.get(url, new StringHttpResponseHandler(getContext(), false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if (HttpClient.check(responseString, getContext())) {
                        BaseRBean<OrderListObj> orderListObjBaseRBean = JSON.parseObject(responseString,
                                new TypeReference<BaseRBean<OrderListObj>>() {
                                });
                        OrdersCountObj ordersCountObj = orderListObjBaseRBean.getData().getOrdersCount();
                        // Each count is a string. "0" hides its badge, one or two characters show
                        // as is, and three or more show 99+, e.g. "7" shows 7, "42" shows 42 and
                        // "150" shows 99+.
                        if (!ordersCountObj.getWaitPayCount().equals("0")) {
                            iv_dzf_num_tips.setVisibility(View.VISIBLE);
                            if (ordersCountObj.getWaitPayCount().length() > 2) {
                                iv_dzf_num_tips.setText("99+");
                            } else {
                                iv_dzf_num_tips.setText(ordersCountObj.getWaitPayCount());
                            }
                        } else {
                            iv_dzf_num_tips.setVisibility(View.GONE);
                        }
                        if (!ordersCountObj.getWaitShippingCount().equals("0")) {
                            iv_dfh_num_tips.setVisibility(View.VISIBLE);
                            if (ordersCountObj.getWaitShippingCount().length() > 2) {
                                iv_dfh_num_tips.setText("99+");
                            } else {
                                iv_dfh_num_tips.setText(ordersCountObj.getWaitShippingCount());
                            }
                        } else {
                            iv_dfh_num_tips.setVisibility(View.GONE);
                        }
                        if (!ordersCountObj.getWaitEvaluateCount().equals("0")) {
                            iv_dpj_num_tips.setVisibility(View.VISIBLE);
                            if (ordersCountObj.getWaitEvaluateCount().length() > 2) {
                                iv_dpj_num_tips.setText("99+");
                            } else {
                                iv_dpj_num_tips.setText(ordersCountObj.getWaitEvaluateCount());
                            }
                        } else {
                            iv_dpj_num_tips.setVisibility(View.GONE);
                        }
                        // The fourth badge is hidden on every successful response, whatever the
                        // counts.
                        iv_dsh_num_tips.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Only result code 1 triggers a reload, with the loading flag turned back on. The request code
     * is ignored and the header layout is not recomputed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            isShow = true;
            getPersonInfo();
        }
    }

    /**
     * Shared handler for the views wired with setOnClickListener(this). A fresh Intent is built
     * per tap and filled only by the cases that need extras.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_comment:
                if (getUserData() != null) {
                    intent.putExtra("order_state", "4");
                    intent.setClass(getContext(), MyOrder2Atv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }

                break;
            case R.id.iv_message:
                if (getUserData() != null) {
                    startActivity(MessageActivity.class);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.iv_setting:
                if (getUserData() != null) {
                    startActivity(SetingActivity.class);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            // No user check here, since loginBefore shows this button only in the logged-out
            // layout.
            case R.id.btn_my_head_login_regist:
                startActivity(LoginAtv.class);
                break;
            case R.id.iv_personal_details:
                if (getUserData() != null) {
                    startActivity(PersonalActivity.class);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_detail:
                if (getUserData() != null) {
                    startActivity(MyDetailActivity.class);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_youhui:
                if (getUserData() != null) {
                    Intent intent1 = new Intent(getContext(), MyDiscountWelfareAtv.class);
                    startActivity(intent1);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_lock_order:
                if (getUserData() != null) {
                    intent.putExtra("order_state", "1");
                    intent.setClass(getContext(), MyOrder2Atv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }

                break;

            case R.id.ll_finished:
                if (getUserData() != null) {
                    intent.putExtra("order_state", "5");
                    intent.setClass(getContext(), MyOrder2Atv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_take_goods_address:
                if (getUserData() != null) {
                    intent.setClass(getContext(), MyAddressAtv.class);
                    // Marks the caller for MyAddressAtv with isFrom set to personalFge.
                    intent.putExtra("isFrom", "personalFge");
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_invite_back_money:
                if (getUserData() != null) {
                    intent.setClass(getContext(), MyInviteActivity.class);
                    // Passes the code from the stored user data under the key code.
                    intent.putExtra("code", getUserData().getCode());
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_my_collect:
                if (getUserData() != null) {
                    startActivity(MyCollectActivity.class);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
            case R.id.ll_my_gift_card:
                if (getUserData() != null) {
                    // Passes the last parsed account info, which is still null if getPersonInfo
                    // has not yet succeeded.
                    startActivity(MyGiftCardActivity.class, user);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
        }
    }

    /**
     * Bound through the ButterKnife annotation rather than setOnClickListener; the after-sales
     * entry follows the same login check as the other shortcuts.
     */
    @OnClick({R.id.v_after_sales})
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.v_after_sales:
                if (getUserData() != null) {
                    intent.setClass(getContext(), AfterSalesAtv.class);
                    startActivity(intent);
                } else {
                    startActivity(LoginAtv.class);
                }
                break;
        }
    }

    /**
     * Unregisters from getActivity(), the same activity the receiver was registered with in
     * operateView, so it does not keep receiving after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshBroadcastReceiver != null) {
            getActivity().unregisterReceiver(refreshBroadcastReceiver);
        }
    }
}
