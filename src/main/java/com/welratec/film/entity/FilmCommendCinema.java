/*
 * Describes one cinema offered for a film: its id, name, address and location, plus a list of
 * FilmTimeInfo showings. It is a plain bean that validates nothing.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐影院
 */
public class FilmCommendCinema implements Serializable {
	private String cinemaId;
	private String cinemaName;
	private String cinemaAdd;
	/**
	 * latitude and longitude are strings, so distance or map code must parse them. A blank or
	 * malformed value is kept as given.
	 */
	private String latitude;
	private String longitude;
	/**
	 * showDateArray is a single String, not a list, and showDateDes sits beside it. Nothing here
	 * splits it or keeps it in step with the dates in shows.
	 */
	private String showDateArray;
	private String showDateDes;
	/**
	 * shows is stored and returned by reference with no copy, so edits through the getter change
	 * this object.
	 */
	private List<FilmTimeInfo> shows;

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

	public String getCinemaAdd() {
		return cinemaAdd;
	}

	public void setCinemaAdd(String cinemaAdd) {
		this.cinemaAdd = cinemaAdd;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getShowDateArray() {
		return showDateArray;
	}

	public void setShowDateArray(String showDateArray) {
		this.showDateArray = showDateArray;
	}

	public String getShowDateDes() {
		return showDateDes;
	}

	public void setShowDateDes(String showDateDes) {
		this.showDateDes = showDateDes;
	}

	public List<FilmTimeInfo> getShows() {
		return shows;
	}

	public void setShows(List<FilmTimeInfo> shows) {
		this.shows = shows;
	}
}
