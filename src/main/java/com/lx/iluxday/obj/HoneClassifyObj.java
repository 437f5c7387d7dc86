/*
 * Holds one category with its ID, name, level and icon path, plus a typed list of SubCategoriesObj
 * children. It carries the same keys as CataInfoObj, but holds the sub-categories as objects
 * rather than as a string.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CataInfo 分类页面
 * 
 */
public class HoneClassifyObj implements Serializable {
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
	 * Java serialization writes each list element, so SubCategoriesObj must itself be Serializable
	 * for this object to serialize.
	 */
	public ArrayList<SubCategoriesObj> SubCategories;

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

	/**
	 * Returns the stored list itself, so changes the caller makes show up here.
	 */
	public ArrayList<SubCategoriesObj> getSubCategories() {
		return SubCategories;
	}

	public void setSubCategories(ArrayList<SubCategoriesObj> subCategories) {
		SubCategories = subCategories;
	}

}
