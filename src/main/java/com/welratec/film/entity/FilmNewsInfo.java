/*
 * Holds one film news item as four string fields with plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 影片资讯
 */
public class FilmNewsInfo implements Serializable {
	private String title;
	private String content;
	private String picture;
	/**
	 * createdate is text, not a date type. Sorting news by it compares strings and follows time
	 * order only if the format does.
	 */
	private String createdate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
