package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One home banner. No caller reads its fields.
 */
public class BannerListObj implements Serializable {

	private static final long serialVersionUID = 1L;
}
