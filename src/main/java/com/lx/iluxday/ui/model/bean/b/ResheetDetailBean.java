/*
 * Holds the details of one re-sheet record as plain mutable objects: an outer envelope with a
 * code, a description and a Data payload, and inside Data the sheet's own fields plus two lists of
 * nested item objects. Nothing here does any work beyond storing and returning values, so every
 * rule about meaning, ranges or consistency has to be kept by the code that fills or reads these
 * objects. Each accessor pair reads or writes one field directly, with no validation, copying or
 * derived values. Unset fields keep Java defaults: 0 for int, false for boolean, null for String,
 * List and Object.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Outer envelope. Nothing here ties the value of code to whether data is present, so a reader has
 * to check both rather than assume that a given code means data was set.
 */
public class ResheetDetailBean {

    /**
     * An int with no setter call reads 0, so a code that was never set looks the same as one that
     * was explicitly set to 0.
     */
    private int code;
    private String desc;
    /**
     * Stays null until setData is called, so callers of getData must handle null before reading
     * any nested field.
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

    /**
     * Returns the stored Data reference itself, so changes made through the returned object are
     * seen by every other holder of this bean.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so it can be created and filled without an outer ResheetDetailBean instance. It
     * groups the sheet's header values, contact and address strings, refund values, order
     * references and the two item lists.
     */
    public static class Data {

        /**
         * The same ReSheetID name also appears on each ReSheetProductList and ReSheetPictureList
         * element, but no code here checks that the child values match this one.
         */
        private int ReSheetID;
        private String SheetCode;
        private String LogDate;
        private int UserID;
        /**
         * Amounts in this class are whole ints, so any fractional part cannot be stored; the scale
         * of the number is not set anywhere in this class.
         */
        private int ReAmount;
        /**
         * Unlike most fields here, this name starts lowercase, and its accessors are isIsOver and
         * setIsOver.
         */
        private boolean isOver;
        private String Lianxiren;
        private String Dianhua;
        private String Shouji;
        private String Youbian;
        private String Kuaidi;
        private String Shouhuo;
        private String Waiguan;
        private String Baozhuang;
        private String Miaoshu;
        private int DayCode;
        /**
         * ReStatus and SReStatus are separate fields, as are ReType with SRetype and IsReturnMoney
         * with SIsReturnMoney. Setting one never updates its partner, so the int and String forms
         * can disagree unless the caller sets both.
         */
        private int ReStatus;
        private int ReType;
        private String Fahuo;
        /**
         * ProvinceID, CityID, CityZoneID and StoreInID are Strings while the other ID fields are
         * ints, so they default to null rather than 0.
         */
        private String ProvinceID;
        private String CityID;
        private String CityZoneID;
        private int CustomerID;
        private String StoreInID;
        private int ReturnPayType;
        private int BankID;
        private String ReceiveAcc;
        private int OrdersID;
        private String Subbranch;
        private int FreightFee;
        private int UsGiftAmount;
        private int UsAccAmount;
        /**
         * IsReMoney, IsReturnMoney and IsReturnGoods are ints rather than booleans, and the
         * setters accept any int, not only 0 and 1.
         */
        private int IsReMoney;
        private String Remark;
        private int Type;
        private int IsReturnMoney;
        private String KFremark;
        private int PostOfficeID;
        private String CourierCode;
        private String SReStatus;
        private String SRetype;
        private String SIsReturnMoney;
        private String CompanyName;
        private String ReceiveAddress;
        private String ReceiveName;
        private String ReceiveCellPhone;

        /**
         * A primitive boolean, so an unset value reads false and cannot be told apart from an
         * explicit false.
         */
        private boolean IsCrossBorder;
        private String OrdersCode;
        private String RefundDescription;
        private String PaymentDate;
        private int OrdersStatus;
        /**
         * Typed as Object, so it can hold a value of any shape; readers must check its runtime
         * type before casting.
         */
        private Object OrderList;
        private String AffirmDate;
        private int IsReturnGoods;
        private String ReturnAddress;
        private String ReturnStatus;


        /**
         * Declared apart from the other fields, but it is stored and read through getTrueName and
         * setTrueName in the same way as the rest.
         */
        private String TrueName;

        public int getReSheetID() {
            return ReSheetID;
        }

