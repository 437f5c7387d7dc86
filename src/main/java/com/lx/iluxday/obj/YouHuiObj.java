/*
 * Wraps the coupon list of a reply; getCouponList returns the stored list itself, or null if
 * absent.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class YouHuiObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<MyYouhuiListObj> CouponList;

	public List<MyYouhuiListObj> getCouponList() {
		return CouponList;
	}

}
