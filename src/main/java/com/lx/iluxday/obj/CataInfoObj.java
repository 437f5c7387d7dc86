/*
 * Holds one category entry as strings: ID, name, level, icon path and sub-categories, with
 * accessors that store and return values unchanged.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * CataInfo 品牌商品分类数据
 * 
 */
public class CataInfoObj implements Serializable {
	private static final long serialVersionUID = 1L;
	// Object Array
	// [{“CataID”:”xxx”,”CataName”:”xxx”,”LevelNum”:”xxx”,”CataImgUrl”:”xxx”,
	// SubCategories:[]}]
	/** 分类ID */
	public String CataID;
	/** 品牌列表第一级分类名称 */
	public String CataName;
	/** 分类层次 */
	public String LevelNum;
	/** 商品第一级分类图标的路径 */
	public String CataImgUrl;

	/**
	 * Kept as a single String; HoneClassifyObj holds the same key as a list of SubCategoriesObj
	 * instead.
	 */
	public String SubCategories;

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

	public String getSubCategories() {
		return SubCategories;
	}

	public void setSubCategories(String subCategories) {
		SubCategories = subCategories;
	}

	/**
	 * LevelNum is text, so any numeric comparison of levels needs a parse first.
	 */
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

}
