/*
 * Bundles three lists for a brand and category page: a flat brand list, brands grouped by
 * top-level category, and the category entries.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 分类品牌Obj
 * 
 */
public class HomeClassifyBrandObj {
	// 品牌列表
	public ArrayList<ClassifyBrandListObj> BrandList;
	// 品牌列表商品分类列表
	public ArrayList<CataBrandListObj> CataBrandList;
	// 商品分类列表
	public ArrayList<CataInfoObj> CataInfo;

	/**
	 * Returns BrandList in the order it was set; only CataBrandListObj.getBrandList sorts by name.
	 */
	public ArrayList<ClassifyBrandListObj> getBrandList() {
		return BrandList;
	}

	public void setBrandList(ArrayList<ClassifyBrandListObj> brandList) {
		BrandList = brandList;
	}

	public ArrayList<CataBrandListObj> getCataBrandList() {
		return CataBrandList;
	}

	public void setCataBrandList(ArrayList<CataBrandListObj> cataBrandList) {
		CataBrandList = cataBrandList;
	}

	public ArrayList<CataInfoObj> getCataInfo() {
		return CataInfo;
	}

	public void setCataInfo(ArrayList<CataInfoObj> cataInfo) {
		CataInfo = cataInfo;
	}
}
