/*
 * Describes one city by code, name and type, through plain getters and setters.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class CityInfo implements Serializable {
	private String cityCode;
	private String cityName;
	/**
	 * cityType is a String; what its values mean is left to callers.
	 */
	private String cityType;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityType() {
		return cityType;
	}

	public void setCityType(String cityType) {
		this.cityType = cityType;
	}
}
