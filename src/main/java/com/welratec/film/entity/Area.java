/*
 * Pairs an area code with its name, through plain getters and setters with no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 区域
 */
public class Area implements Serializable {
	private String areaCode;
	/**
	 * Nothing here ties areaName to areaCode.
	 */
	private String areaName;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
