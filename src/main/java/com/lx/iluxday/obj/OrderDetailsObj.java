/*
 * Gathers one order's details: code, status, order time, server time and buyer remark as strings,
 * the list of ProductObj items, and nested address, payment type, shipping type, amount and
 * invoice objects. Accessors store and return references unchanged, so callers share the nested
 * objects and the list.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情Obj
 * 
 */
public class OrderDetailsObj implements Serializable {
	/**
	 * A fixed serial ID keeps serialized orders readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	/** 订单号 */
	public String OrdersCode;
	/** 订单状态 */
	public String OrdersStatus;
	/** 下单时间 */
	public String LogDate;
	/** 服务器时间 */
	public String DatetimeNow;
	/** 买家留言 */
	public String Remark;

	/** 商品数组 */
	public ArrayList<ProductObj> ShopCartProduct;

	/** 收货地址 */
	public AddressObj Address;
	/** 支付类型 */
	public PayTypeObj PayType;
	/** 配送类型 */
	public ShipTypeObj ShipType;
	/** 价格类 */
	public AmountObj Amount;
	/** 发票信息 */
	public InvoiceObj Invoice;
	public String b;

	public String getB() {
		return b;
	}

	public void setB(String b) {
		this.b = b;
	}

	public String getOrdersCode() {
		return OrdersCode;
	}

	public void setOrdersCode(String ordersCode) {
		OrdersCode = ordersCode;
	}

	public String getOrdersStatus() {
		return OrdersStatus;
	}

	public void setOrdersStatus(String ordersStatus) {
		OrdersStatus = ordersStatus;
	}

	public String getLogDate() {
		return LogDate;
	}

	public void setLogDate(String logDate) {
		LogDate = logDate;
	}

	/**
	 * DatetimeNow and LogDate are both raw strings; any time difference between them must be
	 * parsed by the caller.
	 */
	public String getDatetimeNow() {
		return DatetimeNow;
	}

	public void setDatetimeNow(String datetimeNow) {
		DatetimeNow = datetimeNow;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public ArrayList<ProductObj> getShopCartProduct() {
		return ShopCartProduct;
	}

	public void setShopCartProduct(ArrayList<ProductObj> shopCartProduct) {
		ShopCartProduct = shopCartProduct;
	}

	public AddressObj getAddress() {
		return Address;
	}

	public void setAddress(AddressObj address) {
		Address = address;
	}

	public PayTypeObj getPayType() {
		return PayType;
	}

	public void setPayType(PayTypeObj payType) {
		PayType = payType;
	}

	public ShipTypeObj getShipType() {
		return ShipType;
	}

	public void setShipType(ShipTypeObj shipType) {
		ShipType = shipType;
	}

	/**
	 * AmountObj does not implement Serializable, so Java serialization of an order needs Amount to
	 * be null; otherwise it throws NotSerializableException.
	 */
	public AmountObj getAmount() {
		return Amount;
	}

	public void setAmount(AmountObj amount) {
		Amount = amount;
	}

	public InvoiceObj getInvoice() {
		return Invoice;
	}

	public void setInvoice(InvoiceObj invoice) {
		Invoice = invoice;
	}

}
