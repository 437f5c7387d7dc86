/*
 * Holds the data a product detail view reads: scalar product fields as Strings plus five lists for
 * suggestions, spec data and images. Every field is public and also has a getter and setter that
 * read or assign it directly, with no copying or validation.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 
 * @ClassName: GoodsDetalisObj
 * @Description: 商品详情页的Bean
 */
public class GoodsDetalisObj {

	public String ProductItemID;
	/**
	 * Quantities such as OnLineQty, StoreNum and Num are stored as text, so arithmetic or
	 * comparisons need the caller to parse them and to handle null.
	 */
	public String OnLineQty;
	public String Instor;
	public String ProductID;
	public String ProductName;
	/**
	 * Price and Tax are strings too; no rounding or formatting is applied here, so the values read
	 * back are exactly what was assigned.
	 */
	public String Price;
	public String ImageUrl;
	public String ProductCode;
	public String PromotionTitle;
	/**
	 * CrossBorder is a String, not a boolean, so any yes/no test depends on the exact text callers
	 * compare against.
	 */
	public String CrossBorder;
	public String Spec;
	public String StoreNum;
	public String Num;
	public String ProductLable;
	public String Tax;
	/**
	 * The five list fields start null; each getter returns the live list, so changes made through
	 * it show up in this object.
	 */
	public ArrayList<SuggestObj> Suggest;
	public ArrayList<CustomProspecListObj> CustomProspecList;
	/**
	 * ProspecList holds plain Strings, unlike the neighbouring lists of typed objects.
	 */
	public ArrayList<String> ProspecList;
	public ArrayList<ProductProspecListObj> ProductProspecList;
	public ArrayList<ImageListObj> ImageList;

	public String getProductItemID() {
		return ProductItemID;
	}

	public void setProductItemID(String productItemID) {
		ProductItemID = productItemID;
	}

	public String getOnLineQty() {
		return OnLineQty;
	}

	public void setOnLineQty(String onLineQty) {
		OnLineQty = onLineQty;
	}

	public String getInstor() {
		return Instor;
	}

	public void setInstor(String instor) {
		Instor = instor;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	public String getPromotionTitle() {
		return PromotionTitle;
	}

	public void setPromotionTitle(String promotionTitle) {
		PromotionTitle = promotionTitle;
	}

	public String getCrossBorder() {
		return CrossBorder;
	}

	public void setCrossBorder(String crossBorder) {
		CrossBorder = crossBorder;
	}

	public String getSpec() {
		return Spec;
	}

	public void setSpec(String spec) {
		Spec = spec;
	}

	public String getStoreNum() {
		return StoreNum;
	}

	public void setStoreNum(String storeNum) {
		StoreNum = storeNum;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getProductLable() {
		return ProductLable;
	}

	public void setProductLable(String productLable) {
		ProductLable = productLable;
	}

	public String getTax() {
		return Tax;
	}

	public void setTax(String tax) {
		Tax = tax;
	}

	public ArrayList<SuggestObj> getSuggest() {
		return Suggest;
	}

	public void setSuggest(ArrayList<SuggestObj> suggest) {
		Suggest = suggest;
	}

	public ArrayList<CustomProspecListObj> getCustomProspecList() {
		return CustomProspecList;
	}

	/**
	 * Setters store the passed list reference itself, so later changes to that list by the caller
	 * are also seen here.
	 */
	public void setCustomProspecList(
			ArrayList<CustomProspecListObj> customProspecList) {
		CustomProspecList = customProspecList;
	}

	public ArrayList<String> getProspecList() {
		return ProspecList;
	}

	public void setProspecList(ArrayList<String> prospecList) {
		ProspecList = prospecList;
	}

	public ArrayList<ProductProspecListObj> getProductProspecList() {
		return ProductProspecList;
	}

	public void setProductProspecList(
			ArrayList<ProductProspecListObj> productProspecList) {
		ProductProspecList = productProspecList;
	}

	public ArrayList<ImageListObj> getImageList() {
		return ImageList;
	}

	public void setImageList(ArrayList<ImageListObj> imageList) {
		ImageList = imageList;
	}

}
