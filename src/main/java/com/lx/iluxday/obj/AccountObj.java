/*
 * Pairs one page of AccountListObj records with the PageInfo for that page; both fields are public
 * and start as null.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

public class AccountObj {

	public ArrayList<AccountListObj> UssACcountList;
	public PageInfo PageInfo;

	public ArrayList<AccountListObj> getUssACcountList() {
		return UssACcountList;
	}

	public void setUssACcountList(ArrayList<AccountListObj> ussACcountList) {
		UssACcountList = ussACcountList;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
