/*
 * Describes one posted review with its product, order, author nickname, score, labels and
 * pictures, and can be serialized. Every field is public and also reachable through plain
 * accessors. The scalar values are Strings, so the score in Soce and the time in IndateTime must
 * be parsed before use.
 */
package com.lx.iluxday.obj;

import com.lx.iluxday.adapter.LableListObj;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewListObj implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ProductReviewID;
	public String ProductID;
	public String ReviewContent;
	public String Status;
	public String OrdersID;
	public String IndateTime;
	public String NickName;
	public String ProductName;
	public String Soce;
	/**
	 * Labels here use LableListObj from the adapter package, a different type from the
	 * ReviewLableListobj that NoReviewList uses, so label lists from the two records are not
	 * interchangeable. Serializing a non-null list also serializes its LableListObj elements.
	 */
	public ArrayList<LableListObj> LabelList;
	/**
	 * Stored and returned by reference, and null until it is set, so callers check for null before
	 * iterating.
	 */
	public ArrayList<ProductReviewPicObj> ProductReviewPic;
	public String getProductReviewID() {
		return ProductReviewID;
	}
	public void setProductReviewID(String productReviewID) {
		ProductReviewID = productReviewID;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getReviewContent() {
		return ReviewContent;
	}
	public void setReviewContent(String reviewContent) {
		ReviewContent = reviewContent;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(String ordersID) {
		OrdersID = ordersID;
	}
	public String getIndateTime() {
		return IndateTime;
	}
	public void setIndateTime(String indateTime) {
		IndateTime = indateTime;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getSoce() {
		return Soce;
	}
	public void setSoce(String soce) {
		Soce = soce;
	}
	public ArrayList<LableListObj> getLabelList() {
		return LabelList;
	}
	public void setLabelList(ArrayList<LableListObj> labelList) {
		LabelList = labelList;
	}
	public ArrayList<ProductReviewPicObj> getProductReviewPic() {
		return ProductReviewPic;
	}
	public void setProductReviewPic(ArrayList<ProductReviewPicObj> productReviewPic) {
		ProductReviewPic = productReviewPic;
	}
	
	
	
}
