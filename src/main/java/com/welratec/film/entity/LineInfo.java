/*
 * Pairs a line code with its line name as two strings with plain accessors; both stay null until
 * their setters run.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 地铁线路
 */
public class LineInfo implements Serializable {
	private String lineCode;
	private String lineName;

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
}
