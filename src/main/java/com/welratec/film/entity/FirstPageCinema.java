/*
 * Holds the summary of one home-page cinema as four strings.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 首页影院
 */
public class FirstPageCinema implements Serializable {
	private String cinemaId;
	private String cinemaName;
	private String cinemaAddress;
	/**
	 * cinemaScore is text, so ordering cinemas by it compares characters. "10" would sort before
	 * "9" unless the caller parses it.
	 */
	private String cinemaScore;

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public void setCinemaAddress(String cinemaAddress) {
		this.cinemaAddress = cinemaAddress;
	}

	public String getCinemaScore() {
		return cinemaScore;
	}

	public void setCinemaScore(String cinemaScore) {
		this.cinemaScore = cinemaScore;
	}
}
