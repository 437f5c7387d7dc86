/*
 * Plain holder for a home-page response: a list of banners, a list of product items and the paging
 * info, each exposed through a getter and setter pair.
 */
package com.lx.iluxday.ui.model.bean.r;

import com.lx.iluxday.obj.BannerListObj;
import com.lx.iluxday.obj.PageInfo;
import com.lx.iluxday.obj.ProductListItemsObj;

import java.util.ArrayList;

public class RHome {

    private static final long serialVersionUID = 1L;

    /**
     * Setters store the given list or object reference as is and getters return that same
     * reference, so a null set stays null when read back.
     */
    private ArrayList<BannerListObj> BannerList;

    private ArrayList<ProductListItemsObj> ProductListItems;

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

    public void setProductListItems(ArrayList<ProductListItemsObj> productListItems) {
        ProductListItems = productListItems;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
