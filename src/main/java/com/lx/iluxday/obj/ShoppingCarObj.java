/*
 * Pairs the cart's ShoppingCarItem rows with one ShopCartObj total. Unlike ShoppingCarList, it
 * holds the items directly rather than ShoppingCarListObj groups. The setters keep the given list
 * and object by reference, so later changes by the caller show through.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 购物车实体类
 */
public class ShoppingCarObj {
	
	/**
	 * 购物车产品集合
	 */
	public ArrayList<ShoppingCarItem>ShopCartProduct;
	/**
	 * 共计
	 */
	public ShopCartObj   shopCartObj;
	/**
	 * 全部获取集合
	 */
	public ArrayList<ShoppingCarItem> getShopCartProduct() {
	
		return ShopCartProduct;
	}
	/**
	 * 设置购物车产品中的集合
	 * @param shopCartProduct
	 */
	public void setShopCartProduct(ArrayList<ShoppingCarItem> shopCartProduct) {
	
		ShopCartProduct = shopCartProduct;
	}
	/**
	 * 购物车产品中的共计
	 * @return shopCartObj
	 */
	public ShopCartObj getShopCartObj() {
	
		return shopCartObj;
	}
	/**
	 * 设置购物车产品中的共计
	 * @param shopCartObj
	 */
	public void setShopCartObj(ShopCartObj shopCartObj) {
	
		this.shopCartObj = shopCartObj;
	}

}
