package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int TotalCount;
	public int PageSize;
	public int PageNumber;

}
