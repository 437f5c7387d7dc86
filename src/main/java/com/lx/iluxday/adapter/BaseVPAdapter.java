package com.lx.iluxday.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lx.iluxday.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * Base of the banner pagers: holds the items, a click listener and the image options. Subclasses
 * write getCount and instantiateItem, which adds one view per page.
 */
public abstract class BaseVPAdapter<T> extends PagerAdapter {

	protected ArrayList<T> mList;
	protected Context mContext;
	protected OnCustomListener listener;
	protected DisplayImageOptions options;

	/**
	 * @param defaultImageId image shown while and where a page cannot load, -1 for none
	 */
	public BaseVPAdapter(ArrayList<T> list, Context context, int defaultImageId) {
		mList = list;
		mContext = context;
		// Subclasses load pages through ImageLoader.getInstance(), so it is set up here.
		BaseActivity.imageLoader(context);
		options = BaseActivity.imageOptions(defaultImageId);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
