/*
 * Groups one country's banner and product list for the global-goods page. Unlike the other classes
 * here it is not Serializable, and the banner reuses the home reply's BannerList type. The getters
 * return the stored references themselves.
 */
package com.lx.iluxday.obj;

import com.lx.iluxday.ui.model.bean.b.RestHomeHomeActivityBean;
import java.util.ArrayList;

/**
 * One country of the global-goods page: its banner and products.
 */
public class GlobalGoodsObj {

	public RestHomeHomeActivityBean.Data.BannerList Banner;
	public String CountryID;
	public String CountryName;
	public ArrayList<GlobalGoodsProductObj> ProductList;

	public RestHomeHomeActivityBean.Data.BannerList getBanner() {
		return Banner;
	}

	public String getCountryID() {
		return CountryID;
	}

	public String getCountryName() {
		return CountryName;
	}

	public ArrayList<GlobalGoodsProductObj> getProductList() {
		return ProductList;
	}

}
