/*
 * Holds one page of the customer's return sheets from a reply: a code, then Data with a list of
 * sheets and a PageInfo. Each sheet has an id, a log date, a status as text and its own list of
 * returned products. Each product has a name, picture, price, spec and returned count.
 */
package com.lx.iluxday.ui.model.bean.b;

/**
 * One page of my return/after-sales sheets.
 */
public class ReSheetListBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The nested class is named List, so inside Data the plain name List means that class, and
         * java.util.List has to be written in full, as it is here.
         */
        private java.util.List<List> List;
        private PageInfo PageInfo;

        public java.util.List<List> getList() {
            return List;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public static class List {

            private String ReSheetID;
            private String LogDate;
            private String ReturnStatus;
            private java.util.List<ProductList> ProductList;

            public String getReSheetID() {
                return ReSheetID;
            }

            public String getLogDate() {
                return LogDate;
            }

            public String getReturnStatus() {
                return ReturnStatus;
            }

            public java.util.List<ProductList> getProductList() {
                return ProductList;
            }

            public static class ProductList {

                private String ProductName;
                private String Picture;
                private double Price;
                private String Spec;
                /**
                 * ReNum is a String, so it must be parsed before any arithmetic; for example "2" +
                 * 1 concatenates to "21".
                 */
                private String ReNum;

                public String getProductName() {
                    return ProductName;
                }

                public String getPicture() {
                    return Picture;
                }

                public double getPrice() {
                    return Price;
                }

                public String getSpec() {
                    return Spec;
                }

                public String getReNum() {
                    return ReNum;
                }
            }
        }

        public static class PageInfo {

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
