/*
 * Holds one delivery address for an order as plain strings: the recipient, a province, city and
 * zone chain kept as name and ID pairs, the street detail, postcode, phone numbers, a default flag
 * and a contact ID. No value is checked or converted; each setter stores its argument as given and
 * each getter returns it unchanged.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 订单详情的地址类
 *
 */
public class AddressObj implements Serializable {
	/**
	 * A fixed ID keeps earlier serialized copies readable; without it the JVM would derive an ID
	 * from the class shape, and a field change would break deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/** 收货人信息 */
	public String TrueName;
	/** 省名称 */
	public String ProvinceName;
	/** 省ID */
	public String ProvinceID;
	/** 市的名称 */
	public String CityName;
	/** 市的ID */
	public String CityID;
	/** 区的名称 */
	public String CityZoneName;
	/** 区的ID */
	public String CityZoneID;
	/** 地址详情 */
	public String Address;
	/** 邮编 */
	public String Zip;
	/**
	 * Kept apart from Mobile; nothing here ties the two together or requires either one to be set.
	 */
	public String Telephone3;
	/** 手机号码 */
	public String Mobile;
	/** 是否默认 */
	public String IsDefault;
	/** 联系人ID */
	public String ContactorID;

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityZoneName() {
		return CityZoneName;
	}

	public void setCityZoneName(String cityZoneName) {
		CityZoneName = cityZoneName;
	}

	public String getCityZoneID() {
		return CityZoneID;
	}

	public void setCityZoneID(String cityZoneID) {
		CityZoneID = cityZoneID;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getZip() {
		return Zip;
	}

	/**
	 * Zip stays a String, so a postcode with leading zeros keeps them.
	 */
	public void setZip(String zip) {
		Zip = zip;
	}

	public String getTelephone3() {
		return Telephone3;
	}

	public void setTelephone3(String telephone3) {
		Telephone3 = telephone3;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public String getContactorID() {
		return ContactorID;
	}

	public void setContactorID(String contactorID) {
		ContactorID = contactorID;
	}

}
