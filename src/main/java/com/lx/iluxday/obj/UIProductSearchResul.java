/*
 * Search result payload: one page of product items, the paging info for that page, and the filter
 * facets returned with it (categories, brands, countries and price ranges). Each is held in its
 * own list with a plain getter and setter.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 用于搜索结果的实体类
 */
public class UIProductSearchResul {
	
	/**
	 * Every list starts out null until its setter runs, so callers must check before iterating.
	 */
	public ArrayList<ProductListItemsObj> ProductListItems;
	
	/**
	 * This field has the same name as its type. Inside this class, a bare PageInfo used in an
	 * expression therefore means the field, while in declarations it still names the type.
	 */
	public PageInfo                     PageInfo;
	//分类检索
	public ArrayList<CategoryListObj>     CategoryList;
	
	public ArrayList<BrandListObj>     BrandList;
	
	public ArrayList<CountryListObj>   CountryList;
	
	public ArrayList<PriceListObj>   PriceList;

	public ArrayList<ProductListItemsObj> getProductListItems() {
		return ProductListItems;
	}

	public void setProductListItems(
			ArrayList<ProductListItemsObj> productListItems) {
		ProductListItems = productListItems;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

	public ArrayList<CategoryListObj> getCategoryList() {
		return CategoryList;
	}

	public void setCategoryList(ArrayList<CategoryListObj> categoryList) {
		CategoryList = categoryList;
	}

	public ArrayList<BrandListObj> getBrandList() {
		return BrandList;
	}

	public void setBrandList(ArrayList<BrandListObj> brandList) {
		BrandList = brandList;
	}

	public ArrayList<CountryListObj> getCountryList() {
		return CountryList;
	}

	public void setCountryList(ArrayList<CountryListObj> countryList) {
		CountryList = countryList;
	}

	public ArrayList<PriceListObj> getPriceList() {
		return PriceList;
	}

	public void setPriceList(ArrayList<PriceListObj> priceList) {
		PriceList = priceList;
	}


}
