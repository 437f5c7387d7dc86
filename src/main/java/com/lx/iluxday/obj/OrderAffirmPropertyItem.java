/*
 * Holds an ID, a quantity and a check flag, all as Strings, through public fields and matching
 * accessors. Quantity and IsCheck are not parsed or checked here, so any text, null included, is
 * accepted.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class OrderAffirmPropertyItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ID;
	public String Quantity;
	public String IsCheck;
	public String getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(String isCheck) {
		IsCheck = isCheck;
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
