/*
 * Holds a brand's ID and display name as strings from the reply, read through plain getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 品牌
 */
public class BrandListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String BrandID;
	public String BrandName;

	public String getBrandID() {
		return BrandID;
	}

	public String getBrandName() {
		return BrandName;
	}

}
