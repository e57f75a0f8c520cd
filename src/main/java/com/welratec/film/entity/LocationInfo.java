/*
 * Holds one address string, null until set, with no parsing.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 定位信息
 */
public class LocationInfo implements Serializable {
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
