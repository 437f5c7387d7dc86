/*
 * Shows coupon rows with the title, the platform, the usage condition, the validity period, the
 * amount and the status taken from each MyYouhuiListObj. Row views are inflated once and reused
 * through a ViewHolder stored in the view's tag. One selectedIndex value, set from outside, picks
 * a single background drawable for the amount area of every row, so all rows of one list look
 * alike.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.MyYouhuiListObj;

import java.util.ArrayList;

/**
 * 我的-优惠券
 * 
 * 
 */
public class MyFavorableListAdapter extends BaseListAdapter<MyYouhuiListObj> {
	private Context context;

	public MyFavorableListAdapter(Context context,
			ArrayList<MyYouhuiListObj> list) {
		super(context, list, -1);
		this.context = context;
	}

	/**
	 * Caches the row's views; iv_liangqu and iv_pic are declared, but only the TextViews and
	 * ll_get_money get assigned.
	 */
	static class ViewHolder {
		public TextView tv_title;
		public TextView tv_content;
		public TextView youhui_tiaojian;
		public TextView tv_date;
		public TextView tv_youhui_money;
		public TextView youhui_state;
		public TextView youhu;
		public ImageView iv_liangqu;
		public ImageView iv_pic;
		public LinearLayout ll_get_money;
	}

	/**
	 * The value applies to every row at the next bind, not just one item; 0, 1 and 2 each pick a
	 * drawable in getView.
	 */
	public void setSelectedIndex(int i){
		selectedIndex = i;
	}
	/**
	 * Starts at -1, which matches none of the background cases in getView.
	 */
	private int selectedIndex = -1;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.act_my_youhui_item, null);

			holder.tv_title = (TextView) v.findViewById(R.id.youhui_title);
			holder.tv_content = (TextView) v.findViewById(R.id.youhui_content);
			holder.youhui_tiaojian = (TextView) v
					.findViewById(R.id.youhui_tiaojian);
			holder.tv_date = (TextView) v.findViewById(R.id.youhui_date);
			holder.tv_youhui_money = (TextView) v
					.findViewById(R.id.tv_youhui_money);
			holder.youhui_state = (TextView) v.findViewById(R.id.youhui_state);
			holder.youhu = (TextView) v.findViewById(R.id.youhu);
			holder.ll_get_money = (LinearLayout) v.findViewById(R.id.ll_get_money);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tv_title.setText(mList.get(position).getTitle());
		// The platform text is shown when non-null and cleared otherwise.
		if (mList.get(position).getPromotionPlatform() != null) {
			holder.youhu.setText(mList.get(position).getPromotionPlatform());
		} else {
			holder.youhu.setText("");
		}
		// The "使用条件:" label is always written; the description is appended only when it is
		// non-null.
		if (mList.get(position).getDescription() != null) {
			holder.tv_content.setText("使用条件:"
					+ mList.get(position).getDescription());
		} else {
			holder.tv_content.setText("使用条件:");
		}
		// Begin and end dates are joined with two spaces, a dash and two spaces on each side, so
		// dates A and B give "有效期：A  -  B".
		holder.tv_date.setText("有效期："
				+ mList.get(position).getBeginDate() + "  -  " + mList.get(position).getEndDate());
		// When the amount is not "0" and contains a dot, everything from the dot on is dropped.
		// For example, "50.00" shows as "50", while "0" and "30" with no dot are shown as given.
		if (!mList.get(position).getCouponAmount().equals("0")
				&& mList.get(position).getCouponAmount().indexOf(".") >= 0) {
			holder.tv_youhui_money.setText(mList.get(position).getCouponAmount()
					.substring(0, mList.get(position).getCouponAmount().indexOf(".")));
		} else {
			holder.tv_youhui_money.setText(mList.get(position)
					.getCouponAmount());
		}
		
		
		holder.youhui_state.setText(mList.get(position).getStatus());
		// Any other value, including the default -1, sets no background, so a recycled row keeps
		// the background it already had.
		if(selectedIndex == 0){
			holder.ll_get_money.setBackgroundResource(R.drawable.no_user_backgroup);
		}else if(selectedIndex == 1){
			holder.ll_get_money.setBackgroundResource(R.drawable.already_use);
		}else if(selectedIndex == 2){
			holder.ll_get_money.setBackgroundResource(R.drawable.overdue);
		}

		return v;
	}
}
