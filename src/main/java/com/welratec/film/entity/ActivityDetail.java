/*
 * Carries one activity's details and inherits result, message and description from BaseEntity. It
 * has only getters and setters, with no checks.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetail extends BaseEntity {
	private String title;
	private String picture;
	private String linkUrl;
	private String module;
	private String valid;
	/**
	 * filmId and filmName sit beside the filmInfo list; nothing here keeps them consistent with
	 * it.
	 */
	private String filmId;
	private String filmName;
	/**
	 * The three lists stay null unless set, so callers check before iterating.
	 */
	private List<FilmInfo> filmInfo;
	private List<CinemaInfo> cinemaInfo;
	private List<ShowTimeInfo> showInfo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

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

	public List<FilmInfo> getFilmInfo() {
		return filmInfo;
	}

	public void setFilmInfo(List<FilmInfo> filmInfo) {
		this.filmInfo = filmInfo;
	}

	public List<CinemaInfo> getCinemaInfo() {
		return cinemaInfo;
	}

	public void setCinemaInfo(List<CinemaInfo> cinemaInfo) {
		this.cinemaInfo = cinemaInfo;
	}

	public List<ShowTimeInfo> getShowInfo() {
		return showInfo;
	}

	public void setShowInfo(List<ShowTimeInfo> showInfo) {
		this.showInfo = showInfo;
	}
}
