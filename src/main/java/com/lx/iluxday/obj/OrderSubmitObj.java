/*
 * Holds four String values for a submitted order: two order identifiers, a payment amount and a
 * time. It is not Serializable, the amount and time are not parsed, and each field is null until
 * it is set.
 */
package com.lx.iluxday.obj;

public class OrderSubmitObj {
	public String OrdersID;
	public String OrdersCode;
	public String PayAmount;
	public String IndateTime;
	public String getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(String ordersID) {
		OrdersID = ordersID;
	}
	public String getOrdersCode() {
		return OrdersCode;
	}
	public void setOrdersCode(String ordersCode) {
		OrdersCode = ordersCode;
	}
	public String getPayAmount() {
		return PayAmount;
	}
	public void setPayAmount(String payAmount) {
		PayAmount = payAmount;
	}
	public String getIndateTime() {
		return IndateTime;
	}
	public void setIndateTime(String indateTime) {
		IndateTime = indateTime;
	}
	

}
