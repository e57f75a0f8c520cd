/*
 * Wraps a single OrderpayInfoH5 value, stored under the name tokenCode.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class OrderpayInfoBase implements Serializable{
	private OrderpayInfoH5 tokenCode;

	public OrderpayInfoH5 getTokenCode() {
		return tokenCode;
	}

	public void setTokenCode(OrderpayInfoH5 tokenCode) {
		this.tokenCode = tokenCode;
	}
}
