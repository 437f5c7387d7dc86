/*
 * List adapter showing brand names with a fast-scroll index of the letters A to Z. The sections
 * are built once in the constructor, and the two lookup methods map between a section letter and a
 * row by comparing the uppercased first character of each brand name.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.log.Log;
import com.lx.iluxday.obj.ClassifyBrandListObj;

import java.util.ArrayList;

public class ClassBrandListViewAdapter extends BaseListAdapter<ClassifyBrandListObj> implements SectionIndexer {
	private String[] mSections = null;

	public ClassBrandListViewAdapter(Context context, ArrayList<ClassifyBrandListObj> list) {
		super(context, list, -1);
		createSections();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.lv_classify_brand_item, null);
			holder.tv_brand_name = (TextView) v.findViewById(R.id.tv_brand_name);
			v.setTag(holder);

		} else {

			holder = (viewHolder) v.getTag();
		}
		holder.tv_brand_name.setText(mList.get(position).getBrandName());
		return v;
	}

	private class viewHolder {

		TextView tv_brand_name;

	}

	@Override
	public Object[] getSections() {

		return mSections;
	}

	@Override
	public int getPositionForSection(int section) {

		// Linear scan for the first row whose name starts with the section letter in either case;
		// e.g. section 2 is "C", so a name such as "cx" at row 5 gives 5 if no earlier row starts
		// with C. No match returns row 0, and every brand name must be non-empty for charAt(0).
		for (int i = 0; i < getCount(); i++) {
			char firstChar = Character.toUpperCase(((ClassifyBrandListObj) getItem(i)).getBrandName().charAt(0));
			if (firstChar == mSections[section].charAt(0)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getSectionForPosition(int position) {
		String o = ((ClassifyBrandListObj) getItem(position)).getBrandName();

		char first = o.charAt(0);
		// A name starting with a digit or any character outside A to Z matches no section and
		// falls back to section 0.
		for (int i = 0; i < mSections.length; i++) {
			if (Character.toUpperCase(first) == mSections[i].charAt(0)) {
				return i;
			}
		}
		return 0;
	}

	private void createSections() {
		mSections = new String[26];
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c++) {
			mSections[i++] = String.valueOf(c);
		}
		Log.d("ClassBrandListViewAdapter", "do create sections");
	}
}
