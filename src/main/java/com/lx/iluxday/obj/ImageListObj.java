/*
 * Holds one image in two sizes, small and medium source strings, each public and mirrored by a
 * getter and setter.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ImageListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String smallImageSrc;
	public String mediumImageSrc;

	public String getSmallImageSrc() {
		return smallImageSrc;
	}

	public void setSmallImageSrc(String smallImageSrc) {
		this.smallImageSrc = smallImageSrc;
	}

	public String getMediumImageSrc() {
		return mediumImageSrc;
	}

	public void setMediumImageSrc(String mediumImageSrc) {
		this.mediumImageSrc = mediumImageSrc;
	}

}
