/*
 * Holds a top-level category with the same four string fields as SubCategoriesListObj, plus a list
 * of those entries as its children, which forms a two-level tree.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategoriesObj implements Serializable{

	
	private static final long serialVersionUID = 1L;

	public String CataID;// 品牌id
	public String CataName;// 品牌名称
	public String LevelNum;
	public String CataImgUrl;// 品牌图片地址
	/**
	 * The getter returns this same list reference and the setter stores it, so edits through
	 * either are shared, and it is null until set; serializing works because the element type is
	 * Serializable.
	 */
	public ArrayList<SubCategoriesListObj> SubCategories;// 子品牌
	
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
	public ArrayList<SubCategoriesListObj> getSubCategories() {
		return SubCategories;
	}
	public void setSubCategories(ArrayList<SubCategoriesListObj> subCategories) {
		SubCategories = subCategories;
	}

	
	
}
