/*
 * Holds three counts as Strings, reachable both as public fields and through accessors. Because
 * they are text, a caller must parse each one before adding or comparing, and an unset count is
 * null rather than 0.
 */
package com.lx.iluxday.obj;

public class OrdersCountObj {
	public String WaitPayCount;
	public String WaitShippingCount;
	public String WaitEvaluateCount;
	public String getWaitPayCount() {
		return WaitPayCount;
	}
	public void setWaitPayCount(String waitPayCount) {
		WaitPayCount = waitPayCount;
	}
	public String getWaitShippingCount() {
		return WaitShippingCount;
	}
	public void setWaitShippingCount(String waitShippingCount) {
		WaitShippingCount = waitShippingCount;
	}
	public String getWaitEvaluateCount() {
		return WaitEvaluateCount;
	}
	public void setWaitEvaluateCount(String waitEvaluateCount) {
		WaitEvaluateCount = waitEvaluateCount;
	}
	
	

}
