/*
 * Holds one category entry as five public string fields with plain getters and setters, and
 * implements Serializable with a fixed version id.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class SubCategoriesListObj implements Serializable{

	
	private static final long serialVersionUID = 1L;

	public String CataID;// 品牌id
	public String CataName;// 品牌名称
	public String LevelNum;
	public String CataImgUrl;// 品牌图片地址
	/**
	 * At this level the children are only a string, while the field of the same name in
	 * SubCategoriesObj is a list of these entries, so typed nesting ends here.
	 */
	public String SubCategories;// 子品牌
	
	public String getCataID() {
		return CataID;
	}
	public void setCataID(String cataID) {
		CataID = cataID;
	}
	public String getCataName() {
		return CataName;
	}
	public void setCataName(String cataName) {
		CataName = cataName;
	}
	public String getLevelNum() {
		return LevelNum;
	}
	public void setLevelNum(String levelNum) {
		LevelNum = levelNum;
	}
	public String getCataImgUrl() {
		return CataImgUrl;
	}
	public void setCataImgUrl(String cataImgUrl) {
		CataImgUrl = cataImgUrl;
	}
	public String getSubCategories() {
		return SubCategories;
	}
	public void setSubCategories(String subCategories) {
		SubCategories = subCategories;
	}

	
	
}
