/*
 * Describes one coupon card: its number, type, name, price, expiry, validity with a reason and a
 * tip, a discount flag, usage notes, six limit fields and a package-ticket value. All seventeen
 * fields are strings stored as given. The class checks none of them and derives nothing, so
 * whether a card applies to an order is decided elsewhere.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 券
 */
public class QuanInfo implements Serializable {
	private String cardNumber;
	private String cardType;
	private String cardname;
	private String price;
	private String expire;
	/**
	 * valid is a String rather than a boolean, and reason is not cleared or filled when valid
	 * changes; keep the two consistent when setting them.
	 */
	private String valid;
	private String reason;
	private String tip;
	/**
	 * discountFlag is also text, with no fixed values enforced.
	 */
	private String discountFlag;
	private String usereadme;
	/**
	 * The six limit fields are independent strings; none restricts another, and this class reads
	 * none of them.
	 */
	private String limitcinema;
	private String limitcity;
	private String limitfilm;
	private String limitplatform;
	private String limitseat;
	private String limitshow;
	/**
	 * packageticket is stored and returned unchanged, like the rest.
	 */
	private String packageticket;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getDiscountFlag() {
		return discountFlag;
	}

	public void setDiscountFlag(String discountFlag) {
		this.discountFlag = discountFlag;
	}

	public String getUsereadme() {
		return usereadme;
	}

	public void setUsereadme(String usereadme) {
		this.usereadme = usereadme;
	}

	public String getLimitcinema() {
		return limitcinema;
	}

	public void setLimitcinema(String limitcinema) {
		this.limitcinema = limitcinema;
	}

	public String getLimitcity() {
		return limitcity;
	}

	public void setLimitcity(String limitcity) {
		this.limitcity = limitcity;
	}

	public String getLimitfilm() {
		return limitfilm;
	}

	public void setLimitfilm(String limitfilm) {
		this.limitfilm = limitfilm;
	}

	public String getLimitplatform() {
		return limitplatform;
	}

	public void setLimitplatform(String limitplatform) {
		this.limitplatform = limitplatform;
	}

	public String getLimitseat() {
		return limitseat;
	}

	public void setLimitseat(String limitseat) {
		this.limitseat = limitseat;
	}

	public String getLimitshow() {
		return limitshow;
	}

	public void setLimitshow(String limitshow) {
		this.limitshow = limitshow;
	}

	public String getPackageticket() {
		return packageticket;
	}

	public void setPackageticket(String packageticket) {
		this.packageticket = packageticket;
	}
}
