/*
 * Holds a brand listed under a category: its ID, display name and image URL, all received strings
 * with read-only getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 分类下的品牌
 */
public class ClassifyBrandListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String BrandID;
	public String BrandName;
	public String ImgUrl;

	public String getBrandID() {
		return BrandID;
	}

	public String getBrandName() {
		return BrandName;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

}
