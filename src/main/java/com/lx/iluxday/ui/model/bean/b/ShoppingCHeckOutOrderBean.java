/*
 * Holds a checkout response as plain data: a numeric code, a text description and one Data object.
 * Data in turn groups the order totals, the chosen shipping method, invoice details, account and
 * gift-card balances, and lists of cart products, addresses, payment types and coupons, each kept
 * in its own nested static class. No method computes, checks or links one value to another. Every
 * getter returns the field as last set, and every setter stores its argument unchanged. So any
 * agreement between related numbers is up to whoever fills or reads the object.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;
import java.util.List;

/**
 * Only nested ShopCartProduct and Coupon implement Serializable. This outer class and Data do not,
 * so plain Java serialization can carry a product or a coupon on its own but not the whole
 * response.
 */
public class ShoppingCHeckOutOrderBean {

    /**
     * A fresh instance reads 0 here until setCode is called; nothing in this class gives any value
     * a meaning or rejects one.
     */
    private int code;
    private String desc;
    /**
     * Stays null until setData is called, so a chain such as getData().getAmount() throws
     * NullPointerException on a response that never received data.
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
     * Acts only as a container: neither Data nor any of its nested classes declares a constructor,
     * so each starts with numbers at 0, flags at 0 or false, and strings, objects and lists at
     * null.
     */
    public static class Data {
        /**
         * Declared without an access modifier, unlike the private fields below, so classes in the
         * same package can read or write it directly and skip its getter and setter.
         */
        double CarryOrderAmount;

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int isRealName) {
            IsRealName = isRealName;
        }

        /**
         * Package-private like CarryOrderAmount, and an int rather than a boolean; nothing here
         * limits it to particular values.
         */
        int IsRealName;

        public double getCarryOrderAmount() {
            return CarryOrderAmount;
        }

        public void setCarryOrderAmount(double carryOrderAmount) {
            CarryOrderAmount = carryOrderAmount;
        }

        /**
         * The field shares its name with the nested Amount type; Java tells them apart by
         * position, a type before a name and a value in expressions, so renaming one does not
         * require renaming the other.
         */
        private Amount Amount;

        /**
         * An int flag with no range check; any int passed to setIsDivide is kept as is.
         */
        private int IsDivide;

        private ShipType ShipType;

        private Invoice Invoice;

        /**
         * UsAcc and AbleUsAcc are independent; setUsAcc accepts a value above AbleUsAcc, so any
         * limit between them must be applied by the caller.
         */
        private double UsAcc;
        private double AbleUsAcc;

        /**
         * Distinct from the UsGiftCard field inside Amount; setting one leaves the other
         * unchanged, so the two can disagree.
         */
        private double UsGiftCard;
        private double AbleUsGiftCard;

        private String Remark;

        /**
         * Each list below is null until its setter runs, and an empty list and a null list are
         * different states that readers must both handle.
         */
        private List<ShopCartProduct> ShopCartProduct;

        private List<Address> Address;

        private List<PayType> PayType;

        private List<Coupon> Coupon;

        public double getUsAcc() {
            return UsAcc;
        }

        /**
         * The parameter has the same name as the field, so this is needed; without it the
         * assignment would write the parameter to itself and the field would stay at 0.
         */
        public void setUsAcc(double UsAcc) {
            this.UsAcc = UsAcc;
        }

        public double getAbleUsAcc() {
            return AbleUsAcc;
        }

        public void setAbleUsAcc(double AbleUsAcc) {
            this.AbleUsAcc = AbleUsAcc;
        }

        public double getUsGiftCard() {
            return UsGiftCard;
        }

        public void setUsGiftCard(double UsGiftCard) {
            this.UsGiftCard = UsGiftCard;
        }

        public double getAbleUsGiftCard() {
            return AbleUsGiftCard;
        }

