/*
 * Holds a country or region's ID and name as strings, filled from the reply and read through
 * getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 国家/地区
 */
public class CountryListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String CountryID;
	public String CountryName;

	public String getCountryID() {
		return CountryID;
	}

	public String getCountryName() {
		return CountryName;
	}

}
