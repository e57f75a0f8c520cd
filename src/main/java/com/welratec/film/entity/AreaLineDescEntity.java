/*
 * Adds cinemaCount, kept as a String and not a number, to what LineInfo holds.
 */
package com.welratec.film.entity;

/**
 * 地铁线路及其影院数：LineInfo 加上 cinemaCount
 */
public class AreaLineDescEntity extends LineInfo {
	private String cinemaCount;

	public String getCinemaCount() {
		return cinemaCount;
	}

	public void setCinemaCount(String cinemaCount) {
		this.cinemaCount = cinemaCount;
	}
}
