/*
 * Lists the goods of an order being confirmed in lv_order_detalis_goods_item rows: unit price,
 * spec, quantity, name, line total and image. An item flagged with isHasHead opens a group with a
 * 商品列表 header, numbered by package when the order has several packages. Headers after the first
 * row also show a gold divider.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.ProductObj;

import java.util.ArrayList;

public class OrderAffirmListAdapter extends BaseListAdapter<ProductObj> {

	/**
	 * 确认订单的商品列表Adapter
	 * 
	 */
	boolean isMorePackage;
	/**
	 * isMorePackage decides whether headers carry the package number taken from each ProductObj.
	 */
	public OrderAffirmListAdapter(Context context,ArrayList<ProductObj> list, boolean isMorePackage) {
		super(context, list, -1);
		this.isMorePackage=isMorePackage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductObj productObj=mList.get(position);
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.lv_order_detalis_goods_item, null);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_norms = (TextView) convertView.findViewById(R.id.tv_norms);
			holder.tv_gooods_number = (TextView) convertView.findViewById(R.id.tv_gooods_number);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
			holder.tv_top = (TextView) convertView.findViewById(R.id.tv_top);
			holder.v_grew_line=convertView.findViewById(R.id.v_grew_line);
			holder.v_gold_line=convertView.findViewById(R.id.v_gold_line);
			holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// Quantity and price come as strings and are parsed here: num "2" and price "99.5" give
		// 199.0, which is then formatted with the inherited df; a non-numeric value throws
		// NumberFormatException.
		double total_price = Integer.parseInt(mList.get(position).getNum()) * Double.parseDouble(mList.get(position).getPrice());
		holder.tv_price.setText("￥" + df.format(Double.parseDouble(mList.get(position).getPrice())));
		holder.tv_norms.setText(mList.get(position).getSpec());
		holder.tv_gooods_number.setText(mList.get(position).getNum());
		holder.tv_goods_name.setText(mList.get(position).getProductName());
		holder.tv_total_price.setText("￥" + df.format(total_price));
		F.loadImageGoodsPicDefault(mList.get(position).getImageUrl(), holder.iv_goods);

		// Hidden first on each bind so a recycled row never keeps a divider; only the header
		// branch below turns it back on.
		holder.v_gold_line.setVisibility(View.GONE);
		if(productObj.isHasHead()){
			holder.tv_top.setVisibility(View.VISIBLE);
			holder.v_grew_line.setVisibility(View.VISIBLE);
			if(isMorePackage){
				holder.tv_top.setText("商品列表 包裹" + productObj.getPackageNum());
			}else {
				holder.tv_top.setText("商品列表");
			}
			// The header at position 0 has nothing above it, so only later headers get the gold
			// divider.
			if(position>0){
				holder.v_gold_line.setVisibility(View.VISIBLE);
			}
		}else{
			holder.tv_top.setVisibility(View.GONE);
			holder.v_grew_line.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class viewHolder {
		ImageView iv_goods;
		TextView tv_price;
		TextView tv_norms;
		TextView tv_gooods_number;
		TextView tv_goods_name;
		TextView tv_total_price;
		TextView tv_top;
		View v_gold_line;
		View v_grew_line;
	}

}
