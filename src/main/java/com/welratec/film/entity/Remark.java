/*
 * Holds one content string, null until set, with a plain getter and setter.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 广告说明
 */
public class Remark implements Serializable {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
