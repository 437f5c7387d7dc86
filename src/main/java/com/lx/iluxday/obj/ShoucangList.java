/*
 * Holds one favourite: its own ID, the product and item IDs, name, price, thumbnail and
 * cross-border flag, all strings read through getters. The price is text, so it must be parsed
 * before any arithmetic.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 我的收藏 item. IsCrossBorder is "1" for a cross-border product.
 */
public class ShoucangList implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ShoucangID;
	public String ProductID;
	public String ProductItemID;
	public String ProductName;
	public String ProductPrice;
	public String SmallPic;
	public String IsCrossBorder;

	public String getShoucangID() {
		return ShoucangID;
	}

	public String getProductID() {
		return ProductID;
	}

	public String getProductItemID() {
		return ProductItemID;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getProductPrice() {
		return ProductPrice;
	}

	public String getSmallPic() {
		return SmallPic;
	}

	public String getIsCrossBorder() {
		return IsCrossBorder;
	}

}
