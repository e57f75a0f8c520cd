/*
 * Holds one of the user's film reviews as a mutable bean of eight string fields and one int. Each
 * field has a plain getter and setter and no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 我的影评
 */
public class EvasInfo implements Serializable {
	private String id;
	private String filmId;
	private String author;
	private String authorId;
	private String content;
	private String picture;
	/**
	 * time is plain text, so ordering reviews by it compares strings and follows time order only
	 * if the format does.
	 */
	private String time;
	private String flag1;
	/**
	 * evaIndex is a primitive int, so it reads 0 until set. Unlike the string fields, which are
	 * null when unset, it cannot mark a missing value.
	 */
	private int evaIndex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public int getEvaIndex() {
		return evaIndex;
	}

	public void setEvaIndex(int evaIndex) {
		this.evaIndex = evaIndex;
	}
}
