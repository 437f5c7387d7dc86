package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * List entry for a product. Num, Page and Tax are ints and read 0 when never set, while the String
 * fields stay null.
 */
public class ProductListItemsObj implements Serializable {

	/**
	 * Fixed at 1, so adding or removing fields still lets earlier serialized instances load;
	 * absent fields come back as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	private String ProductID;// 商品ID
	private String ProductName;// 商品名称
	private String Price;// 售价
	private String ImageUrl;// 商品图片地址
	private String ProductCode;// 商品条形码
	private String PromotionTitle;// 促销信息
	private String CrossBorder;// 是否跨境
	private String Spec;// 规格描述
	/**
	 * Kept as a String, so any stock comparison must parse it first.
	 */
	private String StoreNum;// 库存量
	/**
	 * Quantity as an int here. ProductObj and ShoppingCarListObj hold it as a String, so copying
	 * between them needs a parse or a conversion.
	 */
	private int Num;// 购买量
	private String ProductLabel;// 商品标签
	/**
	 * A value of 0 cannot be told apart from a page that was never set.
	 */
	private int Page;// 页数
	/**
	 * Held as an int, whereas ProductObj and ShoppingCarListObj keep Tax as a String.
	 */
	private int Tax;// 是否包含税费

	private String ProDisCountLabel;// 商品折扣活动标签
	private String ReductionLabel;// 满减活动标签
	private String BusType;// 活动编号
	
	public String getBusType() {
		return BusType;
	}

	public void setBusType(String busType) {
		BusType = busType;
	}

	public String getReductionLabel() {
		return ReductionLabel;
	}

	public void setReductionLabel(String reductionLabel) {
		ReductionLabel = reductionLabel;
	}

	public String getProDisCountLabel() {
		return ProDisCountLabel;
	}

	public void setProDisCountLabel(String proDisCountLabel) {
		ProDisCountLabel = proDisCountLabel;
	}

	/**
	 * @return the page
	 */
	public int getPage() {
		return Page;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(int page) {
		this.Page = page;
	}

	/**
	 * @return the productID
	 */
	public String getProductID() {
		return ProductID;
	}

	/**
	 * @param productID
	 *            the productID to set
	 */
	public void setProductID(String productID) {
		this.ProductID = productID;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return ProductName;
	}

	/**
	 * @param productName
	 *            the productName to set
	 */
	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		this.Price = price;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return ProductCode;
	}

	/**
	 * @param productCode
	 *            the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.ProductCode = productCode;
	}

	/**
	 * @return the promotionTitle
	 */
	public String getPromotionTitle() {
		return PromotionTitle;
	}

	/**
	 * @param promotionTitle
	 *            the promotionTitle to set
	 */
	public void setPromotionTitle(String promotionTitle) {
		this.PromotionTitle = promotionTitle;
	}

	/**
	 * @return the crossBorder
	 */
	public String getCrossBorder() {
		return CrossBorder;
	}

	/**
	 * @param crossBorder
	 *            the crossBorder to set
	 */
	public void setCrossBorder(String crossBorder) {
		this.CrossBorder = crossBorder;
	}

	/**
	 * @return the spec
	 */
	public String getSpec() {
		return Spec;
	}

	/**
	 * @param spec
	 *            the spec to set
	 */
	public void setSpec(String spec) {
		this.Spec = spec;
	}

	/**
	 * @return the storeNum
	 */
	public String getStoreNum() {
		return StoreNum;
	}

	/**
	 * @param storeNum
	 *            the storeNum to set
	 */
	public void setStoreNum(String storeNum) {
		this.StoreNum = storeNum;
	}

	/**
	 * @return the num
	 */
	public int getNum() {
		return Num;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(int num) {
		this.Num = num;
	}

	/**
	 * @return the productLabel
	 */
	public String getProductLabel() {
		return ProductLabel;
	}

	/**
	 * @param productLabel
	 *            the productLabel to set
	 */
	public void setProductLabel(String productLabel) {
		ProductLabel = productLabel;
	}

	/**
	 * @return the tax
	 */
	public int getTax() {
		return Tax;
	}

	/**
	 * @param tax
	 *            the tax to set
	 */
	public void setTax(int tax) {
		Tax = tax;
	}

}
