/*
 * Holds an order's money figures as strings. Three getters turn their field into a two-decimal
 * string, while the discount, balance and gift-card getters return the raw text.
 */
package com.lx.iluxday.obj;

import java.text.DecimalFormat;

/**
 * 订单详情的金额类
 *
 */
public class AmountObj {
	/** 运费 */
	public String ShippingPrice;
	/** 商品总价 */
	public String ShoppingAmount;
	/** 订单总价格 */
	public String PaymentAmount;
	/** 积分支付 */
	public String Discount;
	/** 余额支付 */
	public String UsAccountPay;
	/** 礼卡支付金额 */
	public String UsGiftCard;
	/** 减免金额 */
	double ReductionAmount;
	/**
	 * The pattern 0.00 always gives two decimals, so "12.5" becomes "12.50" and "3" becomes
	 * "3.00"; the separator symbols follow the default locale.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	
	/**
	 * Unlike the other amounts this is a package-private double, so it reads 0.0 when never set.
	 */
	public double getReductionAmount() {
		return ReductionAmount;
	}

	public void setReductionAmount(double reductionAmount) {
		ReductionAmount = reductionAmount;
	}

	public String getShippingPrice() {
		
		// Parses before formatting, so a null field throws NullPointerException and non-numeric
		// text throws NumberFormatException; the same holds for the other two formatting getters.
		return df.format(Double.parseDouble(ShippingPrice));
	}

	public void setShippingPrice(String shippingPrice) {
		ShippingPrice = shippingPrice;
	}

	public String getShoppingAmount() {
		
		return df.format(Double.parseDouble(ShoppingAmount));
	}

	public void setShoppingAmount(String shoppingAmount) {
		ShoppingAmount = shoppingAmount;
	}

	public String getUsAccountPay() {
		return UsAccountPay;
	}

	public void setUsAccountPay(String usAccountPay) {
		UsAccountPay = usAccountPay;
	}

	public String getUsGiftCard() {
		return UsGiftCard;
	}

	public void setUsGiftCard(String usGiftCard) {
		UsGiftCard = usGiftCard;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getPaymentAmount() {
		return df.format(Double.parseDouble(PaymentAmount));
	}

	public void setPaymentAmount(String paymentAmount) {
		PaymentAmount = paymentAmount;
	}

}
