/*
 * Holds one page of account records: an int code, a String desc and a Data that pairs paging
 * figures (PageInfo) with a list of UssACcountList records. Every member is a plain getter or
 * setter. Nothing derives a page count or checks that the list size fits PageSize, so these values
 * are only as consistent as whatever set them.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class UssACcountBean {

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

        private PageInfo PageInfo;
        private List<UssACcountList> UssACcountList;

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public List<UssACcountList> getUssACcountList() {
            return UssACcountList;
        }

        public void setUssACcountList(List<UssACcountList> UssACcountList) {
            this.UssACcountList = UssACcountList;
        }

        /**
         * All three are ints that default to 0 when unset. A caller dividing TotalCount by
         * PageSize must therefore guard against a PageSize of 0, which would throw
         * ArithmeticException in integer division.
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

        public static class UssACcountList {

            /**
             * Serialnumber, CreateDate and OperType are raw Strings stored without parsing. Amount
             * is a double and CustomerID an int, unlike the String CustomerID in the shopping-cart
             * summary.
             */
            private String Serialnumber;
            private String CreateDate;
            private double Amount;
            private String OperType;
            private int CustomerID;

            public String getSerialnumber() {
                return Serialnumber;
            }

            public void setSerialnumber(String Serialnumber) {
                this.Serialnumber = Serialnumber;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getOperType() {
                return OperType;
            }

            public void setOperType(String OperType) {
                this.OperType = OperType;
            }

            public int getCustomerID() {
                return CustomerID;
            }

            public void setCustomerID(int CustomerID) {
                this.CustomerID = CustomerID;
            }
        }
    }
}
