/*
 * Holds one order's details as nested mutable objects: a top-level code and desc, plus a Data
 * object that carries the order code, status and time strings, numeric flags, five nested parts
 * (address, pay type, ship type, invoice, amounts) and a list of cart product lines. A caller
 * reads it top-down through getData() and then the part it needs. Every getter returns exactly
 * what the matching setter last stored, so no call order is needed; an unset part reads as null
 * and an unset number as 0. Several names repeat across parts, such as ShippingPrice in Amount and
 * ShipType or IsCheck in PayType and ShopCartProduct, yet each is a separate field, and nothing
 * here keeps them equal.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Same top-level shape as the order-list result: code and desc sit beside data, and getData() is
 * null until setData runs.
 */
public class OrdersDetailBean {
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
     * Fields are declared at several points in this class body, before and after the accessors;
     * placement has no effect, because Java methods see every field of their class.
     */
    public static class Data {
        /**
         * Private here, unlike the package-private IsRealName in the list result's Data, so only
         * these accessors reach it.
         */
        private int IsRealName;
        private String OrdersCode;
        private String OrdersStatus;
        private String LogDate;

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int isRealName) {
            IsRealName = isRealName;
        }

        /**
         * Each nested part starts null and stays null unless its setter is called; a chain such as
         * getAddress().getMobile() on a Data without an address throws a NullPointerException.
         */
        private Address Address;
        private PayType PayType;
        private ShipType ShipType;
        private String Remark;
        private Invoice Invoice;
        private Amount Amount;
        /**
         * Held as a String like LogDate; this class neither parses nor compares the two, so any
         * time arithmetic needs both strings parsed first.
         */
        private String DatetimeNow;
        private int GroupStatus;
        private int SOType;
        private int GroupCodeID;
        /**
         * These three sit beside OrdersCode and the Amount part with no link in code; ParentAmount
         * is a bare double and is not derived from any of Amount's values.
         */
        private String ParentOrdersCode;
        private double ParentAmount;
        private int IsDivide;
        /**
         * An int with no range check; it is returned exactly as set and reads 0 when never set.
         */
        private int IsRefundable;

        public int getIsRefundable() {
            return IsRefundable;
        }

        public void setIsRefundable(int isRefundable) {
            IsRefundable = isRefundable;
        }

        public String getOrdersCode() {
            return OrdersCode;
        }

        public void setOrdersCode(String ordersCode) {
            OrdersCode = ordersCode;
        }

        public String getOrdersStatus() {
            return OrdersStatus;
        }

        public void setOrdersStatus(String ordersStatus) {
            OrdersStatus = ordersStatus;
        }

        public String getLogDate() {
            return LogDate;
        }

        public void setLogDate(String logDate) {
            LogDate = logDate;
        }

        /**
         * Written with the fully qualified nested type; the simple name Address would name the
         * same class here, because in a type position Java resolves it to the type rather than to
         * the field of the same name.
         */
        public com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Address getAddress() {
            return Address;
        }

        public void setAddress(com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Address address) {
            Address = address;
        }

        public com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.PayType getPayType() {
            return PayType;
        }

        public void setPayType(com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.PayType payType) {
            PayType = payType;
        }

        public com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.ShipType getShipType() {
            return ShipType;
        }

