/*
 * Holds the detail of one group-buying offer as a chain of plain beans: the top object carries
 * code, desc and a Data payload, and Data groups one Detail record, a list of image pairs and a
 * list of groups. Every class here, nested ones included, is declared Serializable. No method does
 * more than store or return a field, so values arrive through setters and are read back unchanged,
 * with fields null or zero until set.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime computes one from
 * the class shape; adding, removing or retyping a field changes it, and copies serialized before
 * the change fail to read back with InvalidClassException.
 */
public class RestHomeAttendGroupDetailBean implements Serializable {

    private int code;
    private String desc;
    /**
     * Null until setData is called; getData hands back the same reference, so no getter here
     * checks code first and that test belongs to the caller.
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
     * Groups one Detail, an image list and a group list; the three are independent references and
     * none is created here, so each may be null.
     */
    public static class Data implements Serializable {

        private Detail detail;
        /**
         * The field ImgList shares its name with its element type, which Java permits because type
         * names and field names are kept apart.
         */
        private List<ImgList> ImgList;
        private List<Grouplist> grouplist;

        public Detail getDetail() {
            return detail;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        public List<ImgList> getImgList() {
            return ImgList;
        }

        public void setImgList(List<ImgList> ImgList) {
            this.ImgList = ImgList;
        }

        public List<Grouplist> getGrouplist() {
            return grouplist;
        }

        public void setGrouplist(List<Grouplist> grouplist) {
            this.grouplist = grouplist;
        }

        /**
         * Offer details: prices are doubles, while counts, limits and ids are ints defaulting to
         * 0, and the Is-prefixed fields are ints rather than booleans whose values get no meaning
         * in this class.
         */
        public static class Detail implements Serializable {

            private int GroupShoppingID;
            /**
             * GroupStatus is an int while Status further down is a String; nothing here keeps the
             * two consistent.
             */
            private int GroupStatus;
            private int GroupInventory;

            private String Title;
            private String Spec;
            private String SKU;
            /**
             * No relation among LeaderPrice, MemberPrice, Price and EconomizePrice is computed
             * here; EconomizePrice is stored as given, not derived from the others.
             */
            private double LeaderPrice;
            private double MemberPrice;
            private int MemberLimit;
            private int TimeLimit;
            private int Inventory;
            private int LimitNum;
            private int BuyFrequency;
            private String Description;
            private String ActivityPicture;
            private String Status;
            private int CashBack;
            private int CusLevelID;
            private int CusCateID;
            private int ResourceID;
            /**
             * No check that MinRegisteDay is at most MaxRegisteDay, so a reversed pair is kept as
             * given.
             */
            private int MinRegisteDay;
            private int MaxRegisteDay;
            private int FriendsNum;
            private int IsPaymentOrders;
            private double Price;
            private String Bewrite;
            private int StoreNum;
            private int ProductItemID;
            private int ProductID;
            private double EconomizePrice;
            private String MainUnit;
            private String BusType;
            private String CountryName;
            private int IsCrossBorder;
            /**
             * Typed Object, so any value fits; callers must check its runtime type before casting.
             */
            private Object InDate;

            public String getBusType() {
                return BusType;
            }

            /**
             * The bare assignments in setBusType, setGroupStatus and setGroupInventory reach the
             * fields only because each parameter differs from its field in case; matching the case
             * would make them self-assignments.
             */
            public void setBusType(String busType) {
                BusType = busType;
            }

            public int getGroupStatus() {
                return GroupStatus;
            }

            public void setGroupStatus(int groupStatus) {
                GroupStatus = groupStatus;
            }

            public int getGroupInventory() {
                return GroupInventory;
            }

            public void setGroupInventory(int groupInventory) {
                GroupInventory = groupInventory;
            }

            public int getGroupShoppingID() {
                return GroupShoppingID;
            }

            public void setGroupShoppingID(int GroupShoppingID) {
                this.GroupShoppingID = GroupShoppingID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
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

            public int getMemberLimit() {
                return MemberLimit;
            }

            public void setMemberLimit(int MemberLimit) {
                this.MemberLimit = MemberLimit;
            }

            public int getTimeLimit() {
                return TimeLimit;
            }

            public void setTimeLimit(int TimeLimit) {
                this.TimeLimit = TimeLimit;
            }

            public int getInventory() {
                return Inventory;
            }

            public void setInventory(int Inventory) {
                this.Inventory = Inventory;
            }

            public int getLimitNum() {
                return LimitNum;
            }

            public void setLimitNum(int LimitNum) {
                this.LimitNum = LimitNum;
            }

            public int getBuyFrequency() {
                return BuyFrequency;
            }

            public void setBuyFrequency(int BuyFrequency) {
                this.BuyFrequency = BuyFrequency;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getActivityPicture() {
                return ActivityPicture;
            }

            public void setActivityPicture(String ActivityPicture) {
                this.ActivityPicture = ActivityPicture;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public int getCashBack() {
                return CashBack;
            }

            public void setCashBack(int CashBack) {
                this.CashBack = CashBack;
            }

            public int getCusLevelID() {
                return CusLevelID;
            }

            public void setCusLevelID(int CusLevelID) {
                this.CusLevelID = CusLevelID;
            }

            public int getCusCateID() {
                return CusCateID;
            }

            public void setCusCateID(int CusCateID) {
                this.CusCateID = CusCateID;
            }

            public int getResourceID() {
                return ResourceID;
            }

            public void setResourceID(int ResourceID) {
                this.ResourceID = ResourceID;
            }

            public int getMinRegisteDay() {
                return MinRegisteDay;
            }

            public void setMinRegisteDay(int MinRegisteDay) {
                this.MinRegisteDay = MinRegisteDay;
            }

            public int getMaxRegisteDay() {
                return MaxRegisteDay;
            }

            public void setMaxRegisteDay(int MaxRegisteDay) {
                this.MaxRegisteDay = MaxRegisteDay;
            }

            public int getFriendsNum() {
                return FriendsNum;
            }

            public void setFriendsNum(int FriendsNum) {
                this.FriendsNum = FriendsNum;
            }

            public int getIsPaymentOrders() {
                return IsPaymentOrders;
            }

            public void setIsPaymentOrders(int IsPaymentOrders) {
                this.IsPaymentOrders = IsPaymentOrders;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * Takes an int that Java widens into the double field, so setPrice(99) leaves
             * getPrice() returning 99.0 and a fractional price cannot pass through this setter.
             */
            public void setPrice(int Price) {
                this.Price = Price;
            }

            public String getBewrite() {
                return Bewrite;
            }

            public void setBewrite(String Bewrite) {
                this.Bewrite = Bewrite;
            }

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int StoreNum) {
                this.StoreNum = StoreNum;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int ProductItemID) {
                this.ProductItemID = ProductItemID;
            }

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public double getEconomizePrice() {
                return EconomizePrice;
            }

            /**
             * Same int-to-double widening as setPrice: setEconomizePrice(15) leaves
             * getEconomizePrice() returning 15.0.
             */
            public void setEconomizePrice(int EconomizePrice) {
                this.EconomizePrice = EconomizePrice;
            }

            public String getMainUnit() {
                return MainUnit;
            }

            public void setMainUnit(String MainUnit) {
                this.MainUnit = MainUnit;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String CountryName) {
                this.CountryName = CountryName;
            }

            public int getIsCrossBorder() {
                return IsCrossBorder;
            }

            public void setIsCrossBorder(int IsCrossBorder) {
                this.IsCrossBorder = IsCrossBorder;
            }

            public Object getInDate() {
                return InDate;
            }

            public void setInDate(Object InDate) {
                this.InDate = InDate;
            }
        }

        /**
         * One image as a small and a large picture string; the two are set separately, so either
         * may be null while the other holds a value.
         */
        public static class ImgList implements Serializable {

            private String SmallPic;
            private String LargePic;

            public String getLargePic() {
                return LargePic;
            }

            public void setLargePic(String LargePic) {
                this.LargePic = LargePic;
            }

            public String getSmallPic() {
                return SmallPic;
            }

            public void setSmallPic(String SmallPic) {
                this.SmallPic = SmallPic;
            }
        }

        /**
         * One group for the offer. GroupShoppingID also appears in Detail, but nothing here links
         * the two values.
         */
        public static class Grouplist implements Serializable {

            private int GroupShoppingID;
            private String NickName;
            private String HeadPic;
            private int TimeLimit;
            /**
             * LogDate and NowDate are kept as text and not parsed here; any arithmetic combining
             * them with TimeLimit is not done in these classes.
             */
            private String LogDate;
            private String NowDate;
            private int PeopleNum;
            /**
             * An int rather than a boolean; this class assigns no meaning to its values, so
             * callers interpret them.
             */
            private int IsLeader;
            private int GroupCodeID;

            public int getGroupShoppingID() {
                return GroupShoppingID;
            }

            public void setGroupShoppingID(int GroupShoppingID) {
                this.GroupShoppingID = GroupShoppingID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public int getTimeLimit() {
                return TimeLimit;
            }

            public void setTimeLimit(int TimeLimit) {
                this.TimeLimit = TimeLimit;
            }

            public String getLogDate() {
                return LogDate;
            }

            public void setLogDate(String LogDate) {
                this.LogDate = LogDate;
            }

            public String getNowDate() {
                return NowDate;
            }

            public void setNowDate(String NowDate) {
                this.NowDate = NowDate;
            }

            public int getPeopleNum() {
                return PeopleNum;
            }

            public void setPeopleNum(int PeopleNum) {
                this.PeopleNum = PeopleNum;
            }

            public int getIsLeader() {
                return IsLeader;
            }

            public void setIsLeader(int IsLeader) {
                this.IsLeader = IsLeader;
            }

            public int getGroupCodeID() {
                return GroupCodeID;
            }

            public void setGroupCodeID(int GroupCodeID) {
                this.GroupCodeID = GroupCodeID;
            }
        }
    }
}
