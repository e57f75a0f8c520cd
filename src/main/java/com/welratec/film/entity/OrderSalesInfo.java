/*
 * Describes one product attached to an order by name, card number, card status and expiry, all
 * kept as strings with plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 订单卖品
 */
public class OrderSalesInfo implements Serializable {
	private String productName;
	private String cardNumber;
	private String cardStatus;
	/**
	 * expireDate is plain text; checking whether it has passed means parsing it elsewhere.
	 */
	private String expireDate;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
