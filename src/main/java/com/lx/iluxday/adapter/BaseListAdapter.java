package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lx.iluxday.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Base of the list adapters: holds the rows, an inflater, a click listener and an image loader.
 * Subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<T> mList;
	protected LayoutInflater mInflater;
	protected OnCustomListener listener;
	/** Money format with two decimals, e.g. 31.0 gives "31.00". */
	protected DecimalFormat df = new DecimalFormat("0.00");
	protected DisplayImageOptions options;

	/**
	 * @param defaultImageId image shown while and where displayImage cannot load, -1 for none
	 */
	public BaseListAdapter(Context context, ArrayList<T> list, int defaultImageId) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(context);
		options = BaseActivity.imageOptions(defaultImageId);
	}

	public void setOnCustomListener(OnCustomListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	public void displayImage(ImageView imageView, String url) {
		displayImage(imageView, url, options);
	}

	public void displayImage(ImageView imageView, String url, DisplayImageOptions options) {
		BaseActivity.imageLoader(mContext).displayImage(url, imageView, options);
	}
}
