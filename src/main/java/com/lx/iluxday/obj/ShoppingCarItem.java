/*
 * Holds one shopping-cart product row as public fields with matching getters and setters. Most
 * values are kept as strings exactly as received, and the row also keeps a reference to the
 * SlideView widget that shows it. getNum is the only accessor with logic: it clamps the purchase
 * quantity so readers always get at least "1".
 */
package com.lx.iluxday.obj;

import com.lx.iluxday.sildeview.SlideView;

import java.io.Serializable;

/**
 * 购物车商品item
 */
public class ShoppingCarItem implements Serializable {

	
	/**
	 * Deserialization compares this value with the one in the stream and rejects a stream written
	 * under a different value.
	 */
	private static final long serialVersionUID = 1L;

	// 商品卷名称
	public String                DiscountName;

	public String getDiscountName() {
		return DiscountName;
	}

	public void setDiscountName(String discountName) {
		DiscountName = discountName;
	}

	// 侧滑控件
	public SlideView            slideView;

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}

	// 购物车商品ID
	public String                ShopCartProductID;
	// 满减的cell
	public String                 discount;

	// 是否为优惠商品
	private int                  IsDiscountProduct;

	// 选中
	public String                IsCheck;

	// 商品的ID
	public String                ProductID;
	// 商品的名称
	public String                ProductName;
	// 商品的价格
	public String                Price;
	// 商品图片的URL
	public String                ImageUrl;
	// 商品的编码
	public String                ProductCode;
	// 促销
	public String                PromotionTitle;
	// 跨境状态
	public String                CrossBorder;
	// 商品规格
	public String                Spec;
	// 库存数量
	public String                StoreNum;
	// 购买数量
	public String                Num;
	// 商品标签
	public String                ProductLable;
	// 税价
	public String                Tax;
	// 商品在传入ItemID
	public String                ProductItemID;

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

	/**
	 * IsDiscountProduct is the only private field and the only int field, so it is reached only
	 * through this getter and setter.
	 */
	public int getIsDiscountProduct() {
		return IsDiscountProduct;
	}

	public void setIsDiscountProduct(int isDiscountProduct) {
		IsDiscountProduct = isDiscountProduct;
	}

	public String getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(String isCheck) {
		IsCheck = isCheck;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		this.ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		this.Price = price;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		this.ProductCode = productCode;
	}

	public String getPromotionTitle() {
		return PromotionTitle;
	}

	public void setPromotionTitle(String promotionTitle) {
		this.PromotionTitle = promotionTitle;
	}

	public String getCrossBorder() {
		return CrossBorder;
	}

	public void setCrossBorder(String crossBorder) {
		this.CrossBorder = crossBorder;
	}

	public String getSpec() {
		return Spec;
	}

	public void setSpec(String spec) {
		this.Spec = spec;
	}

	public String getStoreNum() {
		return StoreNum;
	}

	public void setStoreNum(String storeNum) {
		this.StoreNum = storeNum;
	}

	// 购买数量至少为1
	public String getNum() {
		// Integer.valueOf parses Num: "0" or "-2" gives "1", and "3" returns "3". Null, "abc", "
		// 3" or a number beyond int range all throw NumberFormatException and also give "1". A
		// valid value is returned as the original string, so "+3" comes back as "+3".
		try {
			if (Integer.valueOf(Num) < 1) {
				return "1";
			}
		} catch (NumberFormatException e) {
			return "1";
		}
		return Num;
	}

	public void setNum(String num) {
		// The raw value is stored unchecked; clamping happens only when getNum reads it, so the
		// Num field may hold "0" while getNum reports "1".
		Num = num;
	}

	public String getProductLable() {
		return ProductLable;
	}

	public void setProductLable(String productLable) {
		this.ProductLable = productLable;
	}

	public String getTax() {
		return Tax;
	}

	public void setTax(String tax) {
		this.Tax = tax;
	}

	public String getProductItemID() {
		return ProductItemID;
	}

	public void setProductItemID(String productItemID) {
		ProductItemID = productItemID;
	}

}
