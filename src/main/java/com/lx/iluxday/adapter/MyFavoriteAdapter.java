/*
 * Lists favourite products with their picture, name, price formatted to two decimals and a
 * cross-border badge, reusing each row through a ViewHolder kept in its tag. The delete button and
 * the add-to-cart button of each row both pass the clicked View and the row position to the
 * inherited listener, and the receiver tells them apart by the View. getDataList hands out the
 * adapter's own backing list.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.ShoucangList;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 我的-我的收藏
 * 
 * 
 */
public class MyFavoriteAdapter extends BaseListAdapter<ShoucangList> {
	public MyFavoriteAdapter(Context context, ArrayList<ShoucangList> list) {
		super(context, list, -1);
	}

	/**
	 * Returns the adapter's mList field itself rather than a new list, so changes made through it
	 * alter what the rows bind from.
	 */
	public ArrayList<ShoucangList> getDataList(){
		return mList;
	}
	private class ViewHolder {
		public ImageView iv_goods_img;
		public ImageView iv_cross_content;
		public TextView tv_product_name;
		public TextView tv_price;
		public TextView tv_delete_shoucang;
		public TextView add_shopping_car;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.act_my_favorable_item, null);
			holder.iv_goods_img=(ImageView)v.findViewById(R.id.iv_goods_img);
			holder.iv_cross_content=(ImageView)v.findViewById(R.id.iv_cross_content);
			holder.tv_product_name = (TextView) v.findViewById(R.id.tv_product_name);
			holder.tv_price = (TextView) v.findViewById(R.id.tv_price);
			holder.tv_delete_shoucang = (TextView) v
					.findViewById(R.id.tv_delete_shoucang);
			holder.add_shopping_car = (TextView) v
					.findViewById(R.id.add_shopping_car);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// With no picture URL, the image is cleared so that a recycled row does not keep the
		// previous product's picture.
		if(mList.get(position).getSmallPic()!=null){
			F.loadImageGoodsPicDefault(mList.get(position).getSmallPic(), holder.iv_goods_img);
		}else{
			holder.iv_goods_img.setImageDrawable(null);
		}
		holder.tv_product_name.setText(mList.get(position).getProductName());
		// The price string is parsed as a double and printed with exactly two decimals. For
		// example, "12.5" shows as "￥12.50" and "8" shows as "￥8.00".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		holder.tv_price.setText("￥"+decimalFormat.format(Double.valueOf(mList.get(position).getProductPrice())));
		// Only the exact string "1" shows the badge; every other value hides it with GONE, which
		// also frees its layout space.
		if(mList.get(position).getIsCrossBorder().equals("1")){
			holder.iv_cross_content.setVisibility(View.VISIBLE);
		}else{
			holder.iv_cross_content.setVisibility(View.GONE);
		}
		// Both buttons forward the same position; the View passed on is the one that was tapped.
		holder.tv_delete_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		holder.add_shopping_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		return v;
	}
}
