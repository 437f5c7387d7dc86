/*
 * Grid adapter that shows the category name of each subcategory item, reusing row views through a
 * holder kept in the view tag.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.SubCategoriesListObj;

import java.util.ArrayList;

public class ClassifyChildGridViewAdapter extends BaseListAdapter<SubCategoriesListObj> {

	Context mcontext;

	public ClassifyChildGridViewAdapter(Context context, ArrayList<SubCategoriesListObj> list) {
		super(context, list, -1);
		mcontext = context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		// A new view is inflated and its text view looked up only when no recycled view is
		// offered; otherwise the cached holder is reused and only the text is rebound.
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.gv_goods_classify_item, null);
			holder.tv_names = (TextView) v.findViewById(R.id.tv_names);

			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}

		holder.tv_names.setText(mList.get(position).getCataName());

		return v;
	}

	private int selectItem = -1;

	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;

	}

	private class viewHolder {
		TextView tv_names;
	}
}
