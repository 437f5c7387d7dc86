/*
 * Shows one existing group-buy that the user can join, identified by the GroupCodeID intent extra,
 * and walks the user from viewing it to the payment screen. operateView fetches
 * RestHome/AttendGroupDetail, fills the product views, starts a countdown and draws member
 * avatars, and stores the product in groupshopping. The click handler does nothing until
 * groupshopping is set; the join button either opens login or runs checkAddress. checkAddress
 * chains Shopping/GroupCheckOutOrder and Shopping/IsCheckGroupOrdersV2 before opening
 * LoveJoinOpenGroupPaymentAtv. Login and address screens report back through onActivityResult,
 * which reruns operateView or checkAddress.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeAttendGroupDetailBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeGroupDetail;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingGroupCheckOutOrderBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.Header;

/**
 * The annotation supplies this screen's layout and toolbar title resources. operateView is
 * overridden here and is also called again from onActivityResult after a successful login, so it
 * must tolerate running more than once.
 */
@AtyFragInject(viewId = R.layout.love_join_group_detail_step3_atv, toolbarTitle = R.string.love_join_group_atv)
public class LoveJoinGroupGoJoinDetailAtv extends BaseAty {

    /**
     * Stays null until a detail response with code 0 arrives. click and checkAddress both read it,
     * and it is copied into RestHomeGroupDetail.Data.Groupshopping through a Gson round trip
     * whenever another screen needs it.
     */
    RestHomeAttendGroupDetailBean.Data.Detail groupshopping;
    /**
     * Read from the intent with -1 as the default. It is sent to the detail request, appended to
     * the share URL, and sent to IsCheckGroupOrdersV2 only when positive, otherwise as 0.
     */
    int GroupCodeID;
    /**
     * Holds the count of people still missing, taken from the first grouplist entry. It feeds both
     * the header text and the share title, and stays 0 when the list is empty.
     */
    int PeopleNum;

    /**
     * The first entry's large picture is the product image, and its small picture is the fallback
     * share image.
     */
    List<RestHomeAttendGroupDetailBean.Data.ImgList> imgList;

    @BindView(R.id.cust_scrollview)
    ScrollView custScrollview;

    @BindView(R.id.v_product_name)
    TextView vProductName;
    @BindView(R.id.v_img_goods)
    ImageView v_img_goods;
    @BindView(R.id.v_normal_price)
    TextView vNormalPrice;
    @BindView(R.id.v_btn_open_group)
    TextView vBtnOpenGroup;
    @BindView(R.id.v_num)
    TextView vNum;
    @BindView(R.id.v_old_price)
    TextView vOldPrice;
    /**
     * Renders the product description HTML that operateView wraps in a full page.
     */
    @BindView(R.id.v_join_group_detail)
    WebView vJoinGroupDetail;
    /**
     * Together with t_end and vLessDate, this shows the remaining-people and countdown line; the
     * full-group branch replaces its text and hides the other two.
     */
    @BindView(R.id.v_less_number)
    TextView v_less_num;
    @BindView(R.id.t_end)
    TextView t_end;
    @BindView(R.id.v_less_date)
    TextView vLessDate;

    @BindView(R.id.v_btm)
    LinearLayout vBtm;
    @BindView(R.id.v_you_like)
    LinearLayout vYouLike;
    @BindView(R.id.div_discount_info)
    RelativeLayout divDiscountInfo;

    /**
     * Becomes a share button only after a successful detail load. Until then the click handler
     * ignores it anyway, because groupshopping is still null.
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;

    /**
     * -1 means no address has been picked. checkAddress sends ShipAddressID only when it is not
     * -1. It is set from the MyAddressAtv result and is kept for later retries.
     */
    int ShipAddressID = -1;

    /**
     * Request code for the add-address screen. Login uses 0 and the address list uses 2, and
     * onActivityResult dispatches on these three values.
     */
    final int requestCodeMyAddressAddModAtv = 1;
    final int requestCodeMyAddressAtv = 2;

