/*
 * Pairs one page of NoReviewList entries with its PageInfo, exposed both as public fields and
 * through getters and setters.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

public class GetReviewListObj {

	public ArrayList<NoReviewList> ReviewList;
	public PageInfo PageInfo;

	public ArrayList<NoReviewList> getReviewList() {
		return ReviewList;
	}

	public void setReviewList(ArrayList<NoReviewList> reviewList) {
		ReviewList = reviewList;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
