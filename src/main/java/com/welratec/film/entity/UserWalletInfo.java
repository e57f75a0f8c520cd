/*
 * Holds the wallet summary as six strings on top of BaseEntity: cardnum, quannum, customerJiFen
 * and customerZhuYuan, plus bankdec text and a bankurl link. All are stored as received, so
 * numeric values need parsing and a null check before any arithmetic.
 */
package com.welratec.film.entity;

/**
 * 我的钱包
 */
public class UserWalletInfo extends BaseEntity {
	private String cardnum;
	private String quannum;
	private String customerJiFen;
	private String customerZhuYuan;
	private String bankdec;
	/**
	 * bankurl is kept as a plain string and is neither parsed nor checked here.
	 */
	private String bankurl;

	public String getCardnum() {
		return cardnum;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	public String getQuannum() {
		return quannum;
	}

	public void setQuannum(String quannum) {
		this.quannum = quannum;
	}

	public String getCustomerJiFen() {
		return customerJiFen;
	}

	public void setCustomerJiFen(String customerJiFen) {
		this.customerJiFen = customerJiFen;
	}

	public String getCustomerZhuYuan() {
		return customerZhuYuan;
	}

	public void setCustomerZhuYuan(String customerZhuYuan) {
		this.customerZhuYuan = customerZhuYuan;
	}

	public String getBankdec() {
		return bankdec;
	}

	public void setBankdec(String bankdec) {
		this.bankdec = bankdec;
	}

	public String getBankurl() {
		return bankurl;
	}

	public void setBankurl(String bankurl) {
		this.bankurl = bankurl;
	}
}
