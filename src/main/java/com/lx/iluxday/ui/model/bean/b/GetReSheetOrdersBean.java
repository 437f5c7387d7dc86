/*
 * Holds a paged reply of orders: code and description, plus Data with PageInfo and a ReSheetList
 * of orders, each carrying its ProductList. Beside the reply values, each product record also
 * holds ReNum and an isChecked flag, which callers can set through public setters.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class GetReSheetOrdersBean {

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
        /**
         * The field shares its name with the nested type ReSheetList. Java keeps the two
         * namespaces apart, so a bare ReSheetList means the field in expressions and the class in
         * declarations.
         */
        private List<ReSheetList> ReSheetList;

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public List<ReSheetList> getReSheetList() {
            return ReSheetList;
        }

        public void setReSheetList(List<ReSheetList> ReSheetList) {
            this.ReSheetList = ReSheetList;
        }

        /**
         * A separate class from ActivationLogBean's PageInfo, even though both have the same three
         * int fields.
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

        public static class ReSheetList {

            private int OrdersID;
            private String OrdersCode;
            /**
             * Kept as an unparsed string, so no date format is enforced here.
             */
            private String InDateTime;
            /**
             * For these booleans the getters are named isIsCrossBorder and isIsReturnGoods,
             * because the is prefix is added to names that already start with Is.
             */
            private boolean IsCrossBorder;
            private boolean IsReturnGoods;
            /**
             * Null until set, so callers must check it before iterating.
             */
            private List<ProductList> ProductList;

            public int getOrdersID() {
                return OrdersID;
            }

            public void setOrdersID(int OrdersID) {
                this.OrdersID = OrdersID;
            }

            public String getOrdersCode() {
                return OrdersCode;
            }

            public void setOrdersCode(String OrdersCode) {
                this.OrdersCode = OrdersCode;
            }

            public String getInDateTime() {
                return InDateTime;
            }

            public void setInDateTime(String InDateTime) {
                this.InDateTime = InDateTime;
            }

            public boolean isIsCrossBorder() {
                return IsCrossBorder;
            }

            public void setIsCrossBorder(boolean IsCrossBorder) {
                this.IsCrossBorder = IsCrossBorder;
            }

            public boolean isIsReturnGoods() {
                return IsReturnGoods;
            }

            public void setIsReturnGoods(boolean IsReturnGoods) {
                this.IsReturnGoods = IsReturnGoods;
            }

            public List<ProductList> getProductList() {
                return ProductList;
            }

            public void setProductList(List<ProductList> ProductList) {
                this.ProductList = ProductList;
            }

            public static class ProductList {

                private String ProductName;
                private int ProductID;
                private String Spec;
                private String Picture;
                private String SKU;
                private int Num;
                /**
                 * Stored separately from ProductID. Nothing here relates the two ids.
                 */
                private int OrdersProductID;
                /**
                 * Num and ReNum are independent ints. Nothing here keeps ReNum between 0 and Num;
                 * for example, Num 2 with ReNum 5 is accepted as is.
                 */
                private int ReNum;
                /**
                 * Package-private, unlike the other fields, so classes in this package can set it
                 * without the setter. It defaults to false.
                 */
                boolean isChecked;

                public int getReNum() {
                    return ReNum;
                }

                /**
                 * Assigns without this., which works because the parameter reNum differs in case
                 * from the field ReNum.
                 */
                public void setReNum(int reNum) {
                    ReNum = reNum;
                }

                public boolean isChecked() {
                    return isChecked;
                }

                public void setChecked(boolean checked) {
                    isChecked = checked;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public String getSpec() {
                    return Spec;
                }

                public void setSpec(String Spec) {
                    this.Spec = Spec;
                }

                public String getPicture() {
                    return Picture;
                }

                public void setPicture(String Picture) {
                    this.Picture = Picture;
                }

                public String getSKU() {
                    return SKU;
                }

                public void setSKU(String SKU) {
                    this.SKU = SKU;
                }

                public int getNum() {
                    return Num;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public int getOrdersProductID() {
                    return OrdersProductID;
                }

                public void setOrdersProductID(int OrdersProductID) {
                    this.OrdersProductID = OrdersProductID;
                }
            }
        }
    }
}
