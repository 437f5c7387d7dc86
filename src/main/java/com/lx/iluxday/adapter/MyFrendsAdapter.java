/*
 * List adapter showing each invited friend's registration date, name and a masked phone number,
 * with child views cached in a holder on the row's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.InviterCustomerListObj;

import java.util.ArrayList;

public class MyFrendsAdapter extends BaseListAdapter<InviterCustomerListObj> {

	public MyFrendsAdapter(Context context, ArrayList<InviterCustomerListObj> list) {
		super(context, list, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.lv_my_frends, null);
			holder.tv_invite_time = (TextView) v.findViewById(R.id.tv_invite_time);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			holder.tv_phone_number = (TextView) v.findViewById(R.id.tv_phone_number);
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}
		holder.tv_invite_time.setText(mList.get(position).getRegisterDate());
		holder.tv_name.setText(mList.get(position).getRegisterName());
		String tell=mList.get(position).getRegisterPhone();
		// Keeps characters 0 to 2 and 7 to 10 and puts four asterisks in place of the four
		// between, e.g. "ABCDEFGHIJK" shows as "ABC****HIJK"; the phone string needs at least 11
		// characters or substring throws, and anything past the eleventh is dropped.
		holder.tv_phone_number.setText(tell.substring(0, 3)  +"****"+tell.substring(7, 11));
		return v;
	}

	private class viewHolder {
		TextView tv_invite_time;
		TextView tv_name;
		TextView tv_phone_number;
	}
}
