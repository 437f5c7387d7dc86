/*
 * Holds one search-history entry as an id and a content string, both starting empty rather than
 * null.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 
 * @ClassName: HistoryListObj.java 
 * @Description: 用户点击搜索框显示的搜索历史bean
 *
 */
public class HistoryListObj implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id="";
	private String content="";
	public String getId() {
		return id;
	}
	/**
	 * Setters return this, so calls chain, e.g. new
	 * HistoryListObj().setId("1").setContent("shoes").
	 */
	public HistoryListObj setId(String id) {
		this.id = id;
		return this;
	}
	public String getContent() {
		return content;
	}
	public HistoryListObj setContent(String content) {
		this.content = content;
		return this;
	}
	
}
