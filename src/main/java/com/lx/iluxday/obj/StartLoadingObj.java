package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * The start-up ad: image, the link it opens and its title.
 */
public class StartLoadingObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ImageURL;
	public String URL;
	public String Title;

	public String getImageURL() {
		return ImageURL;
	}

	public String getURL() {
		return URL;
	}

	public String getTitle() {
		return Title;
	}

}
