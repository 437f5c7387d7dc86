/*
 * Binds each ProductListItemsObj to a goods_item row and reuses recycled rows through a holder
 * stored in the view's tag. A row shows the name and a yuan price run through S.fiveUpStr and then
 * S.moneyNumFormat. It also shows the image loaded via F, a cross-border badge, an optional
 * discount label, up to four label chips and a sold-out overlay when stock is zero.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.ProductListItemsObj;

import java.util.ArrayList;

public class NewGoodsAdapter extends BaseListAdapter<ProductListItemsObj> {

	private String type = "";

	public NewGoodsAdapter(Context context, ArrayList<ProductListItemsObj> list) {
		super(context, list, -1);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			// Inflated without a parent; the lookups below run only for new rows, and recycled
			// rows read the holder back from the tag.
			convertView = mInflater.inflate(R.layout.goods_item, null);
			holder.vg_goods_type_tags = (LinearLayout) convertView.findViewById(R.id.vg_goods_type_tags);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.v_name);
			holder.tv_price = (TextView) convertView.findViewById(R.id.v_now_price);
			holder.iv_goods = (ImageView) convertView.findViewById(R.id.v_goods_img);
			holder.v_limit_time = (TextView) convertView.findViewById(R.id.v_limit_time);
			holder.iv_cross_content = (ImageView) convertView.findViewById(R.id.v_cross);
			holder.iv_sell_out = (ImageView) convertView.findViewById(R.id.iv_sell_out);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
        ProductListItemsObj  productListItemsObj= mList.get(position);
		holder.tv_goods_name.setText(mList.get(position).getProductName());
		holder.tv_price.setText("￥" + S.moneyNumFormat
				(S.fiveUpStr(productListItemsObj.getPrice())));
		// An empty or null image URL is replaced with the text "null" before loading, so the
		// loader is always handed a non-empty string.
		F.loadImageGoodsPicDefault(TextUtils.isEmpty(productListItemsObj.getImageUrl()) ? "null":productListItemsObj.getImageUrl(), holder.iv_goods);
		// Only "0" and "1" change the badge; any other value leaves it as the recycled row had it.
		if (mList.get(position).getCrossBorder().equals("0")) {//0 非跨版商品                                  
			holder.iv_cross_content.setVisibility(View.GONE);
		} else if (mList.get(position).getCrossBorder().equals("1")) {//1跨境商品
			holder.iv_cross_content.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(productListItemsObj.getProDisCountLabel())){
			// INVISIBLE rather than GONE keeps the label's space, so rows with and without a
			// discount line up the same.
			holder.v_limit_time.setVisibility(View.INVISIBLE);
		}else {
			holder.v_limit_time.setVisibility(View.VISIBLE);
			holder.v_limit_time.setText(productListItemsObj.getProDisCountLabel());
		}

		/**
		 * 产品标签
		 * */
		holder.vg_goods_type_tags.removeAllViews();
		// The chip container was emptied just above so a reused row drops old chips; labels are
		// split on commas and at most four are shown, e.g. "a,b,c,d,e" gives chips a to d.
		if(!TextUtils.isEmpty(productListItemsObj.getProductLabel())) {
			String[] productlableArray = productListItemsObj.getProductLabel().split(",");
			for (int i = 0; i < productlableArray.length  &&i<4; i++) {
				LinearLayout tvTag = (LinearLayout) LayoutInflater.from(convertView.getContext()).inflate(R.layout.tag_activity, null);
				TextView textView = (TextView) tvTag.findViewById(R.id.tag_name);
				textView.setText(productlableArray[i]);
				holder.vg_goods_type_tags.addView(tvTag);
			}
		}

		// Stock arrives as a string and is parsed here: "0" shows the sold-out overlay, "3" hides
		// it, and a non-numeric value throws NumberFormatException.
		if (Integer.valueOf(mList.get(position).getStoreNum()) == 0) {
			holder.iv_sell_out.setVisibility(View.VISIBLE);
		}else{
			holder.iv_sell_out.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class viewHolder {
		ImageView iv_goods,iv_sell_out;
		TextView tv_goods_name;
		TextView v_limit_time;
		TextView tv_price;
		LinearLayout vg_goods_type_tags;
		private ImageView iv_cross_content;
	}

}
