/*
 * Holds one film comment as nine string fields with plain accessors. Nothing is parsed, checked or
 * derived.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 影评
 */
public class FilmComment implements Serializable {
	private String id;
	private String author;
	private String head;
	private String content;
	private String time;
	/**
	 * time and timeDesc are stored independently, and setting time does not update timeDesc. A
	 * producer must fill both if both are shown.
	 */
	private String timeDesc;
	private String type;
	private String flag;
	/**
	 * likeCount is text, so incrementing or sorting by it needs parsing. The caller must handle a
	 * null or non-numeric value.
	 */
	private String likeCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
}
