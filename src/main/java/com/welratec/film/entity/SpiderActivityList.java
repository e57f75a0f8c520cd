/*
 * Pairs the activities offered for an order with that order's OrderInfo, on top of what BaseEntity
 * holds. Both fields are set only through the setters and may be null.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 下单活动列表
 */
public class SpiderActivityList extends BaseEntity {
	private List<SpiderActivityInfo> activityList;
	private OrderInfo orderInfo;

	public List<SpiderActivityInfo> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<SpiderActivityInfo> activityList) {
		this.activityList = activityList;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
}
