/*
 * Wraps the address list of a reply; the getter returns the stored ArrayList itself, typed as
 * List, or null if none was set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class ShipAddressListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<ShipAddressList> ShipAddressList;

	public List<ShipAddressList> getShipAddressList() {
		return ShipAddressList;
	}

}
