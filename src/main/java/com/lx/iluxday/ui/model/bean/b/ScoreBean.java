/*
 * Holds one page of the customer's points records from a reply: a code, then Data with an
 * IntegralList of records and a PageInfo for paging. Each record keeps its points amount, its date
 * and a remark, all as text.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * One page of my points records.
 */
public class ScoreBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<IntegralList> IntegralList;
        private PageInfo PageInfo;

        public List<IntegralList> getIntegralList() {
            return IntegralList;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public static class IntegralList {

            /**
             * A String, so it has to be parsed before any sum, and parsing fails on text that is
             * not a number.
             */
            private String IntegralNumber;
            private String LogDate;
            private String Remark;

            public String getIntegralNumber() {
                return IntegralNumber;
            }

            public String getLogDate() {
                return LogDate;
            }

            public String getRemark() {
                return Remark;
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
