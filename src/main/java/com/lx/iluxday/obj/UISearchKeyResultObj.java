/*
 * Serializable search-keyword entry holding a key type, display name, web-page flag, sort value
 * and URL, all as strings. Neither the flag nor the sort value is parsed here, so callers compare
 * or convert the raw strings themselves.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 关于搜索结果的实体类
 */
public class UISearchKeyResultObj implements Serializable {
	
	private static final long serialVersionUID = 1L;
	// 搜索的关键字
	public String             KeyType;
	// 展示的名称
	public String             Name;
	// 是否有WEB页面
	public String             IsWebPub;
	// 排序
	public String             Sort;
	// WEB页面的URL
	public String             URL;

	public String getKeyType() {
		return KeyType;
	}

	public void setKeyType(String keyType) {
		KeyType = keyType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIsWebPub() {
		return IsWebPub;
	}

	public void setIsWebPub(String isWebPub) {
		IsWebPub = isWebPub;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
