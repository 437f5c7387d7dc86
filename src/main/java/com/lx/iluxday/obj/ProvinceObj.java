/*
 * Holds a province's ID and name as strings from the reply, read through plain getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 省
 */
public class ProvinceObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ProvinceId;
	public String ProvinceName;

	public String getProvinceId() {
		return ProvinceId;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

}
