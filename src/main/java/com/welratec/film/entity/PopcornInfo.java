/*
 * Describes one product for sale by id, title, description, image, two unit prices, a total and a
 * count, all stored as strings with no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 卖品
 */
public class PopcornInfo implements Serializable {
	private String id;
	private String title;
	private String description;
	private String image;
	/**
	 * staPrice and userPrice are two separate price strings; nothing here chooses between them.
	 */
	private String staPrice;
	private String userPrice;
	/**
	 * totlePrice, spelled as it stands, is stored as given; changing count or either price does
	 * not update it.
	 */
	private String totlePrice;
	/**
	 * count is a String rather than an int, so each increment needs a parse and a reformat.
	 */
	private String count;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStaPrice() {
		return staPrice;
	}

	public void setStaPrice(String staPrice) {
		this.staPrice = staPrice;
	}

	public String getUserPrice() {
		return userPrice;
	}

	public void setUserPrice(String userPrice) {
		this.userPrice = userPrice;
	}

	public String getTotlePrice() {
		return totlePrice;
	}

	public void setTotlePrice(String totlePrice) {
		this.totlePrice = totlePrice;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
