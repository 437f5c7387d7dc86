/*
 * Shows one group-buy product, fetched by the GroupShoppingID intent extra, and runs its purchase
 * flows. operateView requests the detail and fills the prices, texts, slider, HTML description and
 * up to two open groups with countdown timers. It also stores groupshopping, which click needs
 * before any button acts. Opening a group chains requests: checkLeaderGoPanment asks whether the
 * user may lead, then checkAddress posts the checkout check and, once an address exists, verifies
 * the group before starting the payment screen. The fields isLeader, GroupCodeID, ShipAddressID
 * and SOType carry state across these callbacks and across onActivityResult, which resumes the
 * chain when the login or address screens return.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.CommonUtils2;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeGroupDetail;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingGroupCheckOutOrderBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.Header;

/**
 * The views below are bound by Butter Knife from the layout named in the annotation; their IDs
 * must stay in that layout or binding fails.
 */
@AtyFragInject(viewId = R.layout.love_join_group_detail_atv, toolbarTitle = R.string.love_join_group_atv)
public class LoveJoinGroupDetailAtv extends BaseAty {

    /**
     * Toolbar right button. operateView turns it into a visible share icon only after the detail
     * loads, and a tap on it builds the share dialog.
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;

    /**
     * Image carousel filled from imgList; auto-cycling is started in onResume and stopped in
     * onStop.
     */
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    @BindView(R.id.v_product_code)
    TextView vProductCode;
    @BindView(R.id.v_product_name)
    TextView vProductName;
    @BindView(R.id.v_num_group)
    TextView v_num_group;
    @BindView(R.id.v_normal_price)
    TextView vNormalPrice;
    @BindView(R.id.v_num)
    TextView vNum;
    @BindView(R.id.v_old_price)
    TextView vOldPrice;
    @BindView(R.id.v_brand_country)
    TextView vBrandCountry;
    @BindView(R.id.v_discount_title)
    TextView vDiscountTitle;
    /**
     * Renders the product's HTML description (getBewrite) inside a wrapper page built in
     * operateView.
     */
    @BindView(R.id.v_join_group_detail)
    WebView vJoinGroupDetail;
    @BindView(R.id.v_btn_alone_buy_price)
    TextView v_btn_alone_buy_price;
    @BindView(R.id.v_btn_alone_buy)
    LinearLayout vBtnAloneBuy;
    /**
     * Shows the member price, replaced by the leader price when IsCheckGroup answers code 0. It is
     * disabled when the product is sold out, and click reads that enabled state to block opening a
     * group.
     */
    @BindView(R.id.v_btn_open_group_price)
    TextView v_btn_open_group_price;
    @BindView(R.id.v_btn_open_group)
    RelativeLayout vBtnOpenGroup;
    /**
     * The views from here to vJoin form slot 1, which shows the first open group from the detail
     * response.
     */
    @BindView(R.id.v_headimg1)
    ImageView vHeadimg1;
    @BindView(R.id.v_nick1)
    TextView vNick1;
    @BindView(R.id.v_less_num1)
    TextView vLessNum1;
    @BindView(R.id.v_less_date1)
    TextView vLessDate1;
    @BindView(R.id.v_join)
    TextView vJoin;
    /**
     * The views from here to vJoin2 form slot 2, which shows the second open group and stays
     * hidden unless that group still lacks members.
     */
    @BindView(R.id.v_headimg2)
    ImageView vHeadimg2;
    @BindView(R.id.v_nick2)
    TextView vNick2;
    @BindView(R.id.v_less2)
    TextView vLess2;
    @BindView(R.id.v_less_date2)
    TextView vLessDate2;
    @BindView(R.id.v_join2)
    TextView vJoin2;
    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.v_group2)
    View v_group2;
    @BindView(R.id.v_group_list)
    View v_group_list;
    @BindView(R.id.v_j_1)
    View v_j_1;
    @BindView(R.id.lin)
    View lin;
    /**
     * Made visible on every countdown tick of either group timer.
     */
    @BindView(R.id.v_send_address)
    TextView vSendAddress;
    @BindView(R.id.v_now_open_group_txt)
    TextView v_now_open_group_txt;
    @BindView(R.id.div_discount_info)
    RelativeLayout divDiscountInfo;
    /**
     * Share dialog returned by CommonUtils2.shareThird; it is dismissed in both onStop and
     * onResume, so it never survives leaving and returning to the screen.
     */
    Dialog sharedDialog;
    /**
     * Stays null until the detail request succeeds; click returns early while it is null, so every
     * button is inert until then.
     */
    RestHomeGroupDetail.Data.Groupshopping groupshopping;
    /**
     * Carousel images; the first entry's small picture is also the fallback share image.
     */
    List<RestHomeGroupDetail.Data.ImgList> imgList;
    /**
     * Holds the most recent address prompt so onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * -1 means no address has been picked. It is sent to GroupCheckOutOrder only when it is not
     * -1, is set from the MyAddressAtv result, and is reset after the payment screen starts and on
     * each open-group tap.
     */
    int ShipAddressID = -1;
    /**
     * One timer per shown group slot; each is cancelled before being replaced and again in
     * onDestroy.
     */
    CountDownTimer countDownTimer1, countDownTimer2;
    /**
     * Request codes for startActivityForResult. The login screen uses the literal 0 instead, and
     * onActivityResult switches on all four values.
     */
    final int requestCodeMyAddressAddModAtv = 1, requestCodeMyAddressAtv = 2, LoveJoinGroupGoJoinDetailAtvGoToMoreJoinGroup = 3;
    /**
     * -1 means the server has not been asked yet; in that state checkLeaderGoPanment queries
     * IsCheckGroup before going on.
     */
    int isLeader = -1;//是否为团长参团 1团长，0参团
    /**
     * Forwarded to the payment screen; it stays "0" until the open-group button is tapped.
     */
    String SOType = "0";
    /**
     * Set by the join buttons from the tapped group; sent to IsCheckGroupOrders as 0 whenever it
     * is not positive.
     */
    int GroupCodeID = -1;
    /**
     * Read from the intent in operateView and reused for the share link and both check requests.
     */
    String GroupShoppingID;
    int PeopleNum;

    /**
     * Dispatches taps on share, buy alone, open group and the rules link. Even the rules link does
     * nothing until the detail has loaded.
     */
    @OnClick({
            R.id.v_btn_alone_buy,
            R.id.v_btn_open_group,
            R.id.v_toolbar_img_btn_del_right,
            R.id.v_rule,
    })
    public void click(View v) {
        if (groupshopping == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.v_toolbar_img_btn_del_right: {
                if (groupshopping != null) {
                    // The share link is a fixed base from HttpClient followed by the group ID.
                    String url = HttpClient.mIluxdaySHareLoveJoinGroupDetailAtv + GroupShoppingID;
                    String title = groupshopping.getTitle();
                    String desc = groupshopping.getDescription();
                    // An empty description falls back to a fixed promotional sentence, so the
                    // shared text is never blank.
                    if (TextUtils.isEmpty(desc)) {
                        desc = "在【悦购坊】又发现一件好物，快点进去看看~ 悦购坊，集结轻奢、母婴、家居个护、食品保健，专营进口商品，打造精致生活。";
                    }
                    //微信
                    SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                    sharesdkWebchatBean.setTitle(title);
                    sharesdkWebchatBean.setText(desc);
                    sharesdkWebchatBean.setUrl(url);
                    sharesdkWebchatBean.setShareType(4);
                    // The second WeChat bean gets title, link and image but no text body.
                    SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                    sharesdkCommentWebchatBean.setTitle(title);
                    sharesdkCommentWebchatBean.setUrl(url);
                    sharesdkCommentWebchatBean.setShareType(4);
                    //微博
                    SinaBean sinaBean = new SinaBean();
                    // The Weibo bean takes title and link joined into one text, with no separator
                    // between them.
                    sinaBean.setText(title + url);
                    //QQ
                    QqBean qqBean = new QqBean();
                    qqBean.setTitle(title);
                    qqBean.setText(desc);
                    qqBean.setTitleUrl(url);
                    // Image choice order: the activity picture, else the first carousel image's
                    // small picture, else an empty string. The chosen URL goes to all four share
                    // beans.
                    String imageUrl = "";
                    if (!TextUtils.isEmpty(groupshopping.getActivityPicture())) {
                        imageUrl = groupshopping.getActivityPicture();
                    } else if (imgList != null && imgList.size() > 0) {
                        imageUrl = imgList.get(0).getSmallPic();
                    }
                    //微信
                    sharesdkWebchatBean.setImageUrl(imageUrl);
                    sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                    //微博
                    sinaBean.setImageUrl(imageUrl);
                    //QQ
                    qqBean.setImageUrl(imageUrl);
                    // Kept in sharedDialog so the lifecycle methods can dismiss it.
                    sharedDialog = CommonUtils2.shareThird(getContext(), sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
                }
            }
            break;
            case R.id.v_btn_alone_buy: {
                // A logged-out user is sent to login with plain startActivity, so returning from
                // login does not reload this screen, unlike the open-group path.
                if (getUserData() == null) {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    intent.putExtra("action", "LoveJoinGroupDetailAtv");
                    startActivity(intent);
                    return;
                }
                if (groupshopping != null) {
                    // The cart add needs LimitNum units in stock; for example, LimitNum 2 with
                    // StoreNum 1 shows the out-of-stock toast and sends nothing.
                    if (groupshopping.getLimitNum() > groupshopping.getStoreNum()) {
                        showToast("库存不足");
                        return;
                    }
                    JSONObject jo = new JSONObject();
                    JSONObject rs = new JSONObject();
                    JSONArray js = new JSONArray();
                    // Buying alone adds the group's fixed quantity, LimitNum, of the single
                    // product item.
                    jo.put("Quantity", groupshopping.getLimitNum());
                    jo.put("ID", groupshopping.getProductItemID());
                    js.add(jo);

                    // Reuses the stored cart temp ID when one exists, otherwise sends an empty
                    // string so the server can issue a new one.
                    if (getTempID() != null) {
                        rs.put("TempID", getTempID().TempID);
                    } else {
                        rs.put("TempID", "");
                    }
                    rs.put("CustomerID", getUserData().getCustomerID());
                    rs.put("ItemList", js);

                    // The body is the JSON object {TempID, CustomerID, ItemList:[{Quantity, ID}]}
                    // sent as a string.
                    HttpClient.post("UIProduct/AddShopping", rs.toJSONString(), new StringHttpResponseHandler(getContext(), true) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                if (!TextUtils.isEmpty(responseString)) {
                                    com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if (code == 0) {
                                        // Stores 0 for a domestic product, 2 for a cross-border
                                        // product whose BusType is "S03", and 1 for any other
                                        // cross-border one. For IsCrossBorder values 0 and 1 this
                                        // matches the CrossBorder rule in checkAddress.
                                        if (groupshopping.getIsCrossBorder() == 0) {
                                            CommonUtils2.tabWhich = 0;
                                        } else if ("S03".equals(groupshopping.getBusType())) {
                                            CommonUtils2.tabWhich = 2;
                                        } else {
                                            CommonUtils2.tabWhich = 1;
                                        }
                                        // The returned Status and TempID are saved through
                                        // setTempID, so later cart adds send this TempID.
                                        AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                        com.alibaba.fastjson.JSONObject data = jo.getJSONObject("data");
                                        status.Status = data.getString("Status");
                                        status.TempID = data.getString("TempID");
                                        setTempID(status);
                                        Toast.makeText(getContext(), "已为您加入购物车", 1).show();
                                    } else {
                                        String desc = jo.getString("desc");
                                        showToast(desc);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                            }

                        }

                    });
                }
            }
            break;
            case R.id.v_btn_open_group: {
                if (groupshopping != null) {
                    // SOType is set before the login check, so it is already "1" when the user
                    // returns from login and taps again.
                    SOType = "1";
                    if (getUserData() == null) {
                        Intent intent = new Intent(getContext(), LoginAtv.class);
                        intent.putExtra("action", "LoveJoinGroupDetailAtv");
                        // Login started with request code 0; on RESULT_OK onActivityResult reloads
                        // the detail so leader pricing applies, and the user must tap again to
                        // proceed.
                        startActivityForResult(intent, 0);
                        return;
                    }

                    // The button is disabled only in the sold-out branch of operateView, so
                    // sold-out products never start the chain.
                    if (v_btn_open_group_price.isEnabled()) {
                        // Resets all per-attempt state: leader status is queried afresh, and no
                        // group code or address left from an earlier join or attempt is carried
                        // in.
                        isLeader = -1;
                        GroupCodeID = -1;
                        ShipAddressID = -1;
                        checkLeaderGoPanment();
                    }
                }
            }
            break;
            case R.id.v_rule: {

                Intent intent = new Intent(getContext(), WebTempletAtv.class);
                intent.putExtra("title", "拼团玩法");
                intent.putExtra("type", "7");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Resumes flows after child screens return; results other than RESULT_OK are ignored for every
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Reloads the whole detail after login, which re-runs the leader-price
                        // check with the now logged-in user.
                        operateView();
                    }
                    break;
                }
            }
            break;
            case requestCodeMyAddressAddModAtv: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {//添加地址成功
                        // isLeader is already set at this point, so checkLeaderGoPanment goes
                        // straight to checkAddress, which should now find the new address.
                        checkLeaderGoPanment();
                    }
                    break;
                }
            }
            break;
            case requestCodeMyAddressAtv: {
                if (resultCode == Activity.RESULT_OK) {//地址选择成功
                    // Assumes data carries an AddressBean when the result is OK; its contactor ID
                    // becomes the ShipAddressID that checkAddress sends.
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    ShipAddressID = addressBean.getContactorID();
                    checkLeaderGoPanment();
                }
            }
            break;
            case LoveJoinGroupGoJoinDetailAtvGoToMoreJoinGroup: {
                if (resultCode == RESULT_OK) {
                    // A join completed on the group screen also closes this detail screen.
                    finish();
                }
            }
            break;
        }
    }

    //团长参团
    void checkLeaderGoPanment() {

        // Skips the server query when leader status is already known, for example when resuming
        // after an address was added.
        if (isLeader != -1) {
            checkAddress();
        } else {
            RequestParams params2 = new RequestParams();
            params2.put("CustomerID", getUserData().getCustomerID());
            params2.put("GroupShoppingID", GroupShoppingID);
            // IsCheckGroup code 0 makes the user a leader and switches the button to the leader
            // price; any other code means joining (0). A null parse result stops the chain without
            // a message.
            HttpClient.get("RestHome/IsCheckGroup", params2, new StringHttpResponseHandler(getContext(), true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try {
                        BaseBean baseBean = CommonUtils2.gson().fromJson(responseString, BaseBean.class);
                        if (baseBean != null) {
                            if (baseBean.getCode() == 0) {
                                isLeader = 1;//能团长开团
                                v_btn_open_group_price.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getLeaderPrice())));
                            } else {
                                isLeader = 0;
                            }
                            checkAddress();
                        }
                    } catch (Exception e) {
                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                    }
                }

            });
        }
    }

    /**
     * Posts the checkout check for the group and branches on its result: no address, region not
     * served, other error, or go on to the group check.
     */
    void checkAddress() {
        // CrossBorder is 0 unless IsCrossBorder is 1; then it is 2 for BusType "S03" and 1
        // otherwise. For example, IsCrossBorder 1 with BusType "S01" gives 1.
        int CrossBorder = 0;
        if (groupshopping.getIsCrossBorder() == 1) {
            if ("S03".equals(groupshopping.getBusType())) {
                CrossBorder = 2;
            } else {
                CrossBorder = 1;
            }
        }

        RequestParams params = new RequestParams();
        params.put("ProductItemID", groupshopping.getProductItemID());
        params.put("Num", groupshopping.getLimitNum());
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("IsCrossBorder", CrossBorder);
        // The same value is sent under both IsCrossBorder and CrossBorder.
        params.put("CrossBorder", CrossBorder);
        // IsLeaderAmount carries the 1/0 leader result, while IsLeader is always sent as "1".
        params.put("IsLeaderAmount", isLeader);
        params.put("IsLeader", "1");

        // Without a picked address the parameter is omitted.
        if (ShipAddressID != -1) {
            params.put("ShipAddressID", ShipAddressID);
        }
        // Captures isLeader as it was when this request was sent; the payment intent later uses
        // that captured value.
        int isLeaderTmp = isLeader;
        params.put("GroupShoppingID", groupshopping.getGroupShoppingID());
        HttpClient.post("Shopping/GroupCheckOutOrder", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                try {
                    ShoppingGroupCheckOutOrderBean shoppingGroupCheckOutOrderBean = CommonUtils2.gson().fromJson(responseString, ShoppingGroupCheckOutOrderBean.class);
                    if (shoppingGroupCheckOutOrderBean != null) {
                        if (shoppingGroupCheckOutOrderBean.getCode() == 0) {
                            // Code 0 with an empty or missing address list means the user has no
                            // address yet, so a prompt offers to add one.
                            if (shoppingGroupCheckOutOrderBean.getData().getAddress() == null || shoppingGroupCheckOutOrderBean.getData().getAddress().size() < 1) {//判断是否有地址
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("提示")
                                        .setMessage("您还没有设置收货地址,是否去设置?")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getContext(), MyAddressAddModAtv.class);
                                                intent.putExtra("groupshopping", groupshopping);
                                                // Request code 1; a successful add re-runs
                                                // checkLeaderGoPanment from onActivityResult.
                                                startActivityForResult(intent, requestCodeMyAddressAddModAtv);
                                            }
                                        });
                                alertDialog = builder.show();

                            } else {
                                //判断能不能开团
                                RequestParams params2 = new RequestParams();
                                params2.put("GroupShoppingID", GroupShoppingID);
                                // A group code from a tapped join button is sent; otherwise 0 is
                                // sent.
                                if (GroupCodeID > 0) {
                                    params2.put("GroupCodeID", GroupCodeID);
                                } else {
                                    params2.put("GroupCodeID", 0);
                                }

                                HttpClient.get("Shopping/IsCheckGroupOrders", params2, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        try {
                                            BaseBean baseBean = CommonUtils2.gson().fromJson(responseString, BaseBean.class);
                                            if (baseBean != null) {
                                                // Code 0 from IsCheckGroupOrders starts payment with
                                                // the group, the captured leader flag, IsOpen 1,
                                                // SOType and GroupCodeID.
                                                if (baseBean.getCode() == 0) {
                                                    Intent intent = new Intent(getContext(), LoveJoinOpenGroupPaymentAtv.class);
                                                    intent.putExtra("groupshopping", groupshopping);
                                                    intent.putExtra("IsLeader", isLeaderTmp);//是否团长
                                                    intent.putExtra("IsOpen", 1);//1为开团
                                                    intent.putExtra("SOType", SOType);//SOType普通订单传0，拼团传1
                                                    intent.putExtra("GroupCodeID", GroupCodeID);//GroupCodeID团号
                                                    startActivity(intent);
                                                    // Clears the picked address so the next attempt does
                                                    // not reuse it.
                                                    ShipAddressID = -1;
                                                } else {
                                                    showToast(baseBean.getDesc());
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                        }
                                    }

                                });

                            }
                        } else {
                            // Matches the server's desc text exactly; any other wording, even a
                            // slightly changed one, falls through to a plain toast.
                            if ("当前地区暂不支持配送,请重新选择收货地址。".equals(shoppingGroupCheckOutOrderBean.getDesc())) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("提示")
                                        .setMessage("当前地区暂不支持配送,是否重新选择?")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getContext(), MyAddressAtv.class);
                                                intent.putExtra("groupshopping", groupshopping);
                                                // Request code 2; the picked address comes back in
                                                // onActivityResult and the check runs again with it.
                                                startActivityForResult(intent, requestCodeMyAddressAtv);
                                            }
                                        });
                                alertDialog = builder.show();
                            } else {
                                showToast(shoppingGroupCheckOutOrderBean.getDesc());
                            }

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
     * Fetches the group detail and populates the whole screen; it may run again after login, so
     * each step resets what an earlier run set.
     */
    @Override
    public void operateView() {
        super.operateView();
        // The group ID comes from the intent extra "GroupShoppingID"; if the extra is missing the
        // request is sent with a null ID.
        GroupShoppingID = getIntent().getStringExtra("GroupShoppingID");
        RequestParams params = new RequestParams();
        params.put("GroupShoppingID", GroupShoppingID);
        HttpClient.get("RestHome/GroupDetail/", params, new StringHttpResponseHandler(getContext(), true, null, StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    RestHomeGroupDetail bean = CommonUtils2.gson().fromJson(responseString, RestHomeGroupDetail.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
                            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                            // Draws the original price struck through.
                            vOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            groupshopping = bean.getData().getGroupshopping();
                            imgList = bean.getData().getImgList();
                            vProductCode.setText("商品编号：" + groupshopping.getSKU());
                            vProductName.setText(CommonUtils2.getSpannableString(groupshopping.getIsCrossBorder(), groupshopping.getTitle(), groupshopping.getBusType(), 1, getContext()));
                            vDiscountTitle.setText(groupshopping.getDescription());
                            v_num_group.setText(groupshopping.getMemberLimit() + "人团");
                            v_now_open_group_txt.setText(groupshopping.getMemberLimit() + "人团");
                            vNormalPrice.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getMemberPrice())));
                            vNum.setText("/" + groupshopping.getLimitNum() + groupshopping.getMainUnit());
                            vOldPrice.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getPrice())));
                            vBrandCountry.setText(groupshopping.getCountryName() + "品牌");

                            // Wraps the description fragment in a full HTML page with a mobile
                            // viewport and img width 100%, so images fit the view width; text
                            // selection is suppressed in the body.
                            vJoinGroupDetail.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"><style type=\"text/css\">img {width: 100%;height: auto;}</style></head><body onselectstart=\"return false;\">" + groupshopping.getBewrite() + "</body></html>", "text/html", "utf-8", null);
                            WebSettings settings = vJoinGroupDetail.getSettings();
                            // LOAD_CACHE_ELSE_NETWORK uses cached resources when they exist, even
                            // if stale, and only otherwise goes to the network.
                            vJoinGroupDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                            settings.setJavaScriptEnabled(true);//打开js开关
                            settings.setBuiltInZoomControls(false);
                            settings.setSupportZoom(false);
                            //适应手机屏幕
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            v_btn_alone_buy_price.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getPrice())));
                            // Sold out when tracked inventory (Inventory not 0) has no group stock
                            // left, or when stock cannot cover one group quantity. For example,
                            // Inventory 1 with GroupInventory 0 counts as sold out, and so does
                            // LimitNum 3 with StoreNum 2.
                            if ((groupshopping.getInventory() != 0 && groupshopping.getGroupInventory() < 1) || groupshopping.getLimitNum() > groupshopping.getStoreNum()) {//售完了
                                vBtnOpenGroup.setBackgroundResource(R.drawable.shape_solid_c9b9b9b);
                                v_now_open_group_txt.setText("已售罄");
                                v_btn_open_group_price.setVisibility(View.GONE);
                                v_btn_open_group_price.setEnabled(false);
                            } else //这个是没有售完的,判断有没有登录,登录确定能不能开团
                            {
                                // Shows the member price by default; for a logged-in user, the
                                // request below may replace it with the leader price.
                                v_btn_open_group_price.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getMemberPrice())));
                                if (getUserData() != null) {
                                    RequestParams params2 = new RequestParams();
                                    params2.put("CustomerID", getUserData().getCustomerID());
                                    params2.put("GroupShoppingID", GroupShoppingID);
                                    // The same IsCheckGroup call as in checkLeaderGoPanment, but
                                    // here it only changes the displayed price and leaves isLeader
                                    // at -1.
                                    HttpClient.get("RestHome/IsCheckGroup", params2, new StringHttpResponseHandler(getContext(), false) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            try {
                                                BaseBean baseBean = CommonUtils2.gson().fromJson(responseString, BaseBean.class);
                                                if (baseBean != null) {
                                                    if (baseBean.getCode() == 0) {
                                                        v_btn_open_group_price.setText("￥" + CommonUtils2.discardZero(CommonUtils2.fiveUpDouble(groupshopping.getLeaderPrice())));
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
                            }
                            if (imgList != null) {
                                // Existing slides are removed first so a reload does not duplicate
                                // them; each slide stays 4000 ms.
                                sliderLayout.removeAllSliders();
                                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                                sliderLayout.setCustomAnimation(new DescriptionAnimation());
                                sliderLayout.setDuration(4000);
                                for (int i = 0; i < imgList.size(); i++) {
                                    RestHomeGroupDetail.Data.ImgList dataImage = imgList.get(i);
                                    DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                                    textSliderView
                                            .image(dataImage.getLargePic())
                                            .error(R.mipmap.banner_default_h_a)
                                            .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                                // Slide taps are intentionally no-ops.
                                                @Override
                                                public void onSliderClick(BaseSliderView slider) {
                                                }
                                            });
                                    sliderLayout.addSlider(textSliderView);
                                }
                            }
                            //判断是否有拼团消息
                            if (bean.getData().getGroupList() == null || bean.getData().getGroupList().size() < 1) {
                                // Hides the group section when the response lists no groups.
                                v_group_list.setVisibility(View.GONE);
                            }
                            RestHomeGroupDetail.Data.GroupList groupList;
                            // Slot 1 shows the first group.
                            if (bean.getData().getGroupList().size() >= 1) {
                                groupList = bean.getData().getGroupList().get(0);
                                // If the first group lacks no members, the whole section and slot
                                // 2 are hidden; the second-group block below can still show them
                                // again.
                                if (groupList.getPeopleNum() < 1) {
                                    v_group_list.setVisibility(View.GONE);
                                    v_j_1.setVisibility(View.GONE);
                                    vJoin.setVisibility(View.GONE);
                                    v_group2.setVisibility(View.GONE);
                                    lin.setVisibility(View.GONE);
                                    vJoin2.setVisibility(View.GONE);
                                } else {
                                    v_group_list.setVisibility(View.VISIBLE);
                                    v_j_1.setVisibility(View.VISIBLE);
                                    vJoin.setVisibility(View.VISIBLE);
                                    v_group2.setVisibility(View.GONE);
                                    vJoin2.setVisibility(View.GONE);
                                    lin.setVisibility(View.GONE);
                                    // An empty path would make Picasso throw, so the non-empty
                                    // string "null" is passed instead; it fails to load and the
                                    // default head image is shown.
                                    Picasso.with(getContext()).load((TextUtils.isEmpty(groupList.getHeadPic()) ? "null" : groupList.getHeadPic())).placeholder(R.mipmap.pintuan_head_moren).error(R.mipmap.pintuan_head_moren).into(vHeadimg1);
                                    vNick1.setText(groupList.getNickName());
                                    // Renders the missing-member count in red through an HTML font
                                    // tag.
                                    vLessNum1.setText(Html.fromHtml("还差<font color='#E50112'>" + groupList.getPeopleNum() + "</font>人成团"));
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // Both timestamps come from the server in the same format, so
                                    // the elapsed time since the group opened does not depend on
                                    // the device clock.
                                    long nowTime = sdf.parse(groupList.getNowDate()).getTime();
                                    long logTime = sdf.parse(groupList.getLogDate()).getTime();
                                    if (countDownTimer1 != null) {
                                        countDownTimer1.cancel();
                                    }
                                    // Remaining time equals TimeLimit hours minus the elapsed
                                    // time; for example, TimeLimit 24 with 1 h elapsed gives
                                    // 86,400,000 − 3,600,000 = 82,800,000 ms. Ticks come every
                                    // 1000 ms.
                                    countDownTimer1 = new CountDownTimer((groupshopping.getTimeLimit() * 60 * 60 * 1000) - (nowTime - logTime), 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Splits the remaining time into hours, minutes and
                                            // seconds; for example, 3,725,000 ms gives h=1, m=2,
                                            // s=5, shown as "01:02:05".
                                            long h = millisUntilFinished / (60 * 60 * 1000);
                                            long m = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
                                            long s = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) / 1000;
                                            // Zero-padding applies below 10 only; hours are not
                                            // capped, so 30 hours shows as "30".
                                            String hStr = h < 10 ? "0" + h : h + "";
                                            String mStr = m < 10 ? "0" + m : m + "";
                                            String sStr = s < 10 ? "0" + s : s + "";
                                            vLessDate1.setText("剩余 " + hStr + ":" + mStr + ":" + sStr + " 结束");
                                            vSendAddress.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // At expiry the join button is greyed out and disabled
                                            // so the ended group cannot be joined.
                                            vLessDate1.setText("已结束");
                                            vJoin.setBackgroundResource(R.drawable.shape_solid_c9b9b9b_corners_5dp);
                                            vJoin.setClickable(false);
                                            vJoin.setEnabled(false);
                                        }
                                    };
                                    countDownTimer1.start();
                                    // groupList is reassigned for the second group, so this
                                    // effectively final copy lets the listener keep the first
                                    // group.
                                    RestHomeGroupDetail.Data.GroupList list = groupList;
                                    vJoin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Joining marks the user as a non-leader and records
                                            // the group code, then opens the join screen with
                                            // request code 3.
                                            isLeader = 0;//参团
                                            GroupCodeID = list.getGroupCodeID();
                                            Intent intent = new Intent(getContext(), LoveJoinGroupGoJoinDetailAtv.class);
                                            intent.putExtra("GroupCodeID", GroupCodeID);
                                            startActivityForResult(intent, LoveJoinGroupGoJoinDetailAtvGoToMoreJoinGroup);
                                        }
                                    });
                                }
                            }
                            // Slot 2 is shown only when a second group exists and still lacks
                            // members; it also re-shows the section even if slot 1 hid it.
                            if (bean.getData().getGroupList().size() >= 2) {
                                groupList = bean.getData().getGroupList().get(1);
                                PeopleNum = groupList.getPeopleNum();
                                if (groupList.getPeopleNum() > 0) {
                                    v_group_list.setVisibility(View.VISIBLE);
                                    v_group2.setVisibility(View.VISIBLE);
                                    vJoin2.setVisibility(View.VISIBLE);
                                    lin.setVisibility(View.VISIBLE);
                                    Picasso.with(getContext()).load((TextUtils.isEmpty(groupList.getHeadPic()) ? "null" : groupList.getHeadPic())).placeholder(R.mipmap.pintuan_head_moren).error(R.mipmap.pintuan_head_moren).into(vHeadimg2);
                                    vNick2.setText(groupList.getNickName());
                                    vLess2.setText(Html.fromHtml("还差<font color='#E50112'>" + groupList.getPeopleNum() + "</font>人成团"));
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long nowTime = sdf.parse(groupList.getNowDate()).getTime();
                                    long logTime = sdf.parse(groupList.getLogDate()).getTime();
                                    // Cancels the earlier slot-2 timer so a reload does not leave
                                    // two timers writing to the same views.
                                    if (countDownTimer2 != null) {
                                        countDownTimer2.cancel();
                                    }
                                    countDownTimer2 = new CountDownTimer((groupshopping.getTimeLimit() * 60 * 60 * 1000) - (nowTime - logTime), 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            long h = millisUntilFinished / (60 * 60 * 1000);
                                            long m = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
                                            long s = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) / 1000;
                                            String hStr = h < 10 ? "0" + h : h + "";
                                            String mStr = m < 10 ? "0" + m : m + "";
                                            String sStr = s < 10 ? "0" + s : s + "";
                                            vLessDate2.setText("剩余 " + hStr + ":" + mStr + ":" + sStr + " 结束");
                                            vSendAddress.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onFinish() {
                                            vLessDate2.setText("已结束");
                                            vJoin2.setBackgroundResource(R.drawable.shape_solid_c9b9b9b_corners_5dp);
                                            vJoin2.setClickable(false);
                                            vJoin2.setEnabled(false);
                                        }
                                    };
                                    countDownTimer2.start();
                                    // A copy for the same reason as slot 1's, so the listener
                                    // keeps the second group.
                                    RestHomeGroupDetail.Data.GroupList list = groupList;
                                    vJoin2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isLeader = 0;//参团
                                            GroupCodeID = list.getGroupCodeID();
                                            Intent intent = new Intent(getContext(), LoveJoinGroupGoJoinDetailAtv.class);
                                            intent.putExtra("GroupCodeID", GroupCodeID);
                                            startActivityForResult(intent, LoveJoinGroupGoJoinDetailAtvGoToMoreJoinGroup);
                                        }
                                    });
                                }
                            }

                        } else {
                            // A non-zero code shows only the server's desc; the views keep
                            // whatever an earlier load set.
                            showToast(bean.getDesc());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, for example from date parsing, are only logged and may leave the
                    // screen partly filled.
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel while the screen is not visible; onResume restarts it.
        sliderLayout.stopAutoCycle();
        // An open share dialog is closed when the screen stops.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sliderLayout.startAutoCycle();
        // Also closes any share dialog still showing on return, so the user comes back to the
        // plain screen.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open prompt and cancels both timers so no ticks keep updating views after
        // the activity is destroyed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }
}
