/*
 * Shows the specification options of a product in a grid, one text cell per ProductProspecListObj
 * displaying its getProspec2 value. The single position stored in selectItem is drawn in white
 * text on the selected background, and every other cell gets the normal colour and background.
 * Callers change the highlighted option through setseleteItem and read it back through
 * getSelectItem.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.ProductProspecListObj;

import java.util.ArrayList;

/**
 * 商品详情-gridview规格
 * 
 * 
 */
public class NY2GridViewNormsAdapter extends BaseListAdapter<ProductProspecListObj> {
	/**
	 * -1 matches no position, so no cell is highlighted until a caller sets an index.
	 */
	private int selectItem = -1;
	Context mContext;
	public NY2GridViewNormsAdapter(Context context,
			ArrayList<ProductProspecListObj> list) {
		super(context, list, -1);
		mContext = context;
	}

	private class viewHolder {
		TextView tv_norms_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		viewHolder holder;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.gv_goods_details_norm_item, null);
			holder.tv_norms_item = (TextView) v
					.findViewById(R.id.tv_norms_item);
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}
		holder.tv_norms_item.setText(mList.get(position).getProspec2());
		// Both branches set the colour and the background, so a recycled cell never keeps the
		// highlight of an earlier position.
		if (position == selectItem) {
			holder.tv_norms_item.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.tv_norms_item.setBackgroundResource(R.drawable.ic_order_pay_bg);
		} else {
			holder.tv_norms_item.setTextColor(mContext.getResources().getColor(R.color.t595959));
			holder.tv_norms_item.setBackgroundResource(R.drawable.ic_goods_classify_bg_fase);
		}
		return v;
	}

	/**
	 * Only stores the index; cells change their look the next time getView binds them.
	 */
	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}
}
