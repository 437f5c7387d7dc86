/*
 * Shows the user's account page: a logged-in user gets an avatar, nickname, membership level,
 * coupon count and order badges loaded from the server, while a logged-out user gets a login
 * prompt with every badge hidden. operateView and onResume both go through loginBefore, which
 * calls getPersonInfo; that sends the account request and then getOrderNum for the order counts.
 * The parsed account response stays in the bean field, and the click handler reads it to pass
 * profile, wallet and settings data to other screens, sending the user to login when it is
 * missing. The hotline button confirms, checks the CALL_PHONE permission and dials either at once
 * or from onRequestPermissionsResult once granted.
 */
package com.lx.iluxday.ui.view.fragment.main;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.AccountInfoBean;
import com.lx.iluxday.ui.model.bean.b.OrderListBean;
import com.lx.iluxday.ui.personalcenter.AboutAiSheHuiActivity;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.LikeCategoryModAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MyAddressAtv;
import com.lx.iluxday.ui.view.activity.MyCollectAtv;
import com.lx.iluxday.ui.view.activity.MyCustomerServiceAtv;
import com.lx.iluxday.ui.view.activity.MyDiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.MyInfoAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;
import com.lx.iluxday.ui.view.activity.MySettingAtv;
import com.lx.iluxday.ui.view.activity.MyWalletAtv;
import com.lx.iluxday.ui.view.activity.NotionPubAtv;
import com.lx.iluxday.ui.view.activity.RealAuthAtv;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * 我的
 *
 * @desc 个人信息、订单数、优惠劵数量
 */
@AtyFragInject(viewId = R.layout.my_fge2)
public class MyFge extends BaseFragment {

    @BindView(R.id.t_coupon_count)
    TextView t_coupon_count;
    @BindView(R.id.t_level)
    TextView t_level;
    @BindView(R.id.d_login)
    View d_login;

    @BindView(R.id.d_no_login)
    View d_no_login;

