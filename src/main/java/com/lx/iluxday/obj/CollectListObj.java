/*
 * Pairs one page of UIShoucangObj entries with its PageInfo; both public fields are null until a
 * setter or direct assignment fills them.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

public class CollectListObj {

	public ArrayList<UIShoucangObj> UIShoucang;
	public PageInfo PageInfo;

	public ArrayList<UIShoucangObj> getUIShoucang() {
		return UIShoucang;
	}

	public void setUIShoucang(ArrayList<UIShoucangObj> uIShoucang) {
		UIShoucang = uIShoucang;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
