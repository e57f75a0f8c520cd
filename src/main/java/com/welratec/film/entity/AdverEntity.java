/*
 * Holds one advertisement: a title, titlepath, link, message and a list of Remark entries, through
 * plain getters and setters.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 */
public class AdverEntity implements Serializable {
	private String title;
	private String titlepath;
	private String link;
	private String message;
	/**
	 * Remark entries in the order given; null unless set.
	 */
	private List<Remark> remark;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitlepath() {
		return titlepath;
	}

	public void setTitlepath(String titlepath) {
		this.titlepath = titlepath;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Remark> getRemark() {
		return remark;
	}

	public void setRemark(List<Remark> remark) {
		this.remark = remark;
	}
}
