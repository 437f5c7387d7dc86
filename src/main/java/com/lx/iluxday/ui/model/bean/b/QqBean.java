/*
 * Gathers what one QQ share needs: a title, the link the title opens, body text, and an image
 * given by URL or by local path. Every field is a String and starts null until set.
 */
package com.lx.iluxday.ui.model.bean.b;

/**
 * What to share to QQ.
 */
public class QqBean {

    private String title;
    /**
     * The link opened from the title, kept apart from the image link.
     */
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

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
