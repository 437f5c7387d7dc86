/*
 * Holds one shipping option as three public string fields with plain getters and setters.
 */
package com.lx.iluxday.obj;

public class ShipTypeObj {
	public String ShipTypeId;
	public String ShipTypeName;
	/**
	 * Price stays text, so a caller must parse it before any arithmetic.
	 */
	public String ShippingPrice;
	
	public String getShipTypeId() {
		return ShipTypeId;
	}
	public void setShipTypeId(String shipTypeId) {
		ShipTypeId = shipTypeId;
	}
	public String getShipTypeName() {
		return ShipTypeName;
	}
	public void setShipTypeName(String shipTypeName) {
		ShipTypeName = shipTypeName;
	}
	public String getShippingPrice() {
		return ShippingPrice;
	}
	public void setShippingPrice(String shippingPrice) {
		ShippingPrice = shippingPrice;
	}
}
