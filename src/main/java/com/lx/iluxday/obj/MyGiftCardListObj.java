/*
 * Pairs a list of MyGiftCardObj entries with a PageInfo; both fields are private and reached only
 * through getters and setters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @ClassName: MyGiftCardListObj
 * @Description: 我的绑定礼品卡List
 */
public class MyGiftCardListObj implements Serializable {

	private ArrayList<MyGiftCardObj> giftNCardDetailList;
	/**
	 * The accessors are getPageinfo and setPageinfo, with a lower-case i, unlike getPageInfo in
	 * GiftCardObj.
	 */
	private PageInfo pageinfo;

	public ArrayList<MyGiftCardObj> getGiftNCardDetailList() {
		return giftNCardDetailList;
	}

	public void setGiftNCardDetailList(
			ArrayList<MyGiftCardObj> giftNCardDetailList) {
		this.giftNCardDetailList = giftNCardDetailList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}

}
