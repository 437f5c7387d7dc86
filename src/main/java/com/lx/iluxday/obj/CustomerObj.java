/*
 * Holds a customer's account data as strings: identity, contact details, referral code, balance,
 * points, rank, gift-card balance and coupon count, plus an avatar and an InvalidDay value.
 * Amounts and counts stay as text with no parsing or formatting, so callers convert them
 * themselves.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class CustomerObj implements Serializable {
	/**
	 * A fixed serial ID keeps serialized copies readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户头像 */
	public String HeadPic;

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
	/**
	 * Unlike the other fields this one is private, so it is reachable only through getInvalidDay
	 * and setInvalidDay.
	 */
	private String InvalidDay;

	public String getHeadPic() {
		return HeadPic;
	}

	public void setHeadPic(String headPic) {
		HeadPic = headPic;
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
	 * Returns the balance text as stored; compare AmountObj, whose getters reformat amounts to two
	 * decimals.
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

	public String getRank() {
		return Rank;
	}

	public void setRank(String rank) {
		Rank = rank;
	}

	/**
	 * The gift-card balance is kept separate from AccAmount; no total of the two is computed here.
	 */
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

	public String getInvalidDay() {
		return InvalidDay;
	}

	public void setInvalidDay(String invalidDay) {
		InvalidDay = invalidDay;
	}

}
