/*
 * Shows activated gift-card rows in the same item layout as MyGiftlCardAdapter, putting the card
 * code, the amount, the activation date and the end date into its four text views. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.ActivationListObj;

import java.util.ArrayList;

/**
 * 激活线下礼品卡
 * 
 * 
 */
public class MyGiftlCardActivationAdapter extends
		BaseListAdapter<ActivationListObj> {
	public MyGiftlCardActivationAdapter(Context context,
			ArrayList<ActivationListObj> list) {
		super(context, list, -1);
	}

	private class ViewHolder {
		public TextView tv_time;
		public TextView tv_money;
		public TextView tv_reason;
		public TextView tv_order_number;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			// The view ids belong to the shared layout, so the field names do not describe their
			// content: tv_time gets the card code, tv_reason the activation date and
			// tv_order_number the end date.
			v = mInflater.inflate(R.layout.act_mygift_card_item, null);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) v.findViewById(R.id.tv_money);
			holder.tv_reason = (TextView) v.findViewById(R.id.tv_reason);
			holder.tv_order_number = (TextView) v
					.findViewById(R.id.tv_order_number_txt);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tv_time.setText(mList.get(position).getCardCode());
		// The amount is prefixed with "+" without any check of its sign or format.
		holder.tv_money.setText("+" + mList.get(position).getAmount());
		holder.tv_reason.setText(mList.get(position).getActivationDate());
		holder.tv_order_number.setText(mList.get(position).getEndDate());
		return v;
	}
}
