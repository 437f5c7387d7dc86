/*
 * Runs the invite screen, whose layout comes from the AtyFragInject annotation rather than a
 * constructor. operateView binds the header, share icon, rules link and invite button, and routes
 * their clicks to onClick. The share icon and the invite button both build the same share payloads
 * from the logged-in user's invite code and hand them to S.shareThird, keeping the returned
 * Dialog; without user data they open the login screen instead. showRules builds the rules popup
 * only when none exists, and onResume closes any share dialog still showing.
 */
package com.lx.iluxday.ui.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.wheel_wiget.PopupWindowView;

@AtyFragInject(viewId = R.layout.act_invite_back)
public class InviteActivity extends BaseAty implements View.OnClickListener {

    private ImageView iv_back;
    private TextView title;
    private ImageView iv_brush;//分享
    private View iv_invite_explanation;//规则说明
    private TextView tv_invite_code, tv_check_my_invite, tv_copy_invite_code;
    private TextView tv_notice;
    private PopupWindowView popData;
    private Dialog shareDialog;
    TextView tv_go_invation;
    /**
     * Starts empty and is overwritten with the user's invite code on each share tap.
     */
    String code = "";

    @Override
    public void operateView() {
        super.operateView();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("邀请返现");

        iv_brush = (ImageView) findViewById(R.id.iv_brush);
        iv_brush.setVisibility(View.VISIBLE);
        iv_brush.setOnClickListener(this);

        iv_invite_explanation = findViewById(R.id.iv_invite_explanation);
        iv_invite_explanation.setOnClickListener(this);
        tv_go_invation = (TextView) findViewById(R.id.tv_go_invation);
        tv_go_invation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_invite_explanation:
                showRules();
                break;
            case R.id.tv_go_invation:
            case R.id.iv_brush:
                // A null user record is treated as not logged in and leads to the login screen
                // below.
                if (getUserData() != null) {
                    code = getUserData().getCode();

                    // The code is appended directly to the base share URL, so a code AB12 gives
                    // the base URL followed by AB12 with no separator.
                    String url = HttpClient.mIluxdayShareInviteAtv + code;
                    String title = "来自朋友的邀请，注册邀请码：" + code;
                    String desc = "【示例商城】专营进口商品，引领精致生活，集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                    String imageUrl = "http://m.shop.example/web/src/images/icon_app.png";

                    SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                    sharesdkWebchatBean.setTitle(title);
                    sharesdkWebchatBean.setText(desc);
                    sharesdkWebchatBean.setUrl(url);
                    sharesdkWebchatBean.setImageUrl(imageUrl);
                    sharesdkWebchatBean.setShareType(4);

                    // This second bean carries title, link, image and share type 4 but no
                    // description text, unlike the first.
                    SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                    sharesdkCommentWebchatBean.setTitle(title);
                    sharesdkCommentWebchatBean.setUrl(url);
                    sharesdkCommentWebchatBean.setShareType(4);
                    sharesdkCommentWebchatBean.setImageUrl(imageUrl);

                    SinaBean sinaBean = new SinaBean();
                    // This bean gets a single text field: the title followed immediately by the
                    // link, with no space between.
                    sinaBean.setText(title + url);
                    sinaBean.setImageUrl(imageUrl);

                    QqBean qqBean = new QqBean();
                    qqBean.setTitle(title);
                    qqBean.setText(desc);
                    qqBean.setTitleUrl(url);
                    qqBean.setImageUrl(imageUrl);
                    // The returned Dialog is kept so onResume can dismiss it when the user comes
                    // back to this screen.
                    shareDialog = S.shareThird(getContext()
                            , sharesdkWebchatBean
                            , sharesdkCommentWebchatBean
                            , sinaBean
                            , qqBean);
                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 显示规则
     */
    private void showRules() {
        // Only builds a new popup when none exists; both the cancel button and the dismiss
        // listener reset popData to null, so the next tap rebuilds it.
        if (popData == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.invite_rules, null);
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.parent);
            popData = new PopupWindowView(this, w, h, v, linearLayout, 1);
            TextView tv_cancel = (TextView) v.findViewById(R.id.cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popData.popupWindowDismiss();
                    popData = null;
                }
            });
            popData.getwindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popData = null;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a share dialog left open, for example after the user switches to another app to
        // share and then returns.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
