/*
 * Binds UINews items to expert_item rows. getView reuses the row it is handed or inflates one,
 * then fills the image, title, commend count and visit count from the item at that position.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.UINews;

import java.util.ArrayList;

/**
 * 专家
 */
public class ExpertListAdapter extends BaseListAdapter<UINews> {


    public ExpertListAdapter(Context context, ArrayList<UINews> list) {
        super(context, list, -1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v = convertView;
        // Views are looked up only for a new row and kept in the holder set as its tag; a reused
        // row returns that holder.
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.expert_item, null);
            holder.iv_shishang = (ImageView) v.findViewById(R.id.iv_shishang);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_likesum = (TextView) v.findViewById(R.id.tv_likesum);
            holder.tv_weatchsum = (TextView) v.findViewById(R.id.tv_weatchsum);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // An empty or null URL clears the image so a reused row does not keep the earlier item's
        // picture.
        if(!TextUtils.isEmpty(mList.get(position).getImgUrl())){
            displayImage(holder.iv_shishang, mList.get(position).getImgUrl());
        } else {
            holder.iv_shishang.setImageDrawable(null);
        }
        holder.tv_name.setText(mList.get(position).getTitle());
        // Both counts go through String.valueOf, since setText with an int would be taken as a
        // resource id.
        holder.tv_likesum.setText(String.valueOf(mList.get(position).getCommend()));
        holder.tv_weatchsum.setText(String.valueOf(mList.get(position).getVisitCount()));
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
