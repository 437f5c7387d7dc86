/*
 * Keeps one process-wide update record. getInstance lazily creates the single instance under the
 * class lock, setPPP overwrites all three fields together, and the getters read them back. Until
 * setPPP runs, Info and DownloadUrl are null and MustUpdate is false.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * The pending app update found by MainAtv's version check, kept in SpUtils under "update".
 */
public class PPP implements Serializable {

	private static final long serialVersionUID = 1L;

	private static PPP instance;

	private String Info;
	private String DownloadUrl;
	private boolean MustUpdate;

	public static synchronized PPP getInstance() {
		if (instance == null) {
			instance = new PPP();
		}
		return instance;
	}

	public void setPPP(String info, String downloadUrl, boolean mustUpdate) {
		Info = info;
		DownloadUrl = downloadUrl;
		MustUpdate = mustUpdate;
	}

	public String getInfo() {
		return Info;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public boolean isMustUpdate() {
		return MustUpdate;
	}

}
