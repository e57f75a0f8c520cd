/*
 * Extends BaseEntity with the result of a seat lock: an order id, a mobile number and five amount
 * strings.
 */
package com.welratec.film.entity;

/**
 * 锁座结果
 */
public class SeatLockInfo extends BaseEntity {
	private String orderId;
	private String mobile;
	/**
	 * amount, discount, paidamount, pprice and safeprice are stored as given; none is derived from
	 * the others here, so a caller must parse each one before any sum.
	 */
	private String amount;
	private String discount;
	private String paidamount;
	private String pprice;
	private String safeprice;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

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

	public String getPprice() {
		return pprice;
	}

	public void setPprice(String pprice) {
		this.pprice = pprice;
	}

	public String getSafeprice() {
		return safeprice;
	}

	public void setSafeprice(String safeprice) {
		this.safeprice = safeprice;
	}
}
