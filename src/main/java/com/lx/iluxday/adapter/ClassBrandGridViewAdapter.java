/*
 * Grid adapter that shows each brand as its name plus an image taken from the item's image URL.
 * Row views are recycled through a holder stored in the view tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.ClassifyBrandListObj;

import java.util.ArrayList;

public class ClassBrandGridViewAdapter extends BaseListAdapter<ClassifyBrandListObj> {

	public ClassBrandGridViewAdapter(Context context, ArrayList<ClassifyBrandListObj> list) {
		super(context, list, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		// Only a fresh view is inflated and searched for its children; a recycled view brings its
		// holder back through getTag, so the findViewById lookups happen once per view.
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.gv_classify_brand_item, null, false);
			holder.tv_brand_name = (TextView) v.findViewById(R.id.tv_brand_name);
			holder.iv_brand_img = (ImageView) v.findViewById(R.id.iv_brand_img);
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}

		holder.tv_brand_name.setText(mList.get(position).getBrandName());
		F.loadImage(mList.get(position).getImgUrl(),holder.iv_brand_img);

		return v;
	}

	private class viewHolder {
		TextView tv_brand_name;
		ImageView iv_brand_img;
	}

}
