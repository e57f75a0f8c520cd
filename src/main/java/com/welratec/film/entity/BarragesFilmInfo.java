/*
 * Describes a film showing that barrage entries attach to: the film id, name and pictures, a show
 * number and date, and two state flags, through plain getters and setters.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 弹幕场次
 */
public class BarragesFilmInfo implements Serializable {
	private String filmId;
	private String filmName;
	private String filmPicture;
	/**
	 * filmPicture and pictures are separate Strings; nothing here splits pictures into parts.
	 */
	private String pictures;
	private String showNo;
	private String showDate;
	/**
	 * isopen and isover are Strings, not booleans, so callers compare their values themselves.
	 */
	private String isopen;
	private String isover;

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getFilmPicture() {
		return filmPicture;
	}

	public void setFilmPicture(String filmPicture) {
		this.filmPicture = filmPicture;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public String getShowNo() {
		return showNo;
	}

	public void setShowNo(String showNo) {
		this.showNo = showNo;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getIsopen() {
		return isopen;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public String getIsover() {
		return isover;
	}

	public void setIsover(String isover) {
		this.isover = isover;
	}
}
