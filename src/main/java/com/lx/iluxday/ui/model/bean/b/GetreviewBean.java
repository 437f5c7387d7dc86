/*
 * Holds a response made of an int code, a desc text and a list of Data entries. Each Data entry
 * describes one ordered product line, with its review fields and selectable LabelList items. Data
 * also carries a rating and a photoList that start with values of their own, so a fresh entry has
 * a 5-star rating and an empty photo list before any setter runs. All members are plain getters
 * and setters with no checks, so whatever is stored is returned unchanged.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.ArrayList;
import java.util.List;

public class GetreviewBean {

    /**
     * Defaults to 0, and desc defaults to null, until they are set; the class attaches no meaning
     * to either value.
     */
    private int code;
    private String desc;
    /**
     * Stays null until setData runs, so callers that loop over getData() must check for null
     * first; unlike photoList, it has no empty-list default.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * ReviewDate, Score, ImageList and Spec are typed Object, so they accept any value and a
         * reader must test the runtime type before casting.
         */
        private Object ReviewDate;
        private String OrdersCode;
        private String Title;
        private Object Score;
        private String Content;
        private Object ImageList;
        private String ProductPic;
        private String ProductName;
        private String LogDate;
        private int OrdersID;
        private String SKU;
        private int ProductID;
        private double Price;
        private Object Spec;
        private int ProductCataID;
        private boolean IsCrossBorder;
        /**
         * The element type is written out in full and names the nested LabelList class below; the
         * list stays null until setLabelList runs.
         */
        private List<com.lx.iluxday.ui.model.bean.b.GetreviewBean.Data.LabelList> LabelList;
        /**
         * Starts as an empty raw ArrayList, so getPhotoList returns a non-null list on a new entry
         * unless setPhotoList(null) replaces it; its element type is not fixed.
         */
        private List photoList = new ArrayList();
        /**
         * Package-private and kept apart from the Object-typed Score; setRating stores any float,
         * including values above 5 or below 0, without a range check.
         */
        float rating = 5f; //给星（5颗星）

        public float getRating() {
            return rating;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }

        public List getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List photoList) {
            this.photoList = photoList;
        }

        public Object getReviewDate() {
            return ReviewDate;
        }

        public void setReviewDate(Object ReviewDate) {
            this.ReviewDate = ReviewDate;
        }

        public String getOrdersCode() {
            return OrdersCode;
        }

        public void setOrdersCode(String OrdersCode) {
            this.OrdersCode = OrdersCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public Object getScore() {
            return Score;
        }

        public void setScore(Object Score) {
            this.Score = Score;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getImageList() {
            return ImageList;
        }

        public void setImageList(Object ImageList) {
            this.ImageList = ImageList;
        }

        public String getProductPic() {
            return ProductPic;
        }

        public void setProductPic(String ProductPic) {
            this.ProductPic = ProductPic;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getLogDate() {
            return LogDate;
        }

        public void setLogDate(String LogDate) {
            this.LogDate = LogDate;
        }

        public int getOrdersID() {
            return OrdersID;
        }

        public void setOrdersID(int OrdersID) {
            this.OrdersID = OrdersID;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public Object getSpec() {
            return Spec;
        }

        public void setSpec(Object Spec) {
            this.Spec = Spec;
        }

        public int getProductCataID() {
            return ProductCataID;
        }

        public void setProductCataID(int ProductCataID) {
            this.ProductCataID = ProductCataID;
        }

        /**
         * Named isIsCrossBorder because the getter puts is in front of the field name
         * IsCrossBorder; it returns false until set.
         */
        public boolean isIsCrossBorder() {
            return IsCrossBorder;
        }

        public void setIsCrossBorder(boolean IsCrossBorder) {
            this.IsCrossBorder = IsCrossBorder;
        }

        public List<com.lx.iluxday.ui.model.bean.b.GetreviewBean.Data.LabelList> getLabelList() {
            return LabelList;
        }

        public void setLabelList(List<com.lx.iluxday.ui.model.bean.b.GetreviewBean.Data.LabelList> LabelList) {
            this.LabelList = LabelList;
        }

        /**
         * Pairs a ReviewLabelID and a LabelName with an isChecked flag that starts false and
         * changes only through setChecked.
         */
        public static class LabelList {

            private int ReviewLabelID;
            private String LabelName;
            boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Assigns the field without this because the parameter is named checked, not
             * isChecked.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public int getReviewLabelID() {
                return ReviewLabelID;
            }

            public void setReviewLabelID(int ReviewLabelID) {
                this.ReviewLabelID = ReviewLabelID;
            }

            public String getLabelName() {
                return LabelName;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }
        }
    }
}
