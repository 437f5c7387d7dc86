package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * The invite-rebate note shown on order confirmation.
 */
public class InviteBackMoneyObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Msg;

	public String getMsg() {
		return Msg;
	}

}
