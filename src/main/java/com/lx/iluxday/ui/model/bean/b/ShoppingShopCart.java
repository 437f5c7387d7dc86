/*
 * Holds a shopping-cart reply as plain data: a code and a description plus a Data object with one
 * ShopCart summary and a list of ShopCartProduct lines. Accessors only read and write their own
 * fields. The counts and sums in ShopCart are stored as given and never recomputed from the
 * product lines, so the two can disagree if only one side is changed. No class here declares
 * serialVersionUID, so the runtime derives one from each class's shape; adding, removing or
 * retyping a field makes copies serialized before the change fail to deserialize.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;
import java.util.List;

/**
 * Shopping cart response. This class and its nested classes declare Serializable. Fields mirror the sample
 * keys, capitals included.
 */
public class ShoppingShopCart implements Serializable {

    /**
     * code : 0
     * desc :
     * data : {"ShopCart":{"CustomerID":"","TempID":"3ED894EF-B588-4F48-82A4-630BADA1C852","ShopCartSelectKJCount":0,"SumKJAmount":0,"ShopCartSelectCount":0,"ShopCartID":"a7c981de-29c7-45b7-ac29-ed6261fe3dd0","SumAmount":0,"ShopCartCount":0},"ShopCartProduct":null}
     */

    private int code;
    private String desc;
    /**
     * Null until set; check it before reaching the cart summary or the product list through it.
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

    /**
     * Has to stay Serializable along with ShopCart and ShopCartProduct, because serializing the
     * outer object walks into these nested objects, and any field holding a non-serializable
     * object makes it throw NotSerializableException.
     */
    public static class Data implements Serializable {
        /**
         * ShopCart : {"CustomerID":"","TempID":"3ED894EF-B588-4F48-82A4-630BADA1C852","ShopCartSelectKJCount":0,"SumKJAmount":0,"ShopCartSelectCount":0,"ShopCartID":"a7c981de-29c7-45b7-ac29-ed6261fe3dd0","SumAmount":0,"ShopCartCount":0}
         * ShopCartProduct : null
         */

        private com.lx.iluxday.ui.model.bean.b.ShoppingShopCart.Data.ShopCart ShopCart;
        /**
         * The sample shows this as null, so getShopCartProduct can return null rather than an
         * empty list; check it before iterating or calling size. For serialization the list
         * instance itself must be serializable, as ArrayList is.
         */
        private List<ShopCartProduct> ShopCartProduct;

        /**
         * The fully qualified type names here and below name the same nested classes that the
         * simple names ShopCart and ShopCartProduct would name in these type positions.
         */
        public com.lx.iluxday.ui.model.bean.b.ShoppingShopCart.Data.ShopCart getShopCart() {
            return ShopCart;
        }

        public void setShopCart(com.lx.iluxday.ui.model.bean.b.ShoppingShopCart.Data.ShopCart ShopCart) {
            this.ShopCart = ShopCart;
        }

        public List<com.lx.iluxday.ui.model.bean.b.ShoppingShopCart.Data.ShopCartProduct> getShopCartProduct() {
            return ShopCartProduct;
        }

        public void setShopCartProduct(List<com.lx.iluxday.ui.model.bean.b.ShoppingShopCart.Data.ShopCartProduct> ShopCartProduct) {
            this.ShopCartProduct = ShopCartProduct;
        }

        /**
         * One cart line. Price, Num and Tax are held apart and no line total is computed here:
         * with Price 12.5 and Num 2, nothing stores 25.0, so a caller must do the multiplication
         * and decide whether Tax is added.
         */
        public static class ShopCartProduct implements Serializable {
            /**
             * ProductItemID : 105
             * Price : 0
             * ProductCode :
             * PromotionTitle : 优惠
             * CrossBorder : 0
             * StoreNum :
             * Spec :
             * Num : 1
             */
            private String ShopCartProductID;
            /**
             * ProductID and ProductItemID are strings here, whereas the checkout bean in this
             * package holds them as ints, so matching a cart line with a checkout product needs a
             * conversion.
             */
            private String ProductID;
            private String ProductName;
            private double Price;
            private String ImageUrl;
            private String ProductCode;
            private String PromotionTitle;
            /**
             * CrossBorder is an int flag (0 in the sample), not a boolean.
             */
            private int CrossBorder;
            private String Spec;
            private int StoreNum;
            private int Num;
            /**
             * check and IsCheck are two separate int fields; setCheck leaves IsCheck unchanged and
             * setIsCheck leaves check unchanged, so code must read the same one it wrote.
             */
            private int check;
            /**
             * discount is a lower-case String field, separate from DiscountName and the int
             * IsDiscountProduct; nothing here derives one from another.
             */
            private String discount;
            private String DiscountName;
            private int IsDiscountProduct;
            private int IsCheck;

