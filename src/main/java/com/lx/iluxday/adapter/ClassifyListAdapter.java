/*
 * List adapter for categories that highlights one selected row: the index set through
 * setseleteItem is compared with each position while binding, and that row gets distinct text and
 * background colors.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.SubCategoriesObj;

import java.util.ArrayList;

public class ClassifyListAdapter extends BaseListAdapter<SubCategoriesObj> {

	public ClassifyListAdapter(Context context, ArrayList<SubCategoriesObj> list) {
		super(context, list, -1);
		mContext = context;
	}

	Context mContext;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.lv_classify_item, null);
			holder.tv_classify_name = (TextView) v.findViewById(R.id.tv_classify_name);

			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}

		holder.tv_classify_name.setText(mList.get(position).getCataName());
		// Both branches set color and background because a recycled view may still carry the
		// highlight from another row; with the initial -1 no position matches, so no row is
		// highlighted.
		if (position == selectItem) {
			holder.tv_classify_name.setTextColor(mContext.getResources().getColor(R.color.t957a42));
			holder.tv_classify_name.setBackgroundResource(R.color.white);
		} else {
			holder.tv_classify_name.setTextColor(mContext.getResources().getColor(R.color.t595959));
			holder.tv_classify_name.setBackgroundResource(R.color.tf8f8f8);
		}
		return v;
	}

	private class viewHolder {
		TextView tv_classify_name;
	}

	private int selectItem = -1;

	/**
	 * Only stores the index; the new highlight appears once rows are bound again.
	 */
	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;

	}
}
