/*
 * Wraps a list of search keyword items.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 搜索热词列表
 */
public class ClassSearchObj {
	/**
	 * The field shares its name with its element type; Java resolves each use by context.
	 */
	public ArrayList<UIKeywordItemInfo> UIKeywordItemInfo;

	public ArrayList<UIKeywordItemInfo> getUIKeywordItemInfo() {
		return UIKeywordItemInfo;
	}

	public void setUIKeywordItemInfo(ArrayList<UIKeywordItemInfo> uIKeywordItemInfo) {
		UIKeywordItemInfo = uIKeywordItemInfo;
	}

}
