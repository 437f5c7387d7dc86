/*
 * Holds one gift-card activation record as five public String fields, each mirrored by a getter
 * and setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ActivationListObj implements Serializable {

	/**
	 * Fixed serialization version; changing it stops instances serialized earlier from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	public String CustomerID;
	public String CardCode;
	public String Amount;
	/**
	 * ActivationDate and EndDate are unparsed strings, so any date comparison needs the caller to
	 * parse them first.
	 */
	public String ActivationDate;
	public String EndDate;

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getCardCode() {
		return CardCode;
	}

	public void setCardCode(String cardCode) {
		CardCode = cardCode;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getActivationDate() {
		return ActivationDate;
	}

	public void setActivationDate(String activationDate) {
		ActivationDate = activationDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

}
