/*
 * Holds one row of the user's coupon list: title, description, platform, validity dates, amount
 * and status. All are strings as received and are read through getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One coupon in my coupon list. CouponAmount is text such as "50.00".
 */
public class MyYouhuiListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Title;
	public String Description;
	public String PromotionPlatform;
	public String BeginDate;
	public String EndDate;
	/**
	 * Text, so any arithmetic needs parsing first, e.g. "50.00" to 50.0.
	 */
	public String CouponAmount;
	/**
	 * A raw string; this class gives it no meaning of its own.
	 */
	public String Status;

	public String getTitle() {
		return Title;
	}

	public String getDescription() {
		return Description;
	}

	public String getPromotionPlatform() {
		return PromotionPlatform;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getCouponAmount() {
		return CouponAmount;
	}

	public String getStatus() {
		return Status;
	}

}
