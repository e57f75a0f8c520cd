/*
 * Holds one barrage entry: the sender's customer id and head, a city name, the content and a
 * display time, through getters and setters only.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 弹幕
 */
public class BarrageInfo implements Serializable {
	private String customerid;
	private String userhead;
	private String cityName;
	private String content;
	/**
	 * displaytime is a String; nothing here parses it or orders entries by it.
	 */
	private String displaytime;

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getUserhead() {
		return userhead;
	}

	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDisplaytime() {
		return displaytime;
	}

	public void setDisplaytime(String displaytime) {
		this.displaytime = displaytime;
	}
}
