/*
 * Holds one record of a customer invited by another: the inviter ID, entry time and user, the
 * invitee ID, registration time, phone and name, and the source, status and remark, all as
 * strings.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class InviterCustomerListObj implements Serializable {
	private static final long serialVersionUID = 1L;

	public String CustomerID;
	/** 记录录入时间 */
	public String InDate;
	/** 录入人 */
	public String InUser;
	/** 被邀请用户的userid */
	public String RegisterCustomerID;
	/** 注册时间 */
	public String RegisterDate;
	/** 注册手机号 */
	public String RegisterPhone;
	/** 被邀请用户昵称 */
	public String RegisterName;
	/** 被邀请用户注册来源 */
	public String SourceType;
	/** 状态 */
	public String Status;
	/** 备注 */
	public String Remark;

	/**
	 * Only CustomerID and the four Register fields have accessors; InDate, InUser, SourceType,
	 * Status and Remark are reached through the public fields alone.
	 */
	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getRegisterDate() {
		return RegisterDate;
	}

	public void setRegisterDate(String registerDate) {
		RegisterDate = registerDate;
	}

	public String getRegisterName() {
		return RegisterName;
	}

	public void setRegisterName(String registerName) {
		RegisterName = registerName;
	}

	public String getRegisterPhone() {
		return RegisterPhone;
	}

	public void setRegisterPhone(String registerPhone) {
		RegisterPhone = registerPhone;
	}

	public String getRegisterCustomerID() {
		return RegisterCustomerID;
	}

	public void setRegisterCustomerID(String registerCustomerID) {
		RegisterCustomerID = registerCustomerID;
	}

}