        public void setShipType(com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.ShipType shipType) {
            ShipType = shipType;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Invoice getInvoice() {
            return Invoice;
        }

        public void setInvoice(com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Invoice invoice) {
            Invoice = invoice;
        }

        public com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Amount getAmount() {
            return Amount;
        }

        public void setAmount(com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.Amount amount) {
            Amount = amount;
        }

        public String getDatetimeNow() {
            return DatetimeNow;
        }

        public void setDatetimeNow(String datetimeNow) {
            DatetimeNow = datetimeNow;
        }

        public int getGroupStatus() {
            return GroupStatus;
        }

        public void setGroupStatus(int groupStatus) {
            GroupStatus = groupStatus;
        }

        public int getSOType() {
            return SOType;
        }

        public void setSOType(int SOType) {
            this.SOType = SOType;
        }

        public int getGroupCodeID() {
            return GroupCodeID;
        }

        public void setGroupCodeID(int groupCodeID) {
            GroupCodeID = groupCodeID;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through the result show up
         * in this Data; it is null until setShopCartProduct runs.
         */
        public List<com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.ShopCartProduct> getShopCartProduct() {
            return ShopCartProduct;
        }

        public void setShopCartProduct(List<com.lx.iluxday.ui.model.bean.b.OrdersDetailBean.Data.ShopCartProduct> shopCartProduct) {
            ShopCartProduct = shopCartProduct;
        }

        /**
         * The element type and the field share the name ShopCartProduct; inside a type argument
         * the name always refers to the nested class.
         */
        private List<ShopCartProduct> ShopCartProduct;

        /**
         * Keeps the numeric IDs and the names of province, city and zone side by side; nothing
         * here checks that an ID matches its name, so each pair has to be set together by whoever
         * fills the object.
         */
        public static class Address {
            private int ProvinceID;
            private int CityID;
            private int CityZoneID;
            private int ContactorID;
            /**
             * A String field named Address inside the class Address; Java tells the field and the
             * type apart by context, so getAddress() in this class returns this string, not an
             * Address object.
             */
            private String Address;
            private String Mobile;
            private String Zip;
            private String Telephone3;
            /**
             * Stored as an int with no range enforced; any value set is returned unchanged.
             */
            private int IsDefault;
            private String ProvinceName;
            private String CityName;
            private String CityZoneName;
            private String TrueName;

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String trueName) {
                TrueName = trueName;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String provinceName) {
                ProvinceName = provinceName;
            }

            public int getProvinceID() {
                return ProvinceID;
            }

            public void setProvinceID(int provinceID) {
                ProvinceID = provinceID;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String cityName) {
                CityName = cityName;
            }

            public int getCityID() {
                return CityID;
            }

            public void setCityID(int cityID) {
                CityID = cityID;
            }

            public String getCityZoneName() {
                return CityZoneName;
            }

            public void setCityZoneName(String cityZoneName) {
                CityZoneName = cityZoneName;
            }

            public int getCityZoneID() {
                return CityZoneID;
            }

            public void setCityZoneID(int cityZoneID) {
                CityZoneID = cityZoneID;
            }



            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public String getZip() {
                return Zip;
            }

            public void setZip(String zip) {
                Zip = zip;
            }

            public String getTelephone3() {
                return Telephone3;
            }

            public void setTelephone3(String telephone3) {
                Telephone3 = telephone3;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String mobile) {
                Mobile = mobile;
            }

            public int getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(int isDefault) {
                IsDefault = isDefault;
            }

            public int getContactorID() {
                return ContactorID;
            }

            public void setContactorID(int contactorID) {
                ContactorID = contactorID;
            }
        }

        /**
         * Seven independent doubles with no sum computed or checked; for example, setting
         * ShoppingAmount to 100.0 and Discount to 10.0 leaves PaymentAmount at 0.0 until it is set
         * on its own.
         */
        public static class Amount {
            /**
             * Separate from ShipType's ShippingPrice; updating one does not change the other.
             */
            private double ShippingPrice;
            private double UsAccountPay;
            private double Discount;
            private double PaymentAmount;
            private double ReductionAmount;
            private double UsGiftCard;
            private double ShoppingAmount;

            public double getShippingPrice() {
                return ShippingPrice;
            }

            public void setShippingPrice(double shippingPrice) {
                ShippingPrice = shippingPrice;
            }

            public double getShoppingAmount() {
                return ShoppingAmount;
            }

            public void setShoppingAmount(double shoppingAmount) {
                ShoppingAmount = shoppingAmount;
            }

            public double getUsAccountPay() {
                return UsAccountPay;
            }

            public void setUsAccountPay(double usAccountPay) {
                UsAccountPay = usAccountPay;
            }

            public double getUsGiftCard() {
                return UsGiftCard;
            }

            public void setUsGiftCard(double usGiftCard) {
                UsGiftCard = usGiftCard;
            }

            public double getDiscount() {
                return Discount;
            }

            public void setDiscount(double discount) {
                Discount = discount;
            }

            public double getPaymentAmount() {
                return PaymentAmount;
            }

            public void setPaymentAmount(double paymentAmount) {
                PaymentAmount = paymentAmount;
            }

            public double getReductionAmount() {
                return ReductionAmount;
            }

            public void setReductionAmount(double reductionAmount) {
                ReductionAmount = reductionAmount;
            }
        }

        /**
         * The setters store values unchecked, so any of the three strings may be null or empty
         * independently of the others.
         */
        public static class Invoice {
            private String Type;
            private String Name;
            private String TaxPayerNumber;

            public String getTaxPayerNumber() {
                return TaxPayerNumber;
            }

            public void setTaxPayerNumber(String taxPayerNumber) {
                TaxPayerNumber = taxPayerNumber;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }
        }

        /**
         * This nested class named PayType also has an int field named PayType; getPayType() here
         * returns that int, while Data.getPayType() returns the whole object.
         */
        public static class PayType {
            private int PayTypeId;
            private String PayMentName;
            private int PayType;
            private int IsCheck;

            public int getPayTypeId() {
                return PayTypeId;
            }

            public void setPayTypeId(int payTypeId) {
                PayTypeId = payTypeId;
            }

            public String getPayMentName() {
                return PayMentName;
            }

            public void setPayMentName(String payMentName) {
                PayMentName = payMentName;
            }

            public int getPayType() {
                return PayType;
            }

            public void setPayType(int payType) {
                PayType = payType;
            }

            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int isCheck) {
                IsCheck = isCheck;
            }
        }

        /**
         * Holds its own ID, name and ShippingPrice; nothing here checks the ID against the name.
         */
        public static class ShipType {
            private int ShipTypeId;
            private String ShipTypeName;
            private double ShippingPrice;

            public int getShipTypeId() {
                return ShipTypeId;
            }

            public void setShipTypeId(int shipTypeId) {
                ShipTypeId = shipTypeId;
            }

