/*
 * Holds one account-info reply: a numeric code, a description and a nested Data record with the
 * customer's profile, balances and flags. Every accessor reads or writes exactly one field, with
 * no checks or conversions.
 */
package com.lx.iluxday.ui.model.bean.b;

public class AccountInfoBean {

    /**
     * Stays 0 when unset, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    private String desc;
    /**
     * Null until set, so callers must check it before reading any profile field.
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
     * Static nested class, so it can be created and used without an AccountInfoBean instance.
     */
    public static class Data {

        private int CustomerID;
        private String TrueName;
        private String NickName;
        private String UserName;
        /**
         * BirthDay, LogDate and InvalidDay are kept as raw strings. Nothing here parses them or
         * checks their format.
         */
        private String BirthDay;
        private String ComMobile;
        private String Email;
        /**
         * AccAmount and GiftNCardAmount are doubles, so they use binary floating point. Adding 0.1
         * and 0.2, for example, gives 0.30000000000000004, so sums need rounding before display.
         */
        private double AccAmount;
        private int Point;
        private double GiftNCardAmount;
        /**
         * Sex, IsRealName and IsValidatePhone are ints rather than booleans, and this class gives
         * their values no meaning. An unset one reads as 0.
         */
        private int Sex;
        private int CityZoneID;
        private int Rank;
        private String Address;
        private String HeadPic;
        private int Type;
        /**
         * A String, unlike the outer class's int code, so the two getCode methods return different
         * types.
         */
        private String Code;
        private int VocationID;
        private int IsRealName;
        private String LogDate;
        private String ImgUrl;
        /**
         * CouponCount and Point default to 0, which cannot be told apart from a value that was
         * never set.
         */
        private int CouponCount;
        private int IsValidatePhone;
        private String InvalidDay;

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int IsRealName) {
            this.IsRealName = IsRealName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getLogDate() {
            return LogDate;
        }

        public void setLogDate(String LogDate) {
            this.LogDate = LogDate;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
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

        public int getVocationID() {
            return VocationID;
        }

        public void setVocationID(int VocationID) {
            this.VocationID = VocationID;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getComMobile() {
            return ComMobile;
        }

        public void setComMobile(String ComMobile) {
            this.ComMobile = ComMobile;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public double getAccAmount() {
            return AccAmount;
        }

        public void setAccAmount(double AccAmount) {
            this.AccAmount = AccAmount;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public double getGiftNCardAmount() {
            return GiftNCardAmount;
        }

        public void setGiftNCardAmount(double GiftNCardAmount) {
            this.GiftNCardAmount = GiftNCardAmount;
        }

        public int getCouponCount() {
            return CouponCount;
        }

        public void setCouponCount(int CouponCount) {
            this.CouponCount = CouponCount;
        }

        public int getIsValidatePhone() {
            return IsValidatePhone;
        }

        public void setIsValidatePhone(int IsValidatePhone) {
            this.IsValidatePhone = IsValidatePhone;
        }

        public String getInvalidDay() {
            return InvalidDay;
        }

        public void setInvalidDay(String InvalidDay) {
            this.InvalidDay = InvalidDay;
        }
    }
}
