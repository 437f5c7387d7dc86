package com.lx.iluxday.obj;

/**
 * Posted on the EventBus when the cart has changed and should reload.
 */
public class ShoppCartRefreshEvent {

	public boolean refresh;

	public ShoppCartRefreshEvent(boolean refresh) {
		this.refresh = refresh;
	}

}
