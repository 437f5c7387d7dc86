/*
 * Single-choice coupon list. Each coupon_pick_item row shows its title, and shows the check
 * drawable only when its position equals selectedPostion, which callers set and read through the
 * accessor pair.
 */
package com.lx.iluxday.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.CouponObjs;

import java.util.ArrayList;

/**
 *单选
 */
public class CouponAdapter extends BaseListAdapter<CouponObjs> {
	/**
	 * -1 means no coupon is chosen, so no row is checked.
	 */
	public int selectedPostion = -1;


	public int getSelectedPostion() {
		return selectedPostion;
	}

	public void setSelectedPostion(int selectedPostion) {
		this.selectedPostion = selectedPostion;
	}

	private Activity activity;

	public CouponAdapter(Context context, ArrayList<CouponObjs> list) {
		super(context ,list,-1);
		// The context must be an Activity or this cast throws ClassCastException; the activity
		// supplies the check drawable.
		this.activity = (Activity) context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponObjs couponObjs = mList.get(position);
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.coupon_pick_item, null);
			holder.checkBox = (ImageView) v.findViewById(R.id.checkbox_coupon);
			holder.textView = (TextView) v.findViewById(R.id.tv_coupon_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Replaces the image view's id with the row index. Later lookups therefore go through the
		// holder rather than findViewById with the layout id.
		holder.checkBox.setId(position);

		if (selectedPostion == position) {
			holder.checkBox.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checked_true));
		} else {
			holder.checkBox.setImageDrawable(null);
		}
		holder.textView.setText(couponObjs.getTitle());

		return v;
	}

	private class ViewHolder {
		private ImageView checkBox;
		private TextView textView;
	}
	@Override
	public void setOnCustomListener(OnCustomListener listener) {
		this.listener = listener;
	}
}
