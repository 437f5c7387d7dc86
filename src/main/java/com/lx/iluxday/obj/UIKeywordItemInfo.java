/*
 * Pairs a keyword string with an integer item count, both public and also exposed through plain
 * getters and setters; the count is 0 until set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class UIKeywordItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Keyword;
	public int ItemCount;

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public int getItemCount() {
		return ItemCount;
	}

	public void setItemCount(int itemCount) {
		ItemCount = itemCount;
	}

}
