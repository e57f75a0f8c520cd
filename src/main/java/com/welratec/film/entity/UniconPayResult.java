/*
 * Carries the payId of a payment reply as a String, on top of BaseEntity.
 */
package com.welratec.film.entity;

/**
 * 银联支付参数
 */
public class UniconPayResult extends BaseEntity {
	private String payId;

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}
}
