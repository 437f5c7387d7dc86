/*
 * Shows the customer's gift card balance and two paged lists that share one ListView: card usage
 * history and card activation records. It also lets the customer activate a card by number and
 * password. Tab taps, pull-down and pull-up all lead to GiftCardDetails or GiftCardActivation,
 * which send the shared page counter. Replies come back in onSuccess, keyed by request code 43, 44
 * or 45. The isuser flag tells the refresh handlers which request to repeat, and tells onSuccess
 * which adapter it may re-attach. Page 1 replaces the rows and any later page appends, so every
 * tab switch or pull-down must set page to 1 before it requests.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyGiftlCardActivationAdapter;
import com.lx.iluxday.adapter.MyGiftlCardAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.ActivationListObj;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.GiftCardActivationObj;
import com.lx.iluxday.obj.GiftCardObj;
import com.lx.iluxday.obj.GiftListObj;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MyGiftCardActivity extends BaseInteractActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private Toolbar toolbar_v7;

    private TextView title;
    private ImageView iv_bnck;

    public PullToRefreshView pl_listview;

    private LinearLayout ll_user_detail;
    /**
     * Shows the total gift card balance and is filled in by refreshView.
     */
    private TextView tv_liugeyuenei;
    private ListView lv_mydetail;
    private LinearLayout ll_activate_record;
    private TextView tv_user_data;     //使用时间
    private TextView tv_money;   //金额
    private TextView tv_reason;   //变动原因
    private TextView tv_order_number; //订单编号
    private TextView tv_send;
    private EditText et_card_number;
    private EditText et_card_password;



    /**
     * Rows for the activation-record tab. Every activationAdapter built in this class wraps this
     * same list, so what is added to it or cleared from it is what the tab shows.
     */
    private ArrayList<ActivationListObj> activationList;
    private MyGiftlCardActivationAdapter activationAdapter;
    private GiftCardActivationObj activationObj;


    /**
     * Rows for the usage tab. Each MyGiftlCardAdapter built in this class wraps this same list.
     */
    private ArrayList<GiftListObj> giftcard_list;

    private GiftCardObj giftCardObj;
    private MyCollectObj list;

    private PersonalObj  personalObj;

    private View view_six_within;
    private View view_six_except;

    /**
     * Page number of the latest request for whichever tab is active, starting at 1. Both tabs
     * share it, which is why each tab tap resets it.
     */
    private int page = 1;

    private MyGiftlCardAdapter mygifGiftlCardAdapterAdapter;

    /**
     * True while the usage tab is selected and false while the activation-record tab is selected.
     * It starts true to match titleIsSelected(0) in findView.
     */
    private boolean isuser = true;

    public MyGiftCardActivity() {
        super(R.layout.act_mygift_card, false);
    }

    @Override
    public void onSuccess(BaseModel t) {
        // Dispatches on the request code given to BaseAsyncTask: 43 is a usage page, 44 is an
        // activation page and 45 is an activation result. A reply with a non-zero code changes
        // nothing.
        switch (t.getInfCode()) {
            case 43:
                if (t.getCode() == 0) {
                    giftCardObj = (GiftCardObj) t.getData();
                    if (giftCardObj.getGiftNCardDetailList() != null && giftCardObj.getGiftNCardDetailList().size() > 0) {
                        // Page 1 replaces the rows and later pages append. An empty page 1
                        // clears the old rows.
                        if (page == 1) {
                            giftcard_list.clear();
                        }
                        giftcard_list.addAll(giftCardObj.getGiftNCardDetailList());
                        mygifGiftlCardAdapterAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page steps page back. For example, a pull-up from page 2
                        // asks for page 3, gets no rows and sets page back to 2, so the next
                        // pull-up asks for page 3 again.
                        if (page != 1) {
                            page--;
                        } else {
                            giftcard_list.clear();
                        }
                        // Re-attaches this tab's adapter, while it is still selected, so the list
                        // shows this tab even when no rows came back.
                        if (isuser) {
                            lv_mydetail.setAdapter(mygifGiftlCardAdapterAdapter);
                        }
                        mygifGiftlCardAdapterAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case 44:
                if (t.getCode() == 0) {
                    activationObj = (GiftCardActivationObj) t.getData();
                    // Follows the same paging rules as case 43, applied to the activation records.
                    if (activationObj.getGiftNCardList() != null && activationObj.getGiftNCardList().size() > 0) {
                        if (page == 1) {
                            activationList.clear();
                        }
                        activationList.addAll(activationObj.getGiftNCardList());
                        activationAdapter.notifyDataSetChanged();
                    } else {
                        if (page != 1) {
                            page--;
                        } else {
                            activationList.clear();
                        }
                        // Re-attaches this adapter only while the activation tab is selected, so
                        // an empty reply for a tab the user has left does not take over the list.
                        if (!isuser) {
                            lv_mydetail.setAdapter(activationAdapter);
                        }
                        activationAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 45:
                if (t.getCode() == 0) {
                    // Only the server's message is shown. Neither list is reloaded after a card is
                    // activated.
                    showToast(t.getDesc());
                }
                break;
        }
    }

    @Override
    protected void getData() {
        Intent mIntent = getIntent();
        // Expects a PersonalObj under the extra key "data". When that extra is absent, personalObj
        // stays null and refreshView leaves the balance label unchanged.
        personalObj = (PersonalObj) mIntent.getSerializableExtra("data");
    }

    @Override
    protected void findView() {

        title = (TextView) findViewById(R.id.navbar_title);
        title.setText("我的礼品卡");
        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);

        toolbar_v7.setOnClickListener(this);
        findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);

        pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
        pl_listview.setOnFooterRefreshListener(this);
        pl_listview.setOnHeaderRefreshListener(this);

        ll_user_detail = (LinearLayout) findViewById(R.id.ll_user_detail);
        ll_user_detail.setOnClickListener(this);
        ll_activate_record = (LinearLayout) findViewById(R.id.ll_activate_record);
        ll_activate_record.setOnClickListener(this);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_user_data = (TextView) findViewById(R.id.tv_user_data);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number_txt);

        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        et_card_password = (EditText) findViewById(R.id.et_card_password);

        lv_mydetail = (ListView) findViewById(R.id.lv_mydetail);

        // Selects the usage tab and sends its first request, with page still 1.
        titleIsSelected(0);
        tv_liugeyuenei = (TextView) findViewById(R.id.tv_liugeyuenei);

        activationList = new ArrayList<>();
        activationAdapter = new MyGiftlCardActivationAdapter(MyGiftCardActivity.this, activationList);
        lv_mydetail.setAdapter(activationAdapter);

        giftcard_list = new ArrayList<>();
        mygifGiftlCardAdapterAdapter = new MyGiftlCardAdapter(MyGiftCardActivity.this, giftcard_list);
        // Only the last setAdapter call takes effect, so the list starts on the usage tab, in line
        // with titleIsSelected(0) and isuser starting true.
        lv_mydetail.setAdapter(mygifGiftlCardAdapterAdapter);

    }

    /*
     * 获取用户的礼品卡信息及详情
      */
    public void GiftCardDetails() {
        // The TypeToken keeps the generic type so the reply can be parsed as
        // BaseModel<GiftCardObj>. Request code 43 routes that reply to the matching case in
        // onSuccess.
        Type t = new TypeToken<BaseModel<GiftCardObj>>() {
        }.getType();
        BaseAsyncTask<GiftCardObj> mBaseAsyncTask = new BaseAsyncTask<>(MyGiftCardActivity.this, t, 43, false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        // Sends the shared page counter and asks for ten rows per page.
        datas.put("pageNumber", page + "");
        datas.put("pagesize", "10");
        mBaseAsyncTask.execute(datas);

    }

    /**
     * Loads one page of activation records with the same parameters as GiftCardDetails. Its reply
     * is handled under code 44.
     */
    public void GiftCardActivation() {
        Type t = new TypeToken<BaseModel<GiftCardActivationObj>>() {
        }.getType();
        BaseAsyncTask<GiftCardActivationObj> mBaseAsyncTask = new BaseAsyncTask<>(MyGiftCardActivity.this, t, 44, false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("pageNumber", page + "");
        datas.put("pagesize", "10");
        mBaseAsyncTask.execute(datas);
    }

    /*
     * 激活礼品卡
      */
    public void activation() {

        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType();
        BaseAsyncTask<StatusObj> mBaseAsyncTask = new BaseAsyncTask<>(MyGiftCardActivity.this, t, 45, false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        // Sends both fields exactly as typed. The tv_send click checks them with isEmpty first.
        datas.put("cardcode", et_card_number.getText().toString());
        datas.put("password", et_card_password.getText().toString());
        mBaseAsyncTask.execute(datas);
    }

    /*
     * 判断输入状态是否合法
     *
     */
    private boolean isEmpty() {
        // Returns true only when both fields hold text. Otherwise it shows a toast for the first
        // blank field, checking the card number before the password, and returns false. A field
        // that holds only spaces counts as filled.
        if (et_card_number.getText().toString().isEmpty()) {
            showToast("请输入卡号");
        } else if (et_card_password.getText().toString().isEmpty()) {
            showToast("请输入密码");
        } else
            return true;
         return false;

    }

    @Override
    protected void refreshView() {
        if (null!=personalObj){
            // Formats the stored balance to two decimals; for example, 12.5 becomes ￥12.50.
            double temlp = Double.valueOf(personalObj.getGiftNCardAmount());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tv_liugeyuenei.setText("￥"+decimalFormat.format(temlp));
        }
    }

    /**
     * For tab 0 (usage) or tab 1 (activation records), sets the selected state and the column
     * headers, then requests that tab's data using the current page. Any other value does nothing.
     */
    private void titleIsSelected(int i) {
        switch (i) {
            case 0:
                ll_user_detail.setSelected(true);
                ll_activate_record.setSelected(false);
                tv_user_data.setText("使用时间");
                tv_money.setText("金额(￥)");
                tv_reason.setText("变动原因");
                tv_order_number.setText("订单编号");
                if (NetworkUtils.isNetworkConnected(MyGiftCardActivity.this)) {
                    GiftCardDetails();
                } else {
                    showToast("无网络链接");
                }
                break;
            case 1:
                ll_user_detail.setSelected(false);
                ll_activate_record.setSelected(true);
                tv_user_data.setText("卡号");
                tv_money.setText("面值(￥)");
                tv_reason.setText("激活时间");
                tv_order_number.setText("有效时间");
                if (NetworkUtils.isNetworkConnected(MyGiftCardActivity.this)) {
                    GiftCardActivation();
                } else {
                    showToast("无网络链接");
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_detail:
                // isuser and page must both be set before titleIsSelected, because that call sends
                // the request with the current page and onSuccess checks isuser when the reply
                // arrives.
                isuser = true;
                page = 1;
                titleIsSelected(0);
                // The new adapter wraps the same giftcard_list and replaces the field, so later
                // notifyDataSetChanged calls in onSuccess reach the adapter that is now attached.
                mygifGiftlCardAdapterAdapter = new MyGiftlCardAdapter(MyGiftCardActivity.this, giftcard_list);
                lv_mydetail.setAdapter(mygifGiftlCardAdapterAdapter);
                break;
            case R.id.ll_activate_record:
                page = 1;
                isuser = false;
                titleIsSelected(1);
                activationAdapter = new MyGiftlCardActivationAdapter(MyGiftCardActivity.this, activationList);
                lv_mydetail.setAdapter(activationAdapter);
                break;
            case R.id.tv_send:
                // Activation needs both a connection and non-empty card number and password. If
                // either check fails, the user only sees a toast.
                if (NetworkUtils.isNetworkConnected(MyGiftCardActivity.this)) {
                    if (isEmpty())
                        activation();
                } else {
                    showToast("无网络链接");
                }
                break;
            case R.id.img_btn_arrow_left:
                finish();
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(MyGiftCardActivity.this)) {
            // Advances page before requesting, and onSuccess steps it back if that page comes back
            // empty. When offline, page stays unchanged.
            page++;
             if (isuser)
                 GiftCardDetails();
            else
                 GiftCardActivation();
        } else {
            showToast("无网络链接");
        }
        // Stops the footer spinner at once instead of waiting for the reply.
        pl_listview.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(MyGiftCardActivity.this)) {
            // A pull-down always reloads from page 1, so onSuccess replaces the current tab's
            // rows.
            page = 1;
            if (isuser)
                GiftCardDetails();
            else
                GiftCardActivation();
        } else {
            showToast("无网络链接");
        }
        pl_listview.onHeaderRefreshComplete();
    }
}
