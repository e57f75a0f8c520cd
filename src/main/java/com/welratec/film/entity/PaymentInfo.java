/*
 * Holds a payment URL and a payment name as two strings on top of BaseEntity, with plain
 * accessors.
 */
package com.welratec.film.entity;

public class PaymentInfo extends BaseEntity {

	private String payurl;

	private String payname;

	public String getPayurl() {
		return payurl;
	}

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

}
