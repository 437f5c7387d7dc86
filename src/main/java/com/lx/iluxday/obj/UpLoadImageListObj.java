/*
 * Wraps the list of UpLoadImage entries from an image-upload response. The list is private and
 * stays null until setImage is called.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 上传图片获取成功后返回的JSON的实体类
 */
public class UpLoadImageListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<UpLoadImage> image;

	public ArrayList<UpLoadImage> getImage() {
		return image;
	}

	public void setImage(ArrayList<UpLoadImage> image) {
		this.image = image;
	}
}
