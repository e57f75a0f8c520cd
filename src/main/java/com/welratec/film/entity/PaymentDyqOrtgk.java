/*
 * Extends BaseEntity with the three amounts of a payment result: amount, discount and paidamount.
 */
package com.welratec.film.entity;

/**
 * 抵用券/通兑券支付结果
 */
public class PaymentDyqOrtgk extends BaseEntity {
	private String amount;
	private String discount;
	/**
	 * paidamount is stored as given and is never derived here from amount minus discount.
	 */
	private String paidamount;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPaidamount() {
		return paidamount;
	}

	public void setPaidamount(String paidamount) {
		this.paidamount = paidamount;
	}
}
