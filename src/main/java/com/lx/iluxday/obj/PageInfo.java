package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 分页信息. No caller reads its fields.
 */
public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
