/*
 * Holds a district or county's ID and name as strings, filled from a reply and read through
 * getters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 区/县
 */
public class TownObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String TownId;
	public String TownName;

	public String getTownId() {
		return TownId;
	}

	public String getTownName() {
		return TownName;
	}

}
