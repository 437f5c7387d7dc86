package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * My coupons page holder. It carries no data.
 */
public class MyFavorableObj implements Serializable {

	private static final long serialVersionUID = 1L;

}
