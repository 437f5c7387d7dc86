/*
 * Holds one coupon's amount, code and title; unlike MyYouhuiListObj, the amount here is an int
 * rather than text.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A coupon offered on the order confirmation page.
 */
public class CouponObjs implements Serializable {

	private static final long serialVersionUID = 1L;

	public int CouponAmount;
	public String CouponCode;
	public String Title;

	public int getCouponAmount() {
		return CouponAmount;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public String getTitle() {
		return Title;
	}

}
