/*
 * Shows brand names in gv_goods_classify_item rows and keeps a multi-selection in a
 * SparseBooleanArray keyed by position. The caller gets the array from getBooleanArray, flips
 * entries and must refresh the adapter. Selected rows then render white and selected, and the
 * others grey (t595959).
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.BrandListObj;

import java.util.ArrayList;

public class NewGoodsBrandAdapter extends BaseListAdapter<BrandListObj> {

	private int selectItem = -1;
	Context mcontext;
	private SparseBooleanArray sparseBooleanArray;

	public NewGoodsBrandAdapter(Context context, ArrayList<BrandListObj> list) {
		super(context, list, -1);
		mcontext=context;
		// Seeds one false entry for each position present at construction; rows added later have
		// no entry.
		sparseBooleanArray = new SparseBooleanArray(list.size());
		for (int i = 0; i < list.size(); i++) {
			sparseBooleanArray.put(i,false);
		}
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
		holder.tv_names.setText(mList.get(position).getBrandName());
		// Reading with a false default treats positions without an entry as unselected.
		if (sparseBooleanArray.get(position,false) == true) {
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
	 * Returns the live array, so changes made through it drive the next redraw.
	 */
	public  SparseBooleanArray getBooleanArray(){
			return sparseBooleanArray;
	}

	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
}
