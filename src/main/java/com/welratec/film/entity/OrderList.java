/*
 * Extends BaseEntity with one list of OrderInfo under the field name orderinfo, stored and
 * returned by reference.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 订单列表
 */
public class OrderList extends BaseEntity {
	private List<OrderInfo> orderinfo;

	public List<OrderInfo> getOrderinfo() {
		return orderinfo;
	}

	public void setOrderinfo(List<OrderInfo> orderinfo) {
		this.orderinfo = orderinfo;
	}
}
