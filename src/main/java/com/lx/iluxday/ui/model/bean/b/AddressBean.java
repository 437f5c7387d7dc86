/*
 * A mutable shipping address with a getter and setter for every field, unlike the read-only
 * address classes in obj. ContactorID and IsDefault are ints here, while the province, city and
 * district IDs stay strings. It also carries an ID card number that the other address classes
 * lack.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;

/**
 * One shipping address. IsDefault is 1 for the default address.
 */
public class AddressBean implements Serializable {

    /**
     * An int, where ShipAddressList keeps the same ID as a string, so moving a value between the
     * two needs parsing, e.g. "105" to 105.
     */
    private int ContactorID;
    private String TrueName;
    private String Mobile;
    /**
     * The ID card number; the other address classes have no such field.
     */
    private String IDCard;
    /**
     * Province, city and district are each an ID-and-name pair in separate fields; setting one
     * never updates its partner.
     */
    private String ProvinceID;
    private String ProvinceName;
    private String CityID;
    private String CityName;
    private String CityZoneID;
    private String CityZoneName;
    private String Address;
    /**
     * An int flag where 1 marks the default address; a new bean holds 0 until set.
     */
    private int IsDefault;

    public int getContactorID() {
        return ContactorID;
    }

    public void setContactorID(int ContactorID) {
        this.ContactorID = ContactorID;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCityZoneID() {
        return CityZoneID;
    }

    public void setCityZoneID(String CityZoneID) {
        this.CityZoneID = CityZoneID;
    }

    public String getCityZoneName() {
        return CityZoneName;
    }

    public void setCityZoneName(String CityZoneName) {
        this.CityZoneName = CityZoneName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }
}
