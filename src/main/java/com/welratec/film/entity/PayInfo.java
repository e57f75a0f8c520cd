/*
 * Describes one payment option by type, display name, description and image, each a string with
 * plain accessors and no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PayInfo implements Serializable {
	/**
	 * paytype is free text; this class enforces no fixed set of types.
	 */
	private String paytype;
	private String payname;
	private String description;
	private String image;

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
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
}
