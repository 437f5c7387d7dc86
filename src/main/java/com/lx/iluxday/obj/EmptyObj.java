/*
 * Carries a single Status string, read and written through its getter and setter.
 */
package com.lx.iluxday.obj;

public class EmptyObj {

	public String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
