package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One custom spec line (name and value) of a product. No caller reads it yet.
 */
public class CustomProspecListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String value;

}
