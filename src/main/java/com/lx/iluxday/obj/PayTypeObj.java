/*
 * Describes one payment option on an order: an ID, a name, a type and a check flag, all strings.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 订单详情的支付类型类
 * 
 */
public class PayTypeObj implements Serializable {
	/**
	 * A fixed serial ID keeps serialization stable.
	 */
	private static final long serialVersionUID = 1L;

	public String PayTypeId;

	public String PayMentName;
	/** 支付类型 */
	public String PayType;

	/**
	 * IsCheck is text, so callers compare it as a string rather than as a boolean.
	 */
	public String IsCheck;

	public String getPayTypeId() {
		return PayTypeId;
	}

	public void setPayTypeId(String payTypeId) {
		PayTypeId = payTypeId;
	}

	public String getPayMentName() {
		return PayMentName;
	}

	public void setPayMentName(String payMentName) {
		PayMentName = payMentName;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(String isCheck) {
		IsCheck = isCheck;
	}

}