    @BindView(R.id.v_nick)
    TextView v_nick;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.div_auth)
    View div_auth;

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;

    @BindView(R.id.dfh_tips)
    TextView dfh_tips;
    @BindView(R.id.dsh_tips)
    TextView dsh_tips;
    @BindView(R.id.dpj_tips)
    TextView dpj_tips;
    @BindView(R.id.dzf_tips)
    TextView dzf_tips;

    @BindView(R.id.dfh)
    TextView dfh;
    @BindView(R.id.dsh)
    TextView dsh;
    @BindView(R.id.dzf)
    TextView dzf;

    @Override
    public void operateView() {
        super.operateView();


        loginBefore();
    }

    public void loginBefore() {
        // The real-name banner starts hidden on every refresh and is shown again only when the
        // account response reports IsRealName 0, so a finished verification is not shown as
        // pending.
        div_auth.setVisibility(View.GONE);
        // getUserData() is treated as the login state: non-null means logged in. The request runs
        // before the views are switched, but its result only arrives later through the handler
        // callback.
        if (getUserData() != null) {
            getPersonInfo();
            d_login.setVisibility(View.VISIBLE);
            d_no_login.setVisibility(View.GONE);
        } else {
            d_login.setVisibility(View.GONE);
            d_no_login.setVisibility(View.VISIBLE);
            // The four order badges are hidden here because getOrderNum, which normally sets them,
            // is never called without a user.
            dzf_tips.setVisibility(View.GONE);
            dfh_tips.setVisibility(View.GONE);
            dsh_tips.setVisibility(View.GONE);
            dpj_tips.setVisibility(View.GONE);
        }
        // The tag marks that loginBefore has run at least once; onResume checks for it before
        // refreshing, so a resume before operateView does nothing.
        v_nick.setTag("1");
    }

    /**
     * Last successfully parsed account response, null until the first one arrives. loginBefore
     * does not clear it, so onClick also checks getUserData() before using it.
     */
    AccountInfoBean bean;
    /**
     * Passed as the account handler's second argument; it becomes false after the first successful
     * response, so later refreshes pass false instead.
     */
    boolean isShow = true;

    public void getPersonInfo() {
        if (getUserData() != null) {
            // The customer id is put into the path, e.g. id 42 gives "Customers/42/accinfo".
            String userInfoUrl = String.format("Customers/%s/accinfo", getUserData().getCustomerID());
            HttpClient.get(userInfoUrl, new StringHttpResponseHandler(getContext(), isShow, null, StringHttpResponseHandler.DialogLoadingType.HTTP2, true) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try {
                        // Cleared before parsing, so even a response that then fails to parse
                        // switches later requests to false.
                        isShow = false;
                        bean = S.gson().fromJson(responseString, AccountInfoBean.class);
                        // A code other than 0, a null bean or null data leaves every view with its
                        // previous contents.
                        if (bean != null && bean.getCode() == 0) {
                            // 获取成功

                            if (bean.getData() != null) {

                                // Picasso rejects an empty path string, so an empty HeadPic is
                                // swapped for a non-empty path; if that cannot load, the error
                                // drawable (the same default avatar as the placeholder) is shown.
                                Picasso.with(MyFge.this.getContext()).load(TextUtils.isEmpty(bean.getData().getHeadPic()) ? "null" : bean.getData().getHeadPic()).placeholder(R.mipmap.mine_icon_touxiang).error(R.mipmap.mine_icon_touxiang).into(img_head);

                                // Only ranks 3, 9, 10 and 11 have labels; any other rank leaves
                                // t_level showing whatever text it held before.
                                switch (bean.getData().getRank()) {
                                    case 3://3普通会员
                                        t_level.setText("普通会员");
                                        break;
                                    case 9://9银卡会员
                                        t_level.setText("银卡会员");
                                        break;
                                    case 10://10金卡会员
                                        t_level.setText("金卡会员");
                                        break;
                                    case 11://11黑卡会员
                                        t_level.setText("黑卡会员");
                                        break;
                                }

                                v_nick.setText(bean.getData().getNickName());
                                // A count of 0 or less clears the text instead of showing "0".
                                if (bean.getData().getCouponCount() > 0) {
                                    t_coupon_count.setText("" + bean.getData().getCouponCount());
                                } else {
                                    t_coupon_count.setText("");
                                }
                                //实名认证的判断

                                if (bean.getData().getIsRealName() == 0) {
                                    // There is no else branch: the banner is only ever shown here,
                                    // and hiding happens in loginBefore and onActivityResult.
                                    div_auth.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    } catch (Exception e) {
                        // Any exception thrown while parsing or filling the views is only printed,
                        // so the page keeps its earlier state.
                        e.printStackTrace();
                    }
                }
            });


            // Runs right after the account request is sent, without waiting for its response, so
            // the two requests are in flight together and may finish in either order.
            getOrderNum();

        }
    }


    /**
     * Needs a logged-in user, because getUserData() is dereferenced without a check; its only
     * caller, getPersonInfo, calls it inside the non-null check.
     */
    public void getOrderNum() {

        // Only the OrdersCount summary of the response is read below; no order entries from the
        // list are used.
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("pageNumber", 1);
        params.put("pagesize", 0);
        params.put("orderstatus", 3);
        HttpClient.get("Customers/orderslistV2", params, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                try {


                    OrderListBean bean = S.gson().fromJson(responseString, OrderListBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            // getOrdersCount() is dereferenced without a null check; if it is
                            // null, the exception is caught below and the badges keep their
                            // previous state.
                            int dzfNum = bean.getData().getOrdersCount().getWaitPayCount();
                            int dfhNum = bean.getData().getOrdersCount().getWaitShippingCount();
                            int dshNum = bean.getData().getOrdersCount().getWaitReceivingCount();
                            int dpjNum = bean.getData().getOrdersCount().getWaitEvaluateCount();

                            // Badge rule, shared by all four counts: 0 or less hides the badge, 1
                            // to 99 shows the number, and 100 or more shows "99+". For example, 7
                            // shows "7" and 150 shows "99+".
                            if (dzfNum > 0) {
                                dzf_tips.setVisibility(View.VISIBLE);
                                if (dzfNum < 100) {
                                    dzf_tips.setText(dzfNum + "");
                                } else {
                                    dzf_tips.setText("99+");
                                }


                            } else {
                                dzf_tips.setVisibility(View.GONE);
                            }


                            if (dfhNum > 0) {
                                dfh_tips.setVisibility(View.VISIBLE);
                                if (dfhNum < 100) {
                                    dfh_tips.setText(dfhNum + "");
                                } else {
                                    dfh_tips.setText("99+");
                                }

                            } else {
                                dfh_tips.setVisibility(View.GONE);
                            }


                            if (dshNum > 0) {
                                dsh_tips.setVisibility(View.VISIBLE);
                                if (dshNum < 100) {
                                    dsh_tips.setText(dshNum + "");
                                } else {
                                    dsh_tips.setText("99+");
                                }


                            } else {
                                dsh_tips.setVisibility(View.GONE);
                            }


                            if (dpjNum > 0) {
                                dpj_tips.setVisibility(View.VISIBLE);
                                if (dpjNum < 100) {
                                    dpj_tips.setText(dpjNum + "");
                                } else {
                                    dpj_tips.setText("99+");
                                }


                            } else {
                                dpj_tips.setVisibility(View.GONE);
                            }

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({
            R.id.d_login,
            R.id.d_no_login,
            R.id.dsh,
            R.id.dpj,
            R.id.dfh,
            R.id.after_sale,
            R.id.dzf,
            R.id.b_coupn,
            R.id.b_collect,
            R.id.b_all_order,
            R.id.b_address,
            R.id.b_help,
            R.id.b_like_category,
            R.id.b_hot_phone,
            R.id.b_wallet,
            R.id.b_setting,
            R.id.b_realauth,
            R.id.b_online_chat,
            R.id.b_pub

    })
    public void onClick(final View view) {
        // Most entries need a logged-in user and open LoginAtv otherwise. The help, public-notice,
        // online-chat and hotline entries open without that check.
        switch (view.getId()) {
            case R.id.d_login:

                // Opening the profile also needs the account response to have arrived. A logged-in
                // user who taps before it loads is sent to LoginAtv.
                if (getUserData() != null && bean != null && bean.getData() != null) {
                    Intent intent1 = new Intent(getContext(), MyInfoAtv.class);
                    intent1.putExtra("sex", bean.getData().getSex());
                    intent1.putExtra("birthDay", bean.getData().getBirthDay());
                    intent1.putExtra("nick", bean.getData().getNickName());
                    intent1.putExtra("headpic", bean.getData().getHeadPic());
                    intent1.putExtra("level", bean.getData().getRank());
                    intent1.putExtra("IsRealName", bean.getData().getIsRealName());

                    // Request code 1 is handled as a no-op in onActivityResult; edited profile
                    // data is picked up by the reload in onResume when this page returns.
                    startActivityForResult(intent1, 1);

                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }


                break;

            case R.id.d_no_login:
                Intent intent = new Intent(getContext(), LoginAtv.class);
                startActivity(intent);
                break;
            case R.id.after_sale://售后/客服
                Intent intent2;
                if (getUserData() != null) {
                    intent2 = new Intent(getContext(), MyCustomerServiceAtv.class);
                } else {
                    intent2 = new Intent(getContext(), LoginAtv.class);

                }
                startActivity(intent2);

                break;
            case R.id.b_coupn://优惠券
                Intent intent1;
                if (getUserData() != null) {
                    intent1 = new Intent(getContext(), MyDiscountWelfareAtv.class);
                } else {
                    intent1 = new Intent(getContext(), LoginAtv.class);

                }
                startActivity(intent1);

                break;
            case R.id.b_collect:
                Intent intent11;
                if (getUserData() != null) {
                    intent11 = new Intent(getContext(), MyCollectAtv.class);
                } else {
                    intent11 = new Intent(getContext(), LoginAtv.class);

                }
                startActivity(intent11);
                break;
            case R.id.b_all_order://全部订单
                Intent intent3;
                if (getUserData() != null) {
                    intent3 = new Intent(getContext(), MyOrderAtv.class);
                    // Status codes passed to MyOrderAtv are 1 here and 2, 3, 5, 4 for the dzf,
                    // dfh, dsh and dpj entries. dsh and dpj are not in numeric order, so keep each
                    // pairing as written.
                    intent3.putExtra("orderStatus", 1);
                } else {
                    intent3 = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(intent3);
                break;

            case R.id.dzf:
                Intent dzf;
                if (getUserData() != null) {
                    dzf = new Intent(getContext(), MyOrderAtv.class);
                    dzf.putExtra("orderStatus", 2);
                } else {
                    dzf = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(dzf);
                break;

            case R.id.dfh:
                Intent dfh;
                if (getUserData() != null) {
                    dfh = new Intent(getContext(), MyOrderAtv.class);
                    dfh.putExtra("orderStatus", 3);
                } else {
                    dfh = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(dfh);
                break;


            case R.id.dsh:
                Intent dsh;
                if (getUserData() != null) {
                    dsh = new Intent(getContext(), MyOrderAtv.class);
                    dsh.putExtra("orderStatus", 5);
                } else {
                    dsh = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(dsh);
                break;

            case R.id.dpj:
                Intent dpj;
                if (getUserData() != null) {
                    dpj = new Intent(getContext(), MyOrderAtv.class);
                    dpj.putExtra("orderStatus", 4);
                } else {
                    dpj = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(dpj);
                break;

            case R.id.b_address://收货地址管理
                Intent intent4;
                if (getUserData() != null) {
                    intent4 = new Intent(getContext(), MyAddressAtv.class);
                } else {
                    intent4 = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(intent4);
                break;
            // Opens without a login check.
            case R.id.b_help:
                Intent intent5 = new Intent(getContext(), AboutAiSheHuiActivity.class);
                startActivity(intent5);
                break;
            case R.id.b_like_category:
                if (getUserData() == null) {
                    Intent intent51 = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent51);
                    // Returns instead of breaking, so the category screen below is reached only
                    // with a user.
                    return;
                }
                Intent intent52 = new Intent(getContext(), LikeCategoryModAtv.class);
                startActivity(intent52);


                break;

            case R.id.b_hot_phone:
                // 添加窗口
                AlertDialog.Builder hotPhoneDialog = new AlertDialog.Builder(getContext());
                hotPhoneDialog
                        .setMessage("确定拨打电话?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The permission is checked when the user confirms, not when the
                                // dialog opens, so a grant made in between is honoured.
                                int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                                if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_CALL, Uri.parse("tel:" + tv_phone_num.getText().toString()));
                                    startActivity(intent);
                                } else {
                                    // A false result means the system will not show its own
                                    // rationale (for example on the first request), so an extra
                                    // explanation dialog is shown before requesting. A true result
                                    // requests straight away.
                                    boolean isHint = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE);
                                    if (!isHint) {
                                        // This reuses the outer builder, so the new message and
                                        // positive button replace the old ones, while the "取消"
                                        // negative button set earlier stays attached.
                                        hotPhoneDialog
                                                .setMessage("需要拨打电话权限")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Request code 1 matches the case in
                                                        // onRequestPermissionsResult, which places the call
                                                        // once the permission is granted.
                                                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                                                    }
                                                })
                                                .show();
                                    } else {
                                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    }

                                }

                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.b_wallet:

                Intent intent6;
                // The wallet figures come from the cached account response, so they are as fresh
                // as the last successful accinfo call.
                if (getUserData() != null && bean != null && bean.getData() != null) {
                    intent6 = new Intent(getContext(), MyWalletAtv.class);
                    intent6.putExtra("money", bean.getData().getAccAmount());
                    intent6.putExtra("gift", bean.getData().getGiftNCardAmount());
                    intent6.putExtra("record", bean.getData().getPoint());
                } else {
                    intent6 = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(intent6);

                break;

            case R.id.b_setting:
                if (getUserData() != null && bean != null && bean.getData() != null) {
                    Intent intent12 = new Intent(getContext(), MySettingAtv.class);
                    // Prefixing with "" makes both extras Strings; a null nickname or avatar
                    // becomes the text "null".
                    intent12.putExtra("nick", "" + bean.getData().getNickName());
                    intent12.putExtra("headpic", "" + bean.getData().getHeadPic());
                    intent12.putExtra("level", bean.getData().getRank());

                    startActivityForResult(intent12, 1);

                } else {
                    Intent intent122 = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent122);
                }
                break;
            case R.id.b_realauth:

                if (getUserData() != null && bean != null && bean.getData() != null) {
                    Intent intent13 = new Intent(getContext(), RealAuthAtv.class);
                    intent13.putExtra("IsRealName", bean.getData().getIsRealName());
                    // RQ_CODE_AUTH (2) brings the result back to onActivityResult, where RESULT_OK
                    // hides the real-name banner at once.
                    startActivityForResult(intent13, RQ_CODE_AUTH);
                } else {
                    Intent intent133 = new Intent(getContext(), LoginAtv.class);
                    startActivityWithAnim(intent133);
                }
                break;
            case R.id.b_online_chat:
                Intent intent7 = new Intent(getContext(), ActivityH5Atv.class);
                intent7.putExtra("isShare", false);
                intent7.putExtra("title", "在线客服");
                // The chat page URL ends with an open auto_msg parameter, which gets the encoded
                // message appended below.
                StringBuilder url = new StringBuilder("http://webchat00.tq.cn/pageinfo.jsp?version=vip&admiuin=ADMIUIN_PLACEHOLDER&ltype=1&iscallback=1&page_templete_id=40384&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=1&auto_msg=");
                try {
                    StringBuilder sb = new StringBuilder();
                    if (getUserData() != null) {
                        // The nickname is prefixed with a full-width semicolon. Without a user the
                        // message is empty, so auto_msg stays empty.
                        sb.append("；" + getUserData().getNickName());
                    }
                    // UTF-8 is a charset every Java platform must support, so the catch block is
                    // not expected to run.
                    url.append(URLEncoder.encode(sb.toString(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent7.putExtra("url", url.toString());
                startActivityWithAnim(intent7);
                break;
            case R.id.b_pub:
                Intent intent8 = new Intent(getContext(), NotionPubAtv.class);
                startActivity(intent8);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array (an interrupted request) is treated as a denial and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" + tv_phone_num.getText().toString()));
                        // The SecurityException is swallowed, so if the call is refused at this
                        // point nothing is shown to the user.
                        startActivity(intent);
                    } catch (SecurityException e) {

                    }

                } else {
                    Toast.makeText(getContext(), "权限拒绝", 0).show();
                }

                break;
        }
    }

    /**
     * Request code for the real-name screen; it must differ from 1, which the profile and settings
     * screens use.
     */
    final int RQ_CODE_AUTH = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Nothing to do for code 1: onResume reloads the account data when this fragment comes
            // back into view.
            case 1:
                //修改用户信息后的回掉
                break;
            case RQ_CODE_AUTH:

                // A cancelled or failed verification leaves the banner as it was.
                if (Activity.RESULT_OK == resultCode) {
                    div_auth.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first operateView reruns loginBefore, so logging in or out
        // elsewhere, or editing the profile, is reflected, and both requests are sent again for a
        // logged-in user. The null check covers a resume before the views are bound.
        if (v_nick != null && "1".equals(v_nick.getTag())) {
            loginBefore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
