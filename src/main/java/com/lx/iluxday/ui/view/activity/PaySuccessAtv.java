/*
 * Shows the amount paid after a successful payment and links onward to the order list, this
 * order's detail page, or the main screen. The order id, amount and GroupCodeID arrive as extras
 * from the payment sheet and are read in operateView, which also wires the three links.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.S;

@AtyFragInject(title = "支付成功",viewId= R.layout.act_pay_success)
public class PaySuccessAtv extends BaseAty {
    private TextView tv_right;
    private TextView tv_order_price;
	private TextView tv_check_details;
	/**
	 * Overwritten in operateView by getStringExtra, which gives null when the extra is missing.
	 */
	private String order_id ="";
	@BindView(R.id.iv_back) View iv_back;
	double paymentAmount;
	Handler handler;
	int GroupCodeID=-1;
	
    @Override
	public void operateView() {
		super.operateView();
		paymentAmount = getIntent().getDoubleExtra("paymentAmount",0);
		order_id = getIntent().getStringExtra("orderId");
		GroupCodeID=getIntent().getIntExtra("GroupCodeID",-1);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("我的订单");
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getContext(), MyOrderAtv.class);
				intent.putExtra("orderStatus","1");
				intent.putExtra("goBackAction","MainAtv");
				startActivity(intent);
			}
		});
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		tv_check_details = (TextView) findViewById(R.id.tv_check_details);
		tv_check_details.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("orderId",order_id);
				intent.putExtra("orderStatus","3");
				intent.putExtra("goBackAction","MainAtv");
				intent.setClass(getContext(), MyOrderDetailAtv23.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
				// The detail link finishes this page but the order-list link does not, so going
				// back from the list returns here.
				finish();
			}
		});
		
		// The amount is rounded by S.fiveUpDouble before it is formatted for display.
		tv_order_price.setText(S.moneyNumFormat(S.fiveUpDouble(paymentAmount)));
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back icon opens MainAtv and leaves this page open, whereas system back also
				// finishes it through super.onBackPressed.
				Intent intent = new Intent(getContext(),MainAtv.class);
				startActivity(intent);
			}
		});
		
	}
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	Intent intent = new Intent(getContext(),MainAtv.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
