/*
 * Holds a cart summary as eight public string fields, but only the first five have getters and
 * setters, so the last three are read and written directly on the field.
 */
package com.lx.iluxday.obj;

public class ShopCartObj {
	public String ShopCartID;// 购物车id
	public String TempID;
	public String CustomerID;
	/**
	 * Counts and amounts are strings, so any numeric use needs a parse by the caller first.
	 */
	public String ShopCartCount;// 购物车商品数量
	public String SumAmount;// 购物车商品总价格
	public String ShopCartSelectCount;	// 选中商品的数量
	public String ShopCartSelectKJCount;	// 选中商品的跨境数量
	public String SumKJAmount;	// 跨境购物车商品总价格


	public String getShopCartID() {
		return ShopCartID;
	}

	public void setShopCartID(String shopCartID) {
		ShopCartID = shopCartID;
	}

	public String getTempID() {
		return TempID;
	}

	public void setTempID(String tempID) {
		TempID = tempID;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getShopCartCount() {
		return ShopCartCount;
	}

	public void setShopCartCount(String shopCartCount) {
		ShopCartCount = shopCartCount;
	}

	public String getSumAmount() {
		return SumAmount;
	}

	public void setSumAmount(String sumAmount) {
		SumAmount = sumAmount;
	}

}
