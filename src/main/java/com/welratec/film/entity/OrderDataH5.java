/*
 * Holds a single opaque data string that the class neither parses nor checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * H5订单登录数据
 */
public class OrderDataH5 implements Serializable {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
