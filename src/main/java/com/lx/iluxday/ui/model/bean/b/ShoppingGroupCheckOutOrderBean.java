/*
 * Holds an order-checkout reply as plain data: a numeric code, a description and a nested Data
 * object that gathers delivery addresses, payment choices, money amounts, one product, one
 * shipping option, an invoice value and a remark. Nothing here computes or validates, and each
 * accessor only reads or writes its own field. Any agreement between values, such as the amounts
 * against the product's prices, rests on whoever fills the object. Unset int and double fields
 * read 0, an unset boolean reads false, and unset object and list fields read null, so callers
 * must check data and each part before walking down.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class ShoppingGroupCheckOutOrderBean {


    /**
     * code : 0
     * desc :
     */

    private int code;
    private String desc;
    /**
     * Null until setData is called, and every nested value below is reached through it, so
     * getData() must be checked before any chained call such as getData().getAmount().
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
     * Static nested, so it can be created without an outer instance. Its fields share names with
     * the types they hold (PayType, Amount, ProductInfo, ShipType). Inside Data, such a bare name
     * in an expression means the field, because Java lets a variable obscure a type of the same
     * name, so code added here that needs the type in an expression must qualify it, as in
     * Data.Amount.
     */
    public static class Data {
        /**
         * Its elements are AddressBean objects, a type outside this file, not the nested Address
         * class declared below; code that fills or reads this list must use AddressBean.
         */
        private List<AddressBean> Address;
        /**
         * PayType : 5
         * IsCheck : 1
         * PayTypeId : 15
         * PayMentName : 余额支付
         */

        private List<PayType> PayType;
        /**
         * Unlike its neighbours it has no private modifier, so classes in the same package can
         * read and write it directly without the accessors; it is an int, not a boolean, and reads
         * 0 until set.
         */
        int IsRealName;
        /**
         * Its ShippingPrice is a separate field from ShipType's ShippingPrice; no code here copies
         * one to the other or checks that they match.
         */
        private Amount Amount;
        /**
         * ProductItemID : 1
         * StoreNum : 99
         * ProductCode : ZYM-CB29
         * LeaderPrice : 400.0
         * LimitNum : 1
         * Weight : 1.0
         * ProductID : 576
         * MemberPrice : 400.0
         * BusType : NormalProduct
         * WarehouseName : 分仓
         */

        private ProductInfo ProductInfo;
        /**
         * ShipTypeId : 4
         * ShipTypeName : 自提
         * ShippingPrice : 0.0
         */

        private ShipType ShipType;
        /**
         * Typed as Object, so it accepts any value; a caller must test its runtime type before
         * casting, and it is null when unset.
         */
        private Object Invoice;
        private String Remark;

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int isRealName) {
            IsRealName = isRealName;
        }

        public ProductInfo getProductInfo() {
            return ProductInfo;
        }

        public void setProductInfo(ProductInfo ProductInfo) {
            this.ProductInfo = ProductInfo;
        }

        public ShipType getShipType() {
            return ShipType;
        }

        public void setShipType(ShipType ShipType) {
            this.ShipType = ShipType;
        }

        public Object getInvoice() {
            return Invoice;
        }

        public void setInvoice(Object Invoice) {
            this.Invoice = Invoice;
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

        public void setAmount(Amount Amount) {
            this.Amount = Amount;
        }

        public List<AddressBean> getAddress() {
            return Address;
        }

        public void setAddress(List<AddressBean> Address) {
            this.Address = Address;
        }

        public List<PayType> getPayType() {
            return PayType;
        }

        public void setPayType(List<PayType> PayType) {
            this.PayType = PayType;
        }

        /**
         * One payment option: PayType and PayTypeId are two distinct ints (5 and 15 in the
         * sample), PayMentName is the text to show, and IsCheck is an int flag (1 in the sample),
         * not a boolean. Nothing here limits how many entries of the list carry IsCheck 1.
         */
        public static class PayType {
            /**
             * Same name as its class; inside PayType the bare name PayType in an expression means
             * this int field.
             */
            private int PayType;
            private int IsCheck;
            private int PayTypeId;
            private String PayMentName;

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
         * A contact and region record in which province, city and zone each come as an id plus a
         * name, and nothing here checks that an id and its name agree. Telephone3 and Zip are
         * typed Object, so they take any value and need a type test before use.
         */
        public static class Address {
            private int CityID;
            private Object Telephone3;
            private String Mobile;
            private String Address;
            private int ContactorID;
            private String CityZoneName;
            private int CityZoneID;
            private String CityName;
            private String TrueName;
            /**
             * An int flag, not a boolean; nothing here limits how many addresses in one list carry
             * it.
             */
            private int IsDefault;
            private String ProvinceName;
            private int ProvinceID;
            private Object Zip;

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

            /**
             * The parameter is lower-case address, so the plain assignment writes the field
             * Address, which shares its name with the class it sits in.
             */
            public void setAddress(String address) {
                Address = address;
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

            public int getContactorID() {
                return ContactorID;
            }

            public void setContactorID(int ContactorID) {
                this.ContactorID = ContactorID;
            }
        }

        /**
         * Six independent doubles. PaymentAmount is stored as received and is not derived here
         * from ShoppingAmount, ShippingPrice, Discount, UsAccountPay or UsGiftCard, so changing
         * one of those through its setter leaves PaymentAmount as it was.
         */
        public static class Amount {
            private double Discount;
            private double PaymentAmount;
            private double ShippingPrice;
            private double ShoppingAmount;
            private double UsAccountPay;
            private double UsGiftCard;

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
         * One chosen shipping option (sample: ShipTypeId 4, ShippingPrice 0.0); the id and the
         * name are not checked against each other.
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
         * A single product with two prices, LeaderPrice and MemberPrice (both 400.0 in the
         * sample), a stock count StoreNum (99) and a per-order LimitNum (1). No code here compares
         * a quantity against StoreNum or LimitNum or chooses which price applies.
         */
        public static class ProductInfo {
            private int ProductItemID;
            /**
             * ImageUrl, ProductName and Spec have no entry in the sample above, so an object
             * filled only with those keys leaves them null.
             */
            private String ImageUrl;
            private int StoreNum;
            private String ProductCode;
            private double LeaderPrice;
            private int LimitNum;
            /**
             * A double; the sample gives 1.0 and no unit is stated here.
             */
            private double Weight;
            private int ProductID;
            private double MemberPrice;
            private String ProductName;
            private String BusType;
            private String WarehouseName;
            private String Spec;

            /**
             * Named with the is-prefix used for boolean accessors, so bean-style tools see a
             * property called hasHead; the field is lower-case, is absent from the sample and
             * reads false until set.
             */
            public boolean isHasHead() {
                return hasHead;
            }

            public void setHasHead(boolean hasHead) {
                this.hasHead = hasHead;
            }

            private boolean hasHead;

            public String getWarehouseName() {
                return WarehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                WarehouseName = warehouseName;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String spec) {
                Spec = spec;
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

            public double getLeaderPrice() {
                return LeaderPrice;
            }

            public void setLeaderPrice(double LeaderPrice) {
                this.LeaderPrice = LeaderPrice;
            }

            public double getMemberPrice() {
                return MemberPrice;
            }

            public void setMemberPrice(double MemberPrice) {
                this.MemberPrice = MemberPrice;
            }

            public int getLimitNum() {
                return LimitNum;
            }

            public void setLimitNum(int LimitNum) {
                this.LimitNum = LimitNum;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int ProductItemID) {
                this.ProductItemID = ProductItemID;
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

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int StoreNum) {
                this.StoreNum = StoreNum;
            }

            public double getWeight() {
                return Weight;
            }

            public void setWeight(double Weight) {
                this.Weight = Weight;
            }

            /**
             * BusType is a free string (sample NormalProduct), not an enum, so any value is
             * accepted and a comparison must match its exact spelling and case.
             */
            public String getBusType() {
                return BusType;
            }

            public void setBusType(String BusType) {
                this.BusType = BusType;
            }
        }
    }
}
