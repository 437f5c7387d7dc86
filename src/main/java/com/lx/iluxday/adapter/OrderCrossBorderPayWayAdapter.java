/*
 * Lists cross-border payment methods as radio rows with a single choice. states maps a position
 * string to its check state, and a click clears all entries, stores its own and refreshes. Only id
 * "63" gets a label and logo. A click sets paytype to "63", and the rebind of the checked row may
 * then replace it based on the payment name.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.PayTypeObj;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderCrossBorderPayWayAdapter extends BaseListAdapter<PayTypeObj> {

	private boolean ischecked_pay;

	public OrderCrossBorderPayWayAdapter(Context context, ArrayList<PayTypeObj> list) {
		super(context, list, -1);
		mContext = context;
	}

	public String paytype = "";

	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	Context mContext;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.lv_order_affrim_pay_way_item, null);
			holder.tv_pay_nmae = (TextView) convertView.findViewById(R.id.tv_pay_nmae);
			holder.tv_pay_details = (TextView) convertView.findViewById(R.id.tv_pay_details);
			holder.iv_checked = (RadioButton) convertView.findViewById(R.id.iv_checked);
			holder.iv_pay_logo = (ImageView) convertView.findViewById(R.id.iv_pay_logo);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		if ((mList.get(position).getPayTypeId()).equals("63")) {
			holder.tv_pay_nmae.setText("支付宝国际支付");
			holder.tv_pay_details.setText("支付宝国际安全支付");
			holder.iv_pay_logo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_zhifubao));
		}

		// Clicking sets "63" at once, before the refresh; e.g. a row named 手机支付宝 reads "63" until
		// its rebind turns it into "60".
		holder.iv_checked.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				paytype = "63";
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), holder.iv_checked.isChecked());
				notifyDataSetChanged();
			}
		});

		boolean res = false;
		// A missing entry and false both mean unchecked; storing false registers the key so later
		// clicks clear it.
		if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);
		} else {
			res = true;
			// Names other than these two leave paytype as the click set it.
			if(mList.get(position).getPayMentName().equals("跨境支付宝")){
				paytype = "63";
			}else if(mList.get(position).getPayMentName().equals("手机支付宝")){
				paytype = "60";
			}

		}
		holder.iv_checked.setChecked(res);

		return convertView;
	}

	public class viewHolder {
		TextView tv_pay_nmae;//支付方式名称
		TextView tv_pay_details; //支付方式说明
		RadioButton iv_checked; //是否选中
		ImageView iv_pay_logo; //支付方式的logo
	}

	/**
	 * Both branches return paytype, which stays "" until a row has been clicked or bound as
	 * checked.
	 */
	public String payType() {
		if (paytype.equals("")) {
			return paytype;
		} else {
			return paytype;
		}

	};

}
