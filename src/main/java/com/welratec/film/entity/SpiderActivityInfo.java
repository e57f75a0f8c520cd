/*
 * Carries one order activity as four strings with getters and setters. Serializable lets instances
 * be written through Java serialization.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 下单活动
 */
public class SpiderActivityInfo implements Serializable {
	private String id;
	private String title;
	private String description;
	/**
	 * valid is text, not a boolean, so callers decide which values count as valid.
	 */
	private String valid;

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

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}
}
