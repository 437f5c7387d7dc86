/*
 * Holds one shipping address as received: contact ID, name, two phone fields, zip, the province,
 * city and district ID-and-name pairs, the street address and the default flag, all strings. Each
 * region level keeps its ID and its name in separate fields.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 收货地址. IsDefault is "1" for the default address.
 */
public class ShipAddressList implements Serializable {

	private static final long serialVersionUID = 1L;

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
	/**
	 * A string flag compared as text against "1"; IsDefault holds null if the reply left it out.
	 */
	public String IsDefault;

	public String getContactorID() {
		return ContactorID;
	}

	public String getTrueName() {
		return TrueName;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getTelephone3() {
		return Telephone3;
	}

	public String getZip() {
		return Zip;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public String getCityID() {
		return CityID;
	}

	public String getCityName() {
		return CityName;
	}

	public String getCityZoneID() {
		return CityZoneID;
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
