/*
 * Holds an activity article: a numeric ID and like count, plus title, image URL, content and
 * posting time as strings. Indatetime is kept unparsed, so date arithmetic needs parsing first.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A fashion activity (beauty) article. Commend is its like count.
 */
public class UIActivityObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ActivityID;
	public String Title;
	public String ImgUrl;
	public String Content;
	public String Indatetime;
	public int Commend;

	public int getActivityID() {
		return ActivityID;
	}

	public String getTitle() {
		return Title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getContent() {
		return Content;
	}

	public String getIndatetime() {
		return Indatetime;
	}

	public int getCommend() {
		return Commend;
	}

}
