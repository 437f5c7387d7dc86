/*
 * Keeps the invoice type as a string code, so it is compared as text, e.g. "1", not 1.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 发票信息. Type: "0" none, "1" personal, "2" company.
 */
public class InvoiceObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Type;

	public String getType() {
		return Type;
	}

}
