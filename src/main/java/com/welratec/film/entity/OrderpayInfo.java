/*
 * Holds an order number, a seat payment number and an amount, all as strings, and is Serializable
 * without extending BaseEntity.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class OrderpayInfo implements Serializable {

	/**
	 * 订单编号
	 */
	private String orderId;
	/**
	 * 买座支付编号
	 */
	private String orderPayId;
	/**
	 * 金额
	 */
	private String payAmount;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderPayId() {
		return orderPayId;
	}

	public void setOrderPayId(String orderPayId) {
		this.orderPayId = orderPayId;
	}

	/**
	 * payAmount is returned as the raw string received, with no parsing or rounding.
	 */
	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

}
