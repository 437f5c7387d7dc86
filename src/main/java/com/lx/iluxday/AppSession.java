/*
 * Process-wide statics: writable Wid, Hei and Den that start at zero, integer message codes, and
 * the ADD_REFRESH string key.
 */
package com.lx.iluxday;

public class AppSession {

    public static int Wid=0;
    public static int Hei=0;
    public static float Den=0;
    public static int NETWORK_SUCCESS = 10;
    public static int NEWWORK_FAIEDL = 11;
    public static final int GET_WECHAT_PREPAY_ID = 12;
    public static int UPDATE = 17;
    public final static String ADD_REFRESH = "add_refresh";

}
