/*
 * Holds one page of news from a reply: a code, then Data with the News items and a PageInfo for
 * paging. Each News item carries only an id and an image link, so a caller needs the id to fetch
 * anything more.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * One page of fashion news.
 */
public class InfoSiteBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<News> News;
        private PageInfo PageInfo;

        public List<News> getNews() {
            return News;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public static class News {

            private String NewsID;
            private String ImgUrl;

            public String getNewsID() {
                return NewsID;
            }

            public String getImgUrl() {
                return ImgUrl;
            }
        }

        public static class PageInfo {

            /**
             * Both counts are ints, so a reply that omits them leaves 0, and any division by
             * PageSize has to allow for that.
             */
            private int TotalCount;
            private int PageSize;

            public int getTotalCount() {
                return TotalCount;
            }

            public int getPageSize() {
                return PageSize;
            }
        }
    }
}
