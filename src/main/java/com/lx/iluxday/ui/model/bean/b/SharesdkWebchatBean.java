/*
 * Gathers what one WeChat share needs: a title, text, the link to open, an image by URL or as a
 * Bitmap, and an int shareType. The String fields start null and shareType starts at 0 until set.
 */
package com.lx.iluxday.ui.model.bean.b;

import android.graphics.Bitmap;

/**
 * What to share to WeChat friends or moments.
 */
public class SharesdkWebchatBean {

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private int shareType;
    /**
     * A Bitmap held here stays in memory for as long as this object is referenced.
     */
    private Bitmap imageData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public Bitmap getImageData() {
        return imageData;
    }
}
