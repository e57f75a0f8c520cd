/*
 * Wraps one OrderpayInfo payment record, held in data, in the BaseEntity response shape.
 */
package com.welratec.film.entity;

/**
 * @ClassName: OrderData
 */
public class OrderData extends BaseEntity {
	
	private OrderpayInfo data;

	public OrderpayInfo getData() {
		return data;
	}

	public void setData(OrderpayInfo data) {
		this.data = data;
	}

}
