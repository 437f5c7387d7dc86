/*
 * Gathers what one Weibo share needs: text, and an image given by URL or by local path. Every
 * field starts null until set.
 */
package com.lx.iluxday.ui.model.bean.b;

/**
 * What to share to Weibo.
 */
public class SinaBean {

    private String text;
    private String imageUrl;
    private String imagePath;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }
}
