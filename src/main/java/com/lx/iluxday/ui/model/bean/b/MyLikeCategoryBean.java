/*
 * Holds a customer's liked categories from a reply: a code, then Data with a list of
 * ProuductLikeList entries. Each entry is a category with its name, title, icon, like flag and a
 * short ProductList. IsChecked is the only field with a setter, so a screen can flip the like flag
 * on the held object without parsing again. Every other value is read-only once built.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * The liked categories of a customer, each with a few of its products.
 */
public class MyLikeCategoryBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ProuductLikeList> ProuductLikeList;

        public List<ProuductLikeList> getProuductLikeList() {
            return ProuductLikeList;
        }

        public static class ProuductLikeList {

            private String CataLikeID;
            private String Name;
            private String Title;
            private String Icon;
            /** 1 when the customer likes this category. */
            private int IsChecked;
            /**
             * Stays null unless the reply includes products for this category.
             */
            private List<ProductList> ProductList;

            public String getCataLikeID() {
                return CataLikeID;
            }

            public String getName() {
                return Name;
            }

            public String getTitle() {
                return Title;
            }

            public String getIcon() {
                return Icon;
            }

            public int getIsChecked() {
                return IsChecked;
            }

            /**
             * Changes only this object; nothing here sends the new value anywhere.
             */
            public void setIsChecked(int IsChecked) {
                this.IsChecked = IsChecked;
            }

            public List<ProductList> getProductList() {
                return ProductList;
            }

            public static class ProductList {

                private String ProductID;
                private String ImageUrl;
                /**
                 * Price is a double, so format it before display to hide binary rounding.
                 */
                private double Price;

                public String getProductID() {
                    return ProductID;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public double getPrice() {
                    return Price;
                }
            }
        }
    }
}
