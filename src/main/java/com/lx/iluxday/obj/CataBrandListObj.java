/*
 * Groups brands under one top-level category name, with getBrandList returning the brands sorted
 * by name.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CataBrandListObj implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * CataBrandList 品牌商品分类数据
	 */
	// Object Array [{“TOPCata”:””,”BrandList”:[{“BrandId”:”xxx”,”BrandName”:”xxx”,”SaleRatio”:””}]}
	public String TOPCata;

	public ArrayList<ClassifyBrandListObj> BrandList;

	public String getTOPCata() {
		return TOPCata;
	}

	public void setTOPCata(String tOPCata) {
		TOPCata = tOPCata;
	}

	/** 返回按品牌名称排序后的品牌列表 */
	public ArrayList<ClassifyBrandListObj> getBrandList() {

		// Sorts the stored list in place on every call, so the list handed to setBrandList is
		// reordered too. The order comes from compareTo on getBrandName, and a null list throws
		// NullPointerException.
		Collections.sort(BrandList, new Comparator<ClassifyBrandListObj>() {

			@Override
			public int compare(ClassifyBrandListObj lhs, ClassifyBrandListObj rhs) {
				return lhs.getBrandName().compareTo(rhs.getBrandName());
			}
		});

		return BrandList;
	}

	public void setBrandList(ArrayList<ClassifyBrandListObj> brandList) {
		BrandList = brandList;
	}
}
