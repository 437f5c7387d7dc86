/*
 * Holds one category entry as two public Strings, a level identifier and a display name, each with
 * a getter and setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class CategoryListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a String, so any numeric ordering of levels must parse it first.
	 */
	public String CategoryIdLevel;
	public String CategoryName;

	public String getCategoryIdLevel() {
		return CategoryIdLevel;
	}

	public void setCategoryIdLevel(String categoryIdLevel) {
		CategoryIdLevel = categoryIdLevel;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

}
