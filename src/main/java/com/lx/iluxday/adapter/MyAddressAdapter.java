/*
 * Binds shipping-address records to list rows, wrapping each inflated row in a SlideView that can
 * be swiped open to show a delete area. A row is built once and then reused, with its ViewHolder
 * stored as the SlideView's tag. All rows share one reference to the last SlideView reported as
 * expanded, and sliding a different row collapses that one first. Taps on the delete area, the
 * default label, the edit area and the details area all go to the inherited listener with the row
 * position, and the receiver tells them apart by the View passed in.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.ShipAddressListItem;
import com.lx.iluxday.sildeview.SlideView;

import java.util.ArrayList;

/**
 * 配送地址列表适配器
 * 
 * 
 */
public class MyAddressAdapter extends BaseListAdapter<ShipAddressListItem> {
	/**
	 * Overwritten on every getView call, so it holds only the item bound most recently, not the
	 * item of any particular row.
	 */
	ShipAddressListItem item;
	Context mContext;
	public MyAddressAdapter(Context context, ArrayList<ShipAddressListItem> list) {
		super(context, list, -1);
		mContext = context;
	}
	public class ViewHolder {
		public ImageView iv_xiugai;
		public TextView tv_name;
		public TextView tv_phone;
		public TextView tv_address;
		public TextView tv_default_address;
		public LinearLayout ll_modified;
		public CheckBox checkBox1;
		public TextView tv_default;
		public LinearLayout show_details;
		public RelativeLayout deleteHolder;
	}
	/**
	 * The SlideView whose slide listener last reported status 2; every row's listener reads and
	 * replaces this one shared reference.
	 */
	public SlideView mLastSlideViewWithStatusOn;

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This method only ever returns SlideView instances, so a recycled convertView it produced
		// can be cast back to SlideView.
		SlideView slideView = (SlideView) convertView;
		ViewHolder holder;
		if (slideView == null) {
			// The inflated item layout becomes the SlideView's content, and the holder's views are
			// looked up in that content.
			View v = mInflater.inflate(R.layout.shipping_address_item, null);
			slideView = new SlideView(mContext);
			slideView.setContentView(v);
			holder = new ViewHolder();
			holder.iv_xiugai = (ImageView) v.findViewById(R.id.iv_xiugai);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) v.findViewById(R.id.tv_phone);
			holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
			holder.ll_modified = (LinearLayout) v
					.findViewById(R.id.ll_modified);
			holder.checkBox1 = (CheckBox) v.findViewById(R.id.checkBox_address);
			holder.tv_default = (TextView) v.findViewById(R.id.tv_defaults);
			holder.show_details = (LinearLayout) v.findViewById(R.id.show_details);
			// The delete area is looked up from the SlideView, whose view tree also contains the
			// content set above.
			holder.deleteHolder = (RelativeLayout) slideView
					.findViewById(R.id.holders);
			slideView.setOnSlideListener(new SlideView.OnSlideListener() {
				@Override
				public void onSlide(View view, int status) {
					// Collapse the previously opened row when a different row slides; comparing
					// with view keeps a row from collapsing itself.
					if (mLastSlideViewWithStatusOn != null
							&& mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}
					// 2: 侧滑菜单已展开
					if (status == 2) {
						mLastSlideViewWithStatusOn = (SlideView) view;
					}
				}
			});
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		// The checkbox only mirrors the default flag set below, so direct clicks on it are turned
		// off.
		holder.checkBox1.setClickable(false);
		item = mList.get(position);
		// The item keeps a reference to the row now showing it, and shrinking on bind resets a
		// recycled row that was left open while it showed an earlier item.
		item.slideView = slideView;
		item.slideView.shrink();
		// The row position is kept as the delete area's tag, and it is also captured by the click
		// listener.
		holder.deleteHolder.setTag(position);
		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		
		holder.tv_default.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCustomerListener(v, position);
				}
			}
		});
		if(!TextUtils.isEmpty(mList.get(position).getTrueName())){
			holder.tv_name.setText(mList.get(position).getTrueName());
		}else{
			holder.tv_name.setText("");
		}
		if(!TextUtils.isEmpty(mList.get(position).getMobile())){
			holder.tv_phone.setText(mList.get(position).getMobile());
		}else{
			holder.tv_phone.setText("");
		}
		if(!TextUtils.isEmpty(mList.get(position).getAddress())){
			// Province, city, zone and street are concatenated after the label with no separator;
			// for example, parts A, B, C and D give "地址：ABCD". Only the street part is tested for
			// emptiness.
			holder.tv_address.setText("地址："+mList.get(position).getProvinceName()+mList.get(position).getCityName()+
					mList.get(position).getCityZoneName()+mList.get(position).getAddress());
		}else{
			holder.tv_address.setText("");
		}
		// Only the exact string "1" marks the default address, which gets a checked box, the
		// "默认地址" text and no background. Any other value unchecks the box and shows the
		// set-default drawable.
		if(mList.get(position).getIsDefault().equals("1")){
			holder.checkBox1.setChecked(true);
			holder.tv_default.setText("默认地址");
			holder.tv_default.setBackground(null);
		}else{
			holder.checkBox1.setChecked(false);
			holder.tv_default.setBackground(mContext.getResources().getDrawable(R.drawable.set_default_address));
		}
		holder.tv_default.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});

		holder.ll_modified.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		holder.show_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		return slideView;
	}
}
