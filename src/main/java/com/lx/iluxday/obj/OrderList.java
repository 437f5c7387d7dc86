/*
 * Describes one row of an order listing that combines order, payment, product and group values,
 * and can be serialized. The String fields are public, while the five int fields have package
 * access and are reached from other packages only through their getters and setters. Amounts,
 * prices and counts are kept as text, so callers parse them. The ints read as 0 until set and the
 * Strings as null.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class OrderList implements Serializable{
	private static final long serialVersionUID = 1L;
	public String OrdersCode;
	public String ReceiveName;
	public String OrdersID;
	/**
	 * PaymentAmount, UnitPrice and TotalNum are Strings, so no rounding or arithmetic happens in
	 * this class.
	 */
	public String PaymentAmount;
	public String PaykindName;
	public String LogDate;
	public String OrdersStatus;
	public String PayStatus;
	public String ProductName;
	public String ProductItemNum;
	public String UnitPrice;
	public String TotalNum;
	public String SmallPic;
	public String Spec;
	/**
	 * These five ints have no access modifier, so code in com.lx.iluxday.obj can read them
	 * directly and all other code goes through the accessors below. As primitives, an unset value
	 * is 0 and looks the same as a real 0.
	 */
	int SOType;
	int GroupStatus;
	int GroupCodeID;
	int IsLeader;
	/**
	 * setMemberLimit stores any int, negatives included, with no bound check.
	 */
	int  MemberLimit;
	
	public int getMemberLimit() {
		return MemberLimit;
	}
	public void setMemberLimit(int memberLimit) {
		MemberLimit = memberLimit;
	}
	public int getIsLeader() {
		return IsLeader;
	}
	public void setIsLeader(int isLeader) {
		IsLeader = isLeader;
	}
	public int getGroupCodeID() {
		return GroupCodeID;
	}
	public void setGroupCodeID(int groupCodeID) {
		GroupCodeID = groupCodeID;
	}
	public int getGroupStatus() {
		return GroupStatus;
	}
	public void setGroupStatus(int groupStatus) {
		GroupStatus = groupStatus;
	}
	public int getSOType() {
		return SOType;
	}
	public void setSOType(int sOType) {
		SOType = sOType;
	}
	public String getSpec() {
		return Spec;
	}
	public void setSpec(String spec) {
		Spec = spec;
	}
	public String getOrdersCode() {
		return OrdersCode;
	}
	public void setOrdersCode(String ordersCode) {
		OrdersCode = ordersCode;
	}
	public String getReceiveName() {
		return ReceiveName;
	}
	public void setReceiveName(String receiveName) {
		ReceiveName = receiveName;
	}
	public String getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(String ordersID) {
		OrdersID = ordersID;
	}
	public String getPaymentAmount() {
		return PaymentAmount;
	}
	public void setPaymentAmount(String paymentAmount) {
		PaymentAmount = paymentAmount;
	}
	public String getPaykindName() {
		return PaykindName;
	}
	public void setPaykindName(String paykindName) {
		PaykindName = paykindName;
	}
	public String getLogDate() {
		return LogDate;
	}
	public void setLogDate(String logDate) {
		LogDate = logDate;
	}
	public String getOrdersStatus() {
		return OrdersStatus;
	}
	public void setOrdersStatus(String ordersStatus) {
		OrdersStatus = ordersStatus;
	}
	public String getPayStatus() {
		return PayStatus;
	}
	public void setPayStatus(String payStatus) {
		PayStatus = payStatus;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProductItemNum() {
		return ProductItemNum;
	}
	public void setProductItemNum(String productItemNum) {
		ProductItemNum = productItemNum;
	}
	public String getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}
	public String getTotalNum() {
		return TotalNum;
	}
	public void setTotalNum(String totalNum) {
		TotalNum = totalNum;
	}
	public String getSmallPic() {
		return SmallPic;
	}
	public void setSmallPic(String smallPic) {
		SmallPic = smallPic;
	}
	
	
	
}
