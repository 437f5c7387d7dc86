package com.lx.iluxday.obj;

/**
 * Reply of the numbered interfaces of BaseAsyncTask: {code, desc, data}. InfCode is not in the
 * reply; the task sets it to the interface number it called.
 */
public class BaseModel<T> {

	private int code;
	private String desc;
	private T data;
	private int InfCode;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public T getData() {
		return data;
	}

	public int getInfCode() {
		return InfCode;
	}

	public void setInfCode(int infCode) {
		InfCode = infCode;
	}

}
