/*
 * Carries one big-image URL, set either through the one-argument constructor or later through the
 * setter.
 */
package com.lx.iluxday.obj;

/**
 * 图片点击事件保存器
 * 
 * @ClassName: ImageClickedEvent
 */
public class ImageClickedEvent {

	private String bigImageUrl;

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}
	
	/**
	 * Leaves bigImageUrl null until setBigImageUrl is called.
	 */
	public ImageClickedEvent() {
	}

	public ImageClickedEvent(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

}
