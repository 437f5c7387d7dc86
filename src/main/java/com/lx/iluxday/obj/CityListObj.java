/*
 * Holds a city's ID and name, both kept as received strings, read through getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 市
 */
public class CityListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String CityId;
	public String CityName;

	public String getCityId() {
		return CityId;
	}

	public String getCityName() {
		return CityName;
	}

}
