/*
 * Holds a client version record in eight private fields reached through plain getters and setters;
 * it implements Serializable but declares no serialVersionUID, so the runtime computes one from
 * the class shape.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class VersionManagerObj implements Serializable {
	
	/**
	 * DeviceID is the only int field and reads 0 until set, while the rest are strings that read
	 * null.
	 */
	private int DeviceID; 		//设备编号
	private String DeviceName; 	//设备名称
	/**
	 * Versions are stored as plain text, and this class does no comparison, so comparing them is
	 * left to the caller.
	 */
	private String ClientVersion;  //客户端系统号
	private String AppStoreURL;//安装包地址
	private String Description; //更新描述
	private String AvailableVersions;  //使用版本
	private String Other1; 	//其它 1
	private String Other2; 	//其它 2
	public int getDeviceID() {
		return DeviceID;
	}
	public void setDeviceID(int deviceID) {
		DeviceID = deviceID;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	public String getClientVersion() {
		return ClientVersion;
	}
	public void setClientVersion(String clientVersion) {
		ClientVersion = clientVersion;
	}
	public String getAppStoreURL() {
		return AppStoreURL;
	}
	public void setAppStoreURL(String appStoreURL) {
		AppStoreURL = appStoreURL;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getAvailableVersions() {
		return AvailableVersions;
	}
	public void setAvailableVersions(String availableVersions) {
		AvailableVersions = availableVersions;
	}
	public String getOther1() {
		return Other1;
	}
	public void setOther1(String other1) {
		Other1 = other1;
	}
	public String getOther2() {
		return Other2;
	}
	public void setOther2(String other2) {
		Other2 = other2;
	}
	
}
