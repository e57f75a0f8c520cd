/*
 * Pairs a region code with its name through plain getters and setters; AreaDescEntity builds on it
 * by adding business areas.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 区域
 */
public class AreaInfo implements Serializable {
	private String regionCode;
	private String regionName;

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
