/*
 * Holds one product as it appears in a goods list: ID and code, name, price, promotion title and
 * discount label, image path, cross-border flag, spec, stock, quantity, label and tax. All values
 * are strings stored and returned unchanged, so price, stock, quantity and tax need parsing before
 * any arithmetic.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class GlobalGoodsProductObj implements Serializable {
	/**
	 * A fixed serial ID keeps serialized products readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 页码 */
	public String Page;
	/** 商品ID */
	public String ProductID;
	/** 产品名 */
	public String ProductName;
	/** 商品编号 */
	public String ProductCode;
	/** 商品销售价 */
	public String Price;
	/** 商品铭牌 */
	public String PromotionTitle;
	/** 图片路径 */
	public String ImageUrl;
	/** 是否为跨境 */
	public String CrossBorder;
	/**
	 * BusType is carried as opaque text and is never interpreted in this class.
	 */
	public String BusType;
	/** 商品规格 */
	public String Spec;
	/** 商品库存 */
	public String StoreNum;
	/** 商品数量 */
	public String Num;
	/** 商品标签 */
	public String ProductLabel;
	/** 关税 */
	public String Tax;
	/** 商品折扣角标 */
	public String ProDisCountLabel;

	public String getBusType() {
		return BusType;
	}

	public void setBusType(String busType) {
		BusType = busType;
	}

	public String getProDisCountLabel() {
		return ProDisCountLabel;
	}

	public void setProDisCountLabel(String proDisCountLabel) {
		ProDisCountLabel = proDisCountLabel;
	}

	/**
	 * Page is stored on each product rather than on a list wrapper.
	 */
	public String getPage() {
		return Page;
	}

	public void setPage(String page) {
		Page = page;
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

	/**
	 * Price is returned exactly as stored, without the two-decimal formatting that AmountObj
	 * applies.
	 */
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

	/**
	 * CrossBorder is a text flag; its accepted values are not checked here.
	 */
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

	public String getProductLabel() {
		return ProductLabel;
	}

	public void setProductLabel(String productLabel) {
		ProductLabel = productLabel;
	}

	public String getTax() {
		return Tax;
	}

	public void setTax(String tax) {
		Tax = tax;
	}

}
