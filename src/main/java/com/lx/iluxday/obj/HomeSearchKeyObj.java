/*
 * Carries a default search key plus a list of UISearchKeyResultObj entries, both public and
 * mirrored by accessors.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 
 * @ClassName: HomeSearchKeyObj.java 
 * @Description: 首页搜索key
 *
 */
public class HomeSearchKeyObj {
	/**
	 * Independent of SearchKeyList; nothing here requires the default to appear in that list.
	 */
	public String DefaultKey;
	public ArrayList<UISearchKeyResultObj> SearchKeyList;
	public ArrayList<UISearchKeyResultObj> getSearchKeyList() {
		return SearchKeyList;
	}
	public void setSearchKeyList(ArrayList<UISearchKeyResultObj> searchKeyList) {
		SearchKeyList = searchKeyList;
	}
	public String getDefaultKey() {
		return DefaultKey;
	}
	public void setDefaultKey(String defaultKey) {
		DefaultKey = defaultKey;
	}
}
