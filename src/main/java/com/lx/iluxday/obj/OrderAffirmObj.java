/*
 * Gathers the parts of one order confirmation: cart products, addresses, payment types, coupons, a
 * shipping type, an amount object and several text values. Unlike most records in this package it
 * does not implement Serializable, so Java serialization will not write it as declared. All fields
 * are public and mirrored by plain getters and setters.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

public class OrderAffirmObj {

	/**
	 * The lists are stored and returned by reference, so a list changed through a getter changes
	 * this object too, and each list stays null until it is set.
	 */
	public ArrayList<ProductObj> ShopCartProduct;
	public ArrayList<AddressObj> Address;
	public ArrayList<PayTypeObj> PayType;
	public ArrayList<CouponObjs> Coupon;
	public ShipTypeObj ShipType;
	public AmountObj Amount;
	public String Invoice;
	/**
	 * UsAcc with AbleUsAcc, and UsGiftCard with AbleUsGiftCard, are paired String values that this
	 * class neither compares nor parses.
	 */
	public String UsAcc;
	public String AbleUsAcc;
	public String UsGiftCard;
	public String AbleUsGiftCard;
	public String Remark;
	public ArrayList<ProductObj> getShopCartProduct() {
		return ShopCartProduct;
	}
	public void setShopCartProduct(ArrayList<ProductObj> shopCartProduct) {
		ShopCartProduct = shopCartProduct;
	}
	public ArrayList<AddressObj> getAddress() {
		return Address;
	}
	public void setAddress(ArrayList<AddressObj> address) {
		Address = address;
	}
	public ArrayList<PayTypeObj> getPayType() {
		return PayType;
	}
	public void setPayType(ArrayList<PayTypeObj> payType) {
		PayType = payType;
	}
	public ArrayList<CouponObjs> getCoupon() {
		return Coupon;
	}
	public void setCoupon(ArrayList<CouponObjs> coupon) {
		Coupon = coupon;
	}
	public ShipTypeObj getShipType() {
		return ShipType;
	}
	public void setShipType(ShipTypeObj shipType) {
		ShipType = shipType;
	}
	public AmountObj getAmount() {
		return Amount;
	}
	public void setAmount(AmountObj amount) {
		Amount = amount;
	}
	public String getInvoice() {
		return Invoice;
	}
	public void setInvoice(String invoice) {
		Invoice = invoice;
	}
	public String getUsAcc() {
		return UsAcc;
	}
	public void setUsAcc(String usAcc) {
		UsAcc = usAcc;
	}
	public String getAbleUsAcc() {
		return AbleUsAcc;
	}
	public void setAbleUsAcc(String ableUsAcc) {
		AbleUsAcc = ableUsAcc;
	}
	public String getUsGiftCard() {
		return UsGiftCard;
	}
	public void setUsGiftCard(String usGiftCard) {
		UsGiftCard = usGiftCard;
	}
	public String getAbleUsGiftCard() {
		return AbleUsGiftCard;
	}
	public void setAbleUsGiftCard(String ableUsGiftCard) {
		AbleUsGiftCard = ableUsGiftCard;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	


}