        public void setAbleUsGiftCard(double AbleUsGiftCard) {
            this.AbleUsGiftCard = AbleUsGiftCard;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public Amount getAmount() {
            return Amount;
        }

        /**
         * The parameter named Amount hides both the field and the nested type inside this method,
         * so the field can be reached only through this.
         */
        public void setAmount(Amount Amount) {
            this.Amount = Amount;
        }

        public int getIsDivide() {
            return IsDivide;
        }

        public void setIsDivide(int IsDivide) {
            this.IsDivide = IsDivide;
        }

        public ShipType getShipType() {
            return ShipType;
        }

        public void setShipType(ShipType ShipType) {
            this.ShipType = ShipType;
        }

        public Invoice getInvoice() {
            return Invoice;
        }

        public void setInvoice(Invoice Invoice) {
            this.Invoice = Invoice;
        }

        public List<ShopCartProduct> getShopCartProduct() {
            return ShopCartProduct;
        }

        /**
         * Stores the caller's list object itself, not a copy, so later adds or removes on that
         * list show through getShopCartProduct; the same holds for every list setter in Data.
         */
        public void setShopCartProduct(List<ShopCartProduct> ShopCartProduct) {
            this.ShopCartProduct = ShopCartProduct;
        }

        public List<Address> getAddress() {
            return Address;
        }

        public void setAddress(List<Address> Address) {
            this.Address = Address;
        }

        public List<PayType> getPayType() {
            return PayType;
        }

        public void setPayType(List<PayType> PayType) {
            this.PayType = PayType;
        }

        public List<Coupon> getCoupon() {
            return Coupon;
        }

        public void setCoupon(List<Coupon> Coupon) {
            this.Coupon = Coupon;
        }

        /**
         * All amounts here are doubles with no rounding or currency handling. For example, storing
         * 0.1 plus 0.2 gives 0.30000000000000004, so display formatting falls to the reader.
         */
        public static class Amount {
            private double ReductionAmount;
            public double getReductionAmount() {
                return ReductionAmount;
            }

            public void setReductionAmount(double reductionAmount) {
                ReductionAmount = reductionAmount;
            }
            /**
             * A second shipping price beside ShipType.ShippingPrice; nothing copies one into the
             * other, so updating the ship type does not change this total.
             */
            private double ShippingPrice;
            private double ShoppingAmount;
            private double UsAccountPay;
            private double UsGiftCard;
            private double Discount;
            /**
             * Only stored, never derived: changing ShoppingAmount, ShippingPrice or Discount
             * leaves PaymentAmount as it was until setPaymentAmount is called.
             */
            private double PaymentAmount;

            public double getShippingPrice() {
                return ShippingPrice;
            }

            public void setShippingPrice(double ShippingPrice) {
                this.ShippingPrice = ShippingPrice;
            }

            public double getShoppingAmount() {
                return ShoppingAmount;
            }

            public void setShoppingAmount(double ShoppingAmount) {
                this.ShoppingAmount = ShoppingAmount;
            }

            public double getUsAccountPay() {
                return UsAccountPay;
            }

            public void setUsAccountPay(double UsAccountPay) {
                this.UsAccountPay = UsAccountPay;
            }

            public double getUsGiftCard() {
                return UsGiftCard;
            }

            public void setUsGiftCard(double UsGiftCard) {
                this.UsGiftCard = UsGiftCard;
            }

            public double getDiscount() {
                return Discount;
            }

            public void setDiscount(double Discount) {
                this.Discount = Discount;
            }

            public double getPaymentAmount() {
                return PaymentAmount;
            }

            public void setPaymentAmount(double PaymentAmount) {
                this.PaymentAmount = PaymentAmount;
            }
        }

        /**
         * Describes a single shipping method by id, name and price; Data holds one of these, not a
         * list.
         */
        public static class ShipType {
            private int ShipTypeId;
            private String ShipTypeName;
            private double ShippingPrice;

            public int getShipTypeId() {
                return ShipTypeId;
            }

            public void setShipTypeId(int ShipTypeId) {
                this.ShipTypeId = ShipTypeId;
            }

            public String getShipTypeName() {
                return ShipTypeName;
            }

            public void setShipTypeName(String ShipTypeName) {
                this.ShipTypeName = ShipTypeName;
            }

            public double getShippingPrice() {
                return ShippingPrice;
            }

            public void setShippingPrice(double ShippingPrice) {
                this.ShippingPrice = ShippingPrice;
            }
        }

        /**
         * Both invoice fields are free text; Type is a String, so no set of allowed kinds is
         * enforced here.
         */
        public static class Invoice {
            private String Type;
            private String Name;

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * Implements Serializable but declares no serialVersionUID, so the JVM derives one from
         * the class shape, and adding or removing a field makes older serialized products
         * unreadable by the new class.
         */
        public static class ShopCartProduct implements Serializable {
            /**
             * ProductCalFee and ProductCalFeeTotal are set separately; for instance, setting Num
             * to 3 leaves ProductCalFeeTotal exactly as before, since no code multiplies fee by
             * quantity.
             */
            private double ProductCalFee;

            public double getProductCalFeeTotal() {
                return ProductCalFeeTotal;
            }

            public void setProductCalFeeTotal(double productCalFeeTotal) {
                ProductCalFeeTotal = productCalFeeTotal;
            }

            private double ProductCalFeeTotal;

            public double getProductCalFee() {
                return ProductCalFee;
            }

            public void setProductCalFee(double productCalFee) {
                ProductCalFee = productCalFee;
            }

            public String getWarehouseName() {
                return WarehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                WarehouseName = warehouseName;
            }

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String busType) {
                BusType = busType;
            }

            private String WarehouseName;
            /**
             * Kept as a String with no check on its contents.
             */
            private String BusType;


            public boolean isHasFoot() {
                return hasFoot;
            }

            public void setHasFoot(boolean hasFoot) {
                this.hasFoot = hasFoot;
            }

            public boolean isHasHead() {
                return hasHead;
            }

            public void setHasHead(boolean hasHead) {
                this.hasHead = hasHead;
            }

            public int getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            /**
             * Named in lower camel case, unlike the capitalized fields around them. Nothing in
             * this file sets them, so they read false and 0 until a caller assigns them.
             */
            private boolean hasFoot;
            private boolean hasHead;
            /**
             * A plain int with no link to Package or to the product list, so any count stored here
             * is the caller's own.
             */
            private int packageNum;

            public String getShopCartProductID() {
                return ShopCartProductID;
            }

            public void setShopCartProductID(String ShopCartProductID) {
                this.ShopCartProductID = ShopCartProductID;
            }

            /**
             * Returns a String, while Amount.getDiscount returns a double; the two discounts share
             * a name but not a type, and converting between them is left to the caller.
             */
            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            private String discount;
            private String ShopCartProductID;
            /**
             * An int, not a boolean, matching the IsCheck field in PayType; no check limits its
             * values.
             */
            private int IsCheck;
            private String DiscountName;
            private int IsDiscountProduct;
            private String Package;
            private int ProductID;
            private String ProductName;
            private double Price;
            private String ImageUrl;
            private String ProductCode;
            private String PromotionTitle;
            private int CrossBorder;
            private String Spec;
            /**
             * StoreNum and Num are unrelated here: setNum accepts a value larger than StoreNum, or
             * a negative one, without complaint.
             */
            private int StoreNum;
            private int Num;
            private String ProductLabel;
            /**
             * Tax per product is a raw double that is never added into any Amount field by this
             * class.
             */
            private double Tax;
            private int ProductItemID;
            private String BrandCooperationMode;
            private int ProviderID;


            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int IsCheck) {
                this.IsCheck = IsCheck;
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

            public String getPackage() {
                return Package;
            }

            public void setPackage(String Package) {
                this.Package = Package;
            }

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getProductCode() {
                return ProductCode;
            }

            public void setProductCode(String ProductCode) {
                this.ProductCode = ProductCode;
            }

            public String getPromotionTitle() {
                return PromotionTitle;
            }

            public void setPromotionTitle(String PromotionTitle) {
                this.PromotionTitle = PromotionTitle;
            }

            public int getCrossBorder() {
                return CrossBorder;
            }

            public void setCrossBorder(int CrossBorder) {
                this.CrossBorder = CrossBorder;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int StoreNum) {
                this.StoreNum = StoreNum;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public String getProductLabel() {
                return ProductLabel;
            }

            public void setProductLabel(String ProductLabel) {
                this.ProductLabel = ProductLabel;
            }

            public double getTax() {
                return Tax;
            }

            public void setTax(double Tax) {
                this.Tax = Tax;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int ProductItemID) {
                this.ProductItemID = ProductItemID;
            }

            public String getBrandCooperationMode() {
                return BrandCooperationMode;
            }

            public void setBrandCooperationMode(String BrandCooperationMode) {
                this.BrandCooperationMode = BrandCooperationMode;
            }

            public int getProviderID() {
                return ProviderID;
            }

            public void setProviderID(int ProviderID) {
                this.ProviderID = ProviderID;
            }
        }

        /**
         * Not Serializable, unlike ShopCartProduct and Coupon, so an Address cannot be passed
         * through plain Java serialization.
         */
        public static class Address {
            private String ProvinceName;
            private int ProvinceID;
            private String CityName;
            private int CityID;
            private String CityZoneName;
            private int CityZoneID;
            /**
             * A String field named like its enclosing class and like the List field in Data;
             * inside this class, Address in an expression means this field.
             */
            private String Address;
            /**
             * Zip and Telephone3 are typed Object, so their getters return whatever was stored; a
             * caller casting the result to a specific type gets ClassCastException if the stored
             * value is of another type.
             */
            private Object Zip;
            private Object Telephone3;
            private String Mobile;
            /**
             * Nothing keeps this unique across the Data address list; several entries, or none,
             * may carry the same IsDefault value.
             */
            private int IsDefault;
            /**
             * Held as a String, while the province, city and zone ids are ints, so ids of the two
             * kinds cannot be compared without conversion.
             */
            private String ContactorID;
            private String TrueName;

            public String getIDCard() {
                return IDCard;
            }

            public void setIDCard(String IDCard) {
                this.IDCard = IDCard;
            }

            private String IDCard;

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String TrueName) {
                this.TrueName = TrueName;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public int getProvinceID() {
                return ProvinceID;
            }

            public void setProvinceID(int ProvinceID) {
                this.ProvinceID = ProvinceID;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getCityID() {
                return CityID;
            }

            public void setCityID(int CityID) {
                this.CityID = CityID;
            }

            public String getCityZoneName() {
                return CityZoneName;
            }

            public void setCityZoneName(String CityZoneName) {
                this.CityZoneName = CityZoneName;
            }

            public int getCityZoneID() {
                return CityZoneID;
            }

            public void setCityZoneID(int CityZoneID) {
                this.CityZoneID = CityZoneID;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public Object getZip() {
                return Zip;
            }

            public void setZip(Object Zip) {
                this.Zip = Zip;
            }

            public Object getTelephone3() {
                return Telephone3;
            }

            public void setTelephone3(Object Telephone3) {
                this.Telephone3 = Telephone3;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(int IsDefault) {
                this.IsDefault = IsDefault;
            }

            public String getContactorID() {
                return ContactorID;
            }

            public void setContactorID(String ContactorID) {
                this.ContactorID = ContactorID;
            }
        }

        /**
         * Holds one payment option; inside this class the int field PayType shares the class's
         * name, and getPayType returns that int.
         */
        public static class PayType {
            private int PayType;
            private String PayMentName;
            private int PayTypeId;
            /**
             * No rule here keeps IsCheck set on just one entry of the Data payment list; each
             * entry holds its own value.
             */
            private int IsCheck;

            public int getPayTypeId() {
                return PayTypeId;
            }

            public void setPayTypeId(int PayTypeId) {
                this.PayTypeId = PayTypeId;
            }

            public String getPayMentName() {
                return PayMentName;
            }

            public void setPayMentName(String PayMentName) {
                this.PayMentName = PayMentName;
            }

            public int getPayType() {
                return PayType;
            }

            public void setPayType(int PayType) {
                this.PayType = PayType;
            }

            public int getIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(int IsCheck) {
                this.IsCheck = IsCheck;
            }
        }

        /**
         * Serializable with no serialVersionUID, so, as with ShopCartProduct, changing its fields
         * changes the computed id and breaks reading of previously serialized coupons.
         */
        public static class Coupon implements Serializable {
            private String Title;
            private double CouponAmount;
            private String Description;
            /**
             * EndDate and BeginDate are kept as text and never parsed here, so any expiry or
             * ordering test needs the caller to parse them first.
             */
            private String EndDate;
            private String BeginDate;
            private String Status;
            private String CouponCode;
            private String GetLimit;
            /**
             * Stored only; no code compares it with any order amount, so whether a coupon applies
             * is decided elsewhere.
             */
            private double OrderAmountLimit;
            /**
             * An int, not a boolean, accepting any value passed to setIsUsed.
             */
            private int IsUsed;
            /**
             * Free text with no check against a list of platforms.
             */
            private String PromotionPlatform;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public double getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(double CouponAmount) {
                this.CouponAmount = CouponAmount;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String CouponCode) {
                this.CouponCode = CouponCode;
            }

            public String getGetLimit() {
                return GetLimit;
            }

            public void setGetLimit(String GetLimit) {
                this.GetLimit = GetLimit;
            }

            public double getOrderAmountLimit() {
                return OrderAmountLimit;
            }

            public void setOrderAmountLimit(double OrderAmountLimit) {
                this.OrderAmountLimit = OrderAmountLimit;
            }

            public int getIsUsed() {
                return IsUsed;
            }

            public void setIsUsed(int IsUsed) {
                this.IsUsed = IsUsed;
            }

            public String getPromotionPlatform() {
                return PromotionPlatform;
            }

            public void setPromotionPlatform(String PromotionPlatform) {
                this.PromotionPlatform = PromotionPlatform;
            }
        }
    }
}
