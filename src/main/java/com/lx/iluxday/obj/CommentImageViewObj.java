/*
 * Describes one uploaded image as a status string plus big and small image URLs, all public
 * Strings with getters and setters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * @ClassName: CommentImageView 用户前台上传的图片状态类
 */
public class CommentImageViewObj implements Serializable {

	private static final long serialVersionUID = 1L;

	// 状态
	public String Status;

	/**
	 * The two URLs are independent; nothing here keeps them consistent or checks that either is
	 * set.
	 */
	public String BigImageURL;
	public String SmaillImageURL;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getBigImageURL() {
		return BigImageURL;
	}

	public void setBigImageURL(String bigImageURL) {
		BigImageURL = bigImageURL;
	}

	public String getSmaillImageURL() {
		return SmaillImageURL;
	}

	public void setSmaillImageURL(String smaillImageURL) {
		SmaillImageURL = smaillImageURL;
	}

}
