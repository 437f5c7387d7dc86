/*
 * Loads the details of one group-buy for the GroupCodeID passed in the intent. While the group's
 * status is 0 it shows how many members are still needed, the opening time, a countdown to the
 * deadline and up to ten member avatars; for any other status it forwards to
 * LoveJoinGroupStatusAtv and closes. The HTTP callback fills groupshopping, imgList and PeopleNum,
 * and the toolbar share button reads them later to build share beans for WeChat, WeChat Moments,
 * Weibo and QQ. shareThird shows a bottom sheet whose buttons each configure a ShareSDK platform
 * and show a shared loading dialog until that platform's listener reports back. onStop dismisses
 * that loading dialog and onDestroy cancels the countdown.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeAttendGroupDetailBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.util.BitmapUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 爱拼团支付后页面（分享页面）
 */
@AtyFragInject(title = "爱拼团", viewId = R.layout.love_join_group_pay_status_atv)
public class LoveJoinGroupPayStatusAtv extends BaseAty {

    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.v_5_group)
    LinearLayout v_5_group;
    @BindView(R.id.v_5_group2)
    LinearLayout v_5_group2;
    @BindView(R.id.hh)
    TextView hh;
    @BindView(R.id.mm)
    TextView mm;
    @BindView(R.id.ss)
    TextView ss;
    @BindView(R.id.tv_open_date)
    TextView tv_open_date;
    @BindView(R.id.v_product_name)
    TextView vProductName;

    /**
     * Image list from the last successful response; it is read only as the second choice for the
     * share image when the activity picture is empty.
     */
    List<RestHomeAttendGroupDetailBean.Data.ImgList> imgList;
    /**
     * Group detail from the last successful response. It stays null until the request succeeds
     * with code 0, and the share button does nothing while it is null.
     */
    RestHomeAttendGroupDetailBean.Data.Detail groupshopping;
    /**
     * Taken from the intent, with -1 when the extra is absent. It is sent to the server, forwarded
     * to the status page and appended to the share URL.
     */
    int GroupCodeID;

    /**
     * Number of members still needed, read from the first group list entry. It stays 0 if that
     * list is empty, and both the share title and the share sheet header show it.
     */
    int PeopleNum;
    /**
     * Holds the dialog returned by shareThird, which is the loading dialog and not the share
     * sheet, so onStop can dismiss it.
     */
    Dialog sharedDialog;
    /**
     * Created only when the group list has at least one entry, so onDestroy must check it for
     * null.
     */
    CountDownTimer countDownTimer1;
    @Override
    public void operateView() {
        super.operateView();

        GroupCodeID = getIntent().getIntExtra("GroupCodeID", -1);

        RequestParams param = new RequestParams();
        param.put("GroupCodeID", GroupCodeID);
        // The response is handled on the callback, so every view below is filled asynchronously
        // after operateView returns.
        HttpClient.get("RestHome/InviteGroupDetail", param, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Any exception from parsing, date handling or a null nested object is caught
                    // at the bottom and only logged, leaving the page partly filled.
                    RestHomeAttendGroupDetailBean bean = S.gson().fromJson(responseString, RestHomeAttendGroupDetailBean.class);

                    if (bean != null) {
                        if (bean.getCode() == 0) {

                            // The share icon is shown only after a code-0 response, so the button
                            // cannot be tapped before groupshopping is set.
                            v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
                            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                            groupshopping = bean.getData().getDetail();
                            imgList = bean.getData().getImgList();
                            // Only status 0 keeps the user here. Any other status opens the status
                            // page and finishes, so the countdown and avatars are never built for
                            // it.
                            if (groupshopping.getGroupStatus() != 0) {
                                Intent mIntent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                                mIntent.putExtra("GroupCodeID", GroupCodeID);
                                startActivity(mIntent);
                                finish();
                                return;
                            }

                            vProductName.setText(groupshopping.getTitle());


                            // The first entry supplies the missing count, the opening time and the
                            // server's current time. With an empty list none of the countdown or
                            // avatar views are filled.
                            if (bean.getData().getGrouplist().size() >= 1) {

                                RestHomeAttendGroupDetailBean.Data.Grouplist groupList = bean.getData().getGrouplist().get(0);
                                PeopleNum = groupList.getPeopleNum();
                                tv_title.setText(Html.fromHtml("还差<font color='#E50112'>" + PeopleNum + "</font>人，点击右上角分享给你的好友／群"));
                                // The log date is parsed and formatted again, so the text always
                                // appears in the same yyyy-MM-dd HH:mm:ss pattern.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                tv_open_date.setText(sdf.format(sdf.parse(groupList.getLogDate())));

                                //计算时间差
                                long nowTime = sdf.parse(groupList.getNowDate()).getTime();
                                long logTime = sdf.parse(groupList.getLogDate()).getTime();

                                // Remaining milliseconds are the time limit in hours converted to
                                // ms, minus the time elapsed since the group opened. For example,
                                // a limit of 24 with 2 hours elapsed gives 22 × 3,600,000 =
                                // 79,200,000 ms, ticking once per second.
                                countDownTimer1 = new CountDownTimer(bean.getData().getDetail().getTimeLimit() * 60 * 60 * 1000 - (nowTime - logTime), 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String sh = "", sm = "", ss = "";
                                        // Hours are not taken modulo 24, so 30 hours left shows
                                        // "30". For example, 3,725,000 ms gives 1 hour; 3,725,000
                                        // % 3,600,000 = 125,000 gives 2 minutes; 125,000 % 60,000
                                        // = 5,000 gives 5 seconds.
                                        sh = millisUntilFinished / 3600000 + "";
                                        sm = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000) + "";
                                        ss = millisUntilFinished % (60 * 60 * 1000) % (60 * 1000) / 1000 + "";
                                        // Each part is padded to two digits, so the example above
                                        // shows 01 : 02 : 05.
                                        if (Long.parseLong(sh) < 10) {
                                            sh = "0" + sh;
                                        }
                                        if (Long.parseLong(sm) < 10) {
                                            sm = "0" + sm;
                                        }
                                        if (Long.parseLong(ss) < 10) {
                                            ss = "0" + ss;
                                        }

                                        hh.setText(sh);
                                        mm.setText(sm);
                                        // The outer class is named because the local String ss
                                        // shadows the TextView field of the same name.
                                        LoveJoinGroupPayStatusAtv.this.ss.setText(ss);

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The check uses the status captured when the page loaded;
                                        // the timer does not fetch the status again.
                                        if (groupshopping.getGroupStatus() != 1) {
                                            showToast("该团已到期");
                                        }
                                    }
                                };

                                countDownTimer1.start();


                                // Both rows are cleared first, so drawing them again does not add
                                // duplicate avatars.
                                v_5_group.removeAllViews();
                                v_5_group2.removeAllViews();
                                // One slot is drawn per allowed member, capped at ten. Slots past
                                // the number of joined members keep the layout's default image.
                                for (int i = 0; i < groupshopping.getMemberLimit(); i++) {
                                    if (i >= 10) {
                                        break;
                                    }
                                    View v = LayoutInflater.from(getContext()).inflate(R.layout.love_join_group_people_head_item, null);
                                    ImageView vImgHead = (ImageView) v.findViewById(R.id.v_img_head);
                                    ImageView v_img_isleader = (ImageView) v.findViewById(R.id.v_img_isleader);
                                    if (i < bean.getData().getGrouplist().size()) {
                                        // The first joined member is the leader and gets the
                                        // badge.
                                        if (i == 0) {
                                            v_img_isleader.setVisibility(View.VISIBLE);
                                        }

                                        // When more than ten have joined and the group is full,
                                        // the tenth slot shows the last member instead of the
                                        // tenth.
                                        if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() == bean.getData().getGrouplist().size() && i == 9) {
                                            //最后一个人
                                            RestHomeAttendGroupDetailBean.Data.Grouplist groupList2 = bean.getData().getGrouplist().get(bean.getData().getGrouplist().size() - 1);
                                            Picasso.with(getContext())
                                                    .load(TextUtils.isEmpty(groupList2.getHeadPic()) ? "null" : groupList2.getHeadPic())
                                                    .error(R.mipmap.pintuan_head_moren)
                                                    .into(vImgHead);
                                        } else if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() > bean.getData().getGrouplist().size() && i == 9) {
                                            //判断头像长度的时候长度为10,现实号码
                                            vImgHead.setImageResource(R.mipmap.pintusn_id_icon);
                                        } else {
                                            RestHomeAttendGroupDetailBean.Data.Grouplist gpl = bean.getData().getGrouplist().get(i);

                                            // An empty head URL is replaced by the string "null"
                                            // so Picasso fails to load it and shows the default
                                            // head image.
                                            Picasso.with(getContext())
                                                    .load(TextUtils.isEmpty(gpl.getHeadPic()) ? "null" : gpl.getHeadPic())
                                                    .error(R.mipmap.pintuan_head_moren)
                                                    .into(vImgHead);
                                        }
                                    }

                                    // This runs after any avatar was loaded. When the limit is
                                    // above ten, the ninth slot always hides its avatar and shows
                                    // the second image view instead.
                                    if (groupshopping.getMemberLimit() > 10 && i == 8) {
                                        vImgHead.setVisibility(View.GONE);
                                        ImageView v_img_head2 = (ImageView) v.findViewById(R.id.v_img_head2);
                                        v_img_head2.setVisibility(View.VISIBLE);
                                    }

                                    // The first five slots go in the first row and the rest in the
                                    // second. For example, a limit of 8 puts slots 0–4 in row one
                                    // and 5–7 in row two.
                                    if (i < 5) {
                                        v_5_group.setVisibility(View.VISIBLE);
                                        v_5_group.addView(v);
                                    } else {
                                        v_5_group2.setVisibility(View.VISIBLE);
                                        v_5_group2.addView(v);
                                    }
                                }
                            }
                        } else {
                            // For a non-zero code the server message is shown as a toast, and the
                            // page closes only when that message matches this exact text.
                            showToast(bean.getDesc());
                            if ("此团不存在".equals(bean.getDesc())) {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * One handler serves three views: the group detail button, the rule link and the toolbar share
     * icon.
     */
    @OnClick({R.id.btn_go_detail, R.id.v_toolbar_img_btn_del_right, R.id.v_rule})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_go_detail: {
                // Opens the status page without finishing, so Back returns here.
                Intent mIntent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                mIntent.putExtra("GroupCodeID", GroupCodeID);
                startActivity(mIntent);
                break;
            }
            case R.id.v_rule: {
                // Opens the shared web template page with type "7" and the rule title.
                Intent mIntent = new Intent(getContext(), WebTempletAtv.class);
                mIntent.putExtra("title", "拼团玩法");
                mIntent.putExtra("type", "7");
                startActivity(mIntent);
                break;
            }
            case R.id.v_toolbar_img_btn_del_right: {
                // Nothing happens until the detail request has succeeded.
                if (groupshopping == null)
                    return;
                // Only status 0 is shared. Any other status opens the product detail page, with
                // GroupShoppingID passed as a string.
                if (groupshopping.getGroupStatus() != 0) {
                    // 进入详情页面
                    Intent mIntent = new Intent(getContext(), LoveJoinGroupDetailAtv.class);
                    mIntent.putExtra("GroupShoppingID", "" + groupshopping.getGroupShoppingID());
                    startActivity(mIntent);
                } else {
                    // 分享标题：还差人数 + 价格 + 商品标题
                    String title = "还差" + PeopleNum + "人，我在优品坊买了" + groupshopping.getMemberPrice() + "元的" + groupshopping.getTitle() + "，赶快来！";
                    // If the title is empty the description is empty too; otherwise it is the
                    // title followed by a fixed promotional text.
                    String desc = TextUtils.isEmpty(groupshopping.getTitle()) ? "" : groupshopping.getTitle() + " 【优品坊】专营进口商品，引领精致生活，集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                    // The link is the configured share base plus this group's code, so recipients
                    // land on this specific group.
                    String url = HttpClient.mIluxdayShareLoveJoinGroupGoJoinDetailAtv + GroupCodeID;

                    SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                    sharesdkWebchatBean.setTitle(title);
                    sharesdkWebchatBean.setText(desc);
                    sharesdkWebchatBean.setUrl(url);
                    sharesdkWebchatBean.setShareType(Platform.SHARE_WEBPAGE);

                    // Moments gets the title and description joined into the title and is given no
                    // text.
                    SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                    sharesdkCommentWebchatBean.setTitle(title + " " + desc);
                    sharesdkCommentWebchatBean.setUrl(url);
                    sharesdkCommentWebchatBean.setShareType(Platform.SHARE_WEBPAGE);

                    SinaBean sinaBean = new SinaBean();
                    // Weibo gets a single text with the URL appended directly to the title, with
                    // no separator.
                    sinaBean.setText(title + url);


                    QqBean qqBean = new QqBean();
                    qqBean.setTitle(title);
                    qqBean.setText(desc);
                    qqBean.setTitleUrl(url);

                    // The image is chosen in order: activity picture, then the first image's small
                    // picture, then an empty string, which lets each platform's fallback in
                    // shareThird take over.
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
                    // The returned loading dialog is kept so onStop can dismiss it.
                    sharedDialog = shareThird(getContext(), sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
                }
                break;
            }
        }
    }
    /**
     * Shows the share sheet at once and wires each platform button. The return value is the
     * loading dialog shared by all four buttons, not the sheet itself.
     */
    public Dialog shareThird(final Context context, final SharesdkWebchatBean sharesdkWebchatBean, final SharesdkWebchatBean sharesdkWebchatCommentBean, final SinaBean sinaBean, final QqBean qqBean) {
        final View shareView = LayoutInflater.from(context).inflate(R.layout.share_layout2, null);
        TextView tv_title = (TextView) shareView.findViewById(R.id.tv_title);
        // The sheet header repeats the missing-member count used on the page.
        tv_title.setText(Html.fromHtml("还差<font color='#E50112'>" + PeopleNum + "</font>人"));
        final Dialog shareDialog;
        shareDialog = new Dialog(context, R.style.MyDialogBottom);
        shareDialog.setContentView(shareView);
        shareDialog.show();
        shareView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // The window background is cleared and the width set to match the parent, so the sheet's
        // own layout draws the full-width panel, centered.
        Window window = shareDialog.getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams wl = shareDialog.getWindow().getAttributes();
        //设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);

        // A single loading dialog is shown before each share call and dismissed by every listener
        // callback: error, complete and cancel.
        final Dialog dialog = S.createLoadingDialog2(context, null);

        //微信分享
        shareView.findViewById(R.id.tv_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // WeChat and Moments check for an installed client before sharing; Weibo and QQ do
                // not.
                if (!wechat.isClientValid()) {
                    Toast.makeText(context, "未安装微信客户端", 0).show();
                    return;
                }
                wechat.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform plat, int arg1, Throwable t) {
                        dialog.dismiss();
                        // Only these three exception class names give a toast; any other error
                        // just closes the loading dialog with no message.
                        final String expName = t.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName) ||
                                "WechatTimelineNotSupportedException".equals(expName) ||
                                "WechatFavoriteNotSupportedException".equals(expName)) {

                            Toast.makeText(context, "未安装微信客户端", 0).show();
                        }
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        dialog.dismiss();
                        Toast.makeText(context, "分享成功", 0).show();
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        dialog.dismiss();
                    }
                });

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(sharesdkWebchatBean.getTitle());
                sp.setText(sharesdkWebchatBean.getText());
                // The image is chosen in order: URL, then raw image data, then the app launcher
                // icon, so a WeChat share always carries an image.
                if (TextUtils.isEmpty(sharesdkWebchatBean.getImageUrl())) {
                    if (sharesdkWebchatBean.getImageData() != null) {
                        sp.setImageData(sharesdkWebchatBean.getImageData());
                    } else {
                        sp.setImageData(BitmapUtil.readBitMap(context, R.mipmap.ic_launcher));
                    }
                } else {
                    sp.setImageUrl(sharesdkWebchatBean.getImageUrl());
                }
                sp.setUrl(sharesdkWebchatBean.getUrl());
                sp.setShareType(sharesdkWebchatBean.getShareType());

                // The loading dialog is shown before the share call, and the share sheet is closed
                // after it.
                dialog.show();
                wechat.share(sp);
                hide(shareDialog);
            }
        });
        // 微信朋友圈分享
        shareView.findViewById(R.id.tv_wechat_moment_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
                if (!wechat_moment.isClientValid()) {
                    Toast.makeText(context, "未安装微信客户端", 0).show();
                    return;
                }
                wechat_moment.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform plat, int arg1, Throwable t) {
                        dialog.dismiss();
                        final String expName = t.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName) ||
                                "WechatTimelineNotSupportedException".equals(expName) ||
                                "WechatFavoriteNotSupportedException".equals(expName)) {

                            Toast.makeText(context, "未安装微信客户端", 0).show();
                        }

                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        dialog.dismiss();
                        Toast.makeText(context, "分享成功", 0).show();
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        dialog.dismiss();
                    }
                });

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(sharesdkWebchatCommentBean.getShareType());//不设置的话可能是图文之类的
                sp.setTitle(sharesdkWebchatCommentBean.getTitle());
                sp.setUrl(sharesdkWebchatCommentBean.getUrl());
                // Text is set only when present; the Moments bean built in click never sets it, so
                // only the title is sent.
                if (sharesdkWebchatCommentBean.getText() != null) {
                    sp.setText(sharesdkWebchatCommentBean.getText());
                }

                if (TextUtils.isEmpty(sharesdkWebchatCommentBean.getImageUrl())) {
                    if (sharesdkWebchatCommentBean.getImageData() != null) {
                        sp.setImageData(sharesdkWebchatCommentBean.getImageData());
                    } else {
                        sp.setImageData(BitmapUtil.readBitMap(context, R.mipmap.ic_launcher));
                    }
                } else {
                    sp.setImageUrl(sharesdkWebchatCommentBean.getImageUrl());
                }
                dialog.show();
                wechat_moment.share(sp);
                hide(shareDialog);
            }
        });

        //新浪微博分享
        shareView.findViewById(R.id.tv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Platform sina_webo = ShareSDK.getPlatform(SinaWeibo.NAME);

                // The Handler is created on the thread handling the click, so toasts posted from
                // the listener callbacks run on that thread.
                final Handler handler = new Handler();

                //新浪微博内容分享监听
                sina_webo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform arg0, int arg1, Throwable t) {
                        dialog.dismiss();
                        final String expName = t.getClass().getSimpleName();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "分享失败,请稍后再试", 0).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        dialog.dismiss();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "分享成功", 0).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        dialog.dismiss();
                    }
                });
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(sinaBean.getText());

                // The image is chosen in order: URL, then a local path, then a fixed hosted image
                // URL.
                if (TextUtils.isEmpty(sinaBean.getImageUrl())) {
                    if (sinaBean.getImagePath() != null) {
                        sp.setImagePath(sinaBean.getImagePath());
                    } else {
                        sp.setImageUrl("http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png");
                    }
                } else {
                    sp.setImageUrl(sinaBean.getImageUrl());
                }

                dialog.show();
                sina_webo.share(sp);
                hide(shareDialog);
            }
        });
        //QQ分享
        shareView.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Platform qq_share = ShareSDK.getPlatform(QQ.NAME);
                qq_share.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform plat, int arg1, Throwable t) {
                        dialog.dismiss();
                        final String expName = t.getClass().getSimpleName();
                        // A QQ error shows the exception's class name as the toast text.
                        Toast.makeText(context, expName, 0).show();
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        dialog.dismiss();
                        Toast.makeText(context, "分享成功", 0).show();
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        dialog.dismiss();
                    }
                });

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(qqBean.getTitle());
                sp.setTitleUrl(qqBean.getTitleUrl()); // 标题的超链接
                sp.setText(qqBean.getText());

                // QQ has no default image; when the URL is empty and there is no path, the share
                // goes out without one.
                if (TextUtils.isEmpty(qqBean.getImageUrl())) {
                    if (qqBean.getImagePath() != null) {
                        sp.setImagePath(qqBean.getImagePath());
                    }
                } else {
                    sp.setImageUrl(qqBean.getImageUrl());
                }
                dialog.show();
                qq_share.share(sp);
                hide(shareDialog);
            }
        });
        // The caller stores this loading dialog in sharedDialog.
        return dialog;
    }

    private void hide(Dialog shareDialog) {
        // Dismisses only a dialog that is still showing, so calling it again has no effect.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog whenever this page stops, so it is not left showing when the
        // user comes back.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ticks and the finish toast from touching the
        // views after the page is destroyed.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        super.onDestroy();
    }
}
