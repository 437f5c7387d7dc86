/*
 * Groups a banner list and a product item list with one PageInfo into a serializable result; the
 * fields are private and accessed only through getters and setters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页商品
 * 
 * @ClassName: HomeProductObj.java
 * @Description: 首页商品数据的Ojb
 * 
 */
public class HomeProductObj implements Serializable {
	/**
	 * Fixed serialization version; serializing works only if the list elements and PageInfo are
	 * serializable at runtime.
	 */
	private static final long serialVersionUID = 1L;
	// 首页轮播信息
	private ArrayList<BannerListObj> BannerList;
	// 首页商品信息
	private ArrayList<ProductListItemsObj> ProductListItems;
	// 分页
	private PageInfo pageInfo;

	public ArrayList<BannerListObj> getBannerList() {
		return BannerList;
	}

	public void setBannerList(ArrayList<BannerListObj> bannerList) {
		BannerList = bannerList;
	}

	public ArrayList<ProductListItemsObj> getProductListItems() {
		return ProductListItems;
	}

	public void setProductListItems(
			ArrayList<ProductListItemsObj> productListItems) {
		ProductListItems = productListItems;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
