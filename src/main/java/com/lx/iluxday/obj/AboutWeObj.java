package com.lx.iluxday.obj;

/**
 * 
 * @ClassName: AboutWeObj
 * @Description: 关于我们
 * 
 */
public class AboutWeObj {

	// 内容
	private String Content;

	public String getContent() {
		return Content;
	}

	/**
	 * Parameter and field differ only in case, so this assigns the field.
	 */
	public void setContent(String content) {
		Content = content;
	}
}
