/*
 * Holds a video entry: a numeric ID, plus title, cover image URL and content text as strings, read
 * through getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A fashion video.
 */
public class UIVideoObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public int VideoID;
	public String Title;
	public String ImageUrl;
	public String Content;

	public int getVideoID() {
		return VideoID;
	}

	public String getTitle() {
		return Title;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getContent() {
		return Content;
	}

}
