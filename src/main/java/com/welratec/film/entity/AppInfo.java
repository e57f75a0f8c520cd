/*
 * Holds one recommended app, its name, description, picture and link, through plain getters and
 * setters.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 推荐应用
 */
public class AppInfo implements Serializable {
	private String name;
	private String description;
	/**
	 * picture and link are stored as given; nothing here checks their format.
	 */
	private String picture;
	private String link;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
