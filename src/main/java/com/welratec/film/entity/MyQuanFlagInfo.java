/*
 * Carries two card counts, for group-purchase cards and voucher cards, as strings; callers parse
 * them and handle null or non-numeric values themselves.
 */
package com.welratec.film.entity;

/**
 * 接口返回的约会，专区卡的Flag
 * 
 */
public class MyQuanFlagInfo extends BaseEntity {
	/**
	 * 团购卡的个数
	 */
	private String tgkNumber;
	
	/**
	 * 代金卡的个数
	 */
	private String dyqNumber;
	public String getTgkNumber() {
		return tgkNumber;
	}
	public void setTgkNumber(String tgkNumber) {
		this.tgkNumber = tgkNumber;
	}
	public String getDyqNumber() {
		return dyqNumber;
	}
	public void setDyqNumber(String dyqNumber) {
		this.dyqNumber = dyqNumber;
	}
	
}
