/*
 * Holds one custom permission name as a shared string constant.
 */
package com.lx.iluxday;

public final class Manifest {

	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.lx.iluxday.permission.JPUSH_MESSAGE";
	}
}
