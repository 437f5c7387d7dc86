/*
 * Holds one request-status string, checked_at, open to subclasses and the package.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 请求信息状态类，用于表示请求是个什么状态的
 * 
 */
public class PageObj implements Serializable {

	/** 请求的状态 */
	protected String checked_at;

	public String getChecked_at() {
		return checked_at;
	}

	public void setChecked_at(String checked_at) {
		this.checked_at = checked_at;
	}

}
