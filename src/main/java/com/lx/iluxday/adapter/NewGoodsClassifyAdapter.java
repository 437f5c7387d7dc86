/*
 * Shows category names in gv_goods_classify_item rows with at most one row highlighted, chosen by
 * index through setseleteItem; the highlighted row is white and selected, and the rest are grey.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.CategoryListObj;

import java.util.ArrayList;

public class NewGoodsClassifyAdapter extends BaseListAdapter<CategoryListObj> {

	private int selectItem = -1;
	Context mcontext;

	public NewGoodsClassifyAdapter(Context context, ArrayList<CategoryListObj> list) {
		super(context, list, -1);
		mcontext=context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.gv_goods_classify_item, null);
			holder.tv_names = (TextView) convertView.findViewById(R.id.tv_names);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		holder.tv_names.setText(mList.get(position).getCategoryName());
		// selectItem starts at -1, which matches no position, so no row is highlighted until one
		// is set.
		if (position == selectItem) {
			holder.tv_names.setTextColor((mcontext.

					getResources().getColor(R.color.white)));

			holder.tv_names.setSelected(true);

		} else{
			holder.tv_names.setSelected(false);
			holder.tv_names.setTextColor((mcontext.getResources().getColor(R.color.t595959)));
		}

		return convertView;
	}

	private class viewHolder {
		TextView tv_names;
	}

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;
	}


	
	
}
