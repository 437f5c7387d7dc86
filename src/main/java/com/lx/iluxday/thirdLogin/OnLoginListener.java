package com.lx.iluxday.thirdLogin;

import java.util.HashMap;

/**
 * Called on the main thread with the platform name and the user info map from ShareSDK.
 */
public interface OnLoginListener {
	/**
	 * 授权完成并成功获取用户资料时执行的操作
	 * 
	 * @param plat
	 *      平台名称
	 * @param res
	 *      用户资料返回
	 */
	public boolean onLogin(String plat, HashMap<String, Object> res);
}
