/*
 * Payment-confirmation screen that shows the paid amount, sends a broadcast announcing the
 * payment, and links on to the order list or the order detail. Its data arrives as a string map in
 * the data extra; if that map has a GroupCodeID, a group-buy status screen opens on its own three
 * seconds later. Every navigation button, and the back key, starts the next screen and finishes
 * this one.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupStatusAtv;
import com.lx.iluxday.ui.view.activity.MyOrderAtv;
import com.lx.iluxday.ui.view.activity.MyOrderDetailAtv23;

import java.util.HashMap;

@AtyFragInject(viewId = R.layout.act_pay_success, title = "支付成功")
public class PaySuccessActivity extends BaseAty implements View.OnClickListener {

    private TextView title;
    private ImageView iv_back;
    private TextView tv_right;
    private TextView tv_order_price;
    private TextView tv_check_details;
    private String order_ode = "";
    private String order_price = "";
    private String order_id = "";
    Handler handler;
    /**
     * -1 means no group code was supplied; any other value schedules the delayed group-buy screen.
     */
    int GroupCodeID = -1;

    @Override
    public void operateView() {
        super.operateView();
        // The data extra must be present and be a HashMap, or the cast or the get calls below
        // throw.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        order_ode = map.get("ORDER_CODE");
        order_price = map.get("pay_money");
        order_id = map.get("order_id");
        Object GroupCodeIDStr = map.get("GroupCodeID");
        if (GroupCodeIDStr != null) {
            // The value is converted through its string form, e.g. "42" becomes 42, and a
            // non-numeric string throws NumberFormatException.
            GroupCodeID = Integer.valueOf(GroupCodeIDStr+"");
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("我的订单");
        tv_right.setOnClickListener(this);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_check_details = (TextView) findViewById(R.id.tv_check_details);
        tv_check_details.setOnClickListener(this);
        // The raw price string passes through S.fiveUpStr and then S.moneyNumFormat before it is
        // shown.
        tv_order_price.setText(S.moneyNumFormat(S.fiveUpStr(order_price)));
        Intent intent = new Intent();
        // The shoppingdata action is broadcast so any registered receiver can react to the
        // finished payment.
        intent.setAction("shoppingdata");
        sendBroadcast(intent);
        if (GroupCodeID != -1) {
            // A Handler created here posts to the main thread; nothing in this class removes the
            // callback, so it runs after 3000 ms even if the user has already left this screen.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                    intent.putExtra("GroupCodeID", GroupCodeID);
                    startActivity(intent);
                }
            }, 3000);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon and the My Orders button do the same thing: open the order list
                // with order_state 1 and close this screen.
                intent = new Intent();
                intent.putExtra("order_state", "1");
                intent.setClass(this, MyOrderAtv.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_right:
                intent = new Intent();
                intent.putExtra("order_state", "1");
                intent.setClass(this, MyOrderAtv.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_check_details:
                // The detail screen gets the order id, status 3 and a flag saying it was opened
                // from payment success.
                intent = new Intent();
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderStatus", "3");
                intent.putExtra("isFromPaySuccess", true);
                intent.setClass(getContext(), MyOrderDetailAtv23.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the order list is then started with
        // an orderStatus extra, a different key from the order_state the buttons send.
        super.onBackPressed();
        Intent intent = new Intent(getContext(), MyOrderAtv.class);
        intent.putExtra("orderStatus", "1");
        startActivity(intent);
        finish();
    }
}
