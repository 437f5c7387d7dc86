/*
 * Holds a shopping-cart response as a nested object tree. The outer object carries an int code, a
 * String desc and one Data. Data carries a cart summary (ShopCart), three lists of the same item
 * type (ShopCartProduct) and two int fields, and each item may carry its own list of
 * ProductReductionList entries. Nothing here computes, validates or copies: every setter stores
 * its argument as given and every getter returns the stored value or reference, so a list taken
 * from a getter is the very object held here. Unset fields keep Java defaults (0, 0.0, false,
 * null), so callers must null-check data, ShopCart and each list before walking the tree.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class ShoppingShopCartV2Bean {

    /**
     * code and desc sit beside data with no link enforced between them, so data may be null
     * whatever code holds; a caller should check both before reading the payload.
     */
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

    /**
     * The three List fields share the element type ShopCartProduct, so one item class describes
     * the entries of all of them. They are separate references, and each may be null or empty on
     * its own.
     */
    public static class Data {

        /**
         * This field has the same name as the nested class it holds. Inside Data, the simple name
         * ShopCart used in an expression reaches this field and not the type, because Java prefers
         * a variable over a type of the same name.
         */
        private ShopCart ShopCart;
        /**
         * Same naming pattern as ShopCart: the field shares its name with the nested
         * ShopCartProduct class, so in expressions inside Data the simple name means this list.
         */
        private List<ShopCartProduct> ShopCartProduct;
        private List<ShopCartProduct> CrossborderProduct;
        private List<ShopCartProduct> DirectProduct;
        /**
         * HasCoupon and NewestProductType have no access modifier, unlike the private fields
         * above. Classes in this package can therefore read or write them directly without the
         * setters, and both read 0 until something sets them.
         */
        int HasCoupon;

        public int getNewestProductType() {
            return NewestProductType;
        }

        public void setNewestProductType(int newestProductType) {
            NewestProductType = newestProductType;
        }

        int NewestProductType;

        public List<ShopCartProduct> getDirectProduct() {
            return DirectProduct;
        }

        public void setDirectProduct(List<ShopCartProduct> directProduct) {
            DirectProduct = directProduct;
        }

        public int getHasCoupon() {
            return HasCoupon;
        }

        public void setHasCoupon(int hasCoupon) {
            HasCoupon = hasCoupon;
        }

        public ShopCart getShopCart() {
            return ShopCart;
        }

        public void setShopCart(ShopCart ShopCart) {
            this.ShopCart = ShopCart;
        }

        public List<ShopCartProduct> getShopCartProduct() {
            return ShopCartProduct;
        }

        public void setShopCartProduct(List<ShopCartProduct> ShopCartProduct) {
            this.ShopCartProduct = ShopCartProduct;
        }

        public List<ShopCartProduct> getCrossborderProduct() {
            return CrossborderProduct;
        }

        public void setCrossborderProduct(List<ShopCartProduct> CrossborderProduct) {
            this.CrossborderProduct = CrossborderProduct;
        }

        /**
         * Cart-wide totals kept apart from the item lists: plain counts and amounts plus ZY- and
         * KJ-prefixed counts and amounts. Nothing here recomputes them from the lists, so they
         * hold only what was set and can disagree with the lists if either side changes alone.
         */
        public static class ShopCart {

            /**
             * CustomerID and ShopCartID are Strings here, while UssACcountList.CustomerID is an
             * int, so comparing customer ids across the two holders needs a conversion.
             */
            private String CustomerID;
            private String ShopCartID;
            private int ShopCartSelectCount;
            /**
             * Amounts are doubles stored exactly as set; this class applies no rounding and
             * computes no sums between them.
             */
            private double SumAmount;
            private double ReductionAmout;
            private int ShopCartSelectKJCount;
            private String TempID;
            private int ShopCartCount;
            private double SumKJAmount;
            private int ShopCartSelectZYCount;
            private double KJReductionAmount;
            private double SumZYAmount;
            private double ZYReductionAmount;
            /**
             * These two counts have no access modifier, so code in this package can change them
             * without going through setZYShopCartCount or setKJShopCartCount.
             */
            int ZYShopCartCount;
            int KJShopCartCount;

            public int getShopCartSelectZYCount() {
                return ShopCartSelectZYCount;
            }

            public void setShopCartSelectZYCount(int shopCartSelectZYCount) {
                ShopCartSelectZYCount = shopCartSelectZYCount;
            }

            public double getSumZYAmount() {
                return SumZYAmount;
            }

            public void setSumZYAmount(double sumZYAmount) {
                SumZYAmount = sumZYAmount;
            }

            public double getZYReductionAmount() {
                return ZYReductionAmount;
            }

            public void setZYReductionAmount(double ZYReductionAmount) {
                this.ZYReductionAmount = ZYReductionAmount;
            }

            public int getZYShopCartCount() {
                return ZYShopCartCount;
            }

            public void setZYShopCartCount(int ZYShopCartCount) {
                this.ZYShopCartCount = ZYShopCartCount;
            }

            public int getKJShopCartCount() {
                return KJShopCartCount;
            }

            public void setKJShopCartCount(int KJShopCartCount) {
                this.KJShopCartCount = KJShopCartCount;
            }

            public String getShopCartID() {
                return ShopCartID;
            }

            public void setShopCartID(String ShopCartID) {
                this.ShopCartID = ShopCartID;
            }

            public String getTempID() {
                return TempID;
            }

            public void setTempID(String TempID) {
                this.TempID = TempID;
            }

            public String getCustomerID() {
                return CustomerID;
            }

            public void setCustomerID(String CustomerID) {
                this.CustomerID = CustomerID;
            }

            public int getShopCartCount() {
                return ShopCartCount;
            }

            public void setShopCartCount(int ShopCartCount) {
                this.ShopCartCount = ShopCartCount;
            }

            public double getSumAmount() {
                return SumAmount;
            }

            public void setSumAmount(double SumAmount) {
                this.SumAmount = SumAmount;
            }

            public double getSumKJAmount() {
                return SumKJAmount;
            }

            public void setSumKJAmount(double SumKJAmount) {
                this.SumKJAmount = SumKJAmount;
            }

            public int getShopCartSelectCount() {
                return ShopCartSelectCount;
            }

            public void setShopCartSelectCount(int ShopCartSelectCount) {
                this.ShopCartSelectCount = ShopCartSelectCount;
            }

            public int getShopCartSelectKJCount() {
                return ShopCartSelectKJCount;
            }

            public void setShopCartSelectKJCount(int ShopCartSelectKJCount) {
                this.ShopCartSelectKJCount = ShopCartSelectKJCount;
            }

            public double getReductionAmout() {
                return ReductionAmout;
            }

            public void setReductionAmout(double ReductionAmout) {
                this.ReductionAmout = ReductionAmout;
            }

            public double getKJReductionAmount() {
                return KJReductionAmount;
            }

            public void setKJReductionAmount(double KJReductionAmount) {
                this.KJReductionAmount = KJReductionAmount;
            }
        }

        /**
         * One cart item, used as the element type of all three lists in Data. Int flags such as
         * CrossBorder, IsDiscountProduct, IsCheck and Tax have no enforced range, so any value set
         * is returned unchanged, and each reads 0 until set.
         */
        public static class ShopCartProduct {

            private int CrossBorder;

            private String ImageUrl;
            private double Price;

            private int Num;

            private int IsDiscountProduct;

            private String discount;
            private int Tax;
            private String ProductCode;

            private String ShopCartProductID;
            private String ProductName;

            /**
             * Typed as Object, so the getter hands back whatever instance was set, or null.
             * Callers must check its runtime type before casting, since a wrong cast throws
             * ClassCastException.
             */
            private Object ProductLabel;


            private String ReductionRuleLable;

            /**
             * BrandCooperationMode is also an Object and needs the same runtime type check before
             * use.
             */
            private Object BrandCooperationMode;
            private String ProviderID;

            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int isCheck) {
                IsCheck = isCheck;
            }

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int storeNum) {
                StoreNum = storeNum;
            }

            private int StoreNum;
            private int IsCheck;

            private String ProductItemID;
            /**
             * The field shares its name with the nested ProductReductionList class. In expressions
             * inside ShopCartProduct the simple name reaches this list, while in type positions
             * such as List<ProductReductionList> it names the class.
             */
            private List<ProductReductionList> ProductReductionList;

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String productID) {
                ProductID = productID;
            }

            /**
             * ProductID is a String here, but ProductReductionList.ProductID is an int, so
             * matching a reduction entry to its item needs a conversion between the two types.
             */
            private String ProductID;

            public String getPromotionTitle() {
                return PromotionTitle;
            }

            public void setPromotionTitle(String promotionTitle) {
                PromotionTitle = promotionTitle;
            }

            private String PromotionTitle;

            public int getReductionID() {
                return ReductionID;
            }

            public void setReductionID(int reductionID) {
                ReductionID = reductionID;
            }

            public String getReductionLable() {
                return ReductionLable;
            }

            public void setReductionLable(String reductionLable) {
                ReductionLable = reductionLable;
            }

            public String getReductionRuleLable() {
                return ReductionRuleLable;
            }

            public void setReductionRuleLable(String reductionRuleLable) {
                ReductionRuleLable = reductionRuleLable;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String spec) {
                Spec = spec;
            }

            private String Spec;


            /**
             * ReductionID, ReductionLable and ReductAmount are single values held beside the
             * ProductReductionList list. Nothing keeps them in step with any entry of that list.
             */
            private int ReductionID;

            private String ReductionLable;

            private double ReductAmount;

            public double getReductAmount() {
                return ReductAmount;
            }

            public void setReductAmount(double reductAmount) {
                ReductAmount = reductAmount;
            }

            /**
             * The boolean field isLostLast has the accessors isLostLast() and setLostLast(). A
             * field and a method may share a name because Java keeps them in separate namespaces.
             * Anything that matches by accessor name sees lostLast, while anything that matches by
             * field name sees isLostLast.
             */
            boolean isLostLast;

            public boolean isLostLast() {
                return isLostLast;
            }

            public void setLostLast(boolean lostLast) {
                isLostLast = lostLast;
            }


            public boolean isHaveLine() {
                return haveLine;
            }

            public void setHaveLine(boolean haveLine) {
                this.haveLine = haveLine;
            }

            /**
             * haveLine and isLastGroup have no access modifier and default to false. isLastGroup
             * follows the same naming split as isLostLast: its accessors are isLastGroup() and
             * setLastGroup().
             */
            boolean haveLine;
            boolean isLastGroup;

            public boolean isLastGroup() {
                return isLastGroup;
            }

            public void setLastGroup(boolean lastGroup) {
                isLastGroup = lastGroup;
            }


            public String getShopCartProductID() {
                return ShopCartProductID;
            }

            public void setShopCartProductID(String ShopCartProductID) {
                this.ShopCartProductID = ShopCartProductID;
            }


            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }


            public String getDiscountName() {
                return DiscountName;
            }

            public void setDiscountName(String DiscountName) {
                this.DiscountName = DiscountName;
            }

            public int getIsDiscountProduct() {
                return IsDiscountProduct;
            }

            public void setIsDiscountProduct(int IsDiscountProduct) {
                this.IsDiscountProduct = IsDiscountProduct;
            }

            /**
             * Returns Object, so callers must check the runtime type before use. Inside
             * ShopCartProduct, a bare Package used in an expression reaches this field rather than
             * java.lang.Package, because the variable takes precedence over the type.
             */
            public Object getPackage() {
                return Package;
            }

            public void setPackage(Object Package) {
                this.Package = Package;
            }

            private String DiscountName;
            private Object Package;

            public List<ProductReductionList> getProductReductionList() {
                return ProductReductionList;
            }

            public void setProductReductionList(List<ProductReductionList> productReductionList) {
                ProductReductionList = productReductionList;
            }

            /**
             * One reduction entry attached to an item. ReductionID and ReductionLable repeat names
             * found on ShopCartProduct, but the two sets of fields are stored separately and never
             * synchronized here.
             */
            public static class ProductReductionList {

                private int ReductionID;
                private String Name;
                private String ReductionRule;
                private int ReductionType;
                private int TradeMode;
                private String ReductionLable;
                /**
                 * MenKan and TradeMode are ints with no range check; any value set is returned
                 * unchanged.
                 */
                private int MenKan;
                private int ProductID;
                /**
                 * InDate and EditDate are kept as raw Strings; no parsing or format check happens
                 * here.
                 */
                private String InDate;
                private String EditDate;

                public int getReductionID() {
                    return ReductionID;
                }

                public void setReductionID(int ReductionID) {
                    this.ReductionID = ReductionID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getReductionRule() {
                    return ReductionRule;
                }

                public void setReductionRule(String ReductionRule) {
                    this.ReductionRule = ReductionRule;
                }

                public int getReductionType() {
                    return ReductionType;
                }

                public void setReductionType(int ReductionType) {
                    this.ReductionType = ReductionType;
                }

                public int getTradeMode() {
                    return TradeMode;
                }

                public void setTradeMode(int TradeMode) {
                    this.TradeMode = TradeMode;
                }

                public String getReductionLable() {
                    return ReductionLable;
                }

                public void setReductionLable(String ReductionLable) {
                    this.ReductionLable = ReductionLable;
                }

                public int getMenKan() {
                    return MenKan;
                }

                public void setMenKan(int MenKan) {
                    this.MenKan = MenKan;
                }

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public String getInDate() {
                    return InDate;
                }

                public void setInDate(String InDate) {
                    this.InDate = InDate;
                }

                public String getEditDate() {
                    return EditDate;
                }

                public void setEditDate(String EditDate) {
                    this.EditDate = EditDate;
                }
            }

            public String getProviderID() {
                return ProviderID;
            }

            public void setProviderID(String providerID) {
                ProviderID = providerID;
            }

            public int getCrossBorder() {
                return CrossBorder;
            }

            public void setCrossBorder(int CrossBorder) {
                this.CrossBorder = CrossBorder;
            }


            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }


            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }


            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }


            public String getProductCode() {
                return ProductCode;
            }

            public void setProductCode(String ProductCode) {
                this.ProductCode = ProductCode;
            }


            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public Object getProductLabel() {
                return ProductLabel;
            }

            public void setProductLabel(Object ProductLabel) {
                this.ProductLabel = ProductLabel;
            }

            public int getTax() {
                return Tax;
            }

            public void setTax(int Tax) {
                this.Tax = Tax;
            }

            public String getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(String ProductItemID) {
                this.ProductItemID = ProductItemID;
            }

            public Object getBrandCooperationMode() {
                return BrandCooperationMode;
            }

            public void setBrandCooperationMode(Object BrandCooperationMode) {
                this.BrandCooperationMode = BrandCooperationMode;
            }
        }
    }
}
