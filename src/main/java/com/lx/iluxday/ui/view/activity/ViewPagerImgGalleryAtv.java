/*
 * operateView parses the image list from the intent, builds a PagerAdapter over it and keeps the
 * t_index label in step with the selected page. The page count is fixed once, in the final local
 * count, and both the adapter and the page listener read it. Each page is a new ImageView that
 * loads its URL, and it is removed again when the pager destroys it.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.F;

import java.util.List;

/**
 * Full-screen image gallery. Extras: "imgArray", the image URLs as a JSON array string, and
 * "index", the page to open at. Swiping pages through the images; a tap closes the gallery.
 */
@AtyFragInject(viewId = R.layout.view_pager_img_gallery_atv)
public class ViewPagerImgGalleryAtv extends BaseAty {

    ViewPager view_pager;
    TextView t_index;
    List<String> imgList;

    @Override
    public void operateView() {
        super.operateView();
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        t_index = (TextView) findViewById(R.id.t_index);
        // If parsing yields null, count below falls back to 0, which leaves the pager empty
        // instead of throwing.
        imgList = JSON.parseArray(getIntent().getStringExtra("imgArray"), String.class);
        // count is final so that the anonymous adapter and listener can capture it, and the pager
        // sees a size that does not change.
        final int count = imgList == null ? 0 : imgList.size();
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is the ImageView itself, so an identity check is enough.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for every page, and destroyItem removes it from the
                // container so it is not reused.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                F.loadImageGoodsPicDefault(imgList.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 2 of 5 images shows "3/5".
                t_index.setText((position + 1) + "/" + count);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // Set directly because, for index 0, setCurrentItem is no page change and would not fire
        // onPageSelected. With no images the label is empty.
        t_index.setText(count == 0 ? "" : (index + 1) + "/" + count);
        // smoothScroll false jumps straight to the page without animating through the earlier
        // ones.
        view_pager.setCurrentItem(index, false);
    }
}