            public String getShipTypeName() {
                return ShipTypeName;
            }

            public void setShipTypeName(String shipTypeName) {
                ShipTypeName = shipTypeName;
            }

            public double getShippingPrice() {
                return ShippingPrice;
            }

            public void setShippingPrice(double shippingPrice) {
                ShippingPrice = shippingPrice;
            }
        }

        /**
         * The largest part: product identity, price and tax, quantity, package, reduction and
         * discount fields. packageNum, HasResheet and hasHead lack the private modifier, so
         * same-package code can reach them without accessors; the rest are private.
         */
        public static class ShopCartProduct {
            private String ShopCartProductID;
            private int ProductID;
            private String ProductName;
            private double Price;
            private String ImageUrl;
            private String Package;
            private int Num;
            private String ProductCode;
            private String Spec;
            private String BrandCooperationMode;
            private String PromotionTitle;
            private int CrossBorder;
            private double Tax;
            private int ProductItemID;
            /**
             * Both packageNum and HasResheet default to 0 and can be written directly from this
             * package, bypassing their setters.
             */
            int packageNum;
            int HasResheet;
            private String BusType;
            private int IsCheck;

            /**
             * Uses WarehouseName, declared just below; a method may refer to a field declared
             * later in the class.
             */
            public String getWarehouseName() {
                return WarehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                WarehouseName = warehouseName;
            }

            private String WarehouseName;

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String busType) {
                BusType = busType;
            }

            public int getHasResheet() {
                return HasResheet;
            }

            public void setHasResheet(int hasResheet) {
                HasResheet = hasResheet;
            }

            public int getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            /**
             * Returns the package-private hasHead, which is false until setHasHead(true) runs or
             * same-package code writes it directly.
             */
            public boolean isHasHead() {
                return hasHead;
            }

            public void setHasHead(boolean hasHead) {
                this.hasHead = hasHead;
            }

            boolean hasHead;

            public String getShopCartProductID() {
                return ShopCartProductID;
            }

            public void setShopCartProductID(String shopCartProductID) {
                ShopCartProductID = shopCartProductID;
            }

            /**
             * The lowercase discount is a String, while Amount's Discount is a double; the two are
             * distinct fields and no conversion happens between them.
             */
            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            private String discount;

            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int isCheck) {
                IsCheck = isCheck;
            }

            public String getDiscountName() {
                return DiscountName;
            }

            public void setDiscountName(String discountName) {
                DiscountName = discountName;
            }

            /**
             * An int returned exactly as stored; it reads 0 until set.
             */
            public int getIsDiscountProduct() {
                return IsDiscountProduct;
            }

            public void setIsDiscountProduct(int isDiscountProduct) {
                IsDiscountProduct = isDiscountProduct;
            }

            private String DiscountName;
            private int IsDiscountProduct;

            /**
             * Package is a String while packageNum is an int; the two are stored independently and
             * never derived from each other.
             */
            public String getPackage() {
                return Package;
            }

            public void setPackage(String aPackage) {
                Package = aPackage;
            }

            public String getReductionID() {
                return ReductionID;
            }

            public void setReductionID(String reductionID) {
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

            /**
             * A per-line double, separate from Amount's ReductionAmount; nothing here adds the
             * lines' values into that total.
             */
            public double getReductAmount() {
                return ReductAmount;
            }

            public void setReductAmount(double reductAmount) {
                ReductAmount = reductAmount;
            }

            /**
             * Despite its name this is a single String, not a list; no parsing or splitting
             * happens here.
             */
            public String getProductReductionList() {
                return ProductReductionList;
            }

            public void setProductReductionList(String productReductionList) {
                ProductReductionList = productReductionList;
            }

            private int ProviderID;

            private String ReductionID;
            private String ReductionLable;
            private String ReductionRuleLable;

            private double ReductAmount;
            private String ProductReductionList;

            public int getProviderID() {
                return ProviderID;
            }

            public void setProviderID(int providerID) {
                ProviderID = providerID;
            }

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int productID) {
                ProductID = productID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            /**
             * Price, Num and Tax are stored apart and no total is computed; a figure such as 3 ×
             * 12.5 = 37.5 exists only if the reader multiplies them.
             */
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

            /**
             * Typed as Object, so any value can be stored; a caller has to check and cast what it
             * gets back.
             */
            public Object getProductLabel() {
                return ProductLabel;
            }

            public void setProductLabel(Object productLabel) {
                ProductLabel = productLabel;
            }

            public double getTax() {
                return Tax;
            }

            public void setTax(double tax) {
                Tax = tax;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int productItemID) {
                ProductItemID = productItemID;
            }

            public String getBrandCooperationMode() {
                return BrandCooperationMode;
            }

            public void setBrandCooperationMode(String brandCooperationMode) {
                BrandCooperationMode = brandCooperationMode;
            }

            /**
             * StoreNum and ProductLabel are declared last, after the accessors that already use
             * them; this ordering has no effect.
             */
            private int StoreNum;
            private Object ProductLabel;


        }
    }
}