            public String getShopCartProductID() {
                return ShopCartProductID;
            }

            public void setShopCartProductID(String shopCartProductID) {
                ShopCartProductID = shopCartProductID;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int isCheck) {
                IsCheck = isCheck;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getDiscountName() {
                return DiscountName;
            }

            public void setDiscountName(String discountName) {
                DiscountName = discountName;
            }

            public int getIsDiscountProduct() {
                return IsDiscountProduct;
            }

            public void setIsDiscountProduct(int isDiscountProduct) {
                IsDiscountProduct = isDiscountProduct;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String productID) {
                ProductID = productID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public String getProductCode() {
                return ProductCode;
            }

            public void setProductCode(String productCode) {
                ProductCode = productCode;
            }

            public String getPromotionTitle() {
                return PromotionTitle;
            }

            public void setPromotionTitle(String promotionTitle) {
                PromotionTitle = promotionTitle;
            }

            public int getCrossBorder() {
                return CrossBorder;
            }

            public void setCrossBorder(int crossBorder) {
                CrossBorder = crossBorder;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String spec) {
                Spec = spec;
            }

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int storeNum) {
                StoreNum = storeNum;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int num) {
                Num = num;
            }

            public String getProductLabel() {
                return ProductLabel;
            }

            public void setProductLabel(String productLabel) {
                ProductLabel = productLabel;
            }

            /**
             * ProductLabel, Tax and ProductItemID are declared after their accessors; declaration
             * order has no effect, and they read null or 0.0 until set.
             */
            private String ProductLabel;

            public double getTax() {
                return Tax;
            }

            public void setTax(double tax) {
                Tax = tax;
            }

            private double Tax;

            public String getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(String productItemID) {
                ProductItemID = productItemID;
            }

            private String ProductItemID;
        }

        /**
         * Cart summary, with ids as strings, counts as ints and sums as doubles. Nothing here
         * checks that ShopCartSelectCount stays within ShopCartCount, or that
         * ShopCartSelectKJCount and SumKJAmount stay within the overall count and SumAmount.
         */
        public static class ShopCart implements Serializable {
            /**
             * CustomerID :
             * TempID : 3ED894EF-B588-4F48-82A4-630BADA1C852
             * ShopCartSelectKJCount : 0
             * SumKJAmount : 0
             * ShopCartSelectCount : 0
             * ShopCartID : a7c981de-29c7-45b7-ac29-ed6261fe3dd0
             * SumAmount : 0
             * ShopCartCount : 0
             */

            private String CustomerID;
            /**
             * TempID and ShopCartID are kept as opaque strings; nothing here parses them, so they
             * can only be compared as exact text.
             */
            private String TempID;
            private int ShopCartSelectKJCount;
            private double SumKJAmount;
            private int ShopCartSelectCount;
            private String ShopCartID;
            private double SumAmount;
            /**
             * Counts read 0 and sums 0.0 until set, matching the all-zero sample, so an unfilled
             * summary looks like an empty cart.
             */
            private int ShopCartCount;

            public String getShopCartID() {
                return ShopCartID;
            }

            public void setShopCartID(String shopCartID) {
                ShopCartID = shopCartID;
            }

            public String getTempID() {
                return TempID;
            }

            public void setTempID(String tempID) {
                TempID = tempID;
            }

            public String getCustomerID() {
                return CustomerID;
            }

            public void setCustomerID(String customerID) {
                CustomerID = customerID;
            }

            public int getShopCartCount() {
                return ShopCartCount;
            }

            public void setShopCartCount(int shopCartCount) {
                ShopCartCount = shopCartCount;
            }

            public double getSumAmount() {
                return SumAmount;
            }

            public void setSumAmount(double sumAmount) {
                SumAmount = sumAmount;
            }

            public double getSumKJAmount() {
                return SumKJAmount;
            }

            public void setSumKJAmount(double sumKJAmount) {
                SumKJAmount = sumKJAmount;
            }

            public int getShopCartSelectCount() {
                return ShopCartSelectCount;
            }

            public void setShopCartSelectCount(int shopCartSelectCount) {
                ShopCartSelectCount = shopCartSelectCount;
            }

            public int getShopCartSelectKJCount() {
                return ShopCartSelectKJCount;
            }

            public void setShopCartSelectKJCount(int shopCartSelectKJCount) {
                ShopCartSelectKJCount = shopCartSelectKJCount;
            }
        }
    }
}
