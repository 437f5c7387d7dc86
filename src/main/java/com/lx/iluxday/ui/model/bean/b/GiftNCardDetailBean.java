/*
 * Holds a response with an int code, a desc text and one Data object. That Data object groups a
 * GiftCardAmount, a list of GiftNCardDetailList records and a PageInfo block. Each record carries
 * a customer ID, a use date and type, an amount, an order code and a Resheet string. Every member
 * is a plain getter or setter, so the class does no paging, summing or checking of its own.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class GiftNCardDetailBean {

    private int code;
    private String desc;
    /**
     * Null until setData runs, so getData().getGiftNCardDetailList() needs a null check at each
     * step.
     */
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

        private double GiftCardAmount;
        /**
         * This list and PageInfo stay null until set; no code here relates GiftCardAmount to the
         * sum of the Amount values in the list.
         */
        private List<GiftNCardDetailList> GiftNCardDetailList;
        private PageInfo PageInfo;

        /**
         * The return type is spelled in full and names the nested PageInfo class, which shares its
         * name with the field.
         */
        public com.lx.iluxday.ui.model.bean.b.GiftNCardDetailBean.Data.PageInfo getPageInfo() {
            return PageInfo;
        }

        /**
         * Assigns without this because the parameter pageInfo differs in case from the field
         * PageInfo.
         */
        public void setPageInfo(com.lx.iluxday.ui.model.bean.b.GiftNCardDetailBean.Data.PageInfo pageInfo) {
            PageInfo = pageInfo;
        }

        public double getGiftCardAmount() {
            return GiftCardAmount;
        }

        public void setGiftCardAmount(double GiftCardAmount) {
            this.GiftCardAmount = GiftCardAmount;
        }

        public List<GiftNCardDetailList> getGiftNCardDetailList() {
            return GiftNCardDetailList;
        }

        public void setGiftNCardDetailList(List<GiftNCardDetailList> GiftNCardDetailList) {
            this.GiftNCardDetailList = GiftNCardDetailList;
        }

        public static class GiftNCardDetailList {

            private int CustomerID;
            private String useDate;
            private double Amount;
            private String useType;
            private String OrdersCode;
            private String Resheet;

            public int getCustomerID() {
                return CustomerID;
            }

            public void setCustomerID(int CustomerID) {
                this.CustomerID = CustomerID;
            }

            public String getUseDate() {
                return useDate;
            }

            public void setUseDate(String useDate) {
                this.useDate = useDate;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getUseType() {
                return useType;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }

            public String getOrdersCode() {
                return OrdersCode;
            }

            public void setOrdersCode(String OrdersCode) {
                this.OrdersCode = OrdersCode;
            }

            public String getResheet() {
                return Resheet;
            }

            public void setResheet(String Resheet) {
                this.Resheet = Resheet;
            }
        }

        /**
         * All three counts default to 0. A caller that derives a page count must handle PageSize 0
         * itself; for example, TotalCount 45 with PageSize 20 gives 3 pages when rounded up.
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
    }
}
