/*
 * Holds a paged reply of activated gift cards: code and description, plus Data with a PageInfo
 * record and a GiftNCardList list. Every accessor reads or writes one field. Nothing here
 * validates or computes values.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class ActivationLogBean {

    private int code;
    private String desc;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * PageInfo only describes the page. Nothing here checks that the list has at most PageSize
         * entries or that PageNumber fits TotalCount.
         */
        private PageInfo PageInfo;
        /**
         * The field has the same name as its nested type. Java keeps fields and types apart, so
         * renaming one does not rename the other.
         */
        private List<GiftNCardList> GiftNCardList;

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public List<GiftNCardList> getGiftNCardList() {
            return GiftNCardList;
        }

        public void setGiftNCardList(List<GiftNCardList> GiftNCardList) {
            this.GiftNCardList = GiftNCardList;
        }

        /**
         * Same shape as GetReSheetOrdersBean's PageInfo, but a separate class, so one cannot be
         * passed where the other is expected.
         */
        public static class PageInfo {

            private int TotalCount;
            private int PageSize;
            private int PageNumber;

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }

            public int getPageSize() {
                return PageSize;
            }

            public void setPageSize(int PageSize) {
                this.PageSize = PageSize;
            }

            public int getPageNumber() {
                return PageNumber;
            }

            public void setPageNumber(int PageNumber) {
                this.PageNumber = PageNumber;
            }
        }

        public static class GiftNCardList {

            private int CustomerID;
            private String CardCode;
            /**
             * A double, so summing several amounts can carry binary rounding error.
             */
            private double Amount;
            /**
             * ActivationDate and EndDate are unparsed strings. Comparing them as text matches time
             * order only for fixed-width formats.
             */
            private String ActivationDate;
            private String EndDate;

            public int getCustomerID() {
                return CustomerID;
            }

            public void setCustomerID(int CustomerID) {
                this.CustomerID = CustomerID;
            }

            public String getCardCode() {
                return CardCode;
            }

            public void setCardCode(String CardCode) {
                this.CardCode = CardCode;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getActivationDate() {
                return ActivationDate;
            }

            public void setActivationDate(String ActivationDate) {
                this.ActivationDate = ActivationDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }
        }
    }
}
