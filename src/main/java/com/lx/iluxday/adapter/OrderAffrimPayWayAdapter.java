/*
 * Lists payment methods as radio rows and tracks a single choice. Ids "60", "61" and "62" each set
 * their own name, detail text and logo. Check state lives in states, keyed by the position as a
 * string. A click clears every key, stores the button's state for its row and refreshes, and the
 * rebind then copies the checked row's id into paytype, which payType() returns.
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

public class OrderAffrimPayWayAdapter extends BaseListAdapter<PayTypeObj> {

	private boolean ischecked_pay;

	public OrderAffrimPayWayAdapter(Context context, ArrayList<PayTypeObj> list) {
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

		// An id outside these three leaves the texts and logo the recycled row already had.
		if ((mList.get(position).getPayTypeId()).equals("60")) {
			holder.tv_pay_nmae.setText("支付宝支付");
			holder.tv_pay_details.setText("支付宝安全支付");
			holder.iv_pay_logo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_zhifubao));
		} else if ((mList.get(position).getPayTypeId()).equals("61")) {
			holder.tv_pay_nmae.setText("微信支付");
			holder.tv_pay_details.setText("微信安全支付");
			holder.iv_pay_logo.setBackground(mContext.getResources().getDrawable(R.drawable.iconfont_weixin));
		}else if ((mList.get(position).getPayTypeId()).equals("62")) {
			holder.tv_pay_nmae.setText("银联支付");
			holder.tv_pay_details.setText("银联安全支付");
			holder.iv_pay_logo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_yinlian));
		}
		// A listener is set on every bind, so the captured final position always matches the row
		// the view now shows.
		holder.iv_checked.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing all keys first keeps at most one row checked; keys exist only for rows
				// already bound, since unchecked rows register themselves below.
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), holder.iv_checked.isChecked());
				notifyDataSetChanged();
			}
		});

		boolean res = false;
		// A missing entry and false both mean unchecked; storing false registers the key so the
		// next click can clear it.
		if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);
		} else {
			res = true;
			// paytype follows the id of the checked row, so it matches the label shown.
			paytype = mList.get(position).getPayTypeId();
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
	 * Both branches return paytype: "" until a checked row has been bound, otherwise the last id
	 * written.
	 */
	public String payType() {
		if (paytype.equals("")) {
			return paytype;
		} else {
			return paytype;
		}

	};

}
