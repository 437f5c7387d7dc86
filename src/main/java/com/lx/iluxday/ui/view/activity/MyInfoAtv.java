/*
 * Shows the logged-in user's profile. operateView fetches account info from
 * Customers/{id}/accinfo, fills the avatar, nickname, user name, member level and real-name
 * status, and keeps the parsed bean for later clicks. The three edit buttons open editing screens
 * filled from that bean. When one returns RESULT_OK, onActivityResult calls operateView again to
 * reload everything. Without user data the screen opens login and finishes, and pressing back
 * always reports RESULT_OK to the caller.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.AccountInfoBean;
import com.lx.iluxday.ui.personalcenter.ChangeNicknameActivity;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;

@AtyFragInject(title = "个人信息", viewId = R.layout.my_info_atv)
public class MyInfoAtv extends BaseAty {
    @BindView(R.id.img_head)
    ImageView imgHead; // 头像
    @BindView(R.id.t_account)
    TextView tAccount; // 账号
    @BindView(R.id.t_nick)
    TextView tNick; // 昵称
    @BindView(R.id.t_level)
    TextView t_level; // 会员级别
    @BindView(R.id.t_realauth_msg)
    TextView t_realauth_msg; // 是否认证


    /**
     * Last parsed account info; it stays null until the first response arrives.
     */
    AccountInfoBean bean;

    @OnClick({R.id.b_nick, R.id.b_mod_head, R.id.b_realauth})
    public void onClick(View view) {
        // Taps are ignored until account data has loaded, because every branch reads from bean.
        if (bean != null && bean.getData() != null)
            switch (view.getId()) {
                case R.id.b_realauth:
                    Intent I = new Intent(getContext(), RealAuthAtv.class);
                    I.putExtra("IsRealName", bean.getData().getIsRealName()); //0未认证，非0已认证
                    // Request code 9 marks the real-name flow; code 8 is shared by the nickname
                    // and head-picture edits.
                    startActivityForResult(I, 9);
                    break;
                case R.id.b_nick:
                    Intent intent = new Intent(getContext(), ChangeNicknameActivity.class);
                    intent.putExtra("sex", bean.getData().getSex());
                    intent.putExtra("birthDay", bean.getData().getBirthDay());
                    intent.putExtra("nick", bean.getData().getNickName());
                    startActivityForResult(intent, 8);
                    break;
                case R.id.b_mod_head:
                    Intent i = new Intent(getContext(), ModHeadPicAtv.class);
                    i.putExtra("headpic", bean.getData().getHeadPic());
                    startActivityForResult(i, 8);
                    break;

            }
    }

    @Override
    public void operateView() {
        super.operateView();
        if (getUserData() != null) {
            // The customer id goes into the path, so id 123 requests Customers/123/accinfo.
            String url = String.format("Customers/%s/accinfo", getUserData().getCustomerID());
            HttpClient.get(url, new StringHttpResponseHandler(getContext(), true, null, StringHttpResponseHandler.DialogLoadingType.HTTP1, true) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try {
                        bean = S.gson().fromJson(responseString, AccountInfoBean.class);
                        // Data is applied only when the bean parsed, its code is 0 and its data is
                        // present. An empty head-picture path is replaced with a non-empty string
                        // because Picasso rejects an empty path, and the default avatar is both
                        // the placeholder and the error image.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            // 头像
                            Picasso.with(MyInfoAtv.this.getContext()).load(TextUtils.isEmpty(bean.getData().getHeadPic()) ? "null" : bean.getData().getHeadPic()).placeholder(R.mipmap.mine_icon_touxiang).error(R.mipmap.mine_icon_touxiang).into(imgHead);
                            // Only ranks 3, 9, 10 and 11 have a label; any other rank leaves the
                            // level text as it was.
                            switch (bean.getData().getRank()) {
                                case 3: // 普通会员
                                    t_level.setText("普通会员");
                                    break;
                                case 9: // 银卡会员
                                    t_level.setText("银卡会员");
                                    break;
                                case 10: // 金卡会员
                                    t_level.setText("金卡会员");
                                    break;
                                case 11: // 黑卡会员
                                    t_level.setText("黑卡会员");
                                    break;
                            }
                            // A zero flag prompts the user to tap and verify; any other value
                            // shows the account as verified.
                            if (bean.getData().getIsRealName() == 0) t_realauth_msg.setText("点击前往认证");
                            else t_realauth_msg.setText("已认证");
                            // 昵称名字
                            tNick.setText(bean.getData().getNickName());
                            // 用户名
                            tAccount.setText(bean.getData().getUserName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Without user data there is no customer id to build the request, so the user is sent
            // to login and this screen closes.
            Intent intent = new Intent(getContext(), LoginAtv.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen unchanged, and request codes other than 8
        // and 9 are ignored.
        switch (requestCode) {
            case 8:
                if (resultCode == RESULT_OK) {
                    operateView(); // result没用，使用operateView重新加载数据
                }
                break;
            case 9: // 实名认证
                if (resultCode == RESULT_OK) {
                    operateView(); // result没用，使用operateView重新加载数据
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before going back, so the caller sees RESULT_OK whether or not
        // anything was edited.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
