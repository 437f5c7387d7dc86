/*
 * Feeds BigImageUrlObj banners to a view pager, making one full-size ImageView per page. Each
 * pager position is mapped back to a list index with position % size, and taps report that list
 * index to the inherited listener.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lx.iluxday.obj.BigImageUrlObj;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FashionBannerAdapter extends BaseVPAdapter<BigImageUrlObj> {

    private Context ctx;
    public FashionBannerAdapter(ArrayList<BigImageUrlObj> list, Context ctx) {
        super(list, ctx, -1);
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // Count is 0 for a null or empty list, 1 for one banner, and 10000 for more. For example,
        // with 3 banners page 7 shows banner 7 % 3 = 1.
        int i=1;
        if (mList!=null && mList.size()!=0) {
            if (mList.size() != 1) {
                i = 10000;
            }
        }else{
            i=0;
        }
        return i;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onCustomerListener(iv, position % mList.size());
                }
            }
        });

        // Needs a non-empty mList, or the modulo divides by zero.
        ImageLoader.getInstance().displayImage(mList.get(position % mList.size()).getBigImageUrl(), iv, options);
        container.addView(iv);
        return iv;
    }
}
