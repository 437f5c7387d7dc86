/*
 * Pairs one page of GiftListObj detail entries with its PageInfo; both public fields start null,
 * so readers must check before iterating the list.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 礼品卡的Bean
 * 
 */

public class GiftCardObj {

	public ArrayList<GiftListObj> GiftNCardDetailList;
	public PageInfo PageInfo;

	public ArrayList<GiftListObj> getGiftNCardDetailList() {
		return GiftNCardDetailList;
	}

	public void setGiftNCardDetailList(
			ArrayList<GiftListObj> giftNCardDetailList) {
		GiftNCardDetailList = giftNCardDetailList;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}
}
