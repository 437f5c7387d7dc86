/*
 * Pager that shows four full-screen, center-cropped images from fixed drawable ids.
 * instantiateItem builds an ImageView for the page, adds it to the container and returns that view
 * as the page key; destroyItem removes it. Only the last page gets a click handler, which passes a
 * null view and the page position to the OnCustomListener set through setOnEnterListener.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lx.iluxday.R;
import com.lx.iluxday.chosecity.OnCustomListener;

public class VPagerFirstInAdapter extends PagerAdapter {
    private Context mContext;

    /**
     * The order of these ids is the page order, and their count is the page count, so adding an id
     * also changes which page is last.
     */
    private final int[] resId = {R.drawable.loading_1, R.drawable.loading_2, R.drawable.loading_3, R.drawable.loading_4};


    public VPagerFirstInAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return resId.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = CreateImageView(resId[position]);
        // With four ids, only position 3 gets the click handler.
        if (getCount() - 1 == position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it can be set after the pages are
                    // built; while it is null, clicks do nothing.
                    if (listener != null) {
                        listener.onCustomerListener(null, position);
                    }
                }
            });
        }
        container.addView(view);
        return view;
    }

    private OnCustomListener listener;

    public void setOnEnterListener(OnCustomListener l) {
        listener = l;
    }

    private ImageView CreateImageView(int resId) {
        ImageView im = new ImageView(mContext);
        im.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        im.setImageResource(resId);
        return im;
    }
}
