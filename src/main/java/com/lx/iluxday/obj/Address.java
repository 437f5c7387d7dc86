/*
 * Serializable type with no fields or methods of its own.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class Address implements Serializable {
	private static final long serialVersionUID = 1L;

}
