/*
 * Holds a reply listing client versions: a code and a list of Data entries. Each entry pairs a
 * device name with a client version and a store link. Only getters exist, so every value comes
 * from whatever builds the object from a reply.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * The client versions the server knows, one per device type.
 */
public class DeviceInfoListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String DeviceName;
        private String ClientVersion;
        private String AppStoreURL;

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
}
