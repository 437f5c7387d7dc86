/*
 * Pairs one page of ActivationListObj gift-card records with its PageInfo; the setters replace the
 * list reference outright rather than merging into an existing list.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 我的礼品卡的Bean
 * 
 * @ClassName: GiftCardActivationObj
 */
public class GiftCardActivationObj {

	public ArrayList<ActivationListObj> GiftNCardList;
	public PageInfo PageInfo;

	public ArrayList<ActivationListObj> getGiftNCardList() {
		return GiftNCardList;
	}

	public void setGiftNCardList(ArrayList<ActivationListObj> giftNCardList) {
		GiftNCardList = giftNCardList;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
