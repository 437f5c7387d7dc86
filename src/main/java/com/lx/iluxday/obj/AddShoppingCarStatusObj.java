/*
 * Holds the reply to an add-to-cart request as two strings, Status and TempID. Both are exposed as
 * public fields and through accessors.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class AddShoppingCarStatusObj implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 添加状态 */
	public String Status;

	public String TempID;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTempID() {
		return TempID;
	}

	public void setTempID(String tempID) {
		TempID = tempID;
	}

}
