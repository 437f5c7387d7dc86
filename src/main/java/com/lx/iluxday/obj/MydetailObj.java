/*
 * Carries one record of five text values, with each private field declared just before its getter
 * and setter. Every value is a String, Amount and CustomerID included, so any arithmetic or
 * comparison needs the caller to parse it, and an unset field reads as null.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class MydetailObj implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Serialnumber;

	public String getSerialnumber() {
		return Serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		Serialnumber = serialnumber;
	}

	private String CreateDate;

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	private String Amount;

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	private String OperType;

	public String getOperType() {
		return OperType;
	}

	public void setOperType(String operType) {
		OperType = operType;
	}

	private String CustomerID;

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

}