    //最底下5个人
    @BindView(R.id.v_5_group)
    LinearLayout v_5_group;//上层
    /**
     * Avatar slots 5 to 9 go into this lower row; slots 0 to 4 go into v_5_group.
     */
    @BindView(R.id.v_5_group2)
    LinearLayout v_5_group2;//下层
    /**
     * Keeps the most recently shown address prompt so onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Returned by S.shareThird. onStop and onResume dismiss it.
     */
    Dialog sharedDialog;
    /**
     * At most one countdown runs at a time. It is cancelled before being replaced on a reload and
     * again in onDestroy, so a stale timer cannot call finish later.
     */
    CountDownTimer countDownTimer1;

    @Override
    public void operateView() {
        super.operateView();

        // A missing extra still sends -1 to the server, which then answers with its own code and
        // description.
        GroupCodeID = getIntent().getIntExtra("GroupCodeID", -1);
        RequestParams params = new RequestParams();
        params.put("GroupCodeID", GroupCodeID);
        HttpClient.get("RestHome/AttendGroupDetail", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Any exception in this block is caught and only logged at the end, leaving
                    // the views partly filled. That includes null data, a null grouplist, or a
                    // date that cannot be parsed.
                    RestHomeAttendGroupDetailBean bean = S.gson().fromJson(responseString, RestHomeAttendGroupDetailBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            // The share icon appears only on success, so the share branch in click
                            // always has product data.
                            v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
                            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);


                            // Draws the original price with a line through it.
                            vOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            //团购商品
                            groupshopping = bean.getData().getDetail();
                            //商品多图
                            imgList = bean.getData().getImgList();
                            // The title text is built by S.getSpannableString from the
                            // cross-border flag, the title and the bus type.
                            vProductName.setText(S.getSpannableString(groupshopping.getIsCrossBorder(), groupshopping.getTitle(), groupshopping.getBusType(), 1, getContext()));
                            vNormalPrice.setText("￥" + S.discardZero(groupshopping.getMemberPrice()));
                            if (imgList != null && imgList.size() > 0) {
                                F.loadImgGoodsDefault(imgList.get(0).getLargePic(), v_img_goods);
                            }
                            // Appends the limit and unit after the price. For example, LimitNum 2
                            // and MainUnit "X" give "/2X".
                            vNum.setText("/" + groupshopping.getLimitNum() + groupshopping.getMainUnit());
                            vOldPrice.setText("￥" + S.discardZero(S.fiveUpDouble(groupshopping.getPrice())));
                            // Wraps the server's description HTML in a page with a device-width
                            // viewport and CSS that scales every image to full width. Text
                            // selection is suppressed, and the base URL is null.
                            vJoinGroupDetail.loadDataWithBaseURL(null, "<!DOCTYPE html>" +
                                            "<html>" +
                                            "<head>" +
                                            "<meta charset=\"utf-8\" />" +
                                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\">" +
                                            "<style type=\"text/css\">" +
                                            "img {" +
                                            "width: 100%;" +
                                            "height: auto;" +
                                            "}" +
                                            "</style>" +
                                            "</head>" +
                                            "<body onselectstart=\"return false;\">" +
                                            groupshopping.getBewrite() +
                                            "</body>" +
                                            "</html>"
                                    , "text/html", "utf-8", null);

                            // Sets cache-first loading, enables JavaScript, turns zoom off, and
                            // uses the single-column layout for the description view.
                            WebSettings settings = vJoinGroupDetail.getSettings(); // 获取设置对象

                            vJoinGroupDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
                            settings.setJavaScriptEnabled(true); // 设置JavaScript可用
                            // 禁用缩放
                            settings.setBuiltInZoomControls(false);
                            settings.setSupportZoom(false);
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                            // Marks the item sold out when either condition holds. The first is
                            // that Inventory is nonzero while GroupInventory is below 1. The
                            // second is that LimitNum exceeds StoreNum, for example 3 > 2. The
                            // button is then selected, relabelled and disabled, and click repeats
                            // the StoreNum check before checking out.
                            if ((groupshopping.getInventory() != 0 && groupshopping.getGroupInventory() < 1) || groupshopping.getLimitNum() > groupshopping.getStoreNum()) {
                                vBtnOpenGroup.setSelected(true);
                                vBtnOpenGroup.setText("已售罄");
                                vBtnOpenGroup.setEnabled(false);
                            }

                            // Only the first grouplist entry supplies PeopleNum and the two
                            // timestamps. An empty list skips the countdown, the avatars and the
                            // full-group branch entirely.
                            if (bean.getData().getGrouplist().size() >= 1) {
                                RestHomeAttendGroupDetailBean.Data.Grouplist groupList = bean.getData().getGrouplist().get(0);
                                PeopleNum = groupList.getPeopleNum();
                                // A positive PeopleNum means the group is still open. Zero or less
                                // takes the full-group branch below.
                                if (PeopleNum > 0) {
                                    v_less_num.setText("还差" + PeopleNum + "人，");
                                    // Both server timestamps use this pattern. A mismatch throws a
                                    // ParseException, which lands in the outer catch.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long nowTime = sdf.parse(groupList.getNowDate()).getTime();
                                    long logTime = sdf.parse(groupList.getLogDate()).getTime();
                                    //毫秒ms
                                    if (countDownTimer1 != null) {
                                        countDownTimer1.cancel();
                                    }
                                    // Remaining time is the TimeLimit in hours converted to ms,
                                    // minus the time elapsed since LogDate. For example, TimeLimit
                                    // 24 with NowDate one hour after LogDate gives 86400000 -
                                    // 3600000 = 82800000 ms, shown as 23:00:00. It ticks every
                                    // second. A non-positive duration makes CountDownTimer call
                                    // onFinish right away.
                                    countDownTimer1 = new CountDownTimer(
                                            (groupshopping.getTimeLimit() * 60 * 60 * 1000) - (nowTime - logTime), 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Splits the remaining ms into hours, minutes and
                                            // seconds, and zero-pads each below 10. For example,
                                            // 3723000 ms is 1 h, 2 min and 3 s, shown as
                                            // "01:02:03". Hours are not wrapped at 24, so 100
                                            // hours shows "100".
                                            long diffHours = millisUntilFinished / (60 * 60 * 1000);
                                            long diffMinutes = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
                                            long diffSeconds = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) / 1000;
                                            String hour;
                                            String minute;
                                            String second;
                                            if (diffHours < 10) {
                                                hour = "0" + diffHours;
                                            } else {
                                                hour = "" + diffHours;
                                            }
                                            if (diffMinutes < 10) {
                                                minute = "0" + diffMinutes;
                                            } else {
                                                minute = "" + diffMinutes;
                                            }
                                            if (diffSeconds < 10) {
                                                second = "0" + diffSeconds;
                                            } else {
                                                second = "" + diffSeconds;
                                            }
                                            vLessDate.setText(hour + ":" + minute + ":" + second);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When time runs out, the screen shows a toast and
                                            // closes itself.
                                            showToast("该团已到期");
                                            finish();
                                        }
                                    };
                                    countDownTimer1.start();

                                    // Clearing both rows first keeps a reload after login from
                                    // stacking a second set of avatars.
                                    v_5_group.removeAllViews();
                                    v_5_group2.removeAllViews();
                                    // Inflates one slot per MemberLimit, capped at 10. Slots past
                                    // the end of grouplist keep the layout's own default image
                                    // because no picture is loaded for them.
                                    for (int i = 0; i < groupshopping.getMemberLimit(); i++) {
                                        //头像区域最多显示10个
                                        if (i >= 10) {
                                            break;
                                        }
                                        View v = LayoutInflater.from(getContext()).inflate(R.layout.love_join_group_people_head_item, null);
                                        ImageView vImgHead = ((ImageView) v.findViewById(R.id.v_img_head));
                                        ImageView v_img_isleader = ((ImageView) v.findViewById(R.id.v_img_isleader));
                                        // Only slots that have a matching member get a picture,
                                        // and slot 0 also shows the leader badge.
                                        if (i < bean.getData().getGrouplist().size()) {
                                            if (i == 0) {
                                                //显示
                                                v_img_isleader.setVisibility(View.VISIBLE);
                                            }
                                            //大于10 && limit = 大小 代表已满
                                            if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() == bean.getData().getGrouplist().size() && i == 9) {
                                                RestHomeAttendGroupDetailBean.Data.Grouplist gplLast = bean.getData().getGrouplist().get(bean.getData().getGrouplist().size() - 1);
                                                Picasso.with(getContext()).
                                                        load(TextUtils.isEmpty(gplLast.getHeadPic()) ? "null" : gplLast.getHeadPic()).
                                                        error(R.mipmap.pintuan_head_moren).
                                                        into(vImgHead);
                                            } else if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() > bean.getData().getGrouplist().size() && i == 9) {
                                                vImgHead.setImageResource(R.mipmap.pintusn_id_icon);
                                            } else {
                                                RestHomeAttendGroupDetailBean.Data.Grouplist gpl = bean.getData().getGrouplist().get(i);
                                                Picasso.with(getContext()).
                                                        load(TextUtils.isEmpty(gpl.getHeadPic()) ? "null" : gpl.getHeadPic()).
                                                        error(R.mipmap.pintuan_head_moren).
                                                        into(vImgHead);
                                            }
                                        }
                                        // When MemberLimit exceeds 10, slot 8 hides its head
                                        // picture and shows v_img_head2 instead, even if a
                                        // member's picture was just loaded into it.
                                        if (groupshopping.getMemberLimit() > 10 && i == 8) {
                                            vImgHead.setVisibility(View.GONE);
                                            ImageView v_img_head2 = ((ImageView) v.findViewById(R.id.v_img_head2));
                                            v_img_head2.setVisibility(View.VISIBLE);
                                        }
                                        // Slots 0 to 4 fill the top row and slots 5 to 9 the
                                        // bottom one. Each row becomes visible only when it gets
                                        // its first view.
                                        if (i < 5) {
                                            v_5_group.setVisibility(View.VISIBLE);
                                            v_5_group.addView(v);
                                        } else {
                                            v_5_group2.setVisibility(View.VISIBLE);
                                            v_5_group2.addView(v);
                                        }
                                    }
                                } else {
                                    // The group is full. The countdown is hidden, and the button
                                    // gets a new label and a listener that only closes the screen.
                                    // This listener replaces the @OnClick binding, so tapping it
                                    // no longer reaches the join path.
                                    v_less_num.setText("该团人数已满！");
                                    t_end.setVisibility(View.GONE);
                                    vLessDate.setVisibility(View.GONE);
                                    vBtnOpenGroup.setText("去逛逛");
                                    vBtnOpenGroup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A non-zero code only shows the server's description. The share icon
                            // stays hidden and groupshopping stays null.
                            showToast(bean.getDesc());
                        }
                    }
                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are left to the base handler; nothing on this screen changes.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @OnClick({R.id.v_btn_open_group, R.id.v_rule, R.id.v_toolbar_img_btn_del_right})
    public void click(View v) {
        // Every bound button is ignored until the detail response has set groupshopping.
        if (groupshopping != null) {
            switch (v.getId()) {
                case R.id.v_btn_open_group:
                    // A user who is not logged in is sent to login with request code 0. A
                    // RESULT_OK there reruns operateView, which reloads the whole screen.
                    if (getUserData() == null) {
                        Intent intent = new Intent(getContext(), LoginAtv.class);
                        intent.putExtra("action", "LoveJoinGroupDetailAtv");
                        startActivityForResult(intent, 0);
                    } else {
                        // Repeats the stock part of the sold-out rule. When LimitNum exceeds
                        // StoreNum, the tap does nothing.
                        if (groupshopping.getLimitNum() <= groupshopping.getStoreNum()) {
                            checkAddress();
                        }
                    }
                    break;
                case R.id.v_rule:
                    // Opens the group-buy rules page in WebTempletAtv, selected by type "7".
                    Intent intent = new Intent(getContext(), WebTempletAtv.class);
                    intent.putExtra("title", "拼团规则");
                    intent.putExtra("type", "7");
                    startActivity(intent);
                    break;
                case R.id.v_toolbar_img_btn_del_right:
                    if (groupshopping != null) {
                        // The share link is the HttpClient base constant followed by GroupCodeID.
                        String url = HttpClient.mIluxdayShareLoveJoinGroupGoJoinDetailAtv + GroupCodeID;
                        // The title embeds PeopleNum and the raw MemberPrice, without the
                        // S.discardZero formatting used for the on-screen price.
                        String title = "还差" + PeopleNum + "人，我在星选商城买了" + groupshopping.getMemberPrice() + "元的" + groupshopping.getTitle() + "，赶快来！";
                        String desc = "";
                        // An empty product title leaves desc empty, so the share text carries only
                        // the title.
                        if (TextUtils.isEmpty(groupshopping.getTitle())) {

                        } else {
                            desc = groupshopping.getTitle() + " 【星选商城】专营进口商品，引领精致生活，集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                        }
                        // Builds four payloads for S.shareThird. The first SharesdkWebchatBean has
                        // separate title and text. The second puts title and desc together in its
                        // title. The SinaBean text is the title followed directly by the URL. The
                        // QqBean has title, text and title URL.
                        SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                        sharesdkWebchatBean.setTitle(title);
                        sharesdkWebchatBean.setText(desc);
                        sharesdkWebchatBean.setUrl(url);
                        sharesdkWebchatBean.setShareType(4);
                        SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                        sharesdkCommentWebchatBean.setTitle(title + " " + desc);
                        sharesdkCommentWebchatBean.setUrl(url);
                        sharesdkCommentWebchatBean.setShareType(4);
                        SinaBean sinaBean = new SinaBean();
                        sinaBean.setText(title + url);
                        QqBean qqBean = new QqBean();
                        qqBean.setTitle(title);
                        qqBean.setText(desc);
                        qqBean.setTitleUrl(url);
                        // Share image preference is ActivityPicture first, then the first small
                        // product picture, then an empty string.
                        String imageUrl = "";
                        if (!TextUtils.isEmpty(groupshopping.getActivityPicture())) {
                            imageUrl = groupshopping.getActivityPicture();
                        } else if (imgList != null && imgList.size() > 0) {
                            imageUrl = imgList.get(0).getSmallPic();
                        }
                        sharesdkWebchatBean.setImageUrl(imageUrl);
                        sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                        sinaBean.setImageUrl(imageUrl);
                        qqBean.setImageUrl(imageUrl);
                        // Keeps the dialog so the lifecycle methods can dismiss it.
                        sharedDialog = S.shareThird(
                                getContext(),
                                sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // After login, the detail is fetched again and the views rebuilt. The
                        // running countdown is cancelled and replaced during that reload.
                        operateView();
                        break;
                }
                break;
            case requestCodeMyAddressAddModAtv:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // After adding an address, checkout is retried with the same
                        // ShipAddressID. The server's address list then decides the next step.
                        checkAddress();
                        break;
                }
                break;
            case requestCodeMyAddressAtv:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The picked AddressBean's ContactorID becomes ShipAddressID, and checkout
                        // is retried with it.
                        AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                        ShipAddressID = addressBean.getContactorID();
                        checkAddress();
                        break;
                }
                break;
        }
    }

    /**
     * Call only when groupshopping is set and a user is logged in, because both are dereferenced
     * without checks. click guarantees this, and the address results only follow a prompt that
     * this method showed.
     */
    void checkAddress() {
        final int CrossBorder;
        RequestParams params = new RequestParams();
        params.put("ProductItemID", groupshopping.getProductItemID());
        params.put("Num", groupshopping.getLimitNum());
        params.put("CustomerID", getUserData().getCustomerID());
        // Maps the product to a shipping mode sent under both IsCrossBorder and CrossBorder. Not
        // cross-border gives 0. Cross-border with BusType "S03" gives 2 (bonded), and any other
        // cross-border product gives 1 (direct mail).
        if (groupshopping.getIsCrossBorder() == 0) {
            CrossBorder = 0;
        } else {    //1海外直邮    2保税区
            if ("S03".equals(groupshopping.getBusType())) {
                CrossBorder = 2;
            } else {
                CrossBorder = 1;
            }
        }
        params.put("IsCrossBorder", CrossBorder);
        params.put("CrossBorder", CrossBorder);
        // Checks out as a joiner rather than a leader. IsLeader and IsLeaderAmount are 0, matching
        // the IsLeader and IsOpen extras of 0 given to the payment screen.
        params.put("IsLeader", 0);
        params.put("IsLeaderAmount", 0);
        if (ShipAddressID != -1)
            params.put("ShipAddressID", ShipAddressID);
        params.put("GroupShoppingID", groupshopping.getGroupShoppingID());
        HttpClient.post("Shopping/GroupCheckOutOrder", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    ShoppingGroupCheckOutOrderBean shoppingGroupCheckOutOrderBean = S.gson().fromJson(responseString, ShoppingGroupCheckOutOrderBean.class);
                    if (shoppingGroupCheckOutOrderBean != null) {
                        if (shoppingGroupCheckOutOrderBean.getCode() == 0) {
                            // A non-empty address list moves on to the group-order check. An empty
                            // or missing list prompts the user to add an address first.
                            if (shoppingGroupCheckOutOrderBean.getData().getAddress() != null && shoppingGroupCheckOutOrderBean.getData().getAddress().size() >= 1) {
                                RequestParams params = new RequestParams();
                                params.put("GroupShoppingID", groupshopping.getGroupShoppingID());
                                params.put("CustomerID", getUserData().getCustomerID());
                                // A non-positive GroupCodeID, such as the -1 default, is sent as
                                // 0.
                                if (GroupCodeID > 0) {
                                    params.put("GroupCodeID", GroupCodeID);
                                } else {
                                    params.put("GroupCodeID", 0);
                                }
                                // The payment screen opens only when this check returns code 0;
                                // any other code shows its description.
                                HttpClient.get("Shopping/IsCheckGroupOrdersV2", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        try {
                                            BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                                            if (baseBean != null) {
                                                if (baseBean.getCode() == 0) {
                                                    Intent intent = new Intent(getContext(), LoveJoinOpenGroupPaymentAtv.class);
                                                    // Copies the product into the payment screen's
                                                    // expected type by serializing it to JSON and
                                                    // parsing it back, so fields carry over by matching
                                                    // JSON names.
                                                    RestHomeGroupDetail.Data.Groupshopping gs = S.gson().fromJson(S.gson().toJson(groupshopping), RestHomeGroupDetail.Data.Groupshopping.class);
                                                    intent.putExtra("groupshopping", gs);
                                                    intent.putExtra("IsLeader", 0);
                                                    intent.putExtra("IsOpen", 0);
                                                    intent.putExtra("SOType", "1");
                                                    intent.putExtra("GroupCodeID", GroupCodeID);
                                                    startActivity(intent);
                                                } else {
                                                    showToast(baseBean.getDesc());
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                        }
                                    }
                                });
                            } else {
                                // Cancel does nothing. Confirm opens MyAddressAddModAtv with
                                // request code 1, and a RESULT_OK from it reruns checkAddress.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("提示")
                                        .setMessage("您还没有设置收货地址,是否去设置?")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                                                RestHomeGroupDetail.Data.Groupshopping gs = S.gson().fromJson(S.gson().toJson(groupshopping), RestHomeGroupDetail.Data.Groupshopping.class);
                                                intent.putExtra("groupshopping", gs);
                                                startActivityForResult(intent, requestCodeMyAddressAddModAtv);
                                            }
                                        });
                                alertDialog = builder.show();
                            }
                        } else if ("当前地区暂不支持配送,请重新选择收货地址。".equals(shoppingGroupCheckOutOrderBean.getDesc())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("提示")
                                    .setMessage("当前地区暂不支持配送,是否重新选择?")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the address list with request code 2. A picked
                                            // address comes back as the addressBean extra and
                                            // replaces ShipAddressID.
                                            Intent intent = new Intent(getContext(), MyAddressAtv.class);
                                            RestHomeGroupDetail.Data.Groupshopping gs = S.gson().fromJson(S.gson().toJson(groupshopping), RestHomeGroupDetail.Data.Groupshopping.class);
                                            intent.putExtra("groupshopping", gs);
                                            startActivityForResult(intent, requestCodeMyAddressAtv);
                                        }
                                    });
                            alertDialog = builder.show();
                        } else {
                            showToast(shoppingGroupCheckOutOrderBean.getDesc());
                        }
                    }
                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Dismissing here and again in onResume means returning from a share target never leaves the
     * share dialog open.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    /**
     * Dismisses any address prompt and cancels the countdown, so onFinish cannot toast or call
     * finish after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }
}
