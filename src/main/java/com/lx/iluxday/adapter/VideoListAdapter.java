/*
 * Binds each UIVideoObj to an expert_item row: the cover image goes into iv_shishang through the
 * shared image loader and the title into tv_name. Rows are recycled with a ViewHolder kept as the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.UIVideoObj;

import java.util.ArrayList;

/**
 * 视频: the cover image and title of each video, in the expert row layout.
 */
public class VideoListAdapter extends BaseListAdapter<UIVideoObj> {

    public VideoListAdapter(Context context, ArrayList<UIVideoObj> list) {
        super(context, list, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.expert_item, null);
            holder.iv_shishang = (ImageView) v.findViewById(R.id.iv_shishang);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // A recycled row can still show the cover of the item it held before, so the image is
        // cleared when this item has no URL. Because the constructor passes -1, nothing stands in
        // while a cover loads.
        if (!TextUtils.isEmpty(mList.get(position).getImageUrl())) {
            displayImage(holder.iv_shishang, mList.get(position).getImageUrl());
        } else {
            holder.iv_shishang.setImageDrawable(null);
        }
        holder.tv_name.setText(mList.get(position).getTitle());
        return v;
    }

    static class ViewHolder {
        public ImageView iv_shishang;
        public TextView tv_name;
    }
}
