package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A reply holding only a Status.
 */
public class StatusObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Status;

}
