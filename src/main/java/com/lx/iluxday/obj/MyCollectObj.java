/*
 * Pairs a list of ShoucangList entries with a PageInfo, both private and accessed through getters
 * and setters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @ClassName: MyCollectObj
 * @Description: 我的收藏Obj
 */
public class MyCollectObj implements Serializable {

	private ArrayList<ShoucangList> ShoucangList;
	/**
	 * The field is named pageinfo, so its accessors are getPageinfo and setPageinfo, unlike the
	 * getPageInfo used by sibling wrappers.
	 */
	private PageInfo pageinfo;

	public ArrayList<ShoucangList> getShoucangList() {
		return ShoucangList;
	}

	public void setShoucangList(ArrayList<ShoucangList> shoucangList) {
		ShoucangList = shoucangList;
	}

	public PageInfo getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfo pageinfo) {
		this.pageinfo = pageinfo;
	}

}
