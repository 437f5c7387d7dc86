/*
 * Shows the customer's invitation summary (friend count, available invite count and earnings) and
 * a paged list of invite records. It also offers sharing of the customer's invite code. getData
 * sends the first request, pull-down and pull-up resend it with the page counter, and onSuccess,
 * under request code 14, merges each page into inviterUseListObjs and refreshes the summary
 * labels. Tapping the invite button builds one share bean per target and passes them to
 * S.shareThird. onResume dismisses the returned Dialog if it is still showing.
 */
package com.lx.iluxday.ui.personalcenter;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyInviteAdapter;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.InviteOrderDetailsObj;
import com.lx.iluxday.obj.InviterUseListObj;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MyInviteActivity extends BaseInteractActivity implements View.OnClickListener
        , PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener {


    private Toolbar toolbar_v7;
    private TextView title;
    private PullToRefreshView pl_invite_order_details;
    private LinearLayout ll_my_frends;
    private ListView lv_back_details;
    private TextView tv_invite_frends_number;
    private TextView tv_frends_number;
    private TextView tv_earnings;
    private TextView tv_my_invite;
    /**
     * Wraps inviterUseListObjs, so changing that list followed by notifyDataSetChanged updates the
     * ListView.
     */
    private MyInviteAdapter inviteAdapter;
    private ArrayList<InviterUseListObj> inviterUseListObjs;

    private InviteOrderDetailsObj orderDetailsObj;
    private Dialog shareDialog;
    private View shareView;
    private View wechatView;    //微信
    private View wechatMomentView;   //朋友圈
    private View sinaWeiboView;  //新浪微博
    private View qqFreindView;     //qq好友
    /**
     * Page number of the latest request, starting at 1. A pull-up advances it, and onSuccess steps
     * it back when a later page comes back empty.
     */
    private int page = 1;

    public MyInviteActivity() {
        super(R.layout.act_my_invite, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_my_invite:           //我的邀请
                // The customer's invite code is appended to the share base URL and also placed in
                // the title, so every share target carries the same code.
                String invitedCode = getUserData().getCode();
                String url = HttpClient.mIluxdayShareInviteAtv + invitedCode; //地址
                String title = "来自朋友的邀请，注册邀请码：" + invitedCode;
                String desc = "【好物商城】专营进口商品，引领精致生活，集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                String imgUrl = "http://m.shop.example/web/src/images/icon_shop.png"; //第三方分享图标
                SharesdkWebchatBean webchatBean = new SharesdkWebchatBean();
                webchatBean.setTitle(title);
                webchatBean.setText(desc);
                webchatBean.setUrl(url);
                webchatBean.setImageUrl(imgUrl);
                webchatBean.setShareType(4); //微信分享类型  html链接


                // This bean gets a title, a link and an image but no description text.
                SharesdkWebchatBean commentwebchatBean = new SharesdkWebchatBean();
                commentwebchatBean.setTitle(title);
                commentwebchatBean.setUrl(url);
                commentwebchatBean.setShareType(4); //微信分享类型  html链接
                commentwebchatBean.setImageUrl(imgUrl);


                // This target takes a single text field, so the title and the link are joined into
                // it directly, with no separator.
                SinaBean sina = new SinaBean();
                sina.setText(title + url);
                sina.setImageUrl(imgUrl);

                QqBean qq = new QqBean();
                qq.setTitle(title);
                qq.setText(desc);
                qq.setTitleUrl(url);
                qq.setImageUrl(imgUrl);
                // The returned dialog is kept so that onResume can dismiss it.
                shareDialog = S.shareThird(getContext(),
                        webchatBean,
                        commentwebchatBean,
                        sina,
                        qq);


                break;


            case R.id.ll_my_frends:          //我的好友
                startActivity(MyInviteFrendsActivity.class);
                break;

            case R.id.img_btn_arrow_left:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel t) {
        switch (t.getInfCode()) {
            case 14:      //邀请码接口
                if (t.getCode() == 0) {
                    orderDetailsObj = (InviteOrderDetailsObj) t.getData();
                    // A null payload skips both the rows and the summary labels. On an empty
                    // reply, a later page steps back while page 1 keeps the rows already shown;
                    // for example, if page 3 returns nothing, page becomes 2 and the next pull-up
                    // asks for 3 again.
                    if (orderDetailsObj != null && orderDetailsObj.getInviterUseList().size() > 0) {
                        if (page == 1) {
                            inviterUseListObjs.clear();
                        }
                        inviterUseListObjs.addAll(orderDetailsObj.getInviterUseList());
                        inviteAdapter.notifyDataSetChanged();
                    } else {
                        if (page != 1) {
                            page--;
                        }
                    }
                    inviteAdapter.notifyDataSetChanged();
                    // The summary labels are refreshed from every successful non-null reply,
                    // whether or not it held rows, so a pull-down also updates them.
                    if (orderDetailsObj != null) {
                        tv_frends_number.setText(orderDetailsObj.getInviterCount() + "");
                        tv_invite_frends_number.setText(orderDetailsObj.getAvailableInviterCount() + "");
                        tv_earnings.setText("￥" + df.format(orderDetailsObj.getInviterAmount()));
                    }

                }
                break;
        }
    }

    @Override
    protected void getData() {
        // Starts the page-1 load as soon as the activity gathers its data. When offline, only a
        // toast appears and the list stays empty until a pull.
        if (NetworkUtils.isNetworkConnected(MyInviteActivity.this)) {
            inviteOrderDetails();
        } else {
            showToast("无网络链接");
        }
    }

    @Override
    protected void findView() {

        title = (TextView) findViewById(R.id.navbar_title);
        title.setText("我的邀请");
        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);

        toolbar_v7.setOnClickListener(this);
        findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);

        tv_invite_frends_number = (TextView) findViewById(R.id.tv_invite_frends_number);
        tv_frends_number = (TextView) findViewById(R.id.tv_frends_number);
        tv_earnings = (TextView) findViewById(R.id.tv_earnings);
        tv_my_invite = (TextView) findViewById(R.id.tv_my_invite);
        tv_my_invite.setOnClickListener(this);

        pl_invite_order_details = (PullToRefreshView) findViewById(R.id.pl_invite_order_details);
        pl_invite_order_details.setOnHeaderRefreshListener(this);
        pl_invite_order_details.setOnFooterRefreshListener(this);

        ll_my_frends = (LinearLayout) findViewById(R.id.ll_my_frends);
        ll_my_frends.setOnClickListener(this);

        lv_back_details = (ListView) findViewById(R.id.lv_back_details);

        shareView = getLayoutInflater().inflate(R.layout.share_layout, null, false);
        wechatView = shareView.findViewById(R.id.tv_wechat_share);
        wechatMomentView = shareView.findViewById(R.id.tv_wechat_moment_share);
        sinaWeiboView = shareView.findViewById(R.id.tv_sina_share);
        qqFreindView = shareView.findViewById(R.id.tv_qq_share);
        wechatView.setOnClickListener(this);
        wechatMomentView.setOnClickListener(this);
        sinaWeiboView.setOnClickListener(this);
        qqFreindView.setOnClickListener(this);

        inviterUseListObjs = new ArrayList<>();
        inviteAdapter = new MyInviteAdapter(this, inviterUseListObjs);
        // Attaches the adapter to the empty list here, before getData's reply can arrive and fill
        // it.
        lv_back_details.setAdapter(inviteAdapter);
        inviteAdapter.notifyDataSetChanged();

    }

    /*
     * 我的邀请的信息列表（分页）
     */
    private void inviteOrderDetails() {

        Type t = new TypeToken<BaseModel<InviteOrderDetailsObj>>() {
        }.getType();
        // Request code 14 routes the reply to the case in onSuccess. The size key sent here is
        // pageSize, asking for ten rows per page.
        BaseAsyncTask<InviteOrderDetailsObj> mBaseAsyncTask = new BaseAsyncTask<>(MyInviteActivity.this, t, 14, true);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("pageNumber", page + "");
        datas.put("pageSize", "10");
        mBaseAsyncTask.execute(datas);

    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(MyInviteActivity.this)) {
            // Advances page before requesting, and onSuccess undoes the step if that page comes
            // back empty.
            page++;
            inviteOrderDetails();
        } else {
            showToast("无网络链接");
        }
        // Stops the footer spinner at once instead of when the reply arrives.
        pl_invite_order_details.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(MyInviteActivity.this)) {
            // Resets to page 1 so that the reply replaces the rows instead of being appended.
            page = 1;
            inviteOrderDetails();
        } else {
            showToast("无网络链接");
        }
        pl_invite_order_details.onHeaderRefreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the share dialog when the activity returns to the foreground, so it is not
        // left open after sharing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
