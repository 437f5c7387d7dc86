package com.lx.iluxday.obj;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 
 * 购物车商品
 *
 */
public class ProductObj implements Serializable {

	/**
	 * Fixed at 1, so adding or removing fields still lets earlier serialized instances load, with
	 * absent fields as null, 0 or false.
	 */
	private static final long serialVersionUID = 1L;

	public String ProductID;// 商品ID
	public String ProductName;// 商品名称
	public String Price;// 售价
	public String ImageUrl;// 商品图片地址
	public String ProductCode;// 商品条形码
	public String PromotionTitle;// 促销信息
	public String CrossBorder;// 是否跨境
	public String Spec;// 规格描述
	public String StoreNum;// 库存量
	/**
	 * Quantity as a String, unlike the int in ProductListItemsObj.
	 */
	public String Num;// 购买量
	public String ProductLable;// 商品标签
	public String Tax;// 是否包含税费
	public String ShopCartProductID;// 展示购物车商品ID
	public String discount;//满减
	public String IsCheck;//选中
	public String ProductItemID;	// 商品组合id
	/**
	 * ShoppingCarListObj has no field matching this one.
	 */
	public String Package;			// 包装id
	
	/**
	 * Package-private, so code outside this package must use the accessors. All three are still
	 * written out when the object is serialized, and they read 0 or false until set.
	 */
	int packageNum;			// 附带的从商品数量
	boolean hasHead; 		// 是否有head商品
	boolean hasLine;		// 是否有line商品
	

	public String BusType;// 活动编号
	public String getBusType() {
		return BusType;
	}

	public void setBusType(String busType) {
		this.BusType = busType;
	}

	public boolean isHasHead() {
		return hasHead;
	}

	public void setHasHead(boolean hasHead) {
		this.hasHead = hasHead;
	}

	public boolean isHasLine() {
		return hasLine;
	}

	public void setHasLine(boolean hasLine) {
		this.hasLine = hasLine;
	}

	public int getPackageNum() {
		return packageNum;
	}

	public void setPackageNum(int packageNum) {
		this.packageNum = packageNum;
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
	 * @return the price, formatted with two decimals
	 */
	public String getPrice() {
		// Parses the stored text on every call and pads it to two decimals with DecimalFormat's
		// default half-even rounding. For example, "12.5" gives "12.50" and "3" gives "3.00". A
		// null Price throws NullPointerException and non-numeric text throws
		// NumberFormatException, so Price must hold a number before this is called. The decimal
		// separator follows the default locale. setPrice stores the raw text, so this getter does
		// not return what was set.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(Double.parseDouble(this.Price));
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

	/**
	 * @return the Package
	 */
	public String getPackage() {
		return Package;
	}

	public void setPackage(String aPackage) {
		this.Package = aPackage;
	}
}
