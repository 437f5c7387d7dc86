/*
 * Holds one gift-card record as private fields reached only through getter and setter pairs, and
 * can be serialized whole. The numeric fields are primitives, so an unset value reads as 0 rather
 * than null, while useDate stays null until it is set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class MyGiftCardObj implements Serializable {

	private static final long serialVersionUID = 1L;
	private String useDate;
	/**
	 * Kept as a double, unlike the String amounts in the other records here, so most decimal
	 * fractions are held only approximately.
	 */
	private double Amount;
	private int useType;
	private int CustomerID;
	private int OrdersID;
	private int Resheet;
	public String getUseDate() {
		return useDate;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	public int getUseType() {
		return useType;
	}
	public void setUseType(int useType) {
		this.useType = useType;
	}
	public int getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(int customerID) {
		CustomerID = customerID;
	}
	public int getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(int ordersID) {
		OrdersID = ordersID;
	}
	public int getResheet() {
		return Resheet;
	}
	public void setResheet(int resheet) {
		Resheet = resheet;
	}
	
	

}
