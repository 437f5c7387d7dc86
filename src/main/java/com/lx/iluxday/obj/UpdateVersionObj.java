package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * The latest client version of a device type and where to get it.
 */
public class UpdateVersionObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String DeviceName;
	public String ClientVersion;
	public String AppStoreURL;

	public String getDeviceName() {
		return DeviceName;
	}

	public String getClientVersion() {
		return ClientVersion;
	}

	public String getAppStoreURL() {
		return AppStoreURL;
	}

}
