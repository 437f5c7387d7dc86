/*
 * Holds one invitation-order row as six public String fields, each with a getter and setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 邀请订单显示订单详情obj
 * 
 * @ClassName: InviterUseListObj
 * 
 */
public class InviterUseListObj implements Serializable {

	/**
	 * Fixed serialization version; changing it stops rows serialized earlier from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 1L;

	public String CustomerID;
	public String OrdersCode;
	/**
	 * InviterLevel, InviterAmount and CustomerCount are text, so numeric sorting or sums need
	 * parsing; e.g. sorting "10" and "9" as strings puts "10" first.
	 */
	public String InviterLevel;
	public String InviterAmount;
	public String CustomerCount;
	/**
	 * InviterDate is unparsed text as well.
	 */
	public String InviterDate;

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getOrdersCode() {
		return OrdersCode;
	}

	public void setOrdersCode(String ordersCode) {
		OrdersCode = ordersCode;
	}

	public String getInviterLevel() {
		return InviterLevel;
	}

	public void setInviterLevel(String inviterLevel) {
		InviterLevel = inviterLevel;
	}

	public String getInviterAmount() {
		return InviterAmount;
	}

	public void setInviterAmount(String inviterAmount) {
		InviterAmount = inviterAmount;
	}

	public String getCustomerCount() {
		return CustomerCount;
	}

	public void setCustomerCount(String customerCount) {
		CustomerCount = customerCount;
	}

	public String getInviterDate() {
		return InviterDate;
	}

	public void setInviterDate(String inviterDate) {
		InviterDate = inviterDate;
	}

}
