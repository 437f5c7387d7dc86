/*
 * Carries a shopping-cart response: the list of products in the cart plus one cart summary object,
 * each with a getter and setter.
 */
package com.lx.iluxday.ui.model.bean.r;

import com.lx.iluxday.obj.ShopCartObj;
import com.lx.iluxday.obj.ShoppingCarListObj;

import java.util.ArrayList;

public class RShoppingCar {

    /**
     * Both fields are public as well as wrapped by accessors, so callers can read or replace them
     * either directly or through the methods.
     */
    public ArrayList<ShoppingCarListObj> ShopCartProduct;

    public ShopCartObj ShopCart;

    public  ArrayList<ShoppingCarListObj> getShopCartProduct() {
        return ShopCartProduct;
    }

    public void setShopCartProduct( ArrayList<ShoppingCarListObj>  shopCartProduct) {
        ShopCartProduct = shopCartProduct;
    }

    public ShopCartObj getShopCart() {
        return ShopCart;
    }

    public void setShopCart(ShopCartObj shopCart) {
        ShopCart = shopCart;
    }
}
