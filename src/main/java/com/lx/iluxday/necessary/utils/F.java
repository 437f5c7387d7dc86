package com.lx.iluxday.necessary.utils;

import android.widget.ImageView;

/**
 * 图片加载（Picasso，见 ImageLoader2），url 为空或加载失败时显示对应的默认图
 */
public class F {

    /**
     * 失败显示 banner 默认图
     */
    public static void loadImage(String url, ImageView imageView) {
        ImageLoader2.loadImage(url, imageView);
    }

    public static void loadImageDefaultLaunchPic(String url, ImageView imageView) {
        ImageLoader2.loadImageDefaultLaunchPic(url, imageView);
    }

    public static void loadImageGoodsPicDefault(String url, ImageView imageView) {
        ImageLoader2.loadImageGoodsPicDefault(url, imageView);
    }

    public static void loadImgBannerDefault(String url, ImageView imageView) {
        ImageLoader2.loadImgBannerDefault(url, imageView);
    }

    public static void loadImgGoodsDefault(String url, ImageView imageView) {
        ImageLoader2.loadImgGoodsDefault(url, imageView);
    }
}
