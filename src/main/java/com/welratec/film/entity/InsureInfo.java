/*
 * Stores an insurance offer and a person's details as seven independent string fields; nothing
 * here links or validates them, and each is null until set.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 保险
 */
public class InsureInfo implements Serializable {
	private String id;
	private String title;
	private String description;
	/**
	 * The price is text, so callers must parse it before adding it to any total.
	 */
	private String price;
	private String name;
	private String mobile;
	/**
	 * borndate is kept as raw text, and no date format is enforced here.
	 */
	private String borndate;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBorndate() {
		return borndate;
	}

	public void setBorndate(String borndate) {
		this.borndate = borndate;
	}
}
