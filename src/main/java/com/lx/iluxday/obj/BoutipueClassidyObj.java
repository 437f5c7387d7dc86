package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One filter category of the boutique list (price, origin, brand), built locally.
 */
public class BoutipueClassidyObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
