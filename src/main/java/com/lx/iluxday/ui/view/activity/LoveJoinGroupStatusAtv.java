/*
 * Shows the state of one group-buy order whose code arrives as an intent extra: operateView sends
 * a GET request, and the success callback parses the JSON, fills the product, price and status
 * views, starts a countdown for open groups and lays out up to ten member avatars. The parsed
 * detail and image list are kept in fields that click() later reads to build share payloads or
 * open other screens, so every tap is ignored until a response with code 0 has arrived. The
 * callback creates the countdown timer, which onDestroy cancels, and the share handler creates the
 * dialog, which onStop dismisses.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeAttendGroupDetailBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.Header;

/**
 * Injects the toolbar title and layout for this screen; the BindView fields below are filled from
 * that layout.
 */
@AtyFragInject(title = "爱拼团", viewId = R.layout.love_join_group_status_atv)
public class LoveJoinGroupStatusAtv extends BaseAty {

    /**
     * The two avatar rows: slots 0 to 4 go into v_5_group and slots 5 to 9 into v_5_group2, and
     * each row is made visible only when it gets a view.
     */
    @BindView(R.id.v_5_group)
    LinearLayout v_5_group;
    @BindView(R.id.v_5_group2)
    LinearLayout v_5_group2;
    @BindView(R.id.btn_more)
    TextView btn_more;

