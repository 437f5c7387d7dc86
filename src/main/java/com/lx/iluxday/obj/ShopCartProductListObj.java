/*
 * Describes one product line in a shopping cart: product identity, price, discount, spec, stock,
 * chosen number, tax and flags, all as Strings, and can be serialized. Every field is public and
 * has a plain getter and setter, so the class does no checks or conversions. Price, discount, Tax,
 * StoreNum and Num go in and come out as text, so the caller must parse them before working out
 * any total or comparing stock.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ShopCartProductListObj implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ShopCartProductID;
	/**
	 * IsCheck is a String rather than a boolean, so each reader decides which strings count as
	 * checked.
	 */
	public String IsCheck;
	public String ProductID;
	public String ProductName;
	public String Price;
	/**
	 * discount is the only field name in lowercase, yet its accessors are still getDiscount and
	 * setDiscount.
	 */
	public String discount;
	public String ImageUrl;
	public String ProductCode;
	public String Spec;
	public String PromotionTitle;
	public String CrossBorder;
	public String StoreNum;
	/**
	 * Num and StoreNum are separate Strings, and nothing here keeps Num within StoreNum.
	 */
	public String Num;
	public String ProductLable;
	public String Tax;
	public String ProductItemID;
	public String getShopCartProductID() {
		return ShopCartProductID;
	}
	public void setShopCartProductID(String shopCartProductID) {
		ShopCartProductID = shopCartProductID;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(String isCheck) {
		IsCheck = isCheck;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getProductCode() {
		return ProductCode;
	}
	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}
	
	public String getPromotionTitle() {
		return PromotionTitle;
	}
	public void setPromotionTitle(String promotionTitle) {
		PromotionTitle = promotionTitle;
	}
	public String getCrossBorder() {
		return CrossBorder;
	}
	public void setCrossBorder(String crossBorder) {
		CrossBorder = crossBorder;
	}
	public String getSpec() {
		return Spec;
	}
	public void setSpec(String spec) {
		Spec = spec;
	}
	public String getStoreNum() {
		return StoreNum;
	}
	public void setStoreNum(String storeNum) {
		StoreNum = storeNum;
	}
	public String getNum() {
		return Num;
	}
	public void setNum(String num) {
		Num = num;
	}
	public String getProductLable() {
		return ProductLable;
	}
	public void setProductLable(String productLable) {
		ProductLable = productLable;
	}
	public String getTax() {
		return Tax;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public String getProductItemID() {
		return ProductItemID;
	}
	public void setProductItemID(String productItemID) {
		ProductItemID = productItemID;
	}

}
