/*
 * Holds one page of the customer's favourites from a reply: a code, then Data with a ShoucangList
 * and a PageInfo. Each item joins product data from the reply with three list-state flags that
 * only the setters change. That lets one object serve both as parsed data and as row state for a
 * list. The flags start false on every item built.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * One page of my favourites.
 */
public class ShoucangBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ShoucangList> ShoucangList;
        private PageInfo PageInfo;

        public List<ShoucangList> getShoucangList() {
            return ShoucangList;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        public static class ShoucangList {

            private String ShoucangID;
            private String ProductID;
            /**
             * ProductItemID is an int while ProductID is a String, so the two ids cannot be
             * compared directly.
             */
            private int ProductItemID;
            private String ProductName;
            private double ProductPrice;
            private String ItemSpec;
            private String SmallPic;
            /**
             * An int flag, so it is 0 when the reply omits it.
             */
            private int IsCrossBorder;
            private String BusType;
            /** How long ago it was collected: "A" within a month, "B" within 3 months. */
            private String LV;
            /** The flags below are list state, not part of the reply. */
            private boolean checked;
            /**
             * Like checked, these stay false until a setter is called. Nothing in this class keeps
             * the three flags consistent with each other.
             */
            private boolean checkedHead;
            private boolean head;

            public String getShoucangID() {
                return ShoucangID;
            }

            public String getProductID() {
                return ProductID;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public String getProductName() {
                return ProductName;
            }

            public double getProductPrice() {
                return ProductPrice;
            }

            public String getItemSpec() {
                return ItemSpec;
            }

            public String getSmallPic() {
                return SmallPic;
            }

            public int getIsCrossBorder() {
                return IsCrossBorder;
            }

            public String getBusType() {
                return BusType;
            }

            public String getLV() {
                return LV;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Changes only this object; nothing here sends it anywhere.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isCheckedHead() {
                return checkedHead;
            }

            public void setCheckedHead(boolean checkedHead) {
                this.checkedHead = checkedHead;
            }

            public boolean isHead() {
                return head;
            }

            public void setHead(boolean head) {
                this.head = head;
            }
        }

        public static class PageInfo {

            /**
             * Ints default to 0, so a missing paging block gives a TotalCount and PageSize of 0.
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
