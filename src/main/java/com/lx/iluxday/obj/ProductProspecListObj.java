/*
 * Holds one product item entry as two spec values, an item ID and an online quantity, all Strings,
 * and can be serialized. OnLineQty is kept as text, so the caller must parse it before checking
 * stock against it.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ProductProspecListObj  implements Serializable{
	private static final long serialVersionUID = 1L;
	public String Prospec1;
	public String Prospec2;
	public String ProductItemID;
	public String OnLineQty;
	public String getProspec1() {
		return Prospec1;
	}
	public void setProspec1(String prospec1) {
		Prospec1 = prospec1;
	}
	public String getProspec2() {
		return Prospec2;
	}
	public void setProspec2(String prospec2) {
		Prospec2 = prospec2;
	}
	public String getProductItemID() {
		return ProductItemID;
	}
	public void setProductItemID(String productItemID) {
		ProductItemID = productItemID;
	}
	public String getOnLineQty() {
		return OnLineQty;
	}
	public void setOnLineQty(String onLineQty) {
		OnLineQty = onLineQty;
	}

}
