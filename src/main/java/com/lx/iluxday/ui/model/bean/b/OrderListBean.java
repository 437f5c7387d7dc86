/*
 * Holds an order-list result as nested mutable objects: a top-level code and desc, plus a Data
 * object that carries paging numbers, four per-status counters, an IsRealName number and a list of
 * order entries, each with its own list of product lines. A caller reaches the data by walking
 * down: getData(), then getPageInfo(), getOrdersCount() or getOrderList(), then getProductList()
 * on each entry. Every getter returns its field exactly as the matching setter last stored it, so
 * no call order is required, and any field never set keeps its Java default of 0, false or null.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Top of the nesting; getData() returns null until setData is called, so a reader must check it
 * before reaching pages, counters or orders.
 */
public class OrderListBean {
    private int code;
    private Data data;
    private String desc;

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

    /**
     * Groups the page numbers, counters and order list; its fields are independent, so a Data can
     * hold a list while PageInfo is still null, or the reverse.
     */
    public static class Data {
        private PageInfo PageInfo;
        private OrdersCount OrdersCount;
        /**
         * Has no access modifier, so classes in com.lx.iluxday.ui.model.bean.b can read or write
         * it directly as well as through the accessors; it reads 0 until set.
         */
        int IsRealName;

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int isRealName) {
            IsRealName = isRealName;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public OrdersCount getOrdersCount() {
            return OrdersCount;
        }

        public void setOrdersCount(OrdersCount OrdersCount) {
            this.OrdersCount = OrdersCount;
        }

        /**
         * Returns the stored list reference itself, so adding or removing entries through it
         * changes the list this Data holds; the result is null when setOrderList was never called.
         */
        public List<OrderList> getOrderList() {
            return OrderList;
        }

        public void setOrderList(List<OrderList> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * Declared after the accessors that use it; Java lets methods refer to a field anywhere in
         * the class body, so this placement has no effect.
         */
        private List<OrderList> OrderList;

        /**
         * Three plain ints with no relation checked between them; for example, a page count for
         * TotalCount 45 and PageSize 10 is not derived here, and (45 + 10 - 1) / 10 = 5 is left to
         * the code that reads these values.
         */
        public static class PageInfo {
            private int TotalCount;
            private int PageSize;
            private int PageNumber;

            public int getTotalCount() {
                return TotalCount;
            }

            /**
             * The parameter has the same name as the field, so the this. prefix is what makes the
             * assignment reach the field; without it the parameter would be assigned to itself and
             * the field would stay 0.
             */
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

            /**
             * Here the parameter is lowercase, so the bare name already means the field; renaming
             * the parameter to PageNumber would require adding this. to keep the assignment
             * working.
             */
            public void setPageNumber(int pageNumber) {
                PageNumber = pageNumber;
            }
        }

        /**
         * Four independent counters; nothing here ties them to the size of the order list or to
         * each other, and each reads 0 until its setter runs.
         */
        public static class OrdersCount {
            private int WaitPayCount;
            private int WaitShippingCount;
            private int WaitEvaluateCount;
            private int WaitReceivingCount;

            public int getWaitPayCount() {
                return WaitPayCount;
            }

            public void setWaitPayCount(int WaitPayCount) {
                this.WaitPayCount = WaitPayCount;
            }

            public int getWaitShippingCount() {
                return WaitShippingCount;
            }

            public void setWaitShippingCount(int WaitShippingCount) {
                this.WaitShippingCount = WaitShippingCount;
            }

            public int getWaitEvaluateCount() {
                return WaitEvaluateCount;
            }

            public void setWaitEvaluateCount(int WaitEvaluateCount) {
                this.WaitEvaluateCount = WaitEvaluateCount;
            }

            public int getWaitReceivingCount() {
                return WaitReceivingCount;
            }

            public void setWaitReceivingCount(int waitReceivingCount) {
                WaitReceivingCount = waitReceivingCount;
            }
        }

        /**
         * One element of Data's order list; it holds the entry's amounts, status values and
         * grouping numbers, plus its own product-line list.
         */
        public static class OrderList {
            private int OrdersID;
            private String OrdersCode;
            private String ReceiveName;
            private double PaymentAmount;
            private String PaykindName;
            private String LogDate;
            private String OrdersStatus;
            private int PayStatus;
            private int ShipOrderStatus;
            private int SOType;
            private int GroupCodeID;
            private int GroupShoppingID;
            private int MemberLimit;
            private int IsLeader;
            private int GroupStatus;
            private String ParentOrdersCode;
            private double ParentAmount;
            private int IsDivide;
            private int TotalNum;
            /**
             * An int held by the entry itself; the ProductList class below has a separate
             * HasReview field, and nothing here keeps the two in step.
             */
            private int HasReview;
            private List<ProductList> ProductList;
            /**
             * orderNum and isMainOrderhead lack the private modifier used above, so same-package
             * code may set them directly as well as through setOrderNum and setMainOrderhead; they
             * default to 0 and false.
             */
            int orderNum;
            boolean isMainOrderhead;

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * The getter shares its name with the field; Java keeps methods and fields in separate
             * namespaces, so both compile and the method simply returns the field.
             */
            public boolean isMainOrderhead() {
                return isMainOrderhead;
            }

            public void setMainOrderhead(boolean mainOrderhead) {
                isMainOrderhead = mainOrderhead;
            }

            public String getOrdersCode() {
                return OrdersCode;
            }

            public void setOrdersCode(String ordersCode) {
                OrdersCode = ordersCode;
            }

            public String getReceiveName() {
                return ReceiveName;
            }

            public void setReceiveName(String receiveName) {
                ReceiveName = receiveName;
            }

            public int getOrdersID() {
                return OrdersID;
            }

            public void setOrdersID(int OrdersID) {
                this.OrdersID = OrdersID;
            }

            public double getPaymentAmount() {
                return PaymentAmount;
            }

            public void setPaymentAmount(double PaymentAmount) {
                this.PaymentAmount = PaymentAmount;
            }

            public String getPaykindName() {
                return PaykindName;
            }

            public void setPaykindName(String PaykindName) {
                this.PaykindName = PaykindName;
            }

            public String getLogDate() {
                return LogDate;
            }

            public void setLogDate(String LogDate) {
                this.LogDate = LogDate;
            }

            public String getOrdersStatus() {
                return OrdersStatus;
            }

            public void setOrdersStatus(String OrdersStatus) {
                this.OrdersStatus = OrdersStatus;
            }

            public int getPayStatus() {
                return PayStatus;
            }

            public void setPayStatus(int PayStatus) {
                this.PayStatus = PayStatus;
            }

            public int getShipOrderStatus() {
                return ShipOrderStatus;
            }

            public void setShipOrderStatus(int ShipOrderStatus) {
                this.ShipOrderStatus = ShipOrderStatus;
            }

            public int getSOType() {
                return SOType;
            }

            public void setSOType(int SOType) {
                this.SOType = SOType;
            }

            public int getGroupStatus() {
                return GroupStatus;
            }

            public void setGroupStatus(int groupStatus) {
                GroupStatus = groupStatus;
            }

            public int getGroupCodeID() {
                return GroupCodeID;
            }

            public void setGroupCodeID(int groupCodeID) {
                GroupCodeID = groupCodeID;
            }

            public int getGroupShoppingID() {
                return GroupShoppingID;
            }

            public void setGroupShoppingID(int groupShoppingID) {
                GroupShoppingID = groupShoppingID;
            }

            public int getMemberLimit() {
                return MemberLimit;
            }

            public void setMemberLimit(int memberLimit) {
                MemberLimit = memberLimit;
            }

            public int getIsLeader() {
                return IsLeader;
            }

            public void setIsLeader(int isLeader) {
                IsLeader = isLeader;
            }

            public String getParentOrdersCode() {
                return ParentOrdersCode;
            }

            public void setParentOrdersCode(String parentOrdersCode) {
                ParentOrdersCode = parentOrdersCode;
            }

            public double getParentAmount() {
                return ParentAmount;
            }

            public void setParentAmount(double parentAmount) {
                ParentAmount = parentAmount;
            }

            public int getIsDivide() {
                return IsDivide;
            }

            public void setIsDivide(int isDivide) {
                IsDivide = isDivide;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int totalNum) {
                TotalNum = totalNum;
            }

            public int getHasReview() {
                return HasReview;
            }

            public void setHasReview(int hasReview) {
                HasReview = hasReview;
            }

            /**
             * Written with java.util.List although List is imported; both name the same type.
             */
            public java.util.List<ProductList> getProductList() {
                return ProductList;
            }

            public void setProductList(java.util.List<ProductList> ProductList) {
                this.ProductList = ProductList;
            }

            /**
             * One product line inside an entry; UnitPrice and ProductItemNum are stored apart and
             * no line total is computed here, so a figure such as 2 × 19.9 = 39.8 is left to the
             * code that reads them.
             */
            public static class ProductList {
                private String BusType;
                private String ProductName;
                private String Spec;
                private int CrossBorder;
                private int ProductItemNum;
                private double UnitPrice;
                private String SmallPic;
                private int HasReview;

                public String getBusType() {
                    return BusType;
                }

                public void setBusType(String BusType) {
                    this.BusType = BusType;
                }

                public int getCrossBorder() {
                    return CrossBorder;
                }

                public void setCrossBorder(int crossBorder) {
                    CrossBorder = crossBorder;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public int getProductItemNum() {
                    return ProductItemNum;
                }

                public void setProductItemNum(int ProductItemNum) {
                    this.ProductItemNum = ProductItemNum;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public String getSmallPic() {
                    return SmallPic;
                }

                public void setSmallPic(String SmallPic) {
                    this.SmallPic = SmallPic;
                }

                public String getSpec() {
                    return Spec;
                }

                public void setSpec(String spec) {
                    Spec = spec;
                }

                public int getHasReview() {
                    return HasReview;
                }

                public void setHasReview(int hasReview) {
                    HasReview = hasReview;
                }
            }
        }
    }
}
