package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A reply whose data no caller reads.
 */
public class StatusObj implements Serializable {

	private static final long serialVersionUID = 1L;
}
