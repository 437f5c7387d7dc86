package com.lx.iluxday.necessary.utils;

/**
 * 图片加载（Picasso），成员都来自 ImageLoader2：url 为空或加载失败时显示对应的默认图
 */
public class F extends ImageLoader2 {
}
