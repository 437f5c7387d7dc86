/*
 * Holds three strings, versionName, versionRelease and scale, with a plain getter and setter for
 * each. Because scale is a String, any numeric use needs parsing by the caller.
 */
package com.lx.iluxday.ui.model.bean.b;

public class Android {

    private String versionName;
    private String versionRelease;
    private String scale;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
