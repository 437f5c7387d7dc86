/*
 * Serializable record linking a cart product ID, a quantity and an ID, all stored as strings.
 * Unlike ShoppingCarItem.getNum, getQuantity returns the stored value with no parsing or clamping.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ShoppingCarPropertyItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String             ShopCartProductID;
	public String             Quantity;
	public String             ID;

	public String getShopCartProductID() {
		return ShopCartProductID;
	}

	public void setShopCartProductID(String shopCartProductID) {
		ShopCartProductID = shopCartProductID;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

}