    @Override
    public void operateView() {
        super.operateView();

        // Falls back to -1 when the extra is missing, and that value is still sent to the server
        // and later appended to the share link.
        GroupCodeID = getIntent().getIntExtra("GroupCodeID", -1);
        RequestParams param = new RequestParams();
        param.put("GroupCodeID", GroupCodeID);
        HttpClient.get("RestHome/InviteGroupDetail", param, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Any exception in the block, including date parsing or a missing field, is only
                // logged, so the screen keeps whatever it showed before the failure.
                try {
                    RestHomeAttendGroupDetailBean bean = S.gson().fromJson(responseString, RestHomeAttendGroupDetailBean.class);
                    if (bean != null) {
                        // Code 0 means the detail is usable; any other code goes to the else
                        // branch, which only shows the server's description.
                        if (bean.getCode() == 0) {
                            v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
                            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                            vOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // Stored in fields because click() builds its share payloads from
                            // these later; groupshopping also acts as the "loaded" flag there.
                            groupshopping = bean.getData().getDetail();
                            imgList = bean.getData().getImgList();
                            // 拼团成功
                            if (groupshopping.getGroupStatus() == 1) {
                                v_status_txt.setText("拼团成功");
                                v_status_txt2.setText("商品正在火速奔向您...");
                                vLessDate.setVisibility(View.GONE);
                                vLessNumber.setVisibility(View.GONE);
                                t_end.setText("团结就是力量，恭喜拼团成功！");
                                iv_status_img.setImageResource(R.mipmap.pintuan_icon_success);
                                vBtnGoHome.setVisibility(View.GONE);
                                vBtnGoHome2.setVisibility(View.GONE);
                                btn_more.setVisibility(View.VISIBLE);
                            } else if (groupshopping.getGroupStatus() == 2) {
                                v_status_txt.setText("拼团失败");
                                v_status_txt2.setText("钱款将在3-7个工作日原路返还");
                                t_end.setText("拼团失败，请继续努力～");
                                vLessDate.setVisibility(View.GONE);
                                vLessNumber.setVisibility(View.GONE);
                                iv_status_img.setImageResource(R.mipmap.pintuan_icon_fail);
                                vBtnGoHome.setVisibility(View.GONE);
                                vBtnGoHome2.setVisibility(View.GONE);
                                btn_more.setVisibility(View.VISIBLE);
                            } else if (groupshopping.getGroupStatus() == 0) {
                                v_status_txt.setText("拼团还未成功");
                                v_status_txt2.setText("快去邀请好友参团吧...");
                                vBtnOpenGroup.setText("邀请好友参团");
                                iv_status_img.setImageResource(R.mipmap.pintuan_icon_continue);
                            }
                            vSpec.setText(groupshopping.getSpec());
                            vProductName.setText(S.getSpannableString(groupshopping.getIsCrossBorder(), groupshopping.getTitle(), groupshopping.getBusType(), 1, getContext()));
                            vNormalPrice.setText("￥" + groupshopping.getMemberPrice());
                            vNum.setText("/" + groupshopping.getLimitNum() + groupshopping.getMainUnit());
                            // The original price is rounded by S.fiveUpDouble and then trimmed by
                            // S.discardZero before being shown struck through.
                            vOldPrice.setText("￥" + S.discardZero(S.fiveUpDouble(groupshopping.getPrice())));
                            if (imgList != null && imgList.size() > 0) {
                                F.loadImageGoodsPicDefault(imgList.get(0).getSmallPic(), vImgGoods);
                            }
                            // Everything below needs at least one member entry; the first entry
                            // supplies the people still needed and the two timestamps, so with an
                            // empty list PeopleNum stays 0 and no timer or avatars are built.
                            if (bean.getData().getGrouplist().size() >= 1) {
                                RestHomeAttendGroupDetailBean.Data.Grouplist gp = bean.getData().getGrouplist().get(0);
                                PeopleNum = gp.getPeopleNum();
                                vLessNumber.setText("还差" + PeopleNum + "人，");

                                // Both times come from the response, so the elapsed time is
                                // measured by server clocks and not the device clock.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                long nowTime = sdf.parse(gp.getNowDate()).getTime();
                                long logTime = sdf.parse(gp.getLogDate()).getTime();
                                // Remaining time is the group's limit in hours converted to
                                // milliseconds minus the time since the log date; for example a
                                // 24-hour limit, logged at 10:00 and now 13:30, gives 86,400,000 −
                                // 12,600,000 = 73,800,000 ms, ticking every second.
                                countDownTimer = new CountDownTimer(bean.getData().getDetail().getTimeLimit() * 1000 * 60 * 60 - (nowTime - logTime), 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Splits the remainder into hours, minutes and seconds,
                                        // and zero-pads each to two digits; hours are not wrapped
                                        // at 24. For 73,800,000 ms that is 20, 30 and 0, shown as
                                        // 20:30:00.
                                        long hour = millisUntilFinished / (1000 * 60 * 60);
                                        long minute = (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
                                        long second = (millisUntilFinished % (1000 * 60 * 60) % (1000 * 60) / 1000);
                                        String hourStr, minuteStr, secondStr;
                                        if (hour < 10)
                                            hourStr = "0" + hour;
                                        else
                                            hourStr = hour + "";
                                        if (minute < 10)
                                            minuteStr = "0" + minute;
                                        else
                                            minuteStr = minute + "";
                                        if (second < 10)
                                            secondStr = "0" + second;
                                        else
                                            secondStr = second + "";
                                        vLessDate.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // The toast is skipped for a successful group; in every
                                        // case the screen closes when time runs out.
                                        if (groupshopping.getGroupStatus() != 1)
                                            showToast("该团已到期");
                                        finish();
                                    }
                                };
                                // Only open groups count down; for a non-positive duration the
                                // Android CountDownTimer calls onFinish right after start, which
                                // closes the screen.
                                if (groupshopping.getGroupStatus() == 0)
                                    countDownTimer.start();

                                // Clears both rows first so a repeated response rebuilds the
                                // avatars instead of adding a second set.
                                v_5_group.removeAllViews();
                                v_5_group2.removeAllViews();
                                // Loops up to the member limit but builds views only for the first
                                // ten slots; slots beyond the joined count stay as empty head
                                // views.
                                for (int i = 0; i < groupshopping.getMemberLimit(); i++) {
                                    if (i < 10) {
                                        View v = LayoutInflater.from(getContext()).inflate(R.layout.love_join_group_people_head_item, null);
                                        ImageView vImgHead = v.findViewById(R.id.v_img_head);
                                        ImageView v_img_isleader = v.findViewById(R.id.v_img_isleader);
                                        // Only slots that have a joined member get a picture, and
                                        // slot 0, the first entry, also shows the leader badge.
                                        if (i < bean.getData().getGrouplist().size()) {
                                            if (i == 0) {
                                                v_img_isleader.setVisibility(View.VISIBLE);
                                            }
                                            // With more than ten members, slot 9 stands for the
                                            // rest: a full group shows its last member there, and
                                            // a group still short of its limit shows a placeholder
                                            // icon. For a limit of 12 with 11 joined, slot 9 gets
                                            // the icon; with 12 joined it gets member 11.
                                            if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() == bean.getData().getGrouplist().size() && i == 9) {
                                                RestHomeAttendGroupDetailBean.Data.Grouplist gplLast = bean.getData().getGrouplist().get(bean.getData().getGrouplist().size() - 1);
                                                // An empty picture path is replaced by a non-empty
                                                // one because Picasso rejects empty paths; the
                                                // failing load then shows the default head image.
                                                Picasso.with(getContext()).load(TextUtils.isEmpty(gplLast.getHeadPic()) ? "null" : gplLast.getHeadPic()).error(R.mipmap.pintuan_head_moren).into(vImgHead);
                                            } else if (bean.getData().getGrouplist().size() > 10 && groupshopping.getMemberLimit() > bean.getData().getGrouplist().size() && i == 9) {
                                                vImgHead.setImageResource(R.mipmap.pintusn_id_icon);
                                            } else {
                                                RestHomeAttendGroupDetailBean.Data.Grouplist gpl = bean.getData().getGrouplist().get(i);
                                                Picasso.with(getContext()).load(TextUtils.isEmpty(gpl.getHeadPic()) ? "null" : gpl.getHeadPic()).error(R.mipmap.pintuan_head_moren).into(vImgHead);
                                            }
                                        }
                                        // When the limit exceeds ten, slot 8 swaps its head view
                                        // for the second image view, so slots 8 and 9 mark the
                                        // members not drawn individually.
                                        if (groupshopping.getMemberLimit() > 10 && i == 8) {
                                            vImgHead.setVisibility(View.GONE);
                                            ImageView v_img_head2 = v.findViewById(R.id.v_img_head2);
                                            v_img_head2.setVisibility(View.VISIBLE);
                                        }
                                        if (i < 5) {
                                            v_5_group.setVisibility(View.VISIBLE);
                                            v_5_group.addView(v);
                                        } else {
                                            v_5_group2.setVisibility(View.VISIBLE);
                                            v_5_group2.addView(v);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Every failure description is shown, but only the exact "group does
                            // not exist" message also closes the screen.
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
     * Handles all five buttons; nothing happens before the detail has loaded, since groupshopping
     * is null until then.
     */
    @OnClick({R.id.btn_more, R.id.v_toolbar_img_btn_del_right, R.id.v_btn_go_home, R.id.v_rule, R.id.v_btn_open_group})
    public void click(View v) {
        if (groupshopping != null) {
            switch (v.getId()) {
                case R.id.v_btn_open_group:
                case R.id.v_toolbar_img_btn_del_right:
                    if (groupshopping != null) {
                        // A group that is no longer open shows its detail screen, with the ID
                        // passed as a string; only an open group is shared.
                        if (groupshopping.getGroupStatus() != 0) {
                            Intent intent = new Intent(getContext(), LoveJoinGroupDetailAtv.class);
                            intent.putExtra("GroupShoppingID", groupshopping.getGroupShoppingID() + "");
                            startActivity(intent);
                        } else {
                            // The share title uses the people count taken from the first member
                            // entry; the description is empty when the product title is empty.
                            String title = "还差" + PeopleNum + "人，我在优品坊买了" + groupshopping.getMemberPrice() + "元的" + groupshopping.getTitle() + "，赶快来！";
                            String desc = TextUtils.isEmpty(groupshopping.getTitle()) ? "" : groupshopping.getTitle() + " 【优品坊】专营进口商品，引领精致生活，集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                            // The link is the fixed share base plus the group code from the
                            // intent.
                            String url = HttpClient.mIluxdayShareLoveJoinGroupGoJoinDetailAtv + GroupCodeID;
                            SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                            sharesdkWebchatBean.setTitle(title);
                            sharesdkWebchatBean.setText(desc);
                            sharesdkWebchatBean.setUrl(url);
                            sharesdkWebchatBean.setShareType(4);
                            // The second WeChat payload joins title and description into one title
                            // and carries no separate text.
                            SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                            sharesdkCommentWebchatBean.setTitle(title + " " + desc);
                            sharesdkCommentWebchatBean.setUrl(url);
                            sharesdkCommentWebchatBean.setShareType(4);
                            //新浪分享格式为 文字+链接
                            SinaBean sinaBean = new SinaBean();
                            sinaBean.setText(title + url);
                            QqBean qqBean = new QqBean();
                            qqBean.setTitle(title);
                            qqBean.setText(desc);
                            qqBean.setTitleUrl(url);
                            // The share image prefers the activity picture, then the first product
                            // image, and is an empty string when neither exists.
                            String imageUrl = "";
                            if (!TextUtils.isEmpty(groupshopping.getActivityPicture())) {
                                imageUrl = groupshopping.getActivityPicture();
                            } else {
                                if (imgList != null && imgList.size() > 0) {
                                    imageUrl = imgList.get(0).getSmallPic();
                                }
                            }
                            sharesdkWebchatBean.setImageUrl(imageUrl);
                            sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                            sinaBean.setImageUrl(imageUrl);
                            qqBean.setImageUrl(imageUrl);
                            // Kept so onStop can dismiss the dialog when the screen stops.
                            sharedDialog = S.shareThird(getContext(),
                                    sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
                        }
                    }
                    break;

                // Both buttons lead to the group-buy list screen.
                case R.id.btn_more:
                case R.id.v_btn_go_home:
                    Intent intent = new Intent(getContext(), LoveJoinGroupAtv.class);
                    startActivity(intent);
                    break;

                case R.id.v_rule:
                    // The rules page is a generic web template screen, chosen by the title and
                    // type extras.
                    Intent intent1 = new Intent(getContext(), WebTempletAtv.class);
                    intent1.putExtra("title", "拼团玩法");
                    intent1.putExtra("type", "7");
                    startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Set only by the share handler, so it stays null until the first share.
     */
    Dialog sharedDialog;
    /**
     * Created in the response callback and started only for open groups.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a still-visible share dialog so it does not outlive the stopped screen.
        if (sharedDialog != null) {
            if (sharedDialog.isShowing()) {
                sharedDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish callback, which would otherwise call
        // finish and show a toast after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * GroupCodeID keys the request and the share link; PeopleNum holds how many people are still
     * needed and is read by the share title.
     */
    int GroupCodeID, PeopleNum;

    @BindView(R.id.div_discount_info)
    RelativeLayout divDiscountInfo;
    @BindView(R.id.v_status_txt)
    TextView v_status_txt;
    @BindView(R.id.v_status_txt2)
    TextView v_status_txt2;

    @BindView(R.id.v_num)
    TextView vNum;
    @BindView(R.id.v_spec)
    TextView vSpec;
    @BindView(R.id.v_product_name)
    TextView vProductName;
    @BindView(R.id.v_normal_price)
    TextView vNormalPrice;
    @BindView(R.id.v_old_price)
    TextView vOldPrice;
    @BindView(R.id.v_img_goods)
    ImageView vImgGoods;
    @BindView(R.id.v_less_date)
    TextView vLessDate;
    @BindView(R.id.v_less_number)
    TextView vLessNumber;
    @BindView(R.id.t_end)
    TextView t_end;
    @BindView(R.id.iv_status_img)
    ImageView iv_status_img;
    @BindView(R.id.v_btm)
    LinearLayout vBtm;

    /**
     * Stays null until a response with code 0 arrives; click() relies on that as its readiness
     * check.
     */
    RestHomeAttendGroupDetailBean.Data.Detail groupshopping;
    /**
     * Its first item supplies the product thumbnail and the fallback share image; it may be null
     * or empty.
     */
    List<RestHomeAttendGroupDetailBean.Data.ImgList> imgList;

    @BindView(R.id.v_btn_go_home2)
    TextView vBtnGoHome2;
    @BindView(R.id.v_btn_go_home)
    RelativeLayout vBtnGoHome;
    @BindView(R.id.v_btn_open_group)
    TextView vBtnOpenGroup;

    /**
     * Shown with the share icon only after a successful load, and routed through the same branch
     * as the open-group button.
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;
}
