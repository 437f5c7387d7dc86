/*
 * Holds a single price range as one String, reachable as a public field and through its getter and
 * setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class PriceListObj implements Serializable{
	private static final long serialVersionUID = 1L;
	public String PriceRange;

	public String getPriceRange() {
		return PriceRange;
	}

	public void setPriceRange(String priceRange) {
		PriceRange = priceRange;
	}

	
}
