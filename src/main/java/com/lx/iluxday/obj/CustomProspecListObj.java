package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One custom spec line of a product. No caller reads its fields.
 */
public class CustomProspecListObj implements Serializable {

	private static final long serialVersionUID = 1L;
}
