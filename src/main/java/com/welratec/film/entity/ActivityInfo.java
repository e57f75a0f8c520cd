/*
 * Holds one activity as a list item, with getters and setters only and no validation.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 活动
 */
public class ActivityInfo implements Serializable {
	private String id;
	private String title;
	private String picture;
	private String picturelong;
	/**
	 * The dates are kept as the Strings received; nothing here parses or compares them, so a
	 * begindate after enddate passes unnoticed.
	 */
	private String begindate;
	private String enddate;
	/**
	 * end and ismeeting are Strings too, not booleans; reading their values is left to callers.
	 */
	private String end;
	private String ismeeting;
	/**
	 * Its accessors are named getPNumber and setPNumber, with a capital P.
	 */
	private String pNumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPicturelong() {
		return picturelong;
	}

	public void setPicturelong(String picturelong) {
		this.picturelong = picturelong;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getIsmeeting() {
		return ismeeting;
	}

	public void setIsmeeting(String ismeeting) {
		this.ismeeting = ismeeting;
	}

	public String getPNumber() {
		return pNumber;
	}

	public void setPNumber(String pNumber) {
		this.pNumber = pNumber;
	}
}
