/*
 * Holds one gift-card usage record: the amount, the order code it was used on, and when and how it
 * was used. Every field, including the amount and the date, is a string.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One use of a gift card.
 */
public class GiftListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Amount;
	public String OrdersCode;
	public String UseDate;
	public String UseType;

	public String getAmount() {
		return Amount;
	}

	public String getOrdersCode() {
		return OrdersCode;
	}

	public String getUseDate() {
		return UseDate;
	}

	public String getUseType() {
		return UseType;
	}

}
