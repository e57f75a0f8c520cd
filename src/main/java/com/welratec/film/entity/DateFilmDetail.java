/*
 * Holds the detail view of a film date as a mutable bean with thirteen private fields: twelve
 * strings and one list of ApplyUserInfo. Each field has a plain getter and setter. No method
 * checks or converts a value, so each field stays null until set, and the getter returns exactly
 * what the setter last received.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 约会详情
 */
public class DateFilmDetail implements Serializable {
	private String picture;
	/**
	 * score, duration and datingEnd are kept as text. Any numeric or date comparison must parse
	 * them in the caller, and an empty or malformed string passes through unchanged.
	 */
	private String score;
	private String director;
	private String actor;
	private String catalog;
	private String duration;
	private String dimensional;
	private String language;
	private String datingEnd;
	private String status;
	private String images;
	private String orgImages;
	/**
	 * The getter returns the same list reference that was set, so a caller that adds or removes
	 * entries changes this object's contents. A null list stays null.
	 */
	private List<ApplyUserInfo> applyUser;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDimensional() {
		return dimensional;
	}

	public void setDimensional(String dimensional) {
		this.dimensional = dimensional;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDatingEnd() {
		return datingEnd;
	}

	public void setDatingEnd(String datingEnd) {
		this.datingEnd = datingEnd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getOrgImages() {
		return orgImages;
	}

	public void setOrgImages(String orgImages) {
		this.orgImages = orgImages;
	}

	public List<ApplyUserInfo> getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(List<ApplyUserInfo> applyUser) {
		this.applyUser = applyUser;
	}
}
