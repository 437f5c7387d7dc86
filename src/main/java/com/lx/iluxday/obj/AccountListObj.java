/*
 * Holds one account-list record as five public String fields, each also reachable through a
 * matching getter and setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class AccountListObj implements Serializable {

	/**
	 * Fixed serialization version; changing it stops instances serialized earlier from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	public String Serialnumber;
	public String CreateDate;
	public String Amount;
	/**
	 * Amount and OperType stay raw strings, so no numeric parsing or validation happens here and
	 * callers must convert them themselves.
	 */
	public String OperType;
	public String CustomerID;

	public String getSerialnumber() {
		return Serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		Serialnumber = serialnumber;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getOperType() {
		return OperType;
	}

	public void setOperType(String operType) {
		OperType = operType;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

}
