/*
 * Binds UIActivityObj items to beauty_item rows. getView reuses the row it is given or inflates a
 * new one, then fills the image, title and commend count from the item at that position.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.UIActivityObj;

import java.util.ArrayList;

/**
 * 美容
 */
public class BeautyListAdapter extends BaseListAdapter<UIActivityObj> {


    public BeautyListAdapter(Context context, ArrayList<UIActivityObj> list) {
        super(context, list, -1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v = convertView;
        // A null convertView means no row can be reused. The views are looked up once and kept in
        // a holder stored as the row's tag.
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.beauty_item, null);
            holder.iv_shishang = (ImageView) v.findViewById(R.id.iv_shishang);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_likesum = (TextView) v.findViewById(R.id.tv_likesum);
            holder.tv_weatchsum = (TextView) v.findViewById(R.id.tv_weatchsum);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Clearing the drawable when the URL is null or empty stops a reused row from showing the
        // previous item's picture.
        if(!TextUtils.isEmpty(mList.get(position).getImgUrl())){
            displayImage(holder.iv_shishang,mList.get(position).getImgUrl());
        } else {
            holder.iv_shishang.setImageDrawable(null);
        }
        holder.tv_name.setText(mList.get(position).getTitle());
        // The int is turned into text first, since setText with a bare int would be read as a
        // resource id.
        holder.tv_likesum.setText(String.valueOf(mList.get(position).getCommend()));
        return v;
    }

    static class ViewHolder {
        public ImageView iv_liangqu;
        public TextView tv_title;
        public ImageView iv_shishang;
        public TextView tv_name;
        public TextView tv_likesum;
        public TextView tv_weatchsum;

    }

}
