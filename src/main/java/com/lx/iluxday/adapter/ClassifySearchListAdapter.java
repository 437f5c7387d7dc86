/*
 * List adapter that shows each keyword item's text in a single text view, caching the lookup in a
 * holder stored on the row's tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.UIKeywordItemInfo;

import java.util.ArrayList;

public class ClassifySearchListAdapter extends BaseListAdapter<UIKeywordItemInfo> {

	public ClassifySearchListAdapter(Context context, ArrayList<UIKeywordItemInfo> list) {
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
			v = mInflater.inflate(R.layout.lv_classify_search_item, null);
			holder.tv_classify_name = (TextView) v.findViewById(R.id.tv_classify_name);
			// The cleared text is always overwritten below with the keyword, since binding runs
			// for fresh and recycled views alike.
			holder.tv_classify_name.setText("");
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}
		holder.tv_classify_name.setText(mList.get(position).getKeyword());
		return v;
	}

	private class viewHolder {
		TextView tv_classify_name;
	}

	private int selectItem = -1;

	public void setseleteItem(int selectItem) {
		this.selectItem = selectItem;

	}
}
