/*
 * Lists the orders placed with the user's referral code, showing the order code, a combined level
 * and commission text, and a customer count for each InviterUseListObj. Rows are built once and
 * reused through a viewHolder kept in the view's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.InviterUseListObj;

import java.util.ArrayList;

/**
 * 我的=我的推荐码
 * 
 * 
 */
public class MyInviteAdapter extends BaseListAdapter<InviterUseListObj> {
	public MyInviteAdapter(Context context, ArrayList<InviterUseListObj> list) {
		super(context, list, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		viewHolder holder;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.lv_my_invite_item, null);
			holder.tv_invite_order_number = (TextView) v
					.findViewById(R.id.tv_invite_order_number);
			holder.tv_grade = (TextView) v.findViewById(R.id.tv_grade);
			holder.tv_user_people = (TextView) v
					.findViewById(R.id.tv_user_people);
			holder.tv_back_time = (TextView) v.findViewById(R.id.tv_back_time);
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}
		holder.tv_invite_order_number.setText(mList.get(position)
				.getOrdersCode());
		// Level and amount are joined into one string. For example, level 2 and amount 10 show as
		// " 等级2/￥10", with the leading space kept.
		holder.tv_grade.setText(" 等级"+mList.get(position).getInviterLevel()
				+ "/￥" + mList.get(position).getInviterAmount());
		holder.tv_user_people.setText(mList.get(position).getCustomerCount());
		return v;
	}

	/**
	 * Caches the row's text views for reuse; tv_back_time is looked up in getView along with the
	 * others.
	 */
	class viewHolder {
		TextView tv_invite_order_number;
		TextView tv_grade;
		TextView tv_user_people;
		TextView tv_back_time;
	}
}
