/*
 * Holds a customer's full profile: the same account fields as CustomerObj, plus registration time,
 * sex, birthday, image URL, zone, street address, vocation ID, customer type and a
 * phone-verification flag. Every value except the verification flag is a public String that is
 * stored and returned unchanged.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class PersonalObj implements Serializable {
	/**
	 * A fixed serial ID keeps serialized profiles readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 是否验证绑定过手机 */
	private int IsValidatePhone;
	/** 注册时间 */
	public String LogDate;
	/** 用户头像 */
	public String HeadPic;
	/** 性别 */
	public String Sex;
	/** 生日 */
	public String BirthDay;
	/** 头像图片地址 */
	public String ImgUrl;
	/** 所在区 */
	public String CityZoneID;
	/** 详细地址 */
	public String Address;
	/** 职业 */
	public String VocationID;
	/** 客户ID */
	public String CustomerID;
	/** 真实名字 */
	public String TrueName;
	/** 昵称 */
	public String NickName;
	/** 用户名 */
	public String UserName;
	/** 手机号码 */
	public String ComMobile;
	/** 邮箱 */
	public String Email;
	/** 推荐码 */
	public String Code;
	/** 余额 */
	public String AccAmount;
	/** 积分 */
	public String Point;
	/** 用户等级 */
	public String Rank;
	/** 礼品卡余额 */
	public String GiftNCardAmount;
	/** 优惠券数 */
	public String CouponCount;
	/** 客户类型 */
	public String Type;

	/**
	 * IsValidatePhone is a private int, reachable only through these accessors, and it reads 0
	 * when never set.
	 */
	public int getIsValidatePhone() {
		return IsValidatePhone;
	}

	/**
	 * Any int is stored; no range or allowed values are enforced here.
	 */
	public void setIsValidatePhone(int isValidatePhone) {
		IsValidatePhone = isValidatePhone;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getLogDate() {
		return LogDate;
	}

	public void setLogDate(String logDate) {
		LogDate = logDate;
	}

	public String getBirthDay() {
		return BirthDay;
	}

	public void setBirthDay(String birthDay) {
		BirthDay = birthDay;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	/**
	 * Only the zone ID is kept; unlike AddressObj, there are no province or city fields or names.
	 */
	public String getCityZoneID() {
		return CityZoneID;
	}

	public void setCityZoneID(String cityZoneID) {
		CityZoneID = cityZoneID;
	}

	/**
	 * Address is a single String here, whereas OrderDetailsObj holds its address as a structured
	 * AddressObj.
	 */
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getVocationID() {
		return VocationID;
	}

	public void setVocationID(String vocationID) {
		VocationID = vocationID;
	}

	/**
	 * HeadPic and ImgUrl are separate fields, and neither accessor falls back to the other.
	 */
	public String getHeadPic() {
		return HeadPic;
	}

	public void setHeadPic(String headPic) {
		HeadPic = headPic;
	}

	/**
	 * Type is opaque text, and this class gives it no meaning.
	 */
	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getComMobile() {
		return ComMobile;
	}

	public void setComMobile(String comMobile) {
		ComMobile = comMobile;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * Balance, points, gift-card balance and coupon count stay as text, so parse them before doing
	 * arithmetic.
	 */
	public String getAccAmount() {
		return AccAmount;
	}

	public void setAccAmount(String accAmount) {
		AccAmount = accAmount;
	}

	public String getPoint() {
		return Point;
	}

	public void setPoint(String point) {
		Point = point;
	}

	/**
	 * Rank is returned as stored, with no mapping to levels.
	 */
	public String getRank() {
		return Rank;
	}

	public void setRank(String rank) {
		Rank = rank;
	}

	public String getGiftNCardAmount() {
		return GiftNCardAmount;
	}

	public void setGiftNCardAmount(String giftNCardAmount) {
		GiftNCardAmount = giftNCardAmount;
	}

	public String getCouponCount() {
		return CouponCount;
	}

	public void setCouponCount(String couponCount) {
		CouponCount = couponCount;
	}

}
