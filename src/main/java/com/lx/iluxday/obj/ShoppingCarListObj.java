package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * Cart line close to ProductObj, but it has no Package, packageNum or head and line flags. It adds
 * DiscountName and IsDiscountProduct, and its getPrice returns the raw text instead of a
 * two-decimal form.
 */
public class ShoppingCarListObj implements Serializable {
	
	
	/**
	 * Fixed at 1, so adding or removing fields still lets earlier serialized instances load, with
	 * absent fields as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	public String ShopCartProductID;//展示购物车商品ID
	
	public String ProductID;//商品ID
	
	public String ProductName;//商品名称
	
	public String Price;//售价
	
	public String ImageUrl;//商品图片地址
	
	public String ProductCode;//商品条形码
	
	public String PromotionTitle;//促销信息
	
	public String CrossBorder;//是否跨境
	
	public String Spec;//规格描述
	
	public String StoreNum;//库存量
	
	/**
	 * Quantity and stock are Strings and must be parsed before comparing or adding.
	 */
	public String Num;//购买量
	
	public String ProductLable;//商品标签
	
	public String Tax;//是否包含税费
	
	public String discount;//折扣
	
	public String IsCheck;//选中
	
	public String ProductItemID;	// 商品组合id
	
	public String DiscountName;// 商品活动名称
	
	/**
	 * The only private field in this class. As an int it reads 0 until set, so an unset value
	 * cannot be told apart from an explicit 0.
	 */
	private int IsDiscountProduct;// 是否参与活动

	public String getDiscountName() {
		return DiscountName;
	}

	public void setDiscountName(String discountName) {
		DiscountName = discountName;
	}

	public int getIsDiscountProduct() {
		return IsDiscountProduct;
	}

	public void setIsDiscountProduct(int isDiscountProduct) {
		IsDiscountProduct = isDiscountProduct;
	}

	public String getShopCartProductID() {
		return ShopCartProductID;
	}
	
	public void setShopCartProductID(String shopCartProductID) {
		ShopCartProductID = shopCartProductID;
	}
	
	public String getDiscount() {
		return discount;
	}
	
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	
	public String getIsCheck() {
		return IsCheck;
	}
	
	public void setIsCheck(String isCheck) {
		IsCheck = isCheck;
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
		// Returns the stored text unchanged, so the result may be null or have any number of
		// decimals, unlike ProductObj.getPrice.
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
	public String getNum() {
		return Num;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.Num = num;
	}

	/**
	 * @return the productLable
	 */
	public String getProductLable() {
		return ProductLable;
	}

	/**
	 * @param productLable
	 *            the productLable to set
	 */
	public void setProductLable(String productLable) {
		ProductLable = productLable;
	}

	/**
	 * @return the tax
	 */
	public String getTax() {
		return Tax;
	}

	/**
	 * @param tax
	 *            the tax to set
	 */
	public void setTax(String tax) {
		Tax = tax;
	}
	
	/**
	 * @return the ProductItemID
	 */
	public String getProductItemID() {
		return ProductItemID;
	}

	public void setProductItemID(String productItemID) {
		this.ProductItemID = productItemID;
	}

}
