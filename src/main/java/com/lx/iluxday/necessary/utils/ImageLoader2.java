/*
 * Loads remote images into ImageView widgets with Picasso, each method choosing the error drawable
 * to show when a load fails. Every method first replaces an empty or null URL with the literal
 * text "null", because Picasso throws on an empty path; the non-empty substitute cannot be
 * resolved, so the error drawable is shown instead. The methods returning Picasso hand back the
 * instance from Picasso.with, and loadImageScale adds a Transformation that shrinks wide bitmaps
 * to the view's current width.
 */
package com.lx.iluxday.necessary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lx.iluxday.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class ImageLoader2 {
    /**
     * The error image here is the banner placeholder, the same one loadImgBannerDefault uses.
     */
    public static void loadImage(String url, ImageView imageView) {
        Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        Picasso.with(context).load(url).error(R.mipmap.banner_default).into(imageView);
    }

    /**
     * 默认图片为商品默认图片
     *
     * @param url       加载的url
     */
    public static void loadImageDefaultLaunchPic(String url, ImageView imageView) {
        Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        Picasso.with(context).load(url).error(R.mipmap.goods_default).into(imageView);
    }

    /**
     * Same effect as loadImageDefaultLaunchPic: both fall back to the goods placeholder.
     */
    public static void loadImageGoodsPicDefault(String url, ImageView imageView) {
        Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        Picasso.with(context).load(url).error(R.mipmap.goods_default).into(imageView);
    }

    /**
     * 默认图片为banner默认图片
     */
    public static Picasso loadImgBannerDefault(String url, ImageView imageView) {
        Context context = imageView.getContext();
        Picasso p = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        p.load(url).error(R.mipmap.banner_default).into(imageView);
        // The return value is the shared instance Picasso.with gives for the context, not a handle
        // on this one request.
        return p;
    }

    /**
     * 默认图片为商品默认图片
     */
    public static Picasso loadImgGoodsDefault(String url, ImageView imageView) {
        Context context = imageView.getContext();
        Picasso p = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        p.load(url).error(R.mipmap.goods_default).into(imageView);
        // As in loadImgBannerDefault, the shared Picasso instance is returned so callers can issue
        // further requests on it.
        return p;
    }

    /**
     * 以控件宽度为标准按比例缩放图片
     */
    public static void loadImageScale(String url, final ImageView imageView) {
        Context context = imageView.getContext();
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        // brand_default is the error image here, unlike the other methods.
        Picasso.with(context).load(url).error(R.drawable.brand_default).transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The width is read when the transform runs, on Picasso's worker thread; before
                // layout it is 0, and then targetHeight is also 0, so the inner check returns the
                // source unchanged.
                final int targetWidth = imageView.getWidth();
                Log.d("d", "source.getHeight()="+source.getHeight()+",source.getWidth()="+source.getWidth()+",targetWidth="+targetWidth);
                // Example: a 300 px wide bitmap in a 400 px view is returned as is, so small
                // images are never enlarged.
                if (source.getWidth() == 0 || source.getWidth()<targetWidth) {
                    //如果图片小于设置的宽度，则返回原图
                    return source;
                } else {
                    //如果图片大于设置的宽度，则等比例缩放
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // Example: a 1000x500 source in a 400 px view gives aspectRatio 0.5 and
                    // targetHeight 200, so the bitmap becomes 400x200.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // Picasso expects a transformation that returns a new bitmap to recycle
                        // the source; recycling when result is the source would destroy the bitmap
                        // being returned.
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            source.recycle();

                        }
                        return result;
                    } else {
                        return source;
                    }
                }
            }

            @Override
            public String key() {
                // This key includes the view width, so Picasso caches each width separately.
                return "transformation desiredWidth" + imageView.getWidth();
            }
        }).into(imageView);
    }


    public static void loadGoodsDefault(String url, ImageView imageView) {
    }

    /**
     * 默认图片为轮播默认图片
     */
    public static Picasso loadImgCarouselDefault(String url, ImageView imageView) {
        Context context = imageView.getContext();
        Picasso p = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        // Same as loadImgBannerDefault except that the error image is the carousel placeholder.
        p.load(url).error(R.mipmap.carousel_default).into(imageView);
        return p;
    }
}
