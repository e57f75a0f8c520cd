/*
 * Holds cinemaInfoList as a single String, not a List, through a getter and setter.
 */
package com.welratec.film.entity;

public class FavFilm extends BaseEntity{
	private String cinemaInfoList;

	public String getCinemaInfoList() {
		return cinemaInfoList;
	}

	public void setCinemaInfoList(String cinemaInfoList) {
		this.cinemaInfoList = cinemaInfoList;
	}
}
