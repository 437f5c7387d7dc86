package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A banner of the global-goods page.
 */
public class GobalGoodsBannerObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ImageURL;

	public String getImageURL() {
		return ImageURL;
	}

}
