/*
 * Pairs a login status string with the customer's account data, held as a nested CustomerObj.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class LoginObj implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 登录状态 */
	public String LoginStatus;

	/**
	 * Serializing this object also serializes the nested CustomerObj.
	 */
	public CustomerObj Customer;

	public String getLoginStatus() {
		return LoginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		LoginStatus = loginStatus;
	}

	public CustomerObj getCustomer() {
		return Customer;
	}

	public void setCustomer(CustomerObj customer) {
		Customer = customer;
	}

}
