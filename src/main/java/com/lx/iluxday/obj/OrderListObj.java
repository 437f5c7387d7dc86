/*
 * Wraps one page of order rows together with an order-count summary and a PageInfo object. It is
 * not Serializable, and its public fields and accessors hand out the same list and object
 * references they hold.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

public class OrderListObj{
	public ArrayList<OrderList> OrderList;
	public OrdersCountObj OrdersCount;
	public PageInfo PageInfo;
	public OrdersCountObj getOrdersCount() {
		return OrdersCount;
	}
	public void setOrdersCount(OrdersCountObj ordersCount) {
		OrdersCount = ordersCount;
	}
	public ArrayList<OrderList> getOrderList() {
		return OrderList;
	}
	public void setOrderList(ArrayList<OrderList> orderList) {
		OrderList = orderList;
	}
	public PageInfo getPageInfo() {
		return PageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
