package com.welratec.film.entity;

import java.io.Serializable;

/**
 * Common root of the backend's replies: result "0" means success, message holds the text shown on failure.
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String result;
	private String message;
	private String description;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
