/*
 * Pairs a goods_id String with a long time value and can be serialized; time reads as 0 until it
 * is set.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class RegisterObj implements Serializable {

	private static final long serialVersionUID = 1L;
	public String goods_id;
	public long time;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}


}
