/*
 * Holds one page of the customer's coupons from a reply: a code, then Data with a CouponList and a
 * PageInfo for paging. Each coupon keeps its dates and status as text and its two amounts as
 * doubles. Nothing here parses or checks them.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * One page of my coupons.
 */
public class MyCouponBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<CouponList> CouponList;
        private PageInfo PageInfo;

        public List<CouponList> getCouponList() {
            return CouponList;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public static class CouponList {

            private String Title;
            private String Description;
            private String PromotionPlatform;
            private String BeginDate;
            private String EndDate;
            /**
             * Both amounts are doubles, so arithmetic on them can carry binary rounding, for
             * example 0.1 + 0.2 gives 0.30000000000000004. Format them before showing them.
             */
            private double CouponAmount;
            private double OrderAmountLimit;
            private String Status;

            public String getTitle() {
                return Title;
            }

            public String getDescription() {
                return Description;
            }

            public String getPromotionPlatform() {
                return PromotionPlatform;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public double getCouponAmount() {
                return CouponAmount;
            }

            public double getOrderAmountLimit() {
                return OrderAmountLimit;
            }

            public String getStatus() {
                return Status;
            }
        }

        public static class PageInfo {

            /**
             * Ints default to 0, so a reply without paging data reads as zero items and a page
             * size of zero.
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
