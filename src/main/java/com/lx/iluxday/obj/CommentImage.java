/*
 * Wraps one picture string; getImageparth and setImageparth read and write the PicURLs field.
 */
package com.lx.iluxday.obj;

/**
 * 
 * @ClassName: CommentImage 
 * @Description: 评论图片
 *
 */
public class CommentImage {

	public String PicURLs;

	public String getImageparth() {
		return PicURLs;
	}

	public void setImageparth(String imageparth) {
		this.PicURLs = imageparth;
	}

}
