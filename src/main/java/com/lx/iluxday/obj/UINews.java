/*
 * Holds one news record in seven private fields, each reached only through its own getter and
 * setter; the class is Serializable with a fixed version id.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class UINews implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String Content;
	/**
	 * The timestamp is kept as raw text, and this class does no date parsing or formatting.
	 */
	private String Indatetime;
	/**
	 * newsID and Commend are ints, so they read 0 when never set, while the string fields read
	 * null.
	 */
	private int newsID;
	private String ImgUrl;
	private int Commend;
	private String VisitCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getIndatetime() {
		return Indatetime;
	}

	public void setIndatetime(String indatetime) {
		Indatetime = indatetime;
	}

	public int getNewsID() {
		return newsID;
	}

	public void setNewsID(int newsID) {
		this.newsID = newsID;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.ImgUrl = imgUrl;
	}

	public int getCommend() {
		return Commend;
	}

	public void setCommend(int commend) {
		Commend = commend;
	}

	public String getVisitCount() {
		return VisitCount;
	}

	public void setVisitCount(String visitCount) {
		VisitCount = visitCount;
	}

}
