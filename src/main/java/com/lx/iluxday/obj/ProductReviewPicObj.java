/*
 * Holds one review image as a name plus two URL strings, one for each size, and can be serialized.
 * Neither URL is checked or built here, and each is returned exactly as it was set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ProductReviewPicObj implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ImgName;
	public String BigPictureUrl;
	public String SmallPictureUrl;
	public String getImgName() {
		return ImgName;
	}
	public void setImgName(String imgName) {
		ImgName = imgName;
	}
	public String getBigPictureUrl() {
		return BigPictureUrl;
	}
	public void setBigPictureUrl(String bigPictureUrl) {
		BigPictureUrl = bigPictureUrl;
	}
	public String getSmallPictureUrl() {
		return SmallPictureUrl;
	}
	public void setSmallPictureUrl(String smallPictureUrl) {
		SmallPictureUrl = smallPictureUrl;
	}
}
