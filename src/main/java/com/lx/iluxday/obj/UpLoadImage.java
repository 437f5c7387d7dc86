package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * An uploaded image. No caller reads its fields.
 */
public class UpLoadImage implements Serializable {

	private static final long serialVersionUID = 1L;

}
