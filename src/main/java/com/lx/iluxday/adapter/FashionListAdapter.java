/*
 * Binds UIActivityObj items to fashion_item rows showing image, title and commend count. Taps on
 * each row's ll_add_like area are forwarded to the inherited listener with the row position. Rows
 * are reused via a ViewHolder kept in the view tag.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.UIActivityObj;

import java.util.ArrayList;

/**
 * 时尚
 */
public class FashionListAdapter extends BaseListAdapter<UIActivityObj> {


    public FashionListAdapter(Context context, ArrayList<UIActivityObj> list) {
        super(context, list, -1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v = convertView;
        // A new row is inflated and its views found once; a reused row gets its holder back from
        // the tag.
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.fashion_item, null);
            holder.iv_shishang = (ImageView) v.findViewById(R.id.iv_shishang);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_likesum = (TextView) v.findViewById(R.id.tv_likesum);
            holder.ll_add_like = (LinearLayout) v.findViewById(R.id.ll_add_like);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // A null or empty URL clears the image so a reused row does not show the previous item's
        // picture.
        if(!TextUtils.isEmpty(mList.get(position).getImgUrl())){
            F.loadImageGoodsPicDefault(mList.get(position).getImgUrl(), holder.iv_shishang);
        } else {
            holder.iv_shishang.setImageDrawable(null);
        }
        holder.tv_name.setText(mList.get(position).getTitle());
        // String.valueOf keeps setText from taking the int as a resource id.
        holder.tv_likesum.setText(String.valueOf(mList.get(position).getCommend()));
        // Set anew on each bind so the captured position matches the current item; with no
        // listener set the tap is ignored.
        holder.ll_add_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
        return v;
    }
    static class ViewHolder {
        public ImageView iv_liangqu;
        public TextView tv_title;
        public ImageView iv_shishang;
        public TextView tv_name;
        public TextView tv_likesum;
        public TextView tv_weatchsum;
        public LinearLayout ll_add_like;
    }
}