        public void setReSheetID(int ReSheetID) {
            this.ReSheetID = ReSheetID;
        }

        public String getSheetCode() {
            return SheetCode;
        }

        public void setSheetCode(String SheetCode) {
            this.SheetCode = SheetCode;
        }

        public String getLogDate() {
            return LogDate;
        }

        public void setLogDate(String LogDate) {
            this.LogDate = LogDate;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getReAmount() {
            return ReAmount;
        }

        public void setReAmount(int ReAmount) {
            this.ReAmount = ReAmount;
        }

        /**
         * Under JavaBeans naming, this getter maps to a property named isOver. That is the field's
         * own name, reached through the doubled "is" prefix.
         */
        public boolean isIsOver() {
            return isOver;
        }

        public void setIsOver(boolean isOver) {
            this.isOver = isOver;
        }

        public String getLianxiren() {
            return Lianxiren;
        }

        public void setLianxiren(String Lianxiren) {
            this.Lianxiren = Lianxiren;
        }

        public String getDianhua() {
            return Dianhua;
        }

        public void setDianhua(String Dianhua) {
            this.Dianhua = Dianhua;
        }

        public String getShouji() {
            return Shouji;
        }

        public void setShouji(String Shouji) {
            this.Shouji = Shouji;
        }

        public String getYoubian() {
            return Youbian;
        }

        public void setYoubian(String Youbian) {
            this.Youbian = Youbian;
        }

        public String getKuaidi() {
            return Kuaidi;
        }

        public void setKuaidi(String Kuaidi) {
            this.Kuaidi = Kuaidi;
        }

        public String getShouhuo() {
            return Shouhuo;
        }

        public void setShouhuo(String Shouhuo) {
            this.Shouhuo = Shouhuo;
        }

        public String getWaiguan() {
            return Waiguan;
        }

        public void setWaiguan(String Waiguan) {
            this.Waiguan = Waiguan;
        }

        public String getBaozhuang() {
            return Baozhuang;
        }

        public void setBaozhuang(String Baozhuang) {
            this.Baozhuang = Baozhuang;
        }

        public String getMiaoshu() {
            return Miaoshu;
        }

        public void setMiaoshu(String Miaoshu) {
            this.Miaoshu = Miaoshu;
        }

        public int getDayCode() {
            return DayCode;
        }

        public void setDayCode(int DayCode) {
            this.DayCode = DayCode;
        }

        public int getReStatus() {
            return ReStatus;
        }

        public void setReStatus(int ReStatus) {
            this.ReStatus = ReStatus;
        }

        public int getReType() {
            return ReType;
        }

        public void setReType(int ReType) {
            this.ReType = ReType;
        }

        public String getFahuo() {
            return Fahuo;
        }

        public void setFahuo(String Fahuo) {
            this.Fahuo = Fahuo;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCityZoneID() {
            return CityZoneID;
        }

        public void setCityZoneID(String CityZoneID) {
            this.CityZoneID = CityZoneID;
        }

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getStoreInID() {
            return StoreInID;
        }

        public void setStoreInID(String StoreInID) {
            this.StoreInID = StoreInID;
        }

        public int getReturnPayType() {
            return ReturnPayType;
        }

        public void setReturnPayType(int ReturnPayType) {
            this.ReturnPayType = ReturnPayType;
        }

        public int getBankID() {
            return BankID;
        }

        public void setBankID(int BankID) {
            this.BankID = BankID;
        }

        public String getReceiveAcc() {
            return ReceiveAcc;
        }

        public void setReceiveAcc(String ReceiveAcc) {
            this.ReceiveAcc = ReceiveAcc;
        }

        public int getOrdersID() {
            return OrdersID;
        }

        public void setOrdersID(int OrdersID) {
            this.OrdersID = OrdersID;
        }

        public int getFreightFee() {
            return FreightFee;
        }

        public void setFreightFee(int FreightFee) {
            this.FreightFee = FreightFee;
        }

        public String getSubbranch() {
            return Subbranch;
        }

        public void setSubbranch(String Subbranch) {
            this.Subbranch = Subbranch;
        }

        public int getUsGiftAmount() {
            return UsGiftAmount;
        }

        public void setUsGiftAmount(int UsGiftAmount) {
            this.UsGiftAmount = UsGiftAmount;
        }

        public int getUsAccAmount() {
            return UsAccAmount;
        }

        public void setUsAccAmount(int UsAccAmount) {
            this.UsAccAmount = UsAccAmount;
        }

        public int getIsReMoney() {
            return IsReMoney;
        }

        public void setIsReMoney(int IsReMoney) {
            this.IsReMoney = IsReMoney;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getIsReturnMoney() {
            return IsReturnMoney;
        }

        public void setIsReturnMoney(int IsReturnMoney) {
            this.IsReturnMoney = IsReturnMoney;
        }

        public String getKFremark() {
            return KFremark;
        }

        public void setKFremark(String KFremark) {
            this.KFremark = KFremark;
        }

        public int getPostOfficeID() {
            return PostOfficeID;
        }

        public void setPostOfficeID(int PostOfficeID) {
            this.PostOfficeID = PostOfficeID;
        }

        public String getCourierCode() {
            return CourierCode;
        }

        public void setCourierCode(String CourierCode) {
            this.CourierCode = CourierCode;
        }

        /**
         * Under JavaBeans decapitalization, a name whose first two letters are uppercase keeps its
         * case. So this getter maps to the property SReStatus, and getKFremark and getSKU behave
         * the same way, while getReSheetID maps to reSheetID.
         */
        public String getSReStatus() {
            return SReStatus;
        }

        public void setSReStatus(String SReStatus) {
            this.SReStatus = SReStatus;
        }

        public String getSRetype() {
            return SRetype;
        }

        public void setSRetype(String SRetype) {
            this.SRetype = SRetype;
        }

        public String getSIsReturnMoney() {
            return SIsReturnMoney;
        }

        public void setSIsReturnMoney(String SIsReturnMoney) {
            this.SIsReturnMoney = SIsReturnMoney;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        public void setReceiveAddress(String ReceiveAddress) {
            this.ReceiveAddress = ReceiveAddress;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getReceiveCellPhone() {
            return ReceiveCellPhone;
        }

        public void setReceiveCellPhone(String ReceiveCellPhone) {
            this.ReceiveCellPhone = ReceiveCellPhone;
        }

        public String getOrdersCode() {
            return OrdersCode;
        }

        public void setOrdersCode(String OrdersCode) {
            this.OrdersCode = OrdersCode;
        }

        public boolean isIsCrossBorder() {
            return IsCrossBorder;
        }

        public void setIsCrossBorder(boolean IsCrossBorder) {
            this.IsCrossBorder = IsCrossBorder;
        }

        public String getRefundDescription() {
            return RefundDescription;
        }

        public void setRefundDescription(String RefundDescription) {
            this.RefundDescription = RefundDescription;
        }

        public String getReceiveName() {
            return ReceiveName;
        }

        public void setReceiveName(String ReceiveName) {
            this.ReceiveName = ReceiveName;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String PaymentDate) {
            this.PaymentDate = PaymentDate;
        }

        public int getOrdersStatus() {
            return OrdersStatus;
        }

        public void setOrdersStatus(int OrdersStatus) {
            this.OrdersStatus = OrdersStatus;
        }

        /**
         * Returns whatever object was last stored, or null, with no conversion, so the cast is
         * left to the caller.
         */
        public Object getOrderList() {
            return OrderList;
        }

        public void setOrderList(Object OrderList) {
            this.OrderList = OrderList;
        }

        public String getAffirmDate() {
            return AffirmDate;
        }

        public void setAffirmDate(String AffirmDate) {
            this.AffirmDate = AffirmDate;
        }

        public int getIsReturnGoods() {
            return IsReturnGoods;
        }

        public void setIsReturnGoods(int IsReturnGoods) {
            this.IsReturnGoods = IsReturnGoods;
        }

        public String getReturnAddress() {
            return ReturnAddress;
        }

        public void setReturnAddress(String ReturnAddress) {
            this.ReturnAddress = ReturnAddress;
        }

        public String getReturnStatus() {
            return ReturnStatus;
        }

        public void setReturnStatus(String ReturnStatus) {
            this.ReturnStatus = ReturnStatus;
        }

        /**
         * Each of these fields shares its name with a nested class below. In type positions such
         * as List<ReSheetProductList>, Java resolves the name to the class, and in expressions
         * such as this.ReSheetProductList, it resolves to the field.
         */
        private List<ReSheetProductList> ReSheetProductList;

        private List<ReSheetPictureList> ReSheetPictureList;

        /**
         * Returns the stored list reference itself, or null if the list was never set. Adding to
         * or removing from the returned list changes the list this bean holds.
         */
        public List<ReSheetProductList> getReSheetProductList() {
            return ReSheetProductList;
        }

        public void setReSheetProductList(List<ReSheetProductList> ReSheetProductList) {
            this.ReSheetProductList = ReSheetProductList;
        }

        public List<ReSheetPictureList> getReSheetPictureList() {
            return ReSheetPictureList;
        }

        public void setReSheetPictureList(List<ReSheetPictureList> ReSheetPictureList) {
            this.ReSheetPictureList = ReSheetPictureList;
        }

        /**
         * One item on the sheet. Each element carries its own ReSheetID and ReAmount, separate
         * from the fields of the same name on Data.
         */
        public static class ReSheetProductList {
            private int ReSheetProductID;
            private int ReSheetID;
            private int OrdersProductID;
            /**
             * Pic1, Pic2, Pic3 and Picture are four independent Strings. Any of them may be null,
             * and nothing orders them or requires that one be filled before another.
             */
            private String Pic1;
            private String Pic2;
            private String Pic3;
            /**
             * No code here derives ReAmount from ReNum and Price. For example, after setReNum(2)
             * and setPrice(50), getReAmount still returns 0 unless setReAmount was called. The
             * item values are also not summed into Data's ReAmount.
             */
            private int ReNum;
            private int ReAmount;
            private String ProductName;
            private String Picture;
            private String MainUnit;
            private String SKU;
            private int ProductID;
            private String Spec;
            private int Price;

            public int getReSheetProductID() {
                return ReSheetProductID;
            }

            public void setReSheetProductID(int ReSheetProductID) {
                this.ReSheetProductID = ReSheetProductID;
            }

            public int getReSheetID() {
                return ReSheetID;
            }

            public void setReSheetID(int ReSheetID) {
                this.ReSheetID = ReSheetID;
            }

            public int getOrdersProductID() {
                return OrdersProductID;
            }

            public void setOrdersProductID(int OrdersProductID) {
                this.OrdersProductID = OrdersProductID;
            }

            public String getPic1() {
                return Pic1;
            }

            public void setPic1(String Pic1) {
                this.Pic1 = Pic1;
            }

            public String getPic2() {
                return Pic2;
            }

            public void setPic2(String Pic2) {
                this.Pic2 = Pic2;
            }

            public String getPic3() {
                return Pic3;
            }

            public void setPic3(String Pic3) {
                this.Pic3 = Pic3;
            }

            public int getReNum() {
                return ReNum;
            }

            public void setReNum(int ReNum) {
                this.ReNum = ReNum;
            }

            public int getReAmount() {
                return ReAmount;
            }

            public void setReAmount(int ReAmount) {
                this.ReAmount = ReAmount;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String Picture) {
                this.Picture = Picture;
            }

            public String getMainUnit() {
                return MainUnit;
            }

            public void setMainUnit(String MainUnit) {
                this.MainUnit = MainUnit;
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

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }
        }

        /**
         * One picture entry on the sheet, holding three image strings and the ReSheetID it was
         * given.
         */
        public static class ReSheetPictureList {
            private int PictureID;
            private int ReSheetID;
            /**
             * SmallPic, LargePic and SourcePic are set separately, so filling one does not fill
             * the others, and each reads null until it is set.
             */
            private String SmallPic;
            private String LargePic;
            private String SourcePic;

            public int getPictureID() {
                return PictureID;
            }

            public void setPictureID(int PictureID) {
                this.PictureID = PictureID;
            }

            public int getReSheetID() {
                return ReSheetID;
            }

            public void setReSheetID(int ReSheetID) {
                this.ReSheetID = ReSheetID;
            }

            public String getSmallPic() {
                return SmallPic;
            }

            public void setSmallPic(String SmallPic) {
                this.SmallPic = SmallPic;
            }

            public String getLargePic() {
                return LargePic;
            }

            public void setLargePic(String LargePic) {
                this.LargePic = LargePic;
            }

            public String getSourcePic() {
                return SourcePic;
            }

            public void setSourcePic(String SourcePic) {
                this.SourcePic = SourcePic;
            }
        }
    }
}
