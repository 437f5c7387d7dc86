/*
 * Top-level data for the cart screen: a list of per-product ShoppingCarListObj groups plus one
 * ShopCartObj summary, each reached through a plain getter and setter.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 购物车界面最外层数据
 */
public class ShoppingCarList {
	
	public ArrayList<ShoppingCarListObj> ShopCartProduct;
	public ShopCartObj                   ShopCart;

	public ArrayList<ShoppingCarListObj> getShopCartProduct() {
		return ShopCartProduct;
	}

	public void setShopCartProduct(ArrayList<ShoppingCarListObj> shopCartProduct) {
		ShopCartProduct = shopCartProduct;
	}

	public ShopCartObj getShopCart() {
		return ShopCart;
	}

	public void setShopCart(ShopCartObj shopCart) {
		ShopCart = shopCart;
	}
}
