/*
 * Describes one recommended showing or event as five strings: an id, a poster address, a city, a
 * name and a period. Each is stored and returned exactly as set.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 *推荐上映与活动
 */
public class HomeRcmdShowing implements Serializable{

	/**
	 * 映期id
	 */
	private String showId;
	/**
	 * 映期海报地址
	 */
	private String showBill;
	/**
	 * 映期所在城市
	 */
	private String showCity;
	/**
	 * 映期名称
	 */
	private String showName;
	/**
	 * 映期时间
	 */
	private String showPeriod;

	public String getShowId() {
		return showId;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public String getShowBill() {
		return showBill;
	}

	public void setShowBill(String showBill) {
		this.showBill = showBill;
	}

	public String getShowCity() {
		return showCity;
	}

	public void setShowCity(String showCity) {
		this.showCity = showCity;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	/**
	 * The period is free text, so no date parsing, validation or ordering happens here.
	 */
	public String getShowPeriod() {
		return showPeriod;
	}

	public void setShowPeriod(String showPeriod) {
		this.showPeriod = showPeriod;
	}
}
