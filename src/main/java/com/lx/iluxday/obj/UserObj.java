/*
 * Serializable holder for a single auto-login flag, which is false until setAuto changes it.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * 用户自动登陆  和  记住密码的选中
 */
public class UserObj implements Serializable{
	/**
	 * isAuto是否自动登陆
	 */
	protected boolean isAuto;
	
	public boolean isAuto() {
		return isAuto;
	}

	public void setAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}
	

}
