/*
 * Serializable record for a suggested product: its ID, matched name, image source and price. All
 * four are strings with plain accessors, so any numeric use of Price must be parsed by the caller.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 建议的ID商品
 */
public class SuggestObj implements Serializable {
	
	/**
	 * Deserialization checks this value, so a stream written with a different value is rejected.
	 */
	private static final long serialVersionUID = 1L;
	//商品的ID
	public String             ProductID;
	//商品的名称
	public String             MatchProductName;
	//商品的图片
	public String             PlazaSrc;
	//商品的价格
	public String             Price;

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getMatchProductName() {
		return MatchProductName;
	}

	public void setMatchProductName(String matchProductName) {
		MatchProductName = matchProductName;
	}

	public String getPlazaSrc() {
		return PlazaSrc;
	}

	public void setPlazaSrc(String plazaSrc) {
		PlazaSrc = plazaSrc;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

}
