/*
 * Shows gift-card usage rows with the date, a signed amount, the usage type and the order code.
 * Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.GiftListObj;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 线下礼品卡
 * 
 * 
 */
public class MyGiftlCardAdapter extends BaseListAdapter<GiftListObj> {

	public MyGiftlCardAdapter(Context context, ArrayList<GiftListObj> list) {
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
		holder.tv_time.setText(mList.get(position).getUseDate());
		// The amount string is parsed, formatted, and then parsed again to decide its sign.
		Double amount=Double.valueOf(mList.get(position).getAmount());
		// Locale.US fixes the decimal separator as a dot, so the formatted text can be parsed back
		// by Double.valueOf. The pattern writes exactly two decimals and no leading zero for
		// values below one.
		DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
		String amounts=df.format(amount);
			// Only amounts above zero get a "+". For example, "12.5" becomes "+12.50" and "-3"
			// becomes "-3.00", while zero formats as ".00" and is shown without a sign.
			if(Double.valueOf(amounts)>0){
				holder.tv_money.setText("+"+amounts);
			}else{
				holder.tv_money.setText(amounts);	
			}
		
		holder.tv_reason.setText(mList.get(position).getUseType());
		holder.tv_order_number.setText(mList.get(position).getOrdersCode());
		return v;
	}

}
