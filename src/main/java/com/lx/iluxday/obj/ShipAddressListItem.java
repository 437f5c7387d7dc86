/*
 * Mirrors every field of ShipAddressList and adds slideView, the row view showing this entry.
 * Getters exist for name, mobile, region names, address and default flag. ContactorID, the region
 * IDs, Zip and Telephone3 are read as public fields.
 */
package com.lx.iluxday.obj;

import com.lx.iluxday.sildeview.SlideView;

/**
 * A row of the address list: the address plus the slide view currently showing it.
 */
public class ShipAddressListItem {

	public String ContactorID;
	public String TrueName;
	public String Mobile;
	public String Telephone3;
	public String Zip;
	public String ProvinceID;
	public String ProvinceName;
	public String CityID;
	public String CityName;
	public String CityZoneID;
	public String CityZoneName;
	public String Address;
	public String IsDefault;
	/**
	 * Not filled from a reply; it stays null until code assigns a row.
	 */
	public SlideView slideView;

	public String getTrueName() {
		return TrueName;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public String getCityName() {
		return CityName;
	}

	public String getCityZoneName() {
		return CityZoneName;
	}

	public String getAddress() {
		return Address;
	}

	public String getIsDefault() {
		return IsDefault;
	}

}
