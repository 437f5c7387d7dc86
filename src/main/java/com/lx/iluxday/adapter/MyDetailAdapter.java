/*
 * Fills account-statement rows with the date, serial number, signed amount and operation type of
 * each AccountListObj, building each row view once and reusing it afterwards through a ViewHolder
 * kept in the view's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.AccountListObj;

import java.util.ArrayList;

/**
 * 我的-我的账户=账户明细
 * 
 * 
 */
public class MyDetailAdapter extends BaseListAdapter<AccountListObj> {
	public MyDetailAdapter(Context context, ArrayList<AccountListObj> list) {
		super(context, list, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// A null convertView means no row can be recycled, so the layout is inflated and its views
		// are cached in a new holder; a recycled view already carries its holder.
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.act_my_detail_item, null);
			holder.tv_account_data = (TextView) v
					.findViewById(R.id.tv_account_data);
			holder.tv_account_nomber = (TextView) v
					.findViewById(R.id.tv_account_nomber);
			holder.tv_acount_money = (TextView) v
					.findViewById(R.id.tv_acount_money);
			holder.tv_reason = (TextView) v.findViewById(R.id.tv_reason);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tv_account_data.setText(mList.get(position).getCreateDate());
		holder.tv_account_nomber.setText(mList.get(position).getSerialnumber());
		// The first character of the amount decides the sign. For example, "-10.00" is shown
		// unchanged, while "25.00" gets a leading plus and shows as "+25.00".
		if (mList.get(position).getAmount().subSequence(0, 1).equals("-")) {
			holder.tv_acount_money.setText(mList.get(position).getAmount());
		} else {
			holder.tv_acount_money.setText("+"
					+ mList.get(position).getAmount());
		}
		holder.tv_reason.setText(mList.get(position).getOperType());
		return v;
	}

	/**
	 * Holds the row's four text views so that a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		public TextView tv_account_data;
		public TextView tv_account_nomber;
		public TextView tv_acount_money;
		public TextView tv_reason;
	}
}
