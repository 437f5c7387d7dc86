package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A fashion banner: the article ID it opens and its image.
 */
public class BigImageUrlObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ID;
	public String BigImageUrl;

	public String getID() {
		return ID;
	}

	public String getBigImageUrl() {
		return BigImageUrl;
	}

}
