/*
 * Holds a PageObj that describes request status, open to subclasses and the package.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 请求信息类，用于表示请求是个什么状态的
 * 
 */
public class InfoObj implements Serializable {
	protected PageObj page;

	public PageObj getPage() {
		return page;
	}

	public void setPage(PageObj page) {
		this.page = page;
	}

}
