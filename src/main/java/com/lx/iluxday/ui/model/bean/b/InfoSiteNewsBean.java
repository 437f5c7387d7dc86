/*
 * Holds the reply for one news article: an int code and the article as a UINews.
 */
package com.lx.iluxday.ui.model.bean.b;

import com.lx.iluxday.obj.UINews;

/**
 * One fashion news article.
 */
public class InfoSiteNewsBean {

    private int code;
    private UINews data;

    public int getCode() {
        return code;
    }

    public UINews getData() {
        return data;
    }
}
