/*
 * Pairs a business-area code with its name; BussnessEntity extends it without adding fields.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 商圈
 */
public class BusinessInfo implements Serializable {
	private String busiCode;
	private String busiName;

	public String getBusiCode() {
		return busiCode;
	}

	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}

	public String getBusiName() {
		return busiName;
	}

	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}
}
