/*
 * Combines a page of InviterUseListObj rows with three int totals and the PageInfo for that page.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 
 * @ClassName: InviteOrderDetailsObj
 * @Description:邀请订单详情obj
 * 
 */
public class InviteOrderDetailsObj {
	public PageInfo PageInfo;
	/**
	 * The totals are primitive ints, so an unset value reads as 0 rather than null, and a missing
	 * count cannot be told apart from zero.
	 */
	public int InviterCount;
	/**
	 * InviterAmount is an int here but a String in InviterUseListObj, so summing the rows means
	 * parsing each row's text.
	 */
	public int InviterAmount;
	public int AvailableInviterCount;
	public ArrayList<InviterUseListObj> InviterUseList;

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

	public int getInviterCount() {
		return InviterCount;
	}

	public void setInviterCount(int inviterCount) {
		InviterCount = inviterCount;
	}

	public int getInviterAmount() {
		return InviterAmount;
	}

	public void setInviterAmount(int inviterAmount) {
		InviterAmount = inviterAmount;
	}

	public int getAvailableInviterCount() {
		return AvailableInviterCount;
	}

	public void setAvailableInviterCount(int availableInviterCount) {
		AvailableInviterCount = availableInviterCount;
	}

	public ArrayList<InviterUseListObj> getInviterUseList() {
		return InviterUseList;
	}

	public void setInviterUseList(ArrayList<InviterUseListObj> inviterUseList) {
		InviterUseList = inviterUseList;
	}

}
