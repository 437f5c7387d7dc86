/*
 * Bundles one page of ReviewListObj reviews with a review score, an image review count and the
 * PageInfo for that page.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 商品详情页中的晒单评论的Bean已有评论
 * 
 */
public class GoodsDetailsCommentObj {

	public ArrayList<ReviewListObj> ReviewList;
	/**
	 * Score and count are Strings; converting them to numbers, and handling null or malformed
	 * text, is left to callers.
	 */
	public String ReviewScore;
	public String ImageReviewCount;
	public PageInfo PageInfo;

	public ArrayList<ReviewListObj> getReviewList() {
		return ReviewList;
	}

	public void setReviewList(ArrayList<ReviewListObj> reviewList) {
		ReviewList = reviewList;
	}

	public String getReviewScore() {
		return ReviewScore;
	}

	public void setReviewScore(String reviewScore) {
		ReviewScore = reviewScore;
	}

	public String getImageReviewCount() {
		return ImageReviewCount;
	}

	public void setImageReviewCount(String imageReviewCount) {
		ImageReviewCount = imageReviewCount;
	}

	public PageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
