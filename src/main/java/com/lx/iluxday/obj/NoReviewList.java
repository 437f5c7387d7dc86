/*
 * Describes one item together with its order and review details, flattened into public String
 * fields plus a list of label objects, and can be serialized. Every field is public and also has a
 * getter and setter that read or write it without checks, so both ways of access see the same
 * value. All scalar values are strings, Score and Price included, so callers parse them before
 * computing. Nothing is initialized, so each field is null until it is set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class NoReviewList implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ReviewDate;
	public String OrdersCode;
	public String Title;
	public String Score;
	public String Content;
	/**
	 * ImageList is a single String rather than a collection, unlike LabelList below.
	 */
	public String ImageList;
	public String ProductPic;
	public String ProductCataID;
	public String IsCrossBorder;
	public String ProductName;
	public String LogDate;
	public String OrdersID;
	public String SKU;
	public String ProductID;
	public String Price;
	/**
	 * The ReviewLableListobj elements are themselves Serializable, so a filled list serializes
	 * with its owner. The list stays null until it is assigned, and the getter returns this same
	 * reference, so changes made through it show up here.
	 */
	public ArrayList<ReviewLableListobj> LabelList;
	public String getReviewDate() {
		return ReviewDate;
	}
	public void setReviewDate(String reviewDate) {
		ReviewDate = reviewDate;
	}
	public String getOrdersCode() {
		return OrdersCode;
	}
	public void setOrdersCode(String ordersCode) {
		OrdersCode = ordersCode;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getImageList() {
		return ImageList;
	}
	public void setImageList(String imageList) {
		ImageList = imageList;
	}
	public String getProductPic() {
		return ProductPic;
	}
	public void setProductPic(String productPic) {
		ProductPic = productPic;
	}
	public String getProductCataID() {
		return ProductCataID;
	}
	public void setProductCataID(String productCataID) {
		ProductCataID = productCataID;
	}
	public String getIsCrossBorder() {
		return IsCrossBorder;
	}
	public void setIsCrossBorder(String isCrossBorder) {
		IsCrossBorder = isCrossBorder;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getLogDate() {
		return LogDate;
	}
	public void setLogDate(String logDate) {
		LogDate = logDate;
	}
	public String getOrdersID() {
		return OrdersID;
	}
	public void setOrdersID(String ordersID) {
		OrdersID = ordersID;
	}
	public String getSKU() {
		return SKU;
	}
	public void setSKU(String sKU) {
		SKU = sKU;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public ArrayList<ReviewLableListobj> getLabelList() {
		return LabelList;
	}
	public void setLabelList(ArrayList<ReviewLableListobj> labelList) {
		LabelList = labelList;
	}
	
	

}
