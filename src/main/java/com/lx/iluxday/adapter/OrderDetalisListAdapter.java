/*
 * Lists the goods shown in an order's detail view: unit price, spec, quantity, name and line
 * total. Each image is loaded with the adapter's own DisplayImageOptions through the inherited
 * displayImage.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.ProductObj;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class OrderDetalisListAdapter extends BaseListAdapter<ProductObj> {

	/**
	 * 订单详细数的商品列表Adapter
	 * 
	 */

	public OrderDetalisListAdapter(Context context, ArrayList<ProductObj> list) {
		super(context, list, -1);
		// The brand_default image appears while loading, on failure and for an empty URI.
		// resetViewBeforeLoading clears the previous image from a recycled ImageView. Images are
		// cached in memory and on disc, and RGB_565 uses 2 bytes a pixel instead of ARGB_8888's 4,
		// dropping alpha.
		displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).resetViewBeforeLoading(true)
				.showImageForEmptyUri(context.getResources().getDrawable(R.drawable.brand_default))
				.showImageOnFail(context.getResources().getDrawable(R.drawable.brand_default))
				.showImageOnLoading(context.getResources().getDrawable(R.drawable.brand_default)).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Built once in the constructor and reused for every row's image request.
	 */
	DisplayImageOptions displayImageOptions;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.lv_order_detalis_goods_item, null);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_norms = (TextView) convertView.findViewById(R.id.tv_norms);
			holder.tv_gooods_number = (TextView) convertView.findViewById(R.id.tv_gooods_number);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
			holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		displayImage(holder.iv_goods, mList.get(position).getImageUrl(), displayImageOptions);
		// num and price are parsed from strings: num "3" and price "10" give 30.0, which is
		// formatted with the inherited df; a non-numeric value throws NumberFormatException.
		double total_price = Integer.parseInt(mList.get(position).getNum()) * Double.parseDouble(mList.get(position).getPrice());
		holder.tv_price.setText("￥" + df.format(Double.parseDouble(mList.get(position).getPrice())));
		holder.tv_norms.setText(mList.get(position).getSpec());
		holder.tv_gooods_number.setText(mList.get(position).getNum());
		holder.tv_goods_name.setText(mList.get(position).getProductName());
		holder.tv_total_price.setText("￥" + df.format(total_price));
		return convertView;
	}

	private class viewHolder {
		ImageView iv_goods;
		TextView tv_price; //单价
		TextView tv_norms; //规格属性
		TextView tv_gooods_number; //商品数量
		TextView tv_goods_name;
		TextView tv_total_price; //商品总价
	}

}
