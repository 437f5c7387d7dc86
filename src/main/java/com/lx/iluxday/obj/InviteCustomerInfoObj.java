/*
 * Pairs one page of InviterCustomerListObj entries with its PageInfo; the getters return the
 * stored list itself, so edits made through them change this object.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 邀请好友显示受邀者
 * 
 * @ClassName: InviteCustomerInfoObj
 * 
 */
public class InviteCustomerInfoObj {

	public PageInfo PageInfo;
	public ArrayList<InviterCustomerListObj> InviterCustomerList;

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

	public ArrayList<InviterCustomerListObj> getInviterCustomerList() {
		return InviterCustomerList;
	}

	public void setInviterCustomerList(
			ArrayList<InviterCustomerListObj> inviterCustomerList) {
		InviterCustomerList = inviterCustomerList;
	}

}
